/*
 * Hosts a QR-code scan screen. A CaptureFragment from the zxing helper library fills the frame and
 * reports each decode to analyzeCallback. A gallery picker, started from the tv_xiangce label,
 * returns its chosen image through onActivityResult into the same callback. The callback routes
 * the decoded text: group-join codes open JoinGroupAty and close this screen. Other non-empty text
 * opens WebActivity, and the stored userId is appended as hdcd only when isAppHost matches the
 * URL's host.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.shangbang.JoinGroupAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends Base1Activity {
    @BindView(R.id.title)
    TextView title;

    /**
     * Not bound by annotation; it is looked up by id in onStart.
     */
    TextView tv_xiangce;

    private static final int RC_CAMERA1 = 124;

    @Override
    protected void initDate() {
        title.setText("扫一扫");
        // The fragment gets the custom my_camera layout and the callback before the transaction
        // commits, so every decode from the live preview reaches analyzeCallback; replace drops
        // any fragment already in frame_id.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_id, captureFragment).commit();

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Looked up on every start and given a new listener, which replaces the one set on the
        // previous start.
        tv_xiangce = (TextView) findViewById(R.id.tv_xiangce);
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   L.e("111111111111");
                    camera2();
            }
        });
    }
    @Override
    public void setView() {
        setContentView(R.layout.scan_activity);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
              L.e("resurt----"+result);
          // The "addGroup" check runs before the empty check and is the only branch that finishes
          // this screen; web results leave the scanner on the back stack.
          if (result.contains("addGroup")){
              Intent intent = new Intent(ScanActivity.this,JoinGroupAty.class);
              intent.putExtra("res",result);
              startActivity(intent);
              finish();
          }else{
              if (StringUtils.isNotEmpty(result)){
                  if (isAppHost(result)){
                      if (result.contains("?")){
                          Intent intent = new Intent(ScanActivity.this, WebActivity.class).putExtra("url",result+"&hdcd="+SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                          startActivity(intent);
                      }else{
                          Intent intent = new Intent(ScanActivity.this, WebActivity.class).putExtra("url",result+"?hdcd="+SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                          startActivity(intent);
                      }
                  }else{
                      // Non-matching hosts get the scanned text unchanged.
                      Intent intent = new Intent(ScanActivity.this, WebActivity.class).putExtra("url",result).putExtra("flag","1");
                      startActivity(intent);
                  }
              }
          }

        }

        @Override
        public void onAnalyzeFailed() {
            UIHelper.showToast(ScanActivity.this,"扫描失败,请重新扫描!");
        }
    };

    /**
     * Returns true when the URL's host, lowercased with Locale.ROOT, equals one of two domains or
     * ends with a dot plus either one; text without a host gives false. The leading dot in
     * endsWith makes "m.app.example" match but "myapp.example" not.
     */
    public static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("app.example") || host.endsWith(".app.example")
                || host.equals("app-test.example") || host.endsWith(".app-test.example");
    }

    /**
     * Passed to the picker as the current selection and replaced by the picker's result in
     * onActivityResult.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>();


    /**
     * 相册
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera2(){
        // Only CAMERA is checked; without it a dialog explains the need and, on confirm, asks
        // EasyPermissions for it under RC_CAMERA1.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Opens a single-image picker with a camera button and compression on; the result
            // returns to onActivityResult under request code 1007.
            PictureSelector.create(ScanActivity.this)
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
                    .setMessage("因需要扫描，需调用相机进行扫描或选取二维码图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(ScanActivity.this, "需要访问相机权限", RC_CAMERA1,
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
        if (resultCode == Activity.RESULT_OK) {
            // 1007 matches the forResult code in camera2; other codes and cancelled picks are
            // ignored.
            if (requestCode == 1007) {
                // 图片选择结果回调
                selectList3 = PictureSelector.obtainMultipleResult(data);
                // 压缩过则取压缩后的路径，否则取原图路径
                if (selectList3 != null && selectList3.size() > 0) {
                    // Images under the 70 KB minimumCompressSize are left uncompressed, so the
                    // original path is used for them.
                    if (selectList3.get(0).isCompressed()){
                        CodeUtils.analyzeBitmap(selectList3.get(0).getCompressPath(), analyzeCallback);
                    }else {
                        CodeUtils.analyzeBitmap(selectList3.get(0).getPath(), analyzeCallback);
                    }

                }
            }
        }
    }
}
