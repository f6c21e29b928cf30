/*
 * Shows one image, named by the img intent extra, full screen; a tap closes it without animation
 * and a long press offers to save it. Saving reloads the image as a bitmap. saveBmp2Gallery then
 * writes it twice as JPEG: once to an app folder on external storage at quality 100, and once to
 * the DCIM Camera folder at quality 90. It then adds the image to the system media store, requests
 * a media scan of the Camera copy, and shows a toast. The last app-folder file written is kept in
 * a static field shared by all callers.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DeleteDialog;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ImageChaKanActivity extends AppCompatActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgchakan);
        ButterKnife.bind(this);
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide loads this value with the shared options3 settings.
        img = getIntent().getStringExtra("img");

        Glide.with(this).load(img).apply(Contains.options3).into(iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageChaKanActivity.this.finish();
                // Called right after finish so closing has no exit animation.
                overridePendingTransition(0, 0);//关闭进入和退出的动画效果
            }
        });

        iv_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true below marks the long press as handled, so it does not also fire
                // the tap that closes the screen.
                new DeleteDialog(ImageChaKanActivity.this).builder()
                        .setMessage("保存")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The image is loaded again as a bitmap rather than read from the
                                // ImageView. Saving happens in the load callback, after the dialog
                                // has already been dismissed.
                                Glide.with(ImageChaKanActivity.this).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                                        // Loading as a bitmap gives a Bitmap for every image
                                        // type, animated ones included.
                                        Calendar c=Calendar.getInstance();//获取当前时间
                                        // The current time in milliseconds names both files; a
                                        // value of 1700 gives 1700.jpg in each folder.
                                        saveBmp2Gallery(ImageChaKanActivity.this,bmp,c.getTimeInMillis()+"");//此处是保存图片到相册的方法
                                    }
                                });
                                dialog.dismiss();
                            }
                        }).show();


                return true;
            }
        });
    }




    /**
     * Static, so it outlives the activity and is overwritten by each save.
     */
    private static File mPhotoFile;
    /**
     * 存储公共图片
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }
    public static File getPhotoFile() {
        return mPhotoFile;
    }
    /**
     * Writes to a folder directly under the external storage root, and mkdir creates only that one
     * level. Write errors are printed and ignored, and the file is recorded as the photo file
     * either way.
     */
    public static void saveImageToGallery(Bitmap bmp,String CrayFishHole) {
        // 首先保存图片    指定文件保存位置
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = CrayFishHole + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(file);
    }
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        //保存图片到SD卡上
        saveImageToGallery(bmp, picName);
        // look 其次把文件插入到系统图库
        String photo = null;
        File file = null;
        FileOutputStream fos = null;
        try {
            String mImagePath = Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator;
            // The Camera folder is not created here. If it is missing, opening the stream fails,
            // the error is printed, and the code goes on to the media store step.
            file = new File(mImagePath, picName + ".jpg");

            // 保存图片
            photo = file.toString();		//获取文件路径
            fos = new FileOutputStream(photo);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(fos!= null){
                try{
                    fos.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        try {
            // Inserts the in-memory bitmap, not the file, into the media store, with photo passed
            // as the title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, photo, null);
        } catch (RuntimeException e) {
            // Runtime errors are rethrown unchanged through throwUnchecked.
            throwUnchecked(e);
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }

    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
