/*
 * Shows a list of experts as swipeable pages, loading it from the server when the view is created.
 * onCreateView binds the layout, plays a looping Lottie animation over the content for two
 * seconds, and starts getList. The asynchronous reply is parsed into maps, and each map becomes a
 * Zhuanjia1Fg page held in listfragment and served by MypagerAdapter through the child fragment
 * manager. Errors from the server or the network are shown as toasts on the attached Activity.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

public class ZhuanjiaFg extends Fragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_anim)
    RelativeLayout ll_anim;
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;

    /**
     * Page fragments in display order; the adapter reads this same list object.
     */
    public List<BaseFragment> listfragment = new ArrayList<>();
    /**
     * Raw expert records from the last non-empty reply, one map per page.
     */
    public List<Map<String, String>> list = new ArrayList<>();
    MypagerAdapter adapter;
    Activity activity;
    /**
     * Set to true once the request finishes, whether it succeeded or failed.
     */
    boolean  animflag=false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting means a host context that is not an Activity throws ClassCastException here.
        this.activity = (Activity) context;

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.zhuanjia_fg, viewGroup, false);
        ButterKnife.bind(this, view);
        // 加载动画显示两秒后隐藏
        ll_anim.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("rate_us.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        // The Handler is created on the main thread, so the runnable hides the animation there
        // after 2000 ms whatever the request has done by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                lottieAnimationView.cancelAnimation();
                ll_anim.setVisibility(View.GONE);
           }
        }, 2000);
        getList();

        return view;


    }
    public void getList(){
        Map<String, String> map = new HashMap<>();
        // Missing preferences are sent as empty strings rather than left out.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("userId=" + map.get("userId"));
        HttpUtil.getInstance().createReq(RetrofitService.class).expertList(
                map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                animflag=true;
                // Retrofit gives a null body for a non-success HTTP status, so this covers server
                // errors as well as empty replies.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                String msg = "";
                try {
                    String l = response.body().string();
                    L.e(l);
                    JSONObject jsonObject = JSON.parseObject(l);
                    // Any code other than 200 makes the server's message the toast text and builds
                    // no pages.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A null or empty data list leaves the existing pages and adapter as they
                        // are, with no message.
                        if (list1 != null && !list1.isEmpty()) {
                            list.clear();
                            list.addAll(list1);
                            for (int i = 0; i < list.size(); i++) {
                                // Each record is turned back into a JSON string for the page, with
                                // 0 as the second argument.
                                Zhuanjia1Fg zhuanjia1Fg = Zhuanjia1Fg.newInstance(JSONObject.toJSONString(list.get(i)), 0);
                                listfragment.add(zhuanjia1Fg);
                            }
                            // The child fragment manager is needed because the pages are nested
                            // inside this fragment.
                            adapter = new MypagerAdapter(getChildFragmentManager(), listfragment);
                            viewPager.setAdapter(adapter);
                            // Keeps every page alive off screen, e.g. 5 experts give a limit of 4;
                            // with one expert the limit 0 is raised by ViewPager to its minimum of
                            // 1.
                            viewPager.setOffscreenPageLimit(list.size() - 1);
                        }
                    }


                } catch (IOException e) {
                    // Reading the body can fail with IOException, which turns into a generic toast
                    // text.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }

                // msg stays empty on success, so a good load shows no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                animflag=true;
            }
        });
    }

    /**
     * Serves pages straight from the list given to it, so its count always matches that list's
     * size.
     */
    class MypagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list_view;

        public MypagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            // Stores the caller's list itself, not a copy, so later changes to listfragment show
            // up in this adapter.
            list_view = list;

        }

        @Override
        public Fragment getItem(int position) {
            return list_view.get(position);
        }

        @Override
        public int getCount() {
            return list_view.size();
        }

    }
}
