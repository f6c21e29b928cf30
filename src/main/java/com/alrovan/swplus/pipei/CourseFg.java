/*
 * Loads the user's course list from the server and shows each course as a Course1fg page in a
 * ViewPager. onCreateView binds the layout, plays a looping loading animation and starts getList;
 * a Handler hides the animation after a fixed 2000 ms, whatever state the request is in. getList
 * sends the stored token and userId through Retrofit. Its callback runs on the main thread and
 * turns each item of the reply's data array back into a JSON string for one page, then builds the
 * adapter over listfragment. Every error ends in a toast.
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

public class CourseFg extends Fragment {
    Activity activity;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ll_anim)
    RelativeLayout ll_anim;
    MypagerAdapter adapter;
    /**
     * Holds the pages the adapter shows. The adapter keeps a reference to this same list, not a
     * copy.
     */
    public List<BaseFragment> listfragment = new ArrayList<>();
    /**
     * Raw course maps from the last non-empty reply.
     */
    public List<Map<String, String>> list = new ArrayList<>();
    /**
     * Set to true when the request finishes, whether it succeeded or failed.
     */
    boolean animflag = false;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhuanjia_fg, container, false);
        ButterKnife.bind(this, view);
        ll_anim.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("lookbook.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        // The overlay is hidden on a timer, not when the reply arrives. It can therefore vanish
        // before the pages appear, or stay up after they do.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieAnimationView.cancelAnimation();
                ll_anim.setVisibility(View.GONE);
            }
        }, 2000);
        getList();
        return view;
    }

    public void getList() {
        Map<String, String> map = new HashMap<>();
        // Missing preferences send empty strings rather than leaving the keys out of the request.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // the access token is left out of the log
        L.e("userId=" + map.get("userId"));
        HttpUtil.getInstance().createReq(RetrofitService.class).courseList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                animflag = true;
                // A reply that comes after the screen was left is dropped: the fragment is no
                // longer attached and has no child fragment manager for the pages.
                if (!isAdded()) return;
                String errmsg = "";
                // Retrofit gives a null body for non-2xx responses. That case only shows the
                // load-failure toast.
                if (null == response.body()) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject object = JSON.parseObject(res);
                        // Any code other than 200 shows the server's message field as a toast. For
                        // a 200, the data field is parsed as a list of string maps.
                        if (object.getInteger("code") != 200) {
                            errmsg = object.getString("message");
                        } else {
                            String result = object.getString("data");
                            List<Map<String, String>> list1 = JSON.parseObject(result, new TypeReference<List<Map<String, String>>>() {
                            });

                            // A null or empty list keeps the current pages and shows no message.
                            if (null != list1 && !list1.isEmpty()) {
                                list.clear();
                                list.addAll(list1);
                                for (int i = 0; i < list.size(); i++) {
                                    // Each map is serialized back to JSON because Course1fg takes
                                    // its course as a string argument and parses it itself.
                                    Course1fg fg = Course1fg.newInstance(JSONObject.toJSONString(list.get(i)));
                                    listfragment.add(fg);
                                }

                                // The child fragment manager is used because the pages live inside
                                // this fragment.
                                adapter = new MypagerAdapter(getChildFragmentManager(), listfragment);
                                viewPager.setAdapter(adapter);
                                // A limit of size - 1 keeps every created page alive. For example,
                                // 5 courses give a limit of 4, so any page reaches all the others.
                                // With 1 course, ViewPager raises the value 0 to its minimum of 1.
                                viewPager.setOffscreenPageLimit(list.size() - 1);
                            }
                        }
                    } catch (IOException e) {
                        // Reading the body failed, so a fixed message is shown instead of the
                        // server's one.
                        e.printStackTrace();
                        errmsg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(errmsg)) {
                        UIHelper.showToast(activity, errmsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Network or conversion failure: shows a connection toast. No pages are built.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                animflag = true;
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only for a
     * position whose fragment its manager does not already hold.
     */
    class MypagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list_view;

        public MypagerAdapter(FragmentManager fm, List<BaseFragment> list_view) {
            super(fm);
            this.list_view = list_view;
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
