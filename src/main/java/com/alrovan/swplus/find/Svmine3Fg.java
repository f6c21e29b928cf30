/*
 * Fragment that shows three counts for the person id in its arguments, fetched from
 * shortVideoMessage, and opens ShortcommentAty, ShortzanAty or ShortfenAty when a count is tapped.
 * The view is inflated once and reused; lazyLoad fetches the counts only the first time the view
 * exists while the fragment is visible, and after that only an explicit update() call refreshes
 * them.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My messages" tab of the short-video page: the comments, likes and new fans the user's videos
 * received, each row with its count from shortVideoMessage, opening its list.
 */
public class Svmine3Fg extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the value that onCreate reads into personId.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private View mFragmentView;
    TextView tv_comment;
    TextView tv_zan;
    TextView tv_fans;
    String personId;
    /**
     * isPrepared becomes true once the views exist; mHasLoadedOnce stops lazyLoad from fetching a
     * second time.
     */
    boolean isPrepared;
    boolean mHasLoadedOnce;
    Activity activity;

    public static Svmine3Fg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        Svmine3Fg fragment = new Svmine3Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for intents and toasts; the cast assumes the fragment is attached to an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            personId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view hierarchy reuses it and the listeners
        // are attached only once.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.svmine3_fg, container, false);
            tv_comment = mFragmentView.findViewById(R.id.tv_comment);
            tv_zan = mFragmentView.findViewById(R.id.tv_zan);
            tv_fans = mFragmentView.findViewById(R.id.tv_fans);
            tv_comment.setOnClickListener(this);
            tv_zan.setOnClickListener(this);
            tv_fans.setOnClickListener(this);
        }
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the views exist, the inherited isVisible is true and nothing was loaded
        // yet; created while hidden, it does nothing, and a later lazyLoad call while visible does
        // the fetch.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request starts, so a failed request is not retried by lazyLoad.
        mHasLoadedOnce = true;
        update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                startActivity(new Intent(activity, ShortcommentAty.class));
                break;
            case R.id.tv_zan:
                startActivity(new Intent(activity, ShortzanAty.class));
                break;
            case R.id.tv_fans:
                startActivity(new Intent(activity, ShortfenAty.class));
                break;
        }
    }

    /** Reloads the three counts. */
    public void update() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // personId is null if the fragment was made without newInstance arguments.
        params.put("userId", personId);
        HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMessage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-success HTTP statuses; these are dropped
                // without any message.
                if (response.body() == null) {
                    return;
                }
                try {
                    String datas = response.body().string();
                    L.e(datas);
                    JSONObject object = JSON.parseObject(datas);
                    // Any code other than 200 is treated as a refusal, and the server's message is
                    // shown as a toast.
                    if (object.getInteger("code") != 200) {
                        UIHelper.showToast(activity, object.getString("message"));
                        return;
                    }
                    JSONObject data = object.getJSONObject("data");
                    if (data != null) {
                        // getIntValue gives 0 for a missing count: data holding only commentNum 3
                        // shows 3 comments, 0 likes and 0 fans.
                        tv_comment.setText("评论 " + data.getIntValue("commentNum"));
                        tv_zan.setText("赞 " + data.getIntValue("likeNum"));
                        tv_fans.setText("粉丝 " + data.getIntValue("fansNum"));
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException; the user then gets a toast about
                    // failed server data.
                    e.printStackTrace();
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures only show a connection toast; the counts keep their previous
                // text.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
