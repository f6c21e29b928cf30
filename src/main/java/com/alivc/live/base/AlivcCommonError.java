/*
 * Defines numeric result and error codes as static ints, grouped by area: general codes (zero or
 * negative), request and playback 4xxx, downloader 41xx, service 20xx, IM 60xx and pusher 50xx. It
 * also defines an error value that carries a code, a message, a module and a request id. Callers
 * read the code and message through the IAlivcError getters. Only the module can be changed after
 * construction, through setErrorModule; the other fields are fixed by whichever constructor is
 * used.
 */
package com.alivc.live.base;

public class AlivcCommonError implements IAlivcError{


    /**
     * General results: zero is success and the failures are small negative numbers, which keeps
     * them apart from the positive, area-specific codes declared below.
     */
    public static  int ALIVC_RETURN_SUCCESS = 0;
    public static  int ALIVC_ERROR_RETURN_FAILED = -1;
    public static  int ALIVC_ERROR_UNKNOWN = -2;
    public static int ALIVC_ERROR_INVALID_PARAM = -3;
    public static int ALIVC_ERROR_INVALID_STATE = -4;


    public static  int ALIVC_ERROR_DATA_ERROR = 4501;

    public static  int ALIVC_ERROR_AUTH_EXPIRED= 4002;
    public static  int ALIVC_ERROR_INVALID_ENV_HOST= 3001;
    public static  int ALIVC_ERROR_INVALID_INPUTFILE= 4003;
    public static  int ALIVC_ERROR_NO_INPUTFILE= 4004;
    public static  int ALIVC_ERROR_PLAYAUTH_PARSE_FAILED= 4012;
    public static  int ALIVC_ERROR_LOADING_TIMEOUT= 4008;
    public static  int ALIVC_ERROR_DECODE_FAILED= 4013;
    public static  int ALIVC_ERROR_VIDEO_FORMAT_UNSUPORTED= 4011;
    public static  int ALIVC_ERROR_REQUEST_DATA_ERROR= 4009;
    public static  int ALIVC_ERROR_READ_DATA_FAILED= 4005;
    public static  int ALIVC_ERROR_NO_SUPPORT_CODEC= 4019;
    public static  int ALIVC_ERROR_NO_MEMORY= 4023;
    public static  int ALIVC_ERROR_NO_VIEW= 4022;


    public static  int ALIVC_ERROR_PLAYER_RECONNECT_FAIL= 4024;

    public static  int ALIVC_ERROR_REQUEST_ERROR= 4500;
    public static  int ALIVC_ERROR_QEQUEST_SAAS_SERVER_ERROR= 4502;
    public static  int ALIVC_ERROR_UNKNOWN_ERROR= 4400;

    public static  int ALIVC_ERROR_QEQUEST_MTS_SERVER_ERROR= 4503;
    public static  int ALIVC_ERROR_SERVER_INVALID_PARAM= 4504;

    public static  int ALIVC_ERROR_ILLEGALSTATUS= 4521;

    //downloader
    public static  int ALIVC_ERROR_DOWNLOAD_NO_NETWORK= 4101;
    public static  int ALIVC_ERROR_DOWNLOAD_NETWORK_TIMEOUT= 4102;
    public static  int ALIVC_ERROR_DOWNLOAD_QEQUEST_SAAS_SERVER_ERROR= 4103;
    public static  int ALIVC_ERROR_DOWNLOAD_QEQUEST_MTS_SERVER_ERROR= 4104;
    public static  int ALIVC_ERROR_DOWNLOAD_SERVER_INVALID_PARAM= 4105;
    public static  int ALIVC_ERROR_DOWNLOAD_INVALID_INPUTFILE= 4106;
    public static  int ALIVC_ERROR_DOWNLOAD_NO_ENCRYPT_FILE= 4107;
    public static  int ALIVC_ERROR_DONWLOAD_GET_KEY= 4108;
    public static  int ALIVC_ERROR_DOWNLOAD_INVALID_URL= 4109;
    public static  int ALIVC_ERROR_DONWNLOAD_NO_SPACE= 4110;
    public static  int ALIVC_ERROR_DOWNLOAD_INVALID_SAVE_PATH= 4111;
    public static  int ALIVC_ERROR_DOWNLOAD_NO_PERMISSION= 4112;
    public static  int ALIVC_ERROR_DOWNLOAD_MODE_CHANGED= 4113;
    public static  int ALIVC_ERROR_DOWNLOAD_ALREADY_ADDED= 4114;
    public static  int ALIVC_ERROR_DOWNLOAD_NO_MATCH= 4115;


    /**
     * Fields a shorter constructor leaves unset keep the Java defaults: code and module are 0, and
     * message and request id are null.
     */
    private int mErrorCode;
    private String mErrorMsg;
    private int mErrorModule;
    private String mRequestId;

    /**
     * The resulting value has code 0, the same as ALIVC_RETURN_SUCCESS, and a null message.
     */
    public AlivcCommonError(){

    }
    /**
     * The module stays 0 and the request id stays null.
     */
    public AlivcCommonError(int errorCode, String errorMsg) {
        mErrorCode  = errorCode;
        mErrorMsg   = errorMsg;
    }

    public AlivcCommonError(int errorCode, String errorMsg, int error_module) {
        mErrorCode  = errorCode;
        mErrorMsg   = errorMsg;
        mErrorModule    = error_module;
    }

    public AlivcCommonError(int errorCode, String errorMsg, int error_module, String requestId) {
        mErrorCode  = errorCode;
        mErrorMsg   = errorMsg;
        mErrorModule = error_module;
        mRequestId  = requestId;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMsg;
    }

    /**
     * Returns 0 unless the module was set by the three- or four-argument constructor or by
     * setErrorModule.
     */
    public int getErrorModule() {
        return mErrorModule;
    }

    public void setErrorModule(int error_module) {
        mErrorModule = error_module;
    }

    public String getRequestId(){
        return mRequestId;
    }

    //Service
    public static  int ALIVC_ERROR_ROOM_NOT_AUTHORIZED_ENTER_ROOM = 2001;
    public static  int ALIVC_ERROR_ROOM_FORBID_PUSH_STREAM        = 2002;
    public static  int ALIVC_ERROR_ROOM_JOSN_PARSE_FAIL           = 2010;

    /**
     * Shared instance built during class initialization, with code 2010 and an empty message.
     * Static fields initialize in textual order, so the code constant must stay declared above
     * this line or the instance would capture 0. The instance keeps the value read at that moment,
     * even if the int field is reassigned later.
     */
    public static  AlivcCommonError ALIVC_COMMON_CODE_PARSE_RESULT_FAILED = new AlivcCommonError (ALIVC_ERROR_ROOM_JOSN_PARSE_FAIL, "");

    //FallBack
    public static  int ALIVC_ERROR_ROOM_IM_TOKEN_REQUEST_ERROR    = 6001;

    //IM
    public static  int ALIVC_ERROR_IM_CONNECT_FAIL                = 6002;
    public static  int ALIVC_ERROR_IM_TOKEN_OUT_OF_DATE           = 6003;
    public static  int ALIVC_ERROR_IM_TOKEN_ILLEGAL               = 6004;
    public static  int ALIVC_ERROR_IM_SUBSCRIBE_TOPIC             = 6005;
    public static  int ALIVC_ERROR_IM_LOST                        = 6006;
    public static  int ALIVC_ERROR_IM_INVALID_CHAT_MESSAGE_LEN   = 6007;

    //推流统计
    public static  int ALIVC_ERROR_PUSHER_CONNECT_FAIL                = 5010;
    public static  int ALIVC_ERROR_PUSHER_SEND_DATA_TIMEOUT           = 5011;
    public static  int ALIVC_ERROR_PUSHER_RECONNECT_FAIL              = 5012;
    public static  int ALIVC_ERROR_PUSHER_AUTH_EXPIRED                = 5013;

}
