/*
 * Loads the user's friends from the server and shows them in a letter-indexed ListView with a
 * checkbox on each row, while the checked friends are mirrored into a horizontal RecyclerView
 * strip. Three collections are shared: list holds the rows, listBoolean holds one checked flag per
 * row position, and mSelectedFriend holds the chosen beans. initDate wires both adapters first and
 * then calls getList, whose asynchronous callback refills list and listBoolean together. The
 * confirm button sends the selection as JSON to GroupZiliao, and a RESULT_OK coming back from that
 * screen closes this one with RESULT_OK as well.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.content.Intent;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectFriendActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title)
    TextView title;
    /**
     * Row data handed to Friend1Adapter; getList clears and refills it in place rather than
     * replacing the reference.
     */
    private List<ChatBean> list = new ArrayList<>();
    Friend1Adapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    FriendImgAdapter adapter1;
    /**
     * Backing list of FriendImgAdapter; row taps add or remove beans here and then notify
     * adapter1.
     */
    private List<ChatBean> mSelectedFriend = new ArrayList<>();
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;
    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    /**
     * Index i is the checked state of row i in list, so its size must equal list's size because
     * bindValues calls get(position).
     */
    List<Boolean> listBoolean = new ArrayList<>();
    int pageNum = 1;

    @Override
    protected void initDate() {
        title.setText("选择联系人");
        right_text.setText("确定");

        adapter = new Friend1Adapter(this, list);
        listView.setAdapter(adapter);

        // One span with horizontal orientation lays the selected friends out as a single scrolling
        // row.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        adapter1 = new FriendImgAdapter(this, mSelectedFriend);
        recyclerView.setAdapter(adapter1);

        // Gives the sidebar the list view, its adapter and the dialog text view; both listener
        // callbacks are empty, so touches add no behaviour of their own.
        sideBar.setLetterTouchListener(listView, adapter, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {
            }

            @Override
            public void onActionUp() {
            }
        });
        // Runs last because the response callback uses adapter and sideBar, which must already
        // exist.
        getList();
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:

                // Counts the checked flags; with zero checked the user is warned and the switch
                // exits before any navigation.
                int a = 0;
                for (Boolean checked : listBoolean) {
                    if (checked) {
                        a += 1;
                    }
                }
                if (a > 0) {

                } else {
                    UIHelper.showToast(this, "请选择人员");
                    break;
                }

                // A second guard on the actual selection list, which is what gets serialized
                // below.
                if (mSelectedFriend.isEmpty()) {
                    UIHelper.showToast(this, "请选择人员");
                } else {
                    // Request code 1002 is the value onActivityResult checks; the beans travel as
                    // a JSON array under the key "res".
                    startActivityForResult(new Intent(this, GroupZiliao.class)
                            .putExtra("res", JSON.toJSONString(mSelectedFriend)), 1002);
                }

                break;
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.select_friend);
    }

    /**
     * Requests page 1 with a length of 200, plus the token and userId read from shared preferences
     * (empty string when absent); the result arrives later in the callback.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("length", "200");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriends(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = "";
                // Retrofit leaves the body null for unsuccessful HTTP responses, so a failure
                // toast is shown and parsing is skipped.
                if (response.body() == null) {
                    UIHelper.showToast(SelectFriendActivity.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res;
                    res = response.body().string();
                    L.e(res);

                    JSONObject jObject1 = JSON.parseObject(res);
                    int code = jObject1.getInteger("code");
                    // Any code other than 200 only takes the server's message for the toast; the
                    // rows stay unchanged.
                    if (code != 200)
                        message = jObject1.getString("message");
                    else {
                        List<ChatBean> datas = JSON.parseArray(jObject1.getString("data"), ChatBean.class);
                        // No data empties the rows and hides the sidebar, since there are no
                        // letters to index.
                        if (datas == null || datas.isEmpty()) {
                            list.clear();
                            listBoolean.clear();
                            for (int i = 0; i < list.size(); i++) {
                                listBoolean.add(false);
                            }
                            adapter.updateListView(list);
                            sideBar.setVisibility(View.GONE);
                        } else {
                            list.clear();
                            list.addAll(datas);

                            // Every flag is reset to false, one per friend, before the adapter
                            // redraws; for example 5 friends give 5 false flags, so bindValues
                            // finds an entry for each position.
                            listBoolean.clear();
                            for (int i = 0; i < list.size(); i++) {
                                listBoolean.add(false);
                            }
                            //重新给ListView填充数据
                            adapter.updateListView(list);
                            sideBar.setVisibility(View.VISIBLE);
                        }
                        // Cleared so that a successful load shows no toast.
                        message = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body stream failed; the message is shown by the check below.
                    message = "服务器返回数据失败!";
                }
                // A single toast point for both the server-error path and the read-error path.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(SelectFriendActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when no HTTP response arrived at all, for example when there is no
                // connection.
                UIHelper.showToast(SelectFriendActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from GroupZiliao is passed on to this activity's caller, and this screen is then
        // closed.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sortable list adapter over ChatBean rows using layout item_tuijian3; it reads the outer
     * listBoolean and list and writes mSelectedFriend, adapter1 and right_text.
     */
    class Friend1Adapter extends BaseSortListViewAdapter<ChatBean, Friend1Adapter.ViewHolder> {
        Context context;

        public Friend1Adapter(Context context, List<ChatBean> data) {
            super(context, data);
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

        @Override
        public void bindValues(final ViewHolder viewHolder, final int position) {
            // Loads the avatar from its URL, or falls back to the default image when the URL is
            // empty.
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
            // Restores the checkbox from listBoolean each time a row binds, so a reused row view
            // does not keep the previous row's state.
            viewHolder.checkBox.setChecked(listBoolean.get(position));
            // Tapping anywhere on the row flips the checkbox and the flag, recounts, relabels the
            // confirm button and updates the selection strip.
            viewHolder.ll_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                        listBoolean.set(position, false);

                        // For example, flags [true, false, true] after an uncheck give a = 2, so
                        // the label gets "(2)" appended; zero restores the plain label.
                        int a = 0;
                        for (Boolean checked : listBoolean) {
                            if (checked) {
                                a += 1;
                            }
                        }
                        if (a > 0) {
                            right_text.setText("确定(" + a + ")");
                        } else {
                            right_text.setText("确定");
                        }

                        // Removal matches the bean by equals against the row's entry in list.
                        mSelectedFriend.remove(list.get(position));
                        adapter1.notifyDataSetChanged();
                    } else {
                        viewHolder.checkBox.setChecked(true);
                        listBoolean.set(position, true);
                        int a = 0;
                        for (Boolean checked : listBoolean) {
                            if (checked) {
                                a += 1;
                            }
                        }
                        if (a > 0) {
                            right_text.setText("确定(" + a + ")");
                        }else {
                            right_text.setText("确定");
                        }
                        // Appending keeps the strip in the order the rows were tapped.
                        mSelectedFriend.add(list.get(position));
                        adapter1.notifyDataSetChanged();
                    }
                }
            });

        }

        /**
         * Holds the avatar, name, checkbox and clickable container that getViewHolder looks up
         * once per row view.
         */
        public class ViewHolder extends BaseViewHolder {
            ImageView iv_head;
            protected TextView tv_name;
            CheckBox checkBox;
            LinearLayout ll_open;

        }

    }
}
