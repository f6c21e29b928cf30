/*
 * All state is static. The current room id, set by joinChatRoom or setCurrentRoomId, is used by
 * quitChatRoom and sendMessage. Each registered Handler receives every event as an android Message
 * whose obj is the Rong Message. messageViews maps a content class to the view class that draws
 * it, and getRegisterMessageView reads it.
 */
package com.alrovan.swplus;

import android.os.Handler;

import com.alrovan.swplus.message.ChatroomLike;
import com.alrovan.swplus.message.ChatroomWelcome;
import com.alrovan.swplus.message.LikeMsgView;
import com.alrovan.swplus.message.TextMsgView;
import com.alrovan.swplus.message.WelcomeMsgView;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room's chat room: joins and quits the current room through RongIMClient, sends messages
 * to it, and hands every message of the room to the registered handlers (what 0: received, what 1:
 * sent by this user), which the live screens add to their chat list, danmu and gift views.
 */
public class ChatroomKit {
    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SENT = 1;

    /**
     * addEventHandler keeps each Handler at most once; a handler keeps receiving events until
     * removeEventHandler is called with it.
     */
    public static ArrayList<Handler> eventHandlerList = new ArrayList<>();
    private static final Map<Class, Class> messageViews = new HashMap<>();
    private static String currentRoomId;

    static {
        messageViews.put(TextMessage.class, TextMsgView.class);
        messageViews.put(ChatroomLike.class, LikeMsgView.class);
        messageViews.put(ChatroomWelcome.class, WelcomeMsgView.class);
    }

    public static void addEventHandler(Handler handler) {
        if (!eventHandlerList.contains(handler)) {
            eventHandlerList.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlerList.remove(handler);
    }

    public static void handleEvent(int what, Message message) {
        // Iterates over a copy, so adding or removing handlers while events are posted does not
        // disturb the loop; each handler gets its own android Message on its own looper.
        for (Handler handler : new ArrayList<>(eventHandlerList)) {
            handler.sendMessage(handler.obtainMessage(what, message));
        }
    }

    public static void setCurrentRoomId(String roomId) {
        currentRoomId = roomId;
    }

    /** The user's name and portrait go into the user cache, so the chat list can name his messages. */
    public static void setCurrentUser(UserInfo user) {
        RongUserInfoManager.getInstance().setUserInfo(user);
    }

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        // Stored before Rong answers, so later sends and quitChatRoom use this room whatever the
        // result of the join.
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        // The room id is not cleared here, so a later sendMessage still addresses this room.
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    public static void sendMessage(MessageContent content) {
        // Always addressed to the current room as a CHATROOM conversation.
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Only a successful send reaches the handlers, as MESSAGE_SENT; a failed send
                // produces no event.
                handleEvent(MESSAGE_SENT, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static Class getRegisterMessageView(Class messageClass) {
        // Null for any content class other than the three registered in the static block.
        return messageViews.get(messageClass);
    }
}
