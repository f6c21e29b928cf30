/*
 * Shows a course's top-level comments in a list row by row, lets the user like or unlike each one,
 * and opens a dialog with that comment's replies when its reply count is tapped. getView binds
 * each row from a Map<String, String> and wires clicks to likeSet and to the reply dialog. The
 * dialog loads replies page by page through getList into the shared childList, shown by a
 * PingluncAdapter, and posts new replies through sendComment or sendComment1, which put the
 * created reply at the top of that list. childList and pageNo are single fields reused by every
 * dialog, so opening a dialog clears the one and resets the other. setCourseId must be called
 * before replies are posted, or a null courseId goes into the request body.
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
 * Adapter over a caller-owned list of comment maps. Besides reading them, it writes likeStatus and
 * likecount back into a row's map after a like or unlike succeeds, so later rebinds of that row
 * show the new state.
 */
public class CoursePinglunAdapter2 extends BaseAdapter{

    /**
     * Used for inflating rows, starting the profile screen, building dialogs and showing toasts.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Top-level comments, one map per row, keyed by the server's field names such as id, userId,
     * nickname, cnname, conten, likecount, likeStatus, tempType and discussedCount.
     */
    List<Map<String, String>> list;

    /**
     * Replies of whichever comment's dialog was opened last. It is one list shared by every
     * dialog's PingluncAdapter, and getList, sendComment and sendComment1 all change it in place.
     */
    List<Map<String, String>> childList = new ArrayList<>();
    /**
     * Page of replies loaded so far in the open dialog. It is 1-based, reset to 1 on open and on
     * refresh, and raised by one for each load-more request.
     */
    int pageNo = 1;
    /**
     * Course the posted replies belong to. It is sent as courseId by sendComment and sendComment1.
     */
    String courseId;

    /**
     * The inflater is fetched once here and reused for every row that getView inflates.
     */
    public CoursePinglunAdapter2(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setCourseId(String courseId){
        this.courseId = courseId;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids follow the list order and are not stable comment ids.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // ViewHolder pattern: a new row is inflated and its child views are looked up once, then
        // cached in the tag so a recycled row skips the lookups.
        ViewHolder viewHolder = null;
        if (view == null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row's own root layout params from the XML are
            // not applied against the ListView.
            view = inflater.inflate(R.layout.item_course_pinglun, null);
            viewHolder.head = (RoundedImageView) view.findViewById(R.id.head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
            viewHolder.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The anonymous click listeners below need an effectively final reference to the holder.
        final ViewHolder finalViewHolder = viewHolder;
        GlideUtils.into(list.get(i).get("headImgUrl"), viewHolder.head);
        // Listeners are set again on every bind. A recycled row would otherwise keep a listener
        // that captured the position of the row it showed before.
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(i).get("userId")).putExtra("from", "课程评论"));
            }
        });
        // The nickname is preferred; cnname is shown when the nickname is null or empty.
        if (StringUtils.isNotEmpty(list.get(i).get("nickname"))){
            viewHolder.tv_name.setText(list.get(i).get("nickname"));
        }else {
            viewHolder.tv_name.setText(list.get(i).get("cnname"));
        }
        // A missing time label falls back to a fixed placeholder text here, while the dialog
        // header further down shows an empty string in the same case.
        if (StringUtils.isNotEmpty(list.get(i).get("commentTimeLabel"))){
            viewHolder.tv_time.setText(list.get(i).get("commentTimeLabel"));
        }else {
            viewHolder.tv_time.setText("刚刚");
        }
        if (StringUtils.isNotEmpty(list.get(i).get("conten"))){
            viewHolder.tv_content.setText(list.get(i).get("conten"));
        }else {
            viewHolder.tv_content.setText("");
        }
        // The like count must end up as a decimal integer in the TextView, since likeSet parses
        // that text to work out the new count.
        if (StringUtils.isNotEmpty(list.get(i).get("likecount"))){
            viewHolder.tv_zan.setText(list.get(i).get("likecount"));
        }else {
            viewHolder.tv_zan.setText("0");
        }
        // tempType "0", "1" and "2" each pick a different badge icon. Any other value, including
        // null, hides the badge, which also clears a badge left over on a recycled row.
        if ("0".equals(list.get(i).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
        }else if ("1".equals(list.get(i).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_vip);
        }else if ("2".equals(list.get(i).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
        }else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }
        // A like status of "1" shows the filled like icon on the right side of the count; anything
        // else shows the plain icon.
        if ("1".equals(list.get(i).get("likeStatus"))){
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon1,0);
        }else {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon,0);
        }
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged with the comment id before the request is sent.
                UIHelper.collectEventLog(context, AnalyticsEvent.Curriculum_CommentZan,AnalyticsEvent.Curriculum_CommentZanRemark,list.get(i).get("id"));
                // The button stays unclickable until likeSet's callback runs, either on a response
                // or on a failure. This keeps a second tap from sending another request while the
                // first is still pending.
                view.setClickable(false);
                // The status sent is the opposite of the current likeStatus: "1" becomes an unlike
                // request ("0"), and anything else becomes a like request ("1").
                if ("1".equals(list.get(i).get("likeStatus")))
                    likeSet(list.get(i).get("id"), "0", finalViewHolder.tv_zan, list.get(i));
                else{
                    likeSet(list.get(i).get("id"), "1", finalViewHolder.tv_zan, list.get(i));
                }
            }
        });
        // The reply count from the server is shown followed by a label. A missing count shows as
        // 0.
        if (StringUtils.isNotEmpty(list.get(i).get("discussedCount"))){
            viewHolder.tv_huifu.setText(list.get(i).get("discussedCount")+" 回复");
        }else{
            viewHolder.tv_huifu.setText("0 回复");
        }
        viewHolder.tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reply dialog for the comment at position i. All the setup below runs
                // in OnInitViewListener, once the dialog's layout is inflated.
                DialogFactory.showAllDialog1(context, R.layout.pinglun_dialog,
                        R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,
                        0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                ImageView close = (ImageView) view.findViewById(R.id.close);
                                View view1 = view.findViewById(R.id.view1);
                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                //宽度与屏幕相同，高度按16:9
                                DisplayMetrics dm = new DisplayMetrics();
                                // The header view takes the full screen width and a 16:9 height
                                // with integer division. For example, 1080 px wide gives 1080*9/16
                                // = 9720/16 = 607 px high.
                                wm.getDefaultDisplay().getMetrics(dm);
                                int widthPixels = dm.widthPixels;
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view1.getLayoutParams();
                                layoutParams.width = widthPixels;
                                layoutParams.height = widthPixels*9/16;
                                view1.setLayoutParams(layoutParams);
                                final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
                                RoundedImageView head =  view.findViewById(R.id.head);
                                TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
                                TextView tv_time = (TextView)view.findViewById(R.id.tv_time);
                                TextView tv_zan = (TextView)view.findViewById(R.id.tv_zan);
                                TextView tv_content = (TextView)view.findViewById(R.id.tv_content);
                                TextView tv_comment = (TextView)view.findViewById(R.id.tv_comment);
                                MyListView listview = (MyListView)view.findViewById(R.id.listview);
                                // Clearing the shared list first keeps replies from a dialog
                                // opened earlier out of the new one until the first page arrives.
                                childList.clear();
                                final PingluncAdapter adapter = new PingluncAdapter(context, childList);
                                listview.setAdapter(adapter);
                                // Tapping a reply starts a reply to that reply.
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                        // The signed-in user id is compared with the reply's
                                        // author. Replying to oneself is refused with a toast, and
                                        // no dialog is shown.
                                        if (SharedPreferencesUtils.getString("userId", "").equals(childList.get(position).get("userId"))){
                                            UIHelper.showToast(context,"不能回复自己哦！");
                                        }else{
                                            UIHelper.collectEventLog(context, AnalyticsEvent.Curriculum_CommentReply,AnalyticsEvent.Curriculum_CommentReplyRemark,childList.get(position).get("toCommentId"));
                                            // The input dialog's hint is "@" plus the nickname of
                                            // the author being replied to.
                                            final Comment2Dialog comment1Dialog = new Comment2Dialog(context,"@"+childList.get(position).get("nickname"));//传入上下文
                                            comment1Dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                                @Override
                                                public void onCommit(EditText editText, View view) {
                                                    UIHelper.displaykeyboard1(context, editText);
                                                    // A reply to a reply sends that reply's author as
                                                    // toUserId, that reply's toCommentId as toCommentId
                                                    // (its top-level comment), and that reply's own id
                                                    // as toCommentChildId. The names are passed along so
                                                    // the new entry can show who it answers.
                                                    sendComment1(editText.getText().toString(),courseId, childList.get(position).get("userId"),childList.get(position).get("toCommentId"),childList.get(position).get("id"),adapter,childList.get(position).get("nickname"),childList.get(position).get("cnname"));
                                                    comment1Dialog.dismiss();
                                                }
                                            });
                                            comment1Dialog.show();
                                        }
                                    }
                                });
                                // The dialog's comment button replies to the top-level comment
                                // itself.
                                tv_comment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final Comment2Dialog comment1Dialog = new Comment2Dialog(context,"说点什么吧");//传入上下文
                                        comment1Dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, View v) {
                                                UIHelper.displaykeyboard1(context, editText);
                                                // Here both toCommentId and toCommentChildId are the
                                                // top-level comment's id, and toUserId is that
                                                // comment's author.
                                                sendComment(editText.getText().toString(),courseId, list.get(i).get("userId"),list.get(i).get("id"),list.get(i).get("id"),adapter);
                                                comment1Dialog.dismiss();
                                            }
                                        });
                                        comment1Dialog.show();
                                    }
                                });
                                // pageNo is a field that outlives earlier dialogs, so it is reset
                                // before the first load. loadType 1 replaces the reply list.
                                pageNo = 1;
                                getList(1, refreshLayout, pageNo, list.get(i).get("id"), adapter);
                                // Pull to refresh reloads page 1 and replaces the list.
                                refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
                                    @Override
                                    public void onRefresh(RefreshLayout refreshlayout) {
                                        pageNo = 1;
                                        getList(1, refreshLayout, pageNo, list.get(i).get("id"), adapter);
                                    }
                                });
                                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
                                    @Override
                                    public void onLoadMore(RefreshLayout refreshlayout) {
                                        // The page advances before the request and is stepped back
                                        // if the request fails, not if it returns nothing. loadType
                                        // 2 appends.
                                        pageNo++;
                                        getList(2, refreshLayout, pageNo, list.get(i).get("id"), adapter);
                                    }
                                });
                                // The dialog header repeats the tapped comment: avatar, name,
                                // time, text and like state, read from the same map as the row.
                                GlideUtils.into(list.get(i).get("headImgUrl"), head);
                                head.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(i).get("userId")).putExtra("from", "课程评论"));
                                    }
                                });
                                // Same fallback as the row: nickname first, cnname when the
                                // nickname is empty.
                                if (StringUtils.isNotEmpty(list.get(i).get("nickname"))){
                                    tv_name.setText(list.get(i).get("nickname"));
                                }else {
                                    tv_name.setText(list.get(i).get("cnname"));
                                }
                                if (StringUtils.isNotEmpty(list.get(i).get("commentTimeLabel"))){
                                    tv_time.setText(list.get(i).get("commentTimeLabel"));
                                }else {
                                    tv_time.setText("");
                                }
                                if (StringUtils.isNotEmpty(list.get(i).get("conten"))){
                                    tv_content.setText(list.get(i).get("conten"));
                                }else{
                                    tv_content.setText("");
                                }
                                // The header's like count is display only. No click listener is
                                // set on it here, so it does not call likeSet.
                                if (StringUtils.isNotEmpty(list.get(i).get("likecount"))){
                                    tv_zan.setText(list.get(i).get("likecount"));
                                }else {
                                    tv_zan.setText("0");
                                }
                                if ("1".equals(list.get(i).get("likeStatus"))){
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon1,0);
                                }else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon,0);
                                }
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // A tap on the dialog's root view closes the dialog, just like the
                                // close icon does.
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
        return view;
    }
    /**
     * Caches a row's child views so getView looks them up only when a row is first inflated.
     */
    class ViewHolder{
        RoundedImageView head;
        TextView tv_name, tv_zan, tv_time, tv_content, tv_huifu;
        ImageView iv_vip;
    }

    /**
     * Fetches one page of replies to commentId, 20 per page, and applies it to childList. loadType
     * 1 replaces the list and loadType 2 appends to it. The pageNo parameter shadows the field, so
     * the steps back below write to CoursePinglunAdapter2.this.pageNo.
     */
    public void getList(final int loadType, final SmartRefreshLayout refreshLayout, int pageNo, String commentId, final PingluncAdapter adapter){
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNo+"");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        // Only a copy of the parameters is logged, with access_token removed; the map that is sent
        // still has the token.
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e(logged.toString());
        final Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).commentClidListV2(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whatever the load type, so whichever of refresh or
                // load-more is running stops its animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty body is treated as a failure. A load-more gives its page back, and the
                // reply list is emptied for either load type.
                if (response.body() == null){
                    if (loadType == 2) CoursePinglunAdapter2.this.pageNo--;
                    childList.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                }else {
                    String resule = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSONObject.parseObject(json);
                        // Any code other than 200 puts the server's message into resule, and that
                        // message is shown as a toast after the try block.
                        int code = jb.getInteger("code");
                        if (code != 200) {
                            if (loadType == 2) CoursePinglunAdapter2.this.pageNo--;
                            resule = jb.getString("message");
                        } else {
                            switch (loadType){
                                case 1:
                                    // The commentList field is parsed into a list of string maps;
                                    // a null or empty list is handled the same way as no results.
                                    List<Map<String, String>> data = JSON.parseObject(jb.getString("commentList"), new TypeReference<List<Map<String, String>>>(){});
                                    if (data == null || data.isEmpty()){
                                        childList.clear();
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }else {
                                        childList.clear();
                                        childList.addAll(data);
                                        adapter.notifyDataSetChanged();
                                        // A first page shorter than a full page turns off
                                        // load-more. For example, 13 replies turn it off, while
                                        // exactly 20 keep it on; the next load-more then gets an
                                        // empty page and turns it off in case 2.
                                        if (data.size()<20){
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                    break;
                                case 2:
                                    // Case 2 appends the next page to the replies already shown.
                                    List<Map<String, String>> data1 = JSON.parseObject(jb.getString("commentList"), new TypeReference<List<Map<String, String>>>(){});
                                    if (data1 == null || data1.isEmpty()){
                                        refreshLayout.setEnableLoadMore(false);
                                    }else {
                                        childList.addAll(data1);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                    } catch (IOException e) {
                        if (loadType == 2) CoursePinglunAdapter2.this.pageNo--;
                        resule = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    // resule is only set on the error paths, so no toast appears after a
                    // successful load.
                    if (StringUtils.isNotEmpty(resule)) {
                        UIHelper.showToast(context, resule);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: both indicators stop, a load-more gives its page back, and the
                // list keeps what it had.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (loadType == 2) CoursePinglunAdapter2.this.pageNo--;
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends a like (state "1") or unlike (state "0") for comment id. On success it updates
     * textView and writes the new likeStatus and likecount into map, which is the row's own entry
     * in list.
     */
    private void likeSet(String id, String state, final TextView textView, final Map<String, String> map){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("commentId", id);
        params.put("status", state);
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("access_token");
        L.e(logged.toString());
        final Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentLike(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The like button is clickable again as soon as any response arrives, including an
                // error response.
                LoadingDialog.closeLoadDialog();
                textView.setClickable(true);
                if (response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context,"请求失败,请重试!");
                }else {
                    String resule = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSONObject.parseObject(json);
                        int code = jb.getInteger("code");
                        // A non-200 code leaves the icon, count and map unchanged and shows the
                        // server's message.
                        if (code != 200) {
                            resule = jb.getString("message");
                        } else {
                            if ("1".equals(state)) {
                                UIHelper.showToast(context,"点赞成功");
                                textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon1,0);
                                // The new count is worked out from the text on screen and not read
                                // from the server. For example, "5" becomes "6", and that text is
                                // then stored as likecount.
                                textView.setText(""+(Integer.parseInt(textView.getText().toString())+1));
                                map.put("likeStatus","1");
                                map.put("likecount", textView.getText().toString());
                            } else {
                                UIHelper.showToast(context,"取消点赞成功");
                                textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dzn_icon,0);
                                // An unlike never shows a negative count. For example, "0" gives
                                // 0-1 = -1, which is below 0, so "0" is shown; "3" becomes "2".
                                if (Integer.parseInt(textView.getText().toString())-1<0)
                                    textView.setText("0");
                                else
                                    textView.setText(""+(Integer.parseInt(textView.getText().toString())-1));
                                map.put("likeStatus","0");
                                map.put("likecount", textView.getText().toString());
                            }
                        }
                    } catch (IOException e) {
                        resule = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(resule)) {
                        UIHelper.showToast(context, resule);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // On a network failure the like button is clickable again and the like state is
                // left as it was.
                textView.setClickable(true);
                UIHelper.showToast(context,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a reply to a top-level comment. The body is JSON built from the arguments plus the
     * stored user id, and the token is passed to addCommentV2 as a separate argument. On success
     * the new reply is built locally and put at the top of childList.
     */
    private void sendComment(String conten, String courseId, String toUserId, String toCommentId, String toCommentChildId, final PingluncAdapter adapter){
        JSONObject jb = new JSONObject();
        jb.put("courseId", courseId);
        jb.put("conten", conten);
        jb.put("toUserId",toUserId);
        jb.put("toCommentId",toCommentId);
        jb.put("toCommentChildId",toCommentChildId);
        jb.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The request body is sent as UTF-8 JSON text.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jb.toJSONString());
        final Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addCommentV2(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jb.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null){
                    // An empty body only shows a toast; nothing is added to the reply list.
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                }else {
                    String resule = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSONObject.parseObject(json);
                        int code = jb.getInteger("code");
                        if (code != 200) {
                            resule = jb.getString("message");
                        } else {
                            UIHelper.showToast(context,"评论成功");
                            // Ids and text come from the courseComment object the server returns,
                            // while the avatar and names come from the signed-in user's stored
                            // profile.
                            JSONObject back = jb.getJSONObject("courseComment");
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                            hashMap.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                            hashMap.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                            // A new reply starts with a fixed time label, zero likes and not liked
                            // by the user, so no reload is needed to show it.
                            hashMap.put("commentTimeLabel", "刚刚");
                            hashMap.put("conten", back.getString("conten"));
                            hashMap.put("likecount", "0");
                            hashMap.put("likeStatus", "0");
                            hashMap.put("id", back.getString("id"));
                            hashMap.put("userId", back.getString("userId"));
                            // rootUserId is set to the author id returned by the server.
                            hashMap.put("rootUserId", back.getString("userId"));
                            hashMap.put("toCommentChildId", back.getString("toCommentChildId"));
                            hashMap.put("toCommentId", back.getString("toCommentId"));
                            hashMap.put("toUserId", back.getString("toUserId"));
                            // Inserting at index 0 puts the new reply first. The parent's
                            // discussedCount in list is not changed here.
                            childList.add(0, hashMap);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        resule = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(resule)) {
                        UIHelper.showToast(context, resule);
                    }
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
     * Same request and flow as sendComment, used when replying to a reply. It also stores the
     * replied-to user's nickname and cnname on the new entry as toNickname and toCnname.
     */
    private void sendComment1(String conten, String courseId, String toUserId, String toCommentId, String toCommentChildId, final PingluncAdapter adapter, final String nickname, final String cnname){
        JSONObject jb = new JSONObject();
        jb.put("courseId", courseId);
        jb.put("conten", conten);
        jb.put("toUserId",toUserId);
        jb.put("toCommentId",toCommentId);
        jb.put("toCommentChildId",toCommentChildId);
        jb.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body fields and the token argument match sendComment; only the local entry built on
        // success differs.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jb.toJSONString());
        final Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addCommentV2(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jb.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null){
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                }else {
                    String resule = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jb = JSONObject.parseObject(json);
                        int code = jb.getInteger("code");
                        if (code != 200) {
                            resule = jb.getString("message");
                        } else {
                            UIHelper.showToast(context,"评论成功");
                            JSONObject back = jb.getJSONObject("courseComment");
                            // The local entry has the same keys as in sendComment, plus the two
                            // reply-target names.
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                            hashMap.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                            hashMap.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                            hashMap.put("commentTimeLabel", "刚刚");
                            hashMap.put("conten", back.getString("conten"));
                            hashMap.put("likecount", "0");
                            hashMap.put("likeStatus", "0");
                            hashMap.put("id", back.getString("id"));
                            hashMap.put("userId", back.getString("userId"));
                            // These two keys let the reply list show whom the new reply answers;
                            // sendComment does not set them.
                            hashMap.put("toNickname", nickname);
                            hashMap.put("toCnname", cnname);
                            hashMap.put("rootUserId", back.getString("userId"));
                            hashMap.put("toCommentChildId", back.getString("toCommentChildId"));
                            hashMap.put("toCommentId", back.getString("toCommentId"));
                            hashMap.put("toUserId", back.getString("toUserId"));
                            // The new reply goes to the top of the shared list, and the dialog's
                            // adapter is told to redraw.
                            childList.add(0, hashMap);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        resule = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(resule)) {
                        UIHelper.showToast(context, resule);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves childList as it was and only shows a toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
