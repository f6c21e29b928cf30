/*
 * Shows the member verification screen. It asks the server whether the user's profile has passed
 * review and whether an inviter is linked, then paints two progress sections and a pass button
 * from the answer. Entering an invite code runs a check request, then a confirmation dialog, then
 * a request that links the inviter. The user may instead declare that they have no inviter, or
 * open the profile editor. The fields isCheck and isInviter carry the two server flags between
 * these callbacks, and the pass button is made clickable only when both equal 1. Pressing it
 * requests the pass and opens PasschackAty, and an OK result from there makes this screen return
 * OK and close.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.EditMine1Aty;
import com.alrovan.swplus.mine.PasschackAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员认证
 */
public class VerfiyHyAty extends Base4Activity {

    /**
     * Views injected by ButterKnife by id. iv_1, iv_2 and iv_3 with the connectors view1 and view2
     * form the three-step review row, which is recoloured from the audit result and after the
     * profile editor returns.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_wc_1)
    ImageView iv_wc_1;
    @BindView(R.id.tv_ll1_1)
    TextView tv_ll1_1;
    @BindView(R.id.tv_btn_1)
    TextView tv_btn_1;
    @BindView(R.id.iv_ll2_1)
    ImageView iv_ll2_1;
    @BindView(R.id.tv_ll2_1)
    TextView tv_ll2_1;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.tv_queding)
    TextView tv_queding;
    @BindView(R.id.iv_ll2_2)
    ImageView iv_ll2_2;
    @BindView(R.id.tv_ll2_2)
    TextView tv_ll2_2;
    @BindView(R.id.tv_btn_2)
    TextView tv_btn_2;
    @BindView(R.id.ll_yq1)
    LinearLayout ll_yq1;
    @BindView(R.id.ll_yq2)
    LinearLayout ll_yq2;
    @BindView(R.id.tv_btn_3)
    TextView tv_btn_3;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_wc_2)
    ImageView iv_wc_2;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_yq_1)
    TextView tv_yq_1;
    @BindView(R.id.tv_yq_2)
    TextView tv_yq_2;
    @BindView(R.id.tv_yq_3)
    TextView tv_yq_3;

    /**
     * Last isCheck value from allDataAuditing, where 1 means the profile is approved. It starts at
     * 0, so the pass button stays disabled until the audit answers.
     */
    Integer isCheck = 0;
    /**
     * 1 means an inviter is linked. It is copied from the audit response, and addInvitation sets
     * it to 1 after a successful link.
     */
    Integer isInviter = 0;

    @Override
    public void setView() {
        setContentView(R.layout.verfiyhy_activity);
    }

    @Override
    protected void initDate() {
        // Moves the title bar down by barHeight, a value inherited from Base4Activity, before the
        // audit query fills in the rest of the screen.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

        allDataAuditing();

    }

    /**
     * The annotation lists raw integer ids, and the switch matches the clicked view against R.id
     * constants. An id that no case names does nothing.
     */
    @OnClick({2131296401, 2131299110, 2131297702, 2131297703, 2131297190, 2131298616, 2131298615, 2131298617})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Picks the invite-code path. The option is highlighted, the confirm button and code
            // field get their active backgrounds, and the no-inviter button is greyed and
            // disabled, so only one of the two paths can be pressed.
            case R.id.ll_yq1:
                iv_ll2_1.setImageResource(R.mipmap.icon_verfy_xz);
                tv_ll2_1.setTextColor(Color.parseColor("#ffee582d"));
                tv_queding.setClickable(true);
                tv_queding.setBackgroundResource(R.drawable.ll_orange3_bg);
                et_1.setBackgroundResource(R.drawable.ll_orange2_bg);
                iv_ll2_2.setImageResource(R.mipmap.icon_verfy_wxz);
                tv_ll2_2.setTextColor(Color.parseColor("#ff7e7c7b"));
                tv_btn_2.setClickable(false);
                tv_btn_2.setEnabled(false);
                tv_btn_2.setBackgroundResource(R.mipmap.icon_verfy_btn2);

                break;
            // Picks the no-inviter path, the mirror of the case above. Code confirmation is
            // switched off and tv_btn_2 is re-enabled with the active background.
            case R.id.ll_yq2:
                iv_ll2_2.setImageResource(R.mipmap.icon_verfy_xz);
                tv_ll2_2.setTextColor(Color.parseColor("#ffee582d"));

                tv_queding.setClickable(false);
                tv_queding.setBackgroundResource(R.drawable.ll_hui25_bg);
                et_1.setBackgroundResource(R.drawable.ll_hui_et_bg);
                iv_ll2_1.setImageResource(R.mipmap.icon_verfy_wxz);
                tv_ll2_1.setTextColor(Color.parseColor("#ff7e7c7b"));

                tv_btn_2.setClickable(true);
                tv_btn_2.setEnabled(true);
                tv_btn_2.setBackgroundResource(R.mipmap.icon_verfy_btn1);

                break;
            case R.id.tv_btn_1:
                // Request code 1003 is matched in onActivityResult, which shows the
                // submitted-for-review state once the editor returns OK.
                startActivityForResult(new Intent(this, EditMine1Aty.class), 1003);
                break;
            case R.id.tv_btn_2:
                // Every request started with the loading dialog closes it in both of its
                // callbacks, including the path where the body is null.
                LoadingDialog.getInstance(this).showLoadDialog("");
                temporaryInvite();
                break;
            case R.id.tv_btn_3:
                // Logs an analytics event before the pass request.
                UIHelper.collectEventLog(this, AnalyticsEvent.Shouye_Passport, AnalyticsEvent.Shouye_PassportRemark, "");
                LoadingDialog.getInstance(this).showLoadDialog("");
                communityPass();
                break;
            case R.id.tv_queding:
                // An empty code never reaches the server; the user only gets a toast asking for
                // it.
                if (StringUtils.isNotEmpty(et_1.getText().toString())) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    invitationValidation();
                } else {
                    UIHelper.showToast("请输入邀请码");
                }

                break;
        }
    }

    /**
     * 全部资料是否通过
     */
    public void allDataAuditing() {
        // userId and access_token come from shared preferences, and an empty string is sent for
        // either one when it is missing.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());

        // No loading dialog is shown for this query. On failure the callback does nothing, so the
        // screen keeps its layout defaults.
        HttpUtil.getInstance().createReq(RetrofitService.class).allDataAuditing(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // Retrofit gives a null body for non-success HTTP statuses, and that ends handling
                // with no change to the screen.
                if (response.body() == null) return;

                try {
                    // string() consumes the whole body, so it is read once and reused from the
                    // local variable.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);

                    if (jsonObject.getInteger("code") == 200) {
                        // Stored so that addInvitation can decide the pass button later without
                        // asking the server again.
                        isCheck = jsonObject.getInteger("isCheck");
                        // Approved: all three step icons and both connectors are lit, the text
                        // congratulates the user, and the edit-profile button is hidden.
                        if (jsonObject.getInteger("isCheck") == 1) {
                            iv_wc_1.setImageResource(R.mipmap.icon_verfy_ywc);
                            iv_3.setImageResource(R.mipmap.icon_verfy_liang);
                            view2.setBackgroundColor(Color.parseColor("#ffee5a2e"));
                            iv_1.setImageResource(R.mipmap.icon_verfy_liang);
                            view1.setBackgroundColor(Color.parseColor("#ffee5a2e"));
                            iv_2.setImageResource(R.mipmap.icon_verfy_liang);
                            tv_ll1_1.setText("恭喜！您的资料已经审核通过！\n期待与您的见面~");
                            tv_btn_1.setVisibility(View.GONE);
                        } else {
                            iv_wc_1.setImageResource(R.mipmap.icon_verfy_wwc);
                            // When isPerfect is absent or holds neither 0 nor 1, only the
                            // incomplete mark above is set and the step row keeps its current
                            // look.
                            if (jsonObject.getInteger("isPerfect")!=null){
                                // 0 means the profile has not been filled in. All steps turn grey
                                // and the edit-profile button is shown.
                                if (jsonObject.getInteger("isPerfect") == 0) {
                                    iv_3.setImageResource(R.mipmap.icon_verfy_hui);
                                    view2.setBackgroundColor(Color.parseColor("#DDDDDD"));
                                    iv_1.setImageResource(R.mipmap.icon_verfy_hui);
                                    view1.setBackgroundColor(Color.parseColor("#DDDDDD"));
                                    iv_2.setImageResource(R.mipmap.icon_verfy_hui);
                                    tv_ll1_1.setText("感谢您选择十万个创始人，为保证城邦里每位创始人权益，我们会对所有人的入会资料进行审核，您可以点击下方按钮前去完善资料，预计会在2个工作日内完成审核哦~");
                                    tv_btn_1.setVisibility(View.VISIBLE);
                                } else if (jsonObject.getInteger("isPerfect") == 1) {
                                    iv_3.setImageResource(R.mipmap.icon_verfy_hui);
                                    view2.setBackgroundColor(Color.parseColor("#DDDDDD"));
                                    iv_1.setImageResource(R.mipmap.icon_verfy_liang);
                                    view1.setBackgroundColor(Color.parseColor("#ffee5a2e"));
                                    iv_2.setImageResource(R.mipmap.icon_verfy_liang);
                                    // Masks the stored phone, keeping its first three and last
                                    // four characters; for example 13812345678 becomes
                                    // 138****5678.
                                    tv_ll1_1.setText("您的资料已提交，请耐心等待审核\n审核通过后会发送短信至" + SharedPreferencesUtils.getString("phone", "").substring(0, 3) + "****" +
                                            SharedPreferencesUtils.getString("phone", "").substring(SharedPreferencesUtils.getString("phone", "").length() - 4, SharedPreferencesUtils.getString("phone", "").length()) + "，请您注意查收~");
                                    tv_btn_1.setVisibility(View.GONE);
                                }
                            }



                        }

                        // isInviter: 1 有邀约人, 0 无
                        isInviter = jsonObject.getInteger("isInviter");
                        // An inviter is linked. Both choice rows and the tv_yq_3 hint are hidden,
                        // and the inviter's name and avatar from this response are shown.
                        if (jsonObject.getInteger("isInviter") == 1) {
                            iv_wc_2.setImageResource(R.mipmap.icon_verfy_ywc);
                            ll_yq1.setVisibility(View.GONE);
                            ll_yq2.setVisibility(View.GONE);

                            tv_yq_3.setVisibility(View.GONE);
                            tv_yq_1.setVisibility(View.VISIBLE);
                            tv_yq_2.setVisibility(View.VISIBLE);

                            tv_name.setVisibility(View.VISIBLE);
                            rl_head.setVisibility(View.VISIBLE);

                            tv_name.setText(jsonObject.getString("name"));
                            GlideUtils.into(jsonObject.getString("headImg"), head);

                        } else {
                            iv_wc_2.setImageResource(R.mipmap.icon_verfy_wwc);
                        }


                        // The pass button is active and pulsing only when the profile is approved
                        // and an inviter is linked. Otherwise it gets the inactive background and
                        // is not clickable.
                        if (jsonObject.getInteger("isInviter") == 1 && jsonObject.getInteger("isCheck") == 1) {
                            tv_btn_3.setBackgroundResource(R.mipmap.icon_verfy_btn1);
                            tv_btn_3.setClickable(true);
                            setFlickerAnimation(tv_btn_3);

                        } else {
                            tv_btn_3.setBackgroundResource(R.mipmap.icon_verfy_btn2);
                            tv_btn_3.setClickable(false);
                        }
                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    // A read failure is only printed, and the screen keeps whatever was already
                    // set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 暂时没有邀约人
     */
    public void temporaryInvite() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());


        // On code 200 only the server's message is shown as a toast. Neither isInviter nor the
        // pass button is changed here.
        HttpUtil.getInstance().createReq(RetrofitService.class).temporaryInvite(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed before the null check so that no exit path leaves
                // it open.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) return;

                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);

                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast(jsonObject.getString("message"));
                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(VerfiyHyAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 社群护照
     */
    public void communityPass() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());

        // This runs only from the pass button, which allDataAuditing or addInvitation made
        // clickable once both flags were 1.
        HttpUtil.getInstance().createReq(RetrofitService.class).communityPass(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) return;

                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast(jsonObject.getString("message"));
                        // Persists the response's communityTime under the preference key
                        // communityTimeLabel.
                        SharedPreferencesUtils.commitString("communityTimeLabel", jsonObject.getString("communityTime"));
                        // Opens PasschackAty with flag "1". Request code 1001 is matched in
                        // onActivityResult, where an OK result closes this screen too.
                        startActivityForResult(new Intent(VerfiyHyAty.this, PasschackAty.class).putExtra("flag", "1"), 1001);
                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(VerfiyHyAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 添加邀约人
     */
    public void addInvitation() {
        // Runs only after the user confirms the dialog from invitationValidation. The code is read
        // from et_1 at that moment, the same source the check used.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("inviteCode", et_1.getText().toString());
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).addInvitation(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) return;

                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    if (jsonObject.getInteger("code") == 200) {

                        // Applies the same linked-inviter layout as allDataAuditing, using the
                        // name and headImg returned by this request.
                        iv_wc_2.setImageResource(R.mipmap.icon_verfy_ywc);
                        ll_yq1.setVisibility(View.GONE);
                        ll_yq2.setVisibility(View.GONE);
                        tv_yq_3.setVisibility(View.GONE);
                        tv_yq_1.setVisibility(View.VISIBLE);
                        tv_yq_2.setVisibility(View.VISIBLE);
                        tv_name.setVisibility(View.VISIBLE);
                        rl_head.setVisibility(View.VISIBLE);


                        tv_name.setText(jsonObject.getString("name"));
                        GlideUtils.into(jsonObject.getString("headImg"), head);

                        // Set locally because this response is not read for the flag. The gate
                        // below then depends only on isCheck from the audit, so if that query has
                        // not answered yet the button stays disabled.
                        isInviter = 1;

                        if (isInviter == 1 && isCheck == 1) {
                            tv_btn_3.setBackgroundResource(R.mipmap.icon_verfy_btn1);
                            tv_btn_3.setClickable(true);
                            setFlickerAnimation(tv_btn_3);

                        } else {
                            tv_btn_3.setBackgroundResource(R.mipmap.icon_verfy_btn2);
                            tv_btn_3.setClickable(false);
                        }

                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(VerfiyHyAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 邀请码校验
     */
    public void invitationValidation() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("inviteCode", et_1.getText().toString());
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());

        // Validates the code without linking it; linking happens only through the dialog's confirm
        // button.
        HttpUtil.getInstance().createReq(RetrofitService.class).invitationValidation(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) return;

                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    if (jsonObject.getInteger("code") == 200) {

                        // Even with code 200, a non-empty message is shown as a toast and no
                        // dialog opens. Only an empty message with a non-empty name opens the
                        // confirmation. When both are empty, nothing visible happens.
                        if (StringUtils.isNotEmpty(jsonObject.getString("message"))) {
                            UIHelper.showToast(jsonObject.getString("message"));
                        } else if (StringUtils.isNotEmpty(jsonObject.getString("name"))) {

                            // The dialog's listener reads name and headImg from the jsonObject
                            // captured from this callback.
                            DialogFactory.showAllDialog1(VerfiyHyAty.this, R.layout.dialog_verfit, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    // These locals shadow the activity's tv_name and head fields,
                                    // so the dialog's views are filled and the page's views are
                                    // not.
                                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                                    RoundedImageView head = (RoundedImageView) view.findViewById(R.id.head);
                                    TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                    TextView tv_queren = (TextView) view.findViewById(R.id.tv_queren);

                                    tv_name.setText(jsonObject.getString("name"));
                                    GlideUtils.into(jsonObject.getString("headImg"), head);

                                    SpannableString spanText0 = new SpannableString("是否确认 " + jsonObject.getString("name") + " 为您的邀请人？");
                                    // Styles the text from index 4 to name.length() + 5, which
                                    // covers the space before the name and the name itself. For a
                                    // name "Li", the text "是否确认 Li 为您的邀请人？" gets black, bold, 16dp
                                    // styling on indices 4 to 6.
                                    spanText0.setSpan(new ForegroundColorSpan(Color.BLACK), 4, jsonObject.getString("name").length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanText0.setSpan(new StyleSpan(Typeface.BOLD), 4, jsonObject.getString("name").length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanText0.setSpan(new AbsoluteSizeSpan(16, true), 4, jsonObject.getString("name").length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    tv_content.setText(spanText0);

                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    tv_queren.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The loading dialog is shown again because this
                                            // callback already closed it, and addInvitation's
                                            // callbacks close it once more.
                                            LoadingDialog.getInstance(VerfiyHyAty.this).showLoadDialog("");
                                            addInvitation();
                                            dialog.dismiss();

                                        }
                                    });
                                    // A tap on the dialog's root view outside the two buttons also
                                    // dismisses it without linking.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();

                                        }
                                    });
                                }
                            });

                        }

                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(VerfiyHyAty.this, "无法连接服务器,请检查网络连接!");

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reproduces the isPerfect == 1 state locally, with the same phone masking, after the
        // editor returns OK. No fresh audit query is made.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            iv_3.setImageResource(R.mipmap.icon_verfy_hui);
            view2.setBackgroundColor(Color.parseColor("#DDDDDD"));
            iv_1.setImageResource(R.mipmap.icon_verfy_liang);
            view1.setBackgroundColor(Color.parseColor("#ffee5a2e"));
            iv_2.setImageResource(R.mipmap.icon_verfy_liang);
            tv_ll1_1.setText("您的资料已提交，请耐心等待审核\n审核通过后会发送短信至" + SharedPreferencesUtils.getString("phone", "").substring(0, 3) + "****" +
                    SharedPreferencesUtils.getString("phone", "").substring(SharedPreferencesUtils.getString("phone", "").length() - 4, SharedPreferencesUtils.getString("phone", "").length()) + "，请您注意查收~");
            tv_btn_1.setVisibility(View.GONE);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Pulses the view around its centre. Width scales from 0.95 to 1 and height from 0.9 to 1 over
     * 500 ms, then the animation reverses and repeats without end, so one full pulse takes 1000
     * ms.
     */
    private void setFlickerAnimation(TextView tv) {
        Animation animation = new ScaleAnimation(0.95f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        tv.setAnimation(animation);
    }
}
