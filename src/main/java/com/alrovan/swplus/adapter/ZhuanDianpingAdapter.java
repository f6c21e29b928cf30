/*
 * Binds comment rows from a list of string maps and lets the user toggle a like on each one.
 * getView fills in the name, time, content, like count and an icon chosen by likeState, then
 * attaches a click listener to tv_zan that calls likeSet with the opposite state. likeSet posts
 * the change to the server, and only when the reply's code is 200 does it swap the icon, change
 * the shown count by one and write the new likecount and likeState back into the row's map. The
 * next bind of that position then draws the same state.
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
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ListView adapter for comments with a like toggle. The like state lives in each row map's
 * likeState, and the count is shown in the tv_zan text and kept in the map's likecount.
 */
public class ZhuanDianpingAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The list is held by reference, and likeSet writes into its maps, so the caller's list sees
     * the updated likecount and likeState.
     */
    List<Map<String, String>> list;


    private OnItemLikeListener mOnItemLikeListener = null;


    public interface OnItemLikeListener {
        void onItemlikeListener(View view, int id);
    }

    public void setOnItemLikeListener(OnItemLikeListener listener) {
        this.mOnItemLikeListener = listener;
    }

    public ZhuanDianpingAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is final because the tv_zan click listener captures it. It belongs to the
        // reused row view, so the listener is replaced on every bind.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dianping1, null);
            holder = new ViewHolder();

            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_remake = convertView.findViewById(R.id.tv_remake);
            holder.tv_zan = convertView.findViewById(R.id.tv_zan);
            holder.iv_head = convertView.findViewById(R.id.iv_head);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            holder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            holder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {
            holder.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {
            holder.tv_time.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("content"))) {
            holder.tv_remake.setText(list.get(position).get("content"));
        } else {
            holder.tv_remake.setText("");
        }

        // A missing count shows "0", which keeps the text numeric for the Integer.parseInt calls
        // in likeSet.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            holder.tv_zan.setText(list.get(position).get("likecount"));

        } else {
            holder.tv_zan.setText("0");
        }

        // Only the value "1" counts as liked; null, an empty string or any other value shows the
        // unliked icon.
        if (StringUtils.isNotEmpty(list.get(position).get("likeState"))) {
            if ("1".equals(list.get(position).get("likeState"))) {
                //已经点赞
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
            } else {
                //未点赞
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
            }

        } else {
            //未点赞
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        }

        // The request asks for the opposite of the current state: "1" becomes "0", and anything
        // else, including a missing likeState, becomes "1".
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).get("likeState") != null) {
                    if ("1".equals(list.get(position).get("likeState"))) {
                        //已经点赞 ，点击取消点赞
                        likeSet(list.get(position).get("id"), "0", holder.tv_zan, list.get(position));

                    } else {
                        //未点赞
                        likeSet(list.get(position).get("id"), "1", holder.tv_zan, list.get(position));
                    }

                } else {
                    //未点赞
                    likeSet(list.get(position).get("id"), "1", holder.tv_zan, list.get(position));
                }

            }
        });


        GlideUtils.into(list.get(position).get("headImgUrl"), holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_remake;
        TextView tv_zan;
        ImageView iv_head;
    }


    /**
     * Sends status "1" to like or "0" to unlike the comment id, with the stored userId in the JSON
     * and the stored token as a separate argument. tv and map are the row's count view and data
     * map as captured at click time, and both change only after a reply with code 200.
     */
    private void likeSet(String id, final String status, final TextView tv, final Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("commenId", id);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));


        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // enqueue runs the call in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so they can update views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentlikeSet(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Retrofit returns a null body for a non-2xx response, so HTTP errors end
                        // up here with the generic retry message.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(context, "请求失败,请重试!");
                        } else {
                            String resStr = "";
                            try {
                                // string() consumes the body. An IOException while reading it
                                // falls to the catch below, which sets a failure message.
                                resStr = response.body().string();

                                L.e(resStr);

                                JSONObject jo = JSON.parseObject(resStr);
                                int code = jo.getInteger("code");
                                // From here on, resStr holds only the text to toast. It is cleared
                                // here, set to the server message when the code is not 200, or set
                                // to the read-failure text. Success shows its own toast, so the
                                // final check stays silent.
                                resStr = "";
                                if (code != 200) {
                                    resStr = jo.getString("message");
                                } else {
                                    if ("1".equals(status)) {
                                        //点击点赞模式,如果返回成功，把点赞数加一，其他不变
                                        UIHelper.showToast(context, "点赞成功");

                                        tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);

                                        // The new count comes from the shown text, not the map, so
                                        // "12" becomes "13". The same text is stored as likecount
                                        // so a later rebind shows it.
                                        tv.setText(String.valueOf(Integer.parseInt(tv.getText().toString()) + 1));
                                        map.put("likecount", tv.getText().toString());
                                        map.put("likeState", "1");
                                    } else {
                                        UIHelper.showToast(context, "取消点赞成功");
                                        tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                        // This mirrors the like branch: "13" becomes "12", and
                                        // likeState "0" makes the next bind draw the unliked icon.
                                        tv.setText(String.valueOf(Integer.parseInt(tv.getText().toString()) - 1));
                                        map.put("likecount", tv.getText().toString());
                                        map.put("likeState", "0");
                                    }

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                resStr = "服务器返回数据失败!";
                            }

                            if (StringUtils.isNotEmpty(resStr)) {
                                UIHelper.showToast(context, resStr);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only closes the dialog and shows a toast; the row and
                        // map keep their old state.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }



}
