/*
 * Shows another user's profile screen, identified by the id in the launching Intent. onCreate
 * makes the status bar translucent and records its height, then inflates and binds the layout.
 * After that, initDate reads id, moves the title bar below the status bar and calls getInfo.
 * getInfo fills in the name, the poster or name overlay and the friend button, and stores name,
 * isMyFriend and rongUserId. The click handler reads these later to open a chat, send a friend
 * request through addApply, or share a web card. Users whose stored tempType is not 0 are offered
 * an application screen instead.
 */
package com.alrovan.swplus.pipei;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.ApplyVipAty;
import com.alrovan.swplus.mine.UserHomePageActivity;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserDetail extends AppCompatActivity {
    @BindView(R.id.rl_title) RelativeLayout rl_title;
    /**
     * Status bar height in pixels, set in onCreate on KitKat and later. It stays 0 on older
     * versions, so no top margin is added.
     */
    public int barHeight = 0;
    @BindView(R.id.title) TextView tv_name;
    /**
     * Profile id from the launching Intent; it is sent to the server, the share link and the
     * detail page.
     */
    String id;
    /**
     * Display name chosen in getInfo; it stays empty until a reply provides cnname or nickname.
     */
    String name = "";
    @BindView(R.id.tv_name1) TextView tv_name1;
    @BindView(R.id.iv_pic) ImageView iv_pic;
    /**
     * 1 means the viewed user is already a friend. Any other value, including the default 0, is
     * treated as not a friend.
     */
    int isMyFriend = 0;
    /**
     * Chat id of the viewed user, filled by getInfo and needed to open a private chat.
     */
    String rongUserId = "";
    @BindView(R.id.tv_haoyou) TextView tv_haoyou;
    @BindView(R.id.iv_liao) ImageView iv_liao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and later, a private field of the internal DecorView class tints
                    // the status bar, so it is set to transparent by reflection. Any failure, such
                    // as the class or field being absent, is ignored and the flag below still
                    // applies.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为0
                } catch (Exception e) {
                }
            }

            // Lets content draw under the status bar, which is why the title bar later gets
            // barHeight as its top margin.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            // initDate uses this value, so this block must run before initDate.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            //开启状态栏控制
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            //状态栏透明度设为0
            tintManager.setStatusBarAlpha(0F);
        }
        ActivityCollector.addActivity(this,getClass());
        // setView must come before initDate, because initDate moves rl_title, which is only
        // assigned after binding.
        setView();
        initDate();
    }

    private void initDate() {
        // May be null if the launching Intent carries no "id" extra.
        id = getIntent().getStringExtra("id");
        L.e(id+"12323");
        // Pushes the title bar down by the status bar height so it sits below the translucent bar.
        UIHelper.setMargins(rl_title,0,barHeight,0,0);
        // Loads the profile once per creation; the friend button's behaviour depends on its
        // result.
        getInfo();
    }

    private void setView() {
        setContentView(R.layout.user_detail);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.back,R.id.ll_jiahaoyou,R.id.ll_share,R.id.ll_detail})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_detail:
                // Opens the full home page of the same user by passing the same id on.
                startActivity(new Intent(this,UserHomePageActivity.class).putExtra("id",id));
                break;
            // Only a stored tempType of exactly 0 may add friends. Any other value, or a missing
            // one (read as -1), gets a dialog offering to apply through ApplyVipAty.
            case R.id.ll_jiahaoyou:
                //加好友
                if(SharedPreferencesUtils.getInt("tempType",-1) != 0){
                    new Login2Dialog(this).builder().setNegText("关闭").setPosText("申请加入")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(UserDetail.this, ApplyVipAty.class));
                                }
                            }).show();
                }else{
                    // Already friends: open a private chat using the chat id and name loaded by
                    // getInfo, instead of sending a request.
                    if (1 == isMyFriend) {
                        RongIM.getInstance().startPrivateChat(this, rongUserId, name);
                        return;
                    }
                    // Otherwise an editable, prefilled request text is shown. The current user's
                    // stored nickname goes into it, or blank if none is stored.
                    EditDialog editDialog = new EditDialog(this);
                    editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") +",请求加您为好友(^ - ^)");
                    editDialog.show();
                    editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Read before dismissing so the edited text is captured.
                            String msg = editDialog.getText();
                            L.e(msg);
                            editDialog.dismiss();
                            // The loading dialog opened here is closed in addApply's callbacks.
                            LoadingDialog.getInstance(UserDetail.this).showLoadDialog("");
                            // The request targets the viewed user's id.
                            addApply(msg,id);
                        }
                    });
                    editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_share:
                // The share card's link and title use name and id as they are at click time.
                // Before getInfo answers, name is still empty.
                UMWeb web = new UMWeb("https://share.example/hls/www/hdStatic/page/memberShare.html?name="+name+"&userId="+id);
                web.setTitle(name);//标题
                web.setDescription("会员信息");
                // Only the two WEIXIN targets are offered. Of the callbacks, only a completed
                // share gives feedback.
                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // The toast is posted to the UI thread so it is shown from there,
                                // whichever thread reports the result.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelper.showToast(UserDetail.this,"分享成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the collector drops this screen.
        ActivityCollector.removeActivity(this);
    }
    private void getInfo(){
        Map<String,String> map = new HashMap<>();
        // Sends the token, the viewed id and the current user's id. The token and userId default
        // to empty strings if they are not in preferences.
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("id",id);
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // the token is left out of the log
        L.e("Map","id=" + map.get("id") + ", userId=" + map.get("userId"));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findUserDetailById(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any loading dialog first, so no return path below leaves one on screen.
                LoadingDialog.closeLoadDialog();
                if(response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(UserDetail.this,"请求失败,请重试!");
                    return;
                }
                String Str = "";
                try {
                    String value = response.body().string();
                    L.e(value);
                    JSONObject jsonObject = JSON.parseObject(value);
                    // code is read from the JSON body; reaching this point already required a
                    // non-null body.
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject jobj = jsonObject.getJSONObject("data");
                            // cnname is preferred, then nickname. If both are empty, name keeps
                            // its earlier value.
                            if (StringUtils.isNotEmpty(jobj.getString("cnname"))){
                                name = jobj.getString("cnname");
                            }else if (StringUtils.isNotEmpty(jobj.getString("nickname"))){
                                name = jobj.getString("nickname");
                            }
                            tv_name.setText(name);
                            // Only overwritten when present, so a reply without isMyFriend keeps
                            // the previous value.
                            if (jobj.getInteger("isMyFriend") != null) {
                                isMyFriend = jobj.getInteger("isMyFriend");
                            }
                            rongUserId = jobj.getString("rongUserId");

                            // The button text and icon switch between chat mode and add-friend
                            // mode to match what Onclick will do.
                            if (1 == isMyFriend) {
                                tv_haoyou.setText("聊一聊");
                                iv_liao.setImageResource(R.mipmap.icon_pinglun_copy);
                            }else{
                                tv_haoyou.setText("加好友");
                                iv_liao.setImageResource(R.mipmap.icon_jiahaoyou2);
                            }
                            // With a poster URL, Glide loads it into iv_pic. Without one, the name
                            // is placed over the default image instead.
                            if(StringUtils.isNotEmpty(jobj.getString("userPoster"))){
                                Glide.with(MainApplication.context)
                                        .load(jobj.getString("userPoster"))
                                        .apply(Contains.options4)
                                        .into(iv_pic);
                            }else{
                                // Display size in pixels, used to place the name overlay in
                                // proportion to the screen.
                                WindowManager wm1 = (WindowManager)getSystemService(WINDOW_SERVICE);
                                int width = wm1.getDefaultDisplay().getWidth();
                                int height = wm1.getDefaultDisplay().getHeight();

                                L.e(width+"----"+height);
                                // Offsets scale so that a 1080x1920 screen gets exactly 190 and
                                // 1360. On 720x1280, hright = 1280*1360/1920 = 906 and wright =
                                // 720*190/1080 = 126, since integer division truncates.
                                // Multiplying before dividing keeps precision.
                                int hright = height*1360/1920;
                                int wright = width*190/1080;
                                L.e(hright+"----"+wright);
                                // Names longer than four characters are cut to three plus "...". A
                                // five-character name shows its first three characters and the
                                // ellipsis; a four-character name shows in full.
                                if (name.length() > 4){
                                    tv_name1.setText(name.substring(0,3)+"...");
                                }else{
                                    tv_name1.setText(name);
                                }
                                // Positions the overlay at the scaled left and top offsets.
                                UIHelper.setMargins(tv_name1, wright, hright, 0, 0);

                            }

                            // Updates the chat library's cached name and avatar for this user, so
                            // a chat opened from here shows them. The avatar is null when
                            // headImgUrl is empty.
                            if(StringUtils.isNotEmpty(rongUserId)){
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(rongUserId
                                        , name,
                                        StringUtils.isNotEmpty(jobj.getString("headImgUrl"))?
                                        Uri.parse(jobj.getString("headImgUrl")):null));
                            }
                            break;
                        // A 401 code ends silently, with no toast.
                        case 401:
                            break;
                        default:
                            Str = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a failure to read the body lands here; a generic read-error toast
                    // follows.
                    Str = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(Str)){
                    UIHelper.showToast(UserDetail.this,Str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(UserDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Sends a friend request from the current user to replyId. The name parameter carries the
     * request text, which is stored as remark.
     */
    private void addApply(String name,String replyId){
        JSONObject jobj = new JSONObject();
        jobj.put("askUserId",SharedPreferencesUtils.getString("userId",""));
        jobj.put("replyUserId",replyId);
        jobj.put("remark",name);
        String json = jobj.toJSONString();
        // Posted as a JSON body, with the token passed as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApply(body,SharedPreferencesUtils.getString("token",""))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog opened in Onclick before anything else.
                        LoadingDialog.closeLoadDialog();
                        if(response.body() == null){
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(UserDetail.this,"请求失败,请重试!");
                            return;
                        }
                        String Str = "";
                        try {
                            String value = response.body().string();
                            L.e(value);
                            JSONObject jsonObject = JSON.parseObject(value);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // Success is confirmed here directly. Str stays empty, so no
                                    // second toast follows.
                                    UIHelper.showToast(UserDetail.this, "请求已发送！");
                                    break;
                                default:
                                    // Any other code shows the server's message.
                                    Str = jsonObject.getString("message");
                                    break;

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Str = "服务器返回数据失败!";
                        }
                        if(StringUtils.isNotEmpty(Str)){
                            UIHelper.showToast(UserDetail.this,Str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The loading dialog is closed on failure as well, so it does not stay
                        // open.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(UserDetail.this, "无法连接服务器,请检查网络连接!");

                    }
                });
    }
}
