/*
 * Coordinates one live room session by combining a room client (mRoom), one pusher for the local
 * camera stream, and players keyed by appUid for remote streams, all governed by the mStatus state
 * machine. init must run first: it stores the config and builds the event-report parameters that
 * almost every later call hands to a reporter. A host goes init, startPreview, then enter, which
 * pushes and goes up-mic; any other role enters straight from init, and an audience plays the
 * first listed stream. Room messages reach micChangeList, streamStateChange, kickoutProcess and
 * forbidLiveProcess through the delegate registered in setMessageCenter. Pusher and player
 * listeners forward events to the app's listeners, and they fetch fresh URLs when one is expired
 * or about to expire. quit tears down the remote session, and release frees every resource and
 * drops the app's listeners.
 */
package com.alivc.live.room.impl;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alivc.auth.AlivcSts;
import com.alivc.auth.AuthTimeUtils;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.base.AlivcLiveEnvironment;
import com.alivc.live.base.AlivcModule;
import com.alivc.live.base.HeartBeatReporter;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.base.TraceIdHolder;
import com.alivc.live.detect.TaoFaceFilter;
import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.room.AlivcLiveRoomStatus;
import com.alivc.live.room.AlivcRoomControlStatus;
import com.alivc.live.room.AlivcRoomLiveStatus;
import com.alivc.live.room.report.AppStateReporter;
import com.alivc.live.room.report.BeautyReporter;
import com.alivc.live.room.report.CameraReporter;
import com.alivc.live.room.report.ErrorReporter;
import com.alivc.live.room.report.KickoutReporter;
import com.alivc.live.room.report.KickoutReporter.KickoutArgs;
import com.alivc.live.room.report.LiveStateReporter;
import com.alivc.live.room.report.LoginReporter;
import com.alivc.live.room.report.MicReporter;
import com.alivc.live.room.report.MicReporter.UpMicArgs;
import com.alivc.live.room.report.PlayerReporter;
import com.alivc.live.room.report.PlayerReporter.StartPlayArgs;
import com.alivc.live.room.report.PusherReporter;
import com.alivc.live.room.report.PusherReporter.StartPushArgs;
import com.alivc.live.room.report.QuitReporter;
import com.alivc.live.room.report.QuitReporter.QuitArgs;
import com.alivc.live.room.report.RoomNotifyReporter;
import com.alivc.live.room.report.RoomReporter;
import com.alivc.live.room.report.RoomReporter.EnterArgs;
import com.alivc.live.room.AlivcLiveRoomBase;
import com.alivc.live.room.AlivcPlayerApi;
import com.alivc.live.room.AlivcPusherApi;
import com.alivc.live.room.AlivcRoomApi;
import com.alivc.live.room.PlayerResult;
import com.alivc.live.room.config.AlivcLiveRoomConfig;
import com.alivc.live.room.constants.AlivcBeautyMode;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.constants.AlivcResolutionMode;
import com.alivc.live.room.environment.LiveEnvironmentSetter;
import com.alivc.live.room.listener.IAlivcLiveRoomNotifyListener;
import com.alivc.live.room.listener.IAlivcNetworkListener;
import com.alivc.live.room.listener.IAlivcPlayerNotifyListener;
import com.alivc.live.room.listener.IAlivcPusherNotifyListener;
import com.alivc.live.room.listener.PlayerNetworkListener;
import com.alivc.live.room.listener.PusherNetworkListener;
import com.alivc.live.room.model.AlivcBeautyParams;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.model.AlivcPlayInfo;
import com.alivc.live.room.model.AlivcRoomInfo;
import com.alivc.live.room.model.PlayInfoResult;
import com.alivc.live.room.model.PushInfoResult;
import com.alivc.live.room.view.AlivcSurfaceView;
import com.alivc.log.AlivcLog;
import com.alivc.log.AlivcLogLevel;
import com.alivc.message.AlivcBaseMessageDelegate;
import com.alivc.message.InteractiveMessage;
import com.alivc.message.constant.AlivcMsgEventName;
import com.alivc.message.impl.AlivcMessageCenter;
import com.alivc.player.AliyunErrorCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete room behind AlivcLiveRoomBase. Its fields hold session state that the public methods,
 * the message handlers and the listener callbacks all read and change.
 */
public class AlivcLiveRoom extends AlivcLiveRoomBase {

    /**
     * Log tag for every message in this class. It is static, so it is shared by all instances.
     */
    private static String TAG = AlivcLiveRoom.class.getSimpleName();
    /**
     * App-supplied listeners. Each one is set by its setter and nulled by release. Every
     * forwarding site checks for null first, so an app that never sets one loses nothing but that
     * notification.
     */
    private IAlivcLiveRoomNotifyListener mILiveRoomNotifyListener;
    private IAlivcPlayerNotifyListener mILivePlayerNotifyListener;
    private IAlivcNetworkListener mILiveNetworkNotifyListener;
    private IAlivcErrorListener mIErrorListener;
    private IAlivcPusherNotifyListener mExternPusherListener;
    /**
     * Created once in the constructor and used for the life of the object. finalize only clears
     * the reference; it never releases the room.
     */
    private AlivcRoomApi mRoom = null;
    private AlivcPusherApi mAlivcPusher = null;
    /**
     * One player per remote appUid. Entries are added by enter, micChangeList and setRemoteView.
     * kickoutProcess clears the map, and release sets it to null.
     */
    private Map<String, AlivcPlayerApi> mAlivcPlayerMap = null;
    /**
     * View bound to each remote appUid. setRemoteView writes it directly, and enter and
     * micChangeList write it when they pick a view for a new player.
     */
    private Map<String, AlivcSurfaceView> mAlivcPlayerViewMap = null;
    /**
     * Views given to setRemoteView with no resolvable appUid. enter and micChangeList take one
     * from here when a mic has no bound view. This is a HashSet, so which view is taken first is
     * not specified.
     */
    private Set<AlivcSurfaceView> mUnComsumedView = null;
    private Context mContext = null;
    private String mAppid = null;
    private AlivcRoomInfo mAlivcRoomInfo = null;
    /**
     * Push resolution. It is never null: changePushResolutionMode falls back to 540P. Only its
     * description string is used, in reports.
     */
    private AlivcResolutionMode mResolutionMode = AlivcResolutionMode.RESOLUTION_540P;
    private AlivcLiveRoomConfig mAlivcLiveRoomConfig = null;
    /**
     * Stays ROLE_NONE until enter succeeds its checks. quit and reconnect branch on it, so with
     * ROLE_NONE, quit only reports the start.
     */
    private AlivcLiveRole mAlivcLiveRole = AlivcLiveRole.ROLE_NONE;

    private String mUserId = null;
    private String mRoomId = null;
    /**
     * Static, so setEnvironment affects every instance. Each enter report carries it as the
     * region.
     */
    private static String mLiveEnvRegion;
    private AlivcMessageCenter mMessageCenter = null;

    /**
     * True only after an up-mic request has succeeded, either in enteringUpMic or after a pusher
     * reconnect. realDownMic reads it to decide whether a down-mic request is needed. It is
     * cleared in init and at the start of enteringUpMic.
     */
    private boolean mHadUpMicDone = false;
    /**
     * Set by quit and cleared by enter. release checks it so that it does not run quit a second
     * time.
     */
    private boolean mHadQuitRoom = false;
    /**
     * Created only inside the custom filter and detect callbacks below, which the pusher drives
     * once startPreview installs them.
     */
    private TaoBeautyFilter taoBeautyFilter = null;
    private TaoFaceFilter taoFaceFilter = null;
    /**
     * Bound to the main looper. It is used to run listener and callback work on the main thread,
     * for example in restartPlayer, reconnect and the forbid branch of enter.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AlivcSts mSts = null;
    /**
     * Created by init. Until init runs it is null, and every reporter call receives that null.
     */
    private AlivcEventReportPublicParam mEventReportPublicParam;
    /**
     * Saved by setScalingMode so that enter can apply it to players created after the call.
     */
    private AlivcLiveScalingMode mLiveScalingMode;

    /**
     * Session state machine. The host path runs INITED, PREVIEWING, PREVIEWED (on first frame),
     * ENTERING, STARTPUSHING, UPMICING, STARTED. The audience path runs INITED, ENTERING, ENTERED,
     * STARTPLAYING, STARTED. realQuitRoom returns to IDLE and stopPreview returns to INITED.
     * realQuitRoom compares numeric getStatus() values, so the enum's number order matters.
     */
    private AlivcLiveRoomStatus mStatus = AlivcLiveRoomStatus.ROOM_IDLE;
    // whether the error was triggered.
    private boolean mRoomError = false;

    /**
     * Pusher listeners are wired here, once, so pusher events always pass through this class's
     * handlers first. Players get their listeners only when they are created.
     */
    public AlivcLiveRoom() {
        mRoom = new AlivcRoom();
        mAlivcPusher = new AlivcPusher();
        mAlivcPusher.setPusherNotifyListener(mPusherListener);
        mAlivcPlayerMap = new HashMap<String, AlivcPlayerApi>();
        mAlivcPlayerViewMap = new HashMap<String, AlivcSurfaceView>();
        mUnComsumedView = new HashSet<AlivcSurfaceView>();
        // 推流错误监控注册
        mAlivcPusher.setErrorListener(this.errorPushListener);
        mAlivcPusher.setNetworkListener(mPusherNetworkListener);
    }

    /**
     * Second half of the host entry, run only after startPush succeeds. The app's enter callback
     * receives the room info from the enter response, but only once up-mic succeeds. A push
     * failure or an up-mic failure reaches the same callback as onFailure.
     */
    private void enteringUpMic(final AlivcRoomInfo alivcRoomInfo, final IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "Enter Room Start push suc, to up Mic !");
        // Clearing the flag first means a quit made while the up-mic request is pending skips the
        // down-mic request.
        mStatus = AlivcLiveRoomStatus.ROOM_UPMICING;
        mHadUpMicDone = false;
        upMic(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {

            @Override
            public void onSuccess(AlivcCommonSuccess roomInfo) {
                AlivcLog.d(TAG, "Enter Room up Mic suc, Enter room Done!");
                UpMicArgs argss = new UpMicArgs();
                argss.sucessed = true;
                argss.requestId = roomInfo.getRequestId();
                MicReporter.reportUpMic(mEventReportPublicParam, argss);
                HeartBeatReporter.getInstance().setLive(1);
                mHadUpMicDone = true;
                // The callback runs before the status changes, so code inside onSuccess still sees
                // ROOM_UPMICING.
                if (callback != null) callback.onSuccess(alivcRoomInfo);
                mStatus = AlivcLiveRoomStatus.ROOM_STARTED;
            }

            @Override
            public void onFailure(AlivcCommonError error) {
                AlivcLog.e(TAG, "Enter Room up Mic Failed, error :" + error.getErrorMessage());
                UpMicArgs argss = new UpMicArgs();
                argss.sucessed = false;
                argss.requestId = error.getRequestId();
                MicReporter.reportUpMic(mEventReportPublicParam, argss);
                //上报错误码
                ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2016");
                HeartBeatReporter.getInstance().setLive(0);
                // On failure mStatus stays at ROOM_UPMICING and mHadUpMicDone stays false.
                if (callback != null) callback.onFailure(error);
                mRoomError = true;
            }
        });
    }

    /**
     * Handles MSG_ROOM_USER_FORBID_LIVE. Reporting, the heartbeat flags and the push stop all
     * happen before the content is parsed, so malformed content cannot stop them. The JSON is
     * parsed only when a room listener exists. Any parse error, such as a missing "userData" key
     * (getString throws), is swallowed, and then the listener is not called.
     */
    private void forbidLiveProcess(InteractiveMessage msg) {
        String opAppUid = null;
        try {
            AlivcLog.d(TAG, "Message MSG_ROOM_USER_FORBID_LIVE");
            //上报禁推
            RoomNotifyReporter.reportForbidStream(mEventReportPublicParam);
            //设置为不允许推流状态
            HeartBeatReporter.getInstance().setAllow(0);
            //设置禁推
            HeartBeatReporter.getInstance().setLive(0);
            // stopPush is passed a null callback, so the stop result is neither reported nor
            // forwarded.
            if (mAlivcPusher != null) {
                mAlivcPusher.stopPush(null);
            }
            if (mILiveRoomNotifyListener != null) {
                JSONObject contentObject = new JSONObject(msg.content);
                opAppUid = contentObject.getString("userData");
                mILiveRoomNotifyListener.onForbidStream(this, opAppUid);
            }
        } catch (Exception e) {

        }
    }

    /**
     * User kick out message
     * @param msg msg
     */
    private void kickoutProcess(InteractiveMessage msg) {
        // Handles MSG_ROOM_USER_KICKOUT. "appUid" is required, because getString throws and the
        // catch ends processing. "userData" is optional and becomes an empty string. The listener
        // and the report fire for any kicked user. Teardown runs only when the kicked uid is this
        // user. For example, mUserId "u1" with a message for "u1" tears down, while a message for
        // "u2" only notifies.
        String opAppUid = null;
        AlivcLog.d(TAG, "Message MSG_ROOM_USER_KICKOUT ," + msg.content);
        try {
            JSONObject contentObject = new JSONObject(msg.content);
            opAppUid = contentObject.getString("appUid");
            String kickoutCause = contentObject.optString("userData");
            if (mILiveRoomNotifyListener != null) {
                mILiveRoomNotifyListener.onNotifyKickoutUser(this, opAppUid, kickoutCause);
            }
            //上报被踢
            RoomNotifyReporter.reportKickedOut(mEventReportPublicParam, opAppUid);
            // mUserId is null until enter, so before entering, no kickout ever causes teardown.
            if (opAppUid.equals(mUserId)) {
                AlivcLog.w(TAG, "Message MSG_ROOM_USER_KICKOUT ,ME ME ME ! OMG , I AM KICKED OUT");
                AlivcLog.w(TAG, "Message MSG_ROOM_USER_KICKOUT ,player list " + mAlivcPlayerViewMap.size());
                //上报播流停止
                PlayerReporter.reportStopPlay(mEventReportPublicParam);
                if (mAlivcPlayerMap != null) {
                    for (AlivcPlayerApi playerItem : mAlivcPlayerMap.values()) {
                        playerItem.stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                            @Override
                            public void onSuccess(PlayerResult obj) {
                                AlivcLog.d(TAG, "kickout to stop player success " + obj);
                            }

                            @Override
                            public void onFailure(AlivcCommonError error) {
                                AlivcLog.d(TAG, "kickout to stop player failed " + error.getErrorMessage());
                                ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2015");
                            }

                        });
                        // release is called right after stopPlay is requested; it does not wait
                        // for the stop callback.
                        playerItem.release();
                    }
                    // After clearing, the later quit, reconnect and release all find no players to
                    // act on. mAlivcPlayerViewMap is not cleared here.
                    mAlivcPlayerMap.clear();
                }
                // quit picks its path from the role. For an audience this means realQuitRoom plus
                // a stop loop over the now-empty map. For a host it means down-mic, then stopping
                // the push. Its result is ignored.
                this.quit(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {

                    @Override
                    public void onSuccess(AlivcCommonSuccess result) {

                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles MSG_MIC_LIST_CHANGE, whose "playInfos" array is the full current mic list. Pass one
     * restarts an existing player or creates a new one for each listed uid. Pass two reports
     * down-mic for players whose uid is no longer listed. Example: players {A}, list [A, B]: A
     * restarts and B gets a new player if a view is free. A later list [B] stops A but keeps A in
     * mAlivcPlayerMap, so a list containing A again takes the existing-player branch.
     */
    private void micChangeList(InteractiveMessage msg) {
        String content = msg.content;
        AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE " + content);
        try {
            JSONObject contentObject = new JSONObject(content);
            // getJSONArray throws when "playInfos" is missing or not an array. The catch then
            // drops the whole message and leaves playInfoMaps unchanged.
            JSONArray contentList = contentObject.getJSONArray("playInfos");
            Map<String, AlivcPlayInfo> newMicList = new HashMap<String, AlivcPlayInfo>();
            //search current up mic uers
            for (int i = 0; i < contentList.length(); i++) {
                AlivcPlayInfo alivcPlayInfo = new AlivcPlayInfo();
                alivcPlayInfo.parseMsg(contentList.optJSONObject(i));
                // A uid listed twice overwrites its first entry here. Its second pass through the
                // loop finds the player just created and takes the restart branch.
                newMicList.put(alivcPlayInfo.appUid, alivcPlayInfo);
                // already in play list
                if (mAlivcPlayerMap.containsKey(alivcPlayInfo.appUid)) {
                    AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE , [old mic] , notify upMic " + mILiveRoomNotifyListener);
                    //上报上麦
                    RoomNotifyReporter.reportMicStateChange(mEventReportPublicParam, 1);
                    HeartBeatReporter.getInstance().setLive(1);
                    if (mILiveRoomNotifyListener != null) {
                        mILiveRoomNotifyListener.onNotifyUpMic(this, alivcPlayInfo.appUid);
                    }

                    final AlivcPlayerApi player = mAlivcPlayerMap.get(alivcPlayInfo.appUid);
                    // The stop request's result is ignored. The new URL is set and startPlay is
                    // issued at once, without waiting for the stop to finish.
                    player.stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                        @Override
                        public void onSuccess(PlayerResult obj) {
                        }

                        @Override
                        public void onFailure(AlivcCommonError error) {
                        }
                    });
                    // The URL and its expiry come from the same resolution and URL-type choice in
                    // the config. The player keeps the expiry, which restartPlayOnUrlExpired and
                    // reconnect read later.
                    String actualPlayUrl = alivcPlayInfo.getSpecifiedUrl(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                    player.setPlayUrl(actualPlayUrl, alivcPlayInfo.getSpecifiedUrlExpireTime(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType()));
                    AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE , [mic change] start play micId " + alivcPlayInfo.appUid + ", play Url " + actualPlayUrl);
                    //上报播流开始和url
                    StartPlayArgs startArgs = new StartPlayArgs();
                    startArgs.url = actualPlayUrl;
                    PlayerReporter.reportStartPlay(mEventReportPublicParam, startArgs);
                    // Captured before startPlay so that the success report carries the time from
                    // request to success in milliseconds.
                    final long startPlayerTime = System.currentTimeMillis();
                    player.startPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                        @Override
                        public void onSuccess(PlayerResult obj) {
                            AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[mic change] , micId " + alivcPlayInfo.appUid + ", start play suc");
                            //上报播流成功
                            long costTime = System.currentTimeMillis() - startPlayerTime;
                            PlayerReporter.reportStartPlaySuccess(mEventReportPublicParam, costTime);
                        }

                        @Override
                        public void onFailure(AlivcCommonError error) {
                            AlivcLog.e(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[mic change] , micId " + alivcPlayInfo.appUid + ", start play failed " + error.getErrorMessage());
                            //上报播流失败
                            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2014");
                        }
                    });
                    // Skips the new-player path; this uid already has a player and a view.
                    continue;
                }
                //new user up mic
                AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE , [new mic] , notify upMic " + mILiveRoomNotifyListener);
                //上报上麦
                RoomNotifyReporter.reportMicStateChange(mEventReportPublicParam, 1);
                HeartBeatReporter.getInstance().setLive(1);
                if (mILiveRoomNotifyListener != null) {
                    mILiveRoomNotifyListener.onNotifyUpMic(this, alivcPlayInfo.appUid);
                }
                //根据appUid找到对应用户绑定的SurfaceView，绑定到播放器。

                AlivcSurfaceView view = null;
                // Lookup order: a view already bound to this uid wins. Otherwise one view is taken
                // from the unconsumed pool.
                if (mAlivcPlayerViewMap.containsKey(alivcPlayInfo.appUid)) {
                    view = mAlivcPlayerViewMap.get(alivcPlayInfo.appUid);
                }
                if (view == null && mUnComsumedView.size() > 0) {
                    // Removing the view through the iterator takes it out of the pool, so two new
                    // mics never share a view.
                    Iterator<AlivcSurfaceView> iter = mUnComsumedView.iterator();  //take the first element
                    view = iter.next();
                    iter.remove();  //remove it from the unconsumed views
                }
                if (view == null) {
                    AlivcLog.e(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[new mic] , without view ");
                    // Only this entry is skipped. Later entries, the down-mic pass and the
                    // playInfoMaps update still run for this message.
                    continue;
                }

                // The player is initialised with the player config before being stored. From here
                // on, both maps hold this uid.
                AlivcPlayerApi player = new AlivcPlayer();
                player.init(mContext, mAlivcLiveRoomConfig.getAlivcPlayerConfig());
                mAlivcPlayerMap.put(alivcPlayInfo.appUid, player);
                mAlivcPlayerViewMap.put(alivcPlayInfo.appUid, view);
                String actualPlayUrl = alivcPlayInfo.getSpecifiedUrl(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                player.setPlayUrl(actualPlayUrl, alivcPlayInfo.getSpecifiedUrlExpireTime(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType()));
                // The listeners below route this player's state changes, network events and errors
                // through this class. That gives auth-expiry handling and heartbeat updates before
                // anything reaches the app.
                player.setRemoteView(alivcPlayInfo.appUid, view);
                player.setPlayerNotifyListener(notifyPlayListener);
                player.setNetworkListener(mPlayerNetworkListener);
                player.setErrorListener(errorPlayListener);
                player.setRemoteView(alivcPlayInfo.appUid, mAlivcPlayerViewMap.get(alivcPlayInfo.appUid));
                AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[new mic] , micId " + alivcPlayInfo.appUid + ", url " + actualPlayUrl);
                StartPlayArgs startArgs = new StartPlayArgs();
                startArgs.url = actualPlayUrl;
                PlayerReporter.reportStartPlay(mEventReportPublicParam, startArgs);
                final long startPlayerTime = System.currentTimeMillis();
                player.startPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                    @Override
                    public void onSuccess(PlayerResult obj) {
                        AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[new mic] , micId " + alivcPlayInfo.appUid + ", start play suc");
                        //上报播流成功
                        long costTime = System.currentTimeMillis() - startPlayerTime;
                        PlayerReporter.reportStartPlaySuccess(mEventReportPublicParam, costTime);
                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {
                        AlivcLog.e(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[new mic] , micId " + alivcPlayInfo.appUid + ", start play failed " + error.getErrorMessage());
                        //上报播流失败
                        ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2014");
                    }
                });

            }

            // Iterates the keys of the player map, which includes players created above. Those are
            // in newMicList, so only players left over from earlier lists can count as down-mic.
            for (String oldAppUid : mAlivcPlayerMap.keySet()) {
                AlivcLog.d(TAG, "Message MSG_MIC_LIST_CHANGE ," + "[down mic] micId " + oldAppUid + ", notify :" + mILiveRoomNotifyListener);
                // Each departed uid reports a mic state of 0, sets heartbeat live to 0 and
                // notifies onNotifyDownMic, once per uid per message.
                if (!newMicList.containsKey(oldAppUid)) {
                    RoomNotifyReporter.reportMicStateChange(mEventReportPublicParam, 0);
                    HeartBeatReporter.getInstance().setLive(0);
                    if (mILiveRoomNotifyListener != null) {
                        mILiveRoomNotifyListener.onNotifyDownMic(this, oldAppUid);
                    }
                    //根据appUid停止拉流
                    AlivcPlayerApi alivcPlayer = mAlivcPlayerMap.get(oldAppUid);
                    if (alivcPlayer != null) {
                        alivcPlayer.stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                            @Override
                            public void onSuccess(PlayerResult obj) {

                            }

                            @Override
                            public void onFailure(AlivcCommonError error) {

                            }
                        });
                    }
                }
            }

            // The room's play infos are replaced only after both passes, so streamStateChange and
            // setRemoteView always see a complete list.
            mAlivcRoomInfo.playInfoMaps = newMicList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the pusher reconnect so that any exception it throws reaches quitCallback as
     * ALIVC_ERROR_PUSHER_RECONNECT_FAIL, tagged with the pusher module. When nothing is thrown,
     * the callback belongs to mAlivcPusher.reconnect.
     */
    private void protectReconnectPush(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> quitCallback) {
        try {
            mAlivcPusher.reconnect(quitCallback);
        } catch (Exception e) {
            AlivcCommonError error = new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_PUSHER_RECONNECT_FAIL, e.getMessage());
            error.setErrorModule(AlivcModule.ModulePusher.getModuleCode());
            //上报错误码
            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePusher, null);
            if (quitCallback != null) quitCallback.onFailure(error);
        }
    }

    /**
     * quitCallback always receives the result of the room quit, never of the down-mic. A failed
     * down-mic is only reported, and then the quit goes ahead.
     */
    private void realDownMic(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> quitCallback) {
        // When up-mic never completed, no down-mic is sent and the room quit follows at once.
        // Once up-mic is done, the room quit follows whichever way down-mic ends.
        if (mHadUpMicDone == true) {
            // The down-mic request runs first, and realQuitRoom starts only from inside its
            // callback, so the quit request is always sent after the down-mic result.
            mRoom.downMic(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {
                    UpMicArgs upMicArgs = new UpMicArgs();
                    upMicArgs.sucessed = true;
                    upMicArgs.requestId = result.getRequestId();
                    MicReporter.reportDownMic(mEventReportPublicParam, upMicArgs);
                    realQuitRoom(quitCallback);
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    UpMicArgs upMicArgs = new UpMicArgs();
                    upMicArgs.sucessed = false;
                    upMicArgs.requestId = error.getRequestId();
                    MicReporter.reportDownMic(mEventReportPublicParam, upMicArgs);
                    //上报错误码
                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2017");
                    realQuitRoom(quitCallback);
                }
            });
        } else {
            realQuitRoom(quitCallback);
        }
    }

    /**
     * Sends the room quit only when the status is ROOM_ENTERED or later, by numeric getStatus().
     * In any earlier state no request is sent and quitCallback is not invoked.
     */
    private void realQuitRoom(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> quitCallback) {
        if (mStatus.getStatus() >= AlivcLiveRoomStatus.ROOM_ENTERED.getStatus()) {
            try {
                mRoom.quit(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                    // One QuitArgs per callback object. Whichever of onSuccess or onFailure fires
                    // fills it in and reports it.
                    QuitArgs quitArgs = new QuitArgs();

                    @Override
                    public void onSuccess(AlivcCommonSuccess result) {
                        quitArgs.sucessed = true;
                        quitArgs.requestId = result.getRequestId();
                        QuitReporter.reportQuit(mEventReportPublicParam, quitArgs);
                        if (quitCallback != null) quitCallback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {
                        quitArgs.sucessed = false;
                        quitArgs.requestId = error.getRequestId();
                        QuitReporter.reportQuit(mEventReportPublicParam, quitArgs);
                        //上报错误码
                        ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2003");
                        if (quitCallback != null) quitCallback.onFailure(error);
                    }
                });
                // The status goes to IDLE as soon as the request is issued, without waiting for
                // its result. A second quit therefore sends nothing, and the room needs init again
                // before reuse.
                mStatus = AlivcLiveRoomStatus.ROOM_IDLE;
            } catch (IllegalStateException | IllegalArgumentException e) {
                AlivcLog.e(TAG, "message:" + e.getMessage() + " stack:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * set environment , include general custom environment
     *
     * @param environment AlivcLiveEnvironment
     */
    public static void setEnvironment(AlivcLiveEnvironment environment) {
        // Region
        mLiveEnvRegion = environment.getRegion();
        // The region is stored before applyEnvironment runs, so it is kept even if applying
        // throws.
        LiveEnvironmentSetter.applyEnvironment(environment);
    }

    /**
     * Clears the room and pusher references when the object is collected. Stopping or releasing
     * them is left to release().
     */
    @Override
    protected void finalize() {
        mRoom = null;
        mAlivcPusher = null;
    }

    /**
     * Handles MSG_STREAM_STATE_CHANGE for one uid. optInt defaults to 0, so a message with no
     * "streamStatus" counts as stopped. Status 0 stops that uid's player and status 1 starts it.
     * Any other value only updates the stored fields. Example: {"appUid":"a","streamStatus":1},
     * with "a" listed and a player for "a", calls startPlay on that player.
     */
    private void streamStateChange(InteractiveMessage msg) {
        // Before enter there is no room info, so every such message is dropped.
        if (null == mAlivcRoomInfo) {
            return;
        }
        try {
            AlivcLog.d(TAG, "Message MSG_STREAM_STATE_CHANGE , content :" + msg.content);
            JSONObject contentObject = new JSONObject(msg.content);
            String appUid = contentObject.optString("appUid");
            String streamName = contentObject.optString("streamName");
            int streamStatus = contentObject.optInt("streamStatus");
            AlivcLog.d(TAG, "Message MSG_STREAM_STATE_CHANGE ," + "micId " + appUid + ", streamStatus " + streamStatus + ", in playList " + mAlivcRoomInfo.playInfoMaps.containsKey(appUid));
            // Uids not in the current mic list are ignored entirely, even when a player exists for
            // them.
            if (mAlivcRoomInfo.playInfoMaps.containsKey(appUid)) {
                mAlivcRoomInfo.playInfoMaps.get(appUid).micStreamStatus = streamStatus;
                mAlivcRoomInfo.playInfoMaps.get(appUid).micStreamName = streamName;
                if (0 == streamStatus && mAlivcPlayerMap.containsKey(appUid)) {
                    //上报停止播流
                    PlayerReporter.reportStopPlay(mEventReportPublicParam);
                    mAlivcPlayerMap.get(appUid).stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                        @Override
                        public void onSuccess(PlayerResult result) {
                            AlivcLog.d(TAG, "streamStateChanged to stop player success " + result);
                        }

                        @Override
                        public void onFailure(AlivcCommonError error) {
                            AlivcLog.d(TAG, "streamStateChanged to stop player failed " + error.getErrorMessage());
                            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2015");
                        }
                    });
                } else if (1 == streamStatus) {
                    AlivcLog.d(TAG, "Message MSG_STREAM_STATE_CHANGE , not in playList and is open Stream");
                    // A start needs an existing player; this path never creates one.
                    if (mAlivcPlayerMap.containsKey(appUid)) {
                        //上报播流URL
                        String playUrl = "";
                        if (mAlivcRoomInfo != null && mAlivcRoomInfo.playInfoMaps != null && mAlivcRoomInfo.playInfoMaps.get(appUid) != null) {
                            playUrl = mAlivcRoomInfo.playInfoMaps.get(appUid).getSpecifiedUrl(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                        }
                        StartPlayArgs startArgs = new StartPlayArgs();
                        startArgs.url = playUrl;
                        PlayerReporter.reportStartPlay(mEventReportPublicParam, startArgs);
                        final long startPlayerTime = System.currentTimeMillis();
                        // startPlay uses the URL the player already holds. The URL recomputed
                        // above is used only for the report.
                        mAlivcPlayerMap.get(appUid).startPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                            @Override
                            public void onSuccess(PlayerResult result) {
                                AlivcLog.d(TAG, "Message MSG_STREAM_STATE_CHANGE, streamStateChange to start player success " + result);
                                //上报播流成功
                                long costTime = System.currentTimeMillis() - startPlayerTime;
                                PlayerReporter.reportStartPlaySuccess(mEventReportPublicParam, costTime);
                            }

                            @Override
                            public void onFailure(AlivcCommonError error) {
                                AlivcLog.e(TAG, "Message MSG_STREAM_STATE_CHANGE, streamStateChanged to start player failed " + error.getErrorMessage());
                                //上报播流失败
                                ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2014");
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            AlivcLog.e(TAG, "streamStateChanged - " + Log.getStackTraceString(e));
        }

    }

    /**
     * Undoes registerComponentsCallback from init. Without a context nothing was registered, so
     * nothing needs removing.
     */
    private void unregisterComponentCallback() {
        if (mContext != null) {
            mContext.unregisterComponentCallbacks(mComponentCallbacks);
        }
    }

    /**
     * Returns true when this player's URL expires in under 10 seconds or is already expired. It
     * then starts an async refetch of play infos and a restart, so the caller must not also
     * reconnect this player. It returns false, and does nothing, when the expiry is missing or
     * cannot be parsed, or when 10 seconds or more remain.
     */
    private boolean restartPlayOnUrlExpired(final AlivcPlayerApi alivcPlayer) {
        boolean result = false;
        Date expireDate = AuthTimeUtils.parseTime(alivcPlayer.getPlayUrlExpireTime());
        // Example: expiry 5000 ms ahead gives 5000 < 10000, so the URL is refreshed. Expiry 60000
        // ms ahead gives false, and reconnect calls player.reconnect itself.
        if (null != expireDate && expireDate.getTime() - AuthTimeUtils.getCurrentTime() < 10 * 1000) {
            //url无效，重新发起接口
            result = true;
            HeartBeatReporter.getInstance().incReceiveUrlCount();
            mRoom.getPlayInfo(mAlivcRoomInfo.roomId, new IAlivcCallback<PlayInfoResult, AlivcCommonError>() {
                @Override
                public void onSuccess(PlayInfoResult obj) {
                    if (null != obj) {
                        // Each fetched entry is put into playInfoMaps by appUid. Entries missing
                        // from the result stay as they were.
                        for (AlivcPlayInfo item : obj.playInfos) {
                            mAlivcRoomInfo.playInfoMaps.put(item.appUid, item);
                        }
                        restartPlayer(alivcPlayer, true);
                    }
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    // Heartbeat stream state 3 is the value this class also sets on errors and on
                    // failed reconnects. The failure reaches the app only as onReconnectFail.
                    HeartBeatReporter.getInstance().setStreamStart(3);
                    if (mPlayerNetworkListener != null) {
                        mPlayerNetworkListener.onReconnectFail();
                    }
                }
            });
        }
        return result;
    }

    /**
     * Restarts the given player on the main thread with a fresh URL. The URL always comes from the
     * anchor's entry (anchorAppUid), whichever player is passed. reconnectCallback true means
     * reconnect(null), with onReconnectFail if no usable URL is found. false means a reported
     * startPlay, and silence if no usable URL is found.
     */
    private void restartPlayer(final AlivcPlayerApi alivcPlayer, final boolean reconnectCallback) {

        // Posting puts the stop, URL change and start on the main thread, even though the
        // play-info callbacks that call this method may run elsewhere.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // stop first and then start
                alivcPlayer.stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                    @Override
                    public void onSuccess(PlayerResult result) {

                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {

                    }
                });

                //查找主播的播放信息

                AlivcPlayInfo alivcPlayInfo = mAlivcRoomInfo.playInfoMaps.get(mAlivcRoomInfo.anchorAppUid);
                // A missing anchor entry or an empty URL falls through to the failure notice
                // below, which fires only on the reconnect path.
                if (alivcPlayInfo != null) {
                    String actualPlayUrl = alivcPlayInfo.getSpecifiedUrl(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                    String playUrlExpireTime = alivcPlayInfo.getSpecifiedUrlExpireTime(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                    if (!TextUtils.isEmpty(actualPlayUrl)) {
                        alivcPlayer.setPlayUrl(actualPlayUrl, playUrlExpireTime);
                        // On the reconnect path, the result of player.reconnect is not tracked
                        // here; outcomes arrive through the player's network listener.
                        if (reconnectCallback) {
                            alivcPlayer.reconnect(null);
                        } else {
                            //上报播流URL
                            StartPlayArgs startArgs = new StartPlayArgs();
                            startArgs.url = actualPlayUrl;
                            PlayerReporter.reportStartPlay(mEventReportPublicParam, startArgs);
                            final long startPlayerTime = System.currentTimeMillis();
                            alivcPlayer.startPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                                @Override
                                public void onSuccess(PlayerResult result) {
                                    AlivcLog.d(TAG, "restartPlayer to start player success " + result);
                                    //上报播流成功
                                    long costTime = System.currentTimeMillis() - startPlayerTime;
                                    PlayerReporter.reportStartPlaySuccess(mEventReportPublicParam, costTime);
                                }

                                @Override
                                public void onFailure(AlivcCommonError error) {
                                    AlivcLog.e(TAG, "restartPlayer to start player failed " + error.getErrorMessage());
                                    //上报播流失败
                                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2014");
                                }
                            });
                        }
                        // Returns early so that a URL that was applied never triggers
                        // onReconnectFail.
                        return;
                    }
                }

                if (reconnectCallback && mPlayerNetworkListener != null) {
                    mPlayerNetworkListener.onReconnectFail();
                }
            }
        });
    }

    /**
     * Decides whether the push URL needs refreshing and, if so, fetches new push info and
     * reconnects. It returns true when the room info exists and the push info is missing, has an
     * empty expireTime, or expires in under 10 seconds. It returns false with no room info or an
     * unparseable expiry. Examples: empty expireTime gives true; 3 s left gives true; 30 s left
     * gives false. On true, quitCallback receives the outcome.
     */
    private boolean restartPushOnUrlExpired(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> quitCallback) {
        boolean result = false;
        //判断推流url是否在有效期内，无有效期信息时重新获取
        if (mAlivcRoomInfo != null) {
            result = true;
            if (null != mAlivcRoomInfo.pushInfo && !TextUtils.isEmpty(mAlivcRoomInfo.pushInfo.expireTime)) {
                Date expireDate = AuthTimeUtils.parseTime(mAlivcRoomInfo.pushInfo.expireTime);
                // An expiry that cannot be parsed (null) counts as still valid, the same as one 10
                // seconds or more ahead.
                if (null == expireDate || (expireDate.getTime() - AuthTimeUtils.getCurrentTime()) >= 10 * 1000) {
                    result = false;
                }
            }
        }

        if (result) {
            HeartBeatReporter.getInstance().incReceiveUrlCount();
            // Refreshes the push URL on the pusher before reconnecting, so the reconnect uses the
            // new URL.
            mRoom.getPushInfo(mAlivcRoomInfo.roomId, new IAlivcCallback<PushInfoResult, AlivcCommonError>() {

                @Override
                public void onSuccess(PushInfoResult alivcPushInfo) {
                    if (alivcPushInfo != null && alivcPushInfo.pushInfo != null) {
                        AlivcLog.d(TAG, "callback getPushInfo, Update Alivc Pusher Auth Success");
                        mAlivcRoomInfo.pushInfo = alivcPushInfo.pushInfo;
                        mAlivcPusher.setPushUrl(mAlivcRoomInfo.pushInfo.rtmp, mAlivcRoomInfo.pushInfo.expireTime);
                        protectReconnectPush(quitCallback);
                    } else {
                        // A response that carries no push info fails with a default
                        // AlivcCommonError, and no reconnect is attempted.
                        if (quitCallback != null) quitCallback.onFailure(new AlivcCommonError());
                    }
                }

                @Override
                public void onFailure(AlivcCommonError alivcError) {
                    // When the fetch fails, the pusher is not reconnected with its old URL; only
                    // the heartbeat and the callback hear of it.
                    HeartBeatReporter.getInstance().setStreamStart(3);
                    if (quitCallback != null) quitCallback.onFailure(alivcError);
                }
            });
        }

        return result;
    }

    /**
     * Creates the room info on first use and keeps the same object across later enters. The roomId
     * from the enter call is set before merging the server response.
     */
    private void updateRoomInfo(AlivcRoomInfo alivcRoomInfo) {
        if (mAlivcRoomInfo == null) {
            mAlivcRoomInfo = new AlivcRoomInfo();
        }
        mAlivcRoomInfo.roomId = mRoomId;
        mAlivcRoomInfo.mergeRoomInfo(alivcRoomInfo);
    }

    /**
     * Used both by the host entry flow and after a pusher reconnect succeeds. The caller's
     * callback receives the room result directly.
     */
    private void upMic(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        mRoom.upMic(callback);
    }

    /**
     * Lifts an earlier kickout of opAppUid. Success and failure are both reported with the request
     * id. A synchronous argument or state exception is reported as a failure with an empty request
     * id and then rethrown.
     */
    @Override
    public void cancelKickout(final String opAppUid, final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "cancelKickout " + opAppUid);
        try {
            mRoom.cancelKickout(opAppUid, new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {
                    KickoutReporter.reportCancelKickout(mEventReportPublicParam, true, opAppUid, result.getRequestId());
                    if (callback != null) callback.onSuccess(result);
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    KickoutReporter.reportCancelKickout(mEventReportPublicParam, false, opAppUid, error.getRequestId());
                    //上报错误码
                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2032");
                    if (callback != null) callback.onFailure(error);
                }
            });
        } catch (IllegalArgumentException | IllegalStateException e) {
            KickoutReporter.reportCancelKickout(mEventReportPublicParam, false, opAppUid, "");
            throw e;
        }
    }

    /**
     * A null mode is replaced by 540P for storage and reporting, but the pusher receives the value
     * exactly as passed. Pusher exceptions are swallowed, so the report fires whether or not the
     * change took effect.
     */
    @Override
    public void changePushResolutionMode(AlivcResolutionMode resolutionMode) {
        AlivcLog.d(TAG, "changePushResolutionMode " + resolutionMode);
        this.mResolutionMode = resolutionMode;
        if (mResolutionMode == null) mResolutionMode = AlivcResolutionMode.RESOLUTION_540P;
        try {
            mAlivcPusher.changePushResolutionMode(resolutionMode);
        } catch (Exception e) {
        }
        PusherReporter.reportResolutionChange(mEventReportPublicParam, mResolutionMode.mResolutionDesp);
    }

    /**
     * Preconditions: roomId and userId are non-null, and the role is not ROLE_NONE. A host needs
     * status PREVIEWING or PREVIEWED, and any other role needs INITED. A host succeeds only after
     * push and up-mic both succeed. An audience gets onSuccess as soon as play is requested,
     * followed by onFailure if that play later fails. A role that is neither host nor audience
     * gets the room info merged, but no callback.
     */
    @Override
    public void enter(final String roomId, final String userId, final String userDesp, final AlivcLiveRole alivcLiveRole,
                      final IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "Enter roomId :" + roomId + ", userId " + userId + ", userDesp " + userDesp + ", userRole " + alivcLiveRole.getLivingRoleName());
        if (roomId == null) {
            throw new IllegalArgumentException("illegal roomId");
        }
        if (userId == null) {
            throw new IllegalArgumentException("illegal userId");
        }
        if (alivcLiveRole.equals(AlivcLiveRole.ROLE_NONE)) {
            throw new IllegalArgumentException("illegal role, none");
        }
        // A host has to be previewing, because the push started below uses the pusher that
        // startPreview initialised.
        if (alivcLiveRole.equals(AlivcLiveRole.ROLE_HOST)
                && !mStatus.equals(AlivcLiveRoomStatus.ROOM_PREVIEWING) && !mStatus.equals(AlivcLiveRoomStatus.ROOM_PREVIEWED)) {
            throw new IllegalStateException("Illegal state , your state is " + mStatus);
        }
        if (!alivcLiveRole.equals(AlivcLiveRole.ROLE_HOST)
                && !mStatus.equals(AlivcLiveRoomStatus.ROOM_INITED)) {
            throw new IllegalStateException("Illegal state , your state is " + mStatus);
        }
        // Cleared so that release will quit this new session again.
        mHadQuitRoom = false;
        mRoomId = roomId;
        mAlivcLiveRole = alivcLiveRole;
        mUserId = userId;
        // user param
        mEventReportPublicParam.setRoomId(roomId);
        // User id and role go through static setters, so they are shared by all report parameter
        // objects. The room id is set on this instance only.
        AlivcEventReportPublicParam.setUserId(mUserId);
        AlivcEventReportPublicParam.setRole(mAlivcLiveRole.getLivingRoleName());
        mStatus = AlivcLiveRoomStatus.ROOM_ENTERING;
        // 调用进房上报
        RoomReporter.reportEnterStart(mEventReportPublicParam);
        // Start time for the enter cost, measured up to either the success or the failure
        // callback.
        final long enterRoomTime = System.currentTimeMillis();
        mRoom.enter(roomId, userId, userDesp, alivcLiveRole, new IAlivcCallback<AlivcRoomInfo, AlivcCommonError>() {
            @Override
            public void onSuccess(final AlivcRoomInfo alivcRoomInfo) {
                EnterArgs enterArgs = new EnterArgs();
                enterArgs.costTime = System.currentTimeMillis() - enterRoomTime;
                enterArgs.requestId = alivcRoomInfo.requestId;
                enterArgs.region = mLiveEnvRegion;
                enterArgs.sucessed = true;
                enterArgs.role = mAlivcLiveRole.getLivingRoleName();
                RoomReporter.reportEnter(mEventReportPublicParam, enterArgs);

                // Passes the token expiry from the enter response to the heartbeat reporter.
                HeartBeatReporter.getInstance().setInitTimeToEnter(alivcRoomInfo.tokenExpireTime);
                updateRoomInfo(alivcRoomInfo);
                // The push cost reported later is measured from here, after the enter response,
                // not from the start of enter.
                final long afterEnterTime = System.currentTimeMillis();
                if (alivcLiveRole.equals(AlivcLiveRole.ROLE_HOST)) {//推流
                    // A room that is already forbidden stops the host here. The app hears of it
                    // only through onForbidStream, posted to the main thread with a null operator
                    // uid. callback is not invoked, and the status stays ROOM_ENTERING.
                    if (alivcRoomInfo.roomControlStatus == AlivcRoomControlStatus.RoomControlStatusForbid.getControlStatus()) {
                        //上报禁推
                        RoomNotifyReporter.reportForbidStream(mEventReportPublicParam);
                        HeartBeatReporter.getInstance().setAllow(0);
                        HeartBeatReporter.getInstance().setLive(0);
                        //禁推
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mILiveRoomNotifyListener != null) {
                                    mILiveRoomNotifyListener.onForbidStream(AlivcLiveRoom.this, null);
                                }
                            }
                        });
                        return;
                    }
                    AlivcLog.d(TAG, "Enter Room request suc !, to push url " + alivcRoomInfo.pushInfo.rtmp);
                    // The pusher keeps this URL and expiry. Later refresh checks read the expiry
                    // from mAlivcRoomInfo.pushInfo instead.
                    mAlivcPusher.setPushUrl(alivcRoomInfo.pushInfo.rtmp, alivcRoomInfo.pushInfo.expireTime);
                    mStatus = AlivcLiveRoomStatus.ROOM_STARTPUSHING;
                    //上报推流
                    StartPushArgs startArgs = new StartPushArgs();
                    startArgs.url = alivcRoomInfo.pushInfo.rtmp;
                    startArgs.resolution = mResolutionMode.mResolutionDesp;
                    PusherReporter.reportStartPush(mEventReportPublicParam, startArgs);
                    mAlivcPusher.startPush(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                        @Override
                        public void onSuccess(AlivcCommonSuccess result) {
                            long costTime = System.currentTimeMillis() - afterEnterTime;
                            //上报推流成功
                            PusherReporter.reportStartPushSuccess(mEventReportPublicParam, costTime);
                            // Hands over to enteringUpMic, which completes the enter callback.
                            enteringUpMic(alivcRoomInfo, callback);
                        }

                        @Override
                        public void onFailure(AlivcCommonError error) {
                            AlivcLog.e(TAG, "Enter Room Start push failed, error :" + error.getErrorMessage());
                            //上报推流失败
                            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePusher, "2010");
                            HeartBeatReporter.getInstance().setLive(0);
                            // On push failure the status stays ROOM_STARTPUSHING and no up-mic is
                            // attempted.
                            if (callback != null) callback.onFailure(error);
                            mRoomError = true;
                        }
                    });
                } else if (alivcLiveRole.equals(AlivcLiveRole.ROLE_AUDIENCE)) {
                    //播放者的话，需要特殊进入逻辑和处理逻辑。
                    mStatus = AlivcLiveRoomStatus.ROOM_ENTERED;
                    //根据房间直播状态设置心跳的直播状态
                    if (alivcRoomInfo.roomStatus == AlivcRoomLiveStatus.AlivcRoomLiveStatusOn.getLiveStatus()) {
                        // The heartbeat live flag follows the room's live status, so an audience
                        // in a room that is not live reports 0.
                        HeartBeatReporter.getInstance().setLive(1);
                    } else {
                        HeartBeatReporter.getInstance().setLive(0);
                    }
                    AlivcLog.d(TAG, "Enter Room request suc !, to pull stream size " + alivcRoomInfo.playInfoMaps.size());
                    //播流逻辑
                    if (alivcRoomInfo.playInfoMaps.size() > 0) {
                        // Only one stream is played on entry: the first value from playInfoMaps.
                        // With several entries, which one is chosen depends on the map's iteration
                        // order.
                        AlivcPlayInfo playInfo = alivcRoomInfo.playInfoMaps.values().iterator().next();
                        String actualPlayUrl = playInfo.getSpecifiedUrl(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                        String playUrlExpireTime = playInfo.getSpecifiedUrlExpireTime(mAlivcLiveRoomConfig.getPlayResolution(), mAlivcLiveRoomConfig.getPlayUrlType());
                        String appUid = playInfo.appUid;
                        AlivcLog.d(TAG, "Enter Room , start to play micId " + appUid + ", url " + actualPlayUrl);
                        //参见MicListChanged，要找到应该绑定播放器的view。这个view有可能在app调用进房接口前就通过接口设置进来，也有可能通过micList change提供出来。
                        //当在micList change消息之前设定了view，则通过appUid能够找到它。
                        //未对应appUid设定的view会被存在一个set里，从中取出一个使用。
                        AlivcSurfaceView view = null;
                        if (mAlivcPlayerViewMap.containsKey(appUid)) {
                            view = mAlivcPlayerViewMap.get(appUid);
                        }
                        AlivcLog.d(TAG, "Enter Room ,play view Map for micId " + appUid + " null, look for unComsumed view " + mUnComsumedView.size());
                        // A view is taken from the pool only if no view is already bound to this
                        // uid, so a bound view is never replaced.
                        if (view == null && mUnComsumedView.size() > 0) {

                            Iterator<AlivcSurfaceView> iter = mUnComsumedView.iterator();  //take the first element
                            view = iter.next();
                            iter.remove();  //remove it from the unconsumed views
                        }
                        AlivcLog.d(TAG, "Enter Room ,ready to play : view " + view);
                        // A new player is created only when a view was found and the uid has no
                        // player yet. An existing player, for example one made by setRemoteView,
                        // is reused as it is.
                        if (view != null && mAlivcPlayerMap.get(appUid) == null) {
                            AlivcPlayerApi player = new AlivcPlayer();
                            player.init(mContext, mAlivcLiveRoomConfig.getAlivcPlayerConfig());
                            mAlivcPlayerMap.put(appUid, player);
                            // Applies a scaling mode saved by setScalingMode before this player
                            // existed.
                            if (mLiveScalingMode != null) {
                                player.setScalingMode(mLiveScalingMode);
                            }
                            player.setPlayerNotifyListener(notifyPlayListener);
                            player.setNetworkListener(mPlayerNetworkListener);
                            player.setErrorListener(errorPlayListener);
                            player.setRemoteView(appUid, view);
                            mAlivcPlayerViewMap.put(appUid, view);
                        }
                        AlivcLog.d(TAG, "Enter Room , is in play list " + mAlivcPlayerMap.containsKey(appUid));
                        // If no player exists, for example because no view was available, nothing
                        // plays, yet the enter callback below still reports success.
                        if (mAlivcPlayerMap.containsKey(appUid)) {
                            AlivcPlayerApi player = mAlivcPlayerMap.get(appUid);
                            player.setPlayUrl(actualPlayUrl, playUrlExpireTime);
                            mStatus = AlivcLiveRoomStatus.ROOM_STARTPLAYING;
                            //上报播流创建
                            StartPlayArgs startArgs = new StartPlayArgs();
                            startArgs.url = actualPlayUrl;
                            PlayerReporter.reportStartPlay(mEventReportPublicParam, startArgs);
                            final long startPlayerTime = System.currentTimeMillis();
                            player.startPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                                @Override
                                public void onSuccess(PlayerResult result) {
                                    AlivcLog.d(TAG, "Enter Room , start play suc ! enterRoom done !");
                                    //上报播流成功
                                    long costTime = System.currentTimeMillis() - startPlayerTime;
                                    PlayerReporter.reportStartPlaySuccess(mEventReportPublicParam, costTime);
                                    // ROOM_STARTED is reached only on play success; if play fails
                                    // the status stays ROOM_STARTPLAYING.
                                    mStatus = AlivcLiveRoomStatus.ROOM_STARTED;
                                }

                                @Override
                                public void onFailure(AlivcCommonError error) {
                                    AlivcLog.e(TAG, "Enter Room , start play failed :" + error.getErrorMessage());
                                    //上报播流失败
                                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2014");
                                    if (callback != null) callback.onFailure(error);
                                    mRoomError = true;
                                }
                            });
                        }
                    }
                    // Runs right after play is requested, and also when nothing was played, so
                    // onSuccess here does not mean a stream is showing.
                    if (callback != null) callback.onSuccess(alivcRoomInfo);
                }
            }

            @Override
            public void onFailure(AlivcCommonError error) {
                //进房失败
                AlivcLog.e(TAG, "Enter Room request failed, " + error.getErrorMessage());
                EnterArgs enterArgs = new EnterArgs();
                enterArgs.costTime = System.currentTimeMillis() - enterRoomTime;
                enterArgs.requestId = error.getRequestId();
                enterArgs.region = mLiveEnvRegion;
                enterArgs.sucessed = false;
                enterArgs.role = mAlivcLiveRole.getLivingRoleName();
                RoomReporter.reportEnter(mEventReportPublicParam, enterArgs);
                //上报错误码
                ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2002");
                if (callback != null) {
                    // Failures whose message contains this text are re-coded to
                    // ALIVC_ERROR_ROOM_NOT_AUTHORIZED_ENTER_ROOM, keeping the original message.
                    // All other errors pass through as they are.
                    if (error.getErrorMessage().contains("The specified UID is not authorized to enter room")) {
                        callback.onFailure(new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_ROOM_NOT_AUTHORIZED_ENTER_ROOM, error.getErrorMessage()));
                    } else {
                        callback.onFailure(error);
                    }
                }
                mRoomError = true;
            }
        });
    }

    /**
     * Forwards the focus point to the pusher and reports it. Any pusher exception propagates
     * before the report.
     */
    @Override
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        AlivcLog.d(TAG, "focusCameraAtAdjustedPoint");
        mAlivcPusher.focusCameraAtAdjustedPoint(x, y, autoFocus);

        //上报单次对焦
        CameraReporter.reportFocus(mEventReportPublicParam, autoFocus, x, y);
    }

    /**
     * @return the latest camera type
     */
    @Override
    public AlivcLivePushCameraTypeEnum getCurrentCameraType() {
        AlivcLog.d(TAG, "getCurrentCameraType");
        // A null camera type is reported as 0 but returned as null.
        AlivcLivePushCameraTypeEnum cameraTypeEnum = mAlivcPusher.getCurrentCameraType();
        //上报当前摄像头类型
        CameraReporter.reportCameraType(mEventReportPublicParam, (cameraTypeEnum != null) ? cameraTypeEnum.ordinal() : 0);
        return cameraTypeEnum;
    }

    /**
     * @return return the current exposure compensation index
     */
    @Override
    public int getCurrentExposure() {
        int currentExposure = 0;
        // With no pusher this returns 0 and reports nothing. getSupportedMaxExposure and
        // getSupportedMinExposure below follow the same rule.
        if (mAlivcPusher != null) {
            currentExposure = mAlivcPusher.getCurrentExposure();
            //上报索要当前曝光值
            CameraReporter.reportCurrentExposure(mEventReportPublicParam, currentExposure);
        }
        return currentExposure;
    }

    /**
     * @return current zoom value, its range is 0 ~ maxZoom;
     */
    @Override
    public int getCurrentZoom() {
        AlivcLog.d(TAG, "getCurrentZoom");
        // The value comes straight from the pusher and is reported before it is returned.
        int zoom = mAlivcPusher.getCurrentZoom();
        //上报索要当前焦距
        CameraReporter.reportCurrentZoom(mEventReportPublicParam, zoom);
        return zoom;
    }

    /**
     * @return the public parameters used for event reporting
     */
    public AlivcEventReportPublicParam getEventReportPublicParam() {
        // Null before init, which creates this object.
        return mEventReportPublicParam;
    }

    /**
     * 获取设备支持的最大缩放值
     *
     * @return maxZoom
     */
    @Override
    public int getMaxZoom() {
        AlivcLog.d(TAG, "getMaxZoom");
        // The pusher's maximum zoom is reported each time it is queried.
        int maxZoom = mAlivcPusher.getMaxZoom();
        //上报索要最大缩放比例
        CameraReporter.reportMaxZoom(mEventReportPublicParam, maxZoom);
        return maxZoom;
    }

    /**
     * Fetches fresh play infos for mRoomId and returns only the anchor's entry, matched by
     * anchorAppUid. Example: infos for u1 and u2 with anchor u2 return u2's entry. Without a
     * match, or with an empty result, the callback gets error -1 tagged with the room module.
     */
    @Override
    public void getPlayUrlInfo(final IAlivcCallback<AlivcPlayInfo, AlivcCommonError> alivcCallback) {
        // With no callback nothing is requested, since there would be nobody to deliver the result
        // to.
        if (alivcCallback == null) {
            return;
        }
        try {
            mRoom.getPlayInfo(mRoomId, new IAlivcCallback<PlayInfoResult, AlivcCommonError>() {
                private void handleErrorCallback(AlivcCommonError error) {
                    alivcCallback.onFailure(error);
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    handleErrorCallback(error);
                }

                @Override
                public void onSuccess(PlayInfoResult result) {
                    // return the anchor's play info
                    if (result != null && result.playInfos != null && !result.playInfos.isEmpty()) {
                        // Entries with a null appUid are skipped, and the first one matching the
                        // anchor wins.
                        for (AlivcPlayInfo info : result.playInfos) {
                            if (info != null && info.appUid != null
                                    && info.appUid.equals(mAlivcRoomInfo.anchorAppUid)) {
                                alivcCallback.onSuccess(info);
                                return;
                            }
                        }
                    }
                    AlivcCommonError error = new AlivcCommonError(-1, "Requested playInfoResult empty!");
                    error.setErrorModule(AlivcModule.ModuleRoom.getModuleCode());
                    handleErrorCallback(error);
                }
            });
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * @return the maximum supported exposure compensation index
     */
    @Override
    public int getSupportedMaxExposure() {
        int maxExposure = 0;
        if (mAlivcPusher != null) {
            maxExposure = mAlivcPusher.getSupportedMaxExposure();
            //上报索要最大曝光值
            CameraReporter.reportMaxExposure(mEventReportPublicParam, maxExposure);
        }
        return maxExposure;
    }

    /**
     * @return the lowest supported exposure compensation index
     */
    @Override
    public int getSupportedMinExposure() {
        int minExposure = 0;
        if (mAlivcPusher != null) {
            minExposure = mAlivcPusher.getSupportedMinExposure();
            //上报索要最小曝光值
            CameraReporter.reportMinExposure(mEventReportPublicParam, minExposure);
        }
        return minExposure;
    }

    /**
     * Prepares this room for a session. context and config must be non-null, while appId may be
     * null. It initialises the room client, creates fresh report parameters with a new random
     * trace id and sets the status to INITED whatever the earlier status was. The pusher is
     * initialised later, in startPreview.
     */
    @Override
    public void init(Context context, String appId, AlivcLiveRoomConfig config) {
        AlivcLog.d(TAG, "init " + context + ", appId " + appId + ", config " + config);
        if (context == null || config == null) {
            throw new IllegalArgumentException("illegal input parameters !");
        }
        // reset the up mic state.
        mHadUpMicDone = false;
        mAlivcLiveRoomConfig = config;
        mContext = context;
        mAppid = appId;
        // mRoom.init runs before the report parameters exist; they are attached only afterwards,
        // below.
        mRoom.init(mAppid, mAlivcLiveRoomConfig.getAlivcRoomConfig());
        // 目前初始化就调用
        mEventReportPublicParam = new AlivcEventReportPublicParam(mContext, mAppid);
        //traceID是每次初始化都生成一份
        String traceID = UUID.randomUUID().toString();
        // Each init makes a new UUID trace id and sets it both on this instance's parameters and
        // in the global TraceIdHolder.
        mEventReportPublicParam.setTraceId(traceID);
        TraceIdHolder.setTraceId(traceID);

        // Only the concrete AlivcRoom accepts report parameters; any other AlivcRoomApi
        // implementation gets none.
        if (mRoom instanceof AlivcRoom) {
            ((AlivcRoom) mRoom).setEventPublicParams(mEventReportPublicParam);
        }
        mStatus = AlivcLiveRoomStatus.ROOM_INITED;
        // Registers for trim-memory events, so that moving to the background is reported.
        registerComponentsCallback(context);
        AlivcLog.d(TAG, "init done " + mStatus);
    }

    /**
     * Asks the room to kick out opAppUid for the given timeout with a reason text. The result is
     * reported with the kicked uid. A failure report carries no request id. A synchronous
     * exception is reported as a failure and rethrown.
     */
    @Override
    public void kickout(final String opAppUid, String chatContent, long timeout, final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "kickout " + opAppUid + ", reason " + chatContent + ", duration " + timeout);
        try {
            mRoom.kickout(opAppUid, chatContent, timeout, new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess result) {

                    KickoutArgs kickoutArgs = new KickoutArgs();
                    kickoutArgs.requestId = result.getRequestId();
                    kickoutArgs.sucessed = true;
                    kickoutArgs.kickOutAppUid = opAppUid;
                    KickoutReporter.reportKickout(mEventReportPublicParam, kickoutArgs);
                    if (callback != null) callback.onSuccess(result);
                }

                @Override
                public void onFailure(AlivcCommonError error) {
                    KickoutArgs kickoutArgs = new KickoutArgs();
                    kickoutArgs.sucessed = false;
                    kickoutArgs.kickOutAppUid = opAppUid;
                    KickoutReporter.reportKickout(mEventReportPublicParam, kickoutArgs);
                    //上报错误码
                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2024");
                    if (callback != null) callback.onFailure(error);
                }
            });
        } catch (IllegalStateException |
                IllegalArgumentException e) {
            KickoutArgs kickoutArgs = new KickoutArgs();
            kickoutArgs.sucessed = false;
            kickoutArgs.kickOutAppUid = opAppUid;
            KickoutReporter.reportKickout(mEventReportPublicParam, kickoutArgs);
            throw e;
        }
    }

    @Override
    public void login(AlivcSts sts) {
        AlivcLog.d(TAG, "Login sts " + sts);
        // All three STS parts must be non-null and non-empty; a single missing part rejects the
        // whole credential.
        if (sts == null || sts.getStsAccessKey() == null || "".equals(sts.getStsAccessKey()) || sts.getStsSecretKey() == null
                || "".equals(sts.getStsSecretKey()) || sts.getStsSecurityToken() == null || "".equals(sts.getStsSecurityToken())) {
            throw new IllegalArgumentException("illegal sts");
        }
        //在未进行enter的情况下登录。。目前需要做状态管理吗？
        mSts = sts;
        try {
            // The credential is stored before this call, so it is kept even if mRoom.login throws.
            // The login report runs only when no exception is thrown.
            mRoom.login(mSts);
        } catch (IllegalArgumentException e) {
            throw e;
        }
        // Reports the expiry time of the credential.
        LoginReporter.reportLogin(mEventReportPublicParam, mSts.getStsExpireTime());
    }

    @Override
    public void logout() {
        AlivcLog.d(TAG, "Logout");
        try {
            mRoom.logout();
        } catch (IllegalStateException e) {
            //在这里有没有需要或者是可能出现的问题呢？
            throw e;
        }
        // Reported only after mRoom.logout returns without throwing.
        LoginReporter.reportLogout(mEventReportPublicParam);
    }

    @Override
    public void pause() {
        AlivcLog.d(TAG, "pause");
        if (mAlivcPusher != null) {
            try {
                // Pusher pause failures are swallowed, so the players are paused and the pause is
                // reported in any case.
                mAlivcPusher.pause();
            } catch (Exception e) {

            }
        }

        // Each non-null player is paused. A player exception here propagates and skips the report.
        if (mAlivcPlayerMap != null && !mAlivcPlayerMap.isEmpty()) {
            for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                if (player != null) {
                    player.pause();
                }
            }
        }
        //上报暂停
        LiveStateReporter.reportPause(mEventReportPublicParam);
    }

    /**
     * Ends the session according to the role. A host sends down-mic, then quits the room (both
     * async), and stops the push right away. An audience quits the room and then stops every
     * player; the players stay in the map until release. callback receives the room quit result,
     * and only when a quit request is actually sent.
     */
    @Override
    public void quit(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "Quit Room Start");
        // Set first, so release skips quit even if the steps below fail.
        mHadQuitRoom = true;
        //上报退出房间开始
        QuitReporter.reportQuitStart(mEventReportPublicParam);
        // Exceptions on the host path are swallowed, so quit itself never throws for a host.
        if (mAlivcLiveRole.getLivingRole() == AlivcLiveRole.ROLE_HOST.getLivingRole()) {
            //推流
            try {
                //下面2个顺序尽量不要置换
                realDownMic(callback);
                //上报停止推流
                PusherReporter.reportStopPush(mEventReportPublicParam);
                // Stopped right after the down-mic request is issued, so the down-mic goes out
                // before the push stops, as the comment above asks.
                mAlivcPusher.stopPush(null);
                //上报推流停止结束
                PusherReporter.reportPushStopped(mEventReportPublicParam);
            } catch (Exception e) {

            }
        } else if (mAlivcLiveRole.getLivingRole() == AlivcLiveRole.ROLE_AUDIENCE.getLivingRole()) {
            // 先调用退房，再停止播放。
            realQuitRoom(callback);
            //上报播流停止播放
            PlayerReporter.reportStopPlay(mEventReportPublicParam);
            // Players are stopped but not released here; release frees them.
            for (AlivcPlayerApi playerItem : mAlivcPlayerMap.values()) {
                playerItem.stopPlay(new IAlivcCallback<PlayerResult, AlivcCommonError>() {
                    @Override
                    public void onSuccess(PlayerResult obj) {
                        AlivcLog.d(TAG, "quit - stop player success " + obj);
                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {
                        AlivcLog.d(TAG, "quit - stop player failed " + error.getErrorMessage());
                        //上报错误码
                        ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, "2015");
                    }
                });
            }
        }
        AlivcLog.d(TAG, "Quit Room Done");
    }

    /**
     * Reconnects the stream that matches the role. It needs room info from an earlier enter and
     * throws otherwise. A forbidden room fails at once, and the failure is posted to the main
     * thread. A host refreshes an expiring push URL or reconnects directly. Other roles do the
     * same for each player, so callback may be handed to several player reconnects and receive
     * several results.
     */
    @Override
    public void reconnect(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {

        if (null == mAlivcRoomInfo) {
            throw new IllegalStateException("You should entering room first!");
        }

        AlivcLog.d(TAG, "reconnect");
        //上报入口
        LiveStateReporter.reportReconnect(mEventReportPublicParam);
        HeartBeatReporter.getInstance().incReceiveCount();
        // Only the room control status recorded at enter is checked, so a forbid message received
        // later does not block a reconnect here.
        if (mAlivcRoomInfo != null && mAlivcRoomInfo.roomControlStatus == AlivcRoomControlStatus.RoomControlStatusForbid.getControlStatus()) {
            final AlivcCommonError error = new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_ROOM_FORBID_PUSH_STREAM, "forbid live");
            error.setErrorModule(AlivcModule.ModuleRoom.getModuleCode());
            //上报错误码
            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, null);
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onFailure(error);
                }
            });

        } else {
            if (AlivcLiveRole.ROLE_HOST.equals(mAlivcLiveRole)) {
                if (mAlivcPusher != null) {
                    // When the URL is refreshed, the refresh path reconnects after fetching, so
                    // the direct reconnect is skipped.
                    if (!restartPushOnUrlExpired(callback)) {
                        protectReconnectPush(callback);
                    }
                } else {
                    // Without a pusher, only the app's network listener hears of the failure;
                    // callback is not invoked.
                    if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectFail();
                }

            } else {
                boolean allPlayerNull = true;
                if (mAlivcPlayerMap != null && !mAlivcPlayerMap.isEmpty()) {
                    for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                        // Players without a stored expiry are skipped. If every player is skipped,
                        // the failure below fires.
                        if (player != null && !TextUtils.isEmpty(player.getPlayUrlExpireTime())) {
                            allPlayerNull = false;
                            // A player whose URL is being refreshed is restarted by
                            // restartPlayOnUrlExpired without callback. Only players reconnected
                            // directly here pass callback on.
                            if (!restartPlayOnUrlExpired(player)) {
                                player.reconnect(callback);
                            }
                        }
                    }
                }

                // Example: with no players, or only players with empty expiry times, callback gets
                // ALIVC_ERROR_PLAYER_RECONNECT_FAIL.
                if (allPlayerNull && callback != null) {
                    AlivcCommonError error = new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_PLAYER_RECONNECT_FAIL, "reconnect player failed");
                    error.setErrorModule(AlivcModule.ModuleRoom.getModuleCode());
                    //上报错误码
                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, null);
                    callback.onFailure(error);
                }
            }
        }
    }

    /**
     * Validates like login and passes the new credential to the room. mSts is not replaced, and
     * the log line prints the old value.
     */
    @Override
    public void refreshSts(AlivcSts sts) {
        AlivcLog.d(TAG, "refreshSts sts " + mSts);
        if (sts == null || sts.getStsAccessKey() == null || "".equals(sts.getStsAccessKey()) || sts.getStsSecretKey() == null
                || "".equals(sts.getStsSecretKey()) || sts.getStsSecurityToken() == null || "".equals(sts.getStsSecurityToken())) {
            throw new IllegalArgumentException("illegal sts");
        }
        mRoom.refreshSts(sts);
    }

    /**
     * Final teardown, in order: quit if not already done (errors ignored), unregister memory
     * callbacks, release pusher and players, destroy the message channel, drop views and maps,
     * release the room, then drop the app listeners. The collections are left null afterwards.
     */
    @Override
    public void release() {
        AlivcLog.d(TAG, "release");
        try {
            // quit has the whole body to itself inside the try, so a throwing quit never prevents
            // the releases below.
            if (!mHadQuitRoom) {
                quit(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {

                    @Override
                    public void onSuccess(AlivcCommonSuccess result) {

                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {

                    }
                });
            }
        } catch (Exception e) {
            // errors while quitting are ignored on release
        }
        // Unregistered before the other resources are released, so a late trim-memory event can no
        // longer reach a released instance.
        unregisterComponentCallback();
        if (mAlivcPusher != null) mAlivcPusher.release();
        if (mAlivcPlayerMap != null) {
            for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                if (player != null) player.release();
            }
            mAlivcPlayerMap.clear();
        }
        // The message channel is destroyed with a null callback, and the reference is cleared even
        // when there was none.
        if (mMessageCenter != null) {
            mMessageCenter.destroyChannel(null);
        }
        mMessageCenter = null;

        if (mUnComsumedView != null) {
            mUnComsumedView.clear();
        }
        if (mAlivcPlayerViewMap != null) {
            mAlivcPlayerViewMap.clear();
        }

        // The maps and the view pool are cleared before being nulled, so any other holder of them
        // sees them empty.
        mUnComsumedView = null;
        mAlivcPlayerMap = null;
        mAlivcPlayerViewMap = null;

        // The room is released after the pusher and the players, whose teardown came first.
        if (mRoom != null) mRoom.release();
        mExternPusherListener = null;
        mILivePlayerNotifyListener = null;
        mILiveNetworkNotifyListener = null;
        mILiveRoomNotifyListener = null;
    }

    /**
     * Mirrors pause: pusher failures are swallowed, each non-null player resumes, and the resume
     * is reported.
     */
    @Override
    public void resume() {
        AlivcLog.d(TAG, "resume");
        if (mAlivcPusher != null) {
            try {
                mAlivcPusher.resume();
            } catch (Exception e) {

            }
        }
        if (mAlivcPlayerMap != null && !mAlivcPlayerMap.isEmpty()) {
            for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                if (player != null) {
                    player.resume();
                }
            }
        }
        //上报恢复
        LiveStateReporter.reportResume(mEventReportPublicParam);
    }

    //------------------推送控制类接口
    @Override
    public void setAutoFocus(boolean autoFocus) {
        // Passed to the pusher and reported; any pusher exception propagates before the report.
        AlivcLog.d(TAG, "setAutoFocus");
        mAlivcPusher.setAutoFocus(autoFocus);
        //上报自动对焦
        CameraReporter.reportAutoFocus(mEventReportPublicParam, autoFocus);
    }

    /**
     * The parameters are reported only after the pusher accepts them; a pusher exception is
     * rethrown unchanged.
     */
    @Override
    public void setBeautyBeautyParams(AlivcBeautyParams beautyParams) {
        AlivcLog.d(TAG, "setBeautyBeautyParams " + beautyParams);
        try {
            mAlivcPusher.setBeautyBeautyParams(beautyParams);
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw e;
        }
        BeautyReporter.reportBeautyParams(mEventReportPublicParam, beautyParams);
    }

    /**
     * Reported only when the pusher accepts the change.
     */
    @Override
    public void setBeautyOn(boolean beautyOn) {
        AlivcLog.d(TAG, "setBeautyOn " + beautyOn);
        try {
            mAlivcPusher.setBeautyOn(beautyOn);
        } catch (IllegalStateException e) {
            throw e;
        }
        BeautyReporter.reportBeautyOn(mEventReportPublicParam, beautyOn);
    }

    /**
     * 设置自定义预处理回调 .
     * 当美颜方式为{@link AlivcBeautyMode#BEAUTY_LEVEL_CUSTOM_CPU} 或者
     * {@link AlivcBeautyMode#BEAUTY_LEVEL_CUSTOM_CPU_GPU}时，可以设置该回调。
     * {@link AlivcLivePushCustomDetect}
     *
     * @param customDetect customDetect
     */
    @Override
    public void setCustomDetect(AlivcLivePushCustomDetect customDetect) {
        // Allowed only in the CUSTOM_CPU and CUSTOM_CPU_GPU beauty modes; any other mode throws
        // IllegalArgumentException. The config must exist, so init must have run. Unlike
        // setCustomFilter, nothing is reported.
        if (mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_CUSTOM_CPU)
                || mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_CUSTOM_CPU_GPU)) {
            // mAlivcPusher is created in the constructor and nulled only by finalize, so this
            // check passes for any live instance.
            if (mAlivcPusher == null) {
                throw new IllegalStateException("you should init first");
            }
            try {
                mAlivcPusher.setCustomDetect(customDetect);
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw e;
            }
        } else {
            throw new IllegalArgumentException("beauty mode is " + mAlivcLiveRoomConfig.getBeautyMode().toString());
        }
    }

    /**
     * 设置自定义美颜回调
     * 当美颜方式为{@link AlivcBeautyMode#BEAUTY_LEVEL_CUSTOM_GPU} 或者
     * {@link AlivcBeautyMode#BEAUTY_LEVEL_CUSTOM_CPU_GPU}时，可以设置该回调。
     * {@link AlivcLivePushCustomFilter}
     *
     * @param customFilter customFilter
     */
    @Override
    public void setCustomFilter(AlivcLivePushCustomFilter customFilter) {
        // Allowed only in the CUSTOM_GPU and CUSTOM_CPU_GPU modes, and the use is reported after
        // the pusher accepts it. The standard and professional modes use this class's own filter,
        // which startPreview installs instead.
        if (mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_CUSTOM_GPU)
                || mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_CUSTOM_CPU_GPU)) {
            if (mAlivcPusher == null) {
                throw new IllegalStateException("you should init first");
            }
            try {
                mAlivcPusher.setCustomFilter(customFilter);
            } catch (IllegalStateException | IllegalArgumentException e) {
                throw e;
            }
            //上报自定义滤镜
            BeautyReporter.reportCustomFilter(mEventReportPublicParam);
        } else {
            throw new IllegalArgumentException("beauty mode is " + mAlivcLiveRoomConfig.getBeautyMode().toString());
        }
    }

    /**
     * 设置错误监听者
     *
     * @param errorRoomListener IAlivcErrorListener
     */
    @Override
    public void setErrorRoomListener(IAlivcErrorListener errorRoomListener) {
        // Receives pusher and player errors forwarded by errorPushListener and errorPlayListener,
        // except auth-expiry errors that are handled internally.
        AlivcLog.d(TAG, "setErrorRoomListener " + errorRoomListener);
        mIErrorListener = errorRoomListener;
    }

    @Override
    public void setExposure(int exposure) {
        // Without a pusher the call is ignored and nothing is reported.
        if (mAlivcPusher != null) {
            mAlivcPusher.setExposure(exposure);
            //上报设置曝光值
            CameraReporter.reportSetExposure(mEventReportPublicParam, exposure);
        }
    }

    @Override
    public void setFlash(boolean open) {
        AlivcLog.d(TAG, "setFlash");
        // Flash state goes to the pusher and is then reported.
        mAlivcPusher.setFlash(open);
        //上报打开闪光灯
        CameraReporter.reportFlash(mEventReportPublicParam, open);
    }

    /**
     * 设置房间消息通知
     *
     * @param liveRoomNotifyListener IAlivcLiveRoomNotifyListener
     */
    @Override
    public void setLiveRoomNotifyListener(IAlivcLiveRoomNotifyListener liveRoomNotifyListener) {
        // Receives up-mic, down-mic, kickout and forbid notices produced from room messages and
        // from enter.
        AlivcLog.d(TAG, "setLiveRoomNotifyListener " + liveRoomNotifyListener);
        mILiveRoomNotifyListener = liveRoomNotifyListener;
    }

    /**
     * 设置本地预览视频窗口
     *
     * @param surfaceView view
     */
    @Override
    public void setLocalView(AlivcSurfaceView surfaceView) {
        // The report records whether the pusher accepted the view; a rejected view is reported as
        // false and the exception is rethrown.
        AlivcLog.d(TAG, "setLocalView view" + surfaceView);
        try {
            mAlivcPusher.setLocalView(surfaceView);
            //设置本地View 成功
            RoomReporter.reportSetLocalView(mEventReportPublicParam, true);
        } catch (IllegalArgumentException e) {
            //设置本地View 失败
            RoomReporter.reportSetLocalView(mEventReportPublicParam, false);
            throw e;
        }
    }

    @Override
    public void setLogEnable(boolean logEnable) {
    }

    @Override
    public void setLogLevel(AlivcLogLevel alivcLogLevel) {
    }

    /**
     * Subscribes the room's message delegate to five event names and registers it with the given
     * center. Room messages reach micChangeList and the other handlers only after this call.
     */
    public void setMessageCenter(AlivcMessageCenter messageCenter) {
        mMessageCenter = messageCenter;
        // These names fill the list that the delegate returns from getMessageTypes, so the center
        // can filter on them.
        mLiveRoomMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_MIC_LIST_CHANGE.getMsgEventName());
        mLiveRoomMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_MIC_CHANGE.getMsgEventName());
        mLiveRoomMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_ROOM_USER_FORBID_LIVE.getMsgEventName());
        mLiveRoomMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_ROOM_USER_KICKOUT.getMsgEventName());
        mLiveRoomMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_STREAM_STATE_CHANGE.getMsgEventName());
        // 添加自己的消息监听者
        mMessageCenter.addMessageDelegate(mLiveRoomMessageDelegate);
    }

    /**
     * 设置静音
     *
     * @param mute 是否启用静音
     */
    @Override
    public void setMute(boolean mute) {
        // Mutes the pusher first. If it throws, no player is muted and nothing is reported.
        // Otherwise every player gets the same mute state.
        try {
            mAlivcPusher.setMute(mute);
        } catch (IllegalStateException e) {
            throw e;
        }
        if (mAlivcPlayerMap != null && !mAlivcPlayerMap.isEmpty()) {
            for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                player.setMute(mute);
            }
        }
        //上报静音
        PusherReporter.reportMute(mEventReportPublicParam, mute);
    }

    /**
     * 设置网络异常监听者
     *
     * @param networkListener IAlivcNetworkListener
     */
    @Override
    public void setNetworkListener(IAlivcNetworkListener networkListener) {
        AlivcLog.d(TAG, "setNetworkListener");
        mILiveNetworkNotifyListener = networkListener;
    }

    /**
     * 播流状态监听者
     *
     * @param playerNotifyListener IAlivcPlayerNotifyListener
     */
    @Override
    public void setPlayerNotifyListener(IAlivcPlayerNotifyListener playerNotifyListener) {
        AlivcLog.d(TAG, "setPlayerNotifyListener");
        mILivePlayerNotifyListener = playerNotifyListener;
    }

    @Override
    public void setPusherNotifyListener(IAlivcPusherNotifyListener pusherNotifyListener) {
        AlivcLog.d(TAG, "setPusherNotifyListener");
        mExternPusherListener = pusherNotifyListener;
    }

    /**
     * Binds a view to a remote user. A null uid means the first mic in playInfoMaps that has no
     * view yet. If the uid is in the current mic list, a player is created when missing and gets
     * the view. Otherwise the view is only stored for later. Example: setRemoteView(null, v)
     * before enter puts v in the pool, and enter then takes it for the first stream.
     */
    @Override
    public void setRemoteView(String appUid, AlivcSurfaceView alivcSurfaceView) {
        AlivcLog.d(TAG, "setRemoteView micId " + appUid + ", view " + alivcSurfaceView);
        // Only a null view is rejected; a null uid is allowed.
        if (alivcSurfaceView == null) {
            throw new IllegalArgumentException("illegal view");
        }
        //上报设置远端view
        RoomReporter.reportSetRemoteView(mEventReportPublicParam, appUid, true);
        //without a uid, take the first mic that has no view yet
        if (appUid == null && mAlivcRoomInfo != null && mAlivcRoomInfo.playInfoMaps.size() > 0) {
            // Which mic is chosen depends on the iteration order of playInfoMaps' key set.
            for (String key : mAlivcRoomInfo.playInfoMaps.keySet()) {
                if (!mAlivcPlayerViewMap.containsKey(key)) {
                    appUid = key;
                    break;
                }
            }
        }
        // Before enter, or for a uid not on the mic list, no player is made here; the view is only
        // remembered.
        if (appUid != null && mAlivcRoomInfo != null && mAlivcRoomInfo.playInfoMaps.keySet().contains(appUid)) {
            //create player
            if (mAlivcPlayerMap.get(appUid) == null) {
                // The player is stored and given listeners here; the URL, start and init are left
                // to enter or micChangeList.
                AlivcPlayerApi player = new AlivcPlayer();
                mAlivcPlayerMap.put(appUid, player);
                player.setPlayerNotifyListener(notifyPlayListener);
                player.setNetworkListener(mPlayerNetworkListener);
                player.setErrorListener(errorPlayListener);
            }
            if (mAlivcPlayerMap.containsKey(appUid)) {
                try {
                    mAlivcPlayerMap.get(appUid).setRemoteView(appUid, alivcSurfaceView);
                } catch (IllegalArgumentException e) {
                    throw e;
                }
            }

        }

        // A uid that was given or resolved is bound in the map. A view that still has no uid waits
        // in the unconsumed pool.
        if (appUid != null) {
            mAlivcPlayerViewMap.put(appUid, alivcSurfaceView);
        } else {
            mUnComsumedView.add(alivcSurfaceView);
        }

    }

    /**
     * 设置画面的剪裁模式
     *
     * @param liveScalingMode liveScalingMode
     */
    @Override
    public void setScalingMode(AlivcLiveScalingMode liveScalingMode) {
        // null is reported as mode 0 and still reaches the players and the pusher preview.
        PlayerReporter.reportScalingMode(mEventReportPublicParam, (liveScalingMode != null) ? liveScalingMode.getScalingMode() : 0);
        // mAlivcPlayerMap is non-null from construction until release. So the mode goes to
        // existing players, and is also stored for players that enter creates later.
        if (mAlivcPlayerMap != null) {
            mLiveScalingMode = liveScalingMode;
            for (AlivcPlayerApi player : mAlivcPlayerMap.values()) {
                if (player != null) {
                    player.setScalingMode(liveScalingMode);
                }
            }
        } else if (liveScalingMode != null) {
            mLiveScalingMode = liveScalingMode;
        }
        // The same mode also sets the local preview's scaling on the pusher.
        if (mAlivcPusher != null) {
            mAlivcPusher.setPreviewMode(liveScalingMode);
        }
    }

    @Override
    public void setZoom(int zoom) {
        // Passed to the pusher and reported; the valid range runs from 0 to getMaxZoom().
        AlivcLog.d(TAG, "setZoom");
        mAlivcPusher.setZoom(zoom);
        //上报设置焦距值
        CameraReporter.reportZoom(mEventReportPublicParam, zoom);
    }

    /**
     * 开启预览视频(不会推流)
     */
    @Override
    public void startPreview(final IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // Starts the local preview before a host enters. It requires status INITED. The pusher is
        // initialised only while its push status is IDLE. The built-in beauty filter and face
        // detect are installed according to the beauty mode. The status becomes PREVIEWING at
        // once, and becomes PREVIEWED only when the first frame arrives.
        AlivcLog.d(TAG, "startPreview " + mStatus);
        if (!mStatus.equals(AlivcLiveRoomStatus.ROOM_INITED)) {
            throw new IllegalStateException("Illegal state, your state is " + mStatus);
        }
        // Skipping init when the pusher is not IDLE lets a later preview reuse a pusher that is
        // already initialised, for example after stopPreview.
        if (mAlivcPusher.getPushStatus() == AlivcLivePushStats.IDLE) {
            mAlivcPusher.init(mContext, mAlivcLiveRoomConfig.getAlivcPusherConfig());
        }
        //检测自定义类型。
        if (mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_STANDARD)
                || mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_PROFESSIONAL)) {
            // The standard and professional modes use this class's filter, which in turn wraps
            // TaoBeautyFilter. Only the professional mode adds face detection.
            mAlivcPusher.setCustomFilter(mAlivcCustomFilter);
        }
        if (mAlivcLiveRoomConfig.getBeautyMode().equals(AlivcBeautyMode.BEAUTY_LEVEL_PROFESSIONAL)) {
            mAlivcPusher.setCustomDetect(mAlivcCustomDetect);
        }
        // Set before the async start, so even a preview that fails leaves the status at
        // PREVIEWING.
        mStatus = AlivcLiveRoomStatus.ROOM_PREVIEWING;
        mAlivcPusher.startPreview(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {

            @Override
            public void onSuccess(AlivcCommonSuccess result) {
                //上报预览成功
                RoomReporter.reportStartPreview(mEventReportPublicParam, true);
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(AlivcCommonError error) {
                //上报预览失败
                RoomReporter.reportStartPreview(mEventReportPublicParam, false);
                //上报错误码
                ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePusher, "2038");
                if (callback != null) callback.onFailure(error);
            }

        });
        AlivcLog.d(TAG, "startPreview done " + mStatus);
    }

    /**
     * 停止预览
     */
    @Override
    public void stopPreview() {
        // Accepts any status except INITED and returns the room to INITED, but only when the
        // pusher stops the preview without throwing. Both outcomes are reported.
        AlivcLog.d(TAG, "stopPreview");
        //需要先开启预览，才可以走下面的流程。
        if (mStatus.equals(AlivcLiveRoomStatus.ROOM_INITED)) {
            throw new IllegalStateException("you should startPreview first !");
        }
        try {
            mAlivcPusher.stopPreview();
        } catch (IllegalStateException e) {
            //关闭预览 失败
            RoomReporter.reportStopPreview(mEventReportPublicParam, false);
            throw e;
        }
        //关闭预览 成功
        RoomReporter.reportStopPreview(mEventReportPublicParam, true);
        mStatus = AlivcLiveRoomStatus.ROOM_INITED;
        AlivcLog.d(TAG, "stopPreview done " + mStatus);
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void switchCamera() {
        // Swaps between front and back cameras on the pusher and reports the switch.
        AlivcLog.d(TAG, "switchCamera");
        mAlivcPusher.switchCamera();
        //上报摄像头切换
        CameraReporter.reportSwitchCamera(mEventReportPublicParam);
    }

    //------------------内部实现----------------------

    private AlivcLivePushCustomFilter mAlivcCustomFilter = new AlivcLivePushCustomFilter() {
        // Adapter that the pusher drives in the standard and professional beauty modes.
        // TaoBeautyFilter is created on customFilterCreate and dropped on destroy. Every other
        // call checks for null, so before create or after destroy, process returns the input
        // texture unchanged.
        @Override
        public void customFilterCreate() {
            taoBeautyFilter = new TaoBeautyFilter();
            taoBeautyFilter.customFilterCreate();
        }

        @Override
        public void customFilterUpdateParam(float value1, float value2, float value3, float value4, float value5, float value6, float value7) {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterUpdateParam(value1, value2, value3, value4, value5, value6, value7);
            }
        }

        @Override
        public void customFilterDestroy() {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterDestroy();
            }
            taoBeautyFilter = null;
        }

        @Override
        public int customFilterProcess(int inputTexture, int width, int height, long extra) {
            // With no filter the frame passes through untouched, for example input texture 7
            // returns 7.
            int texture = inputTexture;
            if (taoBeautyFilter != null) {
                texture = taoBeautyFilter.customFilterProcess(inputTexture, width, height, extra);
            }
            return texture;
        }

        @Override
        public void customFilterSwitch(boolean on) {
            if (taoBeautyFilter != null) {
                taoBeautyFilter.customFilterSwitch(on);
            }
        }
    };

    private AlivcLivePushCustomDetect mAlivcCustomDetect = new AlivcLivePushCustomDetect() {
        // Face-detect adapter installed only in the professional beauty mode. TaoFaceFilter needs
        // the context from init. Without a detector, process returns 0L.
        @Override
        public void customDetectCreate() {
            taoFaceFilter = new TaoFaceFilter(mContext);
            taoFaceFilter.customDetectCreate();
        }

        @Override
        public void customDetectDestroy() {
            if (taoFaceFilter != null) {
                taoFaceFilter.customDetectDestroy();
            }
        }

        @Override
        public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) {
            long texture = 0L;
            if (taoFaceFilter != null) {
                texture = taoFaceFilter.customDetectProcess(data, width, height, rotation, format, extra);
            }
            return texture;
        }
    };

    /**
     * 推流回调函数
     */
    private IAlivcErrorListener errorPushListener = new IAlivcErrorListener() {
        // Pusher system errors are always reported, and the heartbeat stream state is set to 3.
        // The error is tagged with the pusher module only when it is forwarded to the app.
        @Override
        public void onSystemError(Object o, AlivcCommonError alivcError) {
            AlivcLog.e(TAG, "Pusher Error :" + alivcError.getErrorCode() + ", erroMsg :" + alivcError.getErrorMessage());
            //上报错误码
            ErrorReporter.reportError(mEventReportPublicParam, alivcError, AlivcModule.ModulePusher, null);
            HeartBeatReporter.getInstance().setStreamStart(3);
            if (mIErrorListener != null) {
                alivcError.setErrorModule(AlivcModule.ModulePusher.getModuleCode());
                mIErrorListener.onSystemError(AlivcLiveRoom.this, alivcError);
            }
        }

        // An auth-expiry error from the pusher, with room info present, is handled internally: a
        // host refreshes the push URL, and the app's error listener is not told. Any other role
        // drops it silently. All other SDK errors are forwarded.
        @Override
        public void onSDKError(Object o, AlivcCommonError alivcError) {
            AlivcLog.e(TAG, "Pusher Error :" + alivcError.getErrorCode() + ", erroMsg :" + alivcError.getErrorMessage() + ", notify :" + mIErrorListener);
            //上报错误码
            ErrorReporter.reportError(mEventReportPublicParam, alivcError, AlivcModule.ModulePusher, null);
            HeartBeatReporter.getInstance().setStreamStart(3);
            if (mRoom != null && mAlivcRoomInfo != null && alivcError != null && alivcError.getErrorCode() == AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode()) {

                // restartPushOnUrlExpired is given null, so its outcome is not delivered to
                // anyone.
                if (mAlivcLiveRole == AlivcLiveRole.ROLE_HOST) {
                    restartPushOnUrlExpired(null);
                }
            } else if (mIErrorListener != null) {
                alivcError.setErrorModule(AlivcModule.ModulePusher.getModuleCode());
                mIErrorListener.onSDKError(AlivcLiveRoom.this, alivcError);
            }
        }
    };

    /**
     * Relays player state to the app listener and to the heartbeat. Across this class the
     * heartbeat stream state is 0 when stopped, 1 when started or recovered, 2 while reconnecting
     * and 3 on error or failed reconnect.
     */
    private IAlivcPlayerNotifyListener notifyPlayListener = new IAlivcPlayerNotifyListener() {

        // Started and stopped pass this room as the source. The buffering events below pass the
        // raw player object.
        @Override
        public void onPlayerStarted(Object player, String playerName) {
            AlivcLog.d(TAG, "Player started, notify :" + mILivePlayerNotifyListener);
            //上报播流成功
            PlayerReporter.reportPlayerStarted(mEventReportPublicParam);
            //开始播音
            HeartBeatReporter.getInstance().setStreamStart(1);
            if (mILivePlayerNotifyListener != null)
                mILivePlayerNotifyListener.onPlayerStarted(AlivcLiveRoom.this, playerName);
        }

        @Override
        public void onPlayerStopped(Object player, String playerName) {
            AlivcLog.w(TAG, "Player stoped, notify :" + mILivePlayerNotifyListener);
            //上报停止播流
            PlayerReporter.reportPlayerStopped(mEventReportPublicParam);
            HeartBeatReporter.getInstance().setStreamStart(0);
            if (mILivePlayerNotifyListener != null)
                mILivePlayerNotifyListener.onPlayerStopped(AlivcLiveRoom.this, playerName);
        }

        @Override
        public void onPlayerBufferingEnded(Object player, String playerName) {
            //上报播流卡顿结束
            PlayerReporter.reportBufferingEnd(mEventReportPublicParam);
            if (mILivePlayerNotifyListener != null)
                mILivePlayerNotifyListener.onPlayerBufferingEnded(player, playerName);

        }

        @Override
        public void onPlayerBufferingStarted(Object player, String playerName) {
            //上报播流卡顿开始
            PlayerReporter.reportBufferingStart(mEventReportPublicParam);
            if (mILivePlayerNotifyListener != null)
                mILivePlayerNotifyListener.onPlayerBufferingStarted(player, playerName);
        }

    };

    /**
     * Player errors are tagged with the player module, reported, and set the heartbeat stream
     * state to 3 before any forwarding.
     */
    private IAlivcErrorListener errorPlayListener = new IAlivcErrorListener() {
        @Override
        public void onSystemError(Object player, AlivcCommonError error) {
            AlivcLog.e(TAG, "Player Error :" + error.getErrorCode() + ", erroMsg :" + error.getErrorMessage());
            error.setErrorModule(AlivcModule.ModulePlayer.getModuleCode());
            //上报错误
            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, null);
            HeartBeatReporter.getInstance().setStreamStart(3);
            if (mIErrorListener != null) {
                mIErrorListener.onSystemError(AlivcLiveRoom.this, error);
            }
        }

        @Override
        public void onSDKError(final Object player, AlivcCommonError error) {
            AlivcLog.e(TAG, "Player Error :" + error.getErrorCode() + ", erroMsg :" + error.getErrorMessage());
            error.setErrorModule(AlivcModule.ModulePlayer.getModuleCode());
            //上报错误
            ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModulePlayer, null);
            HeartBeatReporter.getInstance().setStreamStart(3);
            // An auth-expired AlivcPlayer gets fresh play infos merged into playInfoMaps, then a
            // full reported restart (reconnectCallback false). The app is not told, and a failed
            // fetch is dropped.
            if (player instanceof AlivcPlayer && mRoom != null && mAlivcRoomInfo != null && error != null && error.getErrorCode() == AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode()) {
                HeartBeatReporter.getInstance().incReceiveUrlCount();
                mRoom.getPlayInfo(mAlivcRoomInfo.roomId, new IAlivcCallback<PlayInfoResult, AlivcCommonError>() {
                    @Override
                    public void onSuccess(PlayInfoResult obj) {
                        if (null != obj) {
                            for (AlivcPlayInfo item : obj.playInfos) {
                                mAlivcRoomInfo.playInfoMaps.put(item.appUid, item);
                            }
                            restartPlayer((AlivcPlayer) player, false);
                        }
                    }

                    @Override
                    public void onFailure(AlivcCommonError error) {

                    }
                });
            } else {
                if (mIErrorListener != null) {
                    mIErrorListener.onSDKError(AlivcLiveRoom.this, error);
                }
            }
        }
    };

    /**
     * Receives player reconnect events and also internal calls from restartPlayOnUrlExpired and
     * restartPlayer. It reports each event and updates the heartbeat before notifying the app.
     */
    private PlayerNetworkListener mPlayerNetworkListener = new PlayerNetworkListener() {

        @Override
        public void onReconnectFail() {
            //上报结束
            LiveStateReporter.reportReconnectFail(mEventReportPublicParam);
            HeartBeatReporter.getInstance().setStreamStart(3);
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectFail();
        }

        @Override
        public void onReconnectStart() {
            //上报入口
            LiveStateReporter.reportReconnectStart(mEventReportPublicParam);
            HeartBeatReporter.getInstance().setStreamStart(2);
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectStart();
        }

        @Override
        public void onReconnectSucceed() {
            //上报结束
            LiveStateReporter.reportReconnectSucceed(mEventReportPublicParam);
            //will start
            HeartBeatReporter.getInstance().setStreamStart(1);
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectSucceed();
        }
    };

    /**
     * Relays pusher network events to the app's network listener. Only a lost connection and a
     * successful reconnect also start work here.
     */
    private PusherNetworkListener mPusherNetworkListener = new PusherNetworkListener() {

        @Override
        public void onConnectFail(Object alivcLivePusher) {
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onConnectFail(AlivcLiveRoom.this);
            AlivcLog.e(TAG, "Pusher onConnectFail");
        }

        @Override
        public void onSendDataTimeout(Object alivcLivePusher) {
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onSendDataTimeout(AlivcLiveRoom.this);
            AlivcLog.e(TAG, "Pusher onSendDataTimeout");
        }

        // A lost connection refreshes the push URL only if it expires within 10 seconds. The app
        // is not notified, and null drops the refresh result.
        @Override
        public void onConnectionLost(Object alivcLivePusher) {
            //上报网络链接断开
            PusherReporter.reportConnectionLost(mEventReportPublicParam);
            restartPushOnUrlExpired(null);
            AlivcLog.e(TAG, "Pusher onConnectionLost");
        }

        @Override
        public void onNetworkPoor(Object alivcLivePusher) {
            // 上报网络差
            AlivcLog.w(TAG, "Pusher Network Poor");
            PusherReporter.reportNetworkPoor(mEventReportPublicParam);
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onNetworkPoor(AlivcLiveRoom.this);
        }

        @Override
        public void onNetworkRecovery(Object alivcLivePusher) {
            AlivcLog.w(TAG, "Pusher Network Recovery");
            // 上报网络恢复
            PusherReporter.reportNetworkRecovery(mEventReportPublicParam);
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onNetworkRecovery(AlivcLiveRoom.this);
        }

        // Returns null to the pusher when its URL authentication is overdue; refreshes are handled
        // by restartPushOnUrlExpired instead.
        @Override
        public String onPushURLAuthenticationOverdue(Object alivcLivePusher) {
            return null;
        }

        @Override
        public void onReconnectFail() {
            AlivcLog.e(TAG, "Pusher onReconnectFail");
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectFail();
        }

        @Override
        public void onReconnectStart() {
            AlivcLog.e(TAG, "Pusher onReconnectStart");
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectStart();
        }

        // After the pusher reconnects, the host asks to go up-mic again. mHadUpMicDone is set on
        // success, so a later quit sends a down-mic.
        @Override
        public void onReconnectSucceed() {
            if (mILiveNetworkNotifyListener != null) mILiveNetworkNotifyListener.onReconnectSucceed();
            //request up mic again after reconnecting
            upMic(new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                @Override
                public void onSuccess(AlivcCommonSuccess roomInfo) {
                    AlivcLog.d(TAG, "onReconnectSucceed to up mic success");
                    mHadUpMicDone = true;
                    UpMicArgs upMicArgs = new UpMicArgs();
                    upMicArgs.sucessed = true;
                    upMicArgs.requestId = roomInfo.getRequestId();
                    MicReporter.reportUpMic(mEventReportPublicParam, upMicArgs);
                }

                @Override
                public void onFailure(AlivcCommonError error) {

                    AlivcLog.d(TAG, "onReconnectSucceed to up mic failed");
                    UpMicArgs upMicArgs = new UpMicArgs();
                    upMicArgs.sucessed = false;
                    upMicArgs.requestId = error.getRequestId();
                    MicReporter.reportUpMic(mEventReportPublicParam, upMicArgs);
                    //上报错误码
                    ErrorReporter.reportError(mEventReportPublicParam, error, AlivcModule.ModuleRoom, "2016");
                }
            });
            AlivcLog.d(TAG, "Pusher onReconnectSucceed");

        }

    };

    /**
     * Reports pusher lifecycle events and updates the heartbeat before forwarding them to the
     * app's pusher listener. Events that carry a sender pass this room as the sender.
     */
    private IAlivcPusherNotifyListener mPusherListener = new IAlivcPusherNotifyListener() {
        @Override
        public void onPushStarted(AlivcLivePusher alivcLivePusher) {
            //上报推流成功
            PusherReporter.reportPushStarted(mEventReportPublicParam);
            //推流开始
            HeartBeatReporter.getInstance().setStreamStart(1);
            if (mExternPusherListener != null) {
                mExternPusherListener.onPushStarted(alivcLivePusher);
            }
        }

        @Override
        public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
            PusherReporter.reportPushPaused(mEventReportPublicParam);
            if (mExternPusherListener != null) {
                mExternPusherListener.onPushPauesed(alivcLivePusher);
            }
        }

        @Override
        public void onPushResumed(AlivcLivePusher alivcLivePusher) {
            //上报恢复推流
            PusherReporter.reportPushResumed(mEventReportPublicParam);
            if (mExternPusherListener != null) {
                mExternPusherListener.onPushResumed(alivcLivePusher);
            }
        }

        @Override
        public void onPushStoped(AlivcLivePusher alivcLivePusher) {
            //上报停止推流
            PusherReporter.reportPushStopped(mEventReportPublicParam);
            HeartBeatReporter.getInstance().setStreamStart(0);
            if (mExternPusherListener != null) {
                mExternPusherListener.onPushStoped(alivcLivePusher);
            }
        }

        @Override
        public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
            HeartBeatReporter.getInstance().setStreamStart(1);
            if (mExternPusherListener != null) {
                mExternPusherListener.onPushRestarted(alivcLivePusher);
            }
        }

        // The first preview frame is what moves the status to ROOM_PREVIEWED, one of the two
        // states in which a host may enter.
        @Override
        public void onFirstFramePreviewed(Object sender) {
            if (mExternPusherListener != null) {
                mExternPusherListener.onFirstFramePreviewed(AlivcLiveRoom.this);
            }
            AlivcLog.d(TAG, "Pusher onFirstFramePreviewed");
            mStatus = AlivcLiveRoomStatus.ROOM_PREVIEWED;
        }

        @Override
        public void onDropFrame(Object sender, int countBef, int countAft) {
            if (mExternPusherListener != null) {
                mExternPusherListener.onDropFrame(AlivcLiveRoom.this, countBef, countAft);
            }
            AlivcLog.d(TAG, "Pusher onDropFrame");
        }

        @Override
        public void onAdjustBitRate(Object sender, int before, int after) {
            if (mExternPusherListener != null) {
                mExternPusherListener.onAdjustBitRate(AlivcLiveRoom.this, before, after);
            }
            AlivcLog.d(TAG, "Pusher onAdjustBitRate");
        }


        @Override
        public void onAdjustFps(Object sender, int before, int after) {
            if (mExternPusherListener != null) {
                mExternPusherListener.onAdjustFps(AlivcLiveRoom.this, before, after);
            }
            AlivcLog.d(TAG, "Pusher onAdjustFps");
        }
    };

    /**
     * Registered in init and unregistered in release. Only onTrimMemory does anything here.
     */
    private ComponentCallbacks2 mComponentCallbacks = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN marks the app's UI leaving the screen, and it is reported as
            // entering the background.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                //上报进入后台 (回收)
                AppStateReporter.reportEnterBackground(mEventReportPublicParam);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    };

    /**
     * Message center delegate. Its event list is filled by setMessageCenter, and it routes each
     * incoming message to a handler by exact event name.
     */
    private AlivcBaseMessageDelegate mLiveRoomMessageDelegate = new AlivcBaseMessageDelegate() {
        // Stays empty until setMessageCenter adds names to it.
        private List<String> events = new ArrayList<>();

        @Override
        public List<String> getMessageTypes() {
            return events;
        }

        @Override
        public void dispatchMessage(InteractiveMessage msg) {
            if (msg == null) {
                return;
            }
            AlivcLog.d(TAG, "Message dispatch " + AlivcMsgEventName.MSG_MIC_LIST_CHANGE.getMsgEventName());
            // Names are compared with equals. MSG_MIC_CHANGE is subscribed to but matches an empty
            // branch, and any event not listed is ignored.
            if (msg.event.equals(AlivcMsgEventName.MSG_MIC_LIST_CHANGE.getMsgEventName())) {
                micChangeList(msg);
            } else if (msg.event.equals(AlivcMsgEventName.MSG_ROOM_USER_FORBID_LIVE.getMsgEventName())) {
                //被禁止推流
                forbidLiveProcess(msg);
            } else if (msg.event.equals(AlivcMsgEventName.MSG_MIC_CHANGE.getMsgEventName())) {

            } else if (msg.event.equals(AlivcMsgEventName.MSG_STREAM_STATE_CHANGE.getMsgEventName())) {
                streamStateChange(msg);
            } else if (msg.event.equals(AlivcMsgEventName.MSG_ROOM_USER_KICKOUT.getMsgEventName())) {
                kickoutProcess(msg);
            }
        }
    };

    /**
     * A null context registers nothing, and unregisterComponentCallback then skips removal as
     * well.
     */
    private void registerComponentsCallback(Context context) {
        if (context != null) {
            context.registerComponentCallbacks(mComponentCallbacks);
        }
    }

}
