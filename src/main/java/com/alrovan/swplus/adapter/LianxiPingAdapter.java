/*
 * Binds a list of string maps, one per comment row, to item_dianping2 rows and lets a tap on the
 * like counter toggle the like through a network request. getView reuses rows through a ViewHolder
 * kept in the view tag and fills each text field, falling back to blank text. It wires the
 * counter's click to likeSet, passing that row's own map. When the server replies with code 200,
 * likeSet changes the counter's text and icon in place. It also writes the new likecount and
 * likeState back into the same map, so the row shows the new state when it is bound again.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LianxiPingAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference from the caller; likeSet writes into these maps, so its changes are
     * visible to anything else that holds the same list.
     */
    List<Map<String, String>> list;

    public LianxiPingAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the anonymous click listener below can reach tv_zan through it.
        final ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are looked up once. Otherwise the holder cached in the tag is reused, which
        // is why every field below is set on each bind: that stops a recycled row from showing the
        // previous item's values.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dianping2, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_remake = (TextView) convertView.findViewById(R.id.tv_remake);
            viewHolder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).get("userNickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("userNickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("commentimeLabel"))) {
            viewHolder.tv_time.setText(list.get(position).get("commentimeLabel"));
        } else {
            viewHolder.tv_time.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("comment"))) {
            viewHolder.tv_remake.setText(list.get(position).get("comment"));
        } else {
            viewHolder.tv_remake.setText("");
        }
        // A missing count shows 0, so the arithmetic in likeSet, which parses this text, starts
        // from a number.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            viewHolder.tv_zan.setText(list.get(position).get("likecount"));
        } else {
            viewHolder.tv_zan.setText("0");
        }

        // Only the exact value 1 shows the liked icon; a missing, empty or any other value shows
        // the not-liked icon.
        if (StringUtils.isNotEmpty(list.get(position).get("likeState"))) {
            if ("1".equals(list.get(position).get("likeState"))) {//已点赞
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
            } else {
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
            }
        } else {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        }
        // The listener is replaced on every bind, so a recycled row acts on the map it currently
        // shows. The status sent is the opposite of likeState. A value of 1 sends 0. Null, empty
        // or any other value sends 1; for example, likeState 0 sends 1.
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).get("likeState") != null) {
                    if ("1".equals(list.get(position).get("likeState"))) {//已点赞，点击  取消点赞
                        likeSet(list.get(position).get("id"), "0", viewHolder.tv_zan, list.get(position));
                    } else {//未点赞，点击  点赞
                        likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan, list.get(position));
                    }
                } else {
                    likeSet(list.get(position).get("id"), "1", viewHolder.tv_zan, list.get(position));
                }
            }
        });

        if (StringUtils.isNotEmpty(list.get(position).get("userHeadImgUrl"))) {
            GlideUtils.into(list.get(position).get("userHeadImgUrl"), viewHolder.iv_head);
        } else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }

        return convertView;
    }

    /**
     * Sends a like (status 1) or unlike (status 0) for comment id, together with the token and
     * userId saved in shared preferences. tv and item are the row's counter view and map, and they
     * change only after the server answers with code 200.
     */
    private void likeSet(String id, final String status, final TextView tv, final Map<String, String> item) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commenId", id);
        map.put("status", status);
        HttpUtil.getInstance().createReq(RetrofitService.class).practiseAnswersave(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                // Retrofit gives a null body for a non-successful HTTP response; the row stays
                // unchanged and a generic failure toast is shown.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(context, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject json = JSON.parseObject(result);
                        int code = json.getInteger("code");
                        // Any code other than 200 leaves the row unchanged, and the server's
                        // message field is shown by the check at the end.
                        if (code != 200) {
                            message = json.getString("message");
                        } else {
                            if ("1".equals(status)) {//点赞
                                UIHelper.showToast(context, "点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                                // The new count comes from the displayed text, not from the map.
                                // For example, 4 becomes 5 on a like, or 3 on an unlike. The
                                // result is then copied into item so that a later rebind shows the
                                // same number.
                                tv.setText((Integer.parseInt(tv.getText().toString()) + 1) + "");
                                item.put("likecount", tv.getText().toString());
                                item.put("likeState", "1");
                            } else {
                                UIHelper.showToast(context, "取消点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                tv.setText((Integer.parseInt(tv.getText().toString()) - 1) + "");
                                item.put("likecount", tv.getText().toString());
                                item.put("likeState", "0");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = "服务器返回数据失败!";
                    }
                }
                // On success message stays empty, so only the success toast above appears; error
                // paths show their message here.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(context, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection or conversion failure shows the network toast and leaves the row
                // unchanged.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Caches the row's child views in its tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        TextView tv_name, tv_time, tv_remake, tv_zan;
        ImageView iv_head;
    }

}
