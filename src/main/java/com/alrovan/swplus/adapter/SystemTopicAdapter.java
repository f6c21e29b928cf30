/*
 * Displays system topics in a RecyclerView, one row per map in the supplied list, showing each
 * topic's icon, title and content. Row taps go to a registered listener along with the row
 * position. A follow or unfollow request posts the topic id, status and stored user id as JSON. On
 * success it restyles the given TextView and writes the new state back into the topic's map. The
 * list is held by reference, so callers must call the notify methods after they change it.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:系统话题
 */
public class SystemTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each map is one topic row. The keys read here are topicIcon, topicTitle and content, and
     * isAttention is written after a successful follow request.
     */
    private List<Map<String, String>> datas;
    private Context mContext;
    /**
     * Stays null until setOnItemclickListener is called, and taps before then are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public interface OnItemclickListener {//点击事件
        void onItemclick(View view, int position);
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public SystemTopicAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Position of the selected row, starting at the first row.
     */
    int mSelect = 0;   //选中项

    /**
     * Stores the new position and rebinds every row only when it differs, so repeating the same
     * position does nothing.
     */
    public void changeSelected(int positions) {
        if (positions != mSelect) {
            mSelect = positions;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_topic, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;

            // A new listener is set on each bind, so a recycled holder reports the position of the
            // row it now shows.
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            GlideUtils.intoTop(datas.get(position).get("topicIcon"), holder1.iv_icon);
            // Every '#' is stripped from the title, so "#travel#" displays as "travel". A null or
            // empty title clears the view so a recycled row never keeps the previous topic's text.
            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
                holder1.tv_name.setText(datas.get(position).get("topicTitle").replaceAll("#", ""));
            } else {
                holder1.tv_name.setText("");
            }

            // The same clearing rule applies to the description text.
            if (StringUtils.isNotEmpty(datas.get(position).get("content"))) {
                holder1.tv_remake.setText(datas.get(position).get("content"));
            } else {
                holder1.tv_remake.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows nothing.
        return datas.size();
    }

    //话题关注
    private void topicAttention(String topicId, final String status, final TextView tv, final Map<String, String> attentionMap) {
        // Builds the JSON body from topicId, status and the userId saved in preferences, using an
        // empty string if none is stored. The saved token is passed alongside the body.
        JSONObject paramJson = new JSONObject();
        paramJson.put("topicId", topicId);
        paramJson.put("status", status);
        paramJson.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toJSONString());
        // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so views and toasts can be touched directly inside them.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).topicAttention(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first on every response, including one without a
                // body.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // A null body, as with a non-2xx HTTP status, shows a retry toast and returns
                // before any parsing.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }

                try {
                    String returnMsg = response.body().string();
                    L.e(returnMsg);
                    JSONObject object = JSON.parseObject(returnMsg);
                    int code = object.getInteger("code");
                    // The server's own code field decides success. Any value other than 200 puts
                    // its message field into msg, which is shown after the try block.
                    if (code != 200) {
                        msg = object.getString("message");
                    } else {//成功
                        // Status "1" means follow: the TextView gets the highlight tint and
                        // followed label, and the map is set to "1". Any other status is treated
                        // as unfollow and reverses all three.
                        if ("1".equals(status)) {
                            UIHelper.showToast(mContext, "关注成功");
                            // setBackgroundTintList exists only from Lollipop (API 21), so older
                            // devices get the label change without the tint.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.main_content1)));
                            }
                            tv.setText("已关注");
                            attentionMap.put("isAttention", "1");
                        } else {
                            UIHelper.showToast(mContext, "取消关注成功");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                tv.setBackgroundTintList(null);
                            }
                            tv.setText("+ 关注");
                            attentionMap.put("isAttention", "0");
                        }
                    }
                } catch (IOException e) {
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                // msg stays empty on success, so only failures reach this toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure, or an exception while sending, lands here and shows a
                // connection toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //一个item显示的view
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_remake;
        LinearLayout ll_item;

        /**
         * The child views are looked up once per holder and reused across every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_remake = view.findViewById(R.id.tv_remake);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
}
