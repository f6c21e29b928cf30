/*
 * Binds each comment map to a reused item_pinglunq row. The row shows author, time, text, like
 * count and state, a badge chosen by tempType and userType, and up to two inline replies parsed
 * from the row's childList JSON. Tapping the avatar opens PersonHomepageAty with the row's userId.
 * Tapping tv_3 opens PinglunList with the whole row as JSON plus the adapter's id, and taps on
 * tv_1, tv_2 and the delete icon go to OnItemClickListener with the position. The like button
 * calls ReplyDianzan, which on success updates the shown count and icon and writes likeStatus back
 * into the same map in list, so later rebinds show the new state.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.PinglunList;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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
 * 评论
 */
public class PinglunqAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Rows are read by position on every bind, and the like callback changes these maps in place,
     * so the caller's list and this adapter share state.
     */
    List<Map<String, String>> list;
    /**
     * Passed unchanged to PinglunList as the "id" extra when tv_3 is tapped; it is separate from
     * each row's own "id" key, which is the comment sent in like requests.
     */
    String id;

    /**
     * Receives taps on tv_1, tv_2 and the delete icon. It must be set before any of those views is
     * tapped, because the click handlers call it directly.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public PinglunqAdapter(Context context, List<Map<String, String>> list, String id){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.id = id;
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
        // The position doubles as the item id, so an id belongs to a place in the list rather than
        // to a particular comment.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are inflated and looked up only when no recycled row is given. The holder is
        // stored as the view's tag, so a recycled row skips the findViewById calls.
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_pinglunq, null);
            viewHolder.head = (RoundedImageView)view. findViewById(R.id.head);
            viewHolder.tv_name = (TextView)view. findViewById(R.id.tv_name);
            viewHolder.tv_zan = (TextView)view. findViewById(R.id.tv_zan);
            viewHolder.tv_time = (TextView)view. findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView)view. findViewById(R.id.tv_content);
            viewHolder.ll_replay = (LinearLayout)view. findViewById(R.id.ll_replay);
            viewHolder.tv_1 = (TextView)view. findViewById(R.id.tv_1);
            viewHolder.tv_2 = (TextView)view. findViewById(R.id.tv_2);
            viewHolder.tv_3 = (TextView)view. findViewById(R.id.tv_3);
            viewHolder.iv_vip = (ImageView)view. findViewById(R.id.iv_vip);
            viewHolder.iv_delete = (ImageView)view. findViewById(R.id.iv_delete);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // Listeners are attached again on every bind so that the captured position i matches the
        // row a recycled view is now showing.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickDelete(view,i);
            }
        });

        GlideUtils.into(list.get(i).get("headImgUrl"), viewHolder.head);
        // The delete icon shows only when the row's userId equals the stored login userId; an
        // empty or missing userId hides it. Each branch sets visibility explicitly, because a
        // recycled view may still carry the previous row's state.
        if (StringUtils.isNotEmpty(list.get(i).get("userId"))) {
            if (list.get(i).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_delete.setVisibility(View.GONE);
        }
        // Opens the commenter's home page, passing the row's userId as the "id" extra.
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(i).get("userId")));
            }
        });

        //姓名：昵称和姓名 若没昵称 读姓名
        if (StringUtils.isNotEmpty(list.get(i).get("nickname"))) {
            viewHolder.tv_name.setText(list.get(i).get("nickname"));
        } else {
            viewHolder.tv_name.setText(list.get(i).get("cnname"));
        }
        // A missing time label clears the text instead of leaving the previous row's value in a
        // recycled view.
        if (StringUtils.isNotEmpty(list.get(i).get("commentTimeLabel"))) {
            viewHolder.tv_time.setText(list.get(i).get("commentTimeLabel"));
        } else {
            viewHolder.tv_time.setText("");
        }

        // tempType "0" shows one of two badges, depending on whether userType is "1" or "6".
        // tempType "1" shows a third badge, and any other value or a missing key hides the badge.
        // For example, tempType "0" with userType "6" picks R.mipmap.jv.
        if ("0".equals(list.get(i).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            if ("1".equals(list.get(i).get("userType")) || "6".equals(list.get(i).get("userType"))) {
                viewHolder.iv_vip.setImageResource(R.mipmap.jv);
            } else {
                viewHolder.iv_vip.setImageResource(R.mipmap.icon_expert_v);
            }
        } else if ("1".equals(list.get(i).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.jv_2);
        } else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(list.get(i).get("replyContent"))) {
            viewHolder.tv_content.setText(list.get(i).get("replyContent"));
        } else {
            viewHolder.tv_content.setText("");
        }

        // A missing or empty likeCount shows "0", so the text is always a number when the like
        // callback later parses it with Integer.parseInt.
        if (StringUtils.isNotEmpty(list.get(i).get("likeCount"))) {
            viewHolder.tv_zan.setText(list.get(i).get("likeCount"));
        } else {
            viewHolder.tv_zan.setText("0");
        }
        if ("1".equals(list.get(i).get("likeStatus"))) {//点赞
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
        }else {//未点赞
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
        }
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button stays disabled until ReplyDianzan's callback enables it again in
                // onResponse or onFailure, so further taps are ignored while a request is in
                // flight.
                v.setClickable(false);
                // A stored status of "0" requests "1", and any other value requests "0". The row
                // map itself is passed so the callback can update likeStatus in place.
                if(list.get(i).get("likeStatus").equals("0")){//0：未点赞 1：已点赞
                    ReplyDianzan("1",list.get(i).get("id"), (TextView) v,list.get(i));
                }else {
                    ReplyDianzan("0",list.get(i).get("id"), (TextView) v,list.get(i));
                }
            }
        });

        viewHolder.tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fastjson serializes the whole row map, so PinglunList receives every field,
                // including the nested childList string.
                context.startActivity(new Intent(context, PinglunList.class)
                        .putExtra("res", JSONObject.toJSONString(list.get(i)))
                        .putExtra("id", id));
            }
        });
        viewHolder.tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick1(view,i);
            }
        });
        viewHolder.tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick2(view,i);
            }
        });


        // commentCount controls the reply preview. 0 hides ll_replay, 1 shows tv_1 only, 2 shows
        // tv_1 and tv_2, and more than 2 shows both plus tv_3 with the total. For example, "5"
        // renders childList entries 0 and 1 and sets tv_3 to the view-all label with 5. childList
        // is expected to hold at least as many entries as are shown.
        if (Integer.parseInt(list.get(i).get("commentCount")) > 0) {
            // childList is a JSON string stored inside the row map, parsed here into the same
            // list-of-string-maps shape as the rows.
            List<Map<String, String>> list1 = JSON.parseObject(list.get(i).get("childList"), new TypeReference<List<Map<String, String>>>() {
            });
            viewHolder.ll_replay.setVisibility(View.VISIBLE);
            viewHolder.tv_1.setVisibility(View.VISIBLE);
            //有一级回复
            if (Integer.parseInt(list.get(i).get("commentCount")) > 2) {
                viewHolder.tv_2.setVisibility(View.VISIBLE);
                viewHolder.tv_3.setVisibility(View.VISIBLE);
                // An entry whose toCommentId equals its rootCommentId replies to the top comment
                // and shows as "nickname：content". Otherwise it answers another reply and shows as
                // "nickname 回复 toNickname：content". Html.fromHtml applies the font colours.
                if (list1.get(0).get("rootCommentId").equals(list1.get(0).get("toCommentId"))) {
                    String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                    viewHolder.tv_1.setText(Html.fromHtml(s));
                } else {
                    String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "</font> 回复 <font color='#666666'>" + list1.get(0).get("toNickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                    viewHolder.tv_1.setText(Html.fromHtml(s));
                }
                if (list1.get(1).get("rootCommentId").equals(list1.get(1).get("toCommentId"))) {
                    String s = "<font color='#666666'>" + list1.get(1).get("nickname") + "：</font><font color='#232323'>" + list1.get(1).get("replyContent") + "</font>";
                    viewHolder.tv_2.setText(Html.fromHtml(s));
                } else {
                    String s = "<font color='#666666'>" + list1.get(1).get("nickname") + "</font> 回复 <font color='#666666'>" + list1.get(1).get("toNickname") + "：</font><font color='#232323'>" + list1.get(1).get("replyContent") + "</font>";
                    viewHolder.tv_2.setText(Html.fromHtml(s));
                }
                // Only the first two replies are shown inline; the label carries the full count
                // and leads to PinglunList.
                viewHolder.tv_3.setText("查看全部" + list.get(i).get("commentCount") + "条回复 >>>");
            } else {
                if (Integer.parseInt(list.get(i).get("commentCount")) > 1) {
                    viewHolder.tv_2.setVisibility(View.VISIBLE);
                    viewHolder.tv_3.setVisibility(View.GONE);
                    if (list1.get(0).get("rootCommentId").equals(list1.get(0).get("toCommentId"))) {
                        String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                        viewHolder.tv_1.setText(Html.fromHtml(s));
                    } else {
                        String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "</font> 回复 <font color='#666666'>" + list1.get(0).get("toNickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                        viewHolder.tv_1.setText(Html.fromHtml(s));
                    }
                    if (list1.get(1).get("rootCommentId").equals(list1.get(1).get("toCommentId"))) {
                        String s = "<font color='#666666'>" + list1.get(1).get("nickname") + "：</font><font color='#232323'>" + list1.get(1).get("replyContent") + "</font>";
                        viewHolder.tv_2.setText(Html.fromHtml(s));
                    } else {
                        String s = "<font color='#666666'>" + list1.get(1).get("nickname") + "</font> 回复 <font color='#666666'>" + list1.get(1).get("toNickname") + "：</font><font color='#232323'>" + list1.get(1).get("replyContent") + "</font>";
                        viewHolder.tv_2.setText(Html.fromHtml(s));
                    }
                } else {
                    // Only a count of exactly 1 reaches this point. tv_1 is already visible from
                    // the enclosing branch.
                    if (Integer.parseInt(list.get(i).get("commentCount")) == 1) {
                        viewHolder.tv_2.setVisibility(View.GONE);
                        viewHolder.tv_3.setVisibility(View.GONE);
                        if (list1.get(0).get("rootCommentId").equals(list1.get(0).get("toCommentId"))) {
                            String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                            viewHolder.tv_1.setText(Html.fromHtml(s));
                        } else {
                            String s = "<font color='#666666'>" + list1.get(0).get("nickname") + "</font> 回复 <font color='#666666'>" + list1.get(0).get("toNickname") + "：</font><font color='#232323'>" + list1.get(0).get("replyContent") + "</font>";
                            viewHolder.tv_1.setText(Html.fromHtml(s));
                        }
                    }
                }
            }
        } else {
            //无评论
            viewHolder.ll_replay.setVisibility(View.GONE);
        }
        return view;
    }

    //点赞或取消点赞评论
    private void ReplyDianzan(String commentType, final String id, final TextView tv, final Map<String, String> map) {
        // Sends the like or unlike request for the comment id with status commentType ("1" like,
        // "0" unlike), the stored userId and the stored token. tv and map change only after the
        // server reports code 200.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId", id);
        jsonObject.put("status", commentType);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .infoCommentFinlikeSet(body, SharedPreferencesUtils.getString("token", ""));
        // The call runs asynchronously. Both callbacks enable the button again first, whatever the
        // outcome.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                tv.setClickable(true);
                // Retrofit gives a null body for a non-2xx HTTP response. That case shows a
                // generic failure toast and leaves the like state unchanged.
                if (response.body() == null) {
                    UIHelper.showToast(context,"加载失败,请重新加载~");
                    return;//  若拿不到数据 直接return
                }
                // Holds an error message and stays empty on success, so the final toast appears
                // only for a server error code or a failed body read.
                String str = "";//  获取数据失败 进行提示
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Any code other than 200 shows the server's message and changes nothing
                    // locally.
                    if (jsonObject.getInteger("code") != 200) {
                        str = jsonObject.getString("message");
                    } else {
                        if ("1".equals(commentType)) {
                            //点赞成功
                            UIHelper.showToast(context,"点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                            // The new count comes from the displayed text, not from the map: "3"
                            // becomes "4". Only likeStatus is written back to the map.
                            tv.setText(Integer.parseInt(tv.getText().toString())+1 + "");
                            //更新列表数据
                            map.put("likeStatus","1");
                        } else {
                            //取消点赞成功
                            UIHelper.showToast(context,"取消点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                            //防止-1
                            if (Integer.parseInt(tv.getText().toString())-1 < 0) {
                                tv.setText(0 + "");
                            } else {
                                // For example, "4" becomes "3", while "0" stays "0".
                                tv.setText(Integer.parseInt(tv.getText().toString())-1 + "");
                            }
                            //更新列表数据
                            map.put("likeStatus","0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the response body can throw IOException, which becomes a generic
                    // read-failure toast.
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(context,str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the button is enabled again and the like state is left
                // unchanged.
                LoadingDialog.closeLoadDialog();
                tv.setClickable(true);
                UIHelper.showToast(context,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Caches a row's child views; it is stored as the row's tag when the row is first inflated.
     */
    class ViewHolder {
        RoundedImageView head;
        TextView tv_name;
        TextView tv_zan;
        TextView tv_time;
        TextView tv_content;
        LinearLayout ll_replay;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        ImageView iv_vip;
        ImageView iv_delete;
    }

    /**
     * Implemented by the host screen. Each method receives the tapped view and the position
     * captured at bind time. onItemClick1 and onItemClick2 belong to the first and second inline
     * reply rows.
     */
    public interface OnItemClickListener {
        void onItemClick1(View view, int position);
        void onItemClick2(View view, int position);
        void onItemClickDelete(View view, int position);
    }
}
