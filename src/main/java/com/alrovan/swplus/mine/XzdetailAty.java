/*
 * Shows a swipeable strip of medal images for one user and one medal type, fetched from the
 * server, and lets the viewer share the current medal as an image card. initDate reads the intent
 * extras and starts medalTypesList. Its callback fills the parallel lists list, picList and
 * viewList, builds the pager and indicator dots, and fills the text views for the starting index.
 * The page listener and the share dialog both read list at sortIndex, so sortIndex must always
 * match the visible page. The share card can be saved to the device gallery by saveBmp2Gallery or
 * passed to a ShareAction for the WEIXIN or WEIXIN_CIRCLE platform.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.alrovan.swplus.widget.PagerTransformer;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 勋章详情页
 */
public class XzdetailAty extends Base4Activity {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    ViewpagerAdapter adapter;

    /**
     * Medal image URLs in server order, index-aligned with list and viewList; the adapter holds
     * this same list object.
     */
    List<String> picList = new ArrayList<>();
    String userId;
    /**
     * Passed through unchanged from the intent as the "types" request parameter.
     */
    String types;
    /**
     * One indicator dot per medal, in the same order as list, so setSelect can highlight a dot by
     * page index.
     */
    List<View> viewList = new ArrayList<>();

    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Medal records as string maps; the keys read here are id, task, describe, createTimeLabel,
     * remark, isObtain and medalUrl.
     */
    List<Map<String, String>> list = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_xz_remark)
    TextView tv_xz_remark;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * Index of the medal on screen; seeded from the intent, then updated on every page change and
     * read by the share handlers.
     */
    int sortIndex = 0;

    @Override
    protected void initDate() {
        // Pushes the close button down by barHeight, a value supplied by the base activity.
        UIHelper.setMargins(iv_close, 0, barHeight, 0, 0);
        userId = getIntent().getStringExtra("userId");
        types = getIntent().getStringExtra("types");
        // The index arrives as text, so "2" opens on the third medal; a missing or empty extra
        // falls back to 0, while non-numeric text makes parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("sortIndex"))) {
            sortIndex = Integer.parseInt(getIntent().getStringExtra("sortIndex"));
        } else {
            sortIndex = 0;
        }

        // The share button and acquisition time are shown only when the viewed userId equals the
        // logged-in "userId" stored in preferences; for other users both stay GONE for the life of
        // the screen.
        if (userId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_btn.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_btn.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
        }

        // The request is asynchronous, so the listener below is attached before any pages exist;
        // pages appear only once the callback sets the adapter.
        medalTypesList();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // Updating sortIndex first keeps later share clicks pointed at the medal now on
                // screen.
                sortIndex = arg0;
                setSelect(arg0);

                UIHelper.collectEventLog(XzdetailAty.this, AnalyticsEvent.medal_slidemedal, AnalyticsEvent.medal_slidemedalRemark, list.get(sortIndex).get("id"));

                //显示相关内容
                tv_title.setText(list.get(sortIndex).get("task"));

                // Each optional field is blanked when absent so text from the previous page is not
                // left behind.
                if (StringUtils.isNotEmpty(list.get(sortIndex).get("describe"))) {
                    tv_desc.setText(list.get(sortIndex).get("describe"));
                } else {
                    tv_desc.setText("");
                }

                if (StringUtils.isNotEmpty(list.get(sortIndex).get("createTimeLabel"))) {
                    // The server label is shown with "获得" appended, for example "label" becomes
                    // "label获得".
                    tv_time.setText(list.get(sortIndex).get("createTimeLabel") + "获得");
                } else {
                    tv_time.setText("");
                }

                if (StringUtils.isNotEmpty(list.get(sortIndex).get("remark"))) {
                    tv_xz_remark.setText("— " + list.get(sortIndex).get("remark") + " —");
                } else {
                    tv_xz_remark.setText("");
                }

                // Only the owner's button reacts to isObtain, shown for "1" and hidden otherwise;
                // other viewers' buttons are already hidden.
                if (userId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    if ("1".equals(list.get(sortIndex).get("isObtain"))) {
                        tv_btn.setVisibility(View.VISIBLE);
                    } else {
                        tv_btn.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Resets every dot to the unselected drawable, then marks the dot at pos; pos must lie within
     * viewList.
     */
    public void setSelect(int pos) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setBackgroundResource(R.drawable.viewpager_indi_unsele);
        }
        viewList.get(pos).setBackgroundResource(R.drawable.viewpager_indi_sele);
    }

    @Override
    public void setView() {
        setContentView(R.layout.xz_detail_aty);
    }

    /**
     * ButterKnife routes clicks from both bound views here, and the view id picks the action.
     */
    @OnClick({R.id.iv_close, R.id.tv_btn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_btn:  //分享
                // Blocks sharing until the medal list has loaded: with an empty list size is 0, so
                // no index passes and a retry toast is shown.
                if (sortIndex < list.size()) {
                    UIHelper.collectEventLog(this, AnalyticsEvent.medal_detail_share, AnalyticsEvent.medal_detail_shareRemark, list.get(sortIndex).get("id"));

                    DialogFactory.showAllDialog1(this, R.layout.dialog_xz_fx1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog showDialog) {
                            // This container is the share card; each of the three actions below
                            // snapshots it with loadBitmapFromView.
                            LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);
                            RoundedImageView iv_head = (RoundedImageView) view.findViewById(R.id.iv_head);
                            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

                            ImageView iv_xz = (ImageView) view.findViewById(R.id.iv_xz);
                            TextView tv_xz_name = (TextView) view.findViewById(R.id.tv_xz_name);
                            TextView tv_xz_desc = (TextView) view.findViewById(R.id.tv_xz_desc);
                            ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

                            // The card pairs the logged-in user's stored avatar and nickname with
                            // the current medal's image, name and description.
                            GlideUtils.intoHead(SharedPreferencesUtils.getString("headImgUrl", ""), iv_head);
                            tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));

                            GlideUtils.into1(list.get(sortIndex).get("medalUrl"), iv_xz);
                            tv_xz_name.setText(list.get(sortIndex).get("task"));
                            tv_xz_desc.setText(list.get(sortIndex).get("describe"));
                            // The QR code, 400 in size, encodes a share page address carrying the
                            // medal id and the logged-in user id.
                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/dist/index.html#/medalShare?id=" + list.get(sortIndex).get("id") + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""), 400));


                            TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                            TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                            TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);


                            // Save logs an event, snapshots the card, writes it to storage and
                            // closes the dialog.
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    UIHelper.collectEventLog(XzdetailAty.this, AnalyticsEvent.medal_detail_shareBc, AnalyticsEvent.medal_detail_shareBcRemark, list.get(sortIndex).get("id"));
                                    Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                    Calendar instance = Calendar.getInstance();
                                    // The file name is the current time in milliseconds, so each save gets a new name.
                                    saveBmp2Gallery(XzdetailAty.this, bitmap, "" + instance.getTimeInMillis());
                                    showDialog.dismiss();

                                }
                            });

                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    UIHelper.collectEventLog(XzdetailAty.this, AnalyticsEvent.medal_detail_shareWx, AnalyticsEvent.medal_detail_shareWxRemark, list.get(sortIndex).get("id"));
                                    Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                    UMImage image = new UMImage(XzdetailAty.this, bitmap);
                                    // The same image serves as its own thumbnail.
                                    image.setThumb(image);
                                    // All share callbacks are empty, and the dialog is dismissed
                                    // as soon as share() is called, whatever the outcome.
                                    new ShareAction(XzdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .setCallback(new UMShareListener() {

                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            })
                                            .share();
                                    showDialog.dismiss();
                                }
                            });

                            // Same flow as the button above, aimed at WEIXIN_CIRCLE instead of
                            // WEIXIN.
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    UIHelper.collectEventLog(XzdetailAty.this, AnalyticsEvent.medal_detail_sharePyq, AnalyticsEvent.medal_detail_sharePyqRemark, list.get(sortIndex).get("id"));
                                    Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                    UMImage image = new UMImage(XzdetailAty.this, bitmap);
                                    image.setThumb(image);
                                    new ShareAction(XzdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(image)
                                            .setCallback(new UMShareListener() {

                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            })
                                            .share();
                                    showDialog.dismiss();
                                }
                            });


                            // Clicks on the dialog's root view dismiss it; child views with their
                            // own listeners handle their clicks instead.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDialog.dismiss();
                                }
                            });

                        }
                    });
                } else {
                    UIHelper.showToast("无法分享，请重试！");
                }
                break;
        }
    }

    /**
     * Draws the view into a new bitmap of its current size; a null view gives null, and a view not
     * yet laid out has zero size, which createBitmap rejects with IllegalArgumentException.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        Bitmap screenshot;
        // ARGB_4444 uses two bytes per pixel, so a 600 by 900 card takes 600 × 900 × 2 = 1,080,000
        // bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        // Shifting by the negative scroll offsets draws the view's scrolled content at the bitmap
        // origin.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return screenshot;
    }


    /**
     * 声明变量存储JPEG图片文件
     */
    private static File mPhotoFile;

    /**
     * Writes the bitmap as a quality-100 JPEG named bitName plus ".jpg" into a folder at the
     * external storage root; mkdir creates only that one folder level.
     */
    public static void saveImageToGallery(Bitmap bmp, String bitName) {
        // 首先保存图片
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!file.exists()) {
            file.mkdir();
        }

        final String bitname = bitName + ".jpg";
        File photoFile= new File(file, bitname);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Write errors are only printed; the method still records photoFile below whether or
            // not the write succeeded.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //保存文件的时候调的
        setPhotoFile(photoFile);
    }

    /**
     * 保存图片的文件
     */
    public static void setPhotoFile(File photoFile) {
        // Static, so the last saved file is shared by every instance of this activity.
        mPhotoFile = photoFile;
    }

    /**
     * 保存图片到相册
     * @param context
     * @param bmp
     * @param fileName
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String fileName) {

        // Stores the image three times: saveImageToGallery's folder, a quality-90 JPEG under
        // DCIM/Camera with the same name, and a MediaStore entry; for fileName "123" both files
        // are named "123.jpg".
        String imagePath = null;

        /**保存文件*/
        saveImageToGallery(bmp, fileName);


        //保存到本地
        String root = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(root, fileName + ".jpg");
            imagePath = file.toString();
            fos = new FileOutputStream(imagePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            // A failed write is swallowed here, so the MediaStore insert, scan broadcast and
            // success toast below still run.
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // MediaStore encodes the bitmap itself for this entry, with the DCIM path passed as the
        // title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, imagePath, null);
        // Asks the media scanner to index the DCIM copy so gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }


    /**
     * 勋章类型列表
     */
    private void medalTypesList() {
        // Request parameters are the stored access token plus the userId and types taken from the
        // intent.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", userId);
        map.put("types", types);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).medalTypesList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String errMsg = "";
                // Closes any loading dialog opened through LoadingDialog before the response is
                // examined.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for unsuccessful HTTP responses, so a generic retry
                // toast is shown and nothing is updated.
                if (response.body() == null) {
                    UIHelper.showToast(XzdetailAty.this, "请求失败，请重试");
                    return;
                }
                try {
                    String jsonStr = response.body().string();
                    L.e(jsonStr);
                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                    int code = jsonObject.getInteger("code");
                    // Success is the code field inside the JSON body, separate from the HTTP
                    // status.
                    if (code == 200) {
                        // The "list" field is parsed into string maps; a missing or empty list
                        // leaves the screen unchanged and shows no message.
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 != null && list1.size() > 0) {
                            list.clear();
                            list.addAll(list1);
                            for (int i = 0; i < list1.size(); i++) {
                                picList.add(list1.get(i).get("medalUrl"));

                                //添加圆点
                                View view = new View(XzdetailAty.this);
                                // Each dot is 6dp square, with a 4dp left margin spacing it from
                                // the previous dot.
                                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(UIHelper.dpToPx(6), UIHelper.dpToPx(6));
                                lps.leftMargin = UIHelper.dpToPx(4);
                                view.setLayoutParams(lps);
                                //背景
                                view.setBackgroundResource(R.drawable.viewpager_indi_unsele);

                                ll_indicator.addView(view);
                                viewList.add(view);
                            }


                            // Pages are spaced by 40 pixels.
                            viewPager.setPageMargin(40);
                            // Keeps every page alive: 5 medals give a limit of 4, so all five stay
                            // attached; with a single medal ViewPager raises 0 to its minimum of
                            // 1.
                            viewPager.setOffscreenPageLimit(picList.size() - 1);
                            viewPager.setPageTransformer(true, new PagerTransformer());

                            adapter = new ViewpagerAdapter(picList);
                            // The adapter is built only after picList is filled, so its count
                            // equals the number of medals.
                            viewPager.setAdapter(adapter);

                            // Jumps to the starting medal and highlights its dot, then fills the
                            // text views directly with the same rules as onPageSelected.
                            viewPager.setCurrentItem(sortIndex);
                            setSelect(sortIndex);

                            // list1 holds the same records as list at this point, so either can be
                            // read.
                            tv_title.setText(list1.get(sortIndex).get("task"));


                            if (StringUtils.isNotEmpty(list1.get(sortIndex).get("describe"))) {
                                tv_desc.setText(list1.get(sortIndex).get("describe"));
                            } else {
                                tv_desc.setText("");
                            }


                            if (StringUtils.isNotEmpty(list1.get(sortIndex).get("createTimeLabel"))) {
                                tv_time.setText(list1.get(sortIndex).get("createTimeLabel") + "获得");
                            } else {
                                tv_time.setText("");
                            }

                            if (StringUtils.isNotEmpty(list1.get(sortIndex).get("remark"))) {
                                tv_xz_remark.setText("— " + list1.get(sortIndex).get("remark") + " —");
                            } else {
                                tv_xz_remark.setText("");
                            }

                            if (userId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                if ("1".equals(list1.get(sortIndex).get("isObtain"))) {
                                    tv_btn.setVisibility(View.VISIBLE);
                                } else {
                                    tv_btn.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A non-200 code takes the server's message field as the toast text.
                        errMsg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failing to read the body gives a fixed error toast instead of a server
                    // message.
                    errMsg = "服务器返回数据失败!";
                }

                // errMsg stays empty on success, so no toast is shown then.
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Called for transport failures such as no network; no screen state changes.
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });
    }


    /**
     * Each page is one ImageView loaded from the medal URL at that position; the count comes from
     * the list passed in, here picList itself.
     */
    class ViewpagerAdapter extends PagerAdapter {
        private List<String> list;

        public ViewpagerAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, so removing it from the container is all the
            // cleanup needed.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(XzdetailAty.this);
            // Requests a 70dp square centred image, and FIT_XY stretches the medal to fill it.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(UIHelper.dpToPx(70), UIHelper.dpToPx(70));
            linearParams.gravity = Gravity.CENTER;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);


            imageView.setLayoutParams(linearParams);

            // Reads the activity's picList, which is the same list object this adapter holds.
            GlideUtils.into1(picList.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Since instantiateItem returns the view as its key, identity comparison matches a
            // page to its view.
            return arg0 == arg1;
        }


    }
}
