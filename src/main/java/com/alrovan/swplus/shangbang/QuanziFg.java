/*
 * Shows the current user's groups in a pull-to-refresh list and opens a RongIM group chat when a
 * row is tapped. onCreateView binds the views, hands the shared list to GroupAdapter, registers
 * the fragment as RongIM's group info provider and then calls lazyLoad. lazyLoad fetches only
 * once, and only after the views exist and the inherited isVisible flag is set. getList sends the
 * stored token and rongUserId to findMyGroup and replaces or appends rows in list. The adapter,
 * the click handler and getGroupInfo all read that same list, so its contents decide both what is
 * shown and what RongIM receives.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GroupAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanziFg extends BaseFragment implements RongIM.GroupInfoProvider{

    GroupAdapter adapter;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Activity activity;
    /**
     * Rows of group fields such as rongGroupId, groupName, currentMemberCount and icon. getList
     * changes it in place with clear and addAll and never reassigns it.
     */
    private List<Map<String,String>> list = new ArrayList<>();
    /**
     * Stores param1 under "fragment_index"; nothing in this class reads that argument back.
     */
    public static QuanziFg newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("fragment_index", param1);
        QuanziFg fragment = new QuanziFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter, toasts and chat launch all use this reference, so a host that is not an
        // Activity fails here with a ClassCastException.
        activity= (Activity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quanzi_fg,container,false);
        ButterKnife.bind(this,view);
        adapter = new GroupAdapter(activity,list);
        listView.setAdapter(adapter);

        // With load-more off, pull-down refresh is the only gesture that calls getList, and it
        // always passes tag 1 (replace).
        refreshLayout.setEnableLoadMore(false);//禁止上滑
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(1);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat title is groupName with the member count in parentheses, for example
                // "Team(12)". A missing key prints as "null".
                RongIM.getInstance().startGroupChat(activity,list.get(position).get("rongGroupId"),
                        list.get(position).get("groupName")+"(" + list.get(position).get("currentMemberCount")+")");
            }
        });
        RongIM.setGroupInfoProvider(this, true);
        // The flag is set before lazyLoad so that any lazyLoad call arriving before the views are
        // bound returns without touching them.
        isPrepared = true;
        lazyLoad();
        return view;
    }
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    @Override
    protected void lazyLoad() {
        // Loads only when all three hold: the views are bound, the fragment is visible, and
        // nothing has been loaded yet.
        if (!isPrepared || !isVisible||mHasLoadedOnce) {
            return;
        }
        // The flag is set before the request, so a failed load is not retried on the next
        // visibility change; only a pull-to-refresh loads again.
        mHasLoadedOnce = true;
        getList(1);
    }


    /**
     * tag 1 replaces the rows and tag 2 appends them. Any other value parses the response but
     * leaves list unchanged.
     */
    public void getList(final int tag){
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("rongUserId",SharedPreferencesUtils.getString("rongUserId",""));
        L.e("rongUserId=" + map.get("rongUserId"));
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyGroup(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both refresh and load-more spinners are stopped on every response, whatever its
                // content.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit leaves the body null for non-2xx replies. In that case the rows are
                // cleared rather than left stale.
                if(response.body()==null){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity,"加载失败,请重新加载~");
                    return;
                }
                String result="";
                try {
                    String body=response.body().string();
                    L.e(body);
                    com.alibaba.fastjson.JSONObject j = JSON.parseObject(body);
                    // A non-200 code keeps the current rows and shows the server's message through
                    // the toast at the end.
                    if(j.getInteger("code").intValue()!=200){
                        result = j.getString("message");
                    }else{
                        List<Map<String,String>> result2 = JSON.parseObject(j.getString("data"),new TypeReference<List<Map<String,String>>>(){});
                        if(result2!=null&&!result2.isEmpty()){
                            switch (tag){
                                case 1:
                                    list.clear();
                                    list.addAll(result2);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list.addAll(result2);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }else{
                            // An empty or null data array leaves the existing rows in place.
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException while reading the body becomes a fixed toast message; the
                    // rows are left untouched.
                    result = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(result))
                    UIHelper.showToast(activity,result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public Group getGroupInfo(String groupId) {
        // Linear scan that returns the first match. It returns null until getList has filled the
        // list or when the id is not one of the user's groups.
        for(int i=0;i<list.size();i++){
            if(groupId.equals(list.get(i).get("rongGroupId"))){
                // The title uses the same "name(count)" format as the chat launch. An empty icon
                // value gives a null portrait Uri instead of parsing an empty string.
                return new Group(list.get(i).get("rongGroupId"),list.get(i).get("groupName")+"("+list.get(i).get("currentMemberCount")+")",StringUtils.isNotEmpty(list.get(i).get("icon"))?
                        Uri.parse(list.get(i).get("icon")):null);
            }
        }
        return null;
    }
}
