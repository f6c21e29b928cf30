/*
 * Lets the user pick friends to add to an existing group, then submits them in one request. The
 * friend list is read from the cached FriendList preference, and friends whose id appears in the
 * cached GroupMemberList are dropped. The rest are shown in a list with a letter side bar and a
 * search box. list, listBoolean and the search lists share indexes: listBoolean holds one checked
 * flag per entry of list, and postionList maps each search hit back to its index in list. Every
 * toggle, from either list, updates mSelectedFriend, the avatar strip and the count on the confirm
 * button. Confirming posts the selected rongUserIds with the groupId from the intent, and a code
 * of 200 finishes with RESULT_OK.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FriendImgAdapter2;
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
import com.alrovan.swplus.widget.MaxWidthRecyclerView;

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

public class Add2FriendAty extends Base1Activity {

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    //排序
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;

    @BindView(R.id.right_text)
    TextView right_text;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    MaxWidthRecyclerView recyclerView;
    @BindView(R.id.et_sousuo)
    EditText et_sousuo;
    @BindView(R.id.listview1)
    ListView listview1;
    /**
     * Candidate friends. initDate replaces this with the parsed FriendList, so adapter1 and every
     * click handler must read it after that point.
     */
    private List<TxlBean> list = new ArrayList<>();
    private List<GroupMember> groupMembers = new ArrayList<>();
    /**
     * Checked flag for each entry of list at the same index. Its size must equal list.size(),
     * which is why it is filled only after group members are removed.
     */
    List<Boolean> listBoolean = new ArrayList<>();
    /**
     * Copy of listBoolean for the current search hits, rebuilt by filterData. Nothing writes it
     * back, so listBoolean stays the flag that counts.
     */
    List<Boolean> listBoolean1 = new ArrayList<>();
    /**
     * Friends in the order they were checked. adapter2 shares this list and is notified after each
     * change.
     */
    private List<TxlBean> mSelectedFriend = new ArrayList<>();
    int pageNum = 1;
    Txl1Adapter adapter1;
    /**
     * Current search hits, shown by adapter3 in listview1.
     */
    private List<TxlBean> mFilteredFriendList = new ArrayList<>();
    com.alrovan.swplus.adapter.Txl1Adapter adapter3;//搜索
    FriendImgAdapter2 adapter2;
    /**
     * For search hit k, the index in list of that friend. For example, hits at list indexes 0 and
     * 3 give [0, 3], so tapping hit 1 toggles list.get(3).
     */
    private List<Integer> postionList = new ArrayList<>();
    /**
     * Group to join, read from the intent extra and sent as rongGroupId.
     */
    String groupId = "";
    /**
     * Comma-joined rongUserIds of mSelectedFriend, built in Onclick and consumed by muiltiJoin.
     */
    String rongUserIdList = "";

    @Override
    public void setView() {
        setContentView(R.layout.addfriend);
    }

    @Override
    protected void initDate() {
        title.setText("添加人员");

        groupId = getIntent().getStringExtra("groupId");
        //计算RecyclerView的最大宽度，screenWidth - padding
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        int screenWidth = defaultDisplay.getWidth();
        // Caps the selected-avatar strip at the screen width less 100dp, leaving that space for
        // the rest of the row.
        recyclerView.setMaxWidth(screenWidth - UIHelper.dip2px(this, 100));

        // The confirm button starts grey and not clickable; the click handlers turn it green and
        // clickable once at least one friend is checked.
        right_text.setBackgroundResource(R.drawable.tv_btn_gray_bg);
        right_text.setClickable(false);

        // The adapter is built while list still refers to the initial empty ArrayList; the list
        // parsed below is handed to it by updateListView.
        adapter1 = new Txl1Adapter(this, list);
        String grouplist = SharedPreferencesUtils.getString("GroupMemberList", "");
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("FriendList", ""))) {
            list = JSON.parseArray(SharedPreferencesUtils.getString("FriendList", ""), TxlBean.class);
        }

        // The null check covers parseArray yielding nothing when the GroupMemberList preference is
        // empty.
        List<GroupMember> tempGroupMemberList = JSON.parseArray(grouplist, GroupMember.class);
        if ((tempGroupMemberList != null) && (!tempGroupMemberList.isEmpty())) {
            groupMembers.addAll(tempGroupMemberList);
        }
        // Drops each friend already in the group. For each member, the first friend with an equal
        // id is removed and the inner loop breaks, so no shifted index is read in that pass. For
        // example, member ids [5] and friend ids [3, 5, 7] leave [3, 7].
        for (int i = 0; i < groupMembers.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (groupMembers.get(i).getId() == list.get(j).getId()) {
                    list.remove(list.get(j));
                    break;
                }
            }
        }

        // Built only after the removals so that flag i belongs to list.get(i).
        for (int i = 0; i < list.size(); i++) {
            listBoolean.add(false);
        }

        listView.setAdapter(adapter1);
        adapter1.updateListView(list);
        sideBar.setVisibility(View.VISIBLE);


        adapter3 = new com.alrovan.swplus.adapter.Txl1Adapter(this, mFilteredFriendList);
        listview1.setAdapter(adapter3);
        adapter3.setBooleanList(listBoolean1);
        adapter3.notifyDataSetChanged();
        // A tap on a search hit toggles the same friend as a tap in the main list, using
        // postionList to find that friend's index in list.
        adapter3.setOnItemclickListener(new com.alrovan.swplus.adapter.Txl1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int postion) {
                // The hit list is hidden after every pick. It only reappears through filterData,
                // which rebuilds listBoolean1, so a stale copy is never shown.
                listview1.setVisibility(View.GONE);
                // Add or remove is chosen from the copied flag, which matches listBoolean because
                // filterData copied it and no pick has happened since.
                if (listBoolean1.get(postion)) {
                    mSelectedFriend.remove(list.get(postionList.get(postion)));
                } else {
                    mSelectedFriend.add(list.get(postionList.get(postion)));
                }
                adapter2.notifyDataSetChanged();
                if (mSelectedFriend.size() > 0) {
                    recyclerView.scrollToPosition(mSelectedFriend.size() - 1);
                }
                // Flips the main flag at the mapped index so the main list shows the new state
                // after adapter1 is notified.
                listBoolean.set(postionList.get(postion), !listBoolean.get(postionList.get(postion)));
                adapter1.notifyDataSetChanged();

                // Counts every checked flag for the button label. For example, two true flags give
                // "确定(2)" with a green, clickable button.
                int num1 = 0;
                for (Boolean aBoolean : listBoolean) {
                    if (aBoolean) {
                        num1++;
                    }
                }
                if (num1 > 0) {
                    right_text.setText("确定(" + num1 + ")");
                    right_text.setClickable(true);
                    right_text.setBackgroundResource(R.drawable.tv_btn_green_bg);
                } else {
                    right_text.setText("确定");
                    right_text.setClickable(false);
                    right_text.setBackgroundResource(R.drawable.tv_btn_gray_bg);
                }
            }
        });
        // Connects the side bar to listView and adapter1; both callbacks are left empty, so
        // touching or releasing a letter does nothing beyond the side bar's own handling.
        sideBar.setLetterTouchListener(listView, adapter1, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {
            }


            @Override
            public void onActionUp() {
            }
        });
        // A single span laid out horizontally gives one scrolling row of selected avatars.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter2 = new FriendImgAdapter2(this, mSelectedFriend);
        recyclerView.setAdapter(adapter2);

        // Consumes the keyboard's search action by returning true. Other actions fall through to
        // default handling.
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(Add2FriendAty.this, et_sousuo);

                    return true;
                }
                return false;
            }
        });
        et_sousuo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Each text change re-runs the search. Clearing the field hides the hit list instead
            // of showing every friend.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                UIHelper.displaykeyboard(Add2FriendAty.this, et_sousuo);

                if (StringUtils.isNotEmpty(s.toString())) {
                    filterData(s.toString());
                } else {
                    listview1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Rebuilds the search hits for filterStr. Each friend is matched on its nickname when that is
     * non-empty, otherwise on its cnname, with a case-sensitive contains. For example, friends
     * [nick "Tom"], [nick "", cnname "Tomas"] and [nick "Ann"] with filter "Tom" give two hits,
     * postionList [0, 1], and listBoolean1 copied from listBoolean at those indexes.
     */
    private void filterData(String filterStr) {
        // The shared lists are cleared first so hits from an earlier query never mix with the new
        // ones.
        mFilteredFriendList.clear();
        postionList.clear();
        listBoolean1.clear();
        List<TxlBean> friendList = new ArrayList<>();
        List<Boolean> booleanList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(filterStr)) {
                mFilteredFriendList.clear();
            } else {
                friendList.clear();
                booleanList.clear();
                for (int i = 0; i < list.size(); i++) {
                    L.e("11");
                    String name = list.get(i).getCnname();
                    String nickName = list.get(i).getNickname();
                    if (!TextUtils.isEmpty(nickName)) {
                        if (nickName.contains(filterStr)) {
                            friendList.add(list.get(i));
                            booleanList.add(listBoolean.get(i));
                            postionList.add(i);
                        }
                    } else {
                        if (name.contains(filterStr)) {
                            friendList.add(list.get(i));
                            booleanList.add(listBoolean.get(i));
                            postionList.add(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches are gathered in local lists and copied into the shared lists only after the
        // loop.
        mFilteredFriendList.addAll(friendList);
        listBoolean1.addAll(booleanList);

        // With no match, listview1 is emptied and hidden.
        if (!mFilteredFriendList.isEmpty()) {
            listview1.setVisibility(View.VISIBLE);
            // Hands the adapter the list of flags again before it redraws.
            adapter3.setBooleanList(listBoolean1);
            adapter3.notifyDataSetChanged();
        } else {
            adapter3.notifyDataSetChanged();
            listview1.setVisibility(View.GONE);
        }
    }

    /**
     * Row adapter for the main list. It reads and writes the outer listBoolean, list and
     * mSelectedFriend by row position, so its data must stay index-aligned with list.
     */
    class Txl1Adapter extends BaseSortListViewAdapter<TxlBean, Txl1Adapter.ViewHolder> {

        Context context;

        public Txl1Adapter(Context context, List<TxlBean> datas) {
            super(context, datas);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_txl1;
        }

        @Override
        public ViewHolder getViewHolder(View convertView) {
            ViewHolder v = new ViewHolder();

            v.tv_name = convertView.findViewById(R.id.tv_name);
            v.iv_vip = convertView.findViewById(R.id.iv_vip);
            v.iv_head = convertView.findViewById(R.id.iv_head);
            v.cb = convertView.findViewById(R.id.cb);
            v.ll_item = convertView.findViewById(R.id.ll_item);
            return v;

        }

        @Override
        public void bindValues(ViewHolder viewHolder, final int position) {

            // The label shows the nickname, falls back to cnname, and is blank when both are
            // empty.
            GlideUtils.into(mDatas.get(position).getHeadImgUrl(), viewHolder.iv_head);
            if (StringUtils.isNotEmpty(mDatas.get(position).getNickname())) {
                viewHolder.tv_name.setText(mDatas.get(position).getNickname());
            } else {
                if (StringUtils.isNotEmpty(mDatas.get(position).getCnname())) {
                    viewHolder.tv_name.setText(mDatas.get(position).getCnname());
                } else {
                    viewHolder.tv_name.setText("");
                }
            }
            // The checkbox state comes from listBoolean, not from the row data, so recycled rows
            // show the right state.
            viewHolder.cb.setChecked(listBoolean.get(position));

            // A tap on a row toggles membership in mSelectedFriend from the current flag, then
            // scrolls the avatar strip to its last entry so the newest pick is visible.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBoolean.get(position)) {
                        mSelectedFriend.remove(list.get(position));
                    } else {
                        mSelectedFriend.add(list.get(position));

                    }
                    adapter2.notifyDataSetChanged();
                    if (mSelectedFriend.size() > 0) {
                        recyclerView.scrollToPosition(mSelectedFriend.size() - 1);
                    }

                    // The checkbox is set to the inverse of the old flag before the flag itself
                    // flips, so the row updates without a full redraw.
                    viewHolder.cb.setChecked(!listBoolean.get(position));

                    listBoolean.set(position, !listBoolean.get(position));
                    // Counts every checked flag, as the search-hit handler does, to keep the
                    // button label and state the same whichever list was tapped.
                    int num = 0;
                    for (Boolean aBoolean : listBoolean) {
                        if (aBoolean) {
                            num++;
                        }
                    }
                    if (num > 0) {
                        right_text.setText("确定(" + num + ")");
                        right_text.setClickable(true);
                        right_text.setBackgroundResource(R.drawable.tv_btn_green_bg);
                    } else {
                        right_text.setText("确定");
                        right_text.setClickable(false);
                        right_text.setBackgroundResource(R.drawable.tv_btn_gray_bg);
                    }


                }
            });

        }

        public class ViewHolder extends BaseViewHolder {


            protected TextView tv_name;

            CheckBox cb;
            ImageView iv_vip;
            RoundedImageView iv_head;
            LinearLayout ll_item;
        }
    }

    /**
     * The back button closes the screen; the confirm button builds the id list and starts the join
     * request behind a loading dialog.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // rebuild the id list so a retry does not repeat earlier ids
                rongUserIdList = "";
                // Each id is followed by a comma. For example, ids u1 and u2 give "u1,u2,", and
                // muiltiJoin cuts the trailing comma.
                for (int i = 0; i < mSelectedFriend.size(); i++) {
                    rongUserIdList += mSelectedFriend.get(i).getRongUserId() + ",";
                }
                LoadingDialog.getInstance(Add2FriendAty.this).showLoadDialog("");
                muiltiJoin();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1002 that returns RESULT_OK also closes this screen.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Posts {rongUserId, rongGroupId} as JSON with the stored token. It expects rongUserIdList to
     * hold at least one id ending in a comma, because its last character is cut off.
     */
    private void muiltiJoin() {


        JSONObject jsonObject = new JSONObject();
        // For example, "u1,u2," is sent as "u1,u2".
        jsonObject.put("rongUserId", rongUserIdList.substring(0, rongUserIdList.length() - 1));
        jsonObject.put("rongGroupId", groupId);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        L.e(jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).muiltiJoin(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // The loading dialog is closed first, whatever the response holds.
                        LoadingDialog.closeLoadDialog();
                        ResponseBody responseBody = response.body();

                        // A response without a body is reported as a failed request and asks the
                        // user to retry.
                        if (null == responseBody) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Add2FriendAty.this, "请求失败,请重试!");
                            return;
                        }
                        String message = "";

                        try {
                            String vlue = responseBody.string();
                            L.e(vlue);
                            JSONObject jsonobject = JSON.parseObject(vlue);
                            // A code other than 200 leads to the server's message being shown. A
                            // code of 200 shows a success toast, sets RESULT_OK for the caller and
                            // closes the screen.
                            if (jsonobject.getInteger("code") != 200) {
                                message = jsonobject.getString("message");
                            } else {
                                UIHelper.showToast(Add2FriendAty.this, "添加成功！");
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(Add2FriendAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Add2FriendAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
