// Stand-in for RongCloud IMLib's RongIMClient (SDK not served by any registry here; the real one talks to RongCloud's
// servers through native code). Here the connection is local: connect succeeds for any non-empty token and takes the
// token as the connected user's id; messages sent or inserted are kept in memory for the run; chat rooms hold the
// users that joined them in this run. Every callback is delivered on the main thread, as the SDK does.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_CHATROOM_NOT_JOINED
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            UNCONNECTED("Unconnected."), CONNECTED("Connect Success."),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Login on the other device, and be kicked offline.");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener onReceiveMessageListener;

    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, Set<String>> chatRooms = new HashMap<>();
    private final List<Runnable> messageObservers = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        client.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                client.currentUserId = token;
                if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /**
     * pushContent and pushData are ignored here; the SDK uses them for the push notification that
     * a receiver who is offline gets.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                    return;
                }
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                store(message);
                if (callback != null) {
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setReceivedStatus(receivedStatus);
        message.setSentTime(System.currentTimeMillis());
        post(new Runnable() {
            @Override
            public void run() {
                store(message);
                if (callback != null) callback.onSuccess(message);
            }
        });
    }

    public void getConversation(final Conversation.ConversationType type, final String targetId, final ResultCallback<Conversation> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Message> list = messages.get(key(type, targetId));
                if (callback != null) {
                    callback.onSuccess(list == null ? null : new Conversation(type, targetId, list.isEmpty() ? null : list.get(list.size() - 1)));
                }
            }
        });
    }

    public void clearMessages(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Message> list = messages.get(key(type, targetId));
                if (list != null) list.clear();
                changed();
                if (callback != null) callback.onSuccess(true);
            }
        });
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean removed = messages.remove(key(type, targetId)) != null;
                changed();
                if (callback != null) callback.onSuccess(removed);
            }
        });
    }

    /** The conversations that hold messages, the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (List<Message> conversationMessages : messages.values()) {
            if (conversationMessages.isEmpty()) continue;
            Message latest = conversationMessages.get(conversationMessages.size() - 1);
            list.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest));
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime());
            }
        });
        return list;
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** Runs the observer on the main thread whenever the stored messages change. */
    public void addMessageObserver(Runnable observer) {
        messageObservers.add(observer);
    }

    public void removeMessageObserver(Runnable observer) {
        messageObservers.remove(observer);
    }

    /**
     * defMessageCount is ignored here; the SDK fetches that many of the room's latest messages on
     * joining.
     */
    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    return;
                }
                Set<String> members = chatRooms.get(roomId);
                if (members == null) chatRooms.put(roomId, members = new LinkedHashSet<>());
                members.add(currentUserId);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Set<String> members = chatRooms.get(roomId);
                if (members != null) members.remove(currentUserId);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void getChatRoomInfo(final String roomId, final int memberCount, final ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                Set<String> members = chatRooms.get(roomId);
                if (members == null || !members.contains(currentUserId)) {
                    callback.onError(ErrorCode.RC_CHATROOM_NOT_JOINED);
                    return;
                }
                List<ChatRoomMemberInfo> infos = new ArrayList<>();
                for (String userId : members) infos.add(new ChatRoomMemberInfo(userId));
                if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) Collections.reverse(infos);
                // memberCount is not capped here, unlike the SDK, which returns at most 20
                // members.
                callback.onSuccess(new ChatRoomInfo(members.size(), infos.subList(0, Math.min(memberCount, infos.size()))));
            }
        });
    }

    private void store(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) messages.put(key, list = new ArrayList<>());
        list.add(message);
        changed();
    }

    private void changed() {
        for (Runnable observer : new ArrayList<>(messageObservers)) observer.run();
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) connectionStatusListener.onChanged(newStatus);
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }
}
