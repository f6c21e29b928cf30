/*
 * Connects the app to the RongCloud IM kit through one shared instance, created by init, that
 * registers itself as the kit's conversation, message, connection, user, group and location
 * listener and provider. Incoming contact and group notifications are turned into local broadcasts
 * (UPDATE_FRIEND, UPDATE_RED_DOT, UPDATE_GROUP_MEMBER, UPDATE_GROUP_NAME, GROUP_DISMISS) so other
 * screens can refresh. Clicks on conversations, portraits and links open app screens, some only
 * after a Retrofit request decides which one. Logging out, through the "EXIT" broadcast or by
 * being kicked by another client, always goes through quit, which clears stored login state and
 * restarts on the offline screen.
 */
package cn.rongcloud.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import cn.rongcloud.im.server.broadcast.BroadcastManager;
import cn.rongcloud.im.server.network.http.HttpException;
import cn.rongcloud.im.server.response.ContactNotificationMessageData;
import cn.rongcloud.im.server.utils.NLog;
import cn.rongcloud.im.server.utils.json.JsonMananger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.ChatroomKit;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.BusiCommitAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.LivePlayAty;
import com.alrovan.swplus.learn.LivefinishATY;
import com.alrovan.swplus.learn.LookLiveDetail;
import com.alrovan.swplus.learn.OffLineActivity;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.message.MyExtensionModule;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.shangbang.TuijianFriend;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 融云相关监听集合类
 */
public class SealAppContext implements RongIM.ConversationListBehaviorListener, RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
        RongIM.GroupUserInfoProvider, RongIM.LocationProvider, RongIMClient.ConnectionStatusListener, RongIM.ConversationClickListener, RongIM.IGroupMembersProvider {

    private static final String TAG = "SealAppContext";

    /**
     * 更新好友列表
     */
    public static final String UPDATE_FRIEND = "update_friend";
    /**
     * 更新群成员
     */
    public static final String UPDATE_GROUP_MEMBER = "update_group_member";
    /**
     * 群解散
     */
    public static final String GROUP_DISMISS = "group_dismiss";
    /**
     * 更新群名称
     */
    public static final String UPDATE_GROUP_NAME = "update_group_name";
    /**
     * 更新好友请求状态
     */
    public static final String UPDATE_RED_DOT = "update_red_dot";
    /**
     * Written and read only through setLastLocationCallback and getLastLocationCallback; nothing
     * else in this class touches it.
     */
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback;

    /**
     * 上下文.
     */
    private Context mContext;

    /**
     * Set once by init and shared by every caller of getInstance; it stays null until init has
     * run.
     */
    private static SealAppContext mRongCloudInstance;
    /**
     * Static, but created only in the constructor, so pushActivity and popActivity need init to
     * have run first or they fail on a null list.
     */
    private static ArrayList<Activity> mActivities;
    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;

    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    public SealAppContext(Context context) {
        mContext = context;
        // Hands this object to the kit before the constructor finishes, so the kit's RongIM
        // singleton must already be set up when init is called.
        initListener();
        mActivities = new ArrayList<>();
    }


    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    public static void init(Context context) {

        // Checks twice, outside and inside the class lock, so concurrent first calls still build
        // only one instance. Later calls, even with a different context, change nothing and keep
        // the first context.
        if (mRongCloudInstance == null) {

            synchronized (SealAppContext.class) {

                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new SealAppContext(context);
                }
            }
        }

    }

    /**
     * 获取RongCloud 实例。
     */
    public static SealAppContext getInstance() {
        // Returns null until init has been called.
        return mRongCloudInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * init 监听器。
     */
    private void initListener() {
        RongIM.setConversationClickListener(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setConnectionStatusListener(this);
        RongIM.setUserInfoProvider(this, true);// 设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true);// 设置群组信息提供者。
        RongIM.setLocationProvider(this); //设置地理位置提供者,不用位置的同学可以注掉此行代码
        setInputProvider();
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        RongIM.getInstance().setGroupMembersProvider(this);

        // An "EXIT" broadcast logs out as a voluntary quit, so quit(false) also stores the "exit"
        // flag that a kick does not.
        BroadcastManager.getInstance(mContext).addAction("EXIT", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                quit(false);
            }
        });
    }

    /**
     * 设置消息接收监听器,并用自定义扩展模块替换默认扩展模块
     */

    private void setInputProvider() {

        RongIM.setOnReceiveMessageListener(this);// 设置消息接收监听器。
        // Looks for the first DefaultExtensionModule and swaps it for a MyExtensionModule. If the
        // list is null or holds no default module, the custom module is not registered at all.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
                //优先加载自定义的 IExtensionModule
            }
        }
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        L.e("123123123123");
        return false;
    }

    /**
     * 点击会话列表中的会话。
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        // Only contact notifications are handled here; any other message returns false so the kit
        // opens the conversation as usual.
        MessageContent content = uiConversation.getMessageContent();
        if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
            // An accepted request with an extra opens a private chat with the sender, titled with
            // the source nickname read from the extra JSON. If that parse fails, the title is
            // null. With no extra, nothing opens, yet the click is still consumed. Every other
            // operation opens the TuijianFriend screen instead.
            if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                ContactNotificationMessageData bean = null;
                if (contactNotificationMessage.getExtra() != null) {
                    try {
                        bean = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), ContactNotificationMessageData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RongIM.getInstance().startPrivateChat(context, uiConversation.getConversationSenderId(), bean != null ? bean.getSourceUserNickname() : null);
                }
            } else {
                context.startActivity(new Intent(context, TuijianFriend.class));
            }
            return true;
        }
        return false;
    }

    /**
     * 当收到消息的时候，刷新(发通知)好友列表界面的 “新朋友” 的红点。
     */
    @Override
    public boolean onReceived(Message message, int i) {
        // A null message is ignored and reported as unhandled.
        if (message == null) {
            return false;
        }
        // Chatroom messages are handed to ChatroomKit handlers only once its handler list exists.
        // Processing then continues, so a chatroom message carrying a notification is still
        // handled below.
        if (message.getConversationType() != null && message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
            L.e("测试测试测试");
            L.e("111", message.getContent() + "--" + message.getExtra());
            if (ChatroomKit.eventHandlerList != null) {
                ChatroomKit.handleEvent(ChatroomKit.MESSAGE_ARRIVED, message);
            }
        }

        L.e("222", message.getContent() + "--" + message.getExtra());
        MessageContent content = message.getContent();
        if (content instanceof ContactNotificationMessage) {
            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
            // A new friend request only refreshes the red dot. An accepted request refreshes both
            // the friend list and the red dot.
            if (contactNotificationMessage.getOperation().equals("Request")) {
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_RED_DOT);
            } else if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
                ContactNotificationMessageData bean = null;
                // The parse works as a gate. If the extra can't be read as
                // ContactNotificationMessageData, the method returns false and neither broadcast
                // is sent.
                try {
                    bean = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), ContactNotificationMessageData.class);
                } catch (HttpException e) {
                    e.printStackTrace();
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_FRIEND);
                BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_RED_DOT);
            }
        } else if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) content;
            NLog.e("onReceived:" + groupNotificationMessage.getMessage());
            String targetId = message.getTargetId();
            try {
                // The private jsonToBean below catches its own errors and always returns an
                // object, so data is non-null here even when the payload is bad; its fields may
                // then be empty.
                GroupNotificationMessageData data = null;
                String currentUserId = RongIM.getInstance().getCurrentUserId();

                try {
                    data = jsonToBean(groupNotificationMessage.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "Create" is accepted, but nothing is done for it.
                if (groupNotificationMessage.getOperation().equals("Create")) {  // 创建群聊

                } else if (groupNotificationMessage.getOperation().equals("Dismiss")) { //解散群聊

                    handleGroupDismiss(targetId);

                } else if (groupNotificationMessage.getOperation().equals("Kicked")) { //踢出群聊

                    // For a kick, the group conversation is removed only if the current user is
                    // among the kicked ids. UPDATE_GROUP_MEMBER is sent with the group id for
                    // every kick either way.
                    if (data != null) {
                        List<String> ids = data.getTargetUserIds(); // 被踢出人员
                        if (ids != null) {
                            for (String id : ids) {
                                if (currentUserId.equals(id)) {
                                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            Log.e(TAG, "Conversation remove successfully.");
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {

                                        }
                                    });
                                }
                            }
                        }

                        List<String> operaIds = data.getTargetUserIds();
                        BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_MEMBER, targetId);
                    }

                } else if (groupNotificationMessage.getOperation().equals("Add")) { // 添加群成员

                    // Sends the group id as the payload, like the other member broadcasts, so
                    // receivers can tell which group changed.
                    BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_MEMBER, targetId);

                } else if (groupNotificationMessage.getOperation().equals("Quit")) { // 群成员自己退出

                    if (data != null) {

                        List<String> operaIds = data.getTargetUserIds();
                        if (operaIds.contains(currentUserId)) {
                        }

                        BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_MEMBER, targetId);
                    }

                } else if (groupNotificationMessage.getOperation().equals("Rename")) { // 群聊改名

                    // Receivers of UPDATE_GROUP_NAME get a three-item list in this fixed order:
                    // group id, new group name, operator nickname. For example, [g1, Team, Ann].
                    if (data != null) {
                        String targetGroupName = data.getTargetGroupName();

                        List<String> params = new ArrayList<>();
                        params.add(targetId);
                        params.add(data.getTargetGroupName());
                        params.add(data.getOperatorNickname());

                        BroadcastManager.getInstance(mContext).sendBroadcast(UPDATE_GROUP_NAME, params);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the dismissed group's local data in an async chain: get the conversation, then clear
     * its messages, then remove it. Each step runs only if the previous one succeeds. Both
     * broadcasts are sent right away, before that chain finishes, so receivers may still find the
     * conversation present.
     */
    private void handleGroupDismiss(final String groupID) {

        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupID, null);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

        //发广播通知群主页面有群被解散
        BroadcastManager.getInstance(mContext).sendBroadcast("GROUP_LIST_UPDATE");

        BroadcastManager.getInstance(mContext).sendBroadcast(GROUP_DISMISS, groupID);
    }


    @Override
    public Group getGroupInfo(String s) {
        return null;
    }


    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    /**
     * 点击头像
     */

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // Only ordinary conversations open an app profile. Customer-service and public-service
        // conversations return false and keep the kit's default handling.
        if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE
                && conversationType != Conversation.ConversationType.PUBLIC_SERVICE
                && conversationType != Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            // Expects user ids shaped like "U123": the text after the first "U", up to any next
            // "U", is passed on, so "U123" opens the profile for "123". An id with nothing after
            // its first "U" has no second segment and is left to the default handling.
            String[] idParts = userInfo.getUserId().split("U");
            if (idParts.length < 2) {
                return false;
            }
            // The extracted id travels as the "id" extra. The "U" prefix itself is not passed on.
            context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", idParts[1]));
            L.e("12312312");
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String url, final Message message) {
        L.e("111" + url);
        if (StringUtils.isNotEmpty(url)) {
            if (isPortalHost(url)) {
                if (url.contains("usercheck")) {
                    MessageContent messageContent = message.getContent();
                    if (messageContent instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) messageContent;
                        String strExtra = textMessage.getExtra();
                        L.e("extra" + strExtra);
                        if (StringUtils.isNotEmpty(strExtra)) {
                            // The extra must be a JSON object. When it has a non-empty nickname,
                            // nickname and rongUserId are passed too; otherwise only chanceId (as
                            // "id") and orderId are passed.
                            JSONObject jsonObject = JSON.parseObject(strExtra);
                            Intent intentBuss = new Intent(context, BusiCommitAty.class);
                            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                                intentBuss.putExtra("id", jsonObject.getString("chanceId"));
                                intentBuss.putExtra("orderId", jsonObject.getString("orderId"));
                                intentBuss.putExtra("nickname", jsonObject.getString("nickname"));
                                intentBuss.putExtra("rongUserId", jsonObject.getString("rongUserId"));
                                context.startActivity(intentBuss);
                            } else {
                                intentBuss.putExtra("id", jsonObject.getString("chanceId"));
                                intentBuss.putExtra("orderId", jsonObject.getString("orderId"));
                                context.startActivity(intentBuss);
                            }
                        }
                    }
                } else if (url.contains("livecheck")) {
                    MessageContent messageContent = message.getContent();
                    if (messageContent instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) messageContent;
                        String strExtra = textMessage.getExtra();
                        L.e("extra" + strExtra);
                        if (StringUtils.isNotEmpty(strExtra)) {
                            // The extra is read as a flat string map. The loading dialog casts the
                            // context to Activity, so this path needs an Activity context.
                            // findIsOnLine closes the dialog once its request ends.
                            Map<String, String> map = JSON.parseObject(strExtra, new TypeReference<Map<String, String>>() {
                            });
                            LoadingDialog.getInstance((Activity) context).showLoadDialog("");
                            findIsOnLine(context, map);
                        }
                    }
                } else {

                    // Appends the stored user id as "hdcd" with the separator the url needs. For
                    // example, "page?a=1" becomes "page?a=1&hdcd=42", and "page" becomes
                    // "page?hdcd=42".
                    if (url.contains("?")) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    } else {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    }
                }
            } else {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url).putExtra("flag", "1"));
            }
        }
        return true;
    }

    /**
     * Matches by host only, ignoring letter case through a ROOT-locale lowercase. A url with no
     * parsable host returns false. Either listed host matches exactly or with any subdomain.
     * Because the suffix test includes the leading dot, a host that only shares the trailing
     * letters does not match.
     */
    private static boolean isPortalHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("portal.example") || host.endsWith(".portal.example")
                || host.equals("portal-test.example") || host.endsWith(".portal-test.example");
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
        this.mLastLocationCallback = lastLocationCallback;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {

    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        NLog.d("SealAppContext", "ConnectionStatus onChanged = " + connectionStatus.getMessage());
        // Only a kick by another client logs out. quit(true) then skips the "exit" flag and tells
        // the offline screen why.
        if (connectionStatus.equals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            quit(true);
        }
    }

    @Override
    public UserInfo getUserInfo(String id) {
        return null;
    }

    public void pushActivity(Activity activity) {
        // Adds without checking for duplicates, so an activity pushed twice is listed twice.
        mActivities.add(activity);
    }

    public void popActivity(Activity activity) {
        // Finishes and removes the activity only if it is listed. ArrayList.remove drops just the
        // first occurrence, so a duplicate entry stays.
        if (mActivities.contains(activity)) {
            activity.finish();
            mActivities.remove(activity);
        }
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return null;
    }

    public RongIMClient.ConnectCallback getConnectCallback() {
        // Builds a new callback on each call. On a successful connect, it stores the returned user
        // id under "loginid" in the "config" preferences, the same key quit clears.
        RongIMClient.ConnectCallback connectCallback = new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String s) {
                NLog.d("SealAppContext", "ConnectCallback connect onSuccess");

                // commit writes synchronously, so the id is saved before the callback returns.
                mContext.getSharedPreferences("config", Activity.MODE_PRIVATE).edit().putString("loginid", s).commit();
            }


            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {

            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        };


        return connectCallback;
    }

    /**
     * Copies each known key from the group notification JSON only when it is present, so missing
     * keys leave fields unset. For example, {"targetUserIds":["a","b"]} fills the target id list
     * with a and b and nothing else. A parse failure is caught and printed. Fields already copied
     * keep their values, and the object is still returned, never null.
     */
    private GroupNotificationMessageData jsonToBean(String json) {
        GroupNotificationMessageData groupInfoMessage = new GroupNotificationMessageData();

        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            if (object.has("operatorNickname"))
                groupInfoMessage.setOperatorNickname(object.getString("operatorNickname"));
            if (object.has("targetGroupName"))
                groupInfoMessage.setTargetGroupName(object.getString("targetGroupName"));

            if (object.has("timestamp")) groupInfoMessage.setTimestamp(object.getLong("timestamp"));

            if (object.has("targetUserIds")) {
                // Items are appended to the list the getter returns; they do not replace it.
                JSONArray textArray = object.getJSONArray("targetUserIds");
                for (int i = 0; i < textArray.length(); i++) {
                    groupInfoMessage.getTargetUserIds().add(textArray.getString(i));
                }
            }

            if (object.has("targetUserDisplayNames")) {
                JSONArray targetUserDisplayNames = object.getJSONArray("targetUserDisplayNames");
                for (int j = 0; j < targetUserDisplayNames.length(); j++) {
                    groupInfoMessage.getTargetUserDisplayNames().add(targetUserDisplayNames.getString(j));
                }
            }

            if (object.has("oldCreatorId"))
                groupInfoMessage.setOldCreatorId(object.getString("oldCreatorId"));
            if (object.has("oldCreatorName"))
                groupInfoMessage.setOldCreatorName(object.getString("oldCreatorName"));

            if (object.has("newCreatorId"))
                groupInfoMessage.setNewCreatorId(object.getString("newCreatorId"));
            if (object.has("newCreatorName"))
                groupInfoMessage.setNewCreatorName(object.getString("newCreatorName"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupInfoMessage;
    }


    private void quit(boolean isKicked) {
        Log.d("SealAppContext", "quit isKicked " + isKicked);
        // Every quit clears the token, the login id and the user-info fetch state. Only a
        // voluntary quit also sets "exit" to true. commit writes these values synchronously,
        // before the logout and before the new screen starts.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config", Activity.MODE_PRIVATE).edit();
        if (!isKicked)
            editor.putBoolean("exit", true);
        editor.putString("loginToken", "");
        editor.putString("loginid", "");
        editor.putInt("getAllUserInfoState", 0);

        editor.commit();
        RongIM.getInstance().logout();
        Intent intent = new Intent(mContext, OffLineActivity.class);
        // NEW_TASK is required to start an activity from a context that may not be an Activity.
        // CLEAR_TASK finishes the existing back stack, so the offline screen is the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isKicked)
            intent.putExtra("kickedByOtherClient", true);
        mContext.startActivity(intent);
    }


    /**
     * Asks the server for a user's brief details by id, with the stored access token. On code 200,
     * it builds a UserInfo from the "data" object, named by nickname or, if that is empty, by
     * cnname. It attaches a portrait URI only when headImgUrl is non-empty, then puts the result
     * into the kit's user-info cache. A null body, another code or a network failure leaves the
     * cache unchanged.
     */
    private void findUserById(String sourceUserId, final int conversationType) {
        final Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", sourceUserId);
        // 不记录 access_token
        L.e("Map", "id=" + sourceUserId);
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByIdBrief(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (jsonObject.getInteger("code") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        UserInfo userInfo = new UserInfo(jsonObject.getString("rongUserId"),
                                StringUtils.isNotEmpty(jsonObject.getString("nickname")) ?
                                        jsonObject.getString("nickname") : jsonObject.getString("cnname")
                                , StringUtils.isNotEmpty(jsonObject.getString("headImgUrl")) ? Uri.parse(jsonObject.getString("headImgUrl"))
                                : null
                        );
                        RongUserInfoManager.getInstance().setUserInfo(userInfo);
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server whether the chatroom named by rongChatroomId is live for the current user,
     * then opens the matching screen with values from map1. Both outcomes close the loading dialog
     * that onMessageLinkClick opened. A null body, a non-200 code or a read failure shows a toast
     * instead of opening a screen.
     */
    public void findIsOnLine(final Context context, Map<String, String> map1) {
        final Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", map1.get("rongChatroomId"));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 不记录 access_token
        L.e("id=" + map.get("id") + ", userId=" + map.get("userId"));
        final Map<String, String> mapFinal = map1;
        HttpUtil.getInstance().createReq(RetrofitService.class).findIsOnLine(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                    return;
                }
                String errorString = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    Intent intent = null;
                    // fastjson's getIntValue returns 0 for a missing code, so such a reply takes
                    // the error branch. A missing message leaves errorString empty, and then no
                    // toast is shown.
                    if (jsonObject.getIntValue("code") != 200) {
                        errorString = jsonObject.getString("message");
                    } else {
                        // "0" means the live isn't running. With a liveVideoTime it shows the
                        // finished screen; without one it shows the detail page. Any other value,
                        // including a missing "online" field, opens the player.
                        if ("0".equals(jsonObject.getString("online"))) {
                            if (StringUtils.isNotEmpty(jsonObject.getString("liveVideoTime"))) {
                                intent = new Intent(context, LivefinishATY.class);
                                // The finished screen takes its name from the "publishNickName"
                                // key, while the player below reads "publishCnname".
                                intent.putExtra("headImgUrl", mapFinal.get("headImgUrl"));
                                intent.putExtra("publishCnname", mapFinal.get("publishNickName"));
                                intent.putExtra("time", jsonObject.getString("liveVideoTime"));
                                context.startActivity(intent);

                            } else {
                                intent = new Intent(context, LookLiveDetail.class).putExtra("id", mapFinal.get("id"));
                                context.startActivity(intent);
                            }

                        } else {
                            intent = new Intent(context, LivePlayAty.class);
                            intent.putExtra("url", mapFinal.get("pullUrl"));
                            intent.putExtra("userId", mapFinal.get("publishUserId"));
                            intent.putExtra("headImgUrl", mapFinal.get("headImgUrl"));
                            intent.putExtra("publishCnname", mapFinal.get("publishCnname"));
                            intent.putExtra("rongChatroomId", mapFinal.get("rongChatroomId"));
                            // The viewer count comes from the server reply, not from map1, and
                            // defaults to 0 when absent.
                            intent.putExtra("count", jsonObject.getIntValue("count"));
                            intent.putExtra("id", mapFinal.get("id"));
                            context.startActivity(intent);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    errorString = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorString)) {
                    UIHelper.showToast(context, errorString);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    private void startRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {
    }

    private void joinRealTimeLocation(Context context, Conversation.ConversationType conversationType, String targetId) {
    }


    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
    }
}
