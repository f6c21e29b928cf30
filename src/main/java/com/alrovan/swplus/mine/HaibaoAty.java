/*
 * Shows one user's poster page and lets the page's owner replace the poster image or save the
 * whole page as a picture and share it. The user id from the launching intent drives one server
 * request, and its response fills the cover image and text fields and keeps the raw data JSON in
 * res1. Replacing the poster runs in two steps: the picker first returns images under
 * CHOOSE_REQUEST, then this class starts Haibao1Aty with request code 1001, and that result loads
 * the picked file into the cover. Saving renders ll_content to a bitmap, writes it to storage and
 * MediaStore, then opens a preview dialog with WeChat and WeChat Moments share buttons.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DeleteDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HaibaoAty extends Base4Activity {
    Animation animationIn;
    Animation animationOut;
    @BindView(R.id.ll_head)
    RelativeLayout ll_head;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_pinpai)
    TextView tv_pinpai;
    @BindView(R.id.tv_chanpin)
    TextView tv_chanpin;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.ll_zonghe)
    LinearLayout ll_zonghe;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.ll_xiangji)
    LinearLayout ll_xiangji;
    /**
     * True while ll_head is hidden; the delayed task, the save action and taps on rl_1 or rl_2 all
     * keep it in step with the header's visibility.
     */
    boolean flag = false;
    /**
     * Static, so it is shared by all instances; saveImageToGallery sets it to the file it last
     * tried to write, whether or not the write worked.
     */
    private static File mPhotoFile;
    /**
     * Request code that ties the EasyPermissions camera request to the camera1 re-entry
     * annotation.
     */
    private final static int RC_CAMERA1 = 124;
    /**
     * Holds the picker's last result between the CHOOSE_REQUEST callback and the later 1001
     * callback, which reads its first entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    int width, height;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    /**
     * Id of the user whose poster is shown; comparing it with the stored "userId" decides whether
     * the viewer owns the page and may change the poster.
     */
    String id = "";
    /**
     * Raw text of the response's "data" object, forwarded unchanged to Haibao1Aty as the "res"
     * extra.
     */
    String res1;
    /**
     * Cleared on each new pick and given the one chosen file once Haibao1Aty returns.
     */
    private List<File> files1 = new ArrayList<>();

    @Override
    protected void initDate() {
        // Must be read before userPosterData, because the request sends this id as "userId".
        id = getIntent().getStringExtra("id");
        userPosterData();
        // Offsets the header and the score block by barHeight so they start below the status bar
        // area; the score block also gets a 50dp left margin.
        UIHelper.setMargins(ll_head, 0, barHeight, 0, 0);
        UIHelper.setMargins(ll_zonghe, UIHelper.dip2px(HaibaoAty.this, 50), barHeight + 20, 0, 0);
        // Hides the header 3000 ms after setup and records that in flag, so the next tap on rl_1
        // or rl_2 shows it again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ll_head.setVisibility(View.GONE);
                flag = true;
            }
        }, 3000);
        // A long press opens the replace-poster prompt only for the owner. Returning true consumes
        // the long press, so Onclick does not also toggle the header.
        rl_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    new DeleteDialog(HaibaoAty.this).builder().setMessage("更换海报").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            camera1();
                            dialog.dismiss();
                        }
                    }).show();
                }

                return true;
            }
        });
        // Same owner-only replace prompt as rl_1, so a long press on either area behaves the same
        // way.
        rl_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
                        new DeleteDialog(HaibaoAty.this).builder().setMessage("更换海报").setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                camera1();
                                dialog.dismiss();
                            }
                        }).show();
                    }
                return true;
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.haibao_aty);
    }

    @OnClick({R.id.back, R.id.iv_xingji, R.id.right_text, R.id.rl_1, R.id.rl_2})
    public void Onclick(View view) {
        // Dispatches clicks on the back button, the camera icon, the top-right menu and the two
        // poster areas.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_xingji:
                camera1();
                break;
            case R.id.right_text:
                // Opens the save menu. tv_1 saves the page, and tv_2, which becomes visible only
                // for the owner, starts the poster replacement.
                DialogFactory.showAllDialog1(this, R.layout.item_baocun, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        TextView tv1 = view.findViewById(R.id.tv_1);
                        TextView tv2 = view.findViewById(R.id.tv_2);
                        if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
                            tv2.setVisibility(View.VISIBLE);
                        }
                        tv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                camera1();
                                dialog.dismiss();
                            }
                        });
                        tv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the header and sets flag first, so the rendered bitmap has
                                // the header out of view and a later tap brings it back.
                                ll_head.setVisibility(View.GONE);
                                flag = true;
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                // The current time in milliseconds is the file name, so each save
                                // gets a new name in both target folders.
                                saveBmp2Gallery(HaibaoAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        // A tap on the dialog's root view, outside the two options, closes the
                        // menu.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                    }
                });
                break;
            case R.id.rl_1:
            case R.id.rl_2:
                // Toggles the header: shows it if hidden, hides it if shown, and flips flag to
                // match.
                if (flag) {
                    ll_head.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    ll_head.setVisibility(View.GONE);
                    flag = true;
                }
                break;
        }
    }

    /**
     * The annotation lets EasyPermissions call this method again once request RC_CAMERA1 is
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        // Only the CAMERA permission is checked. With it, the picker opens for a single image with
        // a camera button and compression; its result arrives in onActivityResult under
        // CHOOSE_REQUEST.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高
                    .withAspectRatio(width, height)// int 裁剪比例
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Without the permission, a rationale dialog is shown first. Confirming asks for
            // CAMERA under RC_CAMERA1, and cancelling just closes the dialog.
            new AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EasyPermissions.requestPermissions(HaibaoAty.this, "需要访问相机权限", RC_CAMERA1, android.Manifest.permission.CAMERA);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker or a cancelled Haibao1Aty leaves
        // the cover and files1 unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Clears the previous choice before the second step, so files1 holds at
                        // most the file added by the next 1001 result.
                        files1.clear();
                        // An empty or null selection ends the flow here, so Haibao1Aty is never
                        // started.
                        if (selectList != null && selectList.size() > 0) {
                            Intent intent = new Intent(this, Haibao1Aty.class);
                            intent.putExtra("res", res1);
                            // Passes the picked media and the stored poster data on to Haibao1Aty;
                            // its OK result comes back under request code 1001.
                            intent.putParcelableArrayListExtra("pic", (ArrayList<? extends Parcelable>) selectList);
                            startActivityForResult(intent, 1001);
                        }
                        break;
                    // Reuses selectList from the pick step. The file path is taken in order: the
                    // compressed path if the image was compressed, else a non-empty cut path, else
                    // the original path.
                    case 1001:
                        ll_xiangji.setVisibility(View.GONE);
                        // With camera1's settings (compress true, crop off), the compressed path
                        // is normally the one used.
                        if (selectList.get(0).isCompressed()) {
                            files1.add(new File(selectList.get(0).getCompressPath()));
                            Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_cover);
                        } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            files1.add(new File(selectList.get(0).getCutPath()));
                            Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_cover);
                        } else {
                            // With neither a compressed nor a cut file, the original path is only
                            // recorded in files1; the cover image is not reloaded.
                            files1.add(new File(selectList.get(0).getPath()));
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Renders a view into a new bitmap of its current size. The view must already be laid out: a
     * width or height of 0 makes Bitmap.createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // ARGB_4444 uses 2 bytes per pixel, so a 1080x1920 view needs 1080*1920*2 = 4,147,200
        // bytes, half of what ARGB_8888 would need, at reduced colour depth.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        // Shifting the canvas by the negative scroll offsets draws the currently scrolled content
        // at the bitmap's origin.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return bmp;
    }

    /**
     * Requests the poster data for id with the stored token; the Retrofit callback below fills
     * every poster view.
     */
    public void userPosterData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).userPosterData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on both success and failure, before any parsing.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses, so those end here silently,
                // with no toast.
                if (response.body() == null)
                    return;
                String err = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    // Any code other than 200 makes the server's "message" the error text, which
                    // is shown as a toast at the end.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        err = jsonObject.getString("message");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Stores the "data" object again as plain text so it can travel to
                        // Haibao1Aty as a string extra.
                        res1 = jsonObject.getString("data");
                        // Owner and visitor both see the poster when "userPoster" is set. When it
                        // is empty, only the owner sees the ll_xiangji prompt; for visitors it
                        // stays hidden. Glide uses the application context, so the load is not
                        // bound to this activity's lifecycle.
                        if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
                            if (StringUtils.isNotEmpty(data.getString("userPoster"))) {
                                ll_xiangji.setVisibility(View.GONE);
                                Glide.with(MainApplication.context).load(data.getString("userPoster")).apply(Contains.options4).into(iv_cover);
                            } else {
                                ll_xiangji.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (StringUtils.isNotEmpty(data.getString("userPoster"))) {
                                ll_xiangji.setVisibility(View.GONE);
                                Glide.with(MainApplication.context).load(data.getString("userPoster")).apply(Contains.options4).into(iv_cover);
                            } else {
                                ll_xiangji.setVisibility(View.GONE);
                            }
                        }
                        // Name and company fall back to empty text and keep their space. Code,
                        // brand, main product and signer are hidden when empty, so the layout
                        // collapses around them.
                        if (StringUtils.isNotEmpty(data.getString("cnname"))) {
                            tv_name.setText(data.getString("cnname"));
                        } else {
                            tv_name.setText("");
                        }
                        if (StringUtils.isNotEmpty(data.getString("userCode"))) {
                            tv_xuehao.setText(data.getString("userCode"));
                        } else {
                            tv_xuehao.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(data.getString("brand"))) {
                            tv_pinpai.setText(data.getString("brand"));
                        } else {
                            tv_pinpai.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(data.getString("mainProduct"))) {
                            tv_chanpin.setText(data.getString("mainProduct"));
                        } else {
                            tv_chanpin.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(data.getString("signerName"))) {
                            tv_jianjie.setText(data.getString("signerName"));
                        } else {
                            tv_jianjie.setVisibility(View.GONE);
                        }
                        if (StringUtils.isNotEmpty(data.getString("companyName"))) {
                            tv_gongsi.setText(data.getString("companyName"));
                        } else {
                            tv_gongsi.setText("");
                        }
                        if (StringUtils.isNotEmpty(data.getString("newIndex"))) {
                            // The score is parsed as a float and cast to int, which truncates
                            // toward zero: "87.6" becomes 87 and is shown as "87".
                            tv_zonghe.setText((int) Float.parseFloat(data.getString("newIndex")) + "");
                        } else {
                            tv_zonghe.setText("");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                // One toast covers both the non-200 message and the read failure; a successful
                // parse leaves err empty, so no toast is shown.
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(HaibaoAty.this, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HaibaoAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Writes the bitmap twice: JPEG quality 100 into the app folder through saveImageToGallery,
     * and quality 90 into DCIM/Camera. It then inserts it into MediaStore with filePath as the
     * title and asks the media scanner to index the DCIM file. A DCIM write error is logged and
     * no scan is requested; the picture still reaches the gallery through MediaStore.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // Stays null only if building the DCIM file object fails, in which case MediaStore
        // receives a null title.
        String filePath = null;
        saveImageToGallery(bmp, picName);
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream outStream = null;
        File file = null;
        try {
            file = new File(galleryPath, picName + ".jpg");
            filePath = file.toString();
            outStream = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            // filePath still points at the intended target; file is cleared so no scan is
            // requested for a file that was not written.
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, filePath, null);
        // 最后通知图库更新
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        }
        UIHelper.showToast(context, "图片保存成功");
        // After saving, previews the same bitmap in a dialog with a close button and two share
        // buttons; tapping the root view also closes it.
        DialogFactory.showAllDialog(this, R.layout.dialog_haibao, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                ImageView iv_close = view.findViewById(R.id.iv_close);
                ImageView iv_cover = view.findViewById(R.id.iv_cover);
                ImageView iv_wx = view.findViewById(R.id.iv_wx);
                ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                // The preview is 120dp narrower than the screen. With a 1080px screen at density
                // 3, 120dp is 360px, which leaves a width of 720.
                int width = wm.getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                layoutParams.width = width - UIHelper.dip2px(HaibaoAty.this, 120);
                // The height keeps the bitmap's aspect ratio: for a 1080x1920 bitmap,
                // 720*1920/1080 = 1280. Multiplying before dividing keeps integer truncation
                // small.
                layoutParams.height = (width - UIHelper.dip2px(HaibaoAty.this, 120)) * bmp.getHeight() / bmp.getWidth();
                iv_cover.setLayoutParams(layoutParams);
                iv_cover.setImageBitmap(bmp);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                iv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the in-memory bitmap to WeChat, not the saved file. Only a
                        // successful result gives feedback; start, error and cancel do nothing.
                        UMImage image = new UMImage(HaibaoAty.this, bmp);
                        new ShareAction(HaibaoAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // The toast is posted through runOnUiThread so it runs on
                                        // the main thread, whatever thread the share callback
                                        // arrives on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(HaibaoAty.this, "分享成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();
                        // The preview closes as soon as the share is launched, without waiting for
                        // its result.
                        dialog.dismiss();
                    }
                });
                iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UMImage image = new UMImage(HaibaoAty.this, bmp);
                        // Same flow as the WeChat button, but targets WeChat Moments.
                        new ShareAction(HaibaoAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(HaibaoAty.this, "分享成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();

                        dialog.dismiss();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder under external storage. A write
     * failure is only printed, and setPhotoFile still records the target file.
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {
        String fileName = picName + ".jpg";
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only the last folder level; the external storage root is expected to exist
        // already.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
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

    /**
     * Replaces the shared static file reference, which is the same one for every instance of the
     * class.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }
}
