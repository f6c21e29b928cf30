/*
 * Shows one image of a multi-step walkthrough, chosen by the step number passed to newInstance.
 * onCreate copies that number from the arguments into stepNumber. onCreateView inflates and binds
 * the layout only once and reuses it afterwards, then maps stepNumber to an image URL. It loads
 * the image as a bitmap with Glide and resizes the ImageView to the screen width minus 40dp while
 * keeping the bitmap's aspect ratio. lazyLoad only sets a once-flag when the view is prepared and
 * the inherited isVisible flag is true.
 */
package com.alrovan.swplus.learn.coach;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;

/**
 * 流程展示图
 */
public class OasflowFg extends BaseFragment {
    @BindView(R.id.img)
    ImageView imageView;
    /**
     * Set in onAttach and used later for the window service and for Glide, so it must be assigned
     * before onCreateView runs.
     */
    Activity activity;
    /**
     * Target image width in pixels, computed in onCreateView and read later inside the
     * asynchronous Glide callback.
     */
    int width = 0;
    int height = 0;
    float scale = 0;
    String picUrl;
    /**
     * Cached root view, so a later onCreateView call returns the same inflated and bound layout
     * instead of inflating a new one.
     */
    private View mFragmentView;
    private boolean isPrepared;
    /**
     * 标识已经触发过加载数据的操作，不重复加载
     */
    private boolean mHasLoadedOnce;
    int stepNumber;
    /**
     * The step number is stored under "fragment_index" and read back into stepNumber in onCreate. It
     * stays 0 if there are no arguments.
     */
    public static OasflowFg newInstance(int i){
        Bundle args = new Bundle();
        args.putInt("fragment_index", i);
        OasflowFg fragment = new OasflowFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context type throws
        // ClassCastException here.
        activity = (Activity)context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            stepNumber = getArguments().getInt("fragment_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and binding happen only on the first call; later calls skip this block and
        // reuse the existing views.
        if(mFragmentView == null){
            mFragmentView = inflater.inflate(R.layout.osa_flow_fg, container, false);
            ButterKnife.bind(this,mFragmentView);
        }
        // The view must be marked ready before lazyLoad, because lazyLoad returns early while
        // isPrepared is false.
        isPrepared = true;
        lazyLoad();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Example: on a 1080px-wide screen at density 3, dpToPx(40) is 120, so width is 960.
        width = metrics.widthPixels - UIHelper.dpToPx(40);
        // Only the listed step numbers have an image. Steps 8 to 10 map to images 7 to 9, and
        // steps 15 to 18 map to 11 to 14. Any other value, including 0, leaves picUrl unchanged,
        // which is null on a new instance.
        switch (stepNumber){
            case 1:
                picUrl = "http://cdn.example/APP/sys_img/osa/step1.png";
                break;
            case 2:
                picUrl = "http://cdn.example/APP/sys_img/osa/step2.png";
                break;
            case 3:
                picUrl = "http://cdn.example/APP/sys_img/osa/step3.png";
                break;
            case 4:
                picUrl = "http://cdn.example/APP/sys_img/osa/step4.png";
                break;
            case 5:
                picUrl = "http://cdn.example/APP/sys_img/osa/step5.png";
                break;
            case 6:
                picUrl = "http://cdn.example/APP/sys_img/osa/step6.png";
                break;
            case 8:
                picUrl = "http://cdn.example/APP/sys_img/osa/step7.png";
                break;
            case 9:
                picUrl = "http://cdn.example/APP/sys_img/osa/step8.png";
                break;
            case 10:
                picUrl = "http://cdn.example/APP/sys_img/osa/step9.png";
                break;
            case 12:
                picUrl = "http://cdn.example/APP/sys_img/osa/step10.png";
                break;
            case 15:
                picUrl = "http://cdn.example/APP/sys_img/osa/step11.png";
                break;
            case 16:
                picUrl = "http://cdn.example/APP/sys_img/osa/step12.png";
                break;
            case 17:
                picUrl = "http://cdn.example/APP/sys_img/osa/step13.png";
                break;
            case 18:
                picUrl = "http://cdn.example/APP/sys_img/osa/step14.png";
                break;
        }
        L.e("zzzzzzz"+picUrl);

        // RESOURCE keeps only the decoded, transformed result in the disk cache, not the original
        // download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Loading as a Bitmap gives the callback the pixel size it needs to compute the view
        // height.
        Glide.with(activity).asBitmap().load(picUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = width;
                // The height keeps the bitmap's ratio, with the multiply done before the integer
                // divide. Example: width 960 and an 800x1200 bitmap give 960*1200/800 = 1440. The
                // cast above requires the ImageView's parent to be a LinearLayout.
                layoutParams.height=(width*bitmap.getHeight())/bitmap.getWidth();
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
        });
        return mFragmentView;
    }
    @Override
    protected void lazyLoad() {
        // The data is marked loaded only when the view is prepared, the fragment is visible, and
        // no earlier call has already done it.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        L.e("zzzzzzz");
    }
}
