/*
 * Shows the signed-in user's invited friends who have paid, grouped under date headers, and lets
 * the user share a summary card. onCreateView inflates and binds the layout once, attaches an
 * InviteBaseAdapter over list1, marks the view as prepared and calls lazyLoad. lazyLoad starts
 * getList at most once per instance, and only when the isVisible flag inherited from BaseFragment
 * is set. getList posts the stored token and user id to invitePay, flattens each date record into
 * a header row followed by one row per invited user, and keeps the returned count in num. The
 * share dialog shows num and snapshots ll_pic through loadBitmapFromView for WeChat sharing via
 * ShareAction.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.InviteBaseAdapter;
import com.alrovan.swplus.bean.InviteInfo;
import com.alrovan.swplus.bean.InviteInfoBase;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*邀请付费列表*/
public class MyinviteBaseFg2 extends BaseFragment {
    /**
     * Cached root view: it is inflated and bound only while null, so a recreated view hierarchy
     * reuses the same bound views.
     */
    private View mFragmentView;
    @BindView(R.id.listview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * list keeps the raw per-date records from the last non-empty response; list1 is the adapter's
     * backing list, cleared and refilled in place because the adapter holds this same instance.
     */
    List<InviteInfo> list=new ArrayList<>();
    List<InviteInfoBase> list1=new ArrayList<>();
    /**
     * Becomes true once views are bound in onCreateView; lazyLoad refuses to fetch before then.
     */
    private boolean isPrepared;//标志位，标志已经初始化完成
    /**
     * Set before the request is sent, so a later lazyLoad call never fetches again, even after a
     * failed request.
     */
    private boolean mHasLoadedOnce;

    Activity activity;

    InviteBaseAdapter adapter;

    /**
     * The tag goes into the arguments under "fragment_index"; nothing in this class reads it back.
     */
    public static MyinviteBaseFg2 newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", tag);
        MyinviteBaseFg2 fragment = new MyinviteBaseFg2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {    // 当Fragment与Activity发生关联时调用
        super.onAttach(context);
        // Requires the host context to be an Activity; the reference feeds the adapter, toasts,
        // the dialog and sharing, and onDetach sets it to null.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.my_invite1fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // A new adapter is built on every onCreateView even though the view is reused; because it
        // wraps the same list1, rows loaded earlier appear again without a new request.
        adapter=new InviteBaseAdapter(activity,list1,1);
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Setting the flag before lazyLoad lets an already visible fragment load immediately;
        // otherwise this call returns and loading waits for a later lazyLoad call.
        isPrepared=true;
        lazyLoad();

        return mFragmentView;
    }

    @Override
    public void onDetach() {    // 当Fragment与Activity解除关联时调用
        super.onDetach();
        activity = null;
    }

    @Override
    protected void lazyLoad() {

        // All three conditions must pass: views bound, fragment visible, and no earlier load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        //加载数据操作
        mHasLoadedOnce=true;
        getList();

    }

    /*获取列表数据--付费用户*/
    public void getList(){
        // Both values come from SharedPreferences; a missing value is sent as an empty string.
        Map<String,String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("id",SharedPreferencesUtils.getString("userId",""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).invitePay(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any shared loading dialog on both outcomes; this method does not open one
                // itself.
                LoadingDialog.closeLoadDialog();
                // With no body, list is cleared but list1 and the visible rows stay as they were.
                if (response.body() == null) {
                    list.clear();
                    return;
                }
                try {
                    // string() consumes the body, so it is read once here; a read failure reaches
                    // the IOException handler below.
                    String resultStr = response.body().string();
                    String errorMsg = "";
                    L.e(resultStr);
                    JSONObject obj = JSON.parseObject(resultStr);
                    // Only code 200 counts as success; any other code copies "message" into
                    // errorMsg, which is shown as a toast further down.
                    if (obj.getInteger("code")==200) {
                        JSONObject object = obj.getJSONObject("invitePay");
                        if (object !=null){
                            // A non-empty count updates both the header text and num; otherwise
                            // the text shows 0 while num keeps its previous value, initially "0".
                            if (StringUtils.isNotEmpty(object.getString("count"))){
                                tv_number.setText("您已成功注册邀请"+object.getString("count")+"位好友付费");
                                num=object.getString("count");
                            }else {
                                tv_number.setText("您已成功注册邀请0位好友付费");
                            }
                            // "records" holds a JSON array string that is parsed into InviteInfo
                            // objects, one per date.
                            if (StringUtils.isNotEmpty(object.getString("records"))){
                                List<InviteInfo> messageList = JSON.parseArray(object.getString("records"), InviteInfo.class);
                                if (messageList != null && !messageList.isEmpty()) {
                                    list.clear();
                                    list.addAll(messageList);

                                    list1.clear();
                                    // Flattening example: records A with two users and B with one
                                    // user give list1 = [A header, user, user, B header, user],
                                    // five rows; ITEM_TYPE 1 marks a header and 2 marks a user.
                                    for (int i=0;i<messageList.size();i++){
                                        InviteInfoBase infoBase1=new InviteInfoBase();
                                        infoBase1.setITEM_TYPE(1);//时间
                                        infoBase1.setDate(messageList.get(i).getDate());
                                        infoBase1.setDayCount(messageList.get(i).getDayCount());
                                        list1.add(infoBase1);

                                        // getInviteRegisterVo is read again on every pass, so each
                                        // record must carry a non-null user list.
                                        for (int j=0;j<messageList.get(i).getInviteRegisterVo().size();j++){
                                            InviteInfoBase infoBase=new InviteInfoBase();
                                            infoBase.setITEM_TYPE(2);//用户
                                            infoBase.setNickname(messageList.get(i).getInviteRegisterVo().get(j).getNickname());
                                            infoBase.setCodeType(messageList.get(i).getInviteRegisterVo().get(j).getCodeType());
                                            infoBase.setPhone(messageList.get(i).getInviteRegisterVo().get(j).getPhone());
                                            infoBase.setHeadImgUrl(messageList.get(i).getInviteRegisterVo().get(j).getHeadImgUrl());
                                            list1.add(infoBase);
                                        }

                                    }
                                    // The whole row list was replaced, so a full refresh is
                                    // signalled instead of per-item changes.
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // Each empty case hides the list and shows ll_empty; nothing
                                    // in this class switches them back.
                                    recyclerView.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        errorMsg = obj.getString("message");
                    }
                    // errorMsg can only be non-empty after a non-200 code, so successful responses
                    // show no toast.
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        UIHelper.showToast(activity, errorMsg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Network or conversion failure: only a connection toast is shown and the list is
                // left untouched.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Count text from the last response that carried a non-empty count; the share dialog shows it.
     */
    String num="0";
    /**
     * ButterKnife routes clicks on both ids here through the generated binding.
     */
    @OnClick({R.id.tv_yaoqing,R.id.btn_shai})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_yaoqing:
                // The invite text closes the host activity.
                activity.finish();
                break;
            case R.id.btn_shai:
                //弹出分享的窗口
                DialogFactory.showAllDialog(activity, R.layout.fx2_item,
                        R.style.CustomDialog, R.style.dialog_animation_scale, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                final ImageView iv_close=(ImageView)view.findViewById(R.id.iv_close);
                                RoundedImageView iv_touxiang=(RoundedImageView)view.findViewById(R.id.iv_touxiang);
                                RoundedImageView imageView=(RoundedImageView)view.findViewById(R.id.img);
                                TextView tv_num=view.findViewById(R.id.tv_num);
                                final LinearLayout ll_pic=view.findViewById(R.id.ll_pic);
                                tv_num.setText(num);
                                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

                                // The image is sized to the screen width minus 90 dp, with a
                                // width-to-height ratio of 2.48; if dip2px gives 270 px for 90 dp,
                                // a 1080 px wide display yields 810 by 326. The cast requires the
                                // image's parent to be a RelativeLayout.
                                RelativeLayout.LayoutParams linearlayout = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                linearlayout.width = wm.getDefaultDisplay().getWidth()-UIHelper.dip2px(activity,90);
                                linearlayout.height = (int) ((wm.getDefaultDisplay().getWidth()-UIHelper.dip2px(activity,90))/2.48);
                                imageView.setLayoutParams(linearlayout);

                                TextView tv_name=view.findViewById(R.id.tv_name);
                                GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""),iv_touxiang);
                                tv_name.setText(SharedPreferencesUtils.getString("nickname",""));

                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                ImageView iv_wx=(ImageView)view.findViewById(R.id.iv_wx);
                                ImageView iv_wxcircle=(ImageView)view.findViewById(R.id.iv_wxcircle);
                                iv_wx.setOnClickListener(new View.OnClickListener(){//微信分享
                                    @Override
                                    public void onClick(View view) {

                                        // ll_pic is captured at click time, so the bitmap contains
                                        // the count, avatar and name as currently drawn.
                                        Bitmap bmps = loadBitmapFromView(ll_pic);
                                        if (bmps!=null){
                                            final UMImage image = new UMImage(activity,bmps);
                                            new ShareAction(activity)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(image)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {
                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {
                                                            // The toast is posted through runOnUiThread so it is
                                                            // shown on the main thread whichever thread delivers
                                                            // the share result.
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

                                                    }).share();
                                        }

                                        // The dialog closes right after the share is started,
                                        // whether or not a bitmap was produced; share results
                                        // arrive later through the callback.
                                        dialog.dismiss();
                                    }
                                });
                                // Same flow as the WeChat button, but targets WEIXIN_CIRCLE.
                                iv_wxcircle.setOnClickListener(new View.OnClickListener() {//微信朋友圈分享
                                    @Override
                                    public void onClick(View view) {

                                        Bitmap bmps = loadBitmapFromView(ll_pic);
                                        if (bmps!=null){
                                            final UMImage image = new UMImage(activity,bmps);
                                            new ShareAction(activity)
                                                    .withMedia(image)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {
                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {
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
                                                    }).share();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
        }
    }

    //截图
    public Bitmap loadBitmapFromView(View view) {
        // A null view gives null, which both share buttons check before sharing.
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap takes the view's current laid-out size, so the view must already be measured;
        // Bitmap.createBitmap throws for a zero width or height. ARGB_4444 uses two bytes per
        // pixel.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by the negative scroll offset puts the scrolled content at the
        // bitmap's origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return screenshot;
    }

}
