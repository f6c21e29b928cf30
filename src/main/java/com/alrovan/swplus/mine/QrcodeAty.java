/*
 * Shows the user's profile card with a QR code and lets the user share that card as an image or
 * save it to the device. initDate fills two parallel sets of views, named with and without the
 * suffix 1, from SharedPreferencesUtils values: avatar, nickname, day count, a style picked by
 * tempType, and a QR code built from a fixed URL plus the stored userId. Onclick renders ll_share
 * to a bitmap through loadBitmapFromView. It then hands that bitmap either to a UMeng ShareAction
 * or to saveBmp2Gallery, which writes it to three places and records one of the files in the
 * static mPhotoFile.
 */
package com.alrovan.swplus.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class QrcodeAty extends Base4Activity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rl_qrcode;
    @BindView(R.id.rl_share)
    LinearLayout rl_share;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_bg1)
    ImageView iv_bg1;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.iv_qrcode1)
    ImageView iv_qrcode1;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_head1)
    RoundedImageView iv_head1;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.iv_tip1)
    ImageView iv_tip1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_day1)
    TextView tv_day1;

    /**
     * Values are read from SharedPreferencesUtils on each call, so the card shows whatever was
     * stored last. rl_title gets the inherited barHeight as its top margin.
     */
    @Override
    protected void initDate() {
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

        // tempType picks one of three styles, applied the same way to both view sets. 0 gives the
        // icon_svip1 tip, a #A38772 avatar border and the icon_user_vip3 background; 1 gives
        // icon_vip1, a white border and icon_user_vip2.
        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_svip1);
            iv_head.setBorderColor(Color.parseColor("#A38772"));
            iv_bg.setImageResource(R.mipmap.icon_user_vip3);
            
            iv_tip1.setVisibility(View.VISIBLE);
            iv_tip1.setImageResource(R.mipmap.icon_svip1);
            iv_head1.setBorderColor(Color.parseColor("#A38772"));
            iv_bg1.setImageResource(R.mipmap.icon_user_vip3);
        } else if (1 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_tip.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_vip1);
            iv_head.setBorderColor(Color.parseColor("#ffffff"));
            iv_bg.setImageResource(R.mipmap.icon_user_vip2);
            
            iv_tip1.setVisibility(View.VISIBLE);
            iv_tip1.setImageResource(R.mipmap.icon_vip1);
            iv_head1.setBorderColor(Color.parseColor("#ffffff"));
            iv_bg1.setImageResource(R.mipmap.icon_user_vip2);
        } else {
            iv_tip.setVisibility(View.GONE);
            iv_head.setBorderColor(Color.parseColor("#ffffff"));
            iv_bg.setImageResource(R.mipmap.icon_user_vip1);
            
            iv_tip1.setVisibility(View.GONE);
            iv_head1.setBorderColor(Color.parseColor("#ffffff"));
            iv_bg1.setImageResource(R.mipmap.icon_user_vip1);
        }
        
        GlideUtils.intoHead(SharedPreferencesUtils.getString("headImgUrl", ""), iv_head);
        tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
        tv_day.setText(SharedPreferencesUtils.getInt("hasRegDays", 0) + "");
        
        GlideUtils.intoHead(SharedPreferencesUtils.getString("headImgUrl", ""), iv_head1);
        tv_name1.setText(SharedPreferencesUtils.getString("nickname", ""));
        tv_day1.setText(SharedPreferencesUtils.getInt("hasRegDays", 0) + "");
        
        // The QR view is made square at the device width minus 158dp. If dpToPx(158) gives 474 on
        // a 1080px-wide screen, the view becomes 606 by 606. The cast needs the view's layout
        // params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_qrcode.getLayoutParams();
        linearParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(158.0F);
        linearParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(158.0F);
        iv_qrcode.setLayoutParams(linearParams);
        // Encodes the fixed profile URL with the stored userId appended as hdcd, which is left
        // empty when no userId is stored. The size argument 400 does not follow the view size set
        // above.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd=" + SharedPreferencesUtils.getString("userId", ""), 400);
        iv_qrcode.setImageBitmap(bitmap);

        // This copy subtracts 188dp instead of 158dp, so it is 30dp smaller each way, but it
        // encodes the same text.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) iv_qrcode1.getLayoutParams();
        linearParams1.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(188.0F);
        linearParams1.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(188.0F);
        iv_qrcode1.setLayoutParams(linearParams1);
        Bitmap bitmap1 = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd=" + SharedPreferencesUtils.getString("userId", ""), 400);
        iv_qrcode1.setImageBitmap(bitmap1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.qrcode_aty);
    }

    @OnClick({R.id.back, R.id.tv_wx, R.id.tv_pyq, R.id.tv_bc})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Logs the event with the userId, then shares a snapshot of ll_share, taken at click
            // time, to the WEIXIN platform. The next case differs only in its event constants and
            // the WEIXIN_CIRCLE platform.
            case R.id.tv_wx://微信好友
                UIHelper.collectEventLog(this, AnalyticsEvent.share_personcardWx, AnalyticsEvent.share_personcardWxRemark, SharedPreferencesUtils.getString("userId", ""));
                Bitmap bitmap = loadBitmapFromView(ll_share);
                UMImage image = new UMImage(this, bitmap);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                break;
            case R.id.tv_pyq://朋友圈
                UIHelper.collectEventLog(this, AnalyticsEvent.share_personcardPyq, AnalyticsEvent.share_personcardPyqRemark, SharedPreferencesUtils.getString("userId", ""));
                Bitmap bitmap1 = loadBitmapFromView(ll_share);
                UMImage image1 = new UMImage(this, bitmap1);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image1).share();
                break;
            // The current time in milliseconds becomes the file name, so a click at 123456789 ms
            // saves 123456789.jpg, and two saves in the same millisecond share a name.
            case R.id.tv_bc://保存到手机
                saveBmp2Gallery(this, loadBitmapFromView(ll_share), Calendar.getInstance().getTimeInMillis() + "");
                break;
        }
    }

    // 通过系统方法生成Bitmap
    public Bitmap loadBitmapFromViewBySystem(View v) {
        // Builds and returns the view's own drawing cache, so the bitmap belongs to the view
        // rather than to the caller. A null view gives null.
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    // 通过Canvas方法生成Bitmap
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // The size comes from the laid-out view; before layout, a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException. ARGB_4444 uses half the memory of
        // ARGB_8888 at a lower colour depth, and the negative scroll translate puts the visible
        // area at the bitmap origin.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return screenshot;
    }

    /*保存文件到指定路径*/
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // Writes the bitmap through saveImageToGallery at quality 100, then to DCIM/Camera at
        // quality 90, then into MediaStore. Each step runs whether or not the one before it
        // succeeded.
        saveImageToGallery(bmp, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        File file = null;
        // 声明文件对象
        FileOutputStream outStream = null;
        // 声明输出流
        try {
            // fileName is set before the stream opens, so it stays non-null for insertImage even
            // when opening the stream fails.
            file = new File(galleryPath, picName + ".jpg");
            // 设置文件
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // 获取文件流
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            // 压缩文件
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // insertImage keeps its own copy of bmp with fileName as its title. The broadcast after it
        // asks the media scanner to index the DCIM file.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Static, so the last saved file is shared by all instances for the life of the process.
     */
    private static File mPhotoFile;

    /**
     * Creates one directory level under external storage if it is missing, then writes bitName.jpg
     * at quality 100. Errors are printed and not rethrown, so the caller cannot tell whether the
     * file exists.
     */
    public static void saveImageToGallery(Bitmap bitmap, String bitName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = bitName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even if the write failed, so mPhotoFile holds the intended path,
        // not proof of a saved image.
        QrcodeAty.setPhotoFile(file);
    }

    // 记录最近保存的图片文件
    public static void setPhotoFile(File mPhotoFile) {
        QrcodeAty.mPhotoFile = mPhotoFile;
    }
}
