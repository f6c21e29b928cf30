/*
 * Lets the user pick a member of a group to @-mention in a chat. The group id comes from the "id"
 * extra; getGroups fetches the members with findMemberByGId and fills mGroupMember, which the full
 * list and its letter sidebar display. Typing in the search box runs filterData, which fills
 * mFilteredFriendList for a second list that is visible only while it has matches. A tap in either
 * list builds a UserInfo from that member, hands it to RongMentionManager.mentionMember and closes
 * the screen. Each adapter holds its list by reference, so both lists are changed in place and
 * then refreshed, never replaced.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupmembersAtAty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.et_sousuo)
    EditText et_sousuo;
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;
    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    /**
     * adapter shows every member and adapter2 shows only the search matches.
     */
    Friend4Adapter adapter,adapter2;
    /**
     * Group id from the "id" extra, sent as groupId when loading members.
     */
    String fromConversationId;


    @Override
    protected void initDate() {
        title.setText("选择成员");
        fromConversationId=getIntent().getStringExtra("id");


        // mGroupMember is still empty here; getGroups fills this same list instance later.
        adapter=new Friend4Adapter(this, mGroupMember);
        listView.setAdapter(adapter);
        sideBar.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The portrait Uri is built only from a non-empty head URL; otherwise it is null.
                UserInfo userInfo=new UserInfo(mGroupMember.get(position).getRongUserId(),
                        mGroupMember.get(position).getNickname(), StringUtils.isNotEmpty(mGroupMember.get(position).getHeadImgUrl())?Uri.parse(mGroupMember.get(position).getHeadImgUrl()):null);
                RongMentionManager.getInstance().mentionMember(userInfo);


                finish();


            }
        });
        // mFilteredFriendList is cleared and refilled in place by filterData, so adapter2's
        // reference stays valid.
        adapter2=new Friend4Adapter(this, mFilteredFriendList);
        listview1.setAdapter(adapter2);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mention steps as the full list, but indexed into the filtered list that
                // adapter2 displays.
                UserInfo userInfo=new UserInfo(mFilteredFriendList.get(position).getRongUserId(),
                        mFilteredFriendList.get(position).getNickname(), StringUtils.isNotEmpty(mFilteredFriendList.get(position).getHeadImgUrl())?Uri.parse(mFilteredFriendList.get(position).getHeadImgUrl()):null);
                RongMentionManager.getInstance().mentionMember(userInfo);
                finish();
            }
        });
        // Links the sidebar to the full list and adapter. Both callbacks are empty, so letter
        // touches do only what the sidebar itself does.
        sideBar.setLetterTouchListener(listView,adapter,mDialogTextView,new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {

            }

            @Override
            public void onActionUp() {
            }
        });
        // Called after both adapters are set so the response can refresh the full list.
        getGroups();
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(GroupmembersAtAty.this,et_sousuo);

                    return true;
                }
                return false;
            }
        });
        et_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UIHelper.displaykeyboard(GroupmembersAtAty.this,et_sousuo);
                // Non-empty text triggers filtering on every change; clearing the box hides the
                // filtered list.
                if(StringUtils.isNotEmpty(s.toString())){
                    filterData(s.toString());
                }else{
                    listview1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

        @Override
        public void setView() {
            setContentView(R.layout.groupmember_ataty);
        }

        @OnClick({R.id.back})
        public void Onclick(View view) {
            switch (view.getId()) {
                case R.id.back: //返回
                    finish();
                    break;
            }
        }

    private List<GroupMember> mFilteredFriendList=new ArrayList<>(); // 过滤后的成员列表

    /**
     * Matches by case-sensitive substring: against nickname when it is non-empty, otherwise
     * against cnname. For example, nickname "Tom" matches "om", and an empty nickname with cnname
     * "Li Lei" matches "Lei". If an exception stops the loop, the matches found so far are still
     * added below.
     */
    private void filterData(String filterStr) {
        mFilteredFriendList.clear();
        List<GroupMember> filterDateList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(filterStr)) {
                mFilteredFriendList.clear();
            } else {
                filterDateList.clear();
                for (int i= 0; i < mGroupMember.size(); i++) {
                    L.e("11");
                    String str=mGroupMember.get(i).getCnname();
                    String nickname=mGroupMember.get(i).getNickname();
                    if (TextUtils.isEmpty(nickname)){
                        if (str.contains(filterStr)) {
                            // 符合条件的存放到过滤后的数据list中
                            filterDateList.add(mGroupMember.get(i));
                        }
                    }else{
                        if (nickname.contains(filterStr)){
                            filterDateList.add(mGroupMember.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The filtered list is shown only when at least one member matched.
        mFilteredFriendList.addAll(filterDateList);
        adapter2.notifyDataSetChanged();
        if (!mFilteredFriendList.isEmpty()) {
            listview1.setVisibility(View.VISIBLE);
        } else {
            listview1.setVisibility(View.GONE);
        }
    }

    /**
     * Full member list, changed only when a response carries a non-empty list, so an empty or
     * failed reply keeps the previous members.
     */
    private List<GroupMember> mGroupMember = new ArrayList<>();
    private void getGroups() {
        Map<String, String> map=new HashMap<>();
        // The access token travels in the same parameter map as the group and user ids.
        map.put("groupId", fromConversationId);
        map.put("access_token",  SharedPreferencesUtils.getString("token", ""));
        map.put("userId",  SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberByGId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, a non-200 code, a read failure or a network failure all end without
                // updating the list or showing any message.
                if (response.body()==null) {return;}
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        jsonObject.getString("message");
                    } else {
                        List<GroupMember> list = null;
                        list = JSON.parseArray(jsonObject.getString("data"), GroupMember.class);
                        if(list!=null&&!list.isEmpty()){
                            mGroupMember.clear();
                            mGroupMember.addAll(list);
                            // Passes the same list instance the adapter already holds, refreshing
                            // its display.
                            adapter.updateListView(mGroupMember);
                        }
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
     * Row adapter shared by both lists: each row shows an avatar and a name, with the checkbox
     * hidden because a tap selects directly.
     */
    class Friend4Adapter extends BaseSortListViewAdapter<GroupMember, Friend4Adapter.ViewHolder> {
        Context context;
        public Friend4Adapter(Context context, List<GroupMember> mDatas) {
            super(context, mDatas);
            this.context = context;
        }

        @Override
        public Friend4Adapter.ViewHolder getViewHolder(View itemView) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iv_head = itemView.findViewById(R.id.iv_head);
            viewHolder.tv_name = itemView.findViewById(R.id.tv_name);
            viewHolder.checkBox = itemView.findViewById(R.id.cb);
            viewHolder.ll_open=itemView.findViewById(R.id.ll_open);
            return viewHolder;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tuijian3;
        }

        @Override
        public void bindValues(ViewHolder viewHolder, int position) {
            // Loads the head image from its URL when one is set, otherwise shows the default
            // avatar resource.
            if (StringUtils.isNotEmpty(mDatas.get(position).getHeadImgUrl())) {
                GlideUtils.into(mDatas.get(position).getHeadImgUrl(), viewHolder.iv_head);
            } else {
                viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
            }
            viewHolder.checkBox.setVisibility(View.GONE);
            // The empty-string branch clears the name a reused row view may still show from an
            // earlier member.
            if (StringUtils.isNotEmpty(mDatas.get(position).getNickname())){
                viewHolder.tv_name.setText(mDatas.get(position).getNickname());
            }else{
                viewHolder.tv_name.setText("");
            }

        }

        /**
         * Holds the row views found in getViewHolder so bindValues does not look them up again.
         */
        public class ViewHolder extends BaseViewHolder {
            ImageView iv_head;
            CheckBox checkBox;
            LinearLayout ll_open;
            protected TextView tv_name;
        }
    }
}
