/*
 * Bridges JavaScript in a WebView to native screens, sharing, image saving and payment. Most
 * @JavascriptInterface methods take a JSON string from the page, parse it with fastjson, and then
 * start an Activity with fields copied into Intent extras, open a DialogFactory dialog, or send a
 * Retrofit request. Image flows either decode base64 data directly (savePic) or download a URL
 * after the storage permission check in writeExternalStoreageTask. Payment runs from payAction's
 * dialog, through the aflag choice, either to handleTempOrder and the Alipay PayTask on a worker
 * thread, whose result returns through mHandler, or to huidouBuyStu. Most paths cast context to
 * Activity, so the instance must be built with an Activity context.
 */
package com.alrovan.swplus.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.homepage.ChanneJoinAty;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.homepage.ChannelMemberAty;
import com.alrovan.swplus.homepage.ChannelRankAty;
import com.alrovan.swplus.homepage.WebnewsAty;
import com.alrovan.swplus.http.DownLoadManager;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.AllhuodongAty;
import com.alrovan.swplus.learn.Camp1Activity;
import com.alrovan.swplus.learn.CampDetail1Aty;
import com.alrovan.swplus.learn.CampWebAty;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.mine.KefuAty;
import com.alrovan.swplus.mine.LiquanWebAty;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.mine.OpenVipAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.mine.Xueyuan1Activity;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds one host Context, and optionally a WebView, for all bridge calls. The instance fields
 * aflag and mHandler tie the payment dialog to its result handling, while mPhotoFile is static and
 * shared by every instance.
 */
public class MJavascriptInterface {
    /** 权限请求码 */
    private static final int RC_CAMERA = 124;
    /**
     * Last file written by saveImageToGallery, kept in a static so every instance sees the same
     * value; it is set through setPhotoFile even when writing the file failed.
     */
    private static File mPhotoFile;
    private Context context;



    /**
     * Message.what tag written by the pay thread in handleTempOrder and matched in mHandler; both
     * sides must use the same value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Payment choice shared between the two option rows and the pay button in payAction. True (the
     * default, set by the ll_ali row) routes to handleTempOrder; false (set by the ll_hd row)
     * routes to the huidouBuyStu confirmation. It lives on the instance, not the dialog, so the
     * last choice carries over to the next payAction dialog.
     */
    boolean aflag = true;

    WebView webView;

    /**
     * Builds a bridge without a WebView. Methods that cast context to Activity or WebnewsAty still
     * require the context to be of that type.
     */
    public MJavascriptInterface(Context context){
        this.context = context;
    }

    public MJavascriptInterface(Context context, WebView webView){
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void openImage(String imageUrls, String curImageUrl) {
        Intent intent = new Intent();
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", curImageUrl);
    }

    @JavascriptInterface
    public void openImage1(String imageUrls, String curImageUrl) {
        Intent intent = new Intent();
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", curImageUrl);
    }



    @JavascriptInterface
    public void startVip(){
        // Records source 16 in the sourcefrom preference before opening the membership page, so a
        // later handleTempOrder reports it as sourceFrom. The page address carries the stored
        // userId as hdcd and type=0.
        SharedPreferencesUtils.commitString("sourcefrom","16");
        context.startActivity(new Intent(context, VipWebAty.class)
                .putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId","") + "&type=0"));
    }

    @JavascriptInterface
    public void openActivity(final String res) {
        // res must be a JSON object whose imgdata is an image URL. The same raw res string is
        // handed on unchanged to writeExternalStoreageTask for the download branch.
        final JSONObject jsonObject1 = JSON.parseObject(res);
        UIHelper.collectEventLog(context, AnalyticsEvent.Web_ShareYearSummary, AnalyticsEvent.Web_ShareYearSummaryRemark, "");
        // Share dialog: two buttons share imgdata directly as a UMImage built from the URL string,
        // and the third downloads the image first. Tapping the dialog's root view dismisses it
        // without acting.
        DialogFactory.showAllDialog1(context, R.layout.dialog_share_zongjie, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View dialogView, final Dialog dialog1) {
                TextView tv_wx = (TextView) dialogView.findViewById(R.id.tv_wx);
                TextView tv_pyq = (TextView) dialogView.findViewById(R.id.tv_pyq);
                TextView tv_lj = (TextView) dialogView.findViewById(R.id.tv_lj);
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMImage image = new UMImage(context, jsonObject1.getString("imgdata"));
                        // The image doubles as its own thumbnail, so no second image is built.
                        image.setThumb(image);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        dialog1.dismiss();
                    }
                });

                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMImage image = new UMImage(context, jsonObject1.getString("imgdata"));
                        image.setThumb(image);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                        dialog1.dismiss();
                    }
                });

                tv_lj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 selects downloadFile, which on success opens SendpostAty with the
                        // saved file and finishes the host Activity.
                        writeExternalStoreageTask(res, 1);
                        dialog1.dismiss();
                    }
                });

                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
            }


        });

    }

    @JavascriptInterface
    public void startActivity(String res){
        L.e("res"+res);
        // Dispatches on the integer type field. fastjson's getIntValue yields 0 when type is
        // absent, which matches no case, so nothing happens. Most cases copy one source field into
        // the extra named id; case 6 also passes branchname, and case 10 passes nothing.
        JSONObject jsonObject = JSON.parseObject(res);
        Intent intent = new Intent();
        switch (jsonObject.getIntValue("type")){
            case 1://分会首页
                intent.setClass(context,ChannelMemberAty.class);
                intent.putExtra("id",jsonObject.getString("branchId"));
                context.startActivity(intent);
                break;
            case 2://打开个人主页
                intent.setClass(context,PersonHomepageAty.class);
                intent.putExtra("id",jsonObject.getString("userId"));
                context.startActivity(intent);
                break;
            case 3://群聊
                // Group chat case: only channel users (isChannelUser 1) get further. Users with
                // tempType 0 can enter any group they belong to (isExist 1). Other users are
                // stopped at groupType 14 by a lock dialog and otherwise follow the same isExist
                // check.
                if (1 == jsonObject.getIntValue("isChannelUser")) {
                    // tempType is read as -1 when it was never stored, which counts as a non-zero
                    // type in these checks.
                    if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                        if (1 == jsonObject.getIntValue("isExist")) {
                            RongIM.getInstance().startGroupChat(context, jsonObject.getString("groupId"), jsonObject.getString("groupName"));
                        } else {
                            UIHelper.showToast("您当前不在本群，请前往您所在的全员群");
                        }
                    } else {
                        // For users without tempType 0, groupType 14 groups open a lock dialog
                        // instead of the chat. The dialog offers the membership page.
                        if (jsonObject.getIntValue("groupType")==14) {
                            if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                DialogFactory.showAllDialog1(context, R.layout.dialog_group_lock, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View dialogView, final Dialog dialog) {
                                        TextView tv_qx = dialogView.findViewById(R.id.tv_qx);
                                        TextView tv_kt = dialogView.findViewById(R.id.tv_kt);
                                        tv_qx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        tv_kt.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Uses type=2 on the membership page, against 0 from
                                                // startVip and 1 from couponJump. The lock dialog
                                                // itself stays open behind the new page.
                                                context.startActivity(new Intent(context, VipWebAty.class)
                                                        .putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId","") + "&type=2"));
                                            }
                                        });
                                    }
                                });
                                    }
                                });
                            }
                        } else {
                            if (1 == jsonObject.getIntValue("isExist")) {
                                RongIM.getInstance().startGroupChat(context, jsonObject.getString("groupId"), jsonObject.getString("groupName"));
                            } else {
                                UIHelper.showToast("您当前不在本群，请前往您所在的全员群");
                            }
                        }
                    }
                }else{
                    UIHelper.showToast("您当前不在此城市分会，本群暂不开放申请");
                }
                break;
            case 4:
                intent.setClass(context,BusinessDetail.class);
                intent.putExtra("id",jsonObject.getString("businessId"));
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context,HuodongDetail.class);
                intent.putExtra("id",jsonObject.getString("activityId"));
                context.startActivity(intent);
                break;
            case 6:
                intent.setClass(context, ChanneJoinAty.class);
                intent.putExtra("name",jsonObject.getString("branchname"));
                intent.putExtra("id",jsonObject.getString("branchId"));
                context.startActivity(intent);
                break;
            case 10:
                intent.setClass(context, ChannelRankAty.class);
                context.startActivity(intent);
                break;
            case 11:
                intent.setClass(context, ChannelDetaulAty.class);
                intent.putExtra("id",jsonObject.getString("sponsorId"));
                context.startActivity(intent);
                break;
            case 15:
                intent.setClass(context, DynamicdetailAty.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 20:
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", jsonObject.getString("url"));
                context.startActivity(intent);
                break;
            case 21:
                UIHelper.collectEventLog(context, AnalyticsEvent.course_daystudyWebclick, AnalyticsEvent.course_daystudyWebclickRemark, "");
                intent.setClass(context, CourseLearn1Aty.class);
                intent.putExtra("id", jsonObject.getString("courseId"));
                intent.putExtra("flag1", jsonObject.getIntValue("position"));
                // startLength is in seconds and is sent as a millisecond string: 90 becomes
                // "90000". The 1000L makes the product a long, so large second counts do not
                // overflow int.
                intent.putExtra("videolength", "" + jsonObject.getIntValue("startLength") * 1000L);
                context.startActivity(intent);
                ((Activity)context).finish();
                break;
        }
    }

    @JavascriptInterface
    public void startNewsType(String res){
        L.e("res"+res);
        // Same dispatch pattern as startActivity, but every case reads the generic id field. Type
        // 3 first fetches playback details over the network, and type 7 does not read id at all.
        JSONObject jsonObject = JSON.parseObject(res);
        Intent intent = new Intent();
        switch (jsonObject.getIntValue("type")){
            case 1://打开分会首页
                intent.setClass(context,ChannelDetaulAty.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 2://打开个人主页
                intent.setClass(context,PersonHomepageAty.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 3:
                // playbackInfo opens LivehfDetail only after the server answers with code 200 and
                // a data object.
                playbackInfo(jsonObject.getString("id"));
                break;
            case 4:
                intent.setClass(context,HuodongDetail.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context,BusinessDetail.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 6:
                intent.setClass(context,CourseLearn1Aty.class);
                intent.putExtra("id",jsonObject.getString("id"));
                context.startActivity(intent);
                break;
            case 7://分享资讯
                L.e("777777777777");
                // Case 7 requires the host to be WebnewsAty; its shareNews runs on that Activity's
                // UI thread.
                if (context != null) {
                ((WebnewsAty)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            ((WebnewsAty)context).shareNews();
                    }
                });
                }
                break;
        }
    }

    @JavascriptInterface
    public void finishAty() {
        ((Activity) context).finish();
    }
    @JavascriptInterface
    public void savePhoto(String res){
        L.e(res);
        // res must hold an imgdata URL. Type 2 selects downloadFile1, which saves the image and
        // asks the media scanner to index it without leaving the page.
        writeExternalStoreageTask(res, 2);
    }

    @JavascriptInterface
    public void openXueyuanActivity(){
        context.startActivity(new Intent(context, Xueyuan1Activity.class));
    }

    @JavascriptInterface
    public int getAndroidVersion() {
        // Returns the app's version code so the page can branch on the installed build.
        return UIHelper.getVersionCode(context);
    }

    @JavascriptInterface
    public String getAndroidToken() {
        // Returns the stored login token, or an empty string when none is stored.
        return SharedPreferencesUtils.getString("token", "");
    }

    /**
     * keyword   1:保存相册，2：分享微信好友，3：弹出分享弹框
     */
    @JavascriptInterface
    public int savePic(String res) {
        // Returns 0 for empty input, empty imgdata or a failed bitmap decode, and 1 otherwise. A
        // keyword other than 1, 2 or 3 still returns 1 without doing anything, and keyword 3
        // returns 1 as soon as the dialog is requested, before the user picks an option.
        if (StringUtils.isNotEmpty(res)) {
            final JSONObject jsonObject1 = JSON.parseObject(res);
            if (StringUtils.isNotEmpty(jsonObject1.getString("imgdata"))) {
                String imgdata = "";
                // imgdata may be a data URL or bare base64. For "data:image/png;base64,AAAA" the
                // part after the comma, "AAAA", is kept; without a comma the whole string is used.
                if (jsonObject1.getString("imgdata").split(",").length > 1) {
                    imgdata = jsonObject1.getString("imgdata").split(",")[1];//以逗号分隔去除base64码前面的描述信息
                } else {
                    imgdata = jsonObject1.getString("imgdata");
                }
                String imgdata_f = "";
                // The file extension comes from the media type before the comma.
                // "data:image/png;base64" splits on "/" to "png;base64", then on ";" to "png",
                // giving ".png". Bare base64, a prefix without "/", or a subtype without ";" all
                // fall back to ".jpg".
                if ("1".equals(jsonObject1.getString("keyword"))) {//保存相册
                    if (jsonObject1.getString("imgdata").split(",").length > 1) {
                        if (jsonObject1.getString("imgdata").split(",")[0].split("/").length > 1) {
                            imgdata_f = jsonObject1.getString("imgdata").split(",")[0].split("/")[1];
                        } else {
                            imgdata_f = "jpg";
                        }
                        if (imgdata_f.split(";").length > 1) {
                            if (imgdata_f.split(";").length > 1) {
                                imgdata_f = "." + imgdata_f.split(";")[0];
                            }
                        } else {

                            imgdata_f = ".jpg";
                        }
                    } else {
                        imgdata_f = ".jpg";
                    }
                    L.e("123111");
                    // The name is a fixed prefix plus the current millisecond time and the
                    // extension, so repeated saves only share a name if they happen in the same
                    // millisecond.
                    UIHelper.decoderBase64File(context, imgdata, "十万" + Calendar.getInstance().getTimeInMillis() + imgdata_f);
                    UIHelper.showToast("保存成功");
                    return 1;
                } else if ("2".equals(jsonObject1.getString("keyword"))) {
                    // A null result from stringToBitmap, meaning the decode failed, is reported to
                    // the page as 0.
                    Bitmap bitmap = UIHelper.stringToBitmap(imgdata);
                    if (bitmap != null) {
                        UMImage image = new UMImage(context, bitmap);
                        image.setThumb(image);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        return 1;
                    } else {
                        UIHelper.showToast("图片生成失败，请重试");
                        return 0;
                    }
                } else if ("3".equals(jsonObject1.getString("keyword"))) {
                    // Copied to a final local so the click listeners below can capture it.
                    final String finalImgdata = imgdata;
                    DialogFactory.showAllDialog1(context, R.layout.dialog_share_custom, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View dialogView, final Dialog dialog) {
                            TextView tv_bc = (TextView) dialogView.findViewById(R.id.tv_bc);
                            TextView tv_wx = (TextView) dialogView.findViewById(R.id.tv_wx);
                            TextView tv_pyq = (TextView) dialogView.findViewById(R.id.tv_pyq);
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Repeats the extension derivation of keyword 1, but at click
                                    // time, from the same parsed JSON.
                                    String imgdata_f = "";
                                    if (jsonObject1.getString("imgdata").split(",").length > 1) {
                                        if (jsonObject1.getString("imgdata").split(",")[0].split("/").length > 1) {
                                            imgdata_f = jsonObject1.getString("imgdata").split(",")[0].split("/")[1];
                                        } else {
                                            imgdata_f = "jpg";
                                        }
                                        if (imgdata_f.split(";").length > 1) {
                                            if (imgdata_f.split(";").length > 1) {
                                                imgdata_f = "." + imgdata_f.split(";")[0];
                                            }
                                        } else {

                                            imgdata_f = ".jpg";
                                        }
                                    } else {
                                        imgdata_f = ".jpg";
                                    }
                                    L.e("123111");
                                    UIHelper.decoderBase64File(context, finalImgdata, "十万" + Calendar.getInstance().getTimeInMillis() + imgdata_f);
                                    UIHelper.showToast("保存成功");
                                    dialog.dismiss();
                                }
                            });
                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If the decode fails, the share is skipped without a message,
                                    // but the dialog still closes.
                                    Bitmap bitmap = UIHelper.stringToBitmap(finalImgdata);
                                    if (bitmap != null) {
                                        UMImage image = new UMImage(context, bitmap);
                                        image.setThumb(image);
                                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bitmap bitmap = UIHelper.stringToBitmap(finalImgdata);
                                    if (bitmap != null) {
                                        UMImage image = new UMImage(context, bitmap);
                                        image.setThumb(image);
                                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialogView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                return 1;
            } else {
                UIHelper.showToast("内容为空，请重试");
                return 0;
            }
        } else {
            return 0;
        }
    }

    @JavascriptInterface
    public void protrolAction(String res) {
        // res is ignored; this always opens the same fixed agreement page.
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("url", "https://portal.example/hls/www/hdStatic/page/agreement1.html"));
    }

    @JavascriptInterface
    public void startCamp(String res){
        L.e(res);
        JSONObject jsonObject = JSON.parseObject(res);
        // A null parse result is ignored. Types 1, 3 and 4 open CampWebAty with url and id. Type 2
        // opens CampDetail1Aty. Types 5 and 6 open CampWebAty with flag "1" instead of id. Any
        // other type does nothing.
        if (jsonObject != null) {
            if (!"1".equals(jsonObject.getString("type")) && !"4".equals(jsonObject.getString("type"))) {
                if ("2".equals(jsonObject.getString("type"))) {
                    L.e("123");
                    context.startActivity(new Intent(context, CampDetail1Aty.class)
                            .putExtra("title", jsonObject.getString("trainName"))
                            .putExtra("id", jsonObject.getString("id")));
                    // The camp picture is kept in preferences under campPicture rather than passed
                    // as an extra.
                    SharedPreferencesUtils.commitString("campPicture",jsonObject.getString("pictureUrl"));
                } else if ("3".equals(jsonObject.getString("type"))) {
                    context.startActivity(new Intent(context, CampWebAty.class).putExtra("url", jsonObject.getString("url")).putExtra("id", jsonObject.getString("id")));
                } else if ("5".equals(jsonObject.getString("type"))) {
                    context.startActivity(new Intent(context, CampWebAty.class).putExtra("url", jsonObject.getString("url")).putExtra("flag", "1"));
                } else if ("6".equals(jsonObject.getString("type"))) {
                    context.startActivity(new Intent(context, CampWebAty.class).putExtra("url", jsonObject.getString("url")).putExtra("flag", "1"));
                }
            } else {
                context.startActivity(new Intent(context, CampWebAty.class).putExtra("url", jsonObject.getString("url")).putExtra("id", jsonObject.getString("id")));
            }
        }
    }

    @JavascriptInterface
    public void couponJump(String res){
        L.e("res"+res);
        JSONObject jsonObject = JSON.parseObject(res);
        // Logs the keyword first, then dispatches on it as a String. Keyword 1 opens the
        // membership page, recording source 23 first. Keyword 2 appends the user id to the given
        // url. Keywords 4 and 5 pass objectId. Keywords 3, 6 and 7 open fixed screens. A null
        // keyword throws NullPointerException at the switch, since switch on a String needs a
        // non-null value.
        UIHelper.collectEventLog(context, AnalyticsEvent.coupons_itemclick, AnalyticsEvent.coupons_itemclickRemark, jsonObject.getString("keyword"));
        Intent intent = new Intent();
        switch (jsonObject.getString("keyword")){
            case "1":
                SharedPreferencesUtils.commitString("sourcefrom","23");
                intent.setClass(context, VipWebAty.class);
                intent.putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId","") + "&type=1");
                context.startActivity(intent);
                break;
            case "2":
                intent.setClass(context, LiquanWebAty.class);
                // The given url must already contain a query string, because hdcd is appended with
                // "&" rather than "?".
                intent.putExtra("url", jsonObject.getString("url") + "&hdcd=" + SharedPreferencesUtils.getString("userId",""));
                context.startActivity(intent);
                break;
            case "3":
                intent.setClass(context, AllhuodongAty.class);
                context.startActivity(intent);
                break;
            case "4":
                intent.setClass(context, CourseLearn1Aty.class);
                intent.putExtra("id", jsonObject.getString("objectId"));
                // hasAccept "1" is passed only on this coupon path to the course screen.
                intent.putExtra("hasAccept", "1");
                context.startActivity(intent);
                break;
            case "5":
                intent.setClass(context, ShopDetail1.class);
                intent.putExtra("id", jsonObject.getString("objectId"));
                context.startActivity(intent);
                break;
            case "6":
                intent.setClass(context, Camp1Activity.class);
                context.startActivity(intent);
                break;
            case "7":
                intent.setClass(context, KefuAty.class);
                context.startActivity(intent);
                break;
        }
    }

    @JavascriptInterface
    public void joinUsPayAction(String res){
        L.e(res+"res1");
        JSONObject jsonObject = JSON.parseObject(res);
        // Forwards id, type and buyNumber from the page unchanged as String extras; missing fields
        // become null extras.
        context.startActivity(new Intent(context, OpenVipAty.class)
                .putExtra("id",jsonObject.getString("id"))
                .putExtra("type",jsonObject.getString("type"))
                .putExtra("buyNumber",jsonObject.getString("buyNumber")));
    }

    /**
     * 申请文件读写权限
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void writeExternalStoreageTask(String res,int type) {
        // A download starts only when WRITE_EXTERNAL_STORAGE is granted. Otherwise the permission
        // is requested under RC_CAMERA, and this call returns without downloading. In both
        // branches the file name is the current millisecond time without an extension; the
        // extension is added later from the url.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (type == 1) {
                JSONObject jsonObject = JSON.parseObject(res);
                // Only type 1 shows the loading dialog and carries the keyword on to the next
                // screen.
                LoadingDialog.getInstance((Activity) context).showLoadDialog("");
                downloadFile(jsonObject.getString("imgdata"), "" + Calendar.getInstance().getTimeInMillis(), jsonObject.getString("keyword"));
            } else if (type == 2) {
                JSONObject jsonObject = JSON.parseObject(res);
                downloadFile1(jsonObject.getString("imgdata"), "" + Calendar.getInstance().getTimeInMillis());
            }
        } else {
            EasyPermissions.requestPermissions(((Activity) context), "需要文件访问权限",
                    RC_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Downloads url and writes it to disk on a new thread. On success it opens SendpostAty with
     * the saved file name, the original url and the keyword, then finishes the host Activity. A
     * transport failure closes the loading dialog and shows a toast.
     */
    private void downloadFile(final String url, final String fileName, final String keyword) {
        L.e(url);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // Retrofit requires a base URL ending in "/", so one is appended; the full url is then
        // passed to the service call itself.
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(url + "/").build();
        RetrofitService dService = retrofit.create(RetrofitService.class);
        dService.downloadFile(url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "345");
                // A null body, as Retrofit gives for an error status, ends here with the loading
                // dialog already closed and no message.
                if (response.body() != null) {
                    // Writing the body to disk is blocking I/O, so it runs on its own thread
                    // rather than on the callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean writtenToDisk = DownLoadManager.writeResponseBodyToDisk1(context, response.body(), url, fileName);
                            if (writtenToDisk) {
                                Intent intent = new Intent(context, SendpostAty.class);
                                // The extension is the text after the last dot of the url:
                                // ".../b.png" gives "png", and with fileName "12345" the path
                                // extra becomes "12345.png". A url without a dot yields the whole
                                // url as the extension.
                                String type2 = url.substring(url.lastIndexOf(".") + 1); //获取文件类型 例如:.doc .mp4 .mp3 等
                                String type3 = "." + type2;
                                intent.putExtra("path", fileName + type3);
                                intent.putExtra("type", "nianzhong");
                                intent.putExtra("imgdata", url);
                                intent.putExtra("keyword", keyword);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                UIHelper.showToast("生成图片失败！");
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast("生成图片失败！");
            }
        });
    }

    /**
     * Same download as downloadFile, but on success it stays on the page, shows a toast and asks
     * the media scanner to index the file.
     */
    private void downloadFile1(final String url, final String fileName) {
        L.e(url);
        OkHttpClient client = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url + "/")
                .build();
        RetrofitService dService = retrofit.create(RetrofitService.class);
        dService.downloadFile(url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "345");
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean writtenToDisk = DownLoadManager.writeResponseBodyToDisk1(context, response.body(), url, fileName);
                            if (writtenToDisk) {
                                // Looper.prepare gives this worker thread a message queue before
                                // the toast is shown. Looper.loop() then blocks the thread while
                                // it processes that queue.
                                Looper.prepare();
                                UIHelper.showToast("图片保存成功");
                                String type2 = url.substring(url.lastIndexOf(".") + 1); //获取文件类型 例如:.doc .mp4 .mp3 等
                                String type3 = "." + type2;
                                // Rebuilds the saved file's location from the external storage
                                // root, the fixed app folder, fileName and the url-derived
                                // extension. It has to match where writeResponseBodyToDisk1 wrote
                                // the file for the scan to find it.
                                File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
                                File file = new File(appDir + File.separator + fileName + type3);
                                //这里如果不调用系统扫描，则APP相册图库里不会显示
                                if (Build.VERSION.SDK_INT >= 19) {
                                    // The scan passes no MIME types and no completion callback, so
                                    // nothing reports whether indexing finished.
                                    String[] paths = new String[]{file.getAbsolutePath()};
                                    //4.4及以上使用这个方法刷新
                                    MediaScannerConnection.scanFile(context, paths, null, null);
                                }
                                Looper.loop();
                            } else {
                                Looper.prepare();
                                UIHelper.showToast("生成图片失败！");
                                Looper.loop();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast("生成图片失败，请重试！");
            }
        });
    }

    @JavascriptInterface
    public void payAction(final String result) {
        // result is the page's product JSON (id, productName, price). It stays unparsed until the
        // pay button picks a path: handleTempOrder needs all three fields, while the huidou path
        // needs only id.
        L.e("zz"+result);
        DialogFactory.showAllDialog1(context, R.layout.dialog_pay_vip, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View dialogView, final Dialog dialog) {
                // yu_iv marks the ll_ali option and hd_iv the ll_hd option. Each row's click swaps
                // the selected and unselected icons and sets aflag to match.
                final ImageView yu_iv = (ImageView) dialogView.findViewById(R.id.iv_ali);
                final ImageView hd_iv = (ImageView) dialogView.findViewById(R.id.iv_hd);
                ImageView close_iv = (ImageView) dialogView.findViewById(R.id.iv_guanbi);
                Button btn_pay = (Button) dialogView.findViewById(R.id.btn_pay);
                close_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LinearLayout yu_ll = (LinearLayout) dialogView.findViewById(R.id.ll_ali);
                LinearLayout hd_ll = (LinearLayout) dialogView.findViewById(R.id.ll_hd);
                yu_ll.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        yu_iv.setImageResource(R.mipmap.icon_new_xz);
                        hd_iv.setImageResource(R.mipmap.icon_new_wxz);
                        aflag = true;
                    }
                });
                hd_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hd_iv.setImageResource(R.mipmap.icon_new_xz);
                        yu_iv.setImageResource(R.mipmap.icon_new_wxz);
                        aflag = false;
                    }
                });
                btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Users with tempType 0 are refused before either payment path starts.
                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            UIHelper.showToast("您是正式会员，不需要开通学员。");
                        } else if (aflag) {
                            LoadingDialog.getInstance((Activity) context).showLoadDialog("");
                            handleTempOrder(result);
                        } else {
                            // The huidou path asks for confirmation first. Only the positive
                            // button parses result and calls huidouBuyStu with its id; the
                            // negative button just closes the confirmation.
                            new ConfimDialog(context).builder().setMessage("您确定要使用慧豆购买吗？")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            JSONObject jsonObject = JSON.parseObject(result);
                                            LoadingDialog.getInstance((Activity) context).showLoadDialog("");
                                            huidouBuyStu(jsonObject.getString("id"));
                                            dialogInterface.dismiss();
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens a share dialog whose NoScrollWebView renders the share page for newsId inside
     * ll_content5. Each button captures ll_content as a bitmap at click time, so the capture shows
     * whatever the page has rendered by then.
     */
    public void shareNews(final String newsId) {
        DialogFactory.showAllDialog1(context, R.layout.dialog_news_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View dialogView, final Dialog dialog) {
                final LinearLayout ll_content = (LinearLayout) dialogView.findViewById(R.id.ll_content5);
                NoScrollWebView web = (NoScrollWebView) dialogView.findViewById(R.id.webview33);
                webSet2(web, "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/conshare?newsId=" + newsId);
                final TextView tv_bc = (TextView) dialogView.findViewById(R.id.tv_bc);
                TextView tv_wx = (TextView) dialogView.findViewById(R.id.tv_wx);
                TextView tv_pyq = (TextView) dialogView.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves under the current millisecond time through saveBmp2Gallery, which
                        // writes several copies and notifies the gallery.
                        Bitmap b = loadBitmapFromView(ll_content);
                        saveBmp2Gallery(context, b, "" + Calendar.getInstance().getTimeInMillis());
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b = loadBitmapFromView(ll_content);
                        // The share file is always busishare.jpg in the fixed app folder,
                        // overwritten by each share. mkdir creates only that last folder, not
                        // missing parents.
                        File root = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                        if (!root.exists()) {
                            root.mkdir();
                        }
                        String fn = "busishare" + ".jpg";
                        File file = new File(root, fn);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // Writes JPEG at quality 100. On an I/O error the stack trace is
                            // printed, and the share still goes ahead with whatever file exists.
                            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        UMImage image = new UMImage(context, file);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b = loadBitmapFromView(ll_content);
                        File root = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                        if (!root.exists()) {
                            root.mkdir();
                        }
                        String fn = "busishare" + ".jpg";
                        File file = new File(root, fn);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        UMImage image = new UMImage(context, file);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    private void webSet2(NoScrollWebView wv_web, String url) {
        // Enables JavaScript, DOM storage, zoom and multiple windows on the preview WebView, then
        // loads url last, after all settings are applied.
        final WebSettings webSettings = wv_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);//设置可以缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //表示能新建多窗口，进行js打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //双击缩放相关实现
        webSettings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE together with app cache turned off makes every share dialog fetch the page
        // from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        //设置布局宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.supportMultipleWindows();  //多窗口

        webSettings.setSupportMultipleWindows(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //因为Android 5.0 之后，https安全性提高，不允许https和http的链接同时加载。所以，需要加这个一句。不然会有些http的图片会显示不出来。
        }
        // Media on the loaded page may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);

        wv_web.loadUrl(url);
    }


    /** 通过View获取bitmap */

    public Bitmap loadBitmapFromView(View view)

    {
        // Draws view into a new ARGB_4444 bitmap of its current size, at 2 bytes per pixel, so a
        // 1080x1920 view takes about 4 MB. Returns null for a null view. A view with zero width or
        // height, for example before layout, makes createBitmap throw IllegalArgumentException.
        if (view == null)

            return null;
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(screenshot);

        // Shifting by the negative scroll offset puts the visible scrolled content at the bitmap's
        // origin: with scrollY 300, content row 300 lands at y 0.
        canvas.translate(-view.getScrollX(), -view.getScrollY());

        view.draw(canvas);

        return screenshot;

    }

    // 这里保存图片到sd卡实例，参数分别是bitmap对象和保存文件名
    public static void saveImageToGallery( Bitmap bmp,String saveName) {
        // 首先判断文件夹是否存在
        File file = null;
        // Writes bmp as saveName.jpg at quality 100 into the fixed app folder at the external
        // storage root, creating only that folder if missing. Errors are printed, and the file is
        // still recorded through setPhotoFile.
        File root = new File(Environment
                .getExternalStorageDirectory(), "十万个创始人");
        if (!root.exists()) {
            root.mkdir();
        }
        String fn = saveName+".jpg";
        file = new File(root, fn);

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
     * Replaces the shared static mPhotoFile for every instance at once.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Saves bmp three ways: an app-folder copy via saveImageToGallery, a quality-90 JPEG named
     * picName.jpg in DCIM/Camera, and a MediaStore entry from insertImage. It then broadcasts a
     * scan request for the DCIM file and shows a success toast. The broadcast and toast follow
     * even if a write failed, because the exceptions are only caught.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp,picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // 目标文件对象
            file = new File(galleryPath, picName+ ".jpg");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            if (null != outStream) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //通知相册更新
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file: Uri asks the media scanner to index the DCIM
        // copy.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }
    private void handleTempOrder(String result) {
        // Creates a server order from the product JSON. When the server returns code 200, its data
        // string goes to PayTask as the order info, and the result returns through mHandler. body
        // and subject both use the fixed prefix plus productName, totalAmount is the price string
        // unchanged, and sourceFrom is the last recorded source (16 from startVip, 23 from
        // couponJump) or "0" if none was recorded.
        JSONObject jsonObject = JSON.parseObject(result);
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("body", "十万个创始人-" + jsonObject.getString("productName"));
        json.put("subject", "十万个创始人-" + jsonObject.getString("productName"));
        json.put("totalAmount", jsonObject.getString("price"));
        json.put("productId", jsonObject.getString("id"));
        json.put("sourceFrom", SharedPreferencesUtils.getString("sourcefrom", "0"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleTempOrder(body)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() != null) {
                            String message = "";
                            try {
                                String string = response.body().string();
                                L.e(string);
                                JSONObject jsonObject = JSON.parseObject(string);
                                // A non-200 code keeps the server message for the toast below; an
                                // IOException while reading the body sets a fixed message instead.
                                final int code = jsonObject.getInteger("code");
                                if (code != 200) {
                                    message = jsonObject.getString("message");
                                } else {
                                    final String orderinfo = jsonObject.getString("data");
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // 构造PayTask 对象
                                            PayTask alipay = new PayTask((Activity) context);
                                            // 调用支付接口，获取支付结果
                                            String result = alipay.pay(orderinfo, true);

                                            // The raw result string goes back tagged SDK_PAY_FLAG,
                                            // so mHandler handles it on its own thread rather than
                                            // the pay thread.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = "服务器返回数据失败!";
                            }

                            if (StringUtils.isNotEmpty(message))
                                UIHelper.showToast(context, message);

                        } else {LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(context, "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object. It acts only on SDK_PAY_FLAG messages, whose obj is the raw pay
     * result string parsed by PayResult.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Marks the user as tempType 1 and shows Jifen1Dialog for one second, then
                        // finishes the host with RESULT_OK for its caller.
                        SharedPreferencesUtils.commitInt("tempType", 1);
                        Jifen1Dialog.getInstance((Activity) context).showLoadDialog("", "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                ((Activity) context).setResult(Activity.RESULT_OK);
                                ((Activity) context).finish();
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(context, "支付失败");
                        } else {
                            UIHelper.showToast(context, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Buys the product with a map of userId, access_token and productId, with no payment SDK step.
     * Code 200 triggers the same success path as a "9000" pay result, but waits 1500 ms instead of
     * 1000 before finishing.
     */
    private void huidouBuyStu(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", id);
        L.e("productId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .huidouBuyStu(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() != null) {
                            String message = "";
                            try {
                                String string = response.body().string();
                                L.e(string);
                                JSONObject jsonObject = JSON.parseObject(string);
                                final int code = jsonObject.getInteger("code");
                                if (code != 200) {
                                    message = jsonObject.getString("message");
                                } else {
                                    SharedPreferencesUtils.commitInt("tempType", 1);
                                    Jifen1Dialog.getInstance((Activity) context).showLoadDialog("", "");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Jifen1Dialog.closeLoadDialog();
                                            ((Activity) context).setResult(Activity.RESULT_OK);
                                            ((Activity) context).finish();
                                        }
                                    }, 1500);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                message = "服务器返回数据失败!";
                            }

                            // Non-200 messages and body read errors are shown here; the success
                            // path leaves message empty.
                            if (StringUtils.isNotEmpty(message))
                                UIHelper.showToast(message);

                        } else {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(context, "请求失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * Looks up a live playback by id. On code 200 with a data object, it opens LivehfDetail with
     * the video url, id, head image, nickname, publisher id, title remark, liveId and poster share
     * url. Non-200 codes, missing data, read errors and network failures open nothing and show
     * nothing.
     */
    private void playbackInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        L.e("id", id);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findLiveVideoPlaybackById(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        L.e(response.code() + "zzzz");
                        if (response.body() != null) {

                            String message = "";
                            try {
                                String string = response.body().string();
                                L.e(string);
                                JSONObject jsonObject = JSON.parseObject(string);
                                final int code = jsonObject.getInteger("code");
                                if (code != 200) {
                                    message = jsonObject.getString("message");
                                } else {
                                    JSONObject datajson = jsonObject.getJSONObject("data");
                                    if (datajson != null) {
                                        context.startActivity(new Intent(context, LivehfDetail.class)
                                                .putExtra("url", datajson.getString("videoUrl"))
                                                .putExtra("id", datajson.getString("id"))
                                                .putExtra("headimg", datajson.getString("headImgUrl"))
                                                .putExtra("name", datajson.getString("nickname"))
                                                .putExtra("userId", datajson.getString("publishUserId"))
                                                .putExtra("remark", datajson.getString("titleRemark"))
                                                .putExtra("liveId", datajson.getString("liveId"))
                                                .putExtra("shareUrl", datajson.getString("posterShareUrl")));
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

}
