/*
 * A fragment that shows a prompt image scaled to the screen width and a horizontal list of AI
 * models parsed from a JSON argument. It also offers buttons that open a chat screen or share
 * dialogs. newInstance stores the image URL and the JSON in the arguments, onCreate reads them
 * back, and onCreateView parses the JSON into aiModel, feeds that list to the adapter and wires
 * every click. The hosting activity is cast in onAttach, and its fields (id, titles, share images)
 * supply the chat extras and the share content. Sharing is two-stage: chatgptShare1 opens a
 * link-share dialog, and its save option opens the QR-code poster dialog in chatgptShare.
 */
package com.alrovan.swplus.homemessage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GptmodelAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PlanetAiFg extends BaseFragment {
    private View mFragmentView;
    /**
     * Image URL taken from the FRAGMENT_INDEX argument in onCreate; it stays null if the fragment
     * was created without arguments.
     */
    String imageUrl;
    /**
     * JSON text of a list of string-to-string maps, taken from the FRAGMENT_INDEX1 argument and
     * parsed in onCreateView.
     */
    String modelJson;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_begin)
    LinearLayout ll_begin;
    GptmodelAdapter adapter;
    /**
     * Backing list handed to the adapter; click positions index straight into it, and each entry
     * is re-serialized to JSON for the chat screen.
     */
    List<Map<String, String>> aiModel = new ArrayList<>();
    @BindView(R.id.ll_fx)
    LinearLayout ll_fx;
    PlanetContextAty activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a PlanetContextAty; the click handlers and
        // share dialogs later read that activity's public fields.
        this.activity = (PlanetContextAty) context;
    }

    /**
     * index is the image URL and index1 the model-list JSON; both travel through the arguments
     * Bundle so they survive fragment re-creation.
     */
    public static PlanetAiFg newInstance(String index,String index1) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        bundle.putString(FRAGMENT_INDEX1, index1);
        PlanetAiFg fragment = new PlanetAiFg();
        fragment.setArguments(bundle);
        return fragment;
    }
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String FRAGMENT_INDEX1 = "fragment_index1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(FRAGMENT_INDEX);
            modelJson = bundle.getString(FRAGMENT_INDEX1);
        }

    }
    @Override
    protected void lazyLoad() {
        // Runs the body only once, after onCreateView has set isPrepared, while the fragment is
        // visible, and only if it has not already loaded.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;

    }

    //标志位，标志已经初始化完成。
    private boolean isPrepared;
    //是否已被加载过一次
    private boolean mHasLoadedOnce;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a second onCreateView reuses it and binds the
        // views only on the first inflation.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_ai_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The list is replaced only when parsing gives a non-empty result, so an empty JSON array
        // leaves any earlier entries in place.
        if(StringUtils.isNotEmpty(modelJson)){
            List<Map<String, String>> list = JSON.parseObject(modelJson,new TypeReference<List<Map<String,String>>>(){});
            if(list != null && list.size()>0){
                aiModel.clear();
                aiModel.addAll(list);
            }
        }
        // Glide is given the application context, so the load is tied to the application lifecycle
        // rather than to this fragment's.
        Glide.with(MainApplication.context)
                .load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The cast assumes iv_img sits inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                if(bitmap != null){
                    // The width is the screen width minus 100dp, and the height keeps the bitmap's
                    // aspect ratio. For example, a 1080px screen at density 3 gives 1080-300=780,
                    // and a 600x400 bitmap then gets 400*780/600=520. Multiplying before dividing
                    // avoids losing precision in integer division.
                    int width = UIHelper.getDeviceWidth()-UIHelper.dpToPx(100);
                    int height = bitmap.getHeight() * width / bitmap.getWidth();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    iv_img.setLayoutParams(layoutParams);
                    iv_img.setImageBitmap(bitmap);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new GptmodelAdapter();
        recycler_view.setLayoutManager(linearLayoutManager);
        // Adds 12dp of spacing on one side of each item and zero on the other sides.
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 12), 0,0,0));
        recycler_view.setAdapter(adapter);
        // The adapter receives aiModel itself, so item positions match indexes in aiModel.
        adapter.setNewData(aiModel);
        // isPrepared must be set before lazyLoad is called, or the guard in lazyLoad returns
        // without doing anything.
        isPrepared = true;
        lazyLoad();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the chat screen with the tapped model serialized to JSON in "flag", its
                // index in "flag1", and the host's id, background URL and title.
                startActivity(new Intent(activity, Chatgpt1Aty.class)
                        .putExtra("id", activity.id)
                        .putExtra("bg", activity.shareBackgroundImgUrl)
                        .putExtra("name",activity.title1)
                        .putExtra("flag", JSONObject.toJSONString(aiModel.get(position)))
                        .putExtra("flag1", position)
                        .putExtra("isAiimg",1));
            }
        });
        ll_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no models there is nothing to pass as "flag", so the tap is ignored rather
                // than failing on get(0).
                if (aiModel.isEmpty()) {
                    return;
                }
                // Same launch as an item tap, but always with the first model and index 0.
                startActivity(new Intent(activity, Chatgpt1Aty.class)
                        .putExtra("id", activity.id)
                        .putExtra("bg", activity.shareBackgroundImgUrl)
                        .putExtra("name",activity.title1)
                        .putExtra("flag", JSONObject.toJSONString(aiModel.get(0)))
                        .putExtra("flag1", 0)
                        .putExtra("isAiimg",1));
            }
        });
        ll_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share link carries the stored userId (empty if none is saved), the host's
                // planet id and a fixed sourceFrom value.
                chatgptShare1("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetGptPromptIntroduction?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&planetId="+activity.id+"&sourceFrom="+57);
            }
        });
        return mFragmentView;
    }
    /**
     * Shows a poster dialog that holds the host's shareAiImg and a QR code for url. The poster can
     * be saved to the gallery, shared as an image, or have the link copied.
     */
    private void chatgptShare(String url) {//生成带二维码的分享海报
        DialogFactory.showAllDialog1(activity,
                R.layout.gpt3_share,
                R.style.CustomDialog,
                R.style.dialog_animation,
                Gravity.TOP,
                0.7f,
                0,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        final RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                        final ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        final RoundedImageView iv_img = view.findViewById(R.id.iv_img);
                        // The poster image and the QR code are set together only once the image
                        // has loaded and converted to a bitmap.
                        Glide.with(MainApplication.context)
                                .load(activity.shareAiImg).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Resizes the poster container to the screen width minus 80dp,
                                // with the height scaled from the bitmap's aspect ratio; the cast
                                // assumes its parent is a LinearLayout.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content5.getLayoutParams();
                                Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                if(bitmap != null){
                                    int width = UIHelper.getDeviceWidth()-UIHelper.dpToPx(80);
                                    int height = bitmap.getHeight() * width / bitmap.getWidth();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    ll_content5.setLayoutParams(layoutParams);
                                    iv_img.setImageBitmap(bitmap);
                                    iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                                }
                            }
                        });
                        // Tapping the dialog's root view dismisses it; the option views set their
                        // own listeners below, so their clicks run those handlers instead.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        TextView tv_lj = view.findViewById(R.id.tv_lj);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The poster is captured by rendering ll_content5 to a bitmap, so
                                // the saved image contains whatever the container shows at that
                                // moment.
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                // The file name is the current time in milliseconds, so each save gets a new name.
                                UIHelper.saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shares the same rendered poster bitmap as an image, not as a
                                // link.
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, bitmap);
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, bitmap);
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the raw share URL as plain text, then shows a toast and
                                // closes the dialog.
                                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", url);
                                clipboard.setPrimaryClip(clip);
                                UIHelper.showToast("已复制到剪切板");
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }
    /**
     * Shows the link-share dialog: share the URL as a web card to two platforms, copy it, or
     * switch to the poster dialog.
     */
    private void chatgptShare1(String url) {//行星Gpt分享
        DialogFactory.showAllDialog1(activity,
                R.layout.gpt4_share,
                R.style.CustomDialog,
                R.style.dialog_animation,
                Gravity.TOP,
                0.7f,
                0,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        TextView tv_lj = view.findViewById(R.id.tv_lj);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The save option does not save here; it opens the poster dialog
                                // for the same URL and closes this one.
                                chatgptShare(url);
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The web card's title, description and thumbnail come from the
                                // host activity's heading fields.
                                UMWeb web = new UMWeb(url);
                                web.setTitle(activity.mainHeading);//标题
                                web.setDescription(activity.subHeading);//描述
                                web.setThumb(new UMImage(activity,activity.imgHeading));

                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMWeb web = new UMWeb(url);
                                web.setTitle(activity.mainHeading);//标题
                                web.setDescription(activity.subHeading);//描述
                                web.setThumb(new UMImage(activity,activity.imgHeading));
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                dialog.dismiss();
                            }
                        });
                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", url);
                                clipboard.setPrimaryClip(clip);
                                UIHelper.showToast("已复制到剪切板");
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }
}
