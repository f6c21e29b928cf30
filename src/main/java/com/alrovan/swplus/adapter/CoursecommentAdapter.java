/*
 * Binds course comments, one map of string fields per row, into list items showing avatar, name,
 * time, text, like count, membership badge and reply count. Tapping the like count sends a like or
 * unlike through likeSet, which updates the row's view and map in place. Tapping the reply count
 * opens a dialog that pages the comment's child replies through getList, with pull-to-refresh and
 * load-more. It lets the user reply to the whole comment through sendComment or to one child reply
 * through sendComment1, and both insert the new row at the top of the list. The childList and
 * pageNo fields are shared by every dialog this adapter opens, and each dialog open clears the
 * list and resets the page before the first load.
 */
package com.alrovan.swplus.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * Rows are server maps read by key; keys missing from a map give null, and each bind step below
 * supplies a fallback text or hides the view.
 */
public class CoursecommentAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Course the adapter was built for; both send methods put it in the request body as courseId.
     */
    String courseId;
    /**
     * Backing list of the reply dialog currently open; getList, sendComment, sendComment1 and the
     * dialog's PingluncAdapter all read or change this same list, so every change is followed by
     * notifyDataSetChanged on that adapter.
     */
    List<Map<String, String>> childList = new ArrayList<>();
    /**
     * Page of child replies last requested; reset to 1 on dialog open and refresh, raised before a
     * load-more, and lowered again by getList when that load-more fails, so the next attempt asks
     * for the same page.
     */
    int pageNo = 1;

    /**
     * Each row is inflated from item_course_pinglun; the course id is kept for the reply requests.
     */
    public CoursecommentAdapter(String courseId) {
        super(R.layout.item_course_pinglun);
        this.courseId = courseId;
    }

    /**
     * Runs for each row as it scrolls into view; rows are recycled, so every branch sets each
     * view, including the like icon and badge, to avoid showing a previous row's values.
     */
    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> item) {
        // The avatar also opens the commenter's homepage, passing the row's userId and a source
        // label.
        GlideUtils.into(item.get("headImgUrl"), holder.getView(R.id.head));
        holder.getView(R.id.head).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //个人主页
                mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", item.get("userId"))
                        .putExtra("from", "课程评论"));

            }
        });
        //名字
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            // Shows nickname when present, else falls back to cnname.
            holder.setText(R.id.tv_name, item.get("nickname"));
        } else {
            holder.setText(R.id.tv_name, item.get("cnname"));
        }
        //时间
        if (StringUtils.isNotEmpty(item.get("commentTimeLabel"))) {
            holder.setText(R.id.tv_time, item.get("commentTimeLabel"));
        } else {
            // A row with no time label shows the fixed label, the same one sendComment writes for
            // a newly posted reply.
            holder.setText(R.id.tv_time, "刚刚");
        }
        //内容
        if (StringUtils.isNotEmpty(item.get("conten"))) {
            holder.setText(R.id.tv_content, item.get("conten"));
        } else {
            holder.setText(R.id.tv_content, "");
        }
        //赞
        if (StringUtils.isNotEmpty(item.get("likecount"))) {
            // The count defaults to "0" because likeSet later parses this text as an integer to
            // add or subtract one.
            holder.setText(R.id.tv_zan, item.get("likecount"));
        } else {
            holder.setText(R.id.tv_zan, "0");
        }
        //会员标识
        if ("0".equals(item.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
        } else if ("1".equals(item.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
        } else if ("2".equals(item.get("tempType"))) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
        } else {
            // With false as the visibility flag the badge is removed from layout rather than kept
            // as empty space.
            holder.setGone(R.id.iv_vip, false);
        }
        //0取消赞 1赞
        if ("1".equals(item.get("likeStatus"))) {
            ((TextView) holder.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        } else {
            ((TextView) holder.getView(R.id.tv_zan)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        ((TextView) holder.getView(R.id.tv_zan)).setOnClickListener(new View.OnClickListener() {
            // Before this listener, likeStatus "1" picks the filled icon and anything else the
            // outline one, matching the icons likeSet sets after a successful request.
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(mContext, AnalyticsEvent.Curriculum_CommentZan,AnalyticsEvent.Curriculum_CommentZanRemark,item.get("id"));
                // The like view stays unclickable until likeSet's callback re-enables it on every
                // response path, so a second tap cannot send a request while one is pending.
                v.setClickable(false);

                // The direction comes from the row map at tap time, not from the icon; likeSet
                // writes the new status back into the map on success, so the next tap sends the
                // opposite value.
                if ("1".equals(item.get("likeStatus"))) {
                    likeSet(item.get("id"), "0", holder.getView(R.id.tv_zan), item);
                } else {
                    likeSet(item.get("id"), "1", holder.getView(R.id.tv_zan), item);
                }


            }

        });
        // Reply count text is the server's discussedCount followed by a label, or "0" with that
        // label when absent.
        if (StringUtils.isNotEmpty(item.get("discussedCount"))) {
            ((TextView) holder.getView(R.id.tv_huifu)).setText(item.get("discussedCount") + " 回复");
        } else {
            ((TextView) holder.getView(R.id.tv_huifu)).setText("0 回复");
        }

        ((TextView) holder.getView(R.id.tv_huifu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply dialog from pinglun_dialog with the style, animation and top
                // gravity shown; all of its content is wired inside the init listener below.
                DialogFactory.showAllDialog1(mContext, R.layout.pinglun_dialog, R.style.CustomDialog
                        , R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                // The dialog header repeats the tapped comment's avatar, name,
                                // time, text and likes above the paged list of its replies.
                                ImageView close = (ImageView) view.findViewById(R.id.close);
                                //宽高比 16:9
                                View view1 = view.findViewById(R.id.view1);
                                // Reads the current display metrics so the header area can be
                                // sized from the screen width.
                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int widthPixels = outMetrics.widthPixels;
                                // The cast requires view1's parent in pinglun_dialog to be a
                                // LinearLayout.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
                                params.width = widthPixels;
                                // Height is width * 9 / 16 with integer division, multiplying
                                // first to keep precision; a 1080-pixel width gives 9720 / 16 =
                                // 607.
                                params.height = widthPixels * 9 / 16;
                                view1.setLayoutParams(params);
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
                                RoundedImageView head = (RoundedImageView) view.findViewById(R.id.head);
                                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                TextView time = (TextView) view.findViewById(R.id.tv_time);
                                TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
                                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                                TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
                                MyListView listview = (MyListView) view.findViewById(R.id.listview);
                                // Cleared before the list adapter is built so the dialog never
                                // shows replies left over from a comment opened earlier.
                                childList.clear();
                                // The adapter wraps the shared childList itself, which is how
                                // getList and the send methods change what this dialog shows.
                                PingluncAdapter adapter = new PingluncAdapter(mContext, childList);
                                listview.setAdapter(adapter);
                                // Tapping a reply compares the stored userId with the reply's
                                // userId and only opens a reply box when they differ, showing a
                                // toast otherwise.
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        //子评论回复
                                        if (SharedPreferencesUtils.getString("userId", "").equals(childList.get(position).get("userId"))) {
                                            UIHelper.showToast(mContext, "不能回复自己哦！");
                                        } else {
                                            //子评论回复
                                            UIHelper.collectEventLog(mContext, AnalyticsEvent.Curriculum_CommentReply,AnalyticsEvent.Curriculum_CommentReplyRemark,childList.get(position).get("toCommentId"));

                                            // The reply box hint is "@" plus the target reply's
                                            // nickname.
                                            Comment2Dialog commentDialog=new Comment2Dialog(mContext, "@"+childList.get(position).get("nickname"));

                                            commentDialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                                @Override
                                                public void onCommit(EditText editText, View view) {
                                                    UIHelper.displaykeyboard1(mContext, editText);
                                                    // For a child reply the target user is the reply's
                                                    // author, toCommentId is the reply's own toCommentId
                                                    // and toCommentChildId is the reply's id; both names
                                                    // go along so the local row can show whom it
                                                    // answers.
                                                    sendComment1(editText.getText().toString(), courseId, childList.get(position).get("userId"), childList.get(position).get("toCommentId")
                                                            , childList.get(position).get("id"), adapter,childList.get(position).get("nickname"),childList.get(position).get("cnname"));
                                                    commentDialog.dismiss();
                                                }
                                            });
                                            commentDialog.show();

                                        }
                                    }
                                });
                                // Replying to the whole comment from the footer needs no self
                                // check, unlike a tap on a child reply.
                                tv_comment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //整个评论回复


                                        Comment2Dialog commentDialog=new Comment2Dialog(mContext, "说点什么吧");

                                        commentDialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, View view) {
                                                UIHelper.displaykeyboard1(mContext, editText);
                                                // For a reply to the whole comment, the comment's id
                                                // fills both toCommentId and toCommentChildId, and
                                                // the target user is the comment's author.
                                                sendComment(editText.getText().toString(), courseId, item.get("userId"), item.get("id"),item.get("id"), adapter);
                                                commentDialog.dismiss();
                                            }
                                        });
                                        commentDialog.show();


                                    }
                                });
                                //加载回复
                                pageNo = 1;
                                // First load uses tag 1, which replaces the list, and page 1.
                                getList(1,refreshLayout, pageNo, item.get("id"), adapter);
                                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh(RefreshLayout refreshlayout) {
                                        pageNo = 1;
                                        // Refresh restarts at page 1 with tag 1 so the list is
                                        // replaced, not appended.
                                        getList(1,refreshLayout, 1, item.get("id"), adapter);
                                    }
                                });
                                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore(RefreshLayout refreshlayout) {
                                        //加载
                                        pageNo++;
                                        // pageNo is raised before the request; with tag 2 getList
                                        // appends on success and lowers it again on any failure,
                                        // so a failed page 3 leaves pageNo at 2.
                                        getList(2,refreshLayout, pageNo,item.get("id"), adapter);

                                    }
                                });
                                // The header avatar opens the same homepage as the row's avatar.
                                GlideUtils.into(item.get("headImgUrl"), head);
                                head.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        //个人主页
                                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", item.get("userId"))
                                                .putExtra("from", "课程评论"));
                                    }
                                });
                                //名字
                                if (StringUtils.isNotEmpty(item.get("nickname"))) {
                                    tv_name.setText(item.get("nickname"));
                                } else {
                                    tv_name.setText(item.get("cnname"));
                                }
                                //时间
                                if (StringUtils.isNotEmpty(item.get("commentTimeLabel"))) {
                                    time.setText(item.get("commentTimeLabel"));
                                } else {
                                    // Unlike the row, a missing time label leaves the header time
                                    // blank.
                                    time.setText("");
                                }
                                //内容
                                if (StringUtils.isNotEmpty(item.get("conten"))) {
                                    tv_content.setText(item.get("conten"));
                                } else {
                                    tv_content.setText("");
                                }
                                //赞
                                if (StringUtils.isNotEmpty(item.get("likecount"))) {
                                    tv_zan.setText(item.get("likecount"));
                                } else {
                                    tv_zan.setText("0");
                                }
                                // The header icon only mirrors the like state; the header count
                                // has no click handler, so likes are changed from the list row
                                // only.
                                if ("1".equals(item.get("likeStatus"))) {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                                } else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                                }

                                // The close icon and taps on the dialog's root view both dismiss
                                // it.
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // Only taps that reach the root view, outside child views that
                                // handle their own clicks, close the dialog here.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                    }
                                })
                                ;
                            }


                        }
                );
            }


        });

    }

    /**
     * Loads one page of child replies for commentId; tag 1 replaces childList and tag 2 appends to
     * it, and both stop the refresh or load-more animation when the request ends.
     */
    public void getList(int tag,SmartRefreshLayout refreshLayout,int page, String commentId, PingluncAdapter commentAdapter) {
        Map<String, String> map = new HashMap<String, String>();
        // Page size 20, which is the threshold the tag 1 branch uses to decide there is no further
        // page.
        map.put("length", "20");
        map.put("page", page + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentClidListV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both finish calls run whichever gesture started the load, since the
                        // callback does not know which one is active.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        String message = "";
                        // A missing body, as Retrofit gives for an unsuccessful HTTP response,
                        // empties the dialog list even on a load-more, after rolling back the page
                        // for tag 2.
                        if (null == response.body()) {
                            if (tag == 2) pageNo--;
                            childList.clear();
                            commentAdapter.notifyDataSetChanged();
                            UIHelper.showToast(mContext, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject json = JSON.parseObject(string);
                            // Any server code other than 200 keeps the list unchanged and shows
                            // the server's message; a failed load-more also rolls back the page.
                            int code = json.getInteger("code");
                            if (code != 200) {
                                if (tag == 2) pageNo--;
                                message = json.getString("message");
                            } else {
                                //服务端请求成功
                                switch (tag) {
                                    case 1:
                                        // Tag 1 replaces the list; a first page of 13 replies is
                                        // under 20, so load-more is switched off at once.
                                        List<Map<String, String>> list1 = JSON.parseObject(json.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        if (list1 != null && !list1.isEmpty()) {
                                            childList.clear();
                                            childList.addAll(list1);
                                            commentAdapter.notifyDataSetChanged();

                                            if(list1.size()<20){
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            // An empty first page clears the list and also turns
                                            // load-more off.
                                            childList.clear();
                                            commentAdapter.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;

                                    case 2:
                                        // Tag 2 appends; load-more is only switched off when a
                                        // page comes back empty, so with exactly 40 replies pages
                                        // 1 and 2 fill and page 3 returns none.
                                        List<Map<String, String>> list11 = JSON.parseObject(json.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        if (list11 != null && !list11.isEmpty()) {
                                            childList.addAll(list11);
                                            commentAdapter.notifyDataSetChanged();

                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            // Reading the body text can throw IOException; the page is rolled back
                            // and a generic message is shown.
                            e.printStackTrace();
                            if (tag == 2) pageNo--;
                            message = "服务器返回数据失败!";
                        }
                        // A toast is shown only when one of the error branches above set a
                        // message.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(mContext, message);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        // Network failure ends both animations, rolls back a load-more page and
                        // shows a connection message.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNo--;
                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }
                });
    }



    /**
     * Sends status "1" to like or "0" to unlike commentId; on success it changes the icon, the
     * count text of the passed view and the row map's likeStatus and likecount, so a later
     * rebinding in convert shows the same state.
     */
    private void likeSet(String id, String status, TextView view, Map<String, String> item) {
        Map<String, String> signInMap = new HashMap<String, String>();
        // Request parameters carry the stored token and userId with the comment id and the new
        // status.
        signInMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        signInMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        signInMap.put("commentId", id);
        signInMap.put("status", status);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<String, String>(signInMap);
        logMap.remove("access_token");
        // Logged without the token, like getList.
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseCommentLike(signInMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The view is re-enabled first so every response, including a missing
                        // body, makes it tappable again.
                        LoadingDialog.closeLoadDialog();
                        view.setClickable(true);
                        String message = "";
                        if (null == response.body()) {
                            LoadingDialog.closeLoadDialog();

                            UIHelper.showToast(mContext, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject json = JSON.parseObject(string);
                            int code = json.getInteger("code");
                            // A non-200 code changes nothing on screen and shows the server's
                            // message.
                            if (code != 200) {
                                message = json.getString("message");
                            } else {
                                //服务端请求成功

                                if ("1".equals(status)) {
                                    UIHelper.showToast(mContext, "点赞成功");
                                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                                    // The new count is the displayed count plus one, so "5"
                                    // becomes "6".
                                    view.setText(Integer.parseInt(view.getText().toString()) + 1 + "");
                                    item.put("likeStatus", "1");
                                    // The map takes the count back from the view so a rebinding
                                    // shows the updated number.
                                    item.put("likecount", view.getText().toString());
                                } else {
                                    UIHelper.showToast(mContext, "取消点赞成功");
                                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                                    // Unliking at "0" would give -1, so the count is held at "0".
                                    if (Integer.parseInt(view.getText().toString()) - 1 < 0) {
                                        view.setText("0");
                                    } else {
                                        view.setText(Integer.parseInt(view.getText().toString()) - 1 + "");
                                    }
                                    // Status "0" is stored so convert draws the outline icon and
                                    // the next tap sends a like.
                                    item.put("likeStatus", "0");
                                    item.put("likecount", view.getText().toString());

                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(mContext, message);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        // On network failure the view is re-enabled and nothing else changes.
                        LoadingDialog.closeLoadDialog();
                        view.setClickable(true);
                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }
                });

    }


    //发布评论
    private void sendComment(String conten, String courseId, String toUserId, String toCommentId,String toCommentChildId, PingluncAdapter adapter) {
        // Posts a reply to the whole comment as a JSON body with the token passed separately; on
        // success it builds a local row from the signed-in user's stored profile and the returned
        // courseComment, then inserts it at the top of the dialog list.
        JSONObject json = new JSONObject();
        json.put("courseId", courseId);
        json.put("conten", conten);
        json.put("toUserId", toUserId);
        json.put("toCommentId", toCommentId);
        json.put("toCommentChildId", toCommentChildId);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is sent as UTF-8 JSON, so the reply text is not limited to ASCII.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCommentV2(body, SharedPreferencesUtils.getString("token", ""));
        // Only the body is logged; the token travels as its own argument and is not part of this
        // string.
        L.e(json.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LoadingDialog.closeLoadDialog();


                String message = "";
                // Without a body nothing is inserted and a retry message is shown.
                if (null == response.body()) {
                    UIHelper.showToast(mContext, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    int code = json.getInteger("code");
                    if (code != 200) {
                        message = json.getString("message");
                    } else {
                        //服务端请求成功
                        UIHelper.showToast(mContext, "评论成功");
                        // The saved comment's id, author, text and targets come from courseComment
                        // in the response.
                        JSONObject content = json.getJSONObject("courseComment");
                        HashMap<String, String> map = new HashMap<>();
                        // Avatar and names come from the locally stored profile, not the server,
                        // since the poster is the signed-in user.
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        // The fixed time label stands in until the list is reloaded from the
                        // server.
                        map.put("commentTimeLabel", "刚刚");
                        map.put("conten",content.getString("conten"));
                        // A new reply starts with zero likes and unliked state, so likeSet can
                        // parse and toggle it.
                        map.put("likecount","0");
                        map.put("likeStatus","0");

                        map.put("id",content.getString("id"));
                        map.put("userId",content.getString("userId"));

                        // rootUserId is set to the new reply's own author id.
                        map.put("rootUserId",content.getString("userId"));
                        map.put("toCommentChildId",content.getString("toCommentChildId"));
                        map.put("toCommentId",content.getString("toCommentId"));
                        map.put("toUserId",content.getString("toUserId"));
                        // Index 0 puts the new reply at the top of the dialog's list, and pageNo
                        // is left unchanged.
                        childList.add(0,map);

                        adapter.notifyDataSetChanged();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a body read failure reaches this catch and gives the generic server
                    // message.
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(mContext, message);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // On network failure nothing is added to the list.
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //子评论回复
    private void sendComment1(String conten, String courseId, String toUserId, String toCommentId,String toCommentChildId, PingluncAdapter adapter,String toNickname,String toCnname) {
        // Same request and insertion as sendComment, except the local row also stores the target
        // reply's nickname and cnname.
        JSONObject json = new JSONObject();
        json.put("courseId", courseId);
        json.put("conten", conten);
        json.put("toUserId", toUserId);
        json.put("toCommentId", toCommentId);
        json.put("toCommentChildId", toCommentChildId);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The JSON body has the same fields as in sendComment; only the target ids the caller
        // passes differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCommentV2(body, SharedPreferencesUtils.getString("token", ""));
        L.e(json.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LoadingDialog.closeLoadDialog();


                String message = "";
                // A missing body leaves the list untouched, as in sendComment.
                if (null == response.body()) {
                    UIHelper.showToast(mContext, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    int code = json.getInteger("code");
                    if (code != 200) {
                        message = json.getString("message");
                    } else {
                        //服务端请求成功
                        UIHelper.showToast(mContext, "评论成功");
                        // The saved reply's fields come from courseComment, the same way as in
                        // sendComment.
                        JSONObject content = json.getJSONObject("courseComment");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        map.put("commentTimeLabel", "刚刚");
                        map.put("conten",content.getString("conten"));
                        map.put("likecount","0");
                        map.put("likeStatus","0");

                        map.put("id",content.getString("id"));
                        map.put("userId",content.getString("userId"));

                        // The target's names come from the tapped reply, since the response fields
                        // read here carry only the target's ids.
                        map.put("toNickname",toNickname);
                        map.put("toCnname",toCnname);

                        map.put("rootUserId",content.getString("userId"));
                        map.put("toCommentChildId",content.getString("toCommentChildId"));
                        map.put("toCommentId",content.getString("toCommentId"));
                        map.put("toUserId",content.getString("toUserId"));
                        // Inserted at the front of the shared list so the reply shows at the top
                        // of the open dialog.
                        childList.add(0,map);

                        adapter.notifyDataSetChanged();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(mContext, message);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // On network failure nothing is inserted and a connection message is shown.
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }



}
