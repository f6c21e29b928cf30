/*
 * Runs a ZBar camera preview that looks for the app's personal QR codes and opens
 * PersonHomepageAty for the id they carry. The camera starts scanning in onStart, stops in onStop
 * and is released in onDestroy. The tv_xc label instead opens a gallery picker, whose chosen image
 * is decoded by the same ZBarView and reported through the same onScanQRCodeSuccess. Codes that
 * fail the "swplus" checks show a toast and restart spotting so the user can try again.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanMineAty extends Base4Activity implements QRCodeView.Delegate {
    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl)
    LinearLayout rl;

    private static final int RC_CAMERA1 = 124;

    @Override
    protected void initDate() {
        // Offsets the rl container by barHeight from Base4Activity.
        UIHelper.setMargins(rl, 0, barHeight, 0, 0);
        // Registers this activity to receive scan results and camera events.
        mZBarView.setDelegate(this);
    }

    @Override
    public void setView() {
        setContentView(R.layout.scanmine_aty);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started before spotting; startSpotAndShowRect also shows the scan frame.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stops the camera before the superclass call, releasing it while the screen is hidden.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
          L.e("result:"+result);
        if (StringUtils.isNotEmpty(result)) {
            // Two code forms are accepted. For "NprofileInfo" the whole text after the first
            // "hdcd=" becomes the id. For "u-info" that text is cut at the first "&", so
            // "...u-info?hdcd=42&t=1" yields "42". Without "hdcd=" the split has one part and
            // neither branch navigates.
            if (result.contains("swplus")&&result.contains("NprofileInfo")){
                if (result.split("hdcd=").length>1){
                    startActivity(new Intent(this,PersonHomepageAty.class).putExtra("id",result.split("hdcd=")[1]));
                    finish();
                }

            }else if (result.contains("swplus")&&result.contains("u-info")){
                if (result.split("hdcd=").length>1){
                    startActivity(new Intent(this,PersonHomepageAty.class).putExtra("id",result.split("hdcd=")[1].split("&")[0]));
                    finish();
                }

            }else{
                UIHelper.showToast("该码不是十万+个人码");
                // Spotting restarts only here; a matched code finishes the activity instead.
                mZBarView.startSpot();
            }
        } else {
            // An empty result only shows a toast.
            UIHelper.showToast("未识别到二维码");
        }
    }
    /**
     * Brightness changes and camera-open errors are ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    @OnClick({R.id.back})
    public void Onclick() {
        finish();
    }

    /**
     * Holds the picker's last result and is passed back to it as the preselection.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>();

    @OnClick({R.id.tv_xc})
    public void Onclick1(){
        camera2();
    }
    /**
     * 相册
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera2(){
        // Same permission flow as the other scanner: CAMERA only, with an explanatory dialog
        // before requesting under RC_CAMERA1.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(ScanMineAty.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 放大效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList3)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(70)// 小于70kb的图片不压缩
                    .forResult(1007);//结果回调onActivityResult code
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("因需扫描功能，需调用相机进行扫描或从相册中选取二维码图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ScanMineAty.this, "需要访问相机权限", RC_CAMERA1,
                                    Manifest.permission.CAMERA);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, cancel included, to show the scan frame again after returning
        // from the picker.
        mZBarView.showScanRect();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1007) {
                // 图片选择结果回调
                selectList3 = PictureSelector.obtainMultipleResult(data);
                if (selectList3 != null && selectList3.size() > 0) {

                    // Decodes the original path, not a compressed copy; the decoded text arrives
                    // in onScanQRCodeSuccess.
                    mZBarView.decodeQRCode(selectList3.get(0).getPath());

                }
            }
        }
    }

}
