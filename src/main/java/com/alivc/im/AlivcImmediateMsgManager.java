/*
 * Wraps a Paho MqttClient so an app can join a message group, prove its token, subscribe to topics
 * and then publish. startListener builds and connects the client. Its connectComplete callback
 * publishes the token to the $SYS upload topic. When deliveryComplete reports that upload done, a
 * pooled task subscribes to the filter topics and moves the status to RUNNING, and only then does
 * sendMessage accept work. Incoming $SYS token topics become token callbacks and other topics are
 * forwarded to the listener. The status, msgIdBase and msgTokenMap are shared by the caller
 * thread, Paho callback threads and executor threads; setIMListeners must precede startListener,
 * which must precede refreshToken and reset.
 */
package com.alivc.im;

import android.text.TextUtils;
import android.util.Log;

import com.alivc.log.AlivcLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/**
 * Status rises IDLE, CONNECTING, CONNECTED, UPLOAD_TOKEN_SUC, SUBSCRIBE_ING, RUNNING as the
 * connect, token upload and subscribe steps complete; connectionLost drops it to CONNECTION_LOST
 * and stopListener back to IDLE.
 */
public class AlivcImmediateMsgManager {
    private static String TAG = AlivcImmediateMsgManager.class.getSimpleName();
    private String mClientId = null; // 消息客户端ID
    private String mImGroupId = null; // 消息组ID
    /**
     * Published to UPLOAD_TOKEN on every connectComplete, including automatic reconnects, so
     * replacing it through refreshToken also changes what later reconnects send.
     */
    private String mImToken = null; // 消息组的Token信息

    private MqttClient mMQTTClient = null;
    /**
     * Written from the caller thread, Paho callbacks and executor tasks; sendMessage refuses to
     * run unless this is RUNNING, and handleMessageArrived picks the invalid-token callback from
     * it.
     */
    private IMConnectStatus mMQTTConnectionStatus = IMConnectStatus.IDLE; // MQTT Client的状态
    /**
     * Stays unset until setIMListeners receives a non-empty set; startListener and reset read its
     * length before anything else.
     */
    private String[] mImFilterTopics; // 订阅的topic
    private MqttListener mImExternListener = null; // 监听器，外部传入
    /**
     * Every listener callback except the invalid-token, connect, upload and delivery ones is run
     * on one of these 10 pooled threads, as are publishing and subscribing; finalize shuts the
     * pool down.
     */
    private ScheduledExecutorService mExecutorService = new ScheduledThreadPoolExecutor(10); // 消息推送相关的操作执行

    /**
     * Incremented by sendMessage, by each token upload in connectComplete and by each subscribe
     * attempt. For example, after one connect and one successful subscribe it is 2, so the first
     * sendMessage returns "3".
     */
    private int msgIdBase = 0; // 消息的ID
    /**
     * IDs handed out by sendMessage; deliveryComplete reports send success or failure only for
     * delivery tokens whose message ID is found in this set.
     */
    private Set<Integer> msgTokenMap = new HashSet<Integer>(); // 消息的tokenMap

    /**
     * Static, so every instance shares it; setEnvironment changes it only for clients created by
     * later startListener or reset calls.
     */
    private static String broker = "tcp://mqtt-broker.example"; // broker地址
    private boolean autoReconnect = true; // 失去连接时，是否MQTT客户端自动尝试重连
    /**
     * Read only when startListener builds the client, so a change after that has no effect until
     * the client is rebuilt.
     */
    private int timeOutMs = DEFAULT_TIME_OUT_MS; // 连接超时时间
    /**
     * Static fields initialize at class load, before any instance field, so timeOutMs starts at
     * 1000 ms.
     */
    private static int DEFAULT_TIME_OUT_MS = 1 * 1000; // 默认的超时时间为1秒

    /**
     * 约定的topic常量字符串
     */
    private static final String TOKEN_EXPIRE = "$SYS/tokenExpireNotice";
    private static final String TOKEN_INVALID = "$SYS/tokenInvalidNotice";
    /**
     * Topic the token JSON is published to; a completed delivery on this topic is what starts the
     * subscription task.
     */
    private static final String UPLOAD_TOKEN = "$SYS/uploadToken";
    /**
     * Keys of the token JSON payload, built the same way by refreshToken and connectComplete.
     */
    private static final String TYPE = "type";
    private static final String TOKEN = "token";

    public AlivcImmediateMsgManager(String imToken, String imGroupId, String clientId) {
        if (null != imToken) {
            mImToken = imToken;
        }
        if (null != imGroupId) {
            mImGroupId = imGroupId;
        }

        mClientId = clientId;

        if (null == mImGroupId) {
            mImGroupId = clientId.split("@@@")[0];
        }

        AlivcIMLogUtil.d(TAG, "[construct], groupId:" + mImGroupId
                + ", clientId:" + clientId);
    }

    /**
     * Null or empty input keeps the current broker.
     */
    public static void setEnvironment(String env) {
        if (null != env && !"".equals(env)) {
            broker = env;
        }
    }

    /**
     * Until the garbage collector runs this, pool threads stay alive.
     */
    @Override
    protected void finalize() {
        if (null != mExecutorService) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    // 消息来到时的回调，主要是处理上面定义的token的几个topic
    private void handleMessageArrived(final String topic, final MqttMessage message) {
        if (topic.equals(TOKEN_INVALID)) { // 鉴权不合法
            // Maps an invalid token to a callback by progress: during upload confirmation or
            // subscribing it counts as a subscribe error, right after connecting as an illegal
            // token, and once RUNNING as an expired token.
            if (mMQTTConnectionStatus.equals(IMConnectStatus.UPLOAD_TOKEN_SUC)
                    || (mMQTTConnectionStatus.equals(IMConnectStatus.SUBSCRIBE_ING) && null != mImExternListener)) {
                mImExternListener.onSubscribeTopicError(-1, "MessageArrived - SubscribeTopicError - " + mMQTTConnectionStatus.getStatus());
            } else if (mMQTTConnectionStatus.equals(IMConnectStatus.CONNECTED) && null != mImExternListener) {
                mImExternListener.onNotifyIllegalToken(-1, "MessageArrived - IllegalToken - " + mMQTTConnectionStatus.getStatus());
            }

            if (mMQTTConnectionStatus.equals(IMConnectStatus.RUNNING) && null != mImExternListener) {
                mImExternListener.onNotifyTokenOutofDate();
            }
        } else if (topic.equals(TOKEN_EXPIRE)) {
            // TOken要过期了
            String payload = new String(message.getPayload());

            try {
                JSONObject msg = new JSONObject(payload);
                long expireTime = msg.getLong("expireTime"); // 结束日期

                // Only logged; a payload that is not JSON or lacks expireTime is caught and
                // ignored, so the listener below is still told.
                long remainTime = System.currentTimeMillis() - expireTime;
                AlivcIMLogUtil.d(TAG, "Token expire remain :" + remainTime);
            } catch (Exception e) {

            }

            // Sent to the executor so the listener does not run on the Paho callback thread.
            if (null != mExecutorService && null != mImExternListener) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        mImExternListener.onNotifyTokenOutofDate();
                    }
                });
            }
        } else { // 这里是其他的消息
            // Ordinary topics are passed to the listener unchanged, on a pool thread.
            if (null != mExecutorService && null != mImExternListener) {
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        mImExternListener.onNotifyMessageArrived(topic, message);
                    }
                });
            }
        }
    }

    /**
     * Token刷新了以后,调用这个方法
     *
     * @param imToken
     */
    public void refreshToken(final String imToken) {
        if (null == imToken || "".equals(imToken)) {
            throw new IllegalArgumentException("Illegal token " + imToken);
        }
        if (imToken.equals(mImToken)) {
            throw new IllegalArgumentException("new token equals to the old one");
        }

        // startListener 之后才能执行这个方法
        if (null == mMQTTClient) {
            throw new IllegalStateException("You should StartListener first");
        }

        AlivcIMLogUtil.d(TAG, "[refreshToken]");

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                String payload = null;

                try {
                    JSONObject object = new JSONObject();
                    object.put(TOKEN, imToken);
                    object.put(TYPE, "RW"); // 读写权限，可以发送消息
                    payload = object.toString();
                } catch (Exception e) {

                }
                MqttMessage message = new MqttMessage(payload.getBytes());
                // QoS 1 makes the broker acknowledge the upload, which is what fires
                // deliveryComplete for this topic.
                message.setQos(1);
                try {
                    mMQTTClient.publish(UPLOAD_TOKEN, message);
                } catch (MqttException e) {
                    if (null != mImExternListener) {
                        // Listener error text is the exception message followed by its stack
                        // trace, the same format used by the other error callbacks.
                        String errorInfo = e.getMessage() + Log.getStackTraceString(e);
                        mImExternListener.onNotifyCommonError(e.getReasonCode(), errorInfo);
                    }
                    AlivcIMLogUtil.e(TAG, "[refreshToken], publish exception :" + e.getMessage());
                }
            }
        });

        mImToken = imToken;
    }

    /**
     * 重新尝试启动MQTT的内部client,即将已有的数据清空，然后重新拉起连接，订阅话题
     *
     * @throws MqttException
     */
    public void reset() throws MqttException {
        if (null == mMQTTClient
                || mImFilterTopics.length <= 0) { // startListner setIMListeners 调用以后，
            throw new IllegalStateException("startListner and setIMListeners should be called first");
        }
        if (mMQTTClient.isConnected()) {
            try {
                mMQTTClient.reconnect();
            } catch (MqttException e) {
                AlivcIMLogUtil.e(TAG, "[reset], reconnect exception :" + e.getMessage());
                throw e;
            }
        } else {
            try {
                // Closed before being dropped so its resources are released; startListener then
                // builds a new client with the current broker, timeout and autoReconnect values.
                mMQTTClient.close();
                mMQTTClient = null;
                startListener();
            } catch (MqttException e) {
                AlivcIMLogUtil.e(TAG, "[reset], startListener exception :" + e.getMessage());
                throw e;
            } catch (IllegalArgumentException e) {
                // 忽略topic未设置的异常
            }
        }
    }

    /**
     * 发送消息
     *
     * @param topic    话题
     * @param priority 信息的优先级
     * @param message  消息
     * @return 消息的ID
     */
    public String sendMessage(final String topic, AlivcIMPriority priority, String message) {
        if (mMQTTConnectionStatus != IMConnectStatus.RUNNING) {
            throw new IllegalStateException("MQTT is not connected");
        }

        AlivcIMLogUtil.d(TAG, "[sendBroadCastingMessage]");

        final MqttMessage mqttMessage = new MqttMessage(message.getBytes());
        // Priority supplies the MQTT QoS level for this message.
        mqttMessage.setQos(priority.getPriority());

        msgIdBase += 1;

        final int currToken = msgIdBase;
        // Recorded before the publish is queued, so deliveryComplete can recognise the ID even if
        // delivery finishes quickly.
        msgTokenMap.add(currToken);

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AlivcIMLogUtil.d(TAG, "[sendBroadCastingMessage], publish topic:" + topic
                            + ", message: " + mqttMessage);
                    mMQTTClient.publish(topic, mqttMessage);
                } catch (MqttException e) {
                    if (null != mImExternListener) {
                        String errorInfo = e.getMessage() + Log.getStackTraceString(e);
                        mImExternListener.onNotifySendMessageFail(e.getReasonCode(), errorInfo);
                    }
                    AlivcIMLogUtil.d(TAG, "[sendBroadCastingMessage], publish exception:" +
                            e.getMessage());
                }
            }
        });

        return String.valueOf(currToken);
    }

    /**
     * 设置连接失败后，是否start后会自动去尝试重连，默认是会的
     */
    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * client.setTimeToWait(timeOutMs); 设置超时的时间
     * 在mMQTTClient.connect(options) 之前调用
     */
    public void setConnectTimeOut(int timeout) {
        timeOutMs = timeout;
    }

    // MQTT client运行过程中的回调接口
    public interface MqttListener {
        void onNotifyConnectSuc(); // 连接服务器成功

        void onNotifyConnectionLost(int code, String error); // mqtt server失去连接的通知

        void onNotifyUploadTokenSuc(); // 上传Token信息成功

        void onNotifySubscribeSuc(); // 订阅消息成功

        void onSubscribeTopicError(int code, String error); // 订阅消息失败

        void onNotifyMessageArrived(String topic, MqttMessage message); // 消息到达

        void onNotifySendMessageSuc(String messageId); // 消息推送成功

        void onNotifySendMessageFail(int code, String error); // 消息推送失败

        void onNotifyTokenOutofDate(); // token过期了

        void onNotifyIllegalToken(int code, String error); // 鉴权不合法

        void onNotifyCommonError(int code, String error); // 其他的错误

    }

    /**
     * A null or empty set keeps any earlier topics; the listener is replaced even with null, which
     * silences all callbacks.
     */
    public void setIMListeners(Set<String> filterTopics, MqttListener externListener) {
        if (null != filterTopics && filterTopics.size() > 0) {
            mImFilterTopics = filterTopics.toArray(new String[0]);
        }
        mImExternListener = externListener;

        AlivcIMLogUtil.d(TAG, "[setIMListeners], imFilterTopics :" + Arrays.toString(mImFilterTopics));
    }

    // topicFilter 必须在调用这个方法之前, 否则会有异常
    public void startListener() throws MqttException {
        if (mImFilterTopics.length <= 0) {
            throw new IllegalArgumentException("Should set Topic Filters");
        }

        AlivcIMLogUtil.d(TAG, "[startListener]");

        // Java zero-fills int arrays, so every topic is subscribed at QoS 0.
        final int[] qos = new int[mImFilterTopics.length];

        // Kept in memory only, so in-flight messages do not outlive the process.
        MemoryPersistence persistence = new MemoryPersistence();
        try {
            mMQTTClient = new MqttClient(broker,
                    mClientId,
                    persistence);

            // 网络请求超时
            mMQTTClient.setTimeToWait(timeOutMs);
            // 连接参数
            final MqttConnectOptions options = new MqttConnectOptions();
            options.setServerURIs(new String[]{broker});
            // With a clean session the server drops subscriptions on disconnect; each
            // connectComplete restarts the upload-then-subscribe chain, which renews them.
            options.setCleanSession(true); //  true会在断开连接后清除会话状态
            // Keep-alive interval in seconds.
            options.setKeepAliveInterval(90);
            // With automatic reconnect, connectComplete fires again after each reconnect and
            // uploads the token again.
            options.setAutomaticReconnect(autoReconnect);

            // 判断消息是否到达，以及客户机掉线等事件的回调
            mMQTTClient.setCallback(new MqttCallbackExtended() {

                @Override
                public void connectionLost(Throwable cause) { // 网络中断或者服务端结束之类的可能会触发
                    if (null != mImExternListener) {
                        String errorInfo = cause.getMessage() + Log.getStackTraceString(cause);
                        mImExternListener.onNotifyConnectionLost(-1, errorInfo);
                    }
                    AlivcIMLogUtil.e(TAG, "[connectionLost], exception :" + cause.getMessage());
                    mMQTTConnectionStatus = IMConnectStatus.CONNECTION_LOST;
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    // Delivery tokens are classified by their first topic and ID: token-upload
                    // failure, token-upload success, or a message sent by sendMessage.
                    AlivcIMLogUtil.d(TAG, "[deliveryComplete], topic : " + Arrays.toString(token.getTopics()));

                    // 消息推送成功或者失败的回调
                    if (null != token.getTopics() && token.getTopics().length > 0) {
                        // An upload that did not complete is reported as an illegal token.
                        if (!token.isComplete() // 没有完成
                                && token.getTopics()[0].equals(UPLOAD_TOKEN) // 上传Token失败了
                                && null != mImExternListener) {
                            mImExternListener.onNotifyIllegalToken(-1, "deliveryComplete - illegalToken");
                        } else if (token.isComplete() // 完成
                                && token.getTopics()[0].equals(UPLOAD_TOKEN) // 上传token成功了
                                && null != mImExternListener) { // 此时的消息合法
                            // 只有replay状态小于UPLOAD_TOKEN_SUC 的时候，才需要重新设置为 UPLOAD_TOKEN_SUC
                            if (mMQTTConnectionStatus.getStatus() < IMConnectStatus.UPLOAD_TOKEN_SUC.getStatus()) {
                                mMQTTConnectionStatus = IMConnectStatus.UPLOAD_TOKEN_SUC;
                            }

                            if (null != mImExternListener) {
                                mImExternListener.onNotifyUploadTokenSuc();
                            }

                            // The subscribe is attempted at most three times.
                            final int retryNum = 3;
                            // 上传成功后，那么我们就进行消息的订阅，这里已经是在另外的线程中了
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    int tryTime = retryNum;
                                    // The post-decrement makes tryTime 2, 1 and 0 inside the three
                                    // passes; after the third failure tryTime is 0, so the error
                                    // is reported and the task returns without reaching RUNNING.
                                    while (tryTime-- > 0) {
                                        try {
                                            msgIdBase += 1;

                                            AlivcIMLogUtil.d(TAG, "[startListener], subscribe: " + Arrays.toString(mImFilterTopics));

                                            // Skipped when already RUNNING, so a token refresh
                                            // neither re-subscribes nor repeats
                                            // onNotifySubscribeSuc.
                                            if (!mMQTTConnectionStatus.equals(IMConnectStatus.RUNNING)) {
                                                // 这里仅做一次，结果的传递由外层决定；
                                                // 防止多次调用 startListener该消息被重复调用
                                                mMQTTClient.subscribe(mImFilterTopics, qos);
                                                if (null != mImExternListener) {
                                                    mImExternListener.onNotifySubscribeSuc();
                                                }
                                            }

                                            // Success breaks out of the loop, after which the
                                            // status becomes RUNNING and sendMessage is accepted.
                                            mMQTTConnectionStatus = IMConnectStatus.SUBSCRIBE_ING;
                                            break;
                                        } catch (MqttException e) {

                                            // Earlier failures are retried immediately with no
                                            // delay; only the last one reaches the listener.
                                            if (tryTime <= 0) {
                                                if (null != mImExternListener) {
                                                    String errorInfo = e.getMessage() + Log.getStackTraceString(e);
                                                    mImExternListener.onSubscribeTopicError(e.getReasonCode(), errorInfo);
                                                }
                                                AlivcIMLogUtil.d(TAG, "[startListener], subscribe exception: " +
                                                        e.getMessage());
                                                return;
                                            }
                                        }
                                    }

                                    // 订阅成功后进入running状态
                                    mMQTTConnectionStatus = IMConnectStatus.RUNNING;
                                }
                            });
                        } else if (msgTokenMap.contains(token.getMessageId())) { // 消息发送成功或失败了
                            if (null != mImExternListener) {
                                if (!token.isComplete()) { // 消息发送不成功
                                    // Stays -1 with the fallback text below when the delivery
                                    // token carries no exception.
                                    int errorCode = -1;
                                    String errorInfo = null;

                                    if (null != token.getException()) {
                                        MqttException exception = token.getException();
                                        errorCode = exception.getReasonCode();
                                        errorInfo = exception.getMessage() + Log.getStackTraceString(exception);
                                    }

                                    if (TextUtils.isEmpty(errorInfo)) {
                                        errorInfo = "deliveryComplete - SendMessageFail";
                                    }
                                    mImExternListener.onNotifySendMessageFail(errorCode, errorInfo);
                                } else {
                                    mImExternListener.onNotifySendMessageSuc(String.valueOf(token.getMessageId()));
                                }
                            }
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Dispatch happens before the log line, so listener work is not delayed by
                    // logging.
                    handleMessageArrived(topic, message);

                    AlivcIMLogUtil.d(TAG, "[messageArrived], topic :" + topic + ", message:" + new String(message.getPayload()));
                }

                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Runs for the first connect and for each automatic reconnect. The token
                    // upload here is published on the Paho callback thread, not the pool.
                    mMQTTConnectionStatus = IMConnectStatus.CONNECTED;
                    AlivcIMLogUtil.d(TAG, "[startListener], connectComplete");

                    if (null != mImExternListener) {
                        mImExternListener.onNotifyConnectSuc();
                    }

                    String payload = null;

                    try {
                        JSONObject object = new JSONObject();
                        object.put(TOKEN, mImToken);
                        object.put(TYPE, "RW"); // 读写权限，可以发送消息
                        payload = object.toString();
                    } catch (Exception e) {

                    }
                    MqttMessage message = new MqttMessage(payload.getBytes());
                    message.setQos(1);

                    try {
                        msgIdBase += 1;
                        AlivcIMLogUtil.d(TAG, "[startListener], upload Token");
                        mMQTTClient.publish(UPLOAD_TOKEN, message);
                    } catch (MqttException e) {
                        if (null != mImExternListener) {
                            String errorInfo = e.getMessage() + Log.getStackTraceString(e);
                            mImExternListener.onNotifyCommonError(e.getReasonCode(), errorInfo);
                        }
                        AlivcIMLogUtil.e(TAG, "[startListener], upload Token exception :" + e.getMessage());
                    }
                }
            });

            AlivcIMLogUtil.d(TAG, "[startListener], do connect");
            // Blocks the caller until connected or until the client's wait time runs out; a
            // failure is rethrown unchanged.
            mMQTTClient.connect(options);
            mMQTTConnectionStatus = IMConnectStatus.CONNECTING;

        } catch (MqttException e) {
            throw e;
        }
    }

    /**
     * 停止MQTT内部的client,
     * 之后需要再次重新startListener
     */
    public void stopListener() {
        AlivcIMLogUtil.d(TAG, "[stopListener]");

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (null != mMQTTClient) {
                    try {
                        // Failures are ignored, and the status becomes IDLE whatever happens.
                        mMQTTClient.disconnect();
                        mMQTTClient.close();
                    } catch (MqttException e) {

                    }
                }
                mMQTTConnectionStatus = IMConnectStatus.IDLE;
            }
        });
    }

    /**
     * 强制断开MQTT客户端连接实例
     */
    public int syncDisconnectForcibly() {
        if (null != mMQTTClient) {
            try {
                mMQTTClient.disconnectForcibly();
            } catch (MqttException e) {
                AlivcLog.d(AlivcImmediateMsgManager.TAG, "syncDisconnectForcibly failed: " +
                        e.getReasonCode() + " - " + Log.getStackTraceString(e));
                return e.getReasonCode();
            }
            return 0;
        }
        return -1;
    }

    /**
     * MQTT client 状态
     */
    enum IMConnectStatus {
        IDLE(0), CONNECTION_LOST(1), CONNECTING(2),
        CONNECTED(3), UPLOAD_TOKEN_SUC(4), SUBSCRIBE_ING(5), RUNNING(6);

        private int status;

        IMConnectStatus(int status) {
            this.status = status;
        }

        int getStatus() {
            return status;
        }
    }
}
