/*
 * A fragment with an editable text field and a 16:9 image frame, in which tapping the frame opens
 * a single-image picker. The root view is inflated and bound only once and then reused, so the
 * bound views and any entered text survive later onCreateView calls. onAttach keeps the host
 * Activity for the permission check and Glide. The picker result arrives in this fragment's
 * onActivityResult, which stores the choice in selectList and previews it. A host reads the text
 * through getEditText.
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

public class OsaSignFg extends BaseFragment {
    /**
     * Holds the "fragment_index" argument; stays 0 when no arguments were set.
     */
    int res123;

    /**
     * Cached root: when it is already set, onCreateView skips inflation and ButterKnife binding.
     */
    private View mFragmentView;
    /**
     * Set true on each view creation just before lazyLoad, which has an empty body.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;

    private static final int RC_CAMERA = 124;
    Activity activity;
    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stores the index in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static OsaSignFg newInstance(int fragmentIndex) {
        Bundle arguments = new Bundle();
        arguments.putInt("fragment_index", fragmentIndex);

        OsaSignFg fragmentThree = new OsaSignFg();
        fragmentThree.setArguments(arguments);

        return fragmentThree;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the context to be an Activity; the picker result is previewed through
        // Glide.with(activity).
        activity = (Activity) context;
    }

    /**
     * Fragment called on create
     *
     * @param savedInstanceState Saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            res123 = args.getInt("fragment_index");
        }
    }

    /**
     * Fragment called on create view
     *
     * @param inflater           Inflater object
     * @param container          View container
     * @param savedInstanceState Save instance state
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding only once keeps et_content and iv_sign pointing at the views that
        // are returned.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.osa_sign_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();


        // Same sizing as the activity: screen width minus 30dp wide, 9/16 of that tall. It is
        // reapplied on every onCreateView.
        LinearLayout.LayoutParams parmars = (LinearLayout.LayoutParams) rl.getLayoutParams();
        parmars.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        parmars.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl.setLayoutParams(parmars);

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
     * Valid only after onCreateView has bound et_content; before that the field is null.
     */
    public String getEditText(){
        return et_content.getText().toString();
    }


    /**
     * EasyPermissions reruns this after CAMERA is granted under RC_CAMERA.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Created from the fragment so that result code CHOOSE_REQUEST comes back to this fragment's
            // onActivityResult.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高
                    .withAspectRatio(16, 9)// int 裁剪比例
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previous selection and preview.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is shown, matching the picker's single-selection mode.
                    if (selectList != null && selectList.size()>0) {
                        // 优先使用压缩后路径，其次裁剪后路径，最后原图路径
                        if (selectList.get(0).isCompressed()) {
                            Glide.with(activity)
                                    .load(new File(selectList.get(0).getCompressPath()))
                                    .into(iv_sign);
                        } else {
                            if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                                Glide.with(activity)
                                        .load(new File(selectList.get(0).getCutPath()))
                                        .into(iv_sign);
                            } else {
                                Glide.with(activity)
                                        .load(new File(selectList.get(0).getPath()))
                                        .into(iv_sign);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
