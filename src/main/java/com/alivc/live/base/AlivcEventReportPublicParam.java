/*
 * Collects the common fields attached to every event report and turns them into a fresh string map
 * on each request. Nearly all state is static and so is shared by every instance. The constructor
 * fills device, app and network values from a Context, and static setters update the user, role,
 * module and similar values. getStaticParamsMap copies the seeded sPublicParam map plus the
 * current fields into a new HashMap. getParamsMap first re-reads the network type from the
 * instance's Context, so the connection value reflects the moment of the report.
 */
package com.alivc.live.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alivc.log.AlivcLogLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AlivcEventReportPublicParam {
    private String time;
    private static String sLogLevel             = "";
    private static String sLogVersion           = "";
    private static String product               = "ilive";
    private static String module                = "interactive";
    private static String submodule             = "";
    private static String businessId            = "";
    private static String sRequestId;
    private static String videoType             = "live";
    private static String sTerminalType         = "phone";
    private static String deviceModel           = android.os.Build.MODEL;
    private static String operationSystem       = "Android";
    private static String deviceBrand           = android.os.Build.BRAND;
    private static String deviceManu            = android.os.Build.MANUFACTURER;
    private static String sAppVersion           = "";
    /**
     * Random per process; EventReportHelper.startReport2 also uses it as the report session id.
     */
    public static String uuid                   = UUID.randomUUID().toString();

    private static String videoUrl              = "";
    private static String sConnection           = "";
    /**
     * Stays null until the first instance is constructed; the constructor checks for this null so
     * that the IP lookup runs only once.
     */
    private static String hn                    = null;
    private static String sApplicationId        = "";
    private static String sApplicationName     = "";
    private static String cdnIp                 = "0.0.0.0";
    private static String sUserId               = "";
    private static String sRole                 = "";
    private static String osVersion             = android.os.Build.VERSION.RELEASE;

    private static String sTraceId              = "";
    private static String sRoomId               = "";
    private Context context = null;
    private String event;
    private String args;
    /**
     * Must be declared before the static block below, because static initializers run in textual
     * order and that block writes into this map.
     */
    private static Map<String, String> sPublicParam = new HashMap<>();
    {
        time = "";
        args = "";
        event = "";

        context = null;
    }

    static {
        sPublicParam.put("pd"           , product);
        sPublicParam.put("md"           , module);
        sPublicParam.put("sm"           , submodule);
        sPublicParam.put("bi"           , businessId);
        sPublicParam.put("vt"           , videoType);
        sPublicParam.put("dm"           , deviceModel);
        sPublicParam.put("os"           , operationSystem);
        sPublicParam.put("ov"           , osVersion);
        sPublicParam.put("uuid"         , uuid);

        sPublicParam.put("cdnIp"        , cdnIp);
    }

    /**
     * Each construction overwrites the shared static fields, so the latest instance decides the
     * app id, app name, connection and terminal type for every report.
     */
    public AlivcEventReportPublicParam(Context context, String applicationId){
        this.time = "" + System.currentTimeMillis();
        sLogLevel = "info";
        sLogVersion= "1.1";
        if (hn == null) {
            cdnIp = AlivcEventUtils.getIp(context);
            hn = AlivcEventUtils.getIp(context);
        }
        sTerminalType = getTerminalType(context);

        sAppVersion = SdkVersion.getVersion();
        sConnection = getNetworkType(context);
        // Concatenation turns "abc" into "abc|Android", and a null id into "null|Android";
        // setApplicationId, by contrast, ignores empty input.
        sApplicationId = applicationId + "|" + operationSystem;
        sApplicationName = getApplicationName(context);
        this.context = context;
    }

    /**
     * Any level other than the four listed, including null, leaves the current level unchanged.
     * The comparisons are made on the constants, so null input does not throw.
     */
    public static void setLogLevel(AlivcLogLevel level) {

        String levelStr = "";

        if (AlivcLogLevel.AlivcLogLevelDebug.equals(level)) {

            levelStr = "debug";

        }else if (AlivcLogLevel.AlivcLogLevelInfo.equals(level)) {

            levelStr = "info";

        }else if (AlivcLogLevel.AlivcLogLevelWarn.equals(level)) {

            levelStr = "warn";

        }else if (AlivcLogLevel.AlivcLogLevelError.equals(level)) {

            levelStr = "error";

        }else {

            return;

        }

        sLogLevel = levelStr;
    }


    public static void setUserId(String sUserId) {
        AlivcEventReportPublicParam.sUserId = sUserId;
    }

    public static void setRole(String sRole) {
        AlivcEventReportPublicParam.sRole = sRole;
    }
    public void setRoomId(String sRoomId) {
        AlivcEventReportPublicParam.sRoomId = sRoomId;
    }

    public static void setApplicationId(String sApplicationId) {
        // Null or empty ids are ignored and the previous value is kept.
        if (!TextUtils.isEmpty(sApplicationId)) {
            AlivcEventReportPublicParam.sApplicationId = sApplicationId + "|" + operationSystem;
        }
    }

    public void setApplicationName(String sApplicationName) {
        this.sApplicationName = sApplicationName;
    }


    /**
     * Writes both the field and the seeded map, so the change reaches getParam and
     * getStaticParamsMap alike; setModule works the same way.
     */
    public static void setSubmodule(String sSubmodule) {
        AlivcEventReportPublicParam.submodule = sSubmodule;
        sPublicParam.put("sm", sSubmodule);
    }

    public static void setModule(String sModule) {
        AlivcEventReportPublicParam.module = sModule;
        sPublicParam.put("md", sModule);
    }

    public static String getSubmodule() {
        return submodule;
    }

    public static String getApplicationId() {
        return sApplicationId;
    }


    public String getApplicationName() {
        return sApplicationName;
    }

    public void setConnection(String connection) {
        this.sConnection = connection;
    }

    public String getConnection() {
        return sConnection;
    }

    /**
     * The trace id is also stored as the request id, so reports carry the same value under ti and
     * ri.
     */
    public void setTraceId(String traceId){
        sTraceId = traceId;
        sRequestId = traceId;
    }

    public static void setVideoUrl(String url) {
        videoUrl = url;
    }

    public String getTraceId(){
        return sTraceId;
    }

    public String getRoomId() {
        return sRoomId;
    }

    public String getOperationSystem() {return operationSystem;}

    public static void generateRequestId(){
    }

    /**
     * Returns a new map on each call, so callers can add keys such as e and args without touching
     * shared state. The keys put after putAll are all absent from sPublicParam, so none of them
     * overrides a seeded value. The t entry is stamped at call time. Fields that are still null,
     * such as hn before any construction or ri before setTraceId, are stored as null values.
     */
    public static Map<String, String> getStaticParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.putAll(sPublicParam);

        paramsMap.put("t", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("ll", sLogLevel);
        paramsMap.put("lv", sLogVersion);
        paramsMap.put("app_id", sApplicationId);
        paramsMap.put("hn", hn);
        paramsMap.put("vu", videoUrl);
        paramsMap.put("db", deviceManu);
        paramsMap.put("dma", deviceBrand);
        // 客户的参数
        paramsMap.put("role", sRole);
        paramsMap.put("uid", sUserId);
        paramsMap.put("av", sAppVersion);
        paramsMap.put("app_n", sApplicationName);
        paramsMap.put("ti", sTraceId);
        paramsMap.put("rid", sRoomId);
        paramsMap.put("tt", sTerminalType);
        // 非标准字段
        paramsMap.put("co", sConnection);
        paramsMap.put("ri", sRequestId);

        return paramsMap;
    }

    public Map<String, String> getParamsMap() {
        Map<String, String> paramsMap = new HashMap<>();
        // Without a Context the last cached connection value is used. With one, the refreshed
        // value is written to the static field, so later static-map calls see it too.
        if (context != null) {
            sConnection = getNetworkType(context);
        }
        paramsMap.putAll(getStaticParamsMap());
        return paramsMap;
    }

    /**
     * Builds a query string of key=value pairs joined by & and ending with a trailing &. The
     * module comes from the argument rather than the field, t uses this instance's construction
     * time, and null fields are appended as the text null.
     */
    private String getParam(String event, String params, String moudle) {
        StringBuilder msg = new StringBuilder();
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("t=").append(time).append("&ll=").append(sLogLevel)
                .append("&lv=").append(sLogVersion)
                .append("&pd=").append(product)
                .append("&md=").append(moudle)
                .append("&bi=").append(businessId)
                .append("&ri=").append(sRequestId)
                .append("&e=").append(event)
                .append("&args=").append(params)
                .append("&vt=").append(videoType)
                .append("&tt=").append(sTerminalType)
                .append("&dm=").append(deviceModel)
                .append("&dma=").append(deviceManu)
                .append("&db=").append(deviceBrand)
                .append("&av=").append(sAppVersion)
                .append("&uuid=").append(uuid)
                .append("&vu=").append(videoUrl)

                .append("&cdnIp=").append(cdnIp)
                .append("&sm=").append(submodule)
                .append("&os=").append(operationSystem)
                .append("&ov=").append(osVersion)
                .append("&app_id=").append(sApplicationId)
                .append("&app_n=").append(sApplicationName)
                .append("&ti=").append(sTraceId)
                .append("&rid=").append(sRoomId)
        ;
        paramBuilder.append("&");
        msg.append(paramBuilder.toString());
        return msg.toString();
    }

    private String getApplicationName(Context context) {
        String applicationName = "";
        // Any failure, including a label that is not a String, yields an empty name.
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                applicationName = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
            }
        } catch (Exception e) {
            applicationName = "";
        }
        return applicationName;
    }

    private String getApplicationId(Context context) {
        String applicationName = "";
        try {
            applicationName = context.getPackageName();
        } catch (Exception e) {
            applicationName = "";
        }
        return applicationName;
    }

    /**
     * Returns wifi when the active network is Wi-Fi, cellnetwork for any other active network
     * type, and an empty string when no network is active.
     */
    private String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            int networkType = activeNetworkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            return "cellnetwork";
        }
        return "";
    }


    private String getTerminalType(Context context) {
        return AlivcEventUtils.isPad(context) ? "pad": "phone";
    }

}
