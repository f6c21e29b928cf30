/*
 * Records how a business-opportunity match turned out and optionally tells the person who
 * recommended it. On start the screen reads the opportunity id, order id and referrer details from
 * the Intent, then `dockingFeedback` loads the opportunity and the other user's profile. If the
 * server already holds a result, the choice is shown and locked. Otherwise the user taps one of
 * three rows, which sets `resultType` and rewrites the message in `tv_jieshao`. The confirm button
 * calls `feedbackResult`, which posts the choice. If a referrer nickname was given, that exact
 * message text is then sent to the referrer as a RongIM private message and a chat with them is
 * opened.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyImageSpan;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for submitting match feedback on one order. State from the Intent and the detail response
 * is kept in fields so the click handlers and the submit request can use it later.
 */
public class BusiCommitAty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout id_flowlayout;


    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;

   @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;

    @BindView(R.id.iv_3)
    ImageView iv_3;

    /**
     * Opportunity id. It is sent as "chanceId" in the detail request and passed as "id" when the
     * title is tapped to open `BusinessDetail`.
     */
    String id;
    /**
     * Order id. It is sent in both the detail request and the submit request.
     */
    String orderId;
    /**
     * Referrer nickname. When it is non-empty, the referrer message panel is shown and a
     * successful submit also sends that message and opens a chat.
     */
    String nickname;
    /**
     * RongIM target id of the referrer. It is used both as the message target and as the chat
     * target after a successful submit.
     */
    String rongUserId;
    @BindView(R.id.tv_queding)
    TextView tv_queding;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;    //头像
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;   //昵称
    @BindView(R.id.tv_titleremark)
    TextView tv_titleremark;  //备注
    @BindView(R.id.iv_vip)
    ImageView iv_vip;     //会员标识


    @BindView(R.id.ll_jieshao)
    LinearLayout ll_jieshao;
    @BindView(R.id.tv_jieshaoren)
    TextView tv_jieshaoren;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    /**
     * Stays null until the detail response fills it. Tapping the avatar before then opens the
     * profile with a null "id" extra.
     */
    String userId;   //用户id

    @Override
    protected void initDate() {
        title.setText("对接反馈");
        id = getIntent().getStringExtra("id");
        orderId = getIntent().getStringExtra("orderId");
        nickname = getIntent().getStringExtra("nickname");
        rongUserId = getIntent().getStringExtra("rongUserId");

        // The starting message matches option 1, because `resultType` starts at 1.
        if(StringUtils.isNotEmpty(nickname)){
            ll_jieshao.setVisibility(View.VISIBLE);
            tv_jieshaoren.setText("将发送以下内容给介绍人"+nickname+"："  );
            tv_jieshao.setText("我们已经成功对接合作，非常感谢你的推荐介绍"  );
        }
        dockingFeedback();
    }
    @Override
    public void setView() {
        setContentView(R.layout.busi_commit_aty);
    }

    /**
     * Holds the currently selected outcome. `feedbackResult` sends it as a decimal string, for
     * example 2 becomes "2".
     */
    int resultType = 1;    //1 已成功对接合作 2 有合作可能 3 暂不匹配


    /**
     * One handler serves every bound clickable view and branches on the view id.
     */
    @OnClick({ R.id.back, R.id.tv_queding, R.id.ll_1,R.id.ll_2, R.id.ll_3, R.id.tv_title, R.id.iv_head})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:   //点击查看商机详情
                startActivity(new Intent(BusiCommitAty.this,BusinessDetail.class).putExtra("id",id));
                break;
            case R.id.back:      //返回
                finish();
                break;
            // Each row branch marks its own icon as selected and the other two as unselected, so
            // only one row ever looks chosen. It also replaces the referrer message, and that
            // replaced text is what gets sent after a successful submit.
            case R.id.ll_1:
                iv_1.setImageResource(R.mipmap.icon_hui_xz);
                iv_2.setImageResource(R.mipmap.icon_hui_wxz);
                iv_3.setImageResource(R.mipmap.icon_hui_wxz);
                resultType = 1 ;
                if(StringUtils.isNotEmpty(nickname)) {
                    tv_jieshao.setText("将我们已经成功对接合作，非常感谢你的推荐介绍");
                }
                break;
            case R.id.ll_2:
                iv_2.setImageResource(R.mipmap.icon_hui_xz);
                iv_1.setImageResource(R.mipmap.icon_hui_wxz);
                iv_3.setImageResource(R.mipmap.icon_hui_wxz);
                resultType = 2 ;
                if(StringUtils.isNotEmpty(nickname)) {
                    tv_jieshao.setText("我们沟通后觉得有合作可能，会保持联系，感谢感谢");
                }
                break;
            case R.id.ll_3:
                iv_3.setImageResource(R.mipmap.icon_hui_xz);
                iv_2.setImageResource(R.mipmap.icon_hui_wxz);
                iv_1.setImageResource(R.mipmap.icon_hui_wxz);
                resultType = 3 ;
                if(StringUtils.isNotEmpty(nickname)){
                    tv_jieshao.setText("我们沟通后觉得暂不匹配，不过还是感谢你的推荐，\n欢迎帮忙推荐其他朋友");
                }
                break;
            // The loading dialog is shown before the asynchronous submit starts. The response
            // callbacks close a dialog when the request finishes.
            case R.id.tv_queding:
                if(resultType == 0){
                    UIHelper.showToast("请选择对接结果");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                feedbackResult();
                break;
            case R.id.iv_head:  //点击头像进入个人主页
                // Uses the user id taken from "userDetail" in the detail response.
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id",userId));
                break;
        }
    }

    //获取对接反馈详情
    private void dockingFeedback() {

        // Request parameters. The token and current user id come from shared preferences, and each
        // defaults to an empty string if it was never saved.
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("chanceId", id);
        map.put("orderId", orderId);
        // The parameters are copied into a separate map for logging so the token can be removed
        // without changing the map that is actually sent.
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");   //不在日志中输出token
        L.e("Map", logMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .dockingFeedbackV1(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingActivityDialog.closeLoadDialog();
                        L.e(response.code() + "zzzz");
                        // Retrofit leaves `body()` null for responses outside the 2xx range, so
                        // those cases stop here with a retry message.
                        if (response.body() == null) {
                            UIHelper.showToast(BusiCommitAty.this, "加载失败，请重试");
                            return;
                        }
                        String errorMsg = null;
                        try {
                            // Reads the whole body into a string. An `IOException` from this read
                            // goes to the catch block below.
                            String resultData = response.body().string();
                            L.e(resultData);
                            JSONObject jsonObject = JSON.parseObject(resultData);
                            // A business code other than 200 makes the server's "message" field
                            // the error text shown at the end of the method.
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {



                                // A present "resultType" means feedback was already submitted. The
                                // confirm button and referrer panel are hidden and all three rows
                                // are disabled. Only the values 1, 2 and 3 update the icons; any
                                // other value leaves them as they were.
                                if(jsonObject.getInteger("resultType")!=null){    //已反馈过，不允许再选择
                                    tv_queding.setVisibility(View.GONE);
                                    ll_jieshao.setVisibility(View.GONE);
                                    ll_1.setEnabled(false);
                                    ll_1.setClickable(false);
                                    ll_2.setEnabled(false);
                                    ll_2.setClickable(false);
                                    ll_3.setEnabled(false);
                                    ll_3.setClickable(false);
                                    if(1 == jsonObject.getInteger("resultType")){
                                        iv_1.setImageResource(R.mipmap.icon_hui_xz);
                                        iv_2.setImageResource(R.mipmap.icon_hui_wxz);
                                        iv_3.setImageResource(R.mipmap.icon_hui_wxz);

                                    }else if (2 == jsonObject.getInteger("resultType")){
                                        iv_2.setImageResource(R.mipmap.icon_hui_xz);
                                        iv_1.setImageResource(R.mipmap.icon_hui_wxz);
                                        iv_3.setImageResource(R.mipmap.icon_hui_wxz);
                                    }else if (3 == jsonObject.getInteger("resultType")){
                                        iv_3.setImageResource(R.mipmap.icon_hui_xz);
                                        iv_2.setImageResource(R.mipmap.icon_hui_wxz);
                                        iv_1.setImageResource(R.mipmap.icon_hui_wxz);
                                    }
                                }


                                // "chanceDetail" may be missing. In that case the title and tag
                                // list are left empty.
                                JSONObject chance = jsonObject.getJSONObject("chanceDetail");
                                if(chance !=null) {
                                    // `optType` 1 and 2 each choose a different icon in front of
                                    // the title. Any other value leaves `tv_title` unchanged.
                                    if (1 == chance.getIntValue("optType")) {
                                        // Two spaces are added in front of the title, and the
                                        // image span covers only index 0. For example, title "AB"
                                        // becomes "  AB": the icon replaces the first space and
                                        // the second space separates it from the text.
                                        SpannableString spannableString = new SpannableString("  " + chance.getString("title"));
                                        Drawable img = getResources().getDrawable(R.mipmap.icon_busi_yy);
                                        // Bounds must be set for the span to draw the drawable.
                                        // Here it is sized to its minimum width and height.
                                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                                        spannableString.setSpan(new MyImageSpan(img), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_title.setText(spannableString);

                                    } else if (2 == chance.getIntValue("optType")) {
                                        SpannableString spannableString = new SpannableString("  " + chance.getString("title"));
                                        Drawable img = getResources().getDrawable(R.mipmap.icon_busi_yz);
                                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                                        spannableString.setSpan(new MyImageSpan(img), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_title.setText(spannableString);
                                    }

                                    // Tags are built in this order: entries of "chances", then
                                    // "industryName", then "cityName". "chances" arrives as a JSON
                                    // string. For example, chances "[\"a\",\"b\"]" with industry
                                    // "c" and an empty city gives the list [a, b, c].
                                    List<String> taglist = new ArrayList<>();
                                    List<String> chances =   JSON.parseObject(chance.getString("chances"), new TypeReference<List<String>>() {});
                                    if (chances != null && chances.size() > 0) {
                                        taglist.addAll(chances);
                                    }
                                    if(StringUtils.isNotEmpty(chance.getString("industryName"))){
                                        taglist.add(chance.getString("industryName"));
                                    }
                                    if(StringUtils.isNotEmpty(chance.getString("cityName"))){
                                        taglist.add(chance.getString("cityName"));
                                    }
                                    // Each tag is inflated from `tv_chance` with attachToRoot set
                                    // to false, so that `TagFlowLayout` adds the view itself.
                                    id_flowlayout.setAdapter(new TagAdapter<String>(taglist) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String s) {
                                            TextView tv = (TextView) LayoutInflater.from(BusiCommitAty.this).inflate(R.layout.tv_chance, id_flowlayout, false);
                                            tv.setText(s);
                                            return tv;
                                        }
                                    });

                                }


                                // Fills the other party's card and saves the user id for the
                                // avatar click.
                                JSONObject userDetail = jsonObject.getJSONObject("userDetail");
                                GlideUtils.intoHead(userDetail.getString("headImgUrl"),iv_head); //头像
                                tv_nickname.setText(userDetail.getString("nickname"));   //昵称
                                userId = userDetail.getString("id");   //获取用户的id
                                tv_titleremark.setText(userDetail.getString("titleRemark"));   //备注
                                // `getIntValue` returns 0 when the key is missing, so a missing
                                // tempType is handled the same way as 0. The values 0, 2 and 1
                                // each show their own badge, and any other value hides the badge.
                                if (userDetail.getIntValue("tempType") ==0){  //SVIP
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_svip);
                                }else if(2 == userDetail.getIntValue("tempType")){//NVIP
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_nvip);
                                }else if(1 == userDetail.getIntValue("tempType")){//VIP
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_vip);
                                }else {
                                    iv_vip.setVisibility(View.GONE);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        // A toast is shown only if one of the two failure paths above set
                        // `errorMsg`.
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(BusiCommitAty.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        LoadingActivityDialog.closeLoadDialog();
                        UIHelper.showToast(BusiCommitAty.this, "无法连接服务器,请检查网络连接!");

                    }
                });
    }



    //确定操作
    private void feedbackResult() {

        // Submit parameters. Unlike the detail request, no opportunity id is sent; `orderId` and
        // `resultType` identify the feedback.
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", orderId);
        map.put("resultType", resultType+"");
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");   //不在日志中输出token
        L.e("Map", logMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .feedbackResult(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The body checks and parsing below follow the same rules as the detail
                        // request.
                        LoadingActivityDialog.closeLoadDialog();
                        L.e(response.code() + "zzzz");
                        if (response.body() == null) {
                            UIHelper.showToast(BusiCommitAty.this, "加载失败，请重试");
                            return;
                        }
                        String errorMsg = null;
                        try {
                            String resultData = response.body().string();
                            L.e(resultData);
                            JSONObject jsonObject = JSON.parseObject(resultData);
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                // On success with a referrer, the text currently shown in
                                // `tv_jieshao` is sent as the message. That text is whichever
                                // option message was chosen last.
                                if(StringUtils.isNotEmpty(nickname)){ //反馈完成后自动给介绍人一条消息
                                    UIHelper.showToast("反馈成功");
                                    // The message is built from the displayed text, so it includes
                                    // the line break in the option 3 message.
                                    TextMessage myTextMessage = TextMessage.obtain(tv_jieshao.getText().toString()); //文本消息
                                    Message myMessage = Message.obtain(rongUserId, Conversation.ConversationType.PRIVATE, myTextMessage);  //id 为目标id
                                    // The last three arguments are null, so no send result comes
                                    // back here. The chat opens and this screen closes without
                                    // waiting for the send to finish.
                                    RongIM.getInstance().sendMessage(myMessage, null, null, null); // 发送

                                    // The chat is titled with the referrer's nickname. It is
                                    // opened before `finish()`, so pressing back in the chat does
                                    // not return to this screen.
                                    RongIM.getInstance().startPrivateChat(BusiCommitAty.this, rongUserId, nickname); //目标id  名称
                                    finish();
                                }else{
                                    // Without a referrer there is no message to send, so a
                                    // successful submit just confirms and closes the screen.
                                    UIHelper.showToast("反馈成功");
                                    finish();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(BusiCommitAty.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // Network failure leaves the screen open with the current selection, so
                        // the user can tap confirm again.
                        LoadingActivityDialog.closeLoadDialog();
                        UIHelper.showToast(BusiCommitAty.this, "无法连接服务器,请检查网络连接!");

                    }
                });
    }

}
