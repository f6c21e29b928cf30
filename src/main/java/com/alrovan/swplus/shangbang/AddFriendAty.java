/*
 * Lets the user pick friends from a locally cached friend list and hand the picks to CreateQzAty.
 * The full list shows in listView through the inner Txl1Adapter with a letter side bar, and typing
 * in et_sousuo shows matching names in listview1 through the adapter package's Txl1Adapter.
 * Checked state lives in listBoolean, which runs parallel by index to list; filterData copies the
 * matching flags into listBoolean1 and records each match's index in list in postionList, so a
 * click in either list toggles the same entry. Picked friends gather in mSelectedFriend and show
 * as avatars in recyclerView, while right_text shows the checked count and is made clickable and
 * green only while that count is above zero. A RESULT_OK from CreateQzAty opens
 * ChuangyeyingActivity and closes this screen.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FriendImgAdapter2;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MaxWidthRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

public class AddFriendAty extends Base1Activity {
    @BindView(R.id.right_text)
    TextView right_text;

    /**
     * Adapter for the full list; its row position is used directly as an index into list and
     * listBoolean.
     */
    Txl1Adapter adapter1;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.listview1)
    ListView listview1;
    /**
     * Adapter for the filtered rows, reading mFilteredFriendList and the flags in listBoolean1.
     */
    com.alrovan.swplus.adapter.Txl1Adapter adapter3;

    @BindView(R.id.recyclerView)
    MaxWidthRecyclerView recyclerView;
    /**
     * Shows mSelectedFriend as a horizontal strip of avatars.
     */
    FriendImgAdapter2 adapter2;

    /**
     * Replaced in initDate by the parsed "FriendList" preference; index i here matches index i in
     * listBoolean and the values stored in postionList.
     */
    private List<TxlBean> list = new ArrayList<>();
    /**
     * One flag per entry in list, true when that friend is checked; filled with false after list
     * is parsed so both have the same size.
     */
    List<Boolean> listBoolean = new ArrayList<>();
    /**
     * Flags for the filtered rows, copied from listBoolean when filterData runs.
     */
    List<Boolean> listBoolean1 = new ArrayList<>();

    @BindView(R.id.et_sousuo)
    EditText et_sousuo;
    /**
     * Shared by reference with adapter2, so adds and removes followed by notifyDataSetChanged
     * update the strip.
     */
    private List<TxlBean> mSelectedFriend = new ArrayList<TxlBean>(); // 存储选择了的好友
    int pageNum = 1;
    /**
     * Shared by reference with adapter3, so filterData clears and refills it in place rather than
     * replacing it.
     */
    private List<TxlBean> mFilteredFriendList = new ArrayList<>();           // 存储过滤后的好友
/**
 * For each filtered row, the index of the same friend in list; e.g. list [A, B, C] with B and C
 * matching gives [1, 2].
 */
private List<Integer> postionList= new ArrayList<>();
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;

    @BindView(R.id.group_dialog)
    TextView mDialogTextView;

    @Override
    public void setView() {
        setContentView(R.layout.addfriend);

    }

    @Override
    protected void initDate() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Caps the avatar strip at the display width less 100 dp, as converted to pixels by
        // UIHelper.dip2px.
        recyclerView.setMaxWidth(display.getWidth() - UIHelper.dip2px(this,100));
        // Nothing is checked yet, so the confirm button starts gray and not clickable.
        right_text.setBackgroundResource(R.drawable.tv_btn_gray_bg);
        right_text.setClickable(false);

        // Built on the initial empty list; list is reassigned below, so updateListView(list) hands
        // the adapter the parsed list afterwards.
        adapter1 = new Txl1Adapter(this, list);
        String data = SharedPreferencesUtils.getString("FriendList", "");
        // An empty or missing cache leaves list empty, giving no rows and no flags.
        if (StringUtils.isNotEmpty(data)) {
            list = JSON.parseArray(data, TxlBean.class);
        }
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
        // A filtered row click clears the search text, hides the filtered list and maps the row
        // through postionList to its index in list, so selection and listBoolean change at the
        // friend's real position.
        adapter3.setOnItemclickListener(new com.alrovan.swplus.adapter.Txl1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                et_sousuo.setText("");
                listview1.setVisibility(View.GONE);
                // The flag as copied at filter time; true means the friend is already selected, so
                // this click removes it.
                if (listBoolean1.get(position)) {
                    mSelectedFriend.remove(list.get(postionList.get(position)));
                } else {
                    mSelectedFriend.add(list.get(postionList.get(position)));
                }
                adapter2.notifyDataSetChanged();
                if (mSelectedFriend.size() > 0) {
                    recyclerView.scrollToPosition(mSelectedFriend.size() - 1);
                }
                // Flip the master flag so listView's checkbox shows the new state after
                // notifyDataSetChanged.
                listBoolean.set(postionList.get(position), !listBoolean.get(postionList.get(position)));
                adapter1.notifyDataSetChanged();
                // The count is recomputed over every flag rather than tracked; two true flags give
                // the label 确定(2) and a clickable green button.
                int item_checked_count = 0;
                for (boolean bol : listBoolean) {
                    if (bol) {
                        item_checked_count++;
                    }
                }
                if (item_checked_count > 0) {
                    right_text.setText("确定(" + item_checked_count + ")");
                    right_text.setClickable(true);
                    right_text.setBackgroundResource(R.drawable.tv_btn_green_bg);
                } else {
                    right_text.setText("确定");
                    right_text.setClickable(false);
                    right_text.setBackgroundResource(R.drawable.tv_btn_gray_bg);
                }
            }
        });

        // The side bar is given listView, adapter1 and the popup letter view directly; both
        // callbacks here are empty.
        sideBar.setLetterTouchListener(listView, adapter1, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onActionUp() {
            }

            @Override
            public void onLetterTouch(String letter, int position) {
            }
        });

        // One span laid out horizontally makes a single scrolling row of avatars.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Created after the filtered-row listener is set; that listener only runs on a click,
        // after initDate has assigned adapter2.
        adapter2 = new FriendImgAdapter2(this, mSelectedFriend);
        recyclerView.setAdapter(adapter2);

        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(AddFriendAty.this, et_sousuo);
                    return true;
                }
                return false;
            }
        });

        et_sousuo.addTextChangedListener(new TextWatcher() {
            //获取更改前的文本
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //在文本更改时调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty text reruns the filter; empty text only hides listview1, leaving the
                // old filtered rows in place.
                if (StringUtils.isNotEmpty(s.toString())) {
                    filterData(s.toString());
                } else {
                    listview1.setVisibility(View.GONE);
                }

            }

            //文本更改后的回调
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Rebuilds the filtered rows, their flags and postionList by substring match against each
     * friend's shown name: the nickname when it is non-empty, otherwise cnname, the same rule
     * bindValues uses for display.
     */
    private void filterData(String filterStr) {
        mFilteredFriendList.clear();
        postionList.clear();
        listBoolean1.clear();
        // Matches collect in these temporary lists and are appended to the shared lists only after
        // the scan, while postionList is filled during it.
        List<TxlBean> mFilteredFriendList1 = new ArrayList<>();
        List<Boolean> mFilteredFriendList2 = new ArrayList<>();
        // If cnname is null while the nickname is empty, contains throws; the catch ends the scan
        // and the matches found so far are kept.
        try {
            if (TextUtils.isEmpty(filterStr)) {
                mFilteredFriendList.clear();
            } else {
                mFilteredFriendList1.clear();
                mFilteredFriendList2.clear();
                for (int i = 0; i < list.size(); i++) {
                    L.e("11");
                    String name = list.get(i).getCnname();
                    String mark = list.get(i).getNickname();
                    // A non-empty nickname hides cnname from the match; e.g. nickname "Tom",
                    // cnname "Li" and filter "Li" give no match.
                    if (!TextUtils.isEmpty(mark)) {
                        if (mark.contains(filterStr)) {
                            mFilteredFriendList1.add(list.get(i));
                            mFilteredFriendList2.add(listBoolean.get(i));
                            postionList.add(i);
                        }
                    } else {
                        if (name.contains(filterStr)) {
                            mFilteredFriendList1.add(list.get(i));
                            mFilteredFriendList2.add(listBoolean.get(i));
                            postionList.add(i);
                        }
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mFilteredFriendList.addAll(mFilteredFriendList1);
        listBoolean1.addAll(mFilteredFriendList2);
        // With no match, listview1 is emptied and hidden.
        if (!mFilteredFriendList.isEmpty()) {
            listview1.setVisibility(View.VISIBLE);
            // Re-points adapter3 at listBoolean1 so the filtered checkboxes show the copied flags.
            adapter3.setBooleanList(listBoolean1);
            adapter3.notifyDataSetChanged();
        } else {
            // Notify before hiding so the adapter drops the rows from the previous search.
            adapter3.notifyDataSetChanged();
            listview1.setVisibility(View.GONE);
        }
    }


    /**
     * Back closes the screen; right_text sends mSelectedFriend as JSON under "res" to CreateQzAty
     * with request code 1002, which onActivityResult matches.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                startActivityForResult(new Intent(this, CreateQzAty.class).putExtra("res", JSON.toJSONString(mSelectedFriend)), 1002);
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so rows read and change the activity's listBoolean, list and mSelectedFriend
     * directly; rows must be in the same order as list for the position indexes to line up.
     */
    class Txl1Adapter extends BaseSortListViewAdapter<TxlBean, Txl1Adapter.ViewHolder> {
        Context context;

        public Txl1Adapter(Context context, List<TxlBean> mDatas) {
            super(context, mDatas);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_txl1;
        }

        @Override
        public Txl1Adapter.ViewHolder getViewHolder(View convertView) {
            Txl1Adapter.ViewHolder holder = new Txl1Adapter.ViewHolder();

            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.iv_vip = convertView.findViewById(R.id.iv_vip);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.cb = convertView.findViewById(R.id.cb);
            holder.ll_item = convertView.findViewById(R.id.ll_item);

            return holder;
        }

        @Override
        public void bindValues(final ViewHolder holder, final int position) {
            GlideUtils.into(mDatas.get(position).getHeadImgUrl(), holder.iv_head);

            // Shown name falls back from nickname to cnname to blank.
            if (StringUtils.isNotEmpty(mDatas.get(position).getNickname())) {
                holder.tv_name.setText(mDatas.get(position).getNickname());
            } else {
                if (StringUtils.isNotEmpty(mDatas.get(position).getCnname())) {
                    holder.tv_name.setText(mDatas.get(position).getCnname());
                } else {
                    holder.tv_name.setText("");
                }
            }

            holder.cb.setChecked(listBoolean.get(position));
            // The listener is set again on each bind and captures this row's position.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listBoolean.get(position)) {
                        mSelectedFriend.remove(list.get(position));
                    } else {
                        mSelectedFriend.add(list.get(position));
                    }
                    adapter2.notifyDataSetChanged();
                    if (mSelectedFriend.size() > 0) {
                        recyclerView.scrollToPosition(mSelectedFriend.size() - 1);
                    }
                    // Both lines read the old flag first, so the checkbox is set directly to the
                    // new state without a notify for this row.
                    holder.cb.setChecked(!listBoolean.get(position));
                    listBoolean.set(position, !listBoolean.get(position));
                    int item_checked_count = 0;
                    for (boolean bol : listBoolean) {
                        if (bol) {
                            item_checked_count++;
                        }
                    }
                    if (item_checked_count > 0) {
                        right_text.setText("确定(" + item_checked_count + ")");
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
            ImageView iv_vip;
            RoundedImageView iv_head;
            CheckBox cb;
            LinearLayout ll_item;
        }
    }

    /**
     * Only request 1002 with RESULT_OK leaves this screen; any other result keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) {
                    startActivity(new Intent(this, ChuangyeyingActivity.class));
                    UIHelper.collectEventLog(this, AnalyticsEvent.LookGroup, AnalyticsEvent.LookGroupRemark, "");

                    finish();
                }
                break;
        }
    }
}
