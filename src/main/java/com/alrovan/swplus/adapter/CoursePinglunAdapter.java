/*
 * Binds course comment rows into a list and runs a reply dialog for each comment. getView fills
 * each recycled row from a string map. A tap on the like count goes through likeSet, and a tap on
 * the reply count opens a dialog that pages child replies through getList into the shared
 * childList, shown by a PingluncAdapter. sendComment and sendComment1 post new replies and insert
 * the returned comment at the top of childList. pageNo and childList are shared by every dialog
 * this adapter opens, so each opening resets both before loading page 1. setCourseId is expected
 * before a reply is sent, because both senders read courseId.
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

public class CoursePinglunAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so likeSet's writes into a row map are
     * seen both by the caller and by later rebinds of that row.
     */
    List<Map<String, String>> list;
    /**
     * Holds the child replies of whichever comment's dialog is open. It is cleared on each dialog
     * opening and refilled by getList, and both senders prepend to it, so at most one reply thread
     * is meaningful at a time.
     */
    List<Map<String, String>> childList = new ArrayList<>();
    /**
     * The last child-reply page requested. Load-more increments it before the request, and getList
     * decrements it again when a type-2 load fails, so the next load-more retries the same page.
     */
    int pageNo=1;
    /**
     * Stays null until setCourseId is called; it is sent as the course id of every reply posted
     * from the dialog.
     */
    String courseId;
    /**
     * Caches one row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    class ViewHolder {
        RoundedImageView head;
        TextView tv_name;
        TextView tv_zan;
        TextView tv_time;
        TextView tv_content;
        ImageView iv_vip;
        TextView  tv_huifu;

    }

    public CoursePinglunAdapter(Context context, List<Map<String, String>> selectlist) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = selectlist;
    }
    public void setCourseId(String courseId){
        this.courseId=courseId;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up views only when the list hands in no recycled row; otherwise the
        // holder is read back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_course_pinglun, null);
            holder.head=(RoundedImageView)convertView.findViewById(R.id.head);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_zan=(TextView)convertView.findViewById(R.id.tv_zan);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            holder.tv_huifu=(TextView)convertView.findViewById(R.id.tv_huifu);
            holder.iv_vip=(ImageView)convertView.findViewById(R.id.iv_vip);
            convertView.setTag(holder);
        } else {
            holder =  (CoursePinglunAdapter.ViewHolder) convertView.getTag();
        }

        // Every field and listener is set again on each bind, because a recycled row still carries
        // the values and click handlers of the position it last showed.
        GlideUtils.into(list.get(position).get("headImgUrl"), holder.head);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")).putExtra("from","课程评论"));
            }
        });
        // Shows nickname when it is non-empty, otherwise falls back to cnname, which may itself be
        // null.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            holder.tv_name.setText(list.get(position).get("nickname"));
        }else {
            holder.tv_name.setText(list.get(position).get("cnname"));
        }
        // A missing time label, as on a freshly posted comment, shows a fixed placeholder here,
        // while the dialog header below shows an empty string instead.
        if (StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))) {
            holder.tv_time.setText(list.get(position).get("commentTimeLabel"));
        }else {
            holder.tv_time.setText("刚刚");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("conten"))) {
            holder.tv_content.setText(list.get(position).get("conten"));
        }else {
            holder.tv_content.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            holder.tv_zan.setText(list.get(position).get("likecount"));
        }else {
            holder.tv_zan.setText("0");
        }
        // Badge choice: tempType "0" shows jv for userType "1" or "6" and the expert icon for any
        // other type; tempType "1" shows jv_2; anything else, null included, hides it. VISIBLE is
        // set explicitly because a recycled row may have been GONE.
        if ("0".equals(list.get(position).get("tempType"))) {
            holder.iv_vip.setVisibility(View.VISIBLE);
            if ("1".equals(list.get(position).get("userType"))||"6".equals(list.get(position).get("userType"))){
                holder.iv_vip.setImageResource(R.mipmap.jv);
            }else {
                holder.iv_vip.setImageResource(R.mipmap.icon_expert_v);
            }
        }else if ("1".equals(list.get(position).get("tempType"))){
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.iv_vip.setImageResource(R.mipmap.jv_2);
        }else {
            holder.iv_vip.setVisibility(View.GONE);
        }
        // The like icon follows the row's likeStatus, which likeSet rewrites after a successful
        // toggle.
        if ("1".equals(list.get(position).get("likeStatus"))){
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        }else {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(context, AnalyticsEvent.Curriculum_CommentZan, AnalyticsEvent.Curriculum_CommentZanRemark,list.get(position).get("id"));
                // Disabling the view stops a second tap from sending a duplicate request;
                // likeSet's callbacks set it clickable again on both success and failure.
                view.setClickable(false);
                // Sends the opposite of the current status: a liked row ("1") sends "0" to unlike,
                // any other value sends "1".
                if ("1".equals(list.get(position).get("likeStatus"))){
                    // The row map is passed so likeSet can store the new status and count in it,
                    // keeping later rebinds in step with the server.
                    likeSet(list.get(position).get("id"),"0",holder.tv_zan,list.get(position));
                }else {
                    likeSet(list.get(position).get("id"),"1",holder.tv_zan,list.get(position));
                }
            }
        });

        // The server count is shown with a fixed suffix; an empty count shows zero.
        if (StringUtils.isNotEmpty(list.get(position).get("discussedCount"))) {
            holder.tv_huifu.setText(list.get(position).get("discussedCount")+" 回复");
        }else {
            holder.tv_huifu.setText("0 回复");
        }
        holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFactory.showAllDialog1(context,R.layout.pinglun_dialog, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f,new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView close=(ImageView)view.findViewById(R.id.close);
                                View view1=view.findViewById(R.id.view1);

                                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics dm = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(dm);
                                // The top view is sized to the full screen width at a 16:9 ratio;
                                // for example 1080 px wide gives 1080*9/16 = 607 px high after
                                // integer division.
                                int width = dm.widthPixels;
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view1.getLayoutParams(); //取控件当前的布局参数
                                linearParams.width = width;// 控件的宽
                                linearParams.height =width*9/16;// 控件的高
                               view1.setLayoutParams(linearParams); //使设置好的布局参数应用到控件中


                                SmartRefreshLayout refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
                                RoundedImageView headImage = (RoundedImageView) view.findViewById(R.id.head);
                                TextView tv_name=(TextView)view.findViewById(R.id.tv_name);
                                TextView tv_time=(TextView)view.findViewById(R.id.tv_time);
                                TextView tv_zan=(TextView)view.findViewById(R.id.tv_zan);
                                TextView tv_content=(TextView)view.findViewById(R.id.tv_content);
                                TextView tv_comment=(TextView)view.findViewById(R.id.tv_comment);

                                MyListView listview = (MyListView) view.findViewById(R.id.listview);
                                // Clears the shared list before the new PingluncAdapter wraps it,
                                // so replies from a previously opened comment do not show while
                                // page 1 loads.
                                childList.clear();
                                PingluncAdapter adapter=new PingluncAdapter(context,childList);
                                listview.setAdapter(adapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                                        // Compares the stored user id (empty when unset) with the
                                        // tapped reply's author, so users cannot reply to their
                                        // own entries.
                                        if (SharedPreferencesUtils.getString("userId","").equals(childList.get(p).get("userId"))){
                                            UIHelper.showToast(context,"不能回复自己哦！");
                                        }else {
                                            UIHelper.collectEventLog(context, AnalyticsEvent.Curriculum_CommentReply, AnalyticsEvent.Curriculum_CommentReplyRemark,childList.get(p).get("toCommentId"));
                                            // The text passed to the reply dialog is "@" followed
                                            // by the tapped reply's nickname.
                                            Comment2Dialog dialog1=new Comment2Dialog(context,"@"+childList.get(p).get("nickname"));
                                            dialog1.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                                @Override
                                                public void onCommit(EditText editText, View view) {
                                                    UIHelper.displaykeyboard1(context,editText);
                                                    // Replies to a child entry: its author becomes
                                                    // toUserId, its toCommentId keeps the reply in the
                                                    // same root thread, and its id becomes the child
                                                    // target. Its names are passed so the inserted entry
                                                    // can show who was answered.
                                                    sendComment1(editText.getText().toString(),courseId,childList.get(p).get("userId"),childList.get(p).get("toCommentId"),childList.get(p).get("id"),adapter,childList.get(p).get("nickname"),childList.get(p).get("cnname"));
                                                    dialog1.dismiss();
                                                }
                                            });
                                            dialog1.show();
                                        }
                                    }
                                });
                                tv_comment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Comment2Dialog dialog1=new Comment2Dialog(context,"说点什么吧");
                                        dialog1.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                                            @Override
                                            public void onCommit(EditText editText, View view) {
                                                UIHelper.displaykeyboard1(context,editText);
                                                // A top-level reply in the dialog targets the root
                                                // comment itself, so its id is sent as both
                                                // toCommentId and toCommentChildId, with the root
                                                // author as toUserId.
                                                sendComment(editText.getText().toString(),courseId,list.get(position).get("userId"),list.get(position).get("id"),list.get(position).get("id"),adapter);
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    }
                                });
                                //加载数据
                                pageNo=1;
                                // Type 1 replaces childList with page 1; pageNo was reset just
                                // before, so a later load-more asks for page 2.
                                getList(1,refreshLayout,1,list.get(position).get("id"),adapter);
                                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                    @Override
                                    public void onRefresh(RefreshLayout refreshLayout2) {
                                        // Pull-to-refresh restarts paging from page 1 and replaces
                                        // the list in the same way as the first load.
                                        pageNo=1;
                                        getList(1,refreshLayout,1,list.get(position).get("id"),adapter);
                                    }
                                });

                                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore(RefreshLayout refreshLayout1) {
                                        // Increments before the request, so pageNo names the page
                                        // being fetched; getList rolls it back if that fetch
                                        // fails.
                                        pageNo++;
                                        getList(2,refreshLayout,pageNo,list.get(position).get("id"),adapter);

                                    }
                                });

                                // The dialog header repeats the tapped row's avatar, name, time,
                                // content and like state from the same map, but its like count has
                                // no click handler here.
                                GlideUtils.into(list.get(position).get("headImgUrl"), headImage);
                                headImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")).putExtra("from","课程评论"));
                                    }
                                });
                                if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                                    tv_name.setText(list.get(position).get("nickname"));
                                }else {
                                    tv_name.setText(list.get(position).get("cnname"));
                                }
                                if (StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))) {
                                    tv_time.setText(list.get(position).get("commentTimeLabel"));
                                }else {
                                    tv_time.setText("");
                                }
                                if (StringUtils.isNotEmpty(list.get(position).get("conten"))) {
                                    tv_content.setText(list.get(position).get("conten"));
                                }else {
                                    tv_content.setText("");
                                }
                                if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
                                    tv_zan.setText(list.get(position).get("likecount"));
                                }else {
                                    tv_zan.setText("0");
                                }
                                if ("1".equals(list.get(position).get("likeStatus"))){
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                                }else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                                }
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // Taps on the dialog's root view also dismiss it, as the close
                                // icon does.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });


                            }}

                );


            }
        });


        return convertView;
    }

    /**
     * Fetches one page of child replies for commentId. Type 1 replaces childList and type 2
     * appends to it. The refresh layout is always finished, and on a type-2 failure the shared
     * pageNo is decremented to undo the caller's increment. pagNo is the page actually sent, while
     * pageNo is the shared counter.
     */
    public void getList(int type, SmartRefreshLayout refreshLayout, int pagNo, String commentId,PingluncAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        // Page size 20; the check after a type-1 load uses the same number to detect the last
        // page.
        map.put("length", "20");
        map.put("page", pagNo+"");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        L.e(map.toString());
        // token is added after logging so it never reaches the log
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).commentClidList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run for either type, so whichever spinner is active stops even
                // if the other was not started.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String errorMessage = "";
                try {
                    if (response.body() == null) {
                        // With no body, a failed load-more rolls back its page, and childList is
                        // cleared whatever the type, so the dialog list empties before the toast
                        // shows.
                        if (type == 2) pageNo--;
                        childList.clear();
                        adapter.notifyDataSetChanged();
                        UIHelper.showToast(context, "加载失败,请重新加载~");
                        return;
                    }
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    // getInteger returns a boxed Integer that is unboxed into an int here.
                    int code = result.getInteger("code");

                    // A non-200 code shows the server's message and, for load-more, rolls pageNo
                    // back.
                    if (code != 200) {
                        if (type == 2) pageNo--;
                        errorMessage = result.getString("message");
                    } else {
                            switch (type) {
                                case 1:
                                    List<Map<String, String>> maps = JSON.parseObject(result.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // A non-empty first page replaces the list; an empty or
                                    // missing commentList empties it and turns off load-more.
                                    if (maps != null && !maps.isEmpty()) {
                                        childList.clear();
                                        childList.addAll(maps);
                                        adapter.notifyDataSetChanged();
                                        // Fewer than 20 items means there is no further page; for
                                        // example 13 replies turns off load-more at once. Exactly
                                        // 20 leaves it on, and the following empty page turns it
                                        // off.
                                        if (maps.size()<20){
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }else {
                                        childList.clear();
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                // Load-more appends; an empty page turns off load-more but keeps
                                // the increment, since the page was fetched without error.
                                case 2:
                                    List<Map<String, String>> maps1 = JSON.parseObject(result.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (maps1 != null && !maps1.isEmpty()) {
                                        childList.addAll(maps1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                            }



                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so the page is treated as not loaded and, for
                    // load-more, rolled back.
                    if (type == 2) pageNo--;
                    errorMessage = "服务器返回数据失败!";
                }
                // A toast appears only when one of the branches above set a message.
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(context, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure both spinners stop and load-more is rolled back, but
                // childList is left as it was.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type == 2) pageNo--;
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }



    /**
     * Sends a like ("1") or unlike ("0") for comment id. On success it updates the count and icon
     * on tv_zan and writes likeStatus and likecount into map. The new count is derived from
     * tv_zan's current text, not from the server reply.
     */
    private void likeSet(String id, String s, final TextView tv_zan,Map<String, String> map) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("commentId", id);
        params.put("status",s);
        L.e(params.toString());
        // token is added after logging so it never reaches the log
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentLike(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Undoes the setClickable(false) from the click handler; the failure callback does
                // the same.
                tv_zan.setClickable(true);
                String errorMessage = "";
                try {
                    if (response.body() == null) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "请求失败,请重试!");
                        return;
                    }
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    int code = result.getInteger("code");

                    if (code != 200) {
                        errorMessage = result.getString("message");
                    } else {
                        // Status "1" (like) succeeded: the count shown is read back from the view
                        // and raised by one.
                        if ("1".equals(s)){
                            UIHelper.showToast(context,"点赞成功");
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                            // For example, "5" becomes "6". The text must parse as an integer; the
                            // binding in getView defaults it to "0" when empty.
                            tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())+1));
                            // Stores the new state in the row map so the next getView of this row
                            // shows the liked icon and count.
                            map.put("likeStatus","1");
                            map.put("likecount",tv_zan.getText().toString());
                        }else {
                            UIHelper.showToast(context,"取消点赞成功");
                            tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                            // Unlike lowers the count but clamps at zero; for example, "0" would
                            // give -1, so "0" is shown instead.
                            if ((Integer.parseInt(tv_zan.getText().toString())-1)<0){
                                tv_zan.setText("0");
                            }else {
                                tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())-1));
                            }
                            map.put("likeStatus","0");
                            map.put("likecount",tv_zan.getText().toString());
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(context, errorMessage);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                tv_zan.setClickable(true);
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Posts a top-level reply to the open comment. The request body is JSON with the current user
     * as author, and the token goes in a separate argument rather than in the body. On success, a
     * row built from the returned courseComment and the local profile is inserted at the top of
     * childList.
     */
    private void sendComment(String text, String courseId, String toUserId, String toCommentId, String toCommentChildId,PingluncAdapter adapter) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("courseId",courseId);
        jsonObject.put("conten",text);
        jsonObject.put("toUserId",toUserId);
        jsonObject.put("toCommentId",toCommentId);
        jsonObject.put("toCommentChildId",toCommentChildId);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        // The comment is sent as a UTF-8 JSON body, unlike getList and likeSet, which send
        // form-style maps.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addComment(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String errorMessage = "";
                try {
                    if (response.body() == null) {
                        UIHelper.showToast(context, "加载失败,请重新加载~");
                        return;
                    }
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    int code = result.getInteger("code");
                    if (code != 200) {
                        errorMessage = result.getString("message");
                    } else {
                        UIHelper.showToast(context, "评论成功");
                        // The server's courseComment supplies the id and targets; the author's
                        // avatar and names come from local preferences, since the response is not
                        // read for them.
                        JSONObject jsonObject1=result.getJSONObject("courseComment");
                        Map<String, String> map=new HashMap<>();
                        map.put("headImgUrl",SharedPreferencesUtils.getString("headImgUrl",""));
                        map.put("nickname",SharedPreferencesUtils.getString("nickname",""));
                        map.put("cnname",SharedPreferencesUtils.getString("cnname",""));
                        // Fixed counters and labels for a new entry: no likes, not liked by the
                        // user, and a placeholder time.
                        map.put("commentTimeLabel","刚刚");
                        map.put("conten",jsonObject1.getString("conten"));
                        map.put("likecount","0");
                        map.put("likeStatus","0");
                        map.put("id",jsonObject1.getString("id"));
                        map.put("userId",jsonObject1.getString("userId"));
                        // rootUserId is set to the author's own id, the same value stored in
                        // userId.
                        map.put("rootUserId",jsonObject1.getString("userId"));
                        map.put("toCommentChildId",jsonObject1.getString("toCommentChildId"));
                        map.put("toCommentId",jsonObject1.getString("toCommentId"));
                        map.put("toUserId",jsonObject1.getString("toUserId"));
                        // Inserting at index 0 shows the new reply first, ahead of the pages
                        // already loaded; paging continues from the current pageNo.
                        childList.add(0,map);
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(context, errorMessage);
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
     * Same flow as sendComment, used for replies to a child entry; it also stores the answered
     * user's nickname and cnname in the inserted row.
     */
    private void sendComment1(String text, String courseId, String toUserId, String toCommentId, String toCommentChildId,PingluncAdapter adapter,String toNickname,String toCnname) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("courseId",courseId);
        jsonObject.put("conten",text);
        jsonObject.put("toUserId",toUserId);
        jsonObject.put("toCommentId",toCommentId);
        jsonObject.put("toCommentChildId",toCommentChildId);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addComment(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String errorMessage = "";
                try {
                    if (response.body() == null) {
                        UIHelper.showToast(context, "加载失败,请重新加载~");
                        return;
                    }
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    int code = result.getInteger("code");
                    if (code != 200) {
                        errorMessage = result.getString("message");
                    } else {
                        UIHelper.showToast(context, "评论成功");
                        JSONObject jsonObject1=result.getJSONObject("courseComment");
                        Map<String, String> map=new HashMap<>();
                        map.put("headImgUrl",SharedPreferencesUtils.getString("headImgUrl",""));
                        map.put("nickname",SharedPreferencesUtils.getString("nickname",""));
                        map.put("cnname",SharedPreferencesUtils.getString("cnname",""));
                        map.put("commentTimeLabel","刚刚");
                        map.put("conten",jsonObject1.getString("conten"));
                        map.put("likecount","0");
                        map.put("likeStatus","0");
                        map.put("id",jsonObject1.getString("id"));
                        map.put("userId",jsonObject1.getString("userId"));
                        // The target names come from the tapped child entry, not from the server
                        // response, and are kept only in the local row.
                        map.put("toNickname",toNickname);
                        map.put("toCnname",toCnname);
                        map.put("rootUserId",jsonObject1.getString("userId"));
                        map.put("toCommentChildId",jsonObject1.getString("toCommentChildId"));
                        map.put("toCommentId",jsonObject1.getString("toCommentId"));
                        map.put("toUserId",jsonObject1.getString("toUserId"));
                        // Prepended like a top-level reply, so the new entry appears first
                        // regardless of where the answered reply sits in the list.
                        childList.add(0,map);
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMessage)) {
                    UIHelper.showToast(context, errorMessage);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
