/*
 * Binds comment replies, each a string map, into reply_item rows showing name, text, time, like
 * count, a like icon chosen from likeState, and an avatar. Tapping the like count either shows a
 * LoginDialog, when no tempType is stored, or sends the opposite like state to the server through
 * ReplyDianzan. On server code 200, the callback edits the same map in listmap and rebinds only
 * that row, so the shown state comes from the shared list. Tapping the avatar opens FriendDetail
 * with the reply's userId.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shangbang.FriendDetail;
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

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
    OnItemReplyClickListener onItemReplyClickListener;
    List<Map<String, String>> listmap;
    Context context;

    public void setOnItemReplyClickListener(OnItemReplyClickListener onItemReplyClickListener) {
        this.onItemReplyClickListener = onItemReplyClickListener;
    }

    public ReplyAdapter(Context context, List<Map<String, String>> listmap) {
        this.listmap = listmap;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.name.setText(listmap.get(position).get("nickname"));
        holder.text.setText(listmap.get(position).get("replyContent"));
        holder.time.setText(listmap.get(position).get("commentTimeLabel"));
        holder.dianzan.setText(listmap.get(position).get("likeCount"));
        // Only "0" counts as not liked; any other value, such as "1", shows the green praise icon.
        if (listmap.get(position).get("likeState").equals("0")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.dianzan);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.dianzan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_praise_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.dianzan.setCompoundDrawables(drawable, null, null, null);
        }
        GlideUtils.into(listmap.get(position).get("headImgUrl"), holder.head);
        holder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored tempType of -1, or none at all since -1 is the default, stops the like
                // action; both dialog buttons only dismiss it.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new LoginDialog(context).builder().setMessage("非正式会员暂未开启此功能").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                    return;
                }
                // The request asks for the opposite of the current state: a row with "0" sends "1"
                // (like), any other value sends "0" (unlike).
                if (listmap.get(position).get("likeState").equals("0")) {
                    ReplyDianzan("1", position);
                } else {
                    ReplyDianzan("0", position);
                }
            }
        });
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked reply's userId is passed under the extra key "id".
                context.startActivity(new Intent(context, FriendDetail.class).putExtra("id",listmap.get(position).get("userId")));
            }
        });

    }

    /**
     * Builds a JSON body with the reply's "id" as commentId, the requested status and the stored
     * userId. It sends the body with the stored token through Retrofit's enqueue, so the result
     * arrives later in the callback, not on return.
     */
    private void ReplyDianzan(final String status, final int position) {
        JSONObject param = new JSONObject();
        param.put("commentId", listmap.get(position).get("id"));
        param.put("status", status);
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).infoCommentFinlikeSet(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, so those end here with a
                // reload toast.
                if (response.body() == null) {
                    UIHelper.showToast(context, "加载失败,请重新加载~");
                    return;
                }
                JSONObject jsonObject;
                String message = "";

                try {
                    // The body stream can be read only once; a read failure throws the IOException
                    // handled below.
                    String string = response.body().string();
                    L.e(string);
                    jsonObject = JSON.parseObject(string);

                    // The switch uses the "code" field inside the JSON reply, not the HTTP status.
                    switch (jsonObject.getInteger("code")) {
                        case 200:
                            if (status.equals("0")) {
                                listmap.get(position).put("likeState", "0");
                                // The count is stored as a string, so it is parsed, adjusted and
                                // turned back into a string. For example, "5" becomes "4" when
                                // unliking, or "6" when liking in the branch below.
                                listmap.get(position).put("likeCount", Integer.parseInt(listmap.get(position).get("likeCount")) - 1 + "");
                            } else if (status.equals("1")) {
                                listmap.get(position).put("likeState", "1");
                                listmap.get(position).put("likeCount", Integer.parseInt(listmap.get(position).get("likeCount")) + 1 + "");
                            }
                            // Rebinding just this row makes onBindViewHolder re-read the updated
                            // likeState and likeCount and redraw the icon.
                            notifyItemChanged(position);
                            break;
                        case 401:
                            // The cast requires the adapter to be built with an Activity context;
                            // any other Context makes this line throw ClassCastException.
                            UIHelper.clearApp((Activity) context);
                            break;
                        default:
                            message = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }

                // message stays empty after codes 200 and 401, so a toast appears only for other
                // codes or a failed read.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(context, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when the request could not complete at all, for example with no network.
                UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    public int getItemCount() {
        return listmap.size();
    }

    /**
     * Each holder looks up its five views once when created, and the adapter reuses them on every
     * later bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dianzan;
        TextView name;
        TextView text;
        TextView time;
        RoundedImageView head;

        public ViewHolder(View view) {
            super(view);
            dianzan = view.findViewById(R.id.dianzan);
            name = view.findViewById(R.id.name);
            text = view.findViewById(R.id.text);
            time = view.findViewById(R.id.time);
            head = view.findViewById(R.id.head);
        }
    }

    public interface OnItemReplyClickListener {
        void onItemReplyClick(View view, String title, int position);
    }
}
