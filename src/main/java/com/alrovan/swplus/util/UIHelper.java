/*
 * Collects static helpers used across the app: dp and px conversion, screen metrics, keyboard and
 * status bar control, time and number formatting, saving bitmaps and files to external storage and
 * the media store, device identifiers, notification checks and local event logging. Most methods
 * stand alone. Three pieces of static state are shared: the mUsDurationText builder, the cached
 * DecimalFormat dfs and mPhotoFile, and each is overwritten by the next call that uses it. Event
 * logging keeps a JSON list in SharedPreferences under "eventLog" and sends an "analyticsEvent"
 * broadcast once the list is long enough. bringFront and findIsOnLine reopen a course or live
 * screen from a floating window, and both rely on MainApplication.context for toasts and launches.
 */
package com.alrovan.swplus.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.bean.EventLog;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CampLearnAty;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.LivePlayAty;
import com.alrovan.swplus.learn.LivefinishATY;
import com.alrovan.swplus.learn.LookLiveDetail;
import com.alrovan.swplus.login.Login2Aty;
import com.alrovan.swplus.widget.MyToast;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UI界面的统一化调用
 */
public class UIHelper {
    public final static String ANDROID_RESOURCE = "android.resource://";
    public final static String FOREWARD_SLASH = "/";

    /**
     * Scales dp by the screen density and adds 0.5 so the int cast rounds to nearest instead of
     * truncating. At density 3, 10.2f gives 30.6 + 0.5 = 31.1, which is returned as 31.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
    /**
     * Same rounding as dip2px, but the density is read from MainApplication.context, so that
     * context must be set before the first call.
     */
    public static int dpToPx(float f) {
        return (int) ((f * MainApplication.context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 获取屏幕像素宽度
     */
    public static int getDeviceWidth() {
        // Reads the display metrics of the application resources through MainApplication.context.
        return MainApplication.context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕像素高度
     */
    public static int getScreenHeight(Context context) {
        // Fills a fresh DisplayMetrics from the default display of the given context's
        // WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }



    /**
     * 当前是否为WIFI链接
     */
    public static boolean WifiConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // True only when there is an active network and its type is WIFI; no active network,
        // mobile data or any other type gives false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * px 转换为 dip
     */
    public static int px2dip(Context context, float f) {
        // Inverse of dip2px: divides pixels by the density and rounds half up. 31 px at density 3
        // gives 10.33 + 0.5, which is returned as 10.
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Holds the last file written by saveImageToGallery, set through setPhotoFile.
     */
    private static File mPhotoFile = null;


    /**
     * 将图片转换成二进制流的文件保存到手机磁盘
     */
    public static File saveFile(Bitmap bm, String url, String filename) throws IOException {
        // mkdir creates only the last directory level, so the parent of url must already exist or
        // the FileOutputStream below fails.
        File dirs = new File(url);
        //保存的文件夹路径
        if (!dirs.exists())
            dirs.mkdir();
        File myCaptureFile = new File(url, filename);
        // Any earlier file of the same name is deleted so the new JPEG, written at quality 100,
        // replaces it entirely.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * Helper method to convert a resource to a {@link Uri}.
     *
     * @param context The app's {@link Context}.
     * @param id      The resource id.
     * @return A {@link Uri} to the resource.
     */
    public static Uri resourceIdToUri(Context context, int id) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName()
                + FOREWARD_SLASH + id);
    }


    /**
     * 隐藏键盘
     */
    public static void displaykeyboard(Context context, EditText... ets) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through each EditText's window token in turn; passing no views does
        // nothing.
        for (int i = 0; i < ets.length; i++) {
            imm.hideSoftInputFromWindow(ets[i].getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void displaykeyboard1(Context context, EditText ets) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ets.getWindowToken(), 0);

    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Activity context) {
        // Uses the view that currently has focus; with nothing focused the keyboard is left as it
        // is. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 判断一个字符串中出现某一个字符或字符串的次数
     */
    public static int getSubCount_2(String resourcesStr, String searchStr) {
        int count = 0;
        int start = 0;
        // Counts non-overlapping matches: after each hit the search resumes past its end, so
        // "aaaa" searched for "aa" counts 2, not 3.
        while ((start = resourcesStr.indexOf(searchStr, start)) >= 0) {
            start += searchStr.length();
            count++;
        }
        return count;
    }

    /**
     * 获得android id
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 由设备号、SIM卡序列号和android id生成UUID
     */
    public static String getUUID(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 获取deviceID
        String deviceId = "" + manager.getDeviceId();
        // 获取SIM卡序列号
        String serialNumber = "" + manager.getSimSerialNumber();
        // 获取android id
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The UUID comes from hashes only: the android id hash forms the high 64 bits, and the
        // device id hash shifted left by 32 is ORed with the SIM serial hash to form the low 64
        // bits. The same three inputs always give the same string.
        return new UUID((long) androidId.hashCode(),
                ((long) deviceId.hashCode() << 32) | serialNumber.hashCode()).toString();
    }

    public static void showToast(Context context, String msg) {
           // Without a context no toast is shown; the call only logs and returns.
           if(context==null){
               L.e("1111111111");
               return ;
            }
            MyToast.normal(context, msg).show();
    }
    public static void showToast(String msg) {
        if(MainApplication.context==null){

            return ;
        }
        // MyToast.normal is called once to test for null and a second time to get the toast that
        // is shown; nothing happens when the app context is missing.
        if(MyToast.normal(MainApplication.context, msg)!=null) {
            MyToast.normal(MainApplication.context, msg).show();
        }

    }

    /**
     * Same checks as showToast(String), but the toast is built with MyToast.customVideo.
     */
    public static void showToastVideo(String msg) {
        if(MainApplication.context==null){
            L.e("1111111111");
            return ;
        }
        L.e("1111111111"+msg);
        if(MyToast.customVideo(MainApplication.context, msg)!=null) {
            MyToast.customVideo(MainApplication.context, msg).show();
        }
    }


    /**
     * 将 milliseconds 转换为日期
     */
    public static String formatTime(SimpleDateFormat formatter, Long milliseconds) {
        // Formats epoch milliseconds with the caller's formatter and therefore in that formatter's
        // time zone.
        Date xjDate = new Date(milliseconds);
        return formatter.format(xjDate);
    }

    /**
     * 将日期字符串转换为 milliseconds
     */
    public static long formatTime1(SimpleDateFormat formatter, String milliseconds) {
        // The string is parsed with the fixed pattern "yyyy-MM-dd HH:mm:ss" created here, in the
        // default time zone.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date xjDate = null;
        try {
            xjDate = formatter.parse(milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return xjDate.getTime();
    }

    /**
     * 将日期字符串转换为 milliseconds
     */
    public static long formatTime2(String milliseconds) {
        // Null or empty input returns 0 before any parsing.
        if(!StringUtils.isNotEmpty(milliseconds)) return  0;
        // Date-only pattern, so the result is the start of that day in the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date xjDate = null;
        try {
            xjDate = formatter.parse(milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return xjDate.getTime();
    }

    /**
     * 清除缓存，保存链接缓存
     */
    public static void clearApp(final Activity aty){
        // Every value that must survive the wipe is read first; reading it after removeAll would
        // return the defaults.
        String phone = SharedPreferencesUtils.getString("phone", "");
        String adcontent = SharedPreferencesUtils.getString("adcontent", "");
        String adopenUrl = SharedPreferencesUtils.getString("adopenUrl", "");
        String adduration = SharedPreferencesUtils.getString("adduration", "");
        String adtype = SharedPreferencesUtils.getString("adtype", "");
        String adsuccess = SharedPreferencesUtils.getString("adsuccess", "");
        String adfile = SharedPreferencesUtils.getString("adfile", "");
        boolean playsettip = SharedPreferencesUtils.getBoolean("playsettip", false);
        boolean windowflag = SharedPreferencesUtils.getBoolean("windowflag", false);


        SharedPreferencesUtils.removeAll();//清空本地数据后，再写回需要保留的值
        // After the wipe, splashflag is always written as true and xin1 and xin4 as "1", whatever
        // they held before.
        SharedPreferencesUtils.commitBoolean("splashflag", true);
        SharedPreferencesUtils.commitBoolean("playsettip", playsettip);
        SharedPreferencesUtils.commitBoolean("windowflag", windowflag);
        SharedPreferencesUtils.commitString("phone", phone);
        SharedPreferencesUtils.commitString("adcontent", adcontent);
        SharedPreferencesUtils.commitString("adopenUrl", adopenUrl);
        SharedPreferencesUtils.commitString("adduration", adduration);
        SharedPreferencesUtils.commitString("adtype", adtype);
        SharedPreferencesUtils.commitString("adsuccess", adsuccess);
        SharedPreferencesUtils.commitString("adfile", adfile);
        SharedPreferencesUtils.commitString("xin1", "1");
        SharedPreferencesUtils.commitString("xin4", "1");



        // Closes every tracked activity, opens Login2Aty from aty, and only then finishes aty,
        // which is still needed to start the login screen.
        ActivityCollector.removeAllActivity();
        aty.startActivity(new Intent(aty, Login2Aty.class));
        aty.finish();
    }

    /**
     * 将日期格式化为字符串
     */
    public static String formatTime(SimpleDateFormat formatter, Date date) {
        return formatter.format(date);
    }


    /**
     * 将流转换为字符串
     */
    public static String toString(InputStream is, String code) {

        StringBuilder sb1 = new StringBuilder();
        try {
            // Reads line by line in the given charset and appends "\n" after each line, so the
            // result ends with a newline and "\r\n" endings become "\n". An IOException is
            // swallowed and the text read so far is returned.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, code));
            String str = null;
            while ((str = reader.readLine()) != null) {
                sb1.append(str);
                sb1.append("\n");
            }
            reader.close();
            is.close();
        } catch (IOException e) {

        }
        return sb1.toString();

    }

    /**
     * 获取当前版本名
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            // Returns "" when the package lookup fails.
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取当前版本号
     */

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Returns 0 when the package lookup fails.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap
    {
        // The intrinsic size must be positive; drawables that report -1, such as plain color
        // drawables, make createBitmap throw.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 so their alpha is kept; opaque ones use RGB_565 at 2
        // bytes per pixel instead of 4.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Bounds are set to the full bitmap before drawing so the drawable fills the canvas
        // instead of drawing into its earlier bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 设置view margin
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params support margins are changed; any other view is left
        // untouched. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 设置系统状态栏为浅色,文字颜色黑色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // setSystemUiVisibility replaces all flags. dark true adds LIGHT_STATUS_BAR, which
            // draws dark status icons for a light bar; false drops it in favour of LAYOUT_STABLE.
            // Both modes lay content out behind the status bar.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 判断字符串是否完整匹配传入的正则表达式
     */
    public static boolean matcherValue(String patterntStr, String value) {
        // matches() requires the whole value to match, not just a substring; the pattern is
        // compiled anew on each call.
        Pattern pattern = Pattern.compile(patterntStr);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * 控制窗口背景
     */
    public static void darkenBackground(Activity aty, Float bgcolor) {
        WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
        // Sets the alpha of the whole window from bgcolor (1.0 opaque, smaller values more
        // see-through) and adds FLAG_DIM_BEHIND; the change only applies once written back with
        // setAttributes.
        lp.alpha = bgcolor;
        aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        aty.getWindow().setAttributes(lp);
    }

    /**
     * 获取手机自带状态栏
     */
    public static int getStatusHeight(Context context) {

        // -1 is returned when the reflective lookup fails for any reason.
        int statusHeight = -1;
        try {
            // Reads the status_bar_height field from the platform's internal dimension class by
            // reflection, then resolves that resource id to pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 收集操作事件写入本地缓存
     */
    public static void collectEventLog(Context context, String function, String remark, String id) {
        if (context == null) {
            return;
        }
        // Each call reloads the whole stored list, appends one event and writes the full list
        // back, so the list keeps growing until something else replaces the "eventLog" value.
        String fjson = SharedPreferencesUtils.getString("eventLog", "");
        List<EventLog> eventList = new ArrayList<>();

        // The null and empty check lets the first event start a fresh list when nothing usable is
        // stored yet.
        List<EventLog> eventLogslaseInfos = JSON.parseArray(fjson, EventLog.class);
        if (eventLogslaseInfos != null && !eventLogslaseInfos.isEmpty()) {
            eventList.addAll(eventLogslaseInfos);
        }
        EventLog log = new EventLog();
        log.setCreateTimeLabel(formatTime(Contains.formatAllA1, Calendar.getInstance().getTimeInMillis()));
        log.setModule(function);
        log.setRemark(remark);
        log.setAppVersion(getVerName(context));
        log.setPhoneModel(Build.BRAND + " " + Build.MODEL);
        log.setSystemVersion("android" + Build.VERSION.RELEASE);
        log.setUsername(SharedPreferencesUtils.getString("phone", ""));
        // The id is wrapped in a Params object and stored as that object's JSON text.
        Params params = new Params();
        params.setId(id);

        log.setParams(JSONObject.toJSONString(params));
        eventList.add(log);
        SharedPreferencesUtils.commitString("eventLog", JSONObject.toJSONString(eventList));
        // From 15 stored events on, every call sends the "analyticsEvent" broadcast to whatever
        // receivers are registered for that action.
        if (eventList.size() >= 15) {
            Intent intent = new Intent();
            intent.setAction("analyticsEvent");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 收集操作事件写入本地缓存
     */
    public static void collectEventLog1(Context context,String module,String remark,Params params) {
        // Works like collectEventLog but takes a ready Params, has no null-context check, and
        // broadcasts once the list holds 10 or more events.
        String fjson = SharedPreferencesUtils.getString("eventLog", "");
        List<EventLog> eventList = new ArrayList<>();

        List<EventLog> eventLogslaseInfos = JSON.parseArray(fjson, EventLog.class);
        if (eventLogslaseInfos != null && !eventLogslaseInfos.isEmpty()) {
            eventList.addAll(eventLogslaseInfos);
        }
        EventLog log = new EventLog();
        log.setCreateTimeLabel(formatTime(Contains.formatAllA1, Calendar.getInstance().getTimeInMillis()));
        log.setModule(module);
        log.setRemark(remark);
        log.setAppVersion(getVerName(context));
        log.setPhoneModel(Build.BRAND+" "+Build.MODEL);
        log.setSystemVersion("android"+Build.VERSION.RELEASE);
        log.setUsername(SharedPreferencesUtils.getString("phone", ""));
        log.setParams(JSONObject.toJSONString(params));
        eventList.add(log);
        SharedPreferencesUtils.commitString("eventLog", JSONObject.toJSONString(eventList));
        if (eventList.size() >= 10) {
            Intent intent = new Intent();
            intent.setAction("analyticsEvent");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 将assets中的文件复制到外部存储
     */
    public static boolean copyAssetAndWrite(Context context, String filename) {
        try {
            // The target is a fixed subfolder of the external storage root; mkdirs also creates
            // any missing parents.
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, filename);
            // A missing file is created and then filled. An existing file longer than 10 bytes
            // counts as already copied, so true is returned without copying. An existing file of
            // 10 bytes or less is overwritten from the asset.
            if (!file.exists()) {
                boolean newFile = file.createNewFile();
                if (!newFile) {
                    return false;
                }
            } else {
                long length = file.length();
                if (length > 10) {
                    return true;
                }
            }
            InputStream ins = context.getAssets().open(filename);
            FileOutputStream fos = new FileOutputStream(file);
            // Copies the asset in 1024-byte chunks; writing only byteCount bytes keeps stale data
            // from the previous chunk out of the last, shorter chunk.
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = ins.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            ins.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 对比两个时间值，返回时间差（时:分:秒）
     */
    public static String getTimeDifference(String tiem1, String tiem2) {
        String str = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = null;
        Date date = null;
        try {
            // Measures tiem2 minus tiem1, both in "yyyy-MM-dd HH:mm:ss" form; a parse failure
            // returns "".
            now = sdf.parse(tiem1);
            date = sdf.parse(tiem2);

            long l = date.getTime() - now.getTime();

            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            // Hours are not wrapped at a day. A gap of 2 h 5 min 7 s is 7,507,000 ms, giving
            // totalHour 2, minutes 125 - 120 = 5 and seconds 7507 - 7200 - 300 = 7, returned as
            // "2:5:7" with no zero padding.
            long totalHour = l / (60 * 60 * 1000);
            return totalHour + ":" + (l / (60 * 1000) - 60 * totalHour) + ":" + s;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将 String 转换成 Bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Decodes with Base64.DEFAULT; bad Base64 or image bytes that cannot be decoded give
            // null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 将Base64字符串解码保存为文件并通知图库
     */
    public static void decoderBase64File(Context context, String base64Code, String filename) {
        // Writes to the same folder as copyAssetAndWrite; an existing file of that name is deleted
        // first.
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, filename);
        L.e(file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = null;
        // If the file cannot be opened the method returns without touching the media store; a
        // failed write still closes the stream and goes on to register the file.
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            L.e("77777");
            e.printStackTrace();
            return;
        }

        try {
            out.write(buffer);
            L.e("1010101");
        } catch (IOException e) {
            L.e("8888");
            e.printStackTrace();
        }

        try {
            out.close();
            L.e("1010101");
        } catch (IOException e) {
            L.e("99999");
            e.printStackTrace();
        }


        try {
            // insertImage adds a copy to the MediaStore images, and the scan broadcast then asks
            // the media scanner to index the file at its own path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));


    }

    /**
     * 格式化时间
     */
    public static String formatTime2(String format, long millionSeconds) {
        // Minutes are not wrapped at 60: 3,725,000 ms gives minute 62 and second 5, so "mm:ss"
        // becomes "62:05". "mm" is replaced before "ss".
        int minute = (int) (millionSeconds / 60000);
        int second = (int) (millionSeconds / 1000 % 60);
        String mm = String.format(Locale.getDefault(), "%02d", minute);
        String ss = String.format(Locale.getDefault(), "%02d", second);
        String time = format.replace("mm", mm).replace("ss", ss);
        return time;
    }

    public static Activity scanForActivity(Context cont) {
        // Unwraps ContextWrapper base contexts recursively until an Activity is found; a context
        // that is neither an Activity nor a wrapper yields null.
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }


    /**
     * Shared buffer that convertUsToTime clears at the start of each call; the returned String is
     * taken from it with toString.
     */
    static StringBuilder mUsDurationText = new StringBuilder();
    public static String convertUsToTime(long data, boolean zoreHour) {

        mUsDurationText.delete(0, mUsDurationText.length());

        // The input is in microseconds; dividing by 1000 gives the milliseconds that the splits
        // below work on.
        data=data/1000;

        long dayinms=86400000;
        long hourinms=3600000;
        long minuteinms=60000;
        long secinms=1000;

        // Worked example: 3,723,456,000 µs becomes 3,723,456 ms, which splits into hour 1, minute
        // 2, sec 3 and milsec 456, giving "01:02:03.456". Days are split off and never printed, so
        // the hour part stays below 24.
        long day=data / dayinms;
        long hour = (data - day*dayinms)/hourinms;
        long minute = (data - day*dayinms - hour*hourinms)/minuteinms;
        long sec = (data - day*dayinms - hour*hourinms - minute*minuteinms)/secinms;
        long milsec =  data - day*dayinms - hour*hourinms - minute*minuteinms -sec*secinms;

        String d= day <10? "0"+day:""+day+"";
        String h= hour <10? "0"+hour:""+hour+"";
        String m= minute<10? "0"+minute:""+minute+"";
        String s= sec<10? "0"+sec:""+sec+"";

        String mm=String.valueOf(milsec);
        // Pads milliseconds to three digits: 5 becomes "005" and 45 becomes "045".
        mm=milsec<100? "0"+mm:mm;
        mm=milsec<10? "0"+mm:mm;
        // With zoreHour true the hour part is omitted when it is 0, giving "02:03.456"; with false
        // it is always printed.
        if(zoreHour){
            if(hour>0){
                mUsDurationText.append(h).append(":");
            }
        }else{
            mUsDurationText.append(h).append(":");
        }
        mUsDurationText.append(m).append(":").append(s).append(".").append(mm);
        return mUsDurationText.toString();
    }



    /**
     * 检查系统通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean enable = false;
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            // Any exception is treated as notifications being disabled.
            enable = notification.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enable;
    }

    /**
     * 判断 Channel 通道状态是否开启
     */
    public static boolean checkNotificationsChannelEnabled(Context context, String channelId) {
        // Returns false only when a channel with that id exists and has IMPORTANCE_NONE; a missing
        // manager or a missing channel both count as enabled.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager==null){
            L.e("------------------123");
            return  true;
        }else {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if(notificationChannel==null){
                L.e("------------------456");
                return  true;
            }else {
                L.e("------------------789");
                if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * 时间格式转换-分秒
     */
    public static String formatTimeMm(String format, long millionSeconds) {
        // Same arithmetic as formatTime2(String, long): minutes are not wrapped at 60 and seconds
        // are the remainder.
        int minute = (int) (millionSeconds / 60000);
        int second = (int) (millionSeconds / 1000 % 60);
        String mm = String.format(Locale.getDefault(), "%02d", minute);
        String ss = String.format(Locale.getDefault(), "%02d", second);
        String time = format.replace("mm", mm).replace("ss", ss);
        return time;
    }

    /**
     * 格式化时间
     */
    public static String formatTimeMm1(String format, long millionSeconds) {
        // Fills in minutes only: 150,000 ms puts "02" in place of "mm", and the remaining seconds
        // are dropped by integer division.
        int minute = (int) (millionSeconds / 60000);
        String mm = String.format(Locale.getDefault(), "%02d", minute);
        String time = format.replace("mm", mm);
        return time;
    }


    /**
     * 获取指定格式、向下取整的DecimalFormat
     */
    private static DecimalFormat dfs = null;
    /**
     * One DecimalFormat is reused for every call. Each call sets FLOOR rounding and the new
     * pattern and returns the same instance, so an earlier reference follows the latest pattern.
     * With "0.0", 1.99 formats as "1.9".
     */
    public static DecimalFormat format(String pa) {
        if(dfs==null){
            dfs = new DecimalFormat();
        }
        dfs.setRoundingMode(RoundingMode.FLOOR);
        dfs.applyPattern(pa);
        return dfs;
    }

    /**
     * 切换前台
     */
    public static void bringFront(Context context, int watchStatus, String courseId, String liveVideoTime, Map<String, String> objMap) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Below API 21 only a toast is shown and nothing is brought forward.
        if (Build.VERSION.SDK_INT >= 21) {
            // getAppTasks需要5.0以上，只处理第一个task
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            // Only the first app task is used: it is moved to the front, the target screen is
            // started, and the loop breaks.
            for (ActivityManager.AppTask appTask : appTaskList) {
                appTask.moveToFront(); // 重新把task显示在前台
                // watchStatus 1 reopens a course. With a liveVideoTime it starts CampLearnAty
                // carrying that time, otherwise CourseLearn1Aty; both get the "window" extra, and
                // the floating window is destroyed. Any other status asks the server about the
                // live room through findIsOnLine.
                if (watchStatus == 1) {

                    if(StringUtils.isNotEmpty(liveVideoTime)){
                        Intent intent = new Intent(context, CampLearnAty.class);
                        // NEW_TASK is needed because the context passed in may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", courseId);
                        intent.putExtra("time", liveVideoTime);
                        intent.putExtra("window", "window");
                        context.startActivity(intent);
                        FloatWindow.destroy();
                    }else {
                        Intent intent = new Intent(context, CourseLearn1Aty.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", courseId);
                        intent.putExtra("window", "window");
                        context.startActivity(intent);
                        FloatWindow.destroy();
                    }
                } else {
                    findIsOnLine(objMap);
                }
                break;
            }
        } else {
            UIHelper.showToast("该系统版本暂不支持");
        }
    }

    public static void findIsOnLine(Map<String, String> objMap) {
        Map<String, String> map = new HashMap<>();
        // The request uses the stored token and userId plus the chat room id from objMap, so
        // objMap must not be null.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", objMap.get("rongChatroomId"));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findIsOnLine(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed whatever the outcome, and also in onFailure.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(MainApplication.context, "加载失败,请重新加载~");
                    return;
                }

                String text = "";
                try {
                    // 获取返回的数据
                    String info = response.body().string();
                    L.e(info);
                    JSONObject jsonObject = JSON.parseObject(info);
                    int code = jsonObject.getIntValue("code");

                    // Any code other than 200 shows the server's message as a toast.
                    if (code != 200) {
                        text = jsonObject.getString("message");


                    } else {
                        String online = jsonObject.getString("online");

                        // online "0" with a non-empty liveVideoTime opens LivefinishATY with that
                        // time, and without one opens LookLiveDetail with the live id. Any other
                        // online value opens LivePlayAty with the stream and host fields from
                        // objMap plus the count from the server.
                        if ("0".equals(online)) {

                            if(StringUtils.isNotEmpty(jsonObject.getString("liveVideoTime"))){
                                Intent intent = new Intent(MainApplication.context, LivefinishATY.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("headImgUrl", objMap.get("headImgUrl"));
                                intent.putExtra("publishCnname", objMap.get("publishNickName"));
                                intent.putExtra("time", jsonObject.getString("liveVideoTime"));
                                MainApplication.context.startActivity(intent);
                                FloatWindow.destroy();
                            }else {
                                Intent intent1 = new Intent(MainApplication.context, LookLiveDetail.class)
                                        .putExtra("id", objMap.get("id"));
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MainApplication.context.startActivity(intent1);
                                FloatWindow.destroy();
                            }
                        } else {
                            Intent intent = new Intent(MainApplication.context, LivePlayAty.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", objMap.get("pullUrl"));
                            intent.putExtra("userId", objMap.get("publishUserId"));
                            intent.putExtra("headImgUrl", objMap.get("headImgUrl"));
                            intent.putExtra("publishCnname", objMap.get("publishCnname"));
                            intent.putExtra("rongChatroomId", objMap.get("rongChatroomId"));
                            intent.putExtra("count", jsonObject.getIntValue("count"));
                            intent.putExtra("id", objMap.get("id"));
                            intent.putExtra("sharePost", objMap.get("posterShareUrl"));
                            MainApplication.context.startActivity(intent);
                            FloatWindow.destroy();
                        }
                        // An empty text suppresses the toast after a successful launch.
                        text = "";


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read turns into an error toast.
                    text = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(text)) {
                    UIHelper.showToast(MainApplication.context, text);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(MainApplication.context, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 获取人员人数单位
     */
    public static   String numFormatString(int num){
        // 12345 becomes 1.2345, rounded half up to one decimal and returned as "1.2万"; numbers
        // below 10000 are printed as they are.
        if(num>=10000.0f){
            BigDecimal b =   new BigDecimal(num/10000.0f);
            float f =   b.setScale(1,   BigDecimal.ROUND_HALF_UP).floatValue();
            return String.valueOf(f)+"万";
        }else {
            return ""+num;
        }
    }


    /**
     * 获取彩色或黑白的画笔
     */
    public static Paint getMatrix(int mRight) {

        Paint filterPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();

        // 0 keeps full color and 1 turns the paint grayscale; any other value keeps the identity
        // matrix and so looks like 0.
        switch (mRight) {
            case 0: // 彩色
                colorMatrix.setSaturation(1);
                break;
            case 1: // 黑白
                colorMatrix.setSaturation(0);
                break;
        }

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        filterPaint.setColorFilter(colorFilter);



        return filterPaint;
    }

    /**
     * 返回View的内容快照
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The view must already be laid out with non-zero width and height. Translating by the
        // negative scroll offsets captures the part of scrolled content that is currently visible.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * 保存Bitmap到相册
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String bmpName) {

        // First writes a quality 100 copy to the app folder through saveImageToGallery, then a
        // quality 90 copy into DCIM/Camera below.
        saveImageToGallery(bmp,bmpName);

        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        String path = null;
        FileOutputStream fos = null;

        try {
            file = new File(storePath, bmpName+".jpg");
            path = file.toString();
            fos = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try{
                    fos.close();
                }catch (IOException e) {e.printStackTrace();}
            }
        }


        // 通知图库更新
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, path, null);

        // After the bitmap is inserted into MediaStore with path as its title, the DCIM file is
        // announced to the media scanner, and the success toast is then shown whatever the write
        // outcome.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);

        UIHelper.showToast(context,"图片保存成功");
    }


    /**
     * 保存Bitmap到本地保存
     */
    public static void saveImageToGallery(Bitmap bmp,String bmpName) {
        // 首先保存图片
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only this folder directly under the external storage root.
        if (!file.exists()) {
            file.mkdir();
        }
        String name = bmpName + ".jpg";
        File file1 = new File(file, name);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file1);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // file1 is recorded in mPhotoFile whether or not the write succeeded.
        setPhotoFile(file1);
    }

    public static void setPhotoFile(File mPhotoFile) {
        UIHelper.mPhotoFile = mPhotoFile;
    }
}
