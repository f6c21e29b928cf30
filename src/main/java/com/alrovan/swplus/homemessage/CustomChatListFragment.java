package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Conversation list with one header row for comment, like and Q&A notices, system notices and the
 * newest pending friend request. The views are bound in onAddHeaderView, so setData and
 * setNewFriend must not run before it.
 */
public class CustomChatListFragment extends ConversationListFragment {
    LinearLayout ll_dz,ll_pl,ll_tw,ll_3,ll_new,ll_more;
    RoundedImageView iv_head;
    ImageView iv_cha,iv_dui,iv_3;
    TextView tv_name,tv_job,tv_remark,tv_tip,tv_nf,seal_num,tv_new_tip;
    TextView tv_count_pl,tv_count_dz,tv_count_tw,tv_count3,tv_remake3,tv_time3;
    String askUserId,askRongUserId,applyId,headImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // 隐藏ConversationListFragment的空视图
        LinearLayout mEmptyView = findViewById(v, R.id.rc_conversation_list_empty_layout);
        ListView mList = findViewById(v, R.id.rc_list);
        // A ListView with an empty view hides itself while its adapter has no conversations, and
        // the header would go with it. Clearing the empty view keeps the header visible when there
        // are no chats.
        mList.setEmptyView(null);
        mEmptyView.setVisibility(View.GONE);

        return v;
    }

    @Override
    protected List<View> onAddHeaderView() {
        List<View> mHeadViews = new ArrayList<>();
        View view = View.inflate(getActivity(), R.layout.head_chatlist_1, null);
        ll_pl = view.findViewById(R.id.ll_pl);
        ll_dz = view.findViewById(R.id.ll_dz);
        ll_tw = view.findViewById(R.id.ll_tw);
        tv_count_pl = view.findViewById(R.id.tv_count_pl);
        tv_count_dz = view.findViewById(R.id.tv_count_dz);
        tv_count_tw = view.findViewById(R.id.tv_count_tw);
        tv_count3 = view.findViewById(R.id.tv_count3);
        tv_remake3 = view.findViewById(R.id.tv_remake3);
        tv_time3 = view.findViewById(R.id.tv_time3);
        iv_3 = view.findViewById(R.id.iv_3);
        ll_3 = view.findViewById(R.id.ll_3);
        tv_nf = view.findViewById(R.id.tv_nf);
        seal_num = view.findViewById(R.id.seal_num);
        tv_name = view.findViewById(R.id.tv_name);
        tv_job = view.findViewById(R.id.tv_job);
        tv_remark = view.findViewById(R.id.tv_remark);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_new_tip = view.findViewById(R.id.tv_new_tip);
        iv_head = view.findViewById(R.id.iv_head);
        iv_cha = view.findViewById(R.id.iv_cha);
        iv_dui = view.findViewById(R.id.iv_dui);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonHomepageAty.class).putExtra("id",askUserId));
            }
        });
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFriendApply("3");
            }
        });

        iv_dui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFriendApply("2");
            }
        });

        ll_new = view.findViewById(R.id.ll_new);


        ll_more = view.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApplyFriendList.class));
            }
        });

        ll_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 opens comment notices and 0 opens like notices. The badge is hidden right
                // away, before the next setData refresh.
                startActivity(new Intent(getActivity(), MsgTzAty.class).putExtra("flag",1));//1 评论 0 赞
                tv_count_pl.setVisibility(View.GONE);
            }
        });
        ll_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MsgTzAty.class).putExtra("flag",0));//1 评论 0 赞
                tv_count_dz.setVisibility(View.GONE);
            }
        });
        ll_tw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 3 opens the Q&A notices; this row pairs with tv_count_tw, which setData
                // fills from "question".
                startActivity(new Intent(getActivity(), MsgTzAty.class).putExtra("flag",3));//1 评论 0 赞
                tv_count_tw.setVisibility(View.GONE);
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system row hides both its count and its indicator icon on click, just as
                // setData does when the count is 0.
                startActivity(new Intent(getActivity(), SystemMsgAty.class));
                tv_count3.setVisibility(View.GONE);
                iv_3.setVisibility(View.GONE);
            }
        });
        mHeadViews.add(view);
        return mHeadViews;
    }

    /**
     * Each section is updated only when its object is present, so a missing key leaves that row as
     * it was. A missing or non-positive "count" reads as 0 and hides the badge.
     */
    public void setData(String result){
        JSONObject resultObject = JSON.parseObject(result);
        if(resultObject!=null){
        JSONObject commentObject = resultObject.getJSONObject("comment");//评论
        if(commentObject!=null) {
            int count = commentObject.getIntValue("count");
            if(count<=0){
                tv_count_pl.setVisibility(View.GONE);
            }else{
                tv_count_pl.setVisibility(View.VISIBLE);
                tv_count_pl.setText(commentObject.getIntValue("count") + "");
            }
        }

            JSONObject praiseObject = resultObject.getJSONObject("praise");//赞
            if(praiseObject!=null) {
                int count = praiseObject.getIntValue("count");
                if(count<=0){
                    tv_count_dz.setVisibility(View.GONE);
                }else{
                    tv_count_dz.setVisibility(View.VISIBLE);
                    tv_count_dz.setText(praiseObject.getIntValue("count") + "");
                }
            }

            JSONObject questionObject = resultObject.getJSONObject("question");//问答
            if(questionObject!=null) {
                int count = questionObject.getIntValue("count");
                if(count<=0){
                    tv_count_tw.setVisibility(View.GONE);
                }else{
                    tv_count_tw.setVisibility(View.VISIBLE);
                    tv_count_tw.setText(questionObject.getIntValue("count") + "");
                }
            }


        JSONObject systemObject = resultObject.getJSONObject("system");//系统消息
        if(systemObject!=null) {
            int count = systemObject.getIntValue("count");
            if(count<=0){
                iv_3.setVisibility(View.GONE);
                tv_count3.setVisibility(View.GONE);
            }else{
                iv_3.setVisibility(View.VISIBLE);
                tv_count3.setVisibility(View.VISIBLE);
                tv_count3.setText(systemObject.getIntValue("count") + "");
            }
            // An empty remark shows a placeholder, while an empty time label is cleared, so no
            // stale time is left beside it.
            if(StringUtils.isNotEmpty(systemObject.getString("remark"))){
                tv_remake3.setText(systemObject.getString("remark"));
            }else{
                tv_remake3.setText("暂无系统通知消息~");
            }
            if(StringUtils.isNotEmpty(systemObject.getString("createTimeLabel"))){
                tv_time3.setText(systemObject.getString("createTimeLabel"));
            }else{
                tv_time3.setText("");
            }
        }}
    }

    /**
     * Only the first request in "list" is shown, but the badge shows data.count. For example, a
     * one-item list with count 5 shows "5". The first entry's ids and avatar are kept for the
     * accept, reject and avatar-click handlers.
     */
    public void setNewFriend(String result){
        JSONObject resultObject = JSON.parseObject(result);
        if(resultObject!=null) {
            JSONObject dataObject = resultObject.getJSONObject("data");
            // An empty or missing list falls through to the same "manage" state as an unparseable
            // result.
            List<Map<String,String>> personList = dataObject == null ? null : JSON.parseObject(dataObject.getString("list"),new TypeReference<List<Map<String,String>>>(){});
            if(personList!=null&&personList.size()>0){
                askRongUserId = personList.get(0).get("askerRongUserId");
                askUserId = personList.get(0).get("askUserId");
                applyId = personList.get(0).get("id");
                tv_nf.setText("新请求");
                seal_num.setVisibility(View.VISIBLE);
                seal_num.setText(dataObject.getIntValue("count")+"");
                tv_new_tip.setVisibility(View.GONE);
                ll_new.setVisibility(View.VISIBLE);
                headImg = personList.get(0).get("askerHeadUrl");
                GlideUtils.intoHead(personList.get(0).get("askerHeadUrl"),iv_head);
                tv_name.setText(personList.get(0).get("askerNickname"));
                if(StringUtils.isNotEmpty(personList.get(0).get("askerTitleRemark"))){
                    tv_job.setText(personList.get(0).get("askerTitleRemark"));
                }else{
                    tv_job.setText("");
                }
                if(StringUtils.isNotEmpty(personList.get(0).get("remark"))){
                    tv_remark.setText(personList.get(0).get("remark"));
                }else{
                    tv_remark.setText("");
                }
                // Unlike job and remark, an empty tip leaves the text already in the view
                // unchanged.
                if(StringUtils.isNotEmpty(personList.get(0).get("commonTip"))){
                    tv_tip.setText(personList.get(0).get("commonTip"));
                }
            }else{
                tv_nf.setText("管理我的请求");
                seal_num.setVisibility(View.GONE);
                ll_new.setVisibility(View.GONE);
                tv_new_tip.setVisibility(View.VISIBLE);
            }
        }else{
            tv_nf.setText("管理我的请求");
            seal_num.setVisibility(View.GONE);
            ll_new.setVisibility(View.GONE);
            tv_new_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * replayState "2" accepts and "3" rejects, matching the toasts below. applyId is whatever the
     * last setNewFriend stored, and it stays null if no request was ever shown.
     */
    private void handleFriendApply(String replayState){
        Map<String, String> requestMap = new HashMap<>();
        String access_token = SharedPreferencesUtils.getString("token","");
        requestMap.put("access_token",access_token);
        requestMap.put("replayState",replayState);
        requestMap.put("applyId",applyId);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(requestMap);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).handleFriendApply(requestMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(getActivity(), "请求失败,请重试!");
                    return;
                }
                String errorMessage = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject objectJson = JSON.parseObject(result);
                    // Any code other than 200 shows the server's message. Success refreshes the
                    // header so the handled request is replaced by the next one or by the empty
                    // state.
                    if (objectJson.getInteger("code") != 200) {
                        errorMessage = objectJson.getString("message");
                    } else {
                        findMsgHomeFriendApply();
                        if("2".equals(replayState)){
                            UIHelper.showToast("添加成功");
                            // The peer's name and avatar are cached locally from the header row,
                            // so the new private chat can show them at once. An empty avatar URL
                            // becomes a null Uri.
                            io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(askRongUserId,
                                    tv_name.getText().toString(), StringUtils.isNotEmpty(headImg) ?Uri.parse(headImg):null );
                            RongUserInfoManager.getInstance().setUserInfo(userInfo);
                            TextMessage myTextMessage = TextMessage.obtain("我通过了你的好友验证消息，现在我们可以开始聊天了");
                            Message myMessage = Message.obtain(askRongUserId, Conversation.ConversationType.PRIVATE, myTextMessage);
                            // This greeting opens the private conversation with the accepted user.
                            // All callbacks are passed as null, so a failed send is not reported
                            // here.
                            RongIM.getInstance().sendMessage(myMessage, null, null, null);
                        }else if("3".equals(replayState)){
                            UIHelper.showToast("已拒绝");
                        }
                        findMsgHomeFriendApply();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                // An empty message means success or a reply that needs no toast.
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(getActivity(), errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(getActivity(), "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Reloads pending requests addressed to the current user, with the stored userId as
     * replyUserId, and redraws the header through setNewFriend.
     */
    private void findMsgHomeFriendApply(){
        Map<String, String> requestMap = new HashMap<>();
        String access_token = SharedPreferencesUtils.getString("token","");
        requestMap.put("access_token",access_token);
        requestMap.put("replyUserId", SharedPreferencesUtils.getString("userId",""));
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(requestMap);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findMsgHomeFriendApply(requestMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code()+"qqq");
                if (response.body() == null) {
                    UIHelper.showToast("加载失败，请重试！");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    setNewFriend(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }
}
