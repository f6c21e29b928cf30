/*
 * Shows the signed-in user's invite results in a fragment. Once the view is bound and the fragment
 * is visible, lazyLoad sends one request with the stored token and user id. The callback refills
 * the shared list behind the InviteAdapter, writes the invite count into tv_number and keeps it in
 * num. The share button opens a dialog that shows num with the stored avatar and nickname, turns
 * the ll_pic layout into a bitmap and passes it to the Umeng share API for WeChat or WeChat
 * Moments. The other button finishes the host activity.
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

//我的-邀朋友
public class MyinviteFg1 extends BaseFragment {
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Wraps the shared list and is created anew in every onCreateView call.
     */
    InviteAdapter adapter;

    /**
     * Set in onAttach and cleared in onDetach; it is the context for the adapter, the toasts, the
     * dialog, the screen-size lookup and sharing.
     */
    Activity activity;

    /**
     * Cached so that later onCreateView calls return the same inflated and bound view tree.
     */
    private View mFragmentView;
    /**
     * Becomes true just before the one request is sent, so the request is never repeated.
     */
    private boolean mHasLoadedOnce;
    /**
     * Becomes true once the views are bound, so lazyLoad knows it can touch them.
     */
    private boolean isPrepared;
    /**
     * Stores the given id in the arguments under the key "fragment_index".
     */
    public static MyinviteFg1 newInstance(String id) {
        // 初始化fragment，传入fragment_id
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", id);

        MyinviteFg1 fragment = new MyinviteFg1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * getList clears and refills this list in place rather than replacing it, so every adapter
     * built over it sees the new rows.
     */
    List<InviteInfo> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only the first time; when the view is recreated the cached tree and
        // its bound fields are reused.
        if (mFragmentView == null) {
            // We return the view from the layout here
            mFragmentView = inflater.inflate(R.layout.my_invitefg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter over the same list keeps rows loaded earlier when the view is recreated.
        adapter = new InviteAdapter(activity, list, "0");

        listView.setAdapter(adapter);

        // isPrepared must be set before lazyLoad runs, or its guard returns without loading.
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
        // Loads only when all three conditions hold: views ready, fragment visible (flag inherited
        // from BaseFragment) and nothing loaded yet. Any later call returns here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request goes out, so a second call while it is still in flight sends
        // nothing.
        mHasLoadedOnce=true;
        getList();

    }

    /**
     * Holds the last non-empty count string from the server and stays "0" until one arrives; the
     * share dialog displays it.
     */
    String num = "0";

    /**
     * Sends the stored token and user id, or empty strings when none are stored, to inviteRegister
     * and handles the reply asynchronously.
     */
    public void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("id", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().<RetrofitService>createReq(RetrofitService.class).inviteRegister(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog on every reply, although this method does not
                        // open it.
                        LoadingDialog.closeLoadDialog();
                        // Retrofit gives a null body for unsuccessful HTTP statuses; the list is
                        // then emptied and no toast is shown.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Collects the message to toast at the end; an empty string means nothing
                        // to report.
                        String err = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            //获取json
                            JSONObject object = JSON.parseObject(json);
                            //判断code
                            if (object.getInteger("code") != 200) {
                                err = object.getString("message");
                            } else {
                                err = "";
                                //后台返回返回值
                                JSONObject jsonObject = object.getJSONObject("inviteRegisters");
                                //json解析
                                if (jsonObject != null) {
                                    // For a count of "3", the text shows 3 and num becomes "3" for
                                    // the share dialog.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("count"))) {
                                        tv_number.setText("您已成功注册邀请" + jsonObject.getString("count") + "位好友注册");
                                        num = jsonObject.getString("count");
                                    } else {
                                        // A missing or empty count shows 0 but leaves num at its
                                        // previous value.
                                        tv_number.setText("您已成功注册邀请" + "0" + "位好友注册");
                                    }
                                    // records is parsed as a JSON array of InviteInfo.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("records"))) {
                                        List<InviteInfo> result = JSON.parseArray(jsonObject.getString("records"), InviteInfo.class);
                                        if (result != null && !result.isEmpty()) {
                                            list.clear();
                                            list.addAll(result);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // With no records the empty view replaces the list,
                                            // and the rows already in the list are left as they
                                            // were.
                                            listView.setVisibility(View.GONE);
                                            ll_empty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    listView.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (IOException e) {
                            err = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        // Only a non-empty message is toasted.
                        if (StringUtils.isNotEmpty(err)) {
                            UIHelper.showToast(activity, err);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The request never got a reply, for example because there is no network.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * The generated binding routes clicks on both views here, and the view id picks the action.
     */
    @OnClick({R.id.tv_yaoqing,R.id.btn_shai})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_shai:
                // DialogFactory builds the dialog from fx2_item and calls the listener with its
                // inflated view, where the content is filled in.
                DialogFactory.showAllDialog(activity, R.layout.fx2_item, R.style.CustomDialog, R.style.dialog_animation_scale,
                        Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                RoundedImageView iv_touxiang = view.findViewById(R.id.iv_touxiang);
                                RoundedImageView img = view.findViewById(R.id.img);
                                TextView tv_num = view.findViewById(R.id.tv_num);
                                final LinearLayout ll_pic=view.findViewById(R.id.ll_pic);
                                // Shows the count from the last successful load.
                                tv_num.setText(num);

                                WindowManager wm = (WindowManager) activity.getSystemService( Context.WINDOW_SERVICE );
                                int width = wm.getDefaultDisplay().getWidth();

                                // The banner width is the screen width minus 90dp, and the height
                                // is that width divided by 2.48. On a 1080px screen at density 3,
                                // 90dp is 270px, so the width is 810 and the height is 810/2.48 =
                                // 326.6, cut to 326. The cast needs img's parent to be a
                                // RelativeLayout.
                                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) img.getLayoutParams();
                                params.width = width-UIHelper.dip2px(activity, 90);
                                params.height = (int)((width-UIHelper.dip2px(activity, 90))/2.48);

                                img.setLayoutParams(params);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                // The avatar and nickname come from the values saved in
                                // SharedPreferences.
                                GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                                tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                ImageView iv_wx=view.findViewById(R.id.iv_wx);
                                ImageView iv_wxcircle=view.findViewById(R.id.iv_wxcircle);
                                iv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ll_pic is captured at click time, so the number, name
                                        // and avatar shown then are what gets shared.
                                        Bitmap bitmap=loadBitmapFromView(ll_pic);
                                        // Only a missing ll_pic gives null; the dialog then just
                                        // closes.
                                        if(bitmap==null){
                                            dialog.dismiss();
                                            return;
                                        }
                                        UMImage image = new UMImage(activity, bitmap);
                                        // Shares the image to WeChat; only success gets feedback,
                                        // and errors or a cancel are silent.
                                        new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(image)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        // runOnUiThread posts the toast to the main thread,
                                                        // or runs it at once if already there.
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {

                                                    }
                                                })
                                                .share();

                                        // Closes the dialog as soon as sharing starts, without
                                        // waiting for its result.
                                        dialog.dismiss();
                                    }
                                });

                                iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same flow as the WeChat button, but the target is WeChat
                                        // Moments.
                                        Bitmap bitmap=loadBitmapFromView(ll_pic);
                                        if(bitmap==null){
                                            dialog.dismiss();
                                            return;
                                        }
                                        UMImage image = new UMImage(activity, bitmap);
                                        new ShareAction(activity)
                                                .withMedia(image)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {

                                                    }
                                                })
                                                .share();

                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
                break;
            case R.id.tv_yaoqing:

                // Closes the host activity and with it this fragment.
                activity.finish();

                break;
        }
    }

    /**
     * 将view转换为bitmap
     */
    public Bitmap loadBitmapFromView(View v) {
        // A null view gives null, and both share handlers then dismiss the dialog.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, so an 800x1000 view needs 1.6 MB instead of 3.2 MB for
        // ARGB_8888. A view not yet laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting the canvas by minus the scroll offset draws the part currently scrolled into
        // view at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

}
