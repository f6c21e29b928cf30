/*
 * Runs a self-test screen for one study item. It reads the plan and study ids from the launching
 * Intent, fetches the question list from the server, and builds one ExamFg page and one progress
 * bar per question. These are kept in matching order in list, examFgList and viewList. Each page
 * reports back through the FragmentInteraction callbacks: process recolours the bars, next and pre
 * swap the shown page through switchFragment, and moving past the last question submits the test.
 * A successful submit shows a finish dialog, and tapping it sets an activity result and closes the
 * screen, while leaving by the back view or back key goes through a confirmation dialog.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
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

public class ExamAty extends BaseActivity implements ExamFg.FragmentInteraction {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * One progress bar per question; entry i is recoloured by process as the user reaches or
     * leaves question i.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Raw question records from the server, one map per question, in display order; its size is
     * the question count used by process and next.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One page per question, in the same order as list, so next and pre can step by position.
     */
    List<ExamFg> examFgList = new ArrayList<>();
    /**
     * Starts as an empty placeholder so switchFragment has something to hide on the first switch;
     * after that it holds the page last switched in.
     */
    private Fragment currentFragment = new Fragment();
    String planId;
    String studyId;
    /**
     * Passed to every page and checked before submitting: when it equals "100" the last question
     * does not trigger a submit, and a successful submit sets it to "100" so a later pass over the
     * last question does not submit again.
     */
    String isFinish;
    /**
     * Handed back in the result Intent when the server reports the study as completed.
     */
    String index;
    /**
     * Copied from the submit response's isCompleted field on success.
     */
    int isCompleted;
    /**
     * Set to true once a submit has succeeded.
     */
    boolean isFlag = false;
    @Override
    protected void initDate() {

        title.setText("自测题");
        // The extras must be read before the fetch, since studyId goes into the request and
        // isFinish is handed to each page built from the response.
        planId=getIntent().getStringExtra("planId");
        studyId=getIntent().getStringExtra("studyId");
        isFinish=getIntent().getStringExtra("isFinish");
        index=getIntent().getStringExtra("index");
        findQuestionListMiniStudyPlan(studyId);
    }

    @Override
    public void setView() {
        setContentView(R.layout.exam_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            new AlertDialog.Builder(this).setMessage("您还没提交自测题，确认退出吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Returning true consumes the back key so the default finish does not run, and the activity
     * closes only through the dialog's confirm button; other keys fall through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            new AlertDialog.Builder(this).setMessage("您还没提交自测题，确认退出吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询自测题列表
     *
     * @param studyId
     */
    private void findQuestionListMiniStudyPlan(String studyId) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("studyId", studyId);
        // 日志中不输出令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findQuestionListMiniStudyPlan(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e("guanggao:" + response.code());
                        // The reply can arrive after the activity is gone; stopping here keeps the
                        // loop below from adding views and fragments to a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        // data doubles as the toast text: it ends up holding the server message on
                        // a non-200 code, a fixed read-error text on an IOException, or an empty
                        // string on success so that no toast is shown.
                        String data = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ExamAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            data = response.body().string();
                            L.e(data);
                            JSONObject jsonObject = JSON.parseObject(data);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                data = jsonObject.getString("message");
                            } else {
                                // The data field is parsed as a list of string maps; a null or
                                // empty list leaves the screen without pages and shows no toast.
                                List<Map<String, String>> userList0 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (userList0 != null && !userList0.isEmpty()) {
                                    list.clear();
                                    list.addAll(userList0);
                                    for (int i = 0; i < list.size(); i++) {
                                        View view = new View(ExamAty.this);
                                        // Width 0 with weight 1 splits the bar row evenly: with 4
                                        // questions each bar gets a quarter of the row, minus 5dp
                                        // of margin on each side.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                        params.setMargins(UIHelper.dip2px(ExamAty.this, 5), 0, UIHelper.dip2px(ExamAty.this, 5), 0);
                                        view.setLayoutParams(params);
                                        view.setBackgroundResource(R.drawable.ll_gray_hen_bg);
                                        ll_view.addView(view);
                                        viewList.add(view);
                                        // Each page gets its question as a JSON string plus its
                                        // position and the total, which it uses to enable the
                                        // previous button and to relabel the last question's next
                                        // button.
                                        ExamFg examFg=ExamFg.newInstance(JSONObject.toJSONString(list.get(i)),i,list.size(),isFinish);
                                        examFgList.add(examFg);

                                    }
                                    // commitAllowingStateLoss is used because this runs in a
                                    // network callback, possibly after the activity state was
                                    // saved, where a plain commit would throw.
                                    switchFragment(examFgList.get(0), true).commitAllowingStateLoss();
                                }
                                data = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            data = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(data))
                            UIHelper.showToast(ExamAty.this, data);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A connection failure only shows a toast; the screen stays empty and
                        // nothing retries.
                        UIHelper.showToast(ExamAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * 提交自测题
     */
    private void submitMiniStudyPlan() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The user id comes from shared preferences, and an empty string is sent if none is
        // stored.
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("studyId", studyId);
        map.put("planId", planId);
        // 日志中不输出令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .submitMiniStudyPlan(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e("guanggao:" + response.code());
                        String data = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ExamAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            data = response.body().string();
                            L.e(data);
                            JSONObject jsonObject = JSON.parseObject(data);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                data = jsonObject.getString("message");
                            } else {

                                // Marking the test finished here stops next from submitting again
                                // on this screen.
                                isFlag=true;
                                isFinish="100";
                                isCompleted=jsonObject.getIntValue("isCompleted");
                                // The finish dialog is the way out after a submit: tapping either
                                // its image or its root view sets the result and closes the
                                // activity.
                                DialogFactory.showAllDialog1(ExamAty.this, R.layout.dialog_lx_finish, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {


                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog) {

                                        ImageView iv= (ImageView) view.findViewById(R.id.iv);
                                        iv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The result depends on the server's isCompleted: a
                                                // value of 1 returns flag "1" together with the
                                                // index from the launching Intent, and any other
                                                // value returns flag "2" without an index. Both
                                                // paths use RESULT_OK.
                                                if (1==jsonObject.getIntValue("isCompleted")){
                                                    Intent intent=new Intent();
                                                    intent.putExtra("index",index);
                                                    intent.putExtra("flag","1");
                                                    setResult(RESULT_OK,intent);
                                                    finish();
                                                }else {
                                                    Intent intent=new Intent();
                                                    intent.putExtra("flag","2");
                                                    setResult(RESULT_OK,intent);
                                                    finish();

                                                }
                                              dialog.dismiss();
                                            }
                                        });
                                        // The root view carries the same handler as the image, so
                                        // a tap anywhere on the dialog content gives the same
                                        // result.
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if (1==jsonObject.getIntValue("isCompleted")){
                                                    Intent intent=new Intent();
                                                    intent.putExtra("index",index);
                                                    intent.putExtra("flag","1");
                                                    setResult(RESULT_OK,intent);
                                                    finish();
                                                }else {
                                                    Intent intent=new Intent();
                                                    intent.putExtra("flag","2");
                                                    setResult(RESULT_OK,intent);
                                                    finish();
                                                }
                                                dialog.dismiss();
                                            }
                                        });

                                    }
                                });
                                data = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            data = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(data))
                            UIHelper.showToast(ExamAty.this, data);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(ExamAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * 切换显示的fragment
     *
     * @param fragment 相应的fragment
     * @param isNext   true下一页,false上一页
     */
    public FragmentTransaction switchFragment(Fragment fragment, boolean isNext) {
        // 获得fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启fragment事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 判断此fragment是否已经被添加,如添加就直接显示
        if (!fragment.isAdded()) {
            // 未添加过:隐藏当前的fragment,再添加
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // The class name is used as the tag, so every ExamFg page shares one tag; pages are
            // found through examFgList, not by tag.
            fragmentTransaction.add(R.id.fr_contain, fragment, fragment.getClass().getName());
        } else {
            // 已添加过:隐藏当前的fragment
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        // The next switch hides whatever is recorded here, so every page change must go through
        // this method.
        currentFragment = fragment;
        // The caller chooses how to commit: the first page uses commitAllowingStateLoss, and later
        // switches use commit.
        return fragmentTransaction;
    }

    @Override
    public void process(int index) {
        // Bars up to and including index turn green and the rest turn gray. With 5 questions,
        // process(2) greens bars 0 to 2 and grays 3 and 4, so stepping back also un-greens later
        // bars.
        for (int i = 0; i < list.size(); i++) {
            if (i <= index) {
                viewList.get(i).setBackgroundResource(R.drawable.ll_green_hen_bg);
            }else {
                viewList.get(i).setBackgroundResource(R.drawable.ll_gray_hen_bg);
            }

        }
    }

    @Override
    public void next(int index) {

        // i is the position after the calling page. With 4 pages, next(1) shows page 2, while
        // next(3) gives i equal to the size, so no page is shown and the submit check below
        // applies.
        int i=index+1;
        if (i!=examFgList.size()){
           switchFragment(examFgList.get(i), true).commit();
        }
        // A submit happens only when the caller is the last question of both lists and the test is
        // not already marked finished.
        if (i==examFgList.size()&&index==list.size()-1&&!"100".equals(isFinish)){
            submitMiniStudyPlan();

        }
    }

    @Override
    public void pre(int index) {

        L.e("pre"+index);
        // The first page has nothing before it, so pre(0) does nothing; otherwise the page at
        // index-1 is shown.
        if (index!=0){
            switchFragment(examFgList.get(index-1), false).commit();

        }
    }
}
