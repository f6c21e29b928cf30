/*
 * Lets the user pick friends to add to an existing chat group and sends them to the server in one
 * request. The launching intent supplies the group id and a JSON array of current members. getList
 * then loads up to 200 friends, hides those whose friend id matches a member id, and shows the
 * rest through Friend1Adapter, with listBoolean holding one check flag per row. Tapping a row
 * flips its flag, adds or removes that friend in mSelectedFriend (shown as a horizontal avatar
 * strip) and updates the confirm button's count. Confirm joins the selected friends' rong user
 * ids, and muiltiJoin posts them with the group id, closing the screen with RESULT_OK on success.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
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
import com.alrovan.swplus.adapter.FriendImgAdapter;
import com.alrovan.swplus.bean.ChatBean;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectFriend2Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;
    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    /**
     * Every friend returned by the last successful load, before current members are filtered out.
     */
    private List<ChatBean> list = new ArrayList<>();
    /**
     * Friends not yet in the group; the list adapter is built on this list, and both listBoolean
     * and the row click handler index into it by position.
     */
    private List<ChatBean> list1 = new ArrayList<>();
    /**
     * One check flag per list1 position, rebuilt as all false after each load; bindValues reads it
     * by position, so it must stay as long as list1.
     */
    List<Boolean> listBoolean = new ArrayList<>();

    /**
     * Friends currently checked, in tap order; the avatar strip's adapter shares this list, and
     * confirm reads it to build rongUserIdList.
     */
    private List<ChatBean> mSelectedFriend = new ArrayList<>();
    /**
     * Existing group members parsed from the res extra, used only to filter the friend list.
     */
    private List<GroupMember> mGroupMember = new ArrayList<>();

    int pageNum = 1;
    String res = "";
    String groupId = "";
    /**
     * Comma-joined rong user ids with a trailing comma, rebuilt on each confirm and trimmed in
     * muiltiJoin.
     */
    String rongUserIdList = "";
    Friend1Adapter adapter;
    FriendImgAdapter adapter1;

    @Override
    protected void initDate() {
        title.setText("添加成员");
        right_text.setText("确定");
        res = getIntent().getStringExtra("res");
        groupId = getIntent().getStringExtra("groupId");
        List<GroupMember> mGroupMembers = JSON.parseArray(res, GroupMember.class);
        // A null or empty parse leaves mGroupMember empty, so no friend is filtered out.
        if (null != mGroupMembers && !mGroupMembers.isEmpty()) {
            mGroupMember.addAll(mGroupMembers);
        }
        L.e(res);
        adapter = new Friend1Adapter(this, list1);
        listView.setAdapter(adapter);
        // One-row horizontal staggered grid, so selected avatars scroll sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter1 = new FriendImgAdapter(this, mSelectedFriend);
        recyclerView.setAdapter(adapter1);
        // Ties the letter side bar to the list view, its adapter and mDialogTextView; both
        // listener callbacks are left empty.
        sideBar.setLetterTouchListener(listView,adapter,mDialogTextView,new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {

            }

            @Override
            public void onActionUp() {

            }
        });
        // Runs last so the adapter and the member list exist before the asynchronous response
        // fills list1.
        getList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.select_friend);
    }
    /**
     * Both the back arrow and the confirm text route here, told apart by view id.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Counts checked rows from listBoolean; with none checked only the prompt toast is
                // shown.
                int a = 0;
                for (boolean b : listBoolean) {
                    if (b) {
                        a++;
                    }
                }
                if (a > 0) {
                    rongUserIdList = "";
                    // Example: selected ids u1 and u2 build "u1,u2,", which muiltiJoin trims to
                    // "u1,u2".
                    for (int i = 0; i < mSelectedFriend.size(); i++) {
                        rongUserIdList = rongUserIdList + mSelectedFriend.get(i).getRongUserId()+",";
                    }
                    // The non-empty check also matters because muiltiJoin's substring(0, length -
                    // 1) would throw on an empty string.
                    if (StringUtils.isNotEmpty(rongUserIdList)){
                        // The dialog opened here is closed in both callbacks of muiltiJoin.
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        muiltiJoin();
                    }else {
                        UIHelper.showToast(this,"请选择人员");
                    }
                } else {
                    UIHelper.showToast(this, "请选择人员");
                }
                break;
        }
    }

    /**
     * Sends the selected ids and the group id as a JSON body, passing the stored token as a
     * separate argument; it expects rongUserIdList to end with a comma, since its last character
     * is dropped.
     */
    private void muiltiJoin() {
        JSONObject object = new JSONObject();
        object.put("rongUserId", rongUserIdList.substring(0, rongUserIdList.length() - 1));
        object.put("rongGroupId", groupId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        L.e(object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).muiltiJoin(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closing first means every outcome below leaves the dialog hidden.
                        LoadingDialog.closeLoadDialog();
                        String message = "";
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(SelectFriend2Activity.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            // A code other than 200 shows the server's message; on 200 the caller
                            // receives RESULT_OK and the screen closes.
                            if (jsonObject.getInteger("code") != 200) {
                                message = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(SelectFriend2Activity.this, "添加成功！");
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(SelectFriend2Activity.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(SelectFriend2Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Requests only the first page, up to 200 friends, using the stored token and user id.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("length", "200");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriends(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String message = "";
                        if (null == response.body()) {
                            UIHelper.showToast(SelectFriend2Activity.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String resString = response.body().string();
                            L.e(resString);
                            JSONObject jsonObject = JSON.parseObject(resString);
                            if (jsonObject.getInteger("code") != 200) {
                                message = jsonObject.getString("message");
                            } else {
                                // An empty or missing data array clears list but leaves list1 and
                                // the shown rows unchanged.
                                List<ChatBean> mBeans = JSON.parseArray(jsonObject.getString("data"), ChatBean.class);
                                if (null != mBeans && !mBeans.isEmpty()) {
                                    list.clear();
                                    list.addAll(mBeans);
                                    // list1 is appended to, not cleared, so on the first load it
                                    // starts as a copy of list.
                                    list1.addAll(list);
                                    // drop friends who are already members of the group
                                    for (int i = 0; i < mGroupMember.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            // Compares a member's id with a friend's friend id;
                                            // the break means each member removes at most one
                                            // friend.
                                            if (mGroupMember.get(i).getId() == list.get(j).getFriendId()) {
                                                list1.remove(list.get(j));
                                                break;
                                            }
                                        }
                                    }
                                    // Flags are reset to all false at list1's new size before the
                                    // adapter refreshes, so each shown row starts unchecked.
                                    listBoolean.clear();
                                    for (int i = 0; i < list1.size(); i++) {
                                        listBoolean.add(false);
                                    }
                                    // Hands the filtered list to the adapter for redrawing.
                                    adapter.updateListView(list1);
                                } else {
                                    list.clear();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(SelectFriend2Activity.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(SelectFriend2Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    private List<TxlBean> listTxl = new ArrayList<>();

    /**
     * List adapter for the friend rows sorted by the side bar library; each row shows avatar and
     * nickname and toggles selection when its container is tapped.
     */
    class Friend1Adapter extends BaseSortListViewAdapter<ChatBean, Friend1Adapter.ViewHolder> {
        Context context;

        public Friend1Adapter(Context context, List<ChatBean> data) {
            super(context, data);
            this.context = context;
        }

        @Override
        public ViewHolder getViewHolder(View convertView) {
            ViewHolder holder = new ViewHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.ll_open = (LinearLayout) convertView.findViewById(R.id.ll_open);
            return holder;
        }

        @Override
        public void bindValues(ViewHolder viewHolder, int position) {
            // Falls back to the default avatar, and below to an empty name, so a reused row view
            // never keeps an earlier row's image or text.
            if (StringUtils.isNotEmpty(mDatas.get(position).getFriendHeadUrl())) {
                GlideUtils.into(mDatas.get(position).getFriendHeadUrl(), viewHolder.iv_head);
            } else {
                viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
            }
            if (StringUtils.isNotEmpty(mDatas.get(position).getFriendNickname())) {
                viewHolder.tv_name.setText(mDatas.get(position).getFriendNickname());
            } else {
                viewHolder.tv_name.setText("");
            }
            // Restores the check state from listBoolean, because a reused row view still shows the
            // previous row's state.
            viewHolder.checkBox.setChecked(listBoolean.get(position));
            // A new listener is set on each bind, so a reused row always acts on its current
            // position.
            viewHolder.ll_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uncheck path: clears the flag, recounts all flags to relabel the button
                    // (three checked reads 确定(3), none reads 确定), and removes this friend from the
                    // avatar strip.
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                        listBoolean.set(position, false);
                        int a = 0;
                        for (boolean b : listBoolean) {
                            if (b) {
                                a++;
                            }
                        }
                        if (a > 0) {
                            right_text.setText("确定(" + a + ")");
                        } else {
                            right_text.setText("确定");
                        }
                        // Indexes list1 by the adapter position, so list1 and the adapter data
                        // must stay in the same order.
                        mSelectedFriend.remove(list1.get(position));
                        adapter1.notifyDataSetChanged();
                    } else {
                        // Check path mirrors the uncheck path and appends this friend to
                        // mSelectedFriend.
                        viewHolder.checkBox.setChecked(true);
                        listBoolean.set(position, true);
                        int a = 0;
                        for (boolean b : listBoolean) {
                            if (b) {
                                a++;
                            }
                        }
                        if (a > 0) {
                            right_text.setText("确定(" + a + ")");
                        } else {
                            right_text.setText("确定");
                        }
                        mSelectedFriend.add(list1.get(position));
                        adapter1.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tuijian3;
        }

        public class ViewHolder extends BaseViewHolder {
            ImageView iv_head;
            protected TextView tv_name;
            CheckBox checkBox;
            LinearLayout ll_open;
        }
    }

}
