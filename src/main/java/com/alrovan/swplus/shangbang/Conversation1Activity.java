/*
 * Hosts a RongIM conversation screen whose header and extras depend on the conversation type read
 * from the launch intent's data URI. initDate makes sure the IM client is connected, registers
 * this activity as the user-info provider, embeds a ConversationFragmentEx for the target, then
 * sets up the title bar for that type. Group chats fetch their members over HTTP to feed
 * getUserInfo and the group-members provider. Chat rooms parse the JSON "res" extra into a
 * collapsible host panel with a follow button and a notice dialog, and other types may insert a
 * local tip message. Onclick routes header taps, and onDestroy undoes the screen-on flag and the
 * provider registration made in initDate.
 */
package com.alrovan.swplus.shangbang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MarqueeTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des: Activity 聊天
 */

public class Conversation1Activity extends BaseActivity implements RongIM.UserInfoProvider {
    /**
     * Views bound by ButterKnife from the conversation1_activity layout chosen in setView.
     */
    @BindView(R.id.title)
    MarqueeTextView title1;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Created once in enterFragment and added into rong_content; it shows the message list for
     * mTargetId.
     */
    private ConversationFragmentEx fragment;
    /**
     * Both come from query parameters of the intent data URI; title is put back into the header by
     * the handler's SET_TARGET_ID_TITLE case.
     */
    String mTargetId, title;
    private Conversation.ConversationType mConversationType;
    /**
     * Filled by getGroups and scanned by getUserInfo; it starts empty, so lookups made before the
     * member response arrives return null.
     */
    private List<GroupMember> mGroupMember = new ArrayList<>();
    /**
     * The same group members as UserInfo objects, handed unchanged to the group-members provider
     * registered in initDate.
     */
    private List<UserInfo> mUserInfo = new ArrayList<>();
    /**
     * 设置会话标题
     */
    public static final int SET_TARGET_ID_TITLE = 0;
    /**
     * 设置正在输入
     */
    public static final int SET_TEXT_TYPING_TITLE = 1;
    /**
     * 设置正在讲话
     */
    public static final int SET_VOICE_TYPING_TITLE = 2;
    /**
     * Header texts shown while the other side is typing or speaking.
     */
    private final String TextTypingTitle = "对方正在输入...";
    private final String VoiceTypingTitle = "对方正在讲话...";
    /**
     * Created at the end of initDate; each message's what value selects which text goes into the
     * header.
     */
    private Handler mHandler;
    /**
     * Sized by getUser_2 to the member count it receives; findUserById puts fetched users into the
     * SDK cache instead of this array, so the slots for those users remain null.
     */
    UserInfo[] chatRoomMemberInfos;
    /**
     * True while the chat-room panel ll_dialog is expanded; the tv_right click flips it together
     * with the button text and icon.
     */
    boolean flag = false;
    /**
     * 1 once the live host is followed; attention only changes the button while this is still 0.
     */
    int isAttention = 0;
    /**
     * userId holds the live host id taken from "liveUserId" in res; the follow request and the
     * head click both use it.
     */
    String userId = "", expertId = "";
    /**
     * Raw JSON text of the "res" extra, parsed again inside the notice dialog's init callback.
     */
    String res = "";

    /**
     * Runs the whole setup: connection check, provider registration, fragment insertion, then
     * per-type header setup, and finishes the activity when there is no IM client or no intent
     * data.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initDate() {
        // With no client instance nothing below can work, so the user is told to restart and the
        // screen closes before any view setup.
        if (RongIMClient.getInstance() == null) {
            UIHelper.showToast("聊天初始化失败,请尝试关闭app后重新打开");
            finish();
            return;
        }

        // 连接融云
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Connects only when the current status is not CONNECTED; the token comes from the
            // "rongCloudToken" preference, and an empty token makes connect call UIHelper.clearApp
            // instead.
            connect(SharedPreferencesUtils.getString("rongCloudToken", ""));
        }

        // Keeps the screen lit while the chat is open; onDestroy clears the same flag.
        keepScreenLongLight(this, true);
        // The second argument asks the SDK to cache what getUserInfo returns, so each group member
        // is looked up through this activity once and then served from the cache.
        RongIM.setUserInfoProvider(this, true);
        Intent intent = getIntent();
        // All setup needs the data URI; when the intent or its data is missing the else branch at
        // the end finishes the activity.
        if (intent != null && intent.getData() != null) {
            mTargetId = intent.getData().getQueryParameter("targetId");
            title = intent.getData().getQueryParameter("title");
            title1.setText(title);
            if (intent.getData().getLastPathSegment() != null) {
                // The last path segment is upper-cased to match the enum name, for example
                // ".../conversation/group" becomes GROUP; valueOf throws IllegalArgumentException
                // for a segment that is no constant name.
                mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            }

            if (mConversationType != null) {
                // The fragment is added only when a type could be parsed, because enterFragment
                // builds its URI from the type's name.
                enterFragment(mConversationType, mTargetId);
            }
            // Typing @ in the input opens GroupmembersAtAty for this target; returning true marks
            // the mention input as handled by this listener.
            RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
                @Override
                public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                    startActivity(new Intent(Conversation1Activity.this, GroupmembersAtAty.class).putExtra("id", mTargetId));
                    return true;
                }
            });

            L.e("mConversationType" + mConversationType);
            if (mConversationType != null) {
                // Group chat: shows the menu icon that opens GroupDetailActivity and starts
                // loading the member list used for names and avatars.
                if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
                    right_img.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    right_img.setImageResource(R.mipmap.icon_meun_qun1);
                    getGroups(mTargetId);

                } else if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    // Private chat: the same icon slot, but a click opens the other user's
                    // homepage.
                    right_img.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    right_img.setImageResource(R.mipmap.icon_meun_qun2);

                } else if (mConversationType.equals(Conversation.ConversationType.SYSTEM)) {
                    // System conversations keep no text button; right_img keeps its layout
                    // default.
                    tv_right.setVisibility(View.GONE);
                } else if (mConversationType.equals(Conversation.ConversationType.CHATROOM)) {
                    L.e(mTargetId);

                    // Chat room: the icon is replaced by the collapse text button, and the host
                    // panel is filled from the JSON passed as "res".
                    right_img.setVisibility(View.GONE);
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("收起");
                    tv_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shouqi1, 0, 0, 0);

                    // The panel starts expanded, which matches flag being true and the "收起" label
                    // set just above.
                    ll_dialog.setVisibility(View.VISIBLE);
                    flag = true;
                    res = getIntent().getStringExtra("res");
                    JSONObject jsonObject = JSON.parseObject(res);
                    title1.setText(jsonObject.getString("rongRoomName"));
                    GlideUtils.into(jsonObject.getString("headImgUrl"), head);
                    // The displayed name prefers "nickname" and falls back to "cnname"; if both
                    // are empty tv_name keeps its layout text.
                    if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                        tv_name.setText(jsonObject.getString("nickname"));
                    } else if (StringUtils.isNotEmpty(jsonObject.getString("cnname"))) {
                        tv_name.setText(jsonObject.getString("cnname"));
                    }

                    if (StringUtils.isNotEmpty(jsonObject.getString("jobPosition")))
                        tv_job.setText(jsonObject.getString("jobPosition"));
                    userId = jsonObject.getString("liveUserId");
                    // For labels shaped "yyyy-MM-dd HH:mm:ss", substring(0, 16) keeps "yyyy-MM-dd
                    // HH:mm" and substring(11, 16) keeps "HH:mm", so the line shows the start date
                    // and time followed by only the end time.
                    tv_time.setText("直播时间: " + jsonObject.getString("startTimeLabel").substring(0, 16) + " ~ " + jsonObject.getString("endTimeLabel").substring(11, 16));


                    // A missing isAttention and a value of 0 both give a clickable follow button;
                    // any other value shows the followed state with clicks disabled.
                    if (jsonObject.getInteger("isAttention") == null) {
                        isAttention = 0;
                        tv_guanzhu.setText("+ 关注");
                        tv_guanzhu.setBackgroundResource(R.drawable.tv_btn_green_bg);
                        tv_guanzhu.setClickable(true);
                    } else {
                        int attentionFlag = jsonObject.getInteger("isAttention");
                        if (attentionFlag == 0) {
                            isAttention = 0;
                            tv_guanzhu.setText("+ 关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.tv_btn_green_bg);
                            tv_guanzhu.setClickable(true);
                        } else {
                            isAttention = 1;
                            tv_guanzhu.setText("已关注");
                            tv_guanzhu.setBackgroundResource(R.drawable.tv_btn_gray_bg);
                            tv_guanzhu.setClickable(false);

                        }
                    }

                    // Tags are shown only when field1 is set; field2 is added as a second tag only
                    // in that case.
                    if (StringUtils.isNotEmpty(jsonObject.getString("field1"))) {
                        tagFlowLayout.setVisibility(View.VISIBLE);
                        List<String> mList = new ArrayList<>();
                        mList.add(jsonObject.getString("field1"));
                        if (StringUtils.isNotEmpty(jsonObject.getString("field2"))) {
                            mList.add(jsonObject.getString("field2"));
                        }
                        tagFlowLayout.setAdapter(new TagAdapter<String>(mList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // Each tag is a fresh TextView inflated from the tv2 layout with
                                // the flow layout as parent but not attached to it, as TagAdapter
                                // expects.
                                TextView tv = (TextView) LayoutInflater.from(Conversation1Activity.this).inflate(R.layout.tv2,
                                        tagFlowLayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        });
                    } else
                        tagFlowLayout.setVisibility(View.GONE);

                    // The tip is shown unless the "tempType" preference is 0; a missing preference
                    // defaults to -1, so the tip appears.
                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                        rl_tip.setVisibility(View.VISIBLE);
                        iv_tip.setVisibility(View.VISIBLE);
                    } else {
                        rl_tip.setVisibility(View.GONE);
                        iv_tip.setVisibility(View.GONE);
                    }

                    // The notice dialog is shown, aligned to the top, each time a chat room is
                    // opened here; its content is filled in the init callback below.
                    DialogFactory.showAllDialog(Conversation1Activity.this, R.layout.dialog_live_notice,
                            R.style.CustomDialog, 0, Gravity.TOP,
                            0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View v, Dialog dialog) {
                                    TextView tv_zhibo = v.findViewById(R.id.tv_zhibo);
                                    TextView tv_zhibo1 = v.findViewById(R.id.tv_zhibo1);
                                    TextView tv_zhidao = v.findViewById(R.id.tv_zhidao);
                                    JSONObject jsonObject = JSON.parseObject(res);
                                    // A "type" of 2 shows the live-now state, with text that also
                                    // depends on tempType; every other type shows the not-started
                                    // state.
                                    if (jsonObject.getInteger("type") == 2) {
                                        tv_zhibo.setText("正在直播");
                                        tv_zhibo.setTextColor(Color.parseColor("#ff28b8a1"));
                                        tv_zhibo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_yugao1, 0, 0, 0);
                                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0)
                                            tv_zhibo1.setText("嗨，欢迎来到专家直播间\n试着描述一下你想问的问题\n用文字形式发送哦~");
                                        else
                                            tv_zhibo1.setText("嗨，欢迎来到专家直播间\n正式会员可在这里向专家提问\n来看看专家是怎么回答的吧");

                                    } else {
                                        tv_zhibo.setText("直播还没开始");
                                        tv_zhibo.setTextColor(Color.parseColor("#ff888888"));
                                        tv_zhibo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_expert_yugao, 0, 0, 0);
                                        tv_zhibo1.setText("嗨，欢迎来到专家直播间\n专家会在直播时间内抵达直播间\n到时候见哦~");
                                    }
                                    // Both branches only dismiss the dialog, whatever the live
                                    // state.
                                    tv_zhidao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (jsonObject.getInteger("type") == 2) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    // A no-op click handler on the dialog's root view makes that
                                    // view consume taps on its content.
                                    v.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            });

                }
                else {
                    // Any other conversation type gets neither header button.
                    right_img.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                    // The local tip is inserted only when the caller passed a non-empty "flag"
                    // extra.
                    if (StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))) {
                        String tipStr = "温馨提示：" +
                                " \n1.提问时，尽量描述清楚自己创业项目的问题以及疑惑等，这样教练才能更精确的帮你解疑答惑；" +
                                " \n2.教练不是客服，请尊重教练的时间，无意义消息请勿重复发送。教练若未及时回复，请耐心等待；" +
                                " \n3.谨慎交易。";
                        final InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(tipStr);
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);

                        // Inserted locally as an incoming message under the current user's rong
                        // id; both callbacks ignore the result, so a failed insert shows nothing.
                        RongIM.getInstance().insertIncomingMessage(mConversationType, mTargetId, SharedPreferencesUtils.getString("rongUserId", ""), receivedStatus, informationNotificationMessage, new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                }
            } else {
                right_img.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
            }

            // Hands the SDK whatever mUserInfo holds at call time, which is empty until getGroups
            // has succeeded.
            RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                @Override
                public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
                    callback.onGetGroupMembersResult(mUserInfo);
                }
            });

            // The handler runs on the thread that created it, so header updates posted to it
            // happen on the UI thread.
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case SET_TARGET_ID_TITLE:
                            title1.setText(title);
                            break;
                        case SET_TEXT_TYPING_TITLE:
                            title1.setText(TextTypingTitle);
                            break;
                        case SET_VOICE_TYPING_TITLE:
                            title1.setText(TextTypingTitle);
                            break;
                    }
                    return true;
                }
            });
        } else {
            // No data URI means no target id or type, so there is nothing to show.
            finish();
        }
    }


    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         会话 Id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        fragment = new ConversationFragmentEx();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId)
                .appendQueryParameter("conversationType", mConversationType.equals(Conversation.ConversationType.SYSTEM) ? "1" : "2")
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setView() {
        // Supplies the layout whose ids the @BindView fields refer to.
        setContentView(R.layout.conversation1_activity);
    }

    /**
     * Requests up to 8 chat room members, ordered by the SDK's descending member order, and fills
     * chatRoomMemberInfos from the SDK's user cache, fetching users who are not cached.
     */
    private void getUser_2() {
        RongIMClient.getInstance().getChatRoomInfo(mTargetId, 8, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                List<ChatRoomMemberInfo> chatRoomMemberInfos = chatRoomInfo.getMemberInfo();
                // With no members the previous array is left untouched.
                if (chatRoomMemberInfos == null || chatRoomMemberInfos.isEmpty()) {
                    return;
                }
                Conversation1Activity.this.chatRoomMemberInfos = new UserInfo[chatRoomMemberInfos.size()];
                for (int i = 0; i < chatRoomMemberInfos.size(); i++) {
                    if (RongUserInfoManager.getInstance().getUserInfo(chatRoomMemberInfos.get(i).getUserId()) == null) {
                        // The server id is the text after the first "U" in the rong user id:
                        // "U42".split("U") gives ["", "42"], so index 1 is "42".
                        findUserById(chatRoomMemberInfos.get(i).getUserId().split("U")[1], i);
                    } else {
                        Conversation1Activity.this.chatRoomMemberInfos[i] = RongUserInfoManager.getInstance().getUserInfo(chatRoomMemberInfos.get(i).getUserId());
                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Fetches one user's brief profile by server id and stores it as a UserInfo in the SDK caches,
     * so messages from that user show a name and avatar; position is passed in but not read.
     */
    private void findUserById(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findUserDetailByIdBrief(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is closed on every outcome, including a null body and
                        // a network failure.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            return;
                        }
                        try {
                            String results = response.body().string();//JsonObject格式
                            L.e(results);
                            JSONObject jsonObject = JSON.parseObject(results);
                            if (jsonObject.getInteger("code") == 200) {

                                JSONObject userObj = jsonObject.getJSONObject("data");

                                // The name falls back from "nickname" to "cnname", and an empty
                                // "headImgUrl" gives a null avatar Uri rather than an empty one.
                                UserInfo userInfo = new UserInfo(userObj.getString("rongUserId"), StringUtils.isNotEmpty(userObj.getString("nickname")) ? userObj.getString("nickname") : userObj.getString("cnname"), StringUtils.isNotEmpty(userObj.getString("headImgUrl")) ?
                                        Uri.parse(userObj.getString("headImgUrl")) : null);
                                RongUserInfoManager.getInstance().setUserInfo(userInfo);
                                // Refreshing the cache as well as setting it lets views already on
                                // screen pick up the new name and avatar.
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                            } else {
                                // Any code other than 200 only reads the message; nothing is shown
                                // and no cache changes.
                                String message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // 处理请求错误
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * One handler for the bound views; the switch dispatches on the view id.
     */
    @OnClick({2131296401, 2131298260, 2131298820, 2131298309, 2131297383, 2131296804, 2131299158})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Toggles the chat-room panel, keeping flag, the button text and the icon in step:
                // expanded shows "收起", collapsed shows "展开".
                if (flag) {
                    ll_dialog.setVisibility(View.GONE);
                    flag = false;
                    tv_right.setText("展开");
                    tv_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shouqi2, 0, 0, 0);

                } else {
                    flag = true;
                    tv_right.setText("收起");
                    tv_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.shouqi1, 0, 0, 0);
                    ll_dialog.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_guanzhu:
                // Follows the live host taken from res; attention updates the button only after
                // the server accepts.
                attention(userId);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.head:
                // Opens the live host's homepage using the same userId that the follow request
                // uses.
                startActivity(new Intent(Conversation1Activity.this, PersonHomepageAty.class).putExtra("id", userId));
                break;
            case R.id.right_img:
                // Private chats open the other user's homepage using the id after the first "U",
                // as in getUser_2; any other type opens GroupDetailActivity with the target id and
                // type.
                if (mConversationType.equals(Conversation.ConversationType.PRIVATE))
                    startActivity(new Intent(Conversation1Activity.this, PersonHomepageAty.class).putExtra("id", mTargetId.split("U")[1]));
                else {
                    startActivity(new Intent(Conversation1Activity.this, GroupDetailActivity.class).putExtra("id", mTargetId).putExtra("conversationType", mConversationType));
                }
                break;

        }
    }

    /**
     * Called by the SDK when it needs a user's name and avatar; only group chats are answered, by
     * a linear scan of mGroupMember, and other types or unknown ids get null.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        if (mConversationType != null && mConversationType.equals(Conversation.ConversationType.GROUP)) {
            for (int i = 0; i < mGroupMember.size(); i++) {
                if (userId.equals(mGroupMember.get(i).getRongUserId())) {
                    return new UserInfo(mGroupMember.get(i).getRongUserId(), mGroupMember.get(i).getNickname(), StringUtils.isNotEmpty(mGroupMember.get(i).getHeadImgUrl()) ? Uri.parse(mGroupMember.get(i).getHeadImgUrl()) : null);
                }
            }
        }
        return null;
    }

    /**
     * Loads the group's member list with the current user's token and id; on code 200 with a
     * non-empty list it replaces mGroupMember and mUserInfo and pushes every member that has a
     * rong id into the SDK cache.
     */
    private void getGroups(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findMemberByGId(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A null body or a failure leaves the previous member lists as they were.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String results = response.body().string();//JsonObject格式
                            L.e(results);
                            JSONObject jsonObject = JSON.parseObject(results);
                            if (jsonObject.getInteger("code") == 200) {

                                List<GroupMember> groupMembers = JSON.parseArray(jsonObject.getString("data"), GroupMember.class);
                                // An empty or missing data array also keeps the old lists rather
                                // than clearing them.
                                if (groupMembers != null && !groupMembers.isEmpty()) {
                                    mGroupMember.clear();
                                    mGroupMember.addAll(groupMembers);
                                    mUserInfo.clear();
                                    for (int i = 0; i < mGroupMember.size(); i++) {
                                        UserInfo userInfo = new UserInfo(mGroupMember.get(i).getRongUserId(), mGroupMember.get(i).getNickname(), StringUtils.isNotEmpty(mGroupMember.get(i).getHeadImgUrl()) ? Uri.parse(mGroupMember.get(i).getHeadImgUrl()) : null);
                                        mUserInfo.add(userInfo);
                                        // Members without a rong id still go into mUserInfo but
                                        // are not pushed to the SDK cache.
                                        if (RongIM.getInstance() != null && StringUtils.isNotEmpty(mGroupMember.get(i).getRongUserId())) {
                                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(mGroupMember.get(i).getRongUserId(), mGroupMember.get(i).getNickname(), StringUtils.isNotEmpty(mGroupMember.get(i).getHeadImgUrl()) ? Uri.parse(mGroupMember.get(i).getHeadImgUrl()) : null));
                                        }
                                    }

                                }
                            } else {
                                // Non-200 codes only read the message; the member lists stay
                                // unchanged.
                                String message = jsonObject.getString("message");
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
     * Adds or clears FLAG_KEEP_SCREEN_ON on the activity's window; initDate turns it on and
     * onDestroy turns it off.
     */
    public static void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        Window window = activity.getWindow();
        if (isOpenLight) {//开启屏幕常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {//关闭屏幕常亮
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the screen-on flag set in initDate.
        keepScreenLongLight(this, false);
        // Unregisters this activity so the SDK no longer asks a finished screen for user info.
        RongIM.setUserInfoProvider(null, true);
    }


    /**
     * Sends a follow from the stored current user to toUserId; on code 200 while not yet following
     * it shows a toast and switches the button to the disabled followed state, so one screen sends
     * at most one successful follow.
     */
    public void attention(String toUserId) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("toUserId", toUserId);
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .attention(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // A null body returns after closing the loading dialog, leaving the button
                        // clickable.
                        if (response.body() == null) {
                            return;
                        }

                        try {
                            String results = response.body().string();//JsonObject格式
                            L.e(results);
                            JSONObject jsonObject = JSON.parseObject(results);
                            // Other codes only read the message, so the button stays in the follow
                            // state and can be tried again.
                            if (jsonObject.getInteger("code") == 200) {
                                if (isAttention == 0) {
                                    UIHelper.showToast(Conversation1Activity.this, "关注成功");
                                    isAttention = 1;
                                    tv_guanzhu.setText("已关注");
                                    tv_guanzhu.setBackgroundResource(R.drawable.tv_btn_gray_bg);
                                    tv_guanzhu.setClickable(false);
                                }
                            } else {
                                String message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // 处理请求错误
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * 连接融云
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, meaning the app's
        // main process.
        if (getApplicationInfo().packageName.equals(MainApplication.getCurProcessName(getApplicationContext()))) {/* 只在应用主进程中建立连接 */
            if (StringUtils.isNotEmpty(token)) {
                L.e("MainActivity----------------------");
                // Both callbacks only log or do nothing, so a failed connection is not reported to
                // the user here.
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        L.e("LoginActivity", "--onSuccess" + userId);

                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {

                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {

                    }
                });
            } else {
                // With no stored token the app state is handed to UIHelper.clearApp instead of
                // connecting.
                UIHelper.clearApp(this);
            }
        }
    }

}
