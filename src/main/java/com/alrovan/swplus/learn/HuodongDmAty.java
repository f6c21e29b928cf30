/*
 * Shows an activity's signup QR code and lets the user save it as an image. initDate reads the
 * activity id from the intent, makes the QR image a square sized from the screen width, then calls
 * activityQrcode, which fetches the code and loads it into iv_qrcode. The download button draws
 * the whole ll_qrcode container into a bitmap and saves it several ways. It writes a JPEG to an
 * app folder on external storage and another to DCIM/Camera, inserts the bitmap into MediaStore,
 * and broadcasts a scan of the Camera file. The static mPhotoFile records the last file written to
 * the app folder.
 */
package com.alrovan.swplus.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class HuodongDmAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_qrcode)
    LinearLayout ll_qrcode;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    String id;

    @Override
    protected void initDate() {
        title.setText("扫码添加报名顾问");
        // id must be set before activityQrcode runs, because it is sent as activityId.
        id = getIntent().getStringExtra("id");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_qrcode.getLayoutParams();
        // The margins add up to 162 dp, which dip2px turns into pixels; that amount is subtracted
        // from the full screen width.
        linearParams.width = width - UIHelper.dip2px(this, 32 + 32 + 1 + 31 + 31 + 35);
        // Height gets the same value as width, so the QR image is always square.
        linearParams.height = width - UIHelper.dip2px(this, 32 + 32 + 1 + 31 + 31 + 35);
        iv_qrcode.setLayoutParams(linearParams);
        activityQrcode();
    }

    @Override
    public void setView() {
        setContentView(R.layout.hddm_aty);
    }

    @OnClick({R.id.back, R.id.ll_download})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_download:
                // The container is captured rather than the image alone, so anything laid out
                // around the code is saved with it.
                Bitmap bmp = loadBitmapFromView(ll_qrcode);
                if (bmp != null) {
                    // The file name is the current time in milliseconds,
                    // so each save gets a new name.
                    saveBmp2Gallery(this, bmp, Calendar.getInstance().getTimeInMillis() + "");
                } else {
                    UIHelper.showToast("保存失败");
                }
                break;
        }
    }

    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // Needs a laid-out view, because Bitmap.createBitmap throws for a zero width or height.
        // ARGB_4444 uses two bytes per pixel.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        // Shifting by the negative scroll offset puts the visible content at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return bmp;
    }

    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        String fileName = null;
        // 系统相册目录
        String gallery = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream out = null;
        // This writes a first copy at quality 100 to the app folder under the same name, before
        // the Camera copy below is written at quality 90.
        saveImageToGallery(bmp, picName);
        try {
            file = new File(gallery, picName + ".jpg");
            fileName = file.toString();
            out = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A failed write is not reported here; the method goes on with the MediaStore insert
            // and the toast.
            e.getStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage stores a further copy through the content resolver, using the full Camera
        // path as the title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // The scan broadcast asks the media scanner to index the file written to the Camera
        // folder, so it shows up in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    public static void saveImageToGallery(Bitmap bmp, String imgName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "十万个创始人");
        // mkdir creates only the last directory level, under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = imgName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded whether or not the write above succeeded.
        setPhotoFile(file);
    }

    public static void setPhotoFile(File mPhotoFile) {
        HuodongDmAty.mPhotoFile = mPhotoFile;
    }

    /**
     * Static, so it is shared by all instances. In this class it is only written, through
     * setPhotoFile.
     */
    private static File mPhotoFile;

    /**
     * 获取二维码
     */
    private void activityQrcode() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("activityId", id);
        // Log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .activityQrcode(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both callbacks close the loading dialog, so it is dismissed whatever the
                        // outcome.
                        LoadingDialog.closeLoadDialog();
                        String message = "";
                        // An empty body returns quietly, with no toast.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String jsonstr = response.body().string();
                            L.e(jsonstr);
                            JSONObject jsonObject = JSON.parseObject(jsonstr);
                            Integer code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // Only code 200 sets the image, from the "qrcode" string;
                                    // every other code shows the server's message.
                                    GlideUtils.into1(jsonObject.getString("qrcode"), iv_qrcode);
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(HuodongDmAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(HuodongDmAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
