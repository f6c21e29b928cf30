/*
 * Fragment page with three text inputs and a tappable image sized to a 16:9 box across the screen
 * width. Tapping the image runs camera(), which either asks for camera permission or opens the
 * picture picker. The picker's result comes back through onActivityResult, which loads the chosen
 * file into the image with Glide and keeps the selection so the next pick starts from it. The host
 * reads the inputs through getEditText1 to getEditText3.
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

public class OsaTargetFg extends BaseFragment {

    /**
     * Index passed through newInstance; stays 0 when the fragment has no arguments.
     */
    int fragmentIndex;

    Activity activity;

    private View mFragmentView;

    private boolean isPrepared;

    private boolean mHasLoadedOnce;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_3)
    EditText et_3;
    @BindView(R.id.iv_sign)
    com.makeramen.roundedimageview.RoundedImageView iv_sign;

    /**
     * Last picked media; replaced on each picker result and handed back to the picker as its
     * preselection.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stores the index under "fragment_index" in the arguments bundle, which onCreate reads back.
     */
    public static OsaTargetFg newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("fragment_index", index);
        OsaTargetFg fragment = new OsaTargetFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; this reference is used for the permission
        // check and as the Glide context.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView reuses it and binds views only
        // once.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.osa_target_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();

        // The cast requires rl to sit inside a LinearLayout. Width is screen width minus 30dp, and
        // height keeps 16:9 with integer division: on a 1080px screen at 3x density, 1080 - 90 =
        // 990 wide and 990 * 9 / 16 = 556 high.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
        params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        params.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl.setLayoutParams(params);
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
    }


    /**
     * These return the inputs' current text; calling them before onCreateView has bound the views
     * fails on a null field.
     */
    public String getEditText1(){
        return et_1.getText().toString();
    }
    public String getEditText2(){
        return et_2.getText().toString();
    }
    public String getEditText3(){
        return et_3.getText().toString();
    }

    private static final int RC_CAMERA = 124;

    /**
     * The annotation ties this method to RC_CAMERA so EasyPermissions can call it again once that
     * request is granted.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // With the permission held, the picker opens for exactly one image, with a camera option,
        // 16:9 cropping to match the box, compression and the previous pick preselected;
        // forResult(CHOOSE_REQUEST) sends the outcome to onActivityResult. Without the permission,
        // a request with a rationale message goes out under RC_CAMERA.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Already have permission, do the thing
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(OsaTargetFg.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相片
                    // Only the first item is shown: a compressed file is preferred, then the
                    // cropped file, then the original path. Other request codes and non-OK results
                    // are ignored.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            Glide.with(activity).load(new File(selectList.get(0).getCompressPath())).into(iv_sign);
                        } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            Glide.with(activity).load(new File(selectList.get(0).getCutPath())).into(iv_sign);
                        } else {
                            Glide.with(activity).load(new File(selectList.get(0).getPath())).into(iv_sign);
                        }
                    }
                    break;
            }
        }
    }

}
