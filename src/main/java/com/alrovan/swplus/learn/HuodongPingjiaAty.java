/*
 * Runs a three-step activity rating wizard: it reads the activity id, order id and flag from the
 * launching Intent, requests the activity detail, and only after a successful response builds the
 * three step fragments and shows the first. The next button checks the current step's fragment
 * before it raises index, updates the step indicator with setBg and swaps fragments. The previous
 * button undoes these steps. index, currentFragment and guestList are shared between the click
 * handler, the network callbacks and the submit code. On step 3, after confirmation,
 * activityComment gathers the values from all three fragments into one JSON request. Both the
 * system back key and the back view ask for confirmation before the activity finishes.
 */
package com.alrovan.swplus.learn;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description 活动评价页面
 */
public class HuodongPingjiaAty extends BaseActivity {

    /**
     * The generated HuodongPingjiaAty_ViewBinding assigns the view fields below from the layout,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_pre)
    ImageView btn_pre;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * tv_1..tv_3 are the numbered step circles, and tv_step1..tv_step3 are the step captions;
     * setBg hides tv_1 or tv_2 and shows iv_1 or iv_2 in their place once that step is passed.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.tv_step1)
    TextView tv_step1;
    @BindView(R.id.tv_step2)
    TextView tv_step2;
    @BindView(R.id.tv_step3)
    TextView tv_step3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Holds the fragment most recently passed to switchFragment or switchFragment1, so the next
     * switch knows which one to hide.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Activity id from the Intent. It is sent with the detail request and the comment body, and
     * passed to HdpjFg3.
     */
    String id;
    /**
     * Raw guestList JSON from the detail response, or "" when the response has none. A non-empty
     * value makes a guest rating required on step 2 and adds guestParams to the submission.
     */
    String guestList;
    /**
     * All three fragments stay null until the detail request succeeds; btn_next checks hdpjFg1 and
     * does nothing before then.
     */
    HdpjFg1 hdpjFg1;
    HdpjFg2 hdpjFg2;
    HdpjFg3 hdpjFg3;
    /**
     * Current wizard step, from 1 to 3. It is kept in step with the fragment shown, the indicator
     * and the button label.
     */
    int index = 1;
    String orderId;
    /**
     * Any non-empty flag sends a successful submission to HdpjSuccessAty; otherwise the activity
     * returns RESULT_OK to its caller.
     */
    String flag;

    @Override
    protected void initDate() {
        title.setText("活动评价");
        id = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getStringExtra("flag");
        // The fragments are created only in this request's callback, so the content container
        // stays empty until the response arrives.
        activityDetail();
        // Step 1 has no previous step, so the previous button starts hidden and is shown again
        // only on moving to step 2.
        btn_pre.setVisibility(View.GONE);
    }

    /**
     * Description 设置布局
     */
    @Override
    public void setView() {

        setContentView(R.layout.hd_pingjia_aty);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only if the user confirms
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setMessage("返回后无法保存内容，您确定返回吗")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * A single handler serves the back, next and previous views; the binding class attaches
     * debouncing listeners that call it.
     */
    @OnClick({R.id.back, R.id.btn_next, R.id.btn_pre})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                new AlertDialog.Builder(this).setMessage("返回后无法保存内容，您确定返回吗")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.btn_next:
                // index 1 2 3  分别是步骤一二三
                if (hdpjFg1 == null) {
                    return;
                }
                if (index == 1) {
                    //判断 是否回答
                    if (hdpjFg1.getStar() == 0) {
                        UIHelper.showToast("请先完成对组织的评价");
                        return;
                    }

                    index++;
                    setBg(2);
                    btn_pre.setVisibility(View.VISIBLE);
                    //切到 2
                    switchFragment(hdpjFg2).commit();

                } else if (index == 2) {
                    if (hdpjFg2.getStar() == 0) {
                        UIHelper.showToast("请完成对内容的评价");
                        return;
                    }
                    //如果拿到了 guestlist 并且 guestlist 有内容 并且 没有评价过
                    if (StringUtils.isNotEmpty(guestList) && !hdpjFg2.isGuestComment()) {
                        UIHelper.showToast("请完成对讲师的评价");
                        return;
                    }
                    index++;
                    //切换 3
                    switchFragment(hdpjFg3).commit();
                    setBg(3);
                    // Only step 3 shows the submit label; the previous branch sets the label back.
                    btn_next.setText("提交");
                } else if (index == 3) {
                    // Step 3 passes when HdpjFg3 has no entries or reports that every entry is
                    // rated.
                    if (hdpjFg3.getList().isEmpty() || hdpjFg3.isAllComment()) {
                        new AlertDialog.Builder(this).setMessage("提交后无法修改，是否确认提交")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //提交
                                        LoadingDialog.getInstance(HuodongPingjiaAty.this).showLoadDialog("");
                                        activityComment();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    } else {
                        UIHelper.showToast("请给已选择的同学进行评分！");
                    }
                }
                break;
            case R.id.btn_pre:
                // index is lowered before it is checked, so going from step 3 lands on 2 and from
                // step 2 lands on 1. switchFragment1 switches without the slide animations used
                // going forward.
                index--;
                if (index == 1) {
                    btn_pre.setVisibility(View.GONE);
                    setBg(1);
                    switchFragment1(hdpjFg1).commit();
                } else if (index == 2) {
                    setBg(2);
                    switchFragment1(hdpjFg2).commit();
                }
                btn_next.setText("下一步");
                break;

        }
    }


    /**
     * Description 设置背景图
     */
    private void setBg(int i) {
        // Each case first resets everything to inactive with initBg and then highlights up to step
        // i. Example: setBg(2) swaps circle 1 for iv_1 and colours line1 and circle 2 as active.
        // setBg(3) also swaps circle 2 for iv_2 and activates line2 and circle 3.
        switch (i) {
            case 1:
                initBg();
                tv_step1.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                initBg();
                tv_1.setVisibility(View.GONE);
                iv_1.setVisibility(View.VISIBLE);
                tv_step2.setTextColor(Color.parseColor("#333333"));
                line1.setBackgroundColor(Color.parseColor("#FF226CFF"));
                tv_2.setBackgroundResource(R.drawable.cicle_16dp_blue);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                initBg();
                tv_1.setVisibility(View.GONE);
                iv_1.setVisibility(View.VISIBLE);
                tv_2.setVisibility(View.GONE);
                iv_2.setVisibility(View.VISIBLE);
                line1.setBackgroundColor(Color.parseColor("#FF226CFF"));
                line2.setBackgroundColor(Color.parseColor("#FF226CFF"));
                tv_3.setBackgroundResource(R.drawable.cicle_16dp_blue);
                tv_3.setTextColor(Color.parseColor("#ffffff"));
                tv_step3.setTextColor(Color.parseColor("#333333"));
                break;

        }
    }

    /**
     * Puts every step indicator in its inactive state: numbered circles shown, icons hidden, grey
     * circles, lines and captions.
     */
    private void initBg() {
        tv_1.setVisibility(View.VISIBLE);
        iv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.VISIBLE);
        iv_2.setVisibility(View.GONE);
        tv_2.setBackgroundResource(R.drawable.cicle_16dp_f4);
        tv_2.setTextColor(Color.parseColor("#FFADB4BC"));
        tv_3.setBackgroundResource(R.drawable.cicle_16dp_f4);
        tv_3.setTextColor(Color.parseColor("#FFADB4BC"));
        line1.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        line2.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        tv_step1.setTextColor(Color.parseColor("#999999"));
        tv_step2.setTextColor(Color.parseColor("#999999"));
        tv_step3.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Sends the stored token and userId with the activity id, then builds the step fragments from
     * the response.
     */
    private void activityDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("activityId", id);
        L.e("Map", map.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .activityDetailForComment(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(HuodongPingjiaAty.this, "请求失败,请重试!");
                            return;
                        }
                        String result = "";
                        try {
                            result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Any code other than 200 puts the server's message into result, and
                            // the check at the end shows it as a toast.
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                result = jsonObject.getString("message");
                            } else {
                                result = "";
                                JSONObject jsonObject1 = jsonObject.getJSONObject("detail");

                                if (jsonObject1 != null) {
                                    tv_name.setText(jsonObject1.getString("activityName"));
                                    tv_time.setText(jsonObject1.getString("dateRemark"));
                                }
                                // The fragments are created here and kept in fields, so switching
                                // steps reuses the same instances and their entered answers.
                                hdpjFg1 = HdpjFg1.newInstance("123");
                                if (StringUtils.isNotEmpty(jsonObject.getString("guestList"))) {
                                    guestList = jsonObject.getString("guestList");
                                } else {
                                    guestList = "";
                                }

                                // guestList is parsed into a list of maps only to decide whether
                                // HdpjFg2 gets the guest JSON. A null or empty list hands it "",
                                // which is what the step-2 guest check relies on.
                                List<Map<String, String>> myList = JSON.parseObject(jsonObject.getString("guestList")
                                        , new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (myList == null || myList.isEmpty()) {
                                    hdpjFg2 = HdpjFg2.newInstance("");
                                } else {
                                    hdpjFg2 = HdpjFg2.newInstance(jsonObject.getString("guestList"));
                                }
                                hdpjFg3 = HdpjFg3.newInstance(id);
                                // Allows the commit even if the activity's state has already been
                                // saved, which an asynchronous callback can run into.
                                switchFragment(hdpjFg1).commitAllowingStateLoss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }
                        // result doubles as the error text: it is empty after success and holds a
                        // message after a non-200 code or a read failure.
                        if (StringUtils.isNotEmpty(result)) {
                            UIHelper.showToast(HuodongPingjiaAty.this, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(HuodongPingjiaAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * If the target is not yet added, it hides the current fragment and adds the target to
     * fr_contain, tagged with its class name. Otherwise it hides the current fragment and shows
     * the target. The caller must commit the returned transaction. The four animations cover
     * enter, exit, pop-enter and pop-exit.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_right_in_fm, R.animator.slide_left_out_fm,
                R.animator.slide_left_in_fm, R.animator.slide_right_out);
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fr_contain, targetFragment, targetFragment.getClass()
                    .getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * Works the same way as switchFragment but without custom animations; it is used for backward
     * steps.
     */
    public FragmentTransaction switchFragment1(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fr_contain, targetFragment, targetFragment.getClass()
                    .getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    //评价
    private void activityComment() {
        // Collects the answers of all three steps into one JSON body, read from the same fragment
        // instances the user filled in.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("activityId", id);
        json.put("orderId", orderId);
        json.put("organizeStarNum", hdpjFg1.getStar());
        json.put("organizeContent", hdpjFg1.getContent());
        json.put("recommendNum", hdpjFg1.getRecommendNum());
        json.put("starNum", hdpjFg2.getStar());
        json.put("content", hdpjFg2.getContent());
        // The guest ratings are added only when a guest list was received. They are serialised to
        // a JSON string and nested as a string value, and mateParams below is handled the same
        // way.
        if (StringUtils.isNotEmpty(guestList)) {
            json.put("guestParams", JSONObject.toJSONString(hdpjFg2.getParams()));
        }

        if (!hdpjFg3.getParams().isEmpty()) {
            json.put("mateParams", JSONObject.toJSONString(hdpjFg3.getParams()));
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , json.toJSONString());
        Call<ResponseBody> comment = HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .activityComment(body, SharedPreferencesUtils.getString("token", ""));
        L.e(json.toJSONString());
        comment.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(HuodongPingjiaAty.this, "加载失败,请重新加载~");
                    return;
                }
                String result = "";
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        result = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast("评价成功");
                        // The two success paths differ only in where the user goes next: the
                        // success page, or back to the caller with RESULT_OK.
                        if (StringUtils.isNotEmpty(flag)) {
                            startActivity(new Intent(HuodongPingjiaAty.this, HdpjSuccessAty.class));
                            finish();
                        } else {
                            UIHelper.showToast("评价成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                        result = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(HuodongPingjiaAty.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuodongPingjiaAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
