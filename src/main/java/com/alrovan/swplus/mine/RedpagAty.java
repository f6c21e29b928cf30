/*
 * Lets the user send a points red packet by entering a total, a packet count and an optional
 * remark, then shares a link to it. Two text watchers on the total and count fields check the pair
 * against the stored points balance and the count and per-packet limits. They record the result in
 * a1Flag and a2Flag, which together switch the send button on or off. The send button opens a
 * confirmation dialog whose confirm action posts the packet through Retrofit. A successful reply
 * stores the new balance and the returned packet id, then opens a share dialog that builds links
 * from that id.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for sending a red packet of huidou points.
 */
public class RedpagAty extends AppCompatActivity {

    /**
     * Shows the stored points balance; it is set in initDate and again after a successful send,
     * when the server returns a new balance.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Send button; its enabled state is recomputed on every edit of et_1 or et_2 from a1Flag &&
     * a2Flag.
     */
    @BindView(R.id.btn)
    Button btn;
    /**
     * Total points to send; its text is parsed into huidouTotal and posted as huidouNum.
     */
    EditText et_1;
    /**
     * Number of packets; its text is parsed into redPagCount and posted as redpacketNum.
     */
    EditText et_2;
    /**
     * Optional remark; when empty, a fixed default string is used both in the request and in every
     * share link.
     */
    EditText et_3;
    /**
     * Shared error line for both watchers; it is made INVISIBLE rather than GONE, so the layout
     * keeps its space.
     */
    TextView tv_message;
    /**
     * Mirrors the raw text of et_1 and is later copied into the confirmation dialog.
     */
    TextView tv_all;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    boolean hbFlag = false;
    int huidouTotal = 0;//total points entered in et_1
    int redPagCount = 0;//number of red packets entered in et_2
    boolean a1Flag = false;//total points input is valid
    boolean a2Flag = false;//red packet count input is valid
    /**
     * Packet id from the last successful send; the share click handlers read it when tapped, not
     * when the dialog is built.
     */
    int redPagId;
    /**
     * Order matters here: ButterKnife.bind must follow setContentView so tv_count and btn exist,
     * and initDate must follow bind because it writes to tv_count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(RedpagAty.this,false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On KitKat and later the status bar is made translucent and tinted with the red_package
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // remove the semi-transparent status bar overlay of the decor view
                try {
                    // On N and later, the DecorView semi-transparent status bar colour is set to
                    // transparent by reflection. Any failure is swallowed, so the tint below still
                    // applies with the platform default overlay.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.red_package);
        }
        // Registers with ActivityCollector; onDestroy removes it again, so the two calls must stay
        // paired.
        ActivityCollector.addActivity(RedpagAty.this, getClass());
        setContentView(R.layout.send_red_pag);
        ButterKnife.bind(RedpagAty.this);
        initDate();
    }

    /**
     * Looks up the views not bound by ButterKnife, applies the number font to tv_all and attaches
     * the two validating watchers.
     */
    protected void initDate() {
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_message = (TextView) findViewById(R.id.tv_message);
        Typeface mtypeface = Typeface.createFromAsset(this.getAssets(), "fonts/numberziti.ttf");
        tv_all.setTypeface(mtypeface);
        et_1 = (EditText) findViewById(R.id.et_1);
        et_2 = (EditText) findViewById(R.id.et_2);
        et_3 = (EditText) findViewById(R.id.et_3);
        // Falls back to an empty string when no points value is stored, so the label then shows
        // only its fixed prefix and suffix.
        tv_count.setText("\u6211\u7684\u6167\u8c46: " + SharedPreferencesUtils.getString("points", "") + "\u679a");
        // Validates the total on each keystroke and re-checks the count against it, because a new
        // total can make an earlier count valid or invalid.
        et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as 0. Input is taken to be digits only; parseInt is not
                // guarded here.
                if (StringUtils.isNotEmpty(s.toString())) {
                    huidouTotal = Integer.parseInt(s.toString());
                } else {
                    huidouTotal = 0;
                }
                // tv_all gets the text as typed, so "007" is displayed as "007" while huidouTotal
                // becomes 7.
                tv_all.setText(s.toString());
                if (huidouTotal == 0) {
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText("\u6167\u8c46\u603b\u6570\u4e0d\u80fd\u4e3a0");
                    tv_1.setTextColor(Color.parseColor("#FFF35543"));
                    tv_2.setTextColor(Color.parseColor("#FFF35543"));
                    et_1.setTextColor(Color.parseColor("#FFF35543"));
                    a1Flag = false;
                } else if (huidouTotal > Integer.parseInt(SharedPreferencesUtils.getString("points", "0"))) {
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText("\u6167\u8c46\u603b\u6570\u5927\u4e8e\u60a8\u62e5\u6709\u7684\u6167\u8c46\u6570\u91cf");
                    tv_1.setTextColor(Color.parseColor("#FFF35543"));
                    tv_2.setTextColor(Color.parseColor("#FFF35543"));
                    et_1.setTextColor(Color.parseColor("#FFF35543"));
                    a1Flag = false;
                } else {
                    // From here on the total itself is valid. The branches below only decide
                    // whether the count is still valid against it.
                    a1Flag = true;
                    // With no count entered yet, a2Flag is left unchanged, so the button stays
                    // disabled until et_2 passes its own checks.
                    if (redPagCount == 0) {
                        tv_message.setVisibility(View.INVISIBLE);
                        tv_1.setTextColor(Color.parseColor("#232323"));
                        tv_2.setTextColor(Color.parseColor("#232323"));
                        et_1.setTextColor(Color.parseColor("#232323"));
                        a1Flag = true;
                    } else {
                        // Repeats the count-side limits of the et_2 watcher. Failures clear only
                        // a2Flag and recolour only the count views (tv_3, tv_4, et_2).
                        if (redPagCount > 200) {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText("\u4e00\u6b21\u6700\u591a\u53ef\u53d1200\u4e2a\u7ea2\u5305");
                            tv_3.setTextColor(Color.parseColor("#FFF35543"));
                            tv_4.setTextColor(Color.parseColor("#FFF35543"));
                            et_2.setTextColor(Color.parseColor("#FFF35543"));
                            a2Flag = false;
                        } else if (huidouTotal / redPagCount < 1) {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText("\u5355\u4e2a\u7ea2\u5305\u4e0d\u80fd\u5c0f\u4e8e1\u6167\u8c46");
                            tv_3.setTextColor(Color.parseColor("#FFF35543"));
                            tv_4.setTextColor(Color.parseColor("#FFF35543"));
                            et_2.setTextColor(Color.parseColor("#FFF35543"));
                            a2Flag = false;
                        } else if (huidouTotal / redPagCount > 200) {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText("\u5355\u4e2a\u7ea2\u5305\u4e0d\u80fd\u5927\u4e8e200\u6167\u8c46");
                            tv_3.setTextColor(Color.parseColor("#FFF35543"));
                            tv_4.setTextColor(Color.parseColor("#FFF35543"));
                            et_2.setTextColor(Color.parseColor("#FFF35543"));
                            a2Flag = false;
                        } else {
                            tv_message.setVisibility(View.INVISIBLE);
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            et_2.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            et_1.setTextColor(Color.parseColor("#232323"));
                            a1Flag = true;
                            a2Flag = true;
                        }
                    }
                }
                // The button is enabled only when both flags are true. Both start false, so each
                // field must pass a check before sending is possible.
                if (a1Flag && a2Flag) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Validates the count on each keystroke against the current huidouTotal. It never touches
        // a1Flag, so a bad total still keeps the button off.
        et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    redPagCount = Integer.parseInt(s.toString());
                    // The cap of 200 packets is checked before the zero case, and both come before
                    // the divisions below, so a count of 0 never reaches them.
                    if (Integer.parseInt(s.toString()) > 200) {
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText("\u4e00\u6b21\u6700\u591a\u53ef\u53d1200\u4e2a\u7ea2\u5305");
                        tv_3.setTextColor(Color.parseColor("#FFF35543"));
                        tv_4.setTextColor(Color.parseColor("#FFF35543"));
                        et_2.setTextColor(Color.parseColor("#FFF35543"));
                        a2Flag = false;
                    } else if (redPagCount == 0) {
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText("\u81f3\u5c11\u9700\u8981\u8bbe\u7f6e\u4e00\u4e2a\u7ea2\u5305");
                        tv_3.setTextColor(Color.parseColor("#FFF35543"));
                        tv_4.setTextColor(Color.parseColor("#FFF35543"));
                        et_2.setTextColor(Color.parseColor("#FFF35543"));
                        a2Flag = false;
                    } else if (huidouTotal / redPagCount < 1) {
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText("\u5355\u4e2a\u7ea2\u5305\u4e0d\u80fd\u5c0f\u4e8e1\u6167\u8c46");
                        tv_3.setTextColor(Color.parseColor("#FFF35543"));
                        tv_4.setTextColor(Color.parseColor("#FFF35543"));
                        et_2.setTextColor(Color.parseColor("#FFF35543"));
                        a2Flag = false;
                    } else if (huidouTotal / redPagCount > 200) {
                        tv_message.setVisibility(View.VISIBLE);
                        tv_message.setText("\u5355\u4e2a\u7ea2\u5305\u4e0d\u80fd\u5927\u4e8e200\u6167\u8c46");
                        tv_3.setTextColor(Color.parseColor("#FFF35543"));
                        tv_4.setTextColor(Color.parseColor("#FFF35543"));
                        et_2.setTextColor(Color.parseColor("#FFF35543"));
                        a2Flag = false;
                    } else {
                        tv_message.setVisibility(View.INVISIBLE);
                        tv_3.setTextColor(Color.parseColor("#232323"));
                        tv_4.setTextColor(Color.parseColor("#232323"));
                        et_2.setTextColor(Color.parseColor("#232323"));
                        a2Flag = true;
                    }
                } else {
                    // Clearing the field is treated like a count of 0: the same error state is
                    // shown and redPagCount is reset so the total watcher sees no count.
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText("\u81f3\u5c11\u9700\u8981\u8bbe\u7f6e\u4e00\u4e2a\u7ea2\u5305");
                    tv_3.setTextColor(Color.parseColor("#FFF35543"));
                    tv_4.setTextColor(Color.parseColor("#FFF35543"));
                    et_2.setTextColor(Color.parseColor("#FFF35543"));
                    a2Flag = false;
                    redPagCount = 0;
                }
                if (a1Flag && a2Flag) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The back key finishes with RESULT_OK whether or not a packet was sent, the same as the back
     * view's click.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One ButterKnife click handler for the back view, the content area and the send button,
     * dispatched on view id.
     */
    @OnClick({R.id.back, R.id.ll_content, R.id.btn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_content:
                // A tap on the content area passes all three input fields to
                // UIHelper.displaykeyboard.
                UIHelper.displaykeyboard(RedpagAty.this, et_1, et_2, et_3);
                break;
            case R.id.btn:
                // Opens a confirmation dialog from dialog_redpag. Its listener wires the views
                // once DialogFactory has inflated them.
                DialogFactory.showAllDialog1(RedpagAty.this, R.layout.dialog_redpag, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View rootView, Dialog dialog) {
                        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
                        TextView tv_count1 = (TextView) rootView.findViewById(R.id.tv_count1);
                        Typeface mtypeface = Typeface.createFromAsset(RedpagAty.this.getAssets(), "fonts/numberziti.ttf");
                        tv_count1.setTypeface(mtypeface);
                        // The dialog shows tv_all's text, that is, et_1 exactly as typed.
                        tv_count1.setText(tv_all.getText().toString());
                        // This local button shadows the activity's btn field within the listener.
                        Button btn = (Button) rootView.findViewById(R.id.btn1);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // A tap anywhere on the dialog's root view also dismisses it, so only the
                        // close icon and confirm button have their own handlers.
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog shown here is closed only in the Retrofit
                                // callbacks. The confirmation dialog is dismissed right away,
                                // without waiting for the request.
                                LoadingDialog.getInstance(RedpagAty.this).showLoadDialog("");
                                putmoneyInRedpacket();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(RedpagAty.this);
    }

    // sends the red packet to the server, then offers the share dialog
    private void putmoneyInRedpacket() {
        // Field values are read at send time. They were validated only by the watchers, which also
        // leave the button enabled only when both flags hold.
        final Map<String, String> param = new HashMap<String, String>();
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        param.put("huidouNum", et_1.getText().toString());
        param.put("redpacketNum", et_2.getText().toString());
        param.put("redpacketContent", StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229");
        // The parameters are logged before access_token is added, so the token does not appear in
        // this log line.
        L.e(param.toString());
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The request is asynchronous. On Android, Retrofit delivers these callbacks on the main
        // thread, which the view updates in them rely on.
        HttpUtil.getInstance().createReq(RetrofitService.class).putmoneyInRedpacket(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // Closes the loading dialog first, so it goes away on every path,
                        // including an empty body.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        // Retrofit gives a null body for non-2xx HTTP responses, so those return
                        // silently with no toast.
                        if (response.body() == null) {
                            return;
                        }
                        // Stays empty on success. Only a server error message or a read failure
                        // fills it, and that triggers the toast at the end.
                        String response_msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject obj = JSON.parseObject(result);
                            // The app-level result is the "code" field in the JSON body; any value
                            // other than 200 shows the server's "message".
                            int code = obj.getIntValue("code");
                            if (code != 200) {
                                response_msg = obj.getString("message");
                            } else {
                                // The balance is updated only when the reply carries a non-empty
                                // "points". The label is then rebuilt from the stored value.
                                if (StringUtils.isNotEmpty(obj.getString("points"))) {
                                    SharedPreferencesUtils.commitString("points", obj.getString("points"));
                                    tv_count.setText("\u6211\u7684\u6167\u8c46: " + SharedPreferencesUtils.getString("points", "") + "\u679a");
                                }
                                // Saved in the field before the share dialog opens, because its
                                // click handlers build links from redPagId.
                                redPagId = obj.getIntValue("redpacketId");
                                // Logs an analytics event tagged with the new packet id as a
                                // string.
                                UIHelper.collectEventLog(RedpagAty.this,AnalyticsEvent.RedpagShare,AnalyticsEvent.RedpagShareRemake,redPagId+"");
                                // Second dialog, built from dialog_redpag1, offering two web
                                // shares, a plain-text link share and a close icon.
                                DialogFactory.showAllDialog3(RedpagAty.this, R.layout.dialog_redpag1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View rootView, final Dialog dialog1) {
                                        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close1);
                                        TextView tv_wx = (TextView) rootView.findViewById(R.id.tv_wx);
                                        TextView tv_pyq = (TextView) rootView.findViewById(R.id.tv_pyq);
                                        TextView tv_lj = (TextView) rootView.findViewById(R.id.tv_lj);
                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The link carries the sender's userId, the packet
                                                // id, the remark as typed and the current time in
                                                // milliseconds. The remark is read from et_3 at tap
                                                // time, so later edits change what is shared.
                                                UMWeb web = new UMWeb("https://share.example/static/index.html#/" +
                                                "redpocket?hdcd=" +
                                                        SharedPreferencesUtils.getString("userId", "")+
                                                        "&ser="+redPagId+
                                                        "&ad="+(StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229")+
                                                        "&timetemp="+Calendar.getInstance().getTimeInMillis());
                                                web.setTitle("\u4f60\u6536\u5230\u4e00\u4e2a\u6167\u8c46\u7ea2\u5305");
                                                web.setDescription(StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229");
                                                web.setThumb(new UMImage(RedpagAty.this, R.mipmap.icon_redpag_tip));
                                                // Sends through Umeng to the WEIXIN platform
                                                // constant; the tv_pyq handler below differs only in
                                                // using WEIXIN_CIRCLE.
                                                new ShareAction(RedpagAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(web)
                                                        .share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UMWeb web = new UMWeb("https://share.example/static/index.html#/" +
                                                "redpocket?hdcd=" +
                                                        SharedPreferencesUtils.getString("userId", "")+
                                                        "&ser="+redPagId+
                                                        "&ad="+(StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229")+
                                                        "&timetemp="+Calendar.getInstance().getTimeInMillis());
                                                web.setTitle("\u4f60\u6536\u5230\u4e00\u4e2a\u6167\u8c46\u7ea2\u5305");
                                                web.setDescription(StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229");
                                                web.setThumb(new UMImage(RedpagAty.this, R.mipmap.icon_redpag_tip));
                                                new ShareAction(RedpagAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(web)
                                                        .share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        // shares the link as plain text with the remark URL-encoded
                                        tv_lj.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Uses the same remark rule as the request: the et_3
                                                // text if present, otherwise the default string.
                                                String remark = StringUtils.isNotEmpty(et_3.getText().toString()) ? et_3.getText().toString() : "\u606d\u559c\u53d1\u8d22\uff0c\u5927\u5409\u5927\u5229";
                                                // Stays empty if encoding throws, in which case the
                                                // raw remark is put into the link instead.
                                                String en_remark = "";
                                                try {
                                                    en_remark = URLEncoder.encode(remark, "utf-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                // Shares the link as text rather than as a UMWeb,
                                                // with no title, description or thumbnail.
                                                new ShareAction(RedpagAty.this).withText("https://share.example/static/index.html#/redpocket?hdcd="+ SharedPreferencesUtils.getString("userId", "")+
                                                "&ser="+redPagId+
                                                        "&ad="+(StringUtils.isNotEmpty(en_remark) ? en_remark : remark)+
                                                        "&timetemp="+Calendar.getInstance().getTimeInMillis())
                                                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
                                                dialog1.dismiss();
                                            }
                                        });
                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // A failure reading the body replaces any message with a fixed error
                            // text, which is shown as a toast below.
                            e.printStackTrace();
                            response_msg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                        }
                        // A toast appears only for a server error code or a read failure. A
                        // successful send shows the share dialog instead.
                        if (StringUtils.isNotEmpty(response_msg)) {
                            UIHelper.showToast(response_msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures only close the loading dialog; no message is shown
                        // and the confirmation dialog is already gone.
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }
}
