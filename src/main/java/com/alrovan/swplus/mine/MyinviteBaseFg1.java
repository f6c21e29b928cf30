/*
 * Shows the signed-in user's invited friends as a list grouped by day, and lets the user share a
 * snapshot card of the invite count. onCreateView inflates and binds the layout once, attaches an
 * InviteBaseAdapter over list1, then calls lazyLoad. lazyLoad starts getList only when the view is
 * ready, the base class's visibility flag is set and no request has been made yet. getList posts
 * the stored token and user id, flattens each returned day into a header row plus friend rows in
 * list1, then refreshes the adapter or shows the empty view. The share button opens a dialog whose
 * card is drawn to a bitmap by loadBitmapFromView and handed to the share SDK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class MyinviteBaseFg1 extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window; the adapter,
     * toasts, dialog and share calls all use it.
     */
    Activity activity;
    InviteBaseAdapter adapter;
    /**
     * Raw day records from the last response that had records; it is cleared on a null body but
     * nothing here reads it for display.
     */
    List<InviteInfo> list = new ArrayList<>();
    /**
     * The rows the adapter shows. The adapter gets this same list instance, so it is edited in
     * place and then announced with notifyDataSetChanged.
     */
    List<InviteInfoBase> list1 = new ArrayList<>();
    // 判断Fragment是否已经 prepared. 一旦 view被创建了就为 true
    private boolean isPrepared;
    // 判断Fragment是否已经被加载过一次,第二次就不再去请求数据了
    private boolean mHasLoadedOnce;
    /**
     * Kept across onCreateView calls so the layout is inflated and ButterKnife-bound only once per
     * fragment instance.
     */
    private View mFragmentView;
    @BindView(R.id.listview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Invite count shown on the share card; it stays "0" until a response carries a non-empty
     * count.
     */
    String num = "0";
    /**
     * Stores the given text under "fragment_index" in the arguments; nothing in this class reads
     * it back.
     */
    public static MyinviteBaseFg1 newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("fragment_index", text);
        MyinviteBaseFg1 cf = new MyinviteBaseFg1();
        cf.setArguments(args);
        return cf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw
        // ClassCastException.
        this.activity =(Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls skip inflating and binding and return the same view, so the bound fields
        // keep pointing at the first layout.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.my_invite1fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // A new adapter is built on every onCreateView call, but it wraps the same list1, so rows
        // loaded earlier are shown again.
        adapter = new InviteBaseAdapter(activity, list1,0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Must be set before lazyLoad runs, otherwise its first guard returns and no request is
        // made from here.
        isPrepared = true;
        lazyLoad();


        return mFragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    protected void lazyLoad() {
        // Any one missing condition skips the fetch, so a request is made at most once per
        // fragment instance.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;

        }
        // Set before the request finishes, so a failed or empty response is not retried when the
        // fragment becomes visible again.
        mHasLoadedOnce = true;
        getList();
    }
    public void getList(){
        // Token and user id come from shared preferences and default to empty strings if never
        // stored.
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("id", SharedPreferencesUtils.getString("userId",""));

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .inviteRegister(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String errorMsg = "";
                        // The loading dialog is closed first, whatever the outcome of the
                        // response.
                        LoadingDialog.closeLoadDialog();
                        // A missing body clears list only. list1, the adapter and the empty view
                        // stay unchanged, and no toast is shown.
                        if (response.body() == null) {
                            list.clear();
                            return;
                        }

                        try {
                            String json = response.body().string();
                            L.e(json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");

                            // A non-200 code keeps the server message in errorMsg, which is shown
                            // as a toast at the end.
                            if (code != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {

                                JSONObject inviteRegisters = jsonObject.getJSONObject("inviteRegisters");

                                if (inviteRegisters != null) {
                                  // For example, a count of "3" sets the header to the sentence
                                  // with 3 and makes num "3"; an empty count shows 0 and leaves
                                  // num as it was.
                                  if (StringUtils.isNotEmpty(inviteRegisters.getString("count"))) {
                                      tv_number.setText("您已成功注册邀请"+inviteRegisters.getString("count")+"位好友注册");
                                      num = inviteRegisters.getString("count");
                                  }else{
                                      tv_number.setText("您已成功注册邀请0位好友注册");
                                  }
                                    if (StringUtils.isNotEmpty( inviteRegisters.getString( "records" ) )) {

                                        // Records are parsed as a JSON array of day objects, each
                                        // carrying a date, a day count and its invited friends.
                                        List<InviteInfo> list2 = JSON.parseArray(inviteRegisters.getString("records"), InviteInfo.class);

                                        if (list2 != null && !list2.isEmpty()) {
                                            list.clear();
                                            list.addAll(list2);
                                            list1.clear();
                                            // 每天一条标题项，其下为当天邀请的好友项
                                            for(int i=0;i<list2.size();i++){
                                                InviteInfoBase inviteInfo = new InviteInfoBase();
                                                inviteInfo.setITEM_TYPE(1);
                                                inviteInfo.setDate(list2.get(i).getDate());
                                                inviteInfo.setDayCount(list2.get(i).getDayCount());
                                                list1.add(inviteInfo);
                                                // Each day record must carry a friend list here,
                                                // since its size is read directly.
                                                for(int j=0;j<list2.get(i).getInviteRegisterVo().size();j++){
                                                    InviteInfoBase inviteInfoBase1 = new InviteInfoBase();
                                                    inviteInfoBase1.setITEM_TYPE(2);
                                                    inviteInfoBase1.setNickname(list2.get(i).getInviteRegisterVo().get(j).getNickname());
                                                    inviteInfoBase1.setCodeType(list2.get(i).getInviteRegisterVo().get(j).getCodeType());
                                                    inviteInfoBase1.setPhone(list2.get(i).getInviteRegisterVo().get(j).getPhone());
                                                    inviteInfoBase1.setHeadImgUrl(list2.get(i).getInviteRegisterVo().get(j).getHeadImgUrl());
                                                    list1.add(inviteInfoBase1);
                                                }
                                            }
                                          // list1 is rebuilt in place, so notifying the adapter is
                                          // enough to redraw it.
                                          adapter.notifyDataSetChanged();
                                        } else {
                                            // An empty or unparsable-to-null records array hides
                                            // the list and shows the empty layout.
                                            recyclerView.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.VISIBLE);
                                        }


                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A missing inviteRegisters object is treated as having no
                                    // invites, not as an error, so no toast appears.
                                    errorMsg = "";
                                    recyclerView.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (IOException e) {
                            // Reading the body failed, so a generic error toast replaces any
                            // server message.
                            errorMsg = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        // Only a non-empty message is toasted; success and empty results stay
                        // silent.
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(activity, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failure also closes the loading dialog before the
                        // toast.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Bound through the generated binding class, which forwards clicks on both views here after
     * debouncing.
     */
    @OnClick({R.id.tv_yaoqing,R.id.btn_shai})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_yaoqing:
                // The invite text closes the host activity.
                activity.finish();
                break;
            case R.id.btn_shai:
                // Opens the share dialog from the fx2_item layout; its views are set up in
                // OnInitViewListener once the dialog is created.
                DialogFactory.showAllDialog(activity,
                        R.layout.fx2_item,
                        R.style.CustomDialog,
                        R.style.dialog_animation_scale,
                        Gravity.TOP,
                        0.7f,
                        0f,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                RoundedImageView iv_touxiang = (RoundedImageView) view.findViewById(R.id.iv_touxiang);
                                RoundedImageView img = (RoundedImageView) view.findViewById(R.id.img);
                                TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
                                final LinearLayout ll_pic = (LinearLayout) view.findViewById(R.id.ll_pic);
                                // Shows the count from the last successful load, or "0" if none
                                // has arrived.
                                tv_num.setText(num);
                                WindowManager wm = (WindowManager) activity
                                        .getSystemService(Context.WINDOW_SERVICE);
                                 int width = wm.getDefaultDisplay().getWidth();
                                 RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) img.getLayoutParams();

                                 // The card image is the screen width minus 90dp, at a 2.48:1
                                 // ratio. On a 1080px screen where dip2px gives 270 for 90dp, it
                                 // is 810px wide and (int)(810/2.48) = 326px tall.
                                 params.width=width-UIHelper.dip2px(activity,90);
                                 params.height=(int) ((width-UIHelper.dip2px(activity,90))/2.48);
                                img.setLayoutParams(params);

                                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                // Avatar and nickname come from shared preferences, defaulting to
                                // empty strings.
                                GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""), iv_touxiang);
                                tv_name.setText(SharedPreferencesUtils.getString("nickname",""));
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                               ImageView iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
                               ImageView iv_wxcircle = (ImageView) view.findViewById(R.id.iv_wxcircle);
                                iv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The snapshot is taken at click time, after the dialog is
                                        // laid out, so ll_pic has a non-zero size to draw.
                                        Bitmap bitmap = loadBitmapFromView(ll_pic);
                                        if (bitmap != null) {
                                            UMImage image = new UMImage(activity, bitmap);
                                            new ShareAction(activity)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(image)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {

                                                            // runOnUiThread keeps the toast on the main thread
                                                            // whichever thread the SDK reports the result on.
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
                                                    }).share();
                                        }
                                        // The dialog is dismissed right after the share starts,
                                        // and also when no bitmap could be made.
                                        dialog.dismiss();
                                    }
                                });
                                iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same flow as the WeChat button, but aimed at
                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                        Bitmap bitmap = loadBitmapFromView(ll_pic);
                                        if (bitmap != null) {
                                            UMImage image = new UMImage(activity, bitmap);
                                            new ShareAction(activity)
                                                    .withMedia(image)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {

                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {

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
                                                    }).share();
                                        }
                                        // Dismissed whether or not a bitmap was produced.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;

        }
    }

    /**
     * Draws the view into a new bitmap of its current size and returns it, or null for a null
     * view. Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
     * view must already be laid out.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, at the cost of colour depth; an
        // 810x400 card takes 648,000 bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset puts the view's visible content at the bitmap
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return screenshot;
    }

}
