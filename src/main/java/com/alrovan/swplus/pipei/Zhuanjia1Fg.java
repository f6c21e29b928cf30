/*
 * Displays one expert's profile card from a JSON string passed in the fragment arguments, and lets
 * the user like, collect, comment on, share, chat with or befriend that expert. newInstance stores
 * the JSON and a layout flag. onViewCreated draws the poster or places the name label, and
 * lazyLoad, called from onResume, fills the counters and toggle states once. Click handlers check
 * the stored token and the tempType setting, then call private helpers that post JSON through
 * RetrofitService. Those helpers update the shared views and fields (likeState, storeState, list)
 * only when the server replies with code 200.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ZhunDianping1Adapter;
import com.alrovan.swplus.bean.ZhuanpingBean;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ZhuanjiaActivity;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.mine.ApplyVipAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.varunest.sparkbutton.SparkButton;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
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
 * Built through newInstance, because onViewCreated reads both argument keys and would throw if the
 * fragment had no arguments Bundle.
 */
public class Zhuanjia1Fg extends BaseFragment {
    /**
     * Argument key under which the expert JSON string is stored; it is read into expertJson.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Argument key for the int layout flag; it is read into flag1.
     */
    private static final String FRAGMENT_Flag = "fragment_flag";
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.bg)
    ImageView bg;
    String name;
    Activity activity;
    /**
     * Raw expert JSON, parsed again in both onViewCreated and lazyLoad rather than kept as an
     * object.
     */
    String expertJson = "";
    /**
     * Layout flag from the arguments: 0 subtracts 45dp from the screen height before placing the
     * name label, and any other value uses the full height.
     */
    int flag1 = 0;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    @BindView(R.id.iv_liao)
    ImageView iv_liao;
    @BindView(R.id.tv_haoyou)
    TextView tv_haoyou;
    /**
     * Inflated root kept across onCreateView calls, so the layout is inflated and bound by
     * ButterKnife only once per fragment instance.
     */
    private View mFragmentView;
    /**
     * Set in onResume; it is one of the three conditions lazyLoad checks before filling the views.
     */
    private boolean isPrepared;
    /**
     * Created over the same list instance, so changes that getList and insertSelective make to
     * list appear after notifyDataSetChanged.
     */
    ZhunDianping1Adapter adapter;
    /**
     * Set on the first lazyLoad pass that gets past its guard, so counters and toggles are filled
     * only once even across later resumes.
     */
    private boolean mHasLoadedOnce;

    @BindView(R.id.zan_button)
    SparkButton zan_button;
    @BindView(R.id.collect_button)
    SparkButton collect_button;
    /**
     * Comment rows shared by the adapter and the network callbacks; getList clears and refills it,
     * and insertSelective adds to its front.
     */
    private List<ZhuanpingBean> list = new ArrayList<>();
    /**
     * Expert id from the JSON, set in lazyLoad; every request and the detail and share actions use
     * it, so they depend on lazyLoad having run.
     */
    String id;
    /**
     * Holds "1" when liked and "0" otherwise; set in lazyLoad and after each successful likeSet,
     * and read by the like click to choose the next status.
     */
    String likeState;
    /**
     * Same "1"/"0" scheme as likeState, for the collect toggle, updated by storeSet.
     */
    String storeState;
    /**
     * Taken from askPeopleCount in lazyLoad when that field is present; stays 0 otherwise.
     */
    int askCount = 0;

    /**
     * A value of 1 means the expert is already a friend, and the friend row then opens a chat
     * instead of a friend request.
     */
    int isMyFriend = 0;

    /**
     * Puts the JSON and flag in a Bundle so they survive when the system recreates the fragment
     * through its no-argument constructor.
     */
    public static Zhuanjia1Fg newInstance(String index,int flag) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        bundle.putInt(FRAGMENT_Flag, flag);
        Zhuanjia1Fg fragment = new Zhuanjia1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; activity serves as the context for
        // dialogs, toasts, Glide and intents throughout.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is returned as is, and ButterKnife is not bound again.
        if(mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.zhuanjia1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The adapter is rebuilt on every call but always wraps the same list field.
        adapter = new ZhunDianping1Adapter(activity, list);
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // expertJson must hold a JSON object string, because JSON.parseObject below works on it
        // directly.
        expertJson = getArguments().getString(FRAGMENT_INDEX);
        flag1 = getArguments().getInt(FRAGMENT_Flag);
        L.e(expertJson+"123");

        JSONObject object = JSON.parseObject(expertJson);
        // The display name prefers cnname and falls back to nickname; if both are empty, name
        // keeps whatever value it had before.
        if(StringUtils.isNotEmpty(object.getString("cnname"))){
            name = object.getString("cnname");
        }else if(StringUtils.isNotEmpty(object.getString("nickname"))){
            name = object.getString("nickname");
        }

        // When a poster URL exists, Glide loads it into bg and the name label keeps its layout
        // position; when it doesn't, the label is moved by computed margins.
        if(StringUtils.isNotEmpty(object.getString("userPoster"))) {
            Glide.with(activity).load(object.getString("userPoster")).apply(Contains.options4).into(bg);
        }else {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Screen size in pixels from the default display, the base for the proportional
            // margins below.
            int width = wm.getDefaultDisplay().getWidth()+0;
            int height = wm.getDefaultDisplay().getHeight()+0;
            L.e(width+"----"+height);
            int a = 0;
            int b = 0;
            // Offsets scale a 1080x1920 reference layout: top 1360/1920 of the height, left
            // 190/1080 of the width. On a 1080x1920 screen where dip2px returns 135, flag 0 gives
            // a = (1920-135)*1360/1920 = 1264 and b = 190; any other flag gives a = 1360.
            // Multiplying before dividing leaves integer truncation to the last step.
            if(flag1==0){
                a = (height - UIHelper.dip2px(activity,45))*1360/1920;
                b =width*190/1080;
            }else{
                a =height*1360/1920 ;
                b =width*190/1080;
            }
            L.e(a+"----"+b);

            // Names longer than four characters are cut to three characters plus an ellipsis, so
            // "ABCDE" becomes "ABC..."; a name of four characters is shown whole.
            if(name.length()>4){
                tv_name1.setText(name.substring(0,3)+"...");
            }else{
                tv_name1.setText(name);
            }
            UIHelper.setMargins(tv_name1,b,a,0,0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the view ready before calling lazyLoad, which still also waits for isVisible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * A single handler serves all seven action rows; each case chooses between a login prompt, a
     * membership prompt and the action itself.
     */
    @OnClick({R.id.ll_tiwen, R.id.ll_shoucang, R.id.ll_zan, R.id.ll_pinglun, R.id.ll_share, R.id.ll_detail,R.id.ll_jiahaoyou})
    public void Onclick(View view){
        switch (view.getId()){

            // Friend row: needs a non-empty token and tempType 0. Otherwise it shows a login
            // dialog, or a dialog that offers ApplyVipAty.
            case R.id.ll_jiahaoyou:
                if (StringUtils.isNotEmpty((String) SharedPreferencesUtils.getString("token", ""))) {
                    // tempType defaults to -1 when unset, so a user with no stored type gets the
                    // membership prompt.
                    if (!(SharedPreferencesUtils.getInt("tempType",-1)==0)) {
                        new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(activity, ApplyVipAty.class));
                            }
                        }).show();
                    }else {
                        // A friend goes straight to a RongIM private chat titled with name,
                        // addressed by the rongUserId set in lazyLoad.
                        if(1 == isMyFriend){
                            RongIM.getInstance().startPrivateChat(activity, rongUserId, name);
                        }else {
                            // A non-friend gets an editable request message, prefilled with the
                            // user's own stored nickname.
                            EditDialog editDialog = new EditDialog(activity);
                            editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)");

                            editDialog.show();
                            editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String str = editDialog.getText();
                                    L.e(str);
                                    editDialog.dismiss();
                                    // The loading dialog shown here is closed by addApply's
                                    // callbacks on every outcome.
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    addApply(str, id);
                                }
                            });
                            editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    editDialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();

                }
                break;
            // Detail row: the same login and tempType checks, then it logs an analytics event and
            // opens ZhuanjiaActivity with this expert's id.
            case R.id.ll_detail:
                if (StringUtils.isNotEmpty((String) SharedPreferencesUtils.getString("token", ""))) {
                    if (!(SharedPreferencesUtils.getInt("tempType",-1)==0)) {
                        new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(activity, ApplyVipAty.class));
                            }
                        }).show();
                    } else {
                        UIHelper.collectEventLog(activity, AnalyticsEvent.ExpertListClick,
                                AnalyticsEvent.ExpertListClickRemark, id);
                        startActivity(new Intent(activity, ZhuanjiaActivity.class).putExtra("id", id));
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();

                }
                break;
            // Sharing needs only a login. It builds a web link from name and id, then opens a
            // share panel limited to the two WEIXIN targets.
            case R.id.ll_share:
                if (StringUtils.isNotEmpty((String) SharedPreferencesUtils.getString("token", ""))) {
                    UMWeb web = new UMWeb("https://share.example/hls/www/hdStatic/page/expertShare.html?name=" + name+"&userId="+id);
                    web.setTitle(name);//标题
                    web.setDescription("专家信息");//描述

                    new ShareAction(activity).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // The success toast is posted to the UI thread from the share
                                    // callback; start, error and cancel do nothing.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIHelper.showToast(activity,"分享成功");
                                        }
                                    });
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).open();
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            // The comment row checks only tempType, not the token; for a member it loads the
            // comments, and the dialog opens when they arrive.
            case R.id.ll_pinglun:
                if (!(SharedPreferencesUtils.getInt("tempType",-1)==0)) {
                    new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, ApplyVipAty.class));
                        }
                    }).show();
                } else {
                    getList();
                }
                break;
            // Like is a toggle: a current "1" sends "0", anything else sends "1". The icon,
            // counter and likeState change only after likeSet succeeds, so a second tap before the
            // reply sends the same status again.
            case R.id.ll_zan:
                if (StringUtils.isNotEmpty((String) SharedPreferencesUtils.getString("token", ""))) {
                    if ("1".equals(likeState)) {
                        likeSet(id, "0");
                    } else {
                        likeSet(id, "1");
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            // Collect toggles storeState the same way, through storeSet.
            case R.id.ll_shoucang:
                if (StringUtils.isNotEmpty((String) SharedPreferencesUtils.getString("token", ""))) {
                    if ("1".equals(storeState)) {
                        storeSet(id, "0");
                    } else {
                        storeSet(id, "1");
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            // Ask row: like the comment row it checks tempType without the token, then opens the
            // same ZhuanjiaActivity as the detail row.
            case R.id.ll_tiwen:
                if (!(SharedPreferencesUtils.getInt("tempType",-1)==0)) {
                    new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, ApplyVipAty.class));
                        }
                    }).show();
                } else {
                    UIHelper.collectEventLog(activity, AnalyticsEvent.ExpertListClick,
                            AnalyticsEvent.ExpertListClickRemark, id);
                    startActivity(new Intent(activity, ZhuanjiaActivity.class).putExtra("id", id));
                }
                break;
        }
    }

    /**
     * Fills the counters and toggle states from expertJson. It runs only when isPrepared and the
     * base class's isVisible are both true and it has not run before.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // The flag is set before the fill, so every later call returns at the guard.
        mHasLoadedOnce = true;

        //填充各控件的数据
        JSONObject object = JSON.parseObject(expertJson);
        id = object.getString("id");

        // Here name comes from nickname only and replaces the cnname choice made in onViewCreated;
        // the share link and chat title use this value afterwards.
        name = object.getString("nickname");

        // Each optional number is null-checked first, because assigning a null Integer to an int
        // field would throw on unboxing.
        if(object.getInteger("isMyFriend")!=null){
            isMyFriend = object.getInteger("isMyFriend");
        }

        // Friend state sets the label and icon of the friend row; the click handler reads
        // isMyFriend again when tapped.
        if(1 == isMyFriend){
            tv_haoyou.setText("聊一聊");
            iv_liao.setImageResource(R.mipmap.icon_pinglun_copy);
        }else {
            tv_haoyou.setText("加好友");
            iv_liao.setImageResource(R.mipmap.icon_jiahaoyou2);

        }
        rongUserId = object.getString("rongUserId");

        // Counters default to "0" when absent, so the later Integer.parseInt of this text in
        // likeSet and storeSet has a number to parse.
        if(object.getInteger("likecount")!=null){
            tv_zan.setText(object.getInteger("likecount")+"");
        }else{
            tv_zan.setText("0");
        }

        if(object.getInteger("cellectcount")!=null){
            tv_shoucang.setText(object.getInteger("cellectcount")+"");
        }else{
            tv_shoucang.setText("0");
        }
        // Only an exact "1" counts as liked; an empty or missing value, or any other value, shows
        // the unliked icon and sets "0".
        if(StringUtils.isNotEmpty(object.getString("likeState"))){
            if("1".equals(object.getString("likeState"))){
                iv_zan.setImageResource(R.mipmap.icon_dianzan_weicopy);
                likeState = "1";
            }else{
                iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
                likeState = "0";
            }
        }else{
            iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
            likeState = "0";
        }
        // Collect state follows the same "1"-only rule as likeState.
        if(StringUtils.isNotEmpty(object.getString("storeState"))){
            if("1".equals(object.getString("storeState"))){
                iv_shoucang.setImageResource(R.mipmap.icon_shoucang_weicopy);
                storeState = "1";
            }else{
                iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
                storeState = "0";
            }
        }else{
            iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
            storeState = "0";
        }
        // Comment count from the server; insertSelective later replaces it with the size of the
        // loaded list.
        if(object.getInteger("commentcount")!=null){
            tv_pinglun.setText(""+object.getInteger("commentcount"));
        }else{
            tv_pinglun.setText("0");
        }
        if(object.getInteger("askPeopleCount")!=null){
            askCount = object.getInteger("askPeopleCount");
        }
    }

    /**
     * Sends a friend request with the stored userId as askUserId, the expert id as replyUserId and
     * str as the remark. The token goes to the request alongside the JSON body.
     */
    private void addApply(final String str,String id) {
        JSONObject json = new JSONObject();
        json.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        json.put("replyUserId", id);
        json.put("remark", str);
        final String jsonString = json.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        HttpUtil.getInstance().createReq(RetrofitService.class).addApply(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog opened by the friend row before any branch
                        // runs, so it is gone on success and failure alike.
                        LoadingDialog.closeLoadDialog();

                        // Retrofit gives a null body for a non-2xx HTTP status; that case ends
                        // with a retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }

                        String error = "";

                        // The server reports its own result in code: 200 shows a sent toast, any
                        // other value shows the server's message, and a body read failure sets a
                        // fixed error text.
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject object = JSON.parseObject(res);
                            int code = object.getInteger("code");
                            if (200 != code) {
                                error = object.getString("message");
                            } else {
                                UIHelper.showToast(activity, "请求已发送！");
                            }
                        } catch (IOException e) {
                            error = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        // One toast for whichever error was set above; the success case has
                        // already shown its own.
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(activity, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Loads this expert's comments and, on success, opens a bottom dialog that lists them and lets
     * the user add one. It asks for page 1 with length 99000, so the list comes back in one page.
     */
    public void getList(){

        Map<String,String> params = new HashMap<>();

        params.put("length", "99000");
        params.put("page", "1");
        params.put("expertId", id+"");

        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));

        L.e(params.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findExpertComment(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A null body ends silently, with no toast, so the tap has no visible effect.
                if (response.body() == null) {
                    return;
                }

                String error = "";

                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    if (200 != code) {
                        error = object.getString("message");
                    } else {
                        List<ZhuanpingBean> list1 = JSON.parseArray(object.getString("data"),ZhuanpingBean.class);
                        // Empty or missing data still clears list, so comments from an earlier
                        // load are not shown again.
                        if(list1!=null&&!list1.isEmpty()){
                            list.clear();
                            list.addAll(list1);
                        }else {
                            list.clear();
                        }

                        // Builds the comment dialog from pinglun_item at the bottom of the screen;
                        // a new dialog is created on every successful load.
                        DialogFactory.showAllDialog(activity, R.layout.pinglun_item, R.style.CustomDialog, 0, Gravity.BOTTOM, (float) 0.7, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View contentView, final Dialog dialog) {
                                ImageView iv_close = contentView.findViewById(R.id.iv_close);
                                ListView lv = contentView.findViewById(R.id.listview);
                                final TextView tv_num = contentView.findViewById(R.id.tv_num);
                                final EditText et_content = contentView.findViewById(R.id.et_content);
                                TextView send = contentView.findViewById(R.id.tv_send);
                                // The shared adapter is attached here, so rows that
                                // insertSelective adds appear in this open dialog.
                                lv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                tv_num.setText(list.size()+"条评论");
                                send.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Blank input stops with a toast; otherwise the text goes
                                        // to insertSelective together with the field and counter
                                        // it updates.
                                        if(!StringUtils.isNotEmpty(et_content.getText().toString())){
                                            UIHelper.showToast(activity,"请输入评论内容");
                                            return;
                                        }else{
                                            insertSelective(et_content.getText().toString(),et_content,tv_num);
                                        }
                                    }
                                });
                                // Tapping view1 or the close icon dismisses the dialog.
                                contentView.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * RongIM user id read in lazyLoad; it stays empty until then.
     */
    String rongUserId = "";

    /**
     * Posts a new comment for this expert. On code 200 it builds a local ZhuanpingBean from the
     * returned commentId and the stored nickname and avatar, puts it at the top of list, and
     * refreshes both comment counters.
     */
    private void insertSelective(String content , final EditText et_content, final TextView tv_num1) {

        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("expertId", id);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        String jsonString = json.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);



        HttpUtil.getInstance().createReq(RetrofitService.class).addExpertComment(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }

                        String error = "";

                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject object = JSON.parseObject(res);
                            int code = object.getInteger("code");
                            if (200 == code) {
                                ZhuanpingBean bean  = new ZhuanpingBean();
                                bean.setId(object.getInteger("commentId"));
                                bean.setNickname(SharedPreferencesUtils.getString("nickname", ""));
                                bean.setCreateDateLabel("刚刚");
                                bean.setHeadImgUrl(SharedPreferencesUtils.getString("headImgUrl", ""));
                                // The content is read back from et_content, which is cleared only
                                // at the end of this branch, so it matches the sent text unless
                                // the field was edited while waiting.
                                bean.setContent(et_content.getText().toString());
                                bean.setLikecount(0);
                                bean.setLikeState(0);

                                // Inserting at index 0 shows the new comment first. Both tv_num1
                                // and tv_pinglun then take list.size(), so 5 loaded comments
                                // become 6.
                                list.add(0,bean);
                                adapter.notifyDataSetChanged();
                                tv_num1.setText(list.size()+"条评论");
                                tv_pinglun.setText(list.size()+"");
                                UIHelper.displaykeyboard(activity,et_content);
                                UIHelper.showToast(activity, "评论成功");

                                et_content.setText("");
                            } else {
                                error = object.getString("message");
                            }
                        } catch (IOException e) {
                            error = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(activity, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends the like status for expertId, "1" to like and "0" to unlike; the icon, counter and
     * likeState change only after code 200.
     */
    private void likeSet(String expertId,final String status) {

        JSONObject json = new JSONObject();
        json.put("expertId",expertId );
        json.put("status", status);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        String jsonString = json.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);



        HttpUtil.getInstance().createReq(RetrofitService.class).likeSet(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }

                        String error = "";

                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject object = JSON.parseObject(res);
                            int code = object.getInteger("code");
                            if (200 != code) {
                                error = object.getString("message");
                            } else {
                                if("1".equals(status)){
                                    iv_zan.setImageResource(R.mipmap.icon_dianzan_weicopy);
                                    // The expression runs left to right: the parsed int plus 1 is
                                    // summed first and then turned into text, so "12" becomes
                                    // "13", not "121".
                                    tv_zan.setText(Integer.parseInt(tv_zan.getText().toString())+1+"");
                                    likeState = "1";
                                                // The SparkButton is shown and clicked to play its
                                                // animation, then hidden 800 ms later by a Handler
                                                // on the current thread's looper.
                                                zan_button.setVisibility(View.VISIBLE);
                                                zan_button.performClick();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        zan_button.setVisibility(View.GONE);
                                                    }
                                                },800);
                                }else {
                                    iv_zan.setImageResource(R.mipmap.icon_dianzan_weidianji);
                                    // Unliking lowers the shown counter by one, so "13" becomes
                                    // "12".
                                    tv_zan.setText(Integer.parseInt(tv_zan.getText().toString())-1+"");
                                    likeState = "0";

                                }
                            }
                        } catch (IOException e) {
                            error = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(activity, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Same flow as likeSet, for collecting: objectId is the expert id, storetype is always "1",
     * and status "1" collects while "0" removes.
     */
    private void storeSet(String objectId,final String status) {

        JSONObject json = new JSONObject();
        json.put("objectId",objectId );
        json.put("status", status);
        json.put("storetype", "1");
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        String jsonString = json.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);



        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }

                        String error = "";

                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject object = JSON.parseObject(res);
                            int code = object.getInteger("code");
                            if (200 != code) {
                                error = object.getString("message");
                            } else {
                                if("1".equals(status)){
                                    iv_shoucang.setImageResource(R.mipmap.icon_shoucang_weicopy);
                                    // The counter moves by one from its shown text, as in likeSet.
                                    tv_shoucang.setText(Integer.parseInt(tv_shoucang.getText().toString())+1+"");
                                    storeState = "1";

                                    // The same brief SparkButton animation as on the like path.
                                    collect_button.setVisibility(View.VISIBLE);
                                                collect_button.performClick();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        collect_button.setVisibility(View.GONE);
                                                    }
                                                },800);



                                }else {
                                    iv_shoucang.setImageResource(R.mipmap.icon_shoucang2);
                                    // Removing the collect lowers the shown count by one.
                                    tv_shoucang.setText(Integer.parseInt(tv_shoucang.getText().toString())-1+"");
                                    storeState = "0";
                                }
                            }
                        } catch (IOException e) {
                            error = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(activity, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
