/*
 * Loads the self-test questions for one study item from the server and walks the user through them
 * one at a time. initDate reads the intent extras and starts an asynchronous request. The response
 * callback fills three parallel lists: list, viewList and examFgList, where position i in each
 * refers to the same question. It then shows the first Exam1Fg in fr_contain. Each fragment
 * reports its own position through FragmentInteraction. next and pre then swap fragments with
 * switchFragment and recolor the progress segments, so every segment up to the current question is
 * green and the rest are gray. Moving past the last question finishes the activity.
 */
package com.alrovan.swplus.learn.plan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class Exam1Aty extends BaseActivity implements Exam1Fg.FragmentInteraction {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Progress-bar segments, one per question, in the same order as list.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Raw question maps from the server; its size bounds the recoloring loops in process, next and
     * pre.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Question fragments; entry i was built from list.get(i).
     */
    List<Exam1Fg> examFgList = new ArrayList<>();
    /**
     * The fragment shown now, which switchFragment hides before showing another; it starts as a
     * bare Fragment instance.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Filled from intent extras in initDate; isFinish is handed to every question fragment.
     */
    String planId, studyId, isFinish, index;

    @Override
    protected void initDate() {
        title.setText("自测题");
        planId = getIntent().getStringExtra("planId");
        studyId = getIntent().getStringExtra("studyId");
        isFinish = getIntent().getStringExtra("isFinish");
        index = getIntent().getStringExtra("index");
        // The call is asynchronous, so the segments and fragments appear only once the callback
        // runs.
        findQuestionListMiniStudyPlan(studyId);
    }

    @Override
    public void setView() {
        setContentView(R.layout.exam_aty);
    }

    /*
     * 查询自测题
     * */
    private void findQuestionListMiniStudyPlan(String studyId) {
        Map<String, String> map = new HashMap<>();
        // An empty token is sent when none is stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("studyId", studyId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findQuestionListMiniStudyPlan(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                // Retrofit leaves body() null for unsuccessful HTTP responses, so those end here
                // with a retry toast.
                if (response.body() == null) {
                    UIHelper.showToast(Exam1Aty.this, "请求失败,请重试!");
                    return;
                }
                String msg = null;
                try {
                    // The body can be read only once; a read failure lands in the IOException
                    // branch.
                    msg = response.body().string();
                    L.e(msg);
                    JSONObject json = JSON.parseObject(msg);
                    // Any code other than 200 makes the server's message the toast text.
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // data is a JSON array of string maps, one map per question.
                        List<Map<String, String>> lists = JSON.parseObject(json.getString("data"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        // A null or empty array builds nothing, and msg is still cleared, so no
                        // toast appears.
                        if (lists != null && !lists.isEmpty()) {
                            list.clear();
                            list.addAll(lists);
                            for (int i = 0; i < list.size(); i++) {
                                View v = new View(Exam1Aty.this);
                                // A width of 0 with weight 1 shares the row evenly: with 4
                                // questions each segment gets a quarter of the width, less 5dp of
                                // margin on each side.
                                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                l.setMargins(UIHelper.dip2px(Exam1Aty.this, 5.0F), 0, UIHelper.dip2px(Exam1Aty.this, 5.0F), 0);
                                v.setLayoutParams(l);
                                v.setBackgroundResource(R.drawable.ll_gray_hen_bg);
                                ll_view.addView(v);
                                viewList.add(v);
                                // Each question is serialized back to JSON and passed with its
                                // position, the total count and isFinish.
                                Exam1Fg f = Exam1Fg.newInstance(JSONObject.toJSONString(list.get(i)), i, list.size(),isFinish);
                                examFgList.add(f);
                            }
                            // The callback can run after the activity's state is saved, so a
                            // state-loss commit avoids the exception a plain commit would throw.
                            switchFragment(examFgList.get(0), true).commitAllowingStateLoss();
                            // Marks the first question as the current one.
                            viewList.get(0).setBackgroundResource(R.drawable.ll_green_hen_bg);
                        }

                        // An empty message suppresses the toast below.
                        msg = "";
                    }
                } catch (IOException e) {
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // A toast appears only for a server message or a read failure.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(Exam1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                UIHelper.showToast(Exam1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Adds the target on first use, or else shows it, hiding the current fragment either way. It
     * returns the uncommitted transaction, so each caller picks its commit style.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment, boolean flag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Every question fragment is added under the same class-name tag.
            transaction.add(R.id.fr_contain, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;

    }

    /**
     * Colors segments 0..index green and the rest gray; for example, index 2 of 5 gives green,
     * green, green, gray, gray.
     */
    @Override
    public void process(int index) {
        for (int i = 0; i < list.size(); i++) {
            if (i <= index) {
                viewList.get(i).setBackgroundResource(R.drawable.ll_green_hen_bg);
            } else {
                viewList.get(i).setBackgroundResource(R.drawable.ll_gray_hen_bg);
            }
        }
    }

    @Override
    public void next(int index) {
        // With 5 questions, index 4 gives 5 == size, so the activity finishes instead of moving
        // on.
        if (index + 1 != examFgList.size()) {
            switchFragment(examFgList.get(index + 1), true).commit();
            for (int i = 0; i < list.size(); i++) {
                if (i <= index + 1) {
                    viewList.get(i).setBackgroundResource(R.drawable.ll_green_hen_bg);
                } else {
                    viewList.get(i).setBackgroundResource(R.drawable.ll_gray_hen_bg);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void pre(int index) {
        // At the first question this does nothing.
        if (index != 0) {
            switchFragment(examFgList.get(index - 1), false).commit();
            for (int i = 0; i < list.size(); i++) {
                if (i <= index - 1) {
                    viewList.get(i).setBackgroundResource(R.drawable.ll_green_hen_bg);
                } else {
                    viewList.get(i).setBackgroundResource(R.drawable.ll_gray_hen_bg);
                }
            }
        }
    }


    @OnClick({R.id.back})
    public void Onclick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        }
    }

}
