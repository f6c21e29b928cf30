/*
 * Shows the list of questions for one planet and opens a detail screen when an entry is tapped.
 * newInstance stores the planet id in the arguments, onCreate reads it back, and onCreateView
 * builds the list and calls lazyLoad, which fetches data at most once through getList. getList
 * sends the stored token, user id and planet id, and on success replaces the shared list that both
 * the adapter and the click handler read.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetWdtwAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.QuestionTiwenAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanetWdfbFg extends BaseFragment {

    /**
     * Inflated root kept across onCreateView calls so the layout is inflated and bound only once.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; lazyLoad does nothing until the views exist.
     */
    private boolean isPrepared;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Guards getList so the request runs at most once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    Activity activity;

    @BindView(R.id.tv_mz)
    TextView tv_mz;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Backing rows; after a successful load the adapter is given this same list, so click
     * positions index into the rows it shows.
     */
    List<Map<String,String>> list = new ArrayList<Map<String,String>>();
    PlanetWdtwAdapter adapter;

    /**
     * Read from the arguments in onCreate; sent with the request and passed to whichever screen an
     * item opens.
     */
    String planetId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast here so the fragment can start screens and show toasts; a host context that is not
        // an Activity throws ClassCastException.
        activity = (Activity) context;
    }

    public static PlanetWdfbFg newInstance(String planetId) {
        Bundle args = new Bundle();
        // The planet id is stored under the FRAGMENT_INDEX key, which onCreate reads back.
        args.putString(FRAGMENT_INDEX, planetId);
        PlanetWdfbFg fragment = new PlanetWdfbFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planetId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the view skips inflation and binding, but every step below still runs on each
        // call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_wdfb_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        tv_mz.setText("星球主&GPT智能机器人");
        LinearLayoutManager toBackLayoutManager = new LinearLayoutManager(activity);
        toBackLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(toBackLayoutManager);
        adapter = new PlanetWdtwAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens the question screen with the row's id and the planet id; any
                // other type, including a missing one, opens ChatgptAty with the planet id sent as
                // "id".
                if("1".equals(list.get(position).get("type"))){
                    startActivity(new Intent(activity, QuestionTiwenAty.class).putExtra("id",list.get(position).get("id")).putExtra("planetId",planetId));
                }else{
                    startActivity(new Intent(activity, ChatgptAty.class).putExtra("id",planetId));
                }
            }
        });
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // All three must pass: views prepared, the inherited isVisible flag set, and no earlier
        // load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request so a later call cannot start a second one, even if this one
        // fails.
        mHasLoadedOnce = true;
        getList();
    }

    //获取提问列表
    public void getList() {
        Map<String,String> map = new HashMap<String,String>();
        // A missing token or user id falls back to an empty string rather than skipping the
        // request.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("planetId",planetId);
        HttpUtil.getInstance().createReq(RetrofitService.class).askList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every outcome, onFailure included.
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "111");
                // Retrofit gives a null body for a non-2xx response; that empties the list and
                // shows a retry toast.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    List<Map<String, String>> datalist;
                    String msg = "";
                    try {
                        String str = response.body().string();
                        L.e(str);
                        JSONObject jsonObject = JSON.parseObject(str);
                        // Any code other than 200 takes the server's message for the toast.
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            datalist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A null or empty data array leaves the current rows as they are; only
                            // a non-empty one replaces them.
                            if (datalist != null && !datalist.isEmpty()) {
                                list.clear();
                                list.addAll(datalist);
                                adapter.setNewData(list);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure reading the body becomes a toast message instead of an
                        // exception.
                        msg = "服务器返回数据失败!";
                    }
                    // A toast is shown only when an error message was set; a successful load sets
                    // none.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
