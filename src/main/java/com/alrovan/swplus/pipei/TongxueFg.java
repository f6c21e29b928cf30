/*
 * Shows a looping radar animation for two seconds while it requests the current user's classmate
 * list, then turns each returned entry into its own page in a ViewPager. onCreateView binds the
 * views and starts both the animation and the request. The Retrofit callback fills list, builds
 * one Tongxue1Fg per entry into listfragment, and hands that same list to MypagerAdapter, which
 * serves pages from it by index. Errors are shown only as toasts, through the activity captured in
 * onAttach.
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

public class TongxueFg extends Fragment {

    /**
     * Captured in onAttach and used as the context for toasts in the network callbacks.
     */
    Activity activity;
    @BindView(R.id.viewpager) ViewPager viewPager;
    /**
     * Page fragments in page order. MypagerAdapter reads this exact list object, so its size is
     * the page count.
     */
    public List<BaseFragment> listfragment = new ArrayList<>();
    /**
     * Raw entries from the last non-empty reply; index i here matches page i in listfragment.
     */
    public List<Map<String,String>> list = new ArrayList<>();
    MypagerAdapter adapter;
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ll_anim) RelativeLayout ll_anim;
    boolean animflag = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context handed in is not an Activity.
        activity = (Activity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhuanjia_fg, container, false);
        // Binding must come before the lines below, which touch ll_anim and lottieAnimationView.
        ButterKnife.bind(this, view);
        // The overlay starts visible and loops without end; the delayed task below is what stops
        // it.
        ll_anim.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("radar_scanning.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

            // Hides the overlay 2000 ms after the view is created, whether or not the list request
            // has answered yet. The Handler is created on the main thread, so run() executes
            // there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lottieAnimationView.cancelAnimation();
                    ll_anim.setVisibility(View.GONE);
                }
            },2000);
            // Started after the view is built because a successful reply needs viewPager.
            getList();

        return view;
    }

    public void getList(){
        Map<String,String> map = new HashMap<>();
        // Both values come from shared preferences and default to an empty string when absent.
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // the token is left out of the log
        L.e("userId=" + map.get("userId"));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .classmateList(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        animflag = false;
                        // A reply that comes after the screen was left is dropped: the fragment
                        // is no longer attached and has no child fragment manager for the pages.
                        if (!isAdded()) return;
                        // A null body means the HTTP call did not succeed; the user is asked to
                        // reload and nothing else changes.
                        if(response.body() == null){
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        // Holds a message to toast after the switch; it stays empty on success.
                        String Str = "";
                        try {
                            String value = response.body().string();
                            L.e(value);
                            JSONObject jsonObject = JSON.parseObject(value);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // The data field is parsed as a JSON array of string maps, one
                                    // per classmate.
                                    List<Map<String,String>> list1 = JSON.parseObject(jsonObject.getString("data"),
                                            new TypeReference<List<Map<String,String>>>(){});
                                    // Null or empty data leaves the pager as it was and shows no
                                    // toast.
                                    if (list1 != null && !list1.isEmpty()){
                                        list.clear();
                                        list.addAll(list1);
                                        for (int i = 0;i < list.size();i++){
                                            // Each page receives its own entry, re-serialized as a
                                            // JSON string.
                                            Tongxue1Fg guanzhuFg = Tongxue1Fg.newInstance(JSONObject.toJSONString(list.get(i)));
                                            listfragment.add(guanzhuFg);
                                        }
                                        // The adapter uses the child fragment manager because the
                                        // pages live inside this fragment.
                                        adapter = new MypagerAdapter(getChildFragmentManager(),listfragment);
                                        viewPager.setAdapter(adapter);
                                        // Keeps every other page alive. With 3 entries the limit
                                        // is 2, so from any page the other two stay created.
                                        viewPager.setOffscreenPageLimit(list.size()-1);
                                    }
                                    break;
                                default:
                                    // Any code other than 200 shows the server's message field.
                                    Str = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only a failure to read the body lands here; the user sees a generic
                            // read-error toast.
                            Str = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(Str)){
                            UIHelper.showToast(activity,Str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when no response was obtained at all.
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                        animflag = false;
                    }
                });

    }

    /**
     * Serves already-created page fragments by position and creates none itself.
     */
    class MypagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list_view;

        public MypagerAdapter(FragmentManager fm,List<BaseFragment>listfg) {
            super(fm);
            // Keeps the caller's list object, so later additions to listfragment change what
            // getCount reports.
            list_view = listfg;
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
