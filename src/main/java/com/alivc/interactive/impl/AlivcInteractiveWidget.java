/*
 * Connects an Android live room to its interactive service. It receives room messages from a
 * MessageCenter, parses like, chat and custom events, and forwards them to a notify listener. It
 * sends chat, likes and queries through a LiveInteractiveManager. That manager is built only once
 * both an app id (from init) and STS credentials (from login or refreshSts) are present, so the
 * two calls may come in either order, and the send and query methods throw until it exists. Likes
 * are batched: sendLike adds to an atomic counter, and a one-second timer started by init drains
 * it, while results and incoming messages feed event reports and the shared HeartBeatReporter
 * counters.
 */
package com.alivc.interactive.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.auth.AlivcSts;
import com.alivc.auth.AuthToken;
import com.alivc.interactive.InteractiveWidgetBase;
import com.alivc.interactive.listener.IAlivcInteractiveNotifyListener;
import com.alivc.interactive.listener.InteractiveErrorListener;
import com.alivc.interactive.manager.LiveInteractiveManager;
import com.alivc.interactive.model.AlivcChatHistoryMsg;
import com.alivc.interactive.model.ChatHistoryResult;
import com.alivc.interactive.model.LikeCountResult;
import com.alivc.interactive.report.InteractiveEventReporter;
import com.alivc.interactive.report.LikeReporter;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.base.AlivcLiveEnvironment;
import com.alivc.live.base.HeartBeatReporter;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.log.AlivcLog;
import com.alivc.message.AlivcBaseMessageDelegate;
import com.alivc.message.InteractiveMessage;
import com.alivc.message.MessageCenter;
import com.alivc.message.constant.AlivcMsgEventName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播互动实现类
 */

public class AlivcInteractiveWidget extends InteractiveWidgetBase {

    /**
     * Log tag passed to every AlivcLog call in this class.
     */
    private final static String TAG = AlivcInteractiveWidget.class.getSimpleName();

    /**
     * Set only by init; login and refreshSts test it to decide whether the manager can be built
     * yet.
     */
    private String mAppId = null;
    /**
     * Room id sent with every manager request (token, chat, likes, history) and stored in the
     * report parameters.
     */
    private String mRoomId;

    /**
     * Likes queued by sendLike but not yet sent; the timer task subtracts each batch it sends, and
     * init resets it to 0.
     */
    private final AtomicInteger mUnReportLikeCount = new AtomicInteger();
    /**
     * Single-thread scheduler that runs the like batch task; null when stopped, and rebuilt by
     * startReport.
     */
    private ScheduledExecutorService mReportExcutor = null;

    // 直播间消息通道
    private MessageCenter mMessageCenter = null;

    // 互动通知监听器
    private IAlivcInteractiveNotifyListener mInteractiveNotifyListener = null;
    // 错误通知监听器
    private InteractiveErrorListener mInteractiveErrorListener = null;

    // 互动功能通道
    private LiveInteractiveManager liveVideoBroadCastingInteractiveManager;

    /**
     * Compared with the sender uid of each incoming chat message to spot messages from the anchor.
     */
    private String mAnchorUid = null;

    private String mUserId = null;

    private String mRole = null;

    /**
     * Sent to the manager together with the user id through setUserInfo whenever a manager is
     * built.
     */
    private String mUserDesp = null;

    /**
     * Last credentials from login or refreshSts; init uses them to build the manager when login
     * ran first.
     */
    private AlivcSts mSts = null;

    private Context mContext = null;

    /**
     * Null until init creates it; every report call in this class passes it along.
     */
    private AlivcEventReportPublicParam mEventReportPublicParam;

    /**
     * 设置当前SDK执行环境
     *
     * @param alivcLiveEnv Alivc SDK 环境
     */
    public static void setEnvironment(AlivcLiveEnvironment alivcLiveEnv) {
        // Static call that forwards to LiveInteractiveManager, so it is not tied to any widget
        // instance.
        LiveInteractiveManager.setEnvironment(alivcLiveEnv);
    }

    public AlivcInteractiveWidget() {
    }

    /**
     * Message handler registered with the MessageCenter by subscribeMsg; it routes each message by
     * its event name and ignores names it does not match.
     */
    private AlivcBaseMessageDelegate mInteractiveMessageDelegate = new AlivcBaseMessageDelegate() {

        // Event names this handler asks for; subscribeMsg fills it through getMessageTypes, which
        // returns this same list object.
        private List<String> events = new ArrayList<String>();

        @Override
        public List<String> getMessageTypes() {
            return events;
        }

        /**
         * 推送消息通知
         * @param message 收到的消息
         */
        @Override
        public void dispatchMessage(InteractiveMessage message) {

            if (null == message) {
                return;
            }

            // Expected like payload is {"args":[{"data":{"totalCount":N}}]}; a missing level or a
            // parse error leaves totalCount at 0, e.g. content "{}" gives 0, and the listener is
            // still notified with that 0.
            if (message.event.equals(AlivcMsgEventName.MSG_LIKE.getMsgEventName())) {
                // 点赞
                JSONObject json = null;
                int totalCount = 0;
                if (!TextUtils.isEmpty(message.content)) {
                    try {
                        json = new JSONObject(message.content);

                        JSONArray args = json.optJSONArray("args");
                        if (args != null && args.length() > 0 && args.getJSONObject(0) != null) {
                            JSONObject data = args.getJSONObject(0).optJSONObject("data");
                            if (data != null) {
                                totalCount = data.optInt("totalCount");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs even when parsing failed, in which case 0 is added.
                HeartBeatReporter.getInstance().addReceiveLostCount(totalCount);

                // 点赞通知
                if (mInteractiveNotifyListener != null) {
                    mInteractiveNotifyListener.onNotifyLike(AlivcInteractiveWidget.this, totalCount);
                }
            } else if (message.event.equals(AlivcMsgEventName.MSG_COMMON_CHAT.getMsgEventName())) {
                // 普通弹幕消息解析
                JSONObject json = null;
                // avatar stays null unless data has a "d" key, while a missing "u" or "m" key
                // gives an empty string from optString rather than null.
                String uid = null, avatar =null, content = null;

                if (!TextUtils.isEmpty(message.content)) {
                    try {
                        json = new JSONObject(message.content);
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            uid = data.optString("u");
                            content = data.optString("m");
                            if(data.has("d")) {
                                avatar = data.optString("d");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only a non-empty uid equal to mAnchorUid counts as the anchor; with a null
                // anchorUid from init no message matches.
                if (!TextUtils.isEmpty(uid) && uid.equals(mAnchorUid)) {
                    // 主播发言，上报用户弹幕行为
                    InteractiveEventReporter.reportAnchorChatMessage(mEventReportPublicParam, message.mMessageId);
                }
                // Counted for every chat message, whether or not it came from the anchor.
                HeartBeatReporter.getInstance().incReceiveMediaCount();

                if (mInteractiveNotifyListener != null) {
                    mInteractiveNotifyListener.onNotifyChatMsg(AlivcInteractiveWidget.this, uid, content, avatar);
                }

            } else if (message.event.equals(AlivcMsgEventName.MSG_ALLOW_USER_SEND_MSG.getMsgEventName())) {

                // 允许发言通知

            } else if (message.event.equals(AlivcMsgEventName.MSG_FORBID_USER_SEND_MSG.getMsgEventName())) {

                // 禁言通知

            } else if (message.event.equals(AlivcMsgEventName.MSG_CUSTOM.getMsgEventName())) {

                // 业务自定义消息
                // 渲染上报
                InteractiveEventReporter.reportCustomMessageRender(mEventReportPublicParam, message.mMessageId);

                // The render report and this counter run even when content is empty; only the
                // listener call below is skipped then.
                HeartBeatReporter.getInstance().incReceiveRenderCount();

                if (!TextUtils.isEmpty(message.content) && mInteractiveNotifyListener != null) {
                    mInteractiveNotifyListener.onNotifyCustomMsg(AlivcInteractiveWidget.this, message.content);
                }

            }
        }
    };


    /**
     * Stores the credentials and builds the manager here only if init already supplied the app id;
     * otherwise init builds it later from mSts.
     */
    @Override
    public void login(AlivcSts sts) {
        AlivcLog.d(TAG, "Login " + sts);

        mSts = sts;
        if (mSts != null) {
            AlivcLog.d(TAG, "Login sts ak: " + sts.getStsAccessKey()
                    + ", expire:" + sts.getStsExpireTime()
                    + ", appId: " + mAppId);
        }

        if (liveVideoBroadCastingInteractiveManager == null) {
            if (mAppId != null) {
                liveVideoBroadCastingInteractiveManager = new LiveInteractiveManager(mAppId, sts);
                liveVideoBroadCastingInteractiveManager.setUserInfo(mUserId, mUserDesp);
            }
        }

        if (liveVideoBroadCastingInteractiveManager != null) {
            // Pushes the credentials to an existing manager; a manager created just above also
            // receives them here.
            liveVideoBroadCastingInteractiveManager.updateSts(sts);
        }
    }

    /**
     * Only logs; the like timer is stopped by release, not here.
     */
    @Override
    public void logout() {
        AlivcLog.d(TAG, "Logout");
    }

    /**
     * Same steps as login, so a credential refresh can also be the call that first builds the
     * manager.
     */
    @Override
    public void refreshSts(AlivcSts sts) {
        AlivcLog.d(TAG, "refreshSts " + sts);

        mSts = sts;
        if (mSts != null) {
            AlivcLog.d(TAG, "refreshSts sts ak: " + sts.getStsAccessKey()
                    + ", expire:" + sts.getStsExpireTime()
                    + ", appId: " + mAppId);
        }

        if (liveVideoBroadCastingInteractiveManager == null) {
            if (mAppId != null) {
                liveVideoBroadCastingInteractiveManager = new LiveInteractiveManager(mAppId, sts);
                liveVideoBroadCastingInteractiveManager.setUserInfo(mUserId, mUserDesp);
            }
        }

        if (liveVideoBroadCastingInteractiveManager != null) {
            liveVideoBroadCastingInteractiveManager.updateSts(sts);
        }
    }

    @Override
    public void refreshToken(IAlivcCallback<AuthToken, AlivcCommonError> callback) {
        AlivcLog.d(TAG, "refreshSts " +
                "token ");

        // With no manager yet, nothing is requested and the callback is never called.
        if (liveVideoBroadCastingInteractiveManager != null) {
            // Each outcome is reported with its request id before the caller's callback runs.
            liveVideoBroadCastingInteractiveManager.refreshToken(mRoomId, new IAlivcCallback<AuthToken, AlivcCommonError>() {
                @Override
                public void onFailure(AlivcCommonError alivcCommonError) {
                    //刷新token失败上报
                    InteractiveEventReporter.reportRefreshToken(mEventReportPublicParam, false, alivcCommonError.getRequestId());
                    if (callback != null) {
                        callback.onFailure(alivcCommonError);
                    }
                }

                @Override
                public void onSuccess(AuthToken authToken) {
                    //刷新token成功上报
                    InteractiveEventReporter.reportRefreshToken(mEventReportPublicParam, true, authToken.getRequestId());
                    if (callback != null) {
                        callback.onSuccess(authToken);
                    }
                }
            });
        }
    }

    @Override
    public void setInteractiveNotifyListener(IAlivcInteractiveNotifyListener listener) {
        // Read on each dispatched message, so a new listener takes effect from the next message;
        // with null, messages are still counted and reported but not forwarded.
        this.mInteractiveNotifyListener = listener;
    }

    @Override
    public void setErrorListener(InteractiveErrorListener listener) {
        this.mInteractiveErrorListener = listener;
    }

    /**
     * Rejects a null appId, roomId or userId with IllegalArgumentException before changing any
     * state, then subscribes, starts the timer, builds the manager if credentials are present, and
     * creates the report parameters.
     */
    @Override
    public void init(Context context, String appId, String roomId, String anchorUid, String userId, String userDespt, MessageCenter msgChannel, String role) {
        AlivcLog.d(TAG, "Init context " + context + ", appId " + appId
                + ", anchorUid " + anchorUid + ", userId " + userId
                + ", userDesp " + userDespt + ", msts: " + mSts);

        if (appId == null || roomId == null || userId == null) {
            throw new IllegalArgumentException("illegal input parameters!");
        }
        this.mContext = context;
        this.mMessageCenter = msgChannel;
        this.mAppId = appId;
        this.mRoomId = roomId;
        this.mUserId = userId;
        this.mAnchorUid = anchorUid;
        // Drops likes left over from an earlier session before the timer starts again.
        mUnReportLikeCount.set(0);
        this.mRole = role;
        this.mUserDesp = userDespt;

        // 添加消息订阅
        subscribeMsg(msgChannel);

        // 开启点赞上报
        startReport();

        // Covers the login-before-init order; when init comes first, the next login or refreshSts
        // builds the manager instead.
        if (mSts != null && liveVideoBroadCastingInteractiveManager == null) {
            liveVideoBroadCastingInteractiveManager = new LiveInteractiveManager(mAppId, mSts);
            liveVideoBroadCastingInteractiveManager.setUserInfo(mUserId, mUserDesp);
        }

        // The room id is attached here, so every report made after init carries it.
        mEventReportPublicParam = new AlivcEventReportPublicParam(mContext,mAppId);
        mEventReportPublicParam.setRoomId(mRoomId);
    }

    /**
     * Stops the like timer, so likes queued but not yet sent stay in the counter until the next
     * init resets it; clearing the listener means later messages reach no callback.
     */
    @Override
    public void release() {
        // 停止点赞上报
        stopReport();

        mInteractiveNotifyListener = null;
    }

    /**
     * Throws IllegalStateException until a manager exists and IllegalArgumentException for null
     * content; an empty string is passed through.
     */
    @Override
    public void sendChatMessage(String content, String originDanmuData, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {

        AlivcLog.d(TAG, "sendChatMessage , content " + content
                + ", msts :" + mSts + ", appId " + mAppId);

        if (liveVideoBroadCastingInteractiveManager == null) {
            throw new IllegalStateException("you should login first !");
        }

        if (content == null) {
            throw new IllegalArgumentException("illegal content !");
        }

        liveVideoBroadCastingInteractiveManager.sendChatMessage(content,mRoomId,originDanmuData, new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
            @Override
            public void onFailure(AlivcCommonError alivcCommonError) {
                // For reportChatSend, result 0 marks a failed send and 1 a successful one.
                InteractiveEventReporter.ChatSendResult chatSendResult = new InteractiveEventReporter.ChatSendResult();
                chatSendResult.result = 0;
                chatSendResult.requestId = alivcCommonError.getRequestId();
                InteractiveEventReporter.reportChatSend(mEventReportPublicParam, chatSendResult);
                // 弹幕发送上报, 异常状态
                HeartBeatReporter.getInstance().incSendMediaErrorCount();

                if (callback != null) {
                    callback.onFailure(alivcCommonError);
                }
            }

            @Override
            public void onSuccess(AlivcCommonSuccess commonSuccess) {
                InteractiveEventReporter.ChatSendResult chatSendResult = new InteractiveEventReporter.ChatSendResult();
                chatSendResult.result = 1;
                chatSendResult.requestId = commonSuccess.getRequestId();
                InteractiveEventReporter.reportChatSend(mEventReportPublicParam, chatSendResult);
                // 弹幕发送上报
                HeartBeatReporter.getInstance().incSendMediaCount();

                if (callback != null) {
                    callback.onSuccess(commonSuccess);
                }
            }
        });
    }

    /**
     * Throws IllegalStateException until a manager exists; otherwise the like is only queued here
     * and the request is made by the timer task.
     */
    @Override
    public void sendLike(int likeCount, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {

        AlivcLog.d(TAG, "sendLike msts :" + mSts
                + ", appId " + mAppId);

        if (liveVideoBroadCastingInteractiveManager == null) {
            throw new IllegalStateException("you should login first !");
        }

        // Non-positive counts become one like: sendLike(0) and sendLike(-5) both queue 1.
        if (likeCount <= 0) {
            likeCount = 1;
        }

        // 累计点赞数, 由定时任务上报
        mUnReportLikeCount.addAndGet(likeCount);
        // 点赞发送上报
        HeartBeatReporter.getInstance().addSendLostCount(likeCount);
        // Queuing the like is local, so it is answered at once; the timer sends it later.
        if (callback != null) {
            callback.onSuccess(new AlivcCommonSuccess(null));
        }
    }

    /**
     * Throws IllegalStateException until a manager exists; each outcome is reported through
     * LikeReporter before the caller's callback runs.
     */
    @Override
    public void getLikeCount(final IAlivcCallback<Long, AlivcCommonError> callback) {

        if (liveVideoBroadCastingInteractiveManager == null) {
            throw new IllegalStateException("you should login first !");
        }

        liveVideoBroadCastingInteractiveManager.getLikeCount(mRoomId, new IAlivcCallback<LikeCountResult, AlivcCommonError>() {
            @Override
            public void onFailure(AlivcCommonError alivcCommonError) {
                LikeReporter.reportLikeCount(mEventReportPublicParam, false, 0, alivcCommonError.getRequestId());
                if (callback != null) {
                    callback.onFailure(alivcCommonError);
                }
            }

            @Override
            public void onSuccess(LikeCountResult likeCountResult) {

                // A null result is reported and passed on as 0 likes with an empty request id.
                long likeCount = 0;
                if (likeCountResult != null) {
                    likeCount = likeCountResult.likeCount;
                }

                String requestId = "";
                if (likeCountResult != null) {
                    requestId = likeCountResult.getRequestId();
                }
                LikeReporter.reportLikeCount(mEventReportPublicParam, true, likeCount, requestId);

                if (callback != null) {
                    callback.onSuccess(likeCount);
                }
            }
        });
    }


    /**
     * Throws IllegalStateException until a manager exists; the log text here names a different
     * operation but the request made is for chat history.
     */
    @Override
    public void getHistoryChatMessage(final IAlivcCallback<List<AlivcChatHistoryMsg>, AlivcCommonError> callback) {

        AlivcLog.d(TAG, "getForbidChatUserList , msts :" + mSts
                + ", appId " + mAppId);

        if (liveVideoBroadCastingInteractiveManager == null) {
            throw new IllegalStateException("you should login first !");
        }
        liveVideoBroadCastingInteractiveManager.getHistoryChatMessage(mRoomId, new IAlivcCallback<ChatHistoryResult, AlivcCommonError>() {
            @Override
            public void onFailure(AlivcCommonError alivcCommonError) {
                InteractiveEventReporter.reportHistoryChatMessage(mEventReportPublicParam, false, alivcCommonError.getRequestId());
                if (callback != null) {
                    callback.onFailure(alivcCommonError);
                }
            }

            @Override
            public void onSuccess(ChatHistoryResult chatListResult) {
                String requestId = "";
                if (chatListResult != null) {
                    requestId = chatListResult.getRequestId();
                }

                InteractiveEventReporter.reportHistoryChatMessage(mEventReportPublicParam, true, requestId);
                if (callback != null) {
                    // The caller receives the result's own messages field, or null when the result
                    // itself is null.
                    List<AlivcChatHistoryMsg> historyMsgList = null;
                    if (chatListResult != null) {
                        historyMsgList = chatListResult.messages;
                    }
                    callback.onSuccess(historyMsgList);
                }
            }
        });
    }

    /**
     * Replaces only the stored reference; the handler stays registered on the channel given to
     * init and is not added to this one.
     */
    public void setMessageCenter(MessageCenter msgChannel) {

        this.mMessageCenter = msgChannel;
    }

    private void startReport() {

        // A new executor is made only when none exists or the old one was shut down, so calling
        // init again does not start a second timer.
        if (mReportExcutor == null
                || mReportExcutor.isShutdown()
                || mReportExcutor.isTerminated()) {

            mReportExcutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {

                // Numbers threads from 0; with a single core thread the name is normally
                // "Interactive-Like-Thread 0".
                private AtomicInteger atoInteger = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("Interactive-Like-Thread " + atoInteger.getAndIncrement());
                    return thread;
                }
            });
            // First run is immediate, then once per second at a fixed rate.
            mReportExcutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {

                    // The count is copied first so the request carries a fixed amount. The copied
                    // amount is subtracted as soon as the request is issued, not when the callback
                    // arrives, so likes added after the copy wait for the next tick.
                    if (mUnReportLikeCount.get() > 0) {
                        // Example: the counter holds 5, so 5 are sent; if sendLike adds 2 before
                        // the subtraction below, the field ends at 2 and those go out on the next
                        // tick.
                        int cashPraiseCount = mUnReportLikeCount.get();
                        liveVideoBroadCastingInteractiveManager.sendLikeCount(mRoomId, cashPraiseCount, new IAlivcCallback<AlivcCommonSuccess, AlivcCommonError>() {
                            @Override
                            public void onFailure(AlivcCommonError alivcCommonError) {

                                //点赞上报, 异常
                                LikeReporter.LikeReportResult likeReportResult = new LikeReporter.LikeReportResult();
                                // A failed batch is reported without a request id, and the
                                // subtracted likes are not put back into the counter.
                                likeReportResult.success = false;
                                LikeReporter.reportLikeSend(mEventReportPublicParam, likeReportResult);
                            }

                            @Override
                            public void onSuccess(AlivcCommonSuccess commonSuccess) {

                                //点赞上报
                                LikeReporter.LikeReportResult likeReportResult = new LikeReporter.LikeReportResult();
                                likeReportResult.requestId = commonSuccess.getRequestId();
                                likeReportResult.success = true;
                                LikeReporter.reportLikeSend(mEventReportPublicParam, likeReportResult);
                            }
                        });
                        // Likes added by sendLike after the copy above stay in the field.
                        mUnReportLikeCount.addAndGet(-cashPraiseCount);
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * shutdownNow cancels the periodic task and interrupts a tick in progress; setting the field
     * to null lets the next startReport build a fresh executor.
     */
    private void stopReport() {
        if (mReportExcutor != null) {
            mReportExcutor.shutdownNow();
            mReportExcutor = null;
        }
    }

    /**
     * Adds the five handled event names to the handler's list, then registers the handler with the
     * given center, so the names are already in place when it is added.
     */
    private void subscribeMsg(MessageCenter messageCenter) {
        mInteractiveMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_LIKE.getMsgEventName());
        mInteractiveMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_ALLOW_USER_SEND_MSG.getMsgEventName());
        mInteractiveMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_FORBID_USER_SEND_MSG.getMsgEventName());
        mInteractiveMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_COMMON_CHAT.getMsgEventName());
        mInteractiveMessageDelegate.getMessageTypes().add(AlivcMsgEventName.MSG_CUSTOM.getMsgEventName());
        messageCenter.addMessageDelegate(mInteractiveMessageDelegate);
    }
}
