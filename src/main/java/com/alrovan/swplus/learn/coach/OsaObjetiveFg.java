/*
 * Shows a text field and a 16:9 image frame; tapping the image opens a single-image picker with
 * cropping once camera permission is held, and the chosen image replaces the frame's picture. The
 * view is inflated and bound once and reused on later onCreateView calls, while onAttach supplies
 * the activity that camera() and the image loader need. getEditText lets the host read the typed
 * text after the view exists. The picker's result returns through onActivityResult under
 * CHOOSE_REQUEST, which also stores the pick so the next picker opens with it preselected.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OsaObjetiveFg extends BaseFragment {

    /**
     * Set true in onCreateView just before lazyLoad runs.
     */
    private boolean isPrepared;
    /**
     * 是否第一次加载完数据.
     */
    private boolean mHasLoadedOnce;

    private View mFragmentView;
     /**
      * Stored in onAttach; camera() and the Glide calls use it, so they need the fragment
      * attached.
      */
     Activity activity;
    private static final int RC_CAMERA = 124;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Index passed through newInstance; stays 0 when no arguments were set, and getInt also gives
     * 0 for a missing key.
     */
    int res123;

    /**
     * @return a new instance
     */
    public static OsaObjetiveFg newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", index);
        OsaObjetiveFg fragment = new OsaObjetiveFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getInt("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls reuse it and its
        // bound fields.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.osa_objective_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        isPrepared = true;
        lazyLoad();

        // The cast needs rl's parent in the layout to be a LinearLayout. Width is screen width
        // less 30dp and height is 9/16 of that: if the screen is 1080 and dpToPx(30) is 90, width
        // is 990 and height 990*9/16 = 556 after integer division.
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) rl.getLayoutParams();

        Params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30.0F);
        Params.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30.0F)) * 9 / 16;

        rl.setLayoutParams(Params);
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
        return mFragmentView;
    }

    /**
     * Reads et_content, so it works only after onCreateView has bound the view.
     */
    public String getEditText(){

        return et_content.getText().toString();
    }


    @Override
    protected void lazyLoad() {
    }


    /**
     * Last pick from the picker; passed back in so the picker opens with it selected.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * EasyPermissions calls this method again once the RC_CAMERA request is granted, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // CHOOSE_REQUEST must match the case in onActivityResult. Passing selectList preselects the
            // previous pick; at most one image can be chosen.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    // 最大图片选择数量 int
                    .maxSelectNum(1)
                    // 最小选择数量 int
                    .minSelectNum(1)
                    // 每行显示个数 int
                    .imageSpanCount(4)
                    // 单选
                    .selectionMode(PictureConfig.SINGLE)
                    // 是否显示拍照按钮 true or false
                    .isCamera(true)
                    .isZoomAnim(true)
                    // 裁剪
                    .enableCrop(true)
                    // 是否压缩 true or false
                    .compress(true)
                    // 图片或裁剪后是否同步或异步
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    // 裁剪宽、高比，设置如果大于图片本身宽高则无效
                    .withAspectRatio(16, 9)
                    // 裁剪框是否可拖拽
                    .freeStyleCropEnabled(true)
                    // 传入已选图片
                    .selectionMedia(selectList)
                    // 压缩图片最小大小
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled pick leaves selectList and the image unchanged.
        if(resultCode==Activity.RESULT_OK){
            switch(requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the stored pick; an empty result empties selectList and leaves the
                    // picture as it was.
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    if(null!=selectList &&selectList.size()>0){
                        // Prefers the compressed file, then the cropped file when its path is
                        // non-empty, then the original; with compress(true) set in camera(), a
                        // compressed pick loads from getCompressPath.
                        if (selectList.get(0).isCompressed()) {
                            Glide.with(activity).load(new File(selectList.get(0).getCompressPath())).into(iv_sign);
                        } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            Glide.with(activity).load(new File(selectList.get(0).getCutPath())).into(iv_sign);
                        } else {
                            Glide.with(activity).load(new File(selectList.get(0).getPath())).into(iv_sign);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
