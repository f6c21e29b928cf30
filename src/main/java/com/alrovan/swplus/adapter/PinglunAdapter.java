/*
 * Shows course comment rows from a list of string maps, each with avatar, name, time, text and a
 * like counter, and lets the user toggle a like on a comment. getView binds a row through a cached
 * ViewHolder and reads the like state from a JSON string kept in the row's map. Tapping the
 * counter calls likeSet with the opposite status. On success likeSet updates the icon and count on
 * screen and writes them back into the same map, so later binds and taps see the new state.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinglunAdapter extends BaseAdapter {
    private OnItemLikeListener mOnItemLikeListener = null;
    Context context;
    LayoutInflater inflater;

    /**
     * Held by reference, not copied, so likeSet's writes land in the caller's maps and getCount
     * follows changes the caller makes to the list.
     */
    List<Map<String, String>> list;

    public PinglunAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        mOnItemLikeListener = onItemLikeListener;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A view is inflated only when no recycled row is passed in. Its child views are then cached
     * in a ViewHolder stored as the row's tag, so reuse skips findViewById.
     */
    public View getView(final int position, View rowView, ViewGroup parent) {
        final ViewHolder holder;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_dianping, null);
            holder.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) rowView.findViewById(R.id.tv_time);
            holder.tv_remake = (TextView) rowView.findViewById(R.id.tv_remake);
            holder.tv_zan = (TextView) rowView.findViewById(R.id.tv_zan);
            holder.iv_head = (RoundedImageView) rowView.findViewById(R.id.iv_head);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Every text field is set on each bind, blank when its key is missing or empty, so a
        // recycled row never shows the previous comment's values. Keys are read exactly as spelled
        // here.
        if (StringUtils.isNotEmpty(list.get(position).get("userName"))) {
            holder.tv_name.setText(list.get(position).get("userName"));
        } else {
            holder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("timeLbale"))) {
            holder.tv_time.setText(list.get(position).get("timeLbale"));
        } else {
            holder.tv_time.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("conten"))) {
            holder.tv_remake.setText(list.get(position).get("conten"));
        } else {
            holder.tv_remake.setText("");
        }

        // Defaulting to "0" keeps the counter numeric, which likeSet relies on when it parses the
        // text to add or subtract one.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            holder.tv_zan.setText(list.get(position).get("likecount"));
        } else {
            holder.tv_zan.setText("0");
        }

        // courseCommentLike holds a JSON object. Only status "1" counts as liked and gets the
        // green icon. For example {"status":"1"} is liked, while {"status":"0"} or a missing value
        // shows the plain icon.
        if (StringUtils.isNotEmpty(list.get(position).get("courseCommentLike"))) {
            if ("1".equals(JSON.parseObject(list.get(position).get("courseCommentLike")).getString("status"))) {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
            } else {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
            }
        } else {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        }

        // A new listener is attached on every bind so the captured position and holder match this
        // row. The map is read at click time, so a like applied by likeSet is reversed on the next
        // tap.
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged with the comment id before the request is chosen.
                UIHelper.collectEventLog(context, AnalyticsEvent.CourseCommentClick, AnalyticsEvent.CourseCommentClickRemark, list.get(position).get("id"));
                //这个作为是否点赞的依据
                if (StringUtils.isNotEmpty(list.get(position).get("courseCommentLike"))) {
                    //1是点赞的意思
                    if ("1".equals(JSON.parseObject(list.get(position).get("courseCommentLike")).getString("status"))) {
                        //需要取消点赞
                        likeSet(list.get(position).get("id"), "0", holder.tv_zan, list.get(position));
                    } else {
                        // Any state other than "1", including no courseCommentLike at all, sends a
                        // like request.
                        likeSet(list.get(position).get("id"), "1", holder.tv_zan, list.get(position));
                    }
                } else {
                    //需要点赞
                    likeSet(list.get(position).get("id"), "1", holder.tv_zan, list.get(position));
                }
            }
        });

        // The avatar is loaded on every bind, so a recycled row gets this row's image.
        GlideUtils.into(list.get(position).get("headImgUrl"), holder.iv_head);
        return rowView;
    }


    /**
     * Caches one row's child views so recycled rows can be rebound without searching the layout
     * again.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_remake;
        TextView tv_zan;
        RoundedImageView iv_head;
    }

    public interface OnItemLikeListener {
        void onItemlikeListener(View itemView, int position);
    }

    /**
     * 课程评论点赞
     *
     * @param commentId 评论id
     */
    private void likeSet(String commentId, final String status, final TextView tv_zan, final Map<String, String> map) {
        // The request carries the stored token and userId, the comment id and the target status,
        // "1" to like or "0" to unlike. It is sent asynchronously, and nothing on screen changes
        // until the callback reports success.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("commentId", commentId);
        params.put("status", status);
        HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentLike(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The shared loading dialog is dismissed first on every response path.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() != null) {
                            try {
                                String responseStr = response.body().string();
                                L.e(responseStr);
                                JSONObject object = JSON.parseObject(responseStr);
                                String msg = "";
                                // Only code 200 counts as success. Any other code leaves msg set
                                // to the server's message, which is shown below.
                                if (object.getInteger("code") == 200) {
                                    if ("1".equals(status)){
                                        UIHelper.showToast(context, "点赞成功");
                                        tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                                        // The count is taken from the text on screen. For example
                                        // "4" becomes "5", and the new text is copied into the map
                                        // so a rebind shows it.
                                        tv_zan.setText((Integer.parseInt(tv_zan.getText().toString()) + 1) + "");
                                        map.put("likecount", tv_zan.getText().toString());
                                        Map<String,String> map1 = new HashMap<>();
                                        map1.put("status", "1");
                                        // The state is stored in the same JSON shape that getView
                                        // parses, here {"status":"1"}, so the next tap sends an
                                        // unlike.
                                        map.put("courseCommentLike", JSONObject.toJSONString(map1));
                                    }else{
                                        UIHelper.showToast(context, "取消点赞成功");
                                        tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                        // Example: "5" becomes "4". The map then receives
                                        // {"status":"0"}, so the next tap likes again.
                                        tv_zan.setText((Integer.parseInt(tv_zan.getText().toString()) - 1) + "");
                                        map.put("likecount", tv_zan.getText().toString());
                                        Map<String,String> map1 = new HashMap<>();
                                        map1.put("status", "0");
                                        map.put("courseCommentLike", JSONObject.toJSONString(map1));
                                    }

                                } else {
                                    msg = object.getString("message");
                                }
                                // On success msg stays empty, so only the like or unlike toast
                                // appears.
                                if (StringUtils.isNotEmpty(msg)) {
                                    UIHelper.showToast(context, msg);
                                }
                            } catch (IOException e) {
                                // Reading the body can throw IOException. The user gets a generic
                                // error and the row is left unchanged.
                                e.printStackTrace();
                                UIHelper.showToast(context, "服务器返回数据失败!");
                            }
                        } else {
                            // Retrofit gives no body for an unsuccessful HTTP status, so this
                            // branch covers server errors as well as an empty reply.
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(context, "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when the request could not complete, for example with no network.
                        // The row is left unchanged.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
