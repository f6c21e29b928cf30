/*
 * Activity that fetches the user's study-plan question list, draws one progress segment per
 * question in ll_view and hosts a PlanmarkFg built from the same raw data. The fetch starts in
 * initDate. When the response holds a non-empty list, the segments are created gray and the
 * fragment is added into fr_contain. process, the PlanmarkFg.FragmentInteraction method, turns
 * segments green, so it relies on viewList having been filled by that response first.
 */
package com.alrovan.swplus.learn.plan;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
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

public class PlanMakeAty extends BaseActivity implements PlanmarkFg.FragmentInteraction {
    /**
     * Question entries from the latest non-empty response; replaced, not appended, on each such
     * response.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Progress segments in display order; each non-empty response appends one segment per question
     * entry.
     */
    List<View> viewList = new ArrayList<>();
    PlanmarkFg planmarkFg;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @Override
    protected void initDate() {
        findQuestionListStudyPlan();
    }


    @Override
    public void setView() {
        setContentView(R.layout.plan_make);
    }

    /**
     * Colors segments 0 through position inclusive, so position 2 turns the first three segments
     * green. position must be below viewList.size(), or get throws IndexOutOfBoundsException.
     * Segments after position are not reset to gray.
     */
    @Override
    public void process(int position) {//记录当前答题进度
        for (int i = 0; i <= position; i++) {
            viewList.get(i).setBackgroundResource(R.drawable.ll_green_hen_bg);
        }
    }

    private void findQuestionListStudyPlan() {
        // Token and userId come from shared preferences with empty-string defaults and are sent as
        // the request's parameter map.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        // Retrofit on Android runs these callbacks on the main thread, which is why they can touch
        // views and add a fragment directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).findQuestionListStudyPlan(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                // A null body covers non-success HTTP codes as well as a success with no body, and
                // both get the same retry toast.
                if (response.body() == null) {
                    UIHelper.showToast(PlanMakeAty.this, "请求失败,请重试!");
                    return;
                }
                // Holds at most one message, from either the server's code check or a read
                // failure, and it is shown once at the end; it stays empty on success, including
                // an empty data list.
                String errorString = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject resJson = JSON.parseObject(data);
                    int code = resJson.getInteger("code");
                    // Only code 200 counts as success; any other code shows the server's message
                    // field.
                    if (code != 200) {
                        errorString = resJson.getString("message");
                    } else {
                        List<Map<String, String>> maps = null;
                        maps = JSON.parseObject(resJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (maps != null && !maps.isEmpty()) {
                            list.clear();
                            list.addAll(maps);
                            for (int i = 0; i < list.size(); i++) {
                                View view = new View(PlanMakeAty.this);
                                // Zero width with weight 1 splits ll_view's width equally, and
                                // each segment gets 5 dp of margin on both sides; with 4 questions
                                // each segment takes a quarter of the width minus 10 dp.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                layoutParams.setMargins(UIHelper.dip2px(PlanMakeAty.this, 5), 0, UIHelper.dip2px(PlanMakeAty.this, 5), 0);
                                view.setLayoutParams(layoutParams);
                                view.setBackgroundResource(R.drawable.ll_gray_hen_bg);
                                ll_view.addView(view);
                                viewList.add(view);
                            }
                            // The fragment receives the unparsed data string, not the parsed list.
                            planmarkFg = PlanmarkFg.newInstance(0, resJson.getString("data"), "");
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.fr_contain, planmarkFg, "first");
                            // Allowing state loss lets the add go through even if the response
                            // arrives after the activity has saved its state, where commit would
                            // throw.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Covers a failure while reading the body stream; the toast below shows this
                    // text.
                    errorString = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorString)) {
                    UIHelper.showToast(PlanMakeAty.this, errorString);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(PlanMakeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
}
