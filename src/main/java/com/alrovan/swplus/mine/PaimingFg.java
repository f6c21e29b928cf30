/*
 * One ranking page. onCreateView attaches PaimingAdapter to the shared list and calls getrank,
 * which posts a JSON request for the first page of the ranking and, on success, refills the list
 * and calls setMine. setMine stores the user's entry and the entry count in mine and num. Both
 * setMine and setUserVisibleHint go through showMine, so the host's UpdateInfo gets the values
 * whichever happens last: the load finishing while the page is visible, or the page becoming
 * visible after its load.
 */
package com.alrovan.swplus.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PaimingAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One ranking of PaimingAty: "type" 1 composite, 2 business, 3 study, 4 influence index. It loads
 * the ranking (getrank, range = type) into a list and hands the host the user's own entry (as
 * JSON, with "ranking" = its place) and the number of people ranked, while it is the page shown.
 */
public class PaimingFg extends Fragment {

    /** The host shows the user's own place and the count of the page on screen. */
    public interface UpdateInfo {
        /**
         * count carries the user's entry as a JSON string, and num the number of entries loaded.
         */
        void update(String count, int num);
    }

    ListView listView;
    PaimingAdapter adapter;
    List<Map<String, String>> list = new ArrayList<>();
    /** The user's own entry of the last load, and the count; null until loaded. */
    String mine;
    /**
     * Size of the loaded list, sent along with mine.
     */
    int num;

    /**
     * type serves both as the adapter's display mode and as the request's range value.
     */
    public static PaimingFg newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        PaimingFg fragment = new PaimingFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paiming_fg, container, false);
        listView = view.findViewById(R.id.listview);
        adapter = new PaimingAdapter(getActivity(), list, getArguments().getString("type"));
        listView.setAdapter(adapter);
        getrank();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can report visibility before the view or the data exist; showMine does nothing
        // until a load has set mine.
        if (isVisibleToUser) {
            showMine();
        }
    }

    private void showMine() {
        // The callback reaches the host only if it implements UpdateInfo; a detached fragment has
        // a null activity and also fails this instanceof check.
        if (mine != null && getActivity() instanceof UpdateInfo) {
            ((UpdateInfo) getActivity()).update(mine, num);
        }
    }

    private void getrank() {
        JSONObject object = new JSONObject();
        object.put("userid", SharedPreferencesUtils.getString("userId", ""));
        object.put("usertype", SharedPreferencesUtils.getString("userType", ""));
        // Only the first page is requested, and citycode is sent empty.
        object.put("pages", "1");
        object.put("range", getArguments().getString("type"));
        object.put("citycode", "");
        // The fields go as a raw JSON body, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getrank(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The reply can arrive after the fragment has left its activity; this return keeps
                // the toast and the host callback from running without a context.
                if (getActivity() == null) {
                    return;
                }
                String msg = "";
                if (response.body() == null) {
                    msg = "加载失败,请重新加载~";
                } else {
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSON.parseObject(json);
                        // An error code toasts the server's message and keeps the previous list
                        // and mine.
                        if (jb.getInteger("code") != 200) {
                            msg = jb.getString("message");
                        } else if (StringUtils.isNotEmpty(jb.getString("data"))) {
                            List<Map<String, String>> data = JSON.parseObject(jb.getString("data"),
                                    new TypeReference<List<Map<String, String>>>() {
                                    });
                            // The list is refilled in place because the adapter holds it.
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                            setMine();
                        }
                    } catch (IOException e) {
                        msg = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "无法连接服务器,请检查网络连接!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The user's own entry; when the user is not in the list, the stored profile, unranked. */
    private void setMine() {
        String userId = SharedPreferencesUtils.getString("userId", "");
        JSONObject me = null;
        for (int i = 0; i < list.size(); i++) {
            // Rows are matched on their id against the stored userId, and the first match wins.
            if (userId.equals(list.get(i).get("id"))) {
                me = new JSONObject();
                me.putAll(list.get(i));
                // The place is the 1-based row position; for example, the third row gives ranking
                // "3".
                me.put("ranking", String.valueOf(i + 1));
                break;
            }
        }
        // For an unranked user, the fallback carries only the head image and nickname, with no
        // ranking key.
        if (me == null) {
            me = new JSONObject();
            me.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
            me.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
        }
        mine = me.toJSONString();
        num = list.size();
        // Only the visible page pushes its values to the host, so a load finishing on a hidden
        // page does not overwrite what is shown; that page sends its values later through
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            showMine();
        }
    }
}
