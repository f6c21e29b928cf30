/*
 * Lets the user pick members of a group, read from the JSON list cached under the
 * "GroupMemberList" preference, and remove them from that group with one JSON request. initDate
 * fills list from that cache, drops the current user, and gives listBoolean one false flag per
 * remaining row. list and listBoolean stay index-aligned. Each row tap flips one flag, adds or
 * removes that member in mSelectedFriend, and refreshes both the horizontal strip of selected
 * avatars and the count on the confirm button. The confirm button joins the selected members' rong
 * user ids and sends them with groupId; a code of 200 returns RESULT_OK and closes the screen.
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
import com.alrovan.swplus.adapter.FriendImgAdapter1;
import com.alrovan.swplus.bean.GroupMember;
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
import java.util.List;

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

public class SelectFriend1Activity extends BaseActivity {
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

    FriendImgAdapter1 adapter1;

    /**
     * Members shown in the list view; the same instance backs Friend1Adapter, so rows are
     * addressed by positions into it.
     */
    private List<GroupMember> list = new ArrayList<>();
    /**
     * Checked state per row of list, at the same indexes; the selection count is always recomputed
     * from these flags.
     */
    List<Boolean> listBoolean = new ArrayList<>();
    /**
     * Members picked for removal, in tap order; shared with adapter1, which draws them in the
     * horizontal strip.
     */
    private List<GroupMember> mSelectedFriend = new ArrayList<>();
    Friend1Adapter adapter;
    int pageNum = 1;
    String res = "";
    String groupId = "";
    /**
     * Comma-joined rong user ids built on confirm, with a trailing comma that miltiRemoveFromGroup
     * strips.
     */
    String rongUserIdList = "";

    @Override
    public void setView() {
        setContentView(R.layout.select_friend);
    }

    @Override
    protected void initDate() {
        title.setText("移除成员");
        right_text.setText("确定");
        // Group members come from a cached JSON array, not from the network; a missing or empty
        // cache leaves list empty.
        res = SharedPreferencesUtils.getString("GroupMemberList", "");
        groupId = getIntent().getStringExtra("groupId");
        adapter = new Friend1Adapter(this, list);
        listView.setAdapter(adapter);
        List<GroupMember> mAllFriend = JSON.parseArray(res, GroupMember.class);
        // list is replaced only when parsing produced members, so a null or empty parse keeps the
        // empty list.
        if (mAllFriend != null && !mAllFriend.isEmpty()) {
            list.clear();
            list.addAll(mAllFriend);
        }

        //从列表移除自己
        for (int i = 0; i < list.size(); i++) {
            // Ids are compared as strings against the stored userId, so the current user is not
            // offered for removal.
            if (("" + list.get(i).getId()).equals(SharedPreferencesUtils.getString("userId", ""))) {
                list.remove(list.get(i));
            }
        }
        // Must run after the self-removal so listBoolean has one flag per displayed row.
        for (int i = 0; i < list.size(); i++) {
            listBoolean.add(false);
        }
        adapter.updateListView(list);
        // A single horizontal row, so the selected avatars scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter1 = new FriendImgAdapter1(this, mSelectedFriend);
        recyclerView.setAdapter(adapter1);

        // 自带返回索引数据的接口
        sideBar.setLetterTouchListener(listView, adapter, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {
            }

            @Override
            public void onActionUp() {
            }
        });
    }

    /**
     * Binds each GroupMember row of the letter-indexed list; bindValues reads and writes the
     * activity's listBoolean, mSelectedFriend, right_text and adapter1, so it only works inside
     * this activity.
     */
    class Friend1Adapter extends BaseSortListViewAdapter<GroupMember, Friend1Adapter.ViewHolder> {
        Context context;

        public Friend1Adapter(Context context, List<GroupMember> mDatas) {
            super(context, mDatas);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tuijian3;
        }

        @Override
        public ViewHolder getViewHolder(View convertView) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            viewHolder.ll_open = (LinearLayout) convertView.findViewById(R.id.ll_open);
            return viewHolder;
        }

        public class ViewHolder extends BaseViewHolder {
            ImageView iv_head;
            CheckBox checkBox;
            LinearLayout ll_open;
            protected TextView tv_name;
        }

        @Override
        public void bindValues(final ViewHolder viewHolder, final int position) {
            // Falls back to a bundled default avatar when the URL is empty; both branches set an
            // image because the row view may be reused for another member.
            if (StringUtils.isNotEmpty(mDatas.get(position).getHeadImgUrl())) {
                GlideUtils.into(mDatas.get(position).getHeadImgUrl(),viewHolder.iv_head);
            } else {
                viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
            }
            if (StringUtils.isNotEmpty(mDatas.get(position).getNickname())) {
                viewHolder.tv_name.setText(mDatas.get(position).getNickname());
            } else {
                viewHolder.tv_name.setText("");
            }
            // The check is restored from listBoolean rather than from the CheckBox, since a reused
            // row view may still show another member's state.
            viewHolder.checkBox.setChecked(listBoolean.get(position));
            // The whole row toggles the check; the listener captures this position, so it is
            // replaced on every bind.
            viewHolder.ll_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                        listBoolean.set(position, false);
                        // Counts all flags again instead of keeping a running total; for example
                        // two checked, then one unchecked, gives num 1 and the label "确定(1)".
                        int num = 0;
                        for (Boolean checked : listBoolean) {
                            if (checked) {
                                num++;
                            }
                        }
                        if(num>0){
                            right_text.setText("确定(" + num + ")");
                        }else {
                            right_text.setText("确定" );
                        }
                        // Removes the member object at this row from the selection, then refreshes
                        // adapter1 so the strip matches.
                        mSelectedFriend.remove(list.get(position));
                        adapter1.notifyDataSetChanged();
                    } else {
                        viewHolder.checkBox.setChecked(true);
                        listBoolean.set(position, true);
                        int num = 0;
                        for (Boolean checked : listBoolean) {
                            if (checked) {
                                num++;
                            }
                        }
                        if(num>0){
                            right_text.setText("确定(" + num + ")");
                        }else {
                            right_text.setText("确定" );
                        }
                        // Appends to the selection in tap order, which is the order the strip
                        // shows and the ids are sent.
                        mSelectedFriend.add(list.get(position));
                        adapter1.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Submission is refused with a toast when no row is checked.
                int num = 0;
                for (Boolean checked : listBoolean) {
                    if (checked) {
                        num++;
                    }
                }
                if(num<=0){
                    UIHelper.showToast(this,"请选择人员");
                    return;
                }
                // 每次提交都重新拼接，避免重试时重复追加
                rongUserIdList = "";
                for (int i = 0; i < mSelectedFriend.size(); i++) {
                    rongUserIdList += mSelectedFriend.get(i).getRongUserId() + ",";
                }
                // Second guard on the joined string, which is empty only when mSelectedFriend is
                // empty.
                if(!StringUtils.isNotEmpty(rongUserIdList)){
                    UIHelper.showToast(this,"请选择人员");
                    return;
                }
                // The loading dialog is closed again in every branch of the request callback.
                LoadingDialog.getInstance(this).showLoadDialog("");
                miltiRemoveFromGroup();
                break;
        }
    }
    /**
     * Sends the removal request; rongUserIdList must be non-empty and end with a comma, as Onclick
     * ensures, because its last character is cut off.
     */
    private void miltiRemoveFromGroup() {
        JSONObject jsonObject = new JSONObject();
        // Drops the trailing comma: ids a and b build "a,b," and send "a,b".
        jsonObject.put("rongUserId", rongUserIdList.substring(0, rongUserIdList.length() - 1));
        jsonObject.put("rongGroupId", groupId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        L.e(jsonObject.toJSONString());
        // The stored token goes with the JSON body, and the call is enqueued so the result arrives
        // in the callback below.
        HttpUtil.getInstance().createReq(RetrofitService.class).miltiRemoveFromGroup(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() != null) {
                    String result = "";
                    try {
                        result = response.body().string();
                        L.e(result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        // A non-200 code shows the server's message; on 200 result is cleared
                        // after finishing so no second toast appears.
                        if (jsonObject.getInteger("code") != 200) {
                            result = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(SelectFriend1Activity.this, "移除成功！");
                            // RESULT_OK lets the caller refresh its member list.
                            setResult(RESULT_OK);
                            finish();
                            result = "";
                        }

                    } catch (IOException e) {
                        // Reading the body failed, so a fixed message is shown instead.
                        e.printStackTrace();
                        result = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(result))
                        UIHelper.showToast(SelectFriend1Activity.this, result);
                } else {
                    // A null body, as Retrofit gives for a non-2xx status, gets a generic retry
                    // toast.
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SelectFriend1Activity.this, "请求失败,请重试!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No response was received at all, for example on a network error.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SelectFriend1Activity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
