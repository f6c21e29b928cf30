/*
 * Shows reply rows under a comment from a list of string maps, each with avatar, name, time, text
 * and a like counter. Tapping an avatar opens that user's home page. A reply to another reply is
 * prefixed with a coloured @name. Tapping the counter calls likeSet with the opposite of the row's
 * flat likeStatus value. On success likeSet changes the icon and count on screen and writes
 * likeStatus and likecount back into the same map, so later binds and taps follow the new state.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class PingluncAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String id;
    /**
     * Held by reference, so likeSet's updates to likeStatus and likecount change the caller's maps
     * directly.
     */
    List<Map<String, String>> list  ;

    public PingluncAdapter(Context context, List<Map<String, String>> list ) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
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
     * A view is inflated only when no recycled row is given, with its child views cached in a
     * ViewHolder kept in the tag. Each bind then resets the avatar, listeners, texts and like icon
     * for the current position.
     */
    public View getView(final int position, View rowView, ViewGroup parent) {
        final ViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_pinglunc, null);
            holder = new ViewHolder();
            holder.head = (RoundedImageView) rowView.findViewById(R.id.head);
            holder.tv_name = (TextView) rowView.findViewById(R.id.tv_name);
            holder.tv_zan = (TextView) rowView.findViewById(R.id.tv_zan);
            holder.tv_time = (TextView) rowView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) rowView.findViewById(R.id.tv_content);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        GlideUtils.into(list.get(position).get("headImgUrl"), holder.head);
        // The row's userId is passed under the extra key "id" to the person home page.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id",list.get(position).get("userId")));
            }
        });
        // When nickname is empty, the cnname value is shown instead.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            holder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            holder.tv_name.setText(list.get(position).get("cnname"));
        }

        if (StringUtils.isNotEmpty(list.get(position).get("commentTimeLabel"))) {
            holder.tv_time.setText(list.get(position).get("commentTimeLabel"));
        } else {
            holder.tv_time.setText("");
        }

        // When the two ids match, the text is shown as is. Otherwise the reply targets another
        // reply and gets the @ prefix. toCommentChildId must be present, because equals is called
        // on it.
        if (list.get(position).get("toCommentChildId").equals(list.get(position).get("toCommentId"))) {
            if (StringUtils.isNotEmpty(list.get(position).get("conten"))) {
                holder.tv_content.setText(list.get(position).get("conten"));
            } else {
                holder.tv_content.setText("");
            }
        } else {
            if (StringUtils.isNotEmpty(list.get(position).get("conten"))) {
                // The target name uses toNickname, or toCnname when that is empty. For example,
                // target "A" and content "ok" render "@A：ok", with the name in #5d75d0 and the
                // text in #232323.
                String sourceString = "@<font color='#5d75d0'>" + (StringUtils.isNotEmpty(list.get(position).get("toNickname")) ? list.get(position).get("toNickname") : list.get(position).get("toCnname"))
                        + "</font><font color='#232323'>：" + list.get(position).get("conten") + "</font>";
                holder.tv_content.setText(Html.fromHtml(sourceString));
            }
        }

        // Defaulting to "0" keeps the counter numeric for the parse in likeSet.
        if (StringUtils.isNotEmpty(list.get(position).get("likecount"))) {
            holder.tv_zan.setText(list.get(position).get("likecount"));
        } else {
            holder.tv_zan.setText("0");
        }

        // The like state here is a flat "1" or "0" string, not JSON. The icon is placed on the
        // right of the counter.
        if ("1".equals(list.get(position).get("likeStatus"))) {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        } else {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }

        // The listener is reattached on each bind, and likeStatus is read at tap time so an
        // earlier successful toggle decides the next request.
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //这个作为是否点赞的依据
                if ("1".equals(list.get(position).get("likeStatus"))) {
                    //需要取消点赞
                    likeSet(list.get(position).get("id"), "0", holder.tv_zan,list.get(position));
                } else {
                    // Any value other than "1", including a missing key, sends a like request.
                    likeSet(list.get(position).get("id"), "1", holder.tv_zan,list.get(position));
                }
            }
        });

        return rowView;
    }


    class ViewHolder {
        RoundedImageView head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_content;
    }


    /**
     * 课程评论点赞
     *
     * @param commentId 评论id
     */
    private void likeSet(String commentId, final String status, final TextView tv_zan,final Map<String, String> map) {
        // The same courseCommentLike endpoint and parameters are used as for top-level comments:
        // stored token and userId, the comment id, and "1" or "0" as the target status.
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
                                // Only code 200 changes the row. Other codes put the server's
                                // message into msg, which is toasted below.
                                if (object.getInteger("code") == 200) {
                                    if ("1".equals(status)){
                                        UIHelper.showToast(context, "点赞成功");
                                        tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.dzn_icon1, 0);
                                        // The displayed count is parsed and adjusted, for example
                                        // "2" becomes "3". The map then gets likeStatus "1" and
                                        // the new count, so a rebind or the next tap matches the
                                        // screen.
                                        tv_zan.setText(( Integer.parseInt(tv_zan.getText().toString()) + 1) + "");
                                        map.put("likeStatus", "1");
                                        map.put("likecount", tv_zan.getText().toString());
                                    }else{
                                        UIHelper.showToast(context, "取消点赞成功");
                                        tv_zan.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.dzn_icon, 0);
                                        // Example: "3" becomes "2", and likeStatus "0" makes the
                                        // next tap send a like.
                                        tv_zan.setText((Integer.parseInt(tv_zan.getText().toString()) - 1) + "");
                                        map.put("likeStatus", "0");
                                        map.put("likecount", tv_zan.getText().toString());
                                    }
                                } else {
                                    msg = object.getString("message");
                                }
                                // On success msg stays empty, so only one toast appears.
                                if (StringUtils.isNotEmpty(msg)) {
                                    UIHelper.showToast(context, msg);
                                }
                            } catch (IOException e) {
                                // Reading the body can throw IOException. The row is left as it
                                // was and a generic error is shown.
                                e.printStackTrace();
                                UIHelper.showToast(context, "服务器返回数据失败!");
                            }
                        } else {
                            LoadingDialog.closeLoadDialog();
                            // A missing body, as Retrofit gives for an unsuccessful HTTP status,
                            // leaves the row unchanged and asks the user to retry.
                            UIHelper.showToast(context, "请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The request could not complete, for example with no connection. The user
                        // is asked to check the network and the row is left unchanged.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


}
