/*
 * Wraps an interactive live room: one object drives a push/play room, an interactive widget for
 * chat and likes, and an IM message center, and keeps their credentials and lifecycle in step. The
 * expected call order is init, login, enter, then room actions, then quit and release; mStatus
 * moves IDLE to INITED to STARTING to STARTED, then through STOPPING back to IDLE on quit, and
 * several actions require STARTED. Two AlivcAuthManager subscriptions, one for the STS credential
 * and one for the IM token, watch expiry. Each is keyed by a string made in init. The IM token is
 * refreshed internally; STS expiry is only handed to the external auth listener. Errors from the
 * inner room are forwarded with this object as their source, while IM and token failures go to
 * ErrorReporter under mEventReportParam.
 */
package com.alivc.live.room.interactive.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.auth.AlivcAuthManager;
import com.alivc.auth.AlivcAuthTokenListener;
import com.alivc.auth.AlivcSts;
import com.alivc.auth.AuthToken;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.im.AlivcImmediateMsgManager;
import com.alivc.interactive.impl.AlivcInteractiveWidget;
import com.alivc.interactive.listener.IAlivcInteractiveNotifyListener;
import com.alivc.interactive.model.AlivcChatHistoryMsg;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.base.AlivcLiveEnvironment;
import com.alivc.live.base.AlivcModule;
import com.alivc.live.base.EventReportHelper;
import com.alivc.live.base.HeartBeatReporter;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.room.report.ErrorReporter;
import com.alivc.live.room.report.ImEventReporter;
import com.alivc.live.room.report.RoomEventReporter;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.impl.AlivcLiveRoom;
import com.alivc.live.room.interactive.AlivcInteractiveLiveBase;
import com.alivc.live.room.interactive.AlivcInteractiveLiveRoomStatus;
import com.alivc.live.room.interactive.AlivcInteractiveRoomBase;
import com.alivc.live.room.interactive.config.AlivcInteractiveLiveRoomConfig;
import com.alivc.live.room.interactive.config.AlivcLiveRegion;
import com.alivc.live.room.listener.IAlivcAuthListener;
import com.alivc.live.room.listener.IAlivcLiveRoomNotifyListener;
import com.alivc.live.room.listener.IAlivcNetworkListener;
import com.alivc.live.room.listener.IAlivcPlayerNotifyListener;
import com.alivc.live.room.listener.IAlivcPusherNotifyListener;
import com.alivc.live.room.model.AlivcBeautyParams;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.model.AlivcPlayInfo;
import com.alivc.live.room.model.AlivcRoomInfo;
import com.alivc.live.room.view.AlivcSurfaceView;
import com.alivc.log.AlivcLog;
import com.alivc.log.AlivcLogLevel;
import com.alivc.message.impl.AlivcMessageCenter;
import com.alivc.message.listener.IAlivcMessageCenterNotifyListener;
import com.alivc.net.AlivcNetManager;
import com.aliyun.clientinforeport.util.RLog;

import java.util.List;

/**
 * Camera, preview, beauty, view and exposure calls pass straight to mLiveRoom. Chat, like and
 * history calls go to mInteractiveWidget, and this class adds the state checks and event reporting
 * around them.
 */
public class AlivcInteractiveLiveRoom extends AlivcInteractiveRoomBase {
    private static String TAG = AlivcInteractiveLiveRoom.class.getSimpleName();

    /**
     * The STS from the last login or refreshSts; enter treats a non-null value as proof that login
     * happened.
     */
    private AlivcSts mAlivcSts;
    /**
     * Subscription keys are built once in init and reused for every subscribe and unsubscribe, so
     * a later unsubscribe removes exactly the entry that login, enter or a refresh added.
     */
    private String mAuthStsKey;
    private String mAuthIMKey;
    /**
     * Created anew on each successful enter and set to null by quit; callbacks therefore
     * null-check it before use.
     */
    private AlivcMessageCenter mMessageCenter = null;
    private AlivcInteractiveWidget mInteractiveWidget = null;
    private AlivcLiveRoom mLiveRoom;
    private IAlivcAuthListener mExternAuthNotifyListener = null;
    private IAlivcErrorListener mErrorListener = null;
    private String mAppId = null;
    private AlivcLiveRole mAlivcLiveRole = AlivcLiveRole.ROLE_NONE;
    private Context mContext = null;
    //event上报公共参数
    private AlivcEventReportPublicParam mEventReportParam;
    private AlivcInteractiveLiveRoomConfig mRoomConfig;

    /**
     * Starts with the Shanghai IM host and is replaced by setAlivcLiveRegion; here it is only
     * passed to IM connection reports.
     */
    private String mIMHostUrl = AlivcLiveEnvironment.ENV_SHANGHAI.getIMHost();

    /**
     * Only enter sets STARTING and STARTED; only quit moves back to IDLE; init sets INITED.
     */
    private AlivcInteractiveLiveRoomStatus mStatus = AlivcInteractiveLiveRoomStatus.ROOM_IDLE;

    /**
     * Lets release skip logout when the caller already logged out, so the auth keys are not
     * unsubscribed twice.
     */
    private boolean mWasLogout = false;

    /**
     * 使用前，请先授权
     */
    public AlivcInteractiveLiveRoom() {
        // Starts the process-wide event and heartbeat reporters; release stops the same two.
        RLog.setOpen(false);
        EventReportHelper.startReport2();
        HeartBeatReporter.getInstance().start();
        mLiveRoom = new AlivcLiveRoom();
        // mRoomErrorListener is already set here, because Java runs field initializers before the
        // constructor body.
        mLiveRoom.setErrorRoomListener(mRoomErrorListener);
        mInteractiveWidget = new AlivcInteractiveWidget();
    }

    /**
     * Forwards inner room errors with this facade as the source, so callers never see the inner
     * AlivcLiveRoom. mErrorListener is read on each call, so setErrorListener takes effect even
     * after errors have started; with no listener the error is dropped.
     */
    private IAlivcErrorListener mRoomErrorListener = new IAlivcErrorListener() {
        /**
         * @param source The object reporting error.
         * @param error The error information.
         */
        @Override
        public void onSDKError(Object source, AlivcCommonError error) {
            if (mErrorListener != null) {
                mErrorListener.onSDKError(AlivcInteractiveLiveRoom.this, error);
            }
        }

        /**
         * 系统错误
         * @param source 触发错误事件的来源
         */
        @Override
        public void onSystemError(Object source, AlivcCommonError error) {
            if (mErrorListener != null) {
                mErrorListener.onSystemError(AlivcInteractiveLiveRoom.this, error);
            }
        }
    };

    /**
     * Asks the widget for a fresh IM token. On success it replaces the IM-key subscription with
     * one for the new token, gives the token to the message center, and reports the new expiry.
     * Both expiry callbacks below and the two IM token errors route here.
     */
    private void refreshLiveWidgetToken() {
        HeartBeatReporter.getInstance().incReceiveIceCount();
        mInteractiveWidget.refreshToken(new IAlivcCallback<AuthToken, AlivcCommonError>() {
            @Override
            public void onSuccess(AuthToken token) {
                // Unsubscribing first leaves at most one watched token under mAuthIMKey, so the
                // old token cannot raise expiry callbacks again.
                AlivcAuthManager.getInstance().unsubscribe(mAuthIMKey);
                AlivcAuthManager.getInstance().subscribe(mAuthIMKey, token, 3 * 60 * 1000, interactiveWidgetTokenListener);
                String security_token = token.getAuthSecurityToken();
                String expiretime = token.getAuthExpireTime();
                // Reads the field once so the null check and the refresh use the same object even
                // if quit clears mMessageCenter in between.
                AlivcMessageCenter messageCenter = mMessageCenter;
                if (null != messageCenter) {
                    messageCenter.refreshToken(security_token);
                }
                //上传事件
                RoomEventReporter.reportTokenRefresh(mEventReportParam, security_token, expiretime);
                HeartBeatReporter.getInstance().setInitTimeToEnter(expiretime);
            }

            @Override
            public void onFailure(AlivcCommonError error) {
                // A failed refresh is only reported; the earlier IM subscription stays registered.
                ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleRoom, "2057");
            }
        });
    }

    /**
     * Watches the IM token subscribed in enter and in refreshLiveWidgetToken; both expired and
     * nearly expired refresh it at once.
     */
    private AlivcAuthTokenListener interactiveWidgetTokenListener = new AlivcAuthTokenListener() {
        @Override
        public void onAuthTokenExpired(AuthToken token) {
            RoomEventReporter.reportTokenExpired(mEventReportParam, token.getAuthExpireTime());
            refreshLiveWidgetToken();
        }

        @Override
        public void onAuthTokenCloseExpired(AuthToken token, long remainSecond) {
            RoomEventReporter.reportTokenCloseExpired(mEventReportParam, token.getAuthExpireTime());
            refreshLiveWidgetToken();
        }
    };

    /**
     * STS cannot be renewed inside this class, so both callbacks only report and tell the external
     * auth listener, which is expected to answer with refreshSts. A null STS is reported with
     * expire time "-1".
     */
    private AlivcAuthTokenListener<AlivcSts> mAlivcTokenListener = new AlivcAuthTokenListener<AlivcSts>() {
        @Override
        public void onAuthTokenExpired(AlivcSts sts) {
            RoomEventReporter.reportStsExpired(mEventReportParam, sts != null ? sts.getStsExpireTime() : "-1");
            if (null != mExternAuthNotifyListener) {
                mExternAuthNotifyListener.onSTSTokenExpired(AlivcInteractiveLiveRoom.this, sts);
            }
        }

        @Override
        public void onAuthTokenCloseExpired(AlivcSts sts, long remainSecond) {
            RoomEventReporter.reportStsCloseExpired(mEventReportParam, sts != null ? sts.getStsExpireTime() : "-1");
            if (null != mExternAuthNotifyListener) {
                mExternAuthNotifyListener.onStsTokenCloseExpire(AlivcInteractiveLiveRoom.this, sts);
            }
        }
    };

    /**
     * Reacts to IM connection events: losses and errors are reported under the IM module, and
     * token problems start an IM token refresh.
     */
    private IAlivcMessageCenterNotifyListener mMessageCenterListener = new IAlivcMessageCenterNotifyListener() {

        @Override
        public void onConnectionLost(String reason) {
            ImEventReporter.reportConnectionLost(mEventReportParam);
            // Puts the forced-disconnect status in front of the reason; with no message center the
            // text uses -2. For example, status 0 and reason "timeout" give "status=0 - timeout".
            String synConnStatus = "status=" + (mMessageCenter != null ? mMessageCenter.syncDisconnectForcibly() : -2);
            reason = synConnStatus + " - " + reason;
            AlivcLog.d(TAG, "callback onConnectionLost - " + reason);

            AlivcCommonError error = new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_IM_LOST, reason);
            error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
            // This error goes only to ErrorReporter; mErrorListener does not receive IM losses.
            ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, "2021");

        }

        @Override
        public void onNotifyConnected(String serverHost) {
            ImEventReporter.reportConnected(mEventReportParam, true, mIMHostUrl, serverHost);
        }

        @Override
        public void onSubscribeTopicError(int errorCode, String errorMessage) {
            // Resets the connection on a topic subscribe failure before reporting it; the log text
            // uses the fixed "status=-2" prefix.
            if (null != mMessageCenter) {
                mMessageCenter.resetConnect();
            }
            String errorTips = "status=-2 - " + errorMessage;
            AlivcLog.d(TAG, "callback onConnectionLost - " + errorTips);
            AlivcCommonError error = new AlivcCommonError(errorCode, errorTips);
            error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
            ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, null);
        }

        @Override
        public void onNotifyIllegalToken(int code, String errorMessage) {
            AlivcCommonError error = new AlivcCommonError(code, errorMessage);
            error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
            ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, null);
            // A rejected token is answered with a refresh, which also pushes the new token into
            // the message center.
            refreshLiveWidgetToken();
        }

        @Override
        public void onNotifyTokenOutofDate() {
            AlivcCommonError error = new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_IM_TOKEN_OUT_OF_DATE, "IM Token Out of Date");
            error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
            ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, null);
            refreshLiveWidgetToken();
        }

        @Override
        public void onNotifyCommonError(int code, String errorMessage) {
            AlivcCommonError error = new AlivcCommonError(code, errorMessage);
            error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
            ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, null);
        }
    };

    /**
     * Checks config, then appId, then context, throwing IllegalArgumentException for the first bad
     * one; an empty appId is rejected like null. Then it builds the auth keys, stores the inputs
     * and initialises the inner room.
     */
    @Override
    public void init(Context context, String appId,
                     AlivcInteractiveLiveRoomConfig config) {
        AlivcLog.d(TAG, "Init context :" + ", appId:" + appId + ", config:" + config);

        if (null == config) {
            throw new IllegalArgumentException("illegal config");
        }

        if (null == appId || "".equals(appId)) {
            throw new IllegalArgumentException("illegal appId");
        }

        if (null == context) {
            throw new IllegalArgumentException("Context must NOT NULL!");
        }

        // Both keys read the clock, possibly in the same millisecond; the "Sts-" and "IM-"
        // prefixes keep them distinct, e.g. 1000 gives "Sts-1000" and "IM-1000".
        mAuthStsKey = "Sts-" + System.currentTimeMillis();
        mAuthIMKey = "IM-" + System.currentTimeMillis();

        mContext = context;
        mAppId = appId;
        mRoomConfig = config;

        mLiveRoom.init(context, appId, config.getRoomConfig());
        // Taken only after mLiveRoom.init, because the report parameters come from the initialised
        // inner room; every later report uses this object.
        mEventReportParam = mLiveRoom.getEventReportPublicParam();

        mStatus = AlivcInteractiveLiveRoomStatus.ROOM_INITED;
    }

    /**
     * Needs an STS whose access key, secret key and security token are all non-null; empty strings
     * pass. The STS goes to both the room and the widget, and its expiry is then watched under
     * mAuthStsKey.
     */
    @Override
    public void login(AlivcSts AlivcSts) {
        AlivcLog.d(TAG, "login " + AlivcSts);
        if (null == AlivcSts || null == AlivcSts.getStsAccessKey() || null == AlivcSts.getStsSecretKey() || null == AlivcSts.getStsSecurityToken()) {
            AlivcLog.d(TAG, "login illegal sts");
            throw new IllegalArgumentException("illegal sts");
        }

        mWasLogout = false;
        mAlivcSts = AlivcSts;
        mLiveRoom.login(AlivcSts);
        mInteractiveWidget.login(AlivcSts);

        //设置心跳上报需要用到的STS信息
        HeartBeatReporter.getInstance().setStartTimeToEnter(mAlivcSts.getStsExpireTime());

        // 3 * 60 * 1000 = 180000, the same value given to every subscribe call in this class.
        AlivcAuthManager.getInstance().subscribe(mAuthStsKey, mAlivcSts, 3 * 60 * 1000, mAlivcTokenListener);
    }

    /**
     * Removes both expiry subscriptions after logging out the inner room; mAlivcSts is kept.
     */
    @Override
    public void logout() {
        AlivcLog.d(TAG, "logout");
        mLiveRoom.logout();
        AlivcAuthManager.getInstance().unsubscribe(mAuthStsKey);
        AlivcAuthManager.getInstance().unsubscribe(mAuthIMKey);
        mWasLogout = true;
    }

    /**
     * Needs non-null roomId and AppUid, a role other than ROLE_NONE, a prior init (mAppId set) and
     * a prior login (mAlivcSts set). Once the inner room is entered, it builds the IM side from
     * the returned room info and only then reports success.
     */
    @Override
    public void enter(String roomId, String AppUid, String displayNick,
                      AlivcLiveRole role, final IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "enter roomId " + roomId + ", userId " + AppUid + ", userDesp " + displayNick + ", role " + role.getLivingRoleName());

        if (null == roomId) {
            throw new IllegalArgumentException("illegal roomId");
        }

        if (null == AppUid) {
            throw new IllegalArgumentException("illegal userId");
        }

        if (role.equals(AlivcLiveRole.ROLE_NONE)) {
            throw new IllegalArgumentException("illegal role, none");
        }

        if (null == mAppId) {
            throw new IllegalStateException("you should init first");
        }

        if (null == mAlivcSts) {
            throw new IllegalStateException("you should login first");
        }

        this.mAlivcLiveRole = role;

        // Role and user id are stored statically in AlivcInteractiveLiveBase, so the last enter on
        // any instance decides them.
        AlivcInteractiveLiveBase.setAlivcLiveRole(this.mAlivcLiveRole);
        AlivcInteractiveLiveBase.setAlivcUserInfo(AppUid);

        // Set before the asynchronous enter; if the enter fails, the status stays STARTING, which
        // quit still accepts, so it can clean up.
        mStatus = AlivcInteractiveLiveRoomStatus.ROOM_STARTING;

        mLiveRoom.enter(roomId, AppUid, displayNick, role, new IAlivcCallback<AlivcRoomInfo, AlivcCommonError>() {

            @Override
            public void onSuccess(AlivcRoomInfo result) {
                // The IM token comes from the room info, not from login, so its expiry can only be
                // watched from here on.
                AuthToken liveWidgetToken = new AuthToken();
                liveWidgetToken.setAuthSecurityToken(result.tokenId);
                liveWidgetToken.setAuthExpireTime(result.tokenExpireTime);
                AlivcAuthManager.getInstance().subscribe(mAuthIMKey, liveWidgetToken,
                        3 * 60 * 1000, interactiveWidgetTokenListener);

                mMessageCenter = new AlivcMessageCenter(result.tokenId, mAppId, roomId, result.clientId, result.groupId);
                // The listener is attached before createChannel so connection events raised while
                // the channel opens are delivered.
                mMessageCenter.setNotifyListener(mMessageCenterListener);
                // The channel result is only reported; the caller's success callback below is not
                // gated on it.
                mMessageCenter.createChannel(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                    @Override
                    public void onSuccess(AlivcCommonSuccess success) {
                        ImEventReporter.reportConnected(mEventReportParam, true,
                                mIMHostUrl, result.clientId);
                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {
                        //上传事件
                        ImEventReporter.reportConnected(mEventReportParam, false,
                                mIMHostUrl, result.clientId);
                        error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
                        ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, "2020");
                    }
                });

                // The widget needs the message center and the anchor id from the room info, so it
                // is initialised only here; it is logged in again with the current STS.
                mInteractiveWidget.init(mContext, mAppId, roomId, result.anchorAppUid, AppUid, displayNick, mMessageCenter, mAlivcLiveRole.getLivingRoleName());
                mInteractiveWidget.login(mAlivcSts);
                mInteractiveWidget.setMessageCenter(mMessageCenter);

                mLiveRoom.setMessageCenter(mMessageCenter);

                // STARTED is what chat, kickout and cancelKickout check for.
                mStatus = AlivcInteractiveLiveRoomStatus.ROOM_STARTED;
                if (null != callback) {
                    callback.onSuccess(result);
                }

            }

            @Override
            public void onFailure(AlivcCommonError error) {
                if (null != callback) {
                    callback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void resume() {
        AlivcLog.d(TAG, "resume ");
        mLiveRoom.resume();
    }

    @Override
    public void pause() {
        AlivcLog.d(TAG, "pause ");
        mLiveRoom.pause();
    }

    /**
     * An IllegalStateException from the inner room becomes a failure with code -1, posted to the
     * main looper, so the caller gets a callback on the main thread instead of an exception.
     */
    @Override
    public void reconnect(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "reconnectPush ");
        try {
            mLiveRoom.reconnect(callback);
        } catch (IllegalStateException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(new AlivcCommonError(-1, "reconnect failed"));
                    }
                }
            });
        }
    }

    @Override
    public void startPreview(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "startPreview");
        try {
            // Exceptions from the inner room reach the caller unchanged.
            mLiveRoom.startPreview(callback);
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public void stopPreview() {
        AlivcLog.d(TAG, "stopPreview");
        try {
            mLiveRoom.stopPreview();
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public void setLocalView(AlivcSurfaceView view) {
        AlivcLog.d(TAG, "setLocalView " + view);
        // A null view is rejected here before it reaches the inner room.
        if (null == view) {
            throw new IllegalArgumentException();
        }
        mLiveRoom.setLocalView(view);
    }

    /**
     * Checks the STS like login does, swaps it in, re-subscribes its expiry, then pushes it to the
     * room and the widget.
     */
    @Override
    public void refreshSts(AlivcSts AlivcSts) {
        AlivcLog.d(TAG, "refreshSts sts " + AlivcSts);
        if (null == AlivcSts || null == AlivcSts.getStsAccessKey() || null == AlivcSts.getStsSecretKey() || null == AlivcSts.getStsSecurityToken()) {
            AlivcLog.e(TAG, "refreshSts , illegal sts");
            throw new IllegalArgumentException("illegal sts");
        }

        // The stored STS and its subscription are replaced before the delegate calls, so they stay
        // replaced even if a delegate then throws.
        mAlivcSts = AlivcSts;
        AlivcAuthManager.getInstance().unsubscribe(mAuthStsKey);
        AlivcAuthManager.getInstance().subscribe(mAuthStsKey, mAlivcSts, 3 * 60 * 1000, mAlivcTokenListener);

        try {
            HeartBeatReporter.getInstance().incSendRetryCount();
            mLiveRoom.refreshSts(AlivcSts);
            mInteractiveWidget.refreshSts(AlivcSts);

            //event上报
            RoomEventReporter.reportStsRefresh(mEventReportParam, mAlivcSts.getStsExpireTime());
            HeartBeatReporter.getInstance().setStartTimeToEnter(mAlivcSts.getStsExpireTime());

        } catch (IllegalArgumentException error) {
            //event上报
            ErrorReporter.ErrorInfo errorInfo = new ErrorReporter.ErrorInfo();
            errorInfo.message = error.getMessage();
            errorInfo.module = AlivcModule.ModuleRoom.getModule();
            errorInfo.code = "2028";
            ErrorReporter.reportErrorInfo(mEventReportParam, errorInfo);
            throw error;
        }


    }

    @Override
    public void setBeautyOn(boolean on) {
        AlivcLog.d(TAG, "setBeautyOn " + on);
        try {
            mLiveRoom.setBeautyOn(on);
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public void changePushResolutionMode(AlivcResolutionMode mode) {
        // Passed through without a null check; any checking is left to the inner room.
        mLiveRoom.changePushResolutionMode(mode);
    }

    @Override
    public void setInteractiveNotifyListener(
            IAlivcInteractiveNotifyListener listener) {
        AlivcLog.d(TAG, "setInteractiveNotifyListener " + listener);
        // The listener is held by the widget, not this class, so it stays set across enter and
        // quit.
        mInteractiveWidget.setInteractiveNotifyListener(listener);
    }

    /**
     * Receives STS expiry and near-expiry from mAlivcTokenListener; with none set, those events
     * are only reported.
     */
    public void setAuthListener(
            IAlivcAuthListener listener) {
        AlivcLog.d(TAG, "setAuthListener " + listener);
        mExternAuthNotifyListener = listener;
    }

    @Override
    public void setMute(boolean mute) {
        AlivcLog.d(TAG, "setMute " + mute);
        mLiveRoom.setMute(mute);
    }

    /**
     * Logs out if needed, releases the inner room and the widget, destroys the channel without a
     * callback, stops the reporters started in the constructor, and drops both listeners held
     * here.
     */
    @Override
    public void release() {
        AlivcLog.d(TAG, "release ");
        if (!mWasLogout) {
            logout();
        }
        if (null != mLiveRoom) {
            mLiveRoom.release();
        }

        if (null != mInteractiveWidget) {
            mInteractiveWidget.release();
        }

        if (null != mMessageCenter) {
            mMessageCenter.destroyChannel(null);
        }

        EventReportHelper.stopReport2();
        HeartBeatReporter.getInstance().stop();

        mErrorListener = null;
        mExternAuthNotifyListener = null;

    }

    /**
     * Works only from STARTING or STARTED; in any other state it returns at once and the callback
     * is never called.
     */
    @Override
    public void quit(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "quit");
        if (!(mStatus.equals(AlivcInteractiveLiveRoomStatus.ROOM_STARTING) || mStatus.equals(AlivcInteractiveLiveRoomStatus.ROOM_STARTED))) {
            return;
        }

        // Exceptions from the inner quit are caught so the channel teardown and status reset below
        // still run.
        mStatus = AlivcInteractiveLiveRoomStatus.ROOM_STOPPING;
        try {
            mLiveRoom.quit(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {
                    if (null != callback) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }
            });

        } catch (IllegalArgumentException | IllegalStateException e) {
        }
        if (null != mMessageCenter) {
            mMessageCenter.destroyChannel(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {

                }

                @Override
                public void onFailure(AlivcCommonError error) {

                }
            });
        }
        // Cleared and set to IDLE at once, without waiting for the quit or destroy callbacks.
        mMessageCenter = null;
        mStatus = AlivcInteractiveLiveRoomStatus.ROOM_IDLE;
    }

    @Override
    public void sendLike(int likeCount, final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "sendLike count  " + likeCount);
        try {
            // Calls and exceptions go straight to the widget; unlike chat, no room status is
            // checked here.
            mInteractiveWidget.sendLike(likeCount, callback);
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public void setLogEnable(boolean enable) {
        // A static setting, so it applies to every instance.
        AlivcInteractiveLiveBase.setLogEnable(enable);
    }

    @Override
    public void setLogLevel(AlivcLogLevel level) {
        AlivcLog.getInstance().setLevel(level);
    }

    @Override
    public void getLikeCount(IAlivcCallback<Long, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "getLikeCount");
        try {
            mInteractiveWidget.getLikeCount(callback);
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public void getHistoryChatMessage(
            IAlivcCallback<List<AlivcChatHistoryMsg>, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "getHistoryChatMessage");
        try {
            mInteractiveWidget.getHistoryChatMessage(callback);
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    /**
     * Needs STARTED, a duration above zero and a non-empty reason. A duration of 0 is rejected,
     * and so is a null or empty reason.
     */
    @Override
    public void kickout(String opAppUid, String reason, long duration,
                        final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "kickout opUid " + opAppUid + ", reason " + reason + ", duration " + duration);
        if (!mStatus.equals(AlivcInteractiveLiveRoomStatus.ROOM_STARTED)) {
            throw new IllegalStateException("You should init & enter room first !");
        }

        if (duration <= 0) {
            throw new IllegalArgumentException("duration should >= 0");
        }

        if (null == reason || "".equals(reason)) {
            throw new IllegalArgumentException("reason cannot be empty");
        }

        try {
            mLiveRoom.kickout(opAppUid, reason, duration, callback);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw e;
        }
    }

    /**
     * Only the room status is checked here; opAppUid is passed on as given.
     */
    @Override
    public void cancelKickout(String opAppUid,
                              final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "cancelKickout opAppUid " + opAppUid);
        if (!mStatus.equals(AlivcInteractiveLiveRoomStatus.ROOM_STARTED)) {
            throw new IllegalStateException("You should init & enter room first !");
        }

        try {
            mLiveRoom.cancelKickout(opAppUid, callback);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw e;
        }

    }

    /**
     * Needs STARTED. The caller's callback is wrapped so any send failure is tagged with the IM
     * module and reported before the caller sees it.
     */
    @Override
    public void sendChatMessage(final String content, String receiverid,
                                final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "sendChatMessage content  " + content);
        if (!mStatus.equals(AlivcInteractiveLiveRoomStatus.ROOM_STARTED)) {
            throw new IllegalStateException("You should init & enter room first !");
        }
        try {
            mInteractiveWidget.sendChatMessage(content, receiverid, new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {
                    if (null != callback) {
                        callback.onSuccess(result);
                    }

                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    //event上报
                    error.setErrorModule(AlivcModule.ModuleIM.getModuleCode());
                    ErrorReporter.reportError(mEventReportParam, error, AlivcModule.ModuleIM, "2025");

                    if (null != callback) {
                        callback.onFailure(error);
                    }
                }
            });
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public void setBeautyBeautyParams(AlivcBeautyParams mCloseBeauty) {
        AlivcLog.d(TAG, "setBeautyBeautyParams " + mCloseBeauty);

        // A null parameter object is rejected before it reaches the inner room.
        if (null == mCloseBeauty) {
            throw new IllegalArgumentException("illegal beauty param");
        }

        mLiveRoom.setBeautyBeautyParams(mCloseBeauty);
    }

    @Override
    public void switchCamera() {
        AlivcLog.d(TAG, "switchCamera ");

        mLiveRoom.switchCamera();
    }

    @Override
    public AlivcLivePushCameraTypeEnum getCurrentCameraType() {
        AlivcLog.d(TAG, "getCurrentCameraType");
        // The camera type comes from the inner room; nothing is cached here.
        return mLiveRoom.getCurrentCameraType();
    }

    @Override
    public void setZoom(int zoom) {
        AlivcLog.d(TAG, "setZoom " + zoom);

        mLiveRoom.setZoom(zoom);
    }

    @Override
    public int getCurrentZoom() {
        AlivcLog.d(TAG, "getCurrentZoom ");
        return mLiveRoom.getCurrentZoom();
    }

    @Override
    public int getMaxZoom() {
        AlivcLog.d(TAG, "getMaxZoom ");

        return mLiveRoom.getMaxZoom();
    }

    @Override
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        AlivcLog.d(TAG, "focusCameraAtAdjustedPoint x " + x + ", y" + y + ", autoFocus " + autoFocus);

        // The point and autoFocus flag go to the inner room unchanged.
        mLiveRoom.focusCameraAtAdjustedPoint(x, y, autoFocus);
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
        AlivcLog.d(TAG, "setAutoFocus ");

        mLiveRoom.setAutoFocus(autoFocus);
    }

    @Override
    public void setFlash(boolean on) {
        AlivcLog.d(TAG, "setFlash " + on);

        mLiveRoom.setFlash(on);
    }

    @Override
    public void setCustomFilter(AlivcLivePushCustomFilter customFilter) {
        AlivcLog.d(TAG, "setCustomFilter " + customFilter);
        // Null filters and detectors are rejected here; anything else goes on to the inner room.
        if (customFilter == null) {
            throw new IllegalArgumentException("illegal custom filter");
        }

        mLiveRoom.setCustomFilter(customFilter);
    }

    @Override
    public void setCustomDetect(AlivcLivePushCustomDetect customDetect) {
        AlivcLog.d(TAG, "setCustomDetect ");
        if (customDetect == null) {
            throw new IllegalArgumentException("illegal custom detect");
        }

        mLiveRoom.setCustomDetect(customDetect);
    }

    /**
     * Only drops the references; freeing the components is done by release.
     */
    @Override
    protected void finalize() {
        mLiveRoom = null;
        mInteractiveWidget = null;
    }

    @Override
    public void setErrorListener(
            IAlivcErrorListener listener) {
        // Read by mRoomErrorListener each time an inner room error arrives.
        this.mErrorListener = listener;
    }

    @Override
    public void getPlayUrlInfo(IAlivcCallback<AlivcPlayInfo, AlivcCommonError> callback) {
        // The play info comes back through the callback from the inner room.
        mLiveRoom.getPlayUrlInfo(callback);
    }

    @Override
    public void setPlayerNotifyListener(IAlivcPlayerNotifyListener notifyListener) {
        AlivcLog.d(TAG, "setPlayerNotifyListener " + notifyListener);
        mLiveRoom.setPlayerNotifyListener(notifyListener);
    }

    @Override
    public void setPusherNotifyListener(IAlivcPusherNotifyListener notifyListener) {
        AlivcLog.d(TAG, "setPusherNotifyListener ");
        mLiveRoom.setPusherNotifyListener(notifyListener);
    }

    @Override
    public void setRemoteView(String remoteUserId, AlivcSurfaceView view) {
        AlivcLog.d(TAG, "setRemoteView micId " + remoteUserId + ", view " + view);

        if (view == null) {
            throw new IllegalArgumentException("illegal view param");
        }

        mLiveRoom.setRemoteView(remoteUserId, view);

    }

    @Override
    public void setLiveRoomNotifyListener(IAlivcLiveRoomNotifyListener listener) {
        // Both listeners are held by the inner room, not by this class.
        mLiveRoom.setLiveRoomNotifyListener(listener);
    }

    @Override
    public void setNetworkListener(IAlivcNetworkListener listener) {
        mLiveRoom.setNetworkListener(listener);
    }

    /**
     * Maps the region to an environment, falling back to Shanghai for a null or unrecognised
     * region. For a user-defined region, the two hosts are copied into the shared ENV_USERDEFINE
     * constant. The environment is then set statically on the room, widget and IM classes, so it
     * affects every instance.
     */
    @Override
    public void setAlivcLiveRegion(AlivcLiveRegion alivcLiveRegion) {
        AlivcLiveEnvironment liveEnv = AlivcLiveEnvironment.ENV_SHANGHAI;
        if (alivcLiveRegion == AlivcLiveRegion.REGION_SHANGHAI) {
            liveEnv = AlivcLiveEnvironment.ENV_SHANGHAI;
        } else if (alivcLiveRegion == AlivcLiveRegion.REGION_SINGAPORE) {
            liveEnv = AlivcLiveEnvironment.ENV_SINGAPORE;
        } else if (alivcLiveRegion == AlivcLiveRegion.REGION_USERDEFINE) {
            liveEnv = AlivcLiveEnvironment.ENV_USERDEFINE;
            liveEnv.setLvbHost(alivcLiveRegion.getUserDefineLvbHost());
            liveEnv.setIMHost(alivcLiveRegion.getUserDefineIMHost());
        }

        AlivcNetManager.setDailyMode(liveEnv == AlivcLiveEnvironment.ENV_DAILY

                || liveEnv == AlivcLiveEnvironment.ENV_PRE);
        AlivcLiveRoom.setEnvironment(liveEnv);
        AlivcInteractiveWidget.setEnvironment(liveEnv);

        // Kept for the IM connection reports made after this point.
        mIMHostUrl = liveEnv.getIMHost();
        AlivcImmediateMsgManager.setEnvironment(mIMHostUrl);
    }

    @Override
    public void setScalingMode(AlivcLiveScalingMode mode) {
        // These calls check mLiveRoom for null, so after finalize they do nothing and the getters
        // return 0.
        if (null != mLiveRoom) {
            mLiveRoom.setScalingMode(mode);
        }
    }

    @Override
    public int getCurrentExposure() {
        if (null != mLiveRoom) {
            return mLiveRoom.getCurrentExposure();
        }
        return 0;
    }

    @Override
    public int getSupportedMaxExposure() {
        if (null != mLiveRoom) {
            return mLiveRoom.getSupportedMaxExposure();
        }
        return 0;
    }

    @Override
    public int getSupportedMinExposure() {
        if (null != mLiveRoom) {
            return mLiveRoom.getSupportedMinExposure();
        }
        return 0;
    }

    @Override
    public void setExposure(int exposureCompensation) {
        if ( null != mLiveRoom){
            mLiveRoom.setExposure(exposureCompensation);
        }
    }
}
