/*
 * Loads and shows a list of invite records and a count, and offers a share card for that count.
 * Once the fragment's views exist and it is visible, it posts the stored token and user id to the
 * invitePay service. It writes the returned count into tv_number and num, and loads the returned
 * records into the list behind InviteAdapter, or shows the ll_empty panel when there are none. The
 * btn_shai handler opens a dialog with num, the saved avatar and the nickname. That dialog renders
 * its ll_pic section into a bitmap and shares it through Umeng to WeChat or WeChat Moments. The
 * tv_yaoqing handler closes the host activity.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.alrovan.swplus.adapter.InviteAdapter;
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

public class MyinviteFg2 extends BaseFragment {

    /**
     * Host activity, taken in onAttach and cleared in onDetach; the network callbacks and the
     * dialog code use it for toasts, the dialog and the share action.
     */
    Activity activity;
    /**
     * Rows handed to InviteAdapter; getList refills it in place with clear and addAll, then calls
     * notifyDataSetChanged so the ListView redraws.
     */
    List<InviteInfo> list = new ArrayList<>();
    InviteAdapter adapter;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Count text from the last successful response, later shown in the share dialog; it stays "0"
     * when no response has carried a count.
     */
    String num = "0";
    private View mFragmentView;
    private boolean isPrepared; //标志位初始化完成：onCreateView中初始化完成
    private boolean mHasLoadedOnce; // 防止重复加载数据

    /**
     * Factory that stores fragmentIndex in the argument bundle under "fragment_index", so the
     * value survives fragment re-creation.
     */
    public static MyinviteFg2 newInstance(String fragmentIndex) {

        MyinviteFg2 newFragment = new MyinviteFg2();

        Bundle args = new Bundle();
        args.putString("fragment_index", fragmentIndex);
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity context; any other Context type
        // throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mFragmentView, so inflation and ButterKnife binding happen
        // only the first time, and a later call returns the same view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.my_invitefg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is built on every call over the same list, so rows already loaded still
        // show after the view is re-created.
        adapter = new InviteAdapter(activity, list, "1");
        listView.setAdapter(adapter);
        // Marks the views as ready before lazyLoad checks the flag, so a load can start right here
        // if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once: the views must be bound, isVisible must be true, and no earlier load
        // may have happened; the first lazyLoad call that finds all three conditions met triggers
        // getList.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request is sent, so a failed or empty request is not retried by later
        // lazyLoad calls.
        mHasLoadedOnce = true;
        getList();
    }

    /**
     * 获取邀请付费列表
     */
    public void getList() {
        // Request parameters come from SharedPreferences; a missing token or user id is sent as an
        // empty string.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).invitePay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Closes any loading dialog before the result is handled; onFailure does the same.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses; the list is then emptied and
                // the adapter refreshed, with no toast.
                if (response.body() == null) {
                    //没数据
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Holds an error text that is toasted at the end only when non-empty, so a
                // successful parse shows nothing.
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject obj = JSON.parseObject(result);
                    // Any code other than 200 takes the server's message field as the toast text
                    // and leaves the list and the count unchanged.
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        msg = obj.getString("message");
                    } else {
                        JSONObject object = obj.getJSONObject("invitePay");
                        if (object != null) {

                            // A non-empty count such as "3" is put into the sentence in tv_number
                            // and saved to num; an empty or missing count shows 0 and leaves num
                            // as it was.
                            if (StringUtils.isNotEmpty(object.getString("count")))
                            {
                                tv_number.setText("您已成功注册邀请"+object.getString("count")+"位好友付费");
                                num = object.getString("count");
                            }else {
                                tv_number.setText("您已成功注册邀请"+0+"位好友付费");
                            }

                            // records is a JSON array string of InviteInfo objects; a missing
                            // value, an empty string or an empty array all lead to the empty-state
                            // panel.
                            if (StringUtils.isNotEmpty(object.getString("records"))) {
                                List<InviteInfo> list_ = JSON.parseArray(object.getString("records"), InviteInfo.class);
                                if (list_ != null && !list_.isEmpty()) {
                                    // Replaces the shown rows rather than appending to them, so
                                    // the list holds only the latest response.
                                    list.clear();
                                    list.addAll(list_);
                                    adapter.notifyDataSetChanged();
                                    // Flattens the records into typed rows. Each InviteInfo gives
                                    // one type 1 row with its date and day count, followed by one
                                    // type 2 row per entry of its getInviteRegisterVo list. Two
                                    // records with 3 and 1 entries give 2 + 4 = 6 rows.
                                    List<InviteInfoBase> list1 = new ArrayList<>();

                                    for(int i = 0; i < list_.size(); i++)
                                    {

                                        InviteInfoBase inviteInfoBase = new InviteInfoBase();
                                        inviteInfoBase.setITEM_TYPE(1);
                                        inviteInfoBase.setDate(list_.get(i).getDate());
                                        inviteInfoBase.setDayCount(list_.get(i).getDayCount());
                                        list1.add(inviteInfoBase);

                                        for(int j = 0; j < list_.get(i).getInviteRegisterVo().size(); j++)
                                        {
                                            InviteInfoBase inviteInfoBase2 = new InviteInfoBase();
                                            inviteInfoBase2.setITEM_TYPE(2);
                                            inviteInfoBase2.setNickname(list_.get(i).getInviteRegisterVo().get(j).getNickname());
                                            inviteInfoBase2.setCodeType(list_.get(i).getInviteRegisterVo().get(j).getCodeType());
                                            inviteInfoBase2.setPhone(list_.get(i).getInviteRegisterVo().get(j).getPhone());
                                            inviteInfoBase2.setHeadImgUrl(list_.get(i).getInviteRegisterVo().get(j).getHeadImgUrl());
                                            list1.add(inviteInfoBase2);
                                        }
                                    }
                                }else {
                                    // No usable records: the ListView is replaced by the ll_empty
                                    // panel, while the count text above is still set.
                                    listView.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }else {
                                listView.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            listView.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity,msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Reached on transport failures such as no network or a timeout; the list keeps
                // whatever it held.
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    @OnClick({R.id.tv_yaoqing, R.id.btn_shai})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_shai:
                // Opens the share dialog built from fx2_item; the other arguments go straight to
                // DialogFactory, and OnInitViewListener receives the inflated view and the dialog
                // to wire up.
                DialogFactory.showAllDialog(activity, R.layout.fx2_item, R.style.CustomDialog, R.style.dialog_animation_scale, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                        RoundedImageView iv_touxiang = (RoundedImageView) view.findViewById(R.id.iv_touxiang);
                        RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img);
                        TextView tv_num = (TextView)view.findViewById(R.id.tv_num);
                        final LinearLayout ll_pic = (LinearLayout)view.findViewById(R.id.ll_pic);
                        // Shows the count from the last getList response, or "0" if none has
                        // arrived yet.
                        tv_num.setText(num);

                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();

                        // The cast requires img to sit in a RelativeLayout. Its width becomes the
                        // screen width less dip2px(90), with a 2.48 width-to-height ratio. On a
                        // 1080-pixel screen where dip2px gives 270, that is 810 by (int)(810/2.48)
                        // = 326 pixels.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)img.getLayoutParams();
                        layoutParams.width = width-UIHelper.dip2px(activity,90);
                        layoutParams.height = (int)((width-UIHelper.dip2px(activity,90))/2.48);

                        img.setLayoutParams(layoutParams);

                        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
                        // Avatar and nickname come from SharedPreferences, so the captured card
                        // shows the stored profile, which may be empty.
                        GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                        tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        ImageView iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
                        ImageView iv_wxcircle = (ImageView) view.findViewById(R.id.iv_wxcircle);
                        iv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Captures ll_pic while the dialog is still shown, before dismiss
                                // runs; this bitmap is what gets shared.
                                Bitmap bitmap = loadBitmapFromView(ll_pic);
                                if (bitmap != null) {
                                    UMImage image = new UMImage(activity, bitmap);

                                    // Umeng calls onResult on success, and the toast is posted
                                    // with runOnUiThread so it runs on the main thread whatever
                                    // thread the callback uses; errors and cancels show nothing.
                                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    activity.runOnUiThread(new Runnable() {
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
                                            })//回调监听器
                                            .share();
                                }
                                // The dialog closes once the share has been started, and also when
                                // no bitmap was made.
                                dialog.dismiss();
                            }
                        });

                        iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same flow as the WeChat button, but the target is WEIXIN_CIRCLE.
                                Bitmap bitmap = loadBitmapFromView(ll_pic);
                                if (bitmap != null) {
                                    UMImage image = new UMImage(activity, bitmap);

                                    new ShareAction(activity).withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    activity.runOnUiThread(new Runnable() {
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
                                            })//回调监听器
                                            .share();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_yaoqing:
                // Closes the host activity rather than just this fragment.
                activity.finish();
                break;
        }
    }

    /**
     * Draws a view into a new bitmap, shifting the canvas by the negative scroll offsets so the
     * scrolled-to content lands at the origin. The view must already be laid out, because a zero
     * width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888; an 810 by 1000 view takes about 1.6
        // MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return screenshot;
    }
}
