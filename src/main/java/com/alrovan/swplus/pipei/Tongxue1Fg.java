/*
 * Shows one user's card built from a JSON string in its arguments, with actions to share it, open
 * the user's home page, and either chat or send a friend request. onViewCreated parses the JSON
 * for the nickname and the background image. lazyLoad runs from onResume once the view is ready
 * and visible, parses the JSON again for id, friend flag and chat id, and sets the action label.
 * Onclick relies on those fields, and the friend request goes through an edit dialog into
 * addApply, which posts to the server and reports the result by toast.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tongxue1Fg extends BaseFragment {
    /**
     * Argument key under which newInstance stores the user JSON that onViewCreated reads.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private View mFragmentView;
    /**
     * Set by the first lazyLoad, so its parsing and label setup run once per instance.
     */
    private boolean mHasLoadedOnce;// 是否已经加载过一次
    private boolean isPrepared;

    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_haoyou)
    TextView tv_haoyou;
    @BindView(R.id.iv_liao)
    ImageView iv_liao;
    @BindView(R.id.bg)
    ImageView bg;

    public Tongxue1Fg() {
        // Required empty public constructor
    }

    String userJson = "";
    String name = "";
    Activity activity;

    /**
     * The index argument is the user JSON string, which must be a JSON object because it is parsed
     * without checks.
     */
    public static Tongxue1Fg newInstance(String index) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        Tongxue1Fg fragment = new Tongxue1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so later calls return the same view and binding happens
        // only on the first inflate.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.tongxue1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userJson = getArguments().getString(FRAGMENT_INDEX);
        L.e(userJson + "123");

        JSONObject jsonObject = JSON.parseObject(userJson);
        name = jsonObject.getString("nickname");

        // With a poster URL the image is loaded into bg; without one the default background stays
        // and the name label is placed according to screen size.
        if (StringUtils.isNotEmpty(jsonObject.getString("userPoster"))) {
            Glide.with(activity).load(jsonObject.getString("userPoster")).apply(Contains.options4).into(bg);
        } else {

            WindowManager wm = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            L.e(width + "----" + height);
            // position the name on the default background, scaled to the screen size
            int h = (height - UIHelper.dip2px(activity, 45)) * 1330 / 1920;
            int y = width * 189 / 1080;

            L.e(h + "----" + y);
            // Names longer than four characters are cut to three plus "...", so a five-character
            // name shows its first three; names of four or fewer show in full.
            if (name.length() > 4) {
                tv_name1.setText(name.substring(0, 3) + "...");
            } else {
                tv_name1.setText(name);

            }
            UIHelper.setMargins(tv_name1, y, h, 0, 0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the view as prepared before lazyLoad, so the first resume while visible loads the
        // data.
        isPrepared = true;
        lazyLoad();
    }


    /**
     * 1 means already a friend; any other value, including the default 0 when the key is missing,
     * leads to the friend request path.
     */
    int isMyFriend = 0;
    String rongUserId = "";


    @OnClick({R.id.ll_jiahaoyou, R.id.ll_detail, R.id.ll_share})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                // The link carries the name and the id set by lazyLoad, and the two WEIXIN targets
                // are the only ones offered.
                UMWeb web = new UMWeb("https://share.example/hls/www/hdStatic/page/memberShare.html?name=" + name+"&userId="+id);
                web.setTitle(name);//标题
                web.setDescription("会员信息");//描述
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // The toast goes through runOnUiThread so it runs on the main
                                // thread whichever thread reports the result.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelper.showToast(activity, "分享成功");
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
            case R.id.ll_detail:
                startActivity(new Intent(activity, UserHomePageActivity.class).putExtra("id", id));
                break;
            case R.id.ll_jiahaoyou:
                // Friends go straight to a private chat keyed by rongUserId; anyone else gets an
                // editable greeting built from the viewer's stored nickname.
                if (1 == isMyFriend) {
                    //进入聊天
                    RongIM.getInstance().startPrivateChat(activity, rongUserId, name);
                } else {
                    //加好友
                    EditDialog editDialog = new EditDialog(activity);
                    editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)");
                    editDialog.show();
                    editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The edited text becomes the request's remark, and every callback
                            // branch in addApply closes the loading dialog shown here.
                            String str = editDialog.getText();
                            L.e(str);
                            editDialog.dismiss();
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
                break;
        }
    }

    String id;

    @Override
    protected void lazyLoad() {
        // Returns at once unless the view is prepared, the inherited isVisible flag is true and
        // nothing has been loaded yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce)
            return;

        mHasLoadedOnce = true;

        JSONObject jsonObject = JSON.parseObject(userJson);
        id = jsonObject.getString("id");
        // getInteger gives null for a missing key, and unboxing null into the int field would
        // throw.
        if (jsonObject.getInteger("isMyFriend") != null) {
            isMyFriend = jsonObject.getInteger("isMyFriend");
        }
        rongUserId = jsonObject.getString("rongUserId");

        // The label and icon follow the flag read above, which also decides the ll_jiahaoyou
        // branch in Onclick.
        if (1 == isMyFriend) {
            tv_haoyou.setText("聊一聊");
            iv_liao.setImageResource(R.mipmap.icon_pinglun_copy);
        } else {
            tv_haoyou.setText("加好友");
            iv_liao.setImageResource(R.mipmap.icon_jiahaoyou2);
        }
    }


    //申请加好友
    private void addApply(String remark, String replyUserId) {
        JSONObject jsonObject = new JSONObject();
        // The sender is the stored userId; the body goes out as UTF-8 JSON together with the
        // stored token.
        jsonObject.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("replyUserId", replyUserId);
        jsonObject.put("remark", remark);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApply(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String result = "";
                        String retMsg = "";
                        // A non-200 code shows the server's message and 200 shows a sent notice. A
                        // failed body read or an empty body shows a fixed error, so each response
                        // gives exactly one toast.
                        if (response.body() != null) {
                            try {
                                result = response.body().string();
                                L.e(result);
                                JSONObject data = JSON.parseObject(result);
                                int code = data.getInteger("code");
                                if (code != 200) {
                                    retMsg = data.getString("message");
                                } else {
                                    UIHelper.showToast(activity, "请求已发送！");
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                retMsg = "服务器返回数据失败!";
                            }
                        } else {
                            LoadingDialog.closeLoadDialog();
                            retMsg = "请求失败,请重试!";
                        }

                        if (StringUtils.isNotEmpty(retMsg)) {
                            UIHelper.showToast(activity, retMsg);
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure also closes the loading dialog before the connection
                        // error is shown.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

                    }
                });


    }
}
