/*
 * Binds a list of comment rows, each a map of string fields, to list items that show avatar, name,
 * time label, text, like count and reply count, and runs the network calls those items start.
 * Tapping the like count sends a like or unlike request through likeSet, which on success updates
 * both the view and the row's map. Tapping the reply count opens a dialog whose header repeats the
 * comment and whose list shows child entries held in childList, paged by getList with pageNo
 * tracking the last page asked for. Posting from that dialog goes through sendComment or
 * sendComment1, which put the new entry at the top of childList. childList and pageNo are single
 * fields of the adapter, so every dialog it opens shares them, and courseId stays null until
 * setCourseId is called.
 */
package com.alrovan.swplus.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.Comment2Dialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance owns one childList and one pageNo, so dialogs opened from different rows of the
 * same adapter work on the same child list and page counter.
 */
public class HfpinglunAdapter extends BaseAdapter {
    /**
     * Used for inflation, starting the profile activity, toasts, the system services read in the
     * dialog, and the dialogs themselves.
     */
    Context context;
    /**
     * The caller's list itself, not a copy; each map uses server field names such as nickname,
     * likecount and likeStatus, and likeSet writes back into these maps.
     */
    List<Map<String, String>> list;
    LayoutInflater inflater;
    /**
     * Sent as msgId by both post methods; it is null until setCourseId runs.
     */
    String courseId;
    /**
     * Child entries of whichever comment's dialog is open: cleared when a dialog opens, replaced
     * by page 1, extended by later pages, and given new posts at index 0.
     */
    List<Map<String, String>> childList = new ArrayList<>();
    /**
     * Page number of the last child page requested; load more raises it before asking, and getList
     * lowers it again when an appending request fails.
     */
    int pageNo = 1;

    /**
     * Stores the caller's list reference, so the caller can change that list and call
     * notifyDataSetChanged to show the change.
     */
    public HfpinglunAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setCourseId(String courseId) {
        // Must run before a post from a dialog if msgId is to carry a value.
        this.courseId = courseId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the comment, when the
        // list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Inflating with no parent means layout attributes on the item's root are not applied
            // by a parent; the holder built here is stored as the tag for later reuse.
            convertView = inflater.inflate(R.layout.item_course_pinglun, null);

            viewHolder.head = (RoundedImageView) convertView.findViewById(R.id.head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_huifu = (TextView) convertView.findViewById(R.id.tv_huifu);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.into(list.get(position).get("headImgUrl"), viewHolder.head);
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile, passing the row's userId under the "id" extra
                // together with a fixed source label.
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")).putExtra("from", "课程评论"));
            }
        });
        // The nickname wins when it is non-empty; otherwise cnname is shown as it stands.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            viewHolder.tv_name.setText(list.get(position).get("cnname"));
        }
        if (StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))) {
            viewHolder.tv_time.setText(list.get(position).get("commentTimeLabel"));
        } else {
            // The list row shows a fixed placeholder when no time label exists, while the dialog
            // header below falls back to an empty string.
            viewHolder.tv_time.setText("刚刚");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("content"))) {
            viewHolder.tv_content.setText(list.get(position).get("content"));
        } else {
            viewHolder.tv_content.setText("");
        }
        // The "0" default matters because likeSet parses this text as an integer to compute the
        // new count.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            viewHolder.tv_zan.setText(list.get(position).get("likecount"));
        } else {
            viewHolder.tv_zan.setText("0");
        }
        // Only a likeStatus of exactly "1" counts as liked; any other value, including a missing
        // one, shows the unliked icon.
        if ("1".equals(list.get(position).get("likeStatus"))) {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        } else {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is read from the map at tap time, not at bind time, so after likeSet
                // writes the new likeStatus the next tap sends the opposite request; for example a
                // likeStatus of "1" sends "0" to unlike.
                if ("1".equals(list.get(position).get("likeStatus"))) {
                    likeSet(list.get(position).get("id"), "0", viewHolder.tv_zan, list.get(position));
                } else {
                    likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan, list.get(position));
                }
            }
        });
        // The count is shown as the server sent it, followed by a fixed suffix, with "0" when it
        // is missing or empty.
        if (StringUtils.isNotEmpty(list.get(position).get("discussedCount"))) {
            viewHolder.tv_huifu.setText(list.get(position).get("discussedCount") + " 回复");
        } else {
            viewHolder.tv_huifu.setText("0 回复");
        }
        viewHolder.tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply dialog from the given layout and styles at top gravity; all
                // wiring happens in OnInitViewListener, which receives the inflated view and the
                // dialog.
                DialogFactory.showAllDialog1(context, R.layout.pinglun_dialog, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        ImageView close = (ImageView) view.findViewById(R.id.close);
                        View view1 = view.findViewById(R.id.view1);

                        // Sizes view1 to the full screen width with a 16:9 height using integer
                        // division, e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px; the cast below
                        // requires view1's parent to be a LinearLayout.
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        int width = displayMetrics.widthPixels;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view1.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = width * 9 / 16;
                        view1.setLayoutParams(layoutParams);

                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
                        final RoundedImageView head = (RoundedImageView) view.findViewById(R.id.head);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
                        MyListView listview = (MyListView) view.findViewById(R.id.listview);

                        // Clearing first keeps entries from a previously opened dialog from
                        // showing before page 1 arrives; the new HfplcAdapter reads this same
                        // shared list.
                        childList.clear();
                        HfplcAdapter adapter = new HfplcAdapter(context, childList);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                // Compares the stored user id with the tapped entry's author so a
                                // user cannot answer their own entry; only entries by other
                                // authors open the reply dialog.
                                if (SharedPreferencesUtils.getString("userId", "").equals(childList.get(i).get("userId"))) {
                                    UIHelper.showToast(context, "不能回复自己哦！");
                                } else {
                                    // Records the reply event with the entry's toCommentId as its
                                    // remark.
                                    UIHelper.collectEventLog(context, AnalyticsEvent.Curriculum_CommentReply, AnalyticsEvent.Curriculum_CommentReplyRemark, childList.get(i).get("toCommentId"));
                                    // The prompt names the reply target with an @ prefix and the
                                    // entry's nickname.
                                    Comment2Dialog commentDialog = new Comment2Dialog(context, "@" + childList.get(i).get("nickname"));
                                    commentDialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                        @Override
                                        public void onCommit(EditText editText, View view) {
                                            UIHelper.displaykeyboard1(context, editText);
                                            // A reply to a child entry goes to that entry's
                                            // author, keeps its toCommentId as the parent comment
                                            // and uses its id as toCommentChildId; nickname and
                                            // cnname are passed so the locally inserted entry can
                                            // show whom it answers. The index i is read when the
                                            // commit fires.
                                            sendComment1(editText.getText().toString(), courseId, childList.get(i).get("userId"), childList.get(i).get("toCommentId"), childList.get(i).get("id"), adapter, childList.get(i).get("nickname"),childList.get(i).get("cnname"));
                                            commentDialog.dismiss();
                                        }
                                    });
                                    commentDialog.show();
                                }
                            }
                        });

                        tv_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reply typed from this field targets the top-level comment
                                // itself, not a child entry.
                                Comment2Dialog commentDialog = new Comment2Dialog(context, "说点什么吧");
                                commentDialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                    @Override
                                    public void onCommit(EditText editText, View view) {
                                        UIHelper.displaykeyboard1(context, editText);
                                        // Both toCommentId and toCommentChildId are the row's id
                                        // here, and toUserId is the row's author, since no child
                                        // entry is being answered.
                                        sendComment(editText.getText().toString(), courseId, list.get(position).get("userId"), list.get(position).get("id"), list.get(position).get("id"), adapter);
                                        commentDialog.dismiss();
                                    }
                                });
                                commentDialog.show();
                            }
                        });

                        // The first load replaces childList (tag 1). pageNo is reset to 1 when a
                        // dialog opens.
                        pageNo = 1;
                        // The row's id is the commentId whose child entries are fetched.
                        getList(1, refreshLayout, pageNo, list.get(position).get("id"), adapter);

                        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                // Pull to refresh starts again from page 1 and, as tag 1, replaces
                                // the child entries instead of appending to them.
                                pageNo = 1;
                                getList(1, refreshLayout, pageNo, list.get(position).get("id"), adapter);
                            }
                        });
                        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshlayout) {
                                // The page number is increased before the request and is
                                // rolled back if the request fails.
                                pageNo++;
                                // Tag 2 appends the returned page to childList instead of
                                // replacing it.
                                getList(2, refreshLayout, pageNo, list.get(position).get("id"), adapter);
                            }
                        });

                        // The header repeats the row's binding so the dialog shows the comment
                        // being answered; its like count shows the number and icon only.
                        GlideUtils.into(list.get(position).get("headImgUrl"), head);

                        head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")).putExtra("from", "课程评论"));
                            }
                        });
                        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                            tv_name.setText(list.get(position).get("nickname"));
                        } else {
                            tv_name.setText(list.get(position).get("cnname"));
                        }
                        if (StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))) {
                            tv_time.setText(list.get(position).get("commentTimeLabel"));
                        } else {
                            // Unlike the list row, a missing time label leaves the header time
                            // empty.
                            tv_time.setText("");
                        }
                        if (StringUtils.isNotEmpty(list.get(position).get("content"))) {
                            tv_content.setText(list.get(position).get("content"));
                        } else {
                            tv_content.setText("");
                        }
                        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
                            tv_zan.setText(list.get(position).get("likecount"));
                        } else {
                            tv_zan.setText("0");
                        }
                        if ("1".equals(list.get(position).get("likeStatus"))) {
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                        } else {
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                        }
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Tapping the dialog's root view dismisses it as well, in addition to the
                        // close icon.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

            }
        });
        return convertView;
    }

    /**
     * Fetches one page of up to 20 child entries of commentId; tag 1 replaces childList and tag 2
     * appends to it, while failures with tag 2 roll back the shared pageNo rather than pageNumber.
     * Example: a first page of 20 leaves load more on and a following empty page turns it off; a
     * first page of 7 turns it off at once.
     */
    public void getList(int tag, SmartRefreshLayout refreshLayout, int pageNumber, String commentId, HfplcAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        // Page size; the same 20 decides below whether a first page is the last one.
        map.put("length", "20");
        map.put("page", pageNumber + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // enqueue runs the request asynchronously, so getList returns before childList changes and
        // all updates happen in the callbacks.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).commentClidList1(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whichever one started the request, so one callback
                // serves refresh and load more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, childList is cleared and the dialog adapter is notified.
                if (null == response.body()) {
                    // Example of the rollback: a failed load of page 3 returns pageNo to 2, so the
                    // next load more asks for page 3 again.
                    if (tag == 2) pageNo--;
                    childList.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                    return;
                }
                String mess = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    // Only a code of 200 counts as success; any other code shows the server's
                    // message instead.
                    int status = object.getInteger("code");
                    if (status == 200) {
                        List<Map<String, String>> list1;
                        if (tag == 1) {
                            list1 = JSON.parseObject(object.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (null != list1 && !list1.isEmpty()) {
                                childList.clear();
                                childList.addAll(list1);
                                adapter.notifyDataSetChanged();
                                // A first page shorter than 20 means no further pages, so load
                                // more is disabled; a full page of 20 leaves it on.
                                if (list1.size() < 20) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // An empty or missing first page clears the list and disables load
                                // more.
                                childList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (tag == 2) {
                            list1 = JSON.parseObject(object.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (null != list1 && !list1.isEmpty()) {
                                // An appended page of any non-zero size keeps load more on; only
                                // an empty page turns it off.
                                childList.addAll(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        if (tag == 2) pageNo--;
                        mess = object.getString("message");
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                    // A failure reading the body rolls back the page for tag 2 and shows a fixed
                    // message.
                    if (tag == 2) pageNo--;
                    mess = "服务器返回数据失败!";
                }
                // A toast appears only when mess was set, that is for a non-200 code or a read
                // failure; the success paths leave it empty.
                if (StringUtils.isNotEmpty(mess)) {
                    UIHelper.showToast(context, mess);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A network failure keeps the current list and only rolls back the page when
                // appending.
                if (tag == 2) pageNo--;
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends status "1" to like or "0" to unlike commentId; on a 200 code it swaps the icon, moves
     * the number shown in textView by one and writes likeStatus and likecount back into the row's
     * map.
     */
    private void likeSet(String commentId, String status, TextView textView, Map<String, String> map) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map1.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map1.put("commentId", commentId);
        map1.put("status", status);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgLike(map1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "---");
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                    return;
                }
                String mess = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if (code == 200) {
                        if ("1".equals(status)) {
                            UIHelper.showToast(context, "点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                            // The new count is derived from the displayed text, not from the map,
                            // e.g. "12" becomes "13"; the text must parse as an integer.
                            textView.setText((Integer.parseInt(textView.getText().toString()) + 1) + "");
                            // Writing back matters because getView rebinds from the map and the
                            // click listener reads likeStatus from it, so the next tap sends the
                            // opposite status.
                            map.put("likeStatus", "1");
                            map.put("likecount", textView.getText().toString());
                        } else {
                            UIHelper.showToast(context, "取消点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                            // Unliking stops at zero: "0" stays "0" instead of becoming "-1",
                            // while "5" becomes "4".
                            if ((Integer.parseInt(textView.getText().toString()) - 1) < 0) {
                                textView.setText("0");
                            } else {
                                textView.setText((Integer.parseInt(textView.getText().toString()) - 1) + "");
                            }
                            map.put("likeStatus", "0");
                            map.put("likecount", textView.getText().toString());
                        }
                    } else {
                        // Any other code leaves the icon and count unchanged and shows the
                        // server's message.
                        mess = object.getString("message");
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                    mess = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(mess)) {
                    UIHelper.showToast(context, mess);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a top-level reply as a JSON body, with the token passed as a separate argument; on a
     * 200 code it builds a local entry from the stored profile fields and the server's msgComment
     * object and inserts it into childList, so the reply shows without reloading.
     */
    private void sendComment(String content, String courseId, String userId, String commentId, String childId, HfplcAdapter adapter) {
        final JSONObject object = new JSONObject();
        object.put("msgId", courseId);
        object.put("content", content);
        object.put("toUserId", userId);
        object.put("toCommentId", commentId);
        object.put("toCommentChildId", childId);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is the JSON text of the object above, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgComment(body, SharedPreferencesUtils.getString("token", ""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                    return;
                }
                String mess = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object1 = JSON.parseObject(result);
                    int status = object1.getInteger("code");
                    if (status == 200) {
                        UIHelper.showToast(context, "评论成功");
                        JSONObject object2 = object1.getJSONObject("msgComment");
                        Map<String, String> map = new HashMap<>();
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        // The new entry starts with a fixed time label, zero likes and an unliked
                        // state, since it has just been created.
                        map.put("commentTimeLabel", "刚刚");
                        map.put("content", object2.getString("content"));
                        map.put("likecount", "0");
                        map.put("likeStatus", "0");
                        map.put("id", object2.getString("id"));
                        map.put("userId", object2.getString("userId"));
                        // rootUserId is set to the new entry's own author.
                        map.put("rootUserId", object2.getString("userId"));
                        map.put("toCommentChildId", object2.getString("toCommentChildId"));
                        map.put("toCommentId", object2.getString("toCommentId"));
                        map.put("toUserId", object2.getString("toUserId"));
                        // Index 0 puts the new entry first, ahead of the pages loaded by getList.
                        childList.add(0, map);
                        adapter.notifyDataSetChanged();
                    } else {
                        mess = object1.getString("message");
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                    mess = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(mess)) {
                    UIHelper.showToast(context, mess);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Same request and local insertion as sendComment, used for replies to a child entry; the
     * local entry also carries toNickname and toCnname from the answered entry.
     */
    private void sendComment1(String content, String courseId, String userId, String commentId, String childId, HfplcAdapter adapter,String nickname,String cnname) {
        final JSONObject object = new JSONObject();
        object.put("msgId", courseId);
        object.put("content", content);
        object.put("toUserId", userId);
        object.put("toCommentId", commentId);
        object.put("toCommentChildId", childId);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgComment(body, SharedPreferencesUtils.getString("token", ""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                    return;
                }
                String mess = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object1 = JSON.parseObject(result);
                    int status = object1.getInteger("code");
                    if (status == 200) {
                        UIHelper.showToast(context, "评论成功");
                        JSONObject object2 = object1.getJSONObject("msgComment");
                        Map<String, String> map = new HashMap<>();
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        map.put("commentTimeLabel", "刚刚");
                        map.put("content", object2.getString("content"));
                        map.put("likecount", "0");
                        map.put("likeStatus", "0");
                        map.put("id", object2.getString("id"));
                        map.put("userId", object2.getString("userId"));
                        // Keeps the answered entry's names on the new local entry, which
                        // sendComment does not add.
                        map.put("toNickname", nickname);
                        map.put("toCnname", cnname);
                        map.put("rootUserId", object2.getString("userId"));
                        map.put("toCommentChildId", object2.getString("toCommentChildId"));
                        map.put("toCommentId", object2.getString("toCommentId"));
                        map.put("toUserId", object2.getString("toUserId"));
                        childList.add(0, map);
                        adapter.notifyDataSetChanged();
                    } else {
                        mess = object1.getString("message");
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                    mess = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(mess)) {
                    UIHelper.showToast(context, mess);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Holds the six row views found once at inflation, so rebinding a recycled row skips the
     * findViewById calls.
     */
    class ViewHolder {
        RoundedImageView head;
        TextView tv_name;
        TextView tv_zan;
        TextView tv_time;
        TextView tv_content;
        TextView tv_huifu;
    }
}
