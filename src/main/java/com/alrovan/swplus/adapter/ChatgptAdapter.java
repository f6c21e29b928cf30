/*
 * Shows a chat conversation in a RecyclerView from a list of string maps, picking one of four row
 * layouts from each map's "_itemType" key. getItemViewType turns that key into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills avatars,
 * texts and the two share panels from the same map. The list and its maps are shared with the
 * caller and changed here: the "_start" key is removed once the typing animation has started, and
 * "isShare" is set to "1" after a successful share request. Sharing goes through updateCanShare,
 * which posts JSON using the stored user id and token and then rebinds the row.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.TypeTextView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatgptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; TYPE_NOR_MSG
     * is used for maps that have no "_itemType".
     */
    public static final int TYPE_NOR_MSG = 0;
    public static final int TYPE_LEFT_MSG = 1;
    public static final int TYPE_RIGHT_MSG = 2;
    public static final int TYPE_LOADING = 4;


    /**
     * Kept by reference, not copied, so the caller's list and maps are what every bind reads and
     * what updateCanShare and the "_start" removal write; callers must notify the adapter after
     * changing the list.
     */
    List<Map<String, String>> datas;


    public ChatgptAdapter(Context context, List<Map<String, String>> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    private Context mContext;

    /**
     * Combined row showing the question and the reply side by side, with a time label, both
     * avatars and the two share panels.
     */
    class Normalmsg extends RecyclerView.ViewHolder {

        TextView tv_time, tv_rightmsg, tv_leftmsg;

        public Normalmsg(View itemView) {
            super(itemView);
            tv_rightmsg = itemView.findViewById(R.id.tv_rightmsg);
            tv_leftmsg = itemView.findViewById(R.id.tv_leftmsg);
            iv_lefthead = itemView.findViewById(R.id.iv_lefthead);
            iv_righthead = itemView.findViewById(R.id.iv_righthead);
            ll_fx1 = itemView.findViewById(R.id.ll_fx1);
            ll_fx2 = itemView.findViewById(R.id.ll_fx2);
            tv_fx = itemView.findViewById(R.id.tv_fx);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        LinearLayout ll_fx1, ll_fx2;
        TextView tv_fx;
        RoundedImageView iv_lefthead, iv_righthead;
    }

    class Sharemsg extends RecyclerView.ViewHolder {


        public Sharemsg(View itemView) {
            super(itemView);
        }

    }

    /**
     * Row for the loading state; onBindViewHolder has no branch for it, so it shows its layout as
     * inflated.
     */
    class Loadingmsg extends RecyclerView.ViewHolder {

        public Loadingmsg(View itemView) {
            super(itemView);
        }

    }

    /**
     * Bubble for the asker's own message: text plus avatar.
     */
    class Rightmsg extends RecyclerView.ViewHolder {
        TextView tv_msg;
        RoundedImageView iv_head;

        public Rightmsg(View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * Reply bubble: TypeTextView can type its text out character by character, ll_fx1/ll_fx2 are
     * the share-state panels, and tv_fx starts a share.
     */
    class Leftmsg extends RecyclerView.ViewHolder {
        TypeTextView tv_msg;
        RoundedImageView iv_head;

        LinearLayout ll_fx1, ll_fx2;
        TextView tv_fx;

        public Leftmsg(View itemView) {
            super(itemView);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            iv_head = itemView.findViewById(R.id.iv_head);
            ll_fx1 = itemView.findViewById(R.id.ll_fx1);
            ll_fx2 = itemView.findViewById(R.id.ll_fx2);
            tv_fx = itemView.findViewById(R.id.tv_fx);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        // getItemViewType only ever returns these four constants, so each type it produces has a
        // case here.
        switch (viewType) {
            case TYPE_NOR_MSG:
                View nor_view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_normsg, parent, false);
                return new Normalmsg(nor_view);
            case TYPE_RIGHT_MSG:
                View right_view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_rightmsg, parent, false);
                return new Rightmsg(right_view);
            case TYPE_LEFT_MSG:
                View left_view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_leftmsg, parent, false);
                return new Leftmsg(left_view);
            case TYPE_LOADING:
                View loading_view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_loading, parent, false);
                return new Loadingmsg(loading_view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The reply avatar is loaded on every bind, whichever way the text is then set.
        if (holder instanceof Leftmsg) {
            String replyHeadImgUrl = datas.get(position).get("replyHeadImgUrl");
            GlideUtils.intoHead(replyHeadImgUrl, ((Leftmsg) holder).iv_head);
            // A non-empty "_start" marks a freshly arrived reply: its text is typed out, and when
            // typing ends ll_fx2 is shown and ll_fx1 hidden, without checking replyStatus or
            // isShare.
            if (StringUtils.isNotEmpty(datas.get(position).get("_start"))) {
                ((Leftmsg) holder).tv_msg.start(datas.get(position).get("replyContent"),50);
                ((Leftmsg) holder).tv_msg.setOnTypeViewListener(new TypeTextView.OnTypeViewListener() {
                    @Override
                    public void onTypeStart() {

                    }

                    @Override
                    public void onTypeOver() {
                        ((Leftmsg) holder).ll_fx1.setVisibility(View.GONE);
                        ((Leftmsg) holder).ll_fx2.setVisibility(View.VISIBLE);
                    }
                });
                // Removing the marker makes a later rebind of this row, for example after
                // scrolling back or notifyItemChanged, take the else branch and set the text at
                // once instead of replaying the animation.
                datas.get(position).remove("_start");
            } else {
                ((Leftmsg) holder).tv_msg.setText(datas.get(position).get("replyContent"));
                // Panel rules: replyStatus must be "1" for any panel to show. isShare "1" shows
                // ll_fx1, the state set after a successful share, and any other or missing value
                // shows ll_fx2. For example replyStatus "1" with no isShare shows ll_fx2, and
                // replyStatus "0" hides both.
                if ("1".equals(datas.get(position).get("replyStatus"))) {
                    if (StringUtils.isNotEmpty(datas.get(position).get("isShare"))) {
                        if ("1".equals(datas.get(position).get("isShare"))) {
                            ((Leftmsg) holder).ll_fx1.setVisibility(View.VISIBLE);
                            ((Leftmsg) holder).ll_fx2.setVisibility(View.GONE);
                        } else {
                            ((Leftmsg) holder).ll_fx1.setVisibility(View.GONE);
                            ((Leftmsg) holder).ll_fx2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((Leftmsg) holder).ll_fx1.setVisibility(View.GONE);
                        ((Leftmsg) holder).ll_fx2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((Leftmsg) holder).ll_fx1.setVisibility(View.GONE);
                    ((Leftmsg) holder).ll_fx2.setVisibility(View.GONE);
                }
            }
            ((Leftmsg) holder).tv_fx.setOnClickListener(new View.OnClickListener() {
                // The listener is replaced on every bind, so it uses the position and map this
                // holder is currently bound to.
                @Override
                public void onClick(View v) {
                    updateCanShare(datas.get(position).get("id"), datas.get(position), position);
                }
            });
        } else if (holder instanceof Rightmsg) {
            // Missing askContent is set to "" explicitly so a recycled holder does not keep the
            // previous row's text.
            String headImgUrl = datas.get(position).get("askHeadImgUrl");
            GlideUtils.intoHead(headImgUrl, ((Rightmsg) holder).iv_head);
            if (StringUtils.isNotEmpty(datas.get(position).get("askContent"))) {
                ((Rightmsg) holder).tv_msg.setText(datas.get(position).get("askContent"));
            } else {
                ((Rightmsg) holder).tv_msg.setText("");
            }
        } else if (holder instanceof Normalmsg) {
            // Each text falls back to "" for the same recycling reason; the panel rules below
            // match the Leftmsg branch.
            if (StringUtils.isNotEmpty(datas.get(position).get("createDateLabel"))) {
                ((Normalmsg) holder).tv_time.setText(datas.get(position).get("createDateLabel"));
            } else {
                ((Normalmsg) holder).tv_time.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("askContent"))) {
                ((Normalmsg) holder).tv_rightmsg.setText(datas.get(position).get("askContent"));
            } else {
                ((Normalmsg) holder).tv_rightmsg.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("replyContent"))) {
                ((Normalmsg) holder).tv_leftmsg.setText(datas.get(position).get("replyContent"));
            } else {
                ((Normalmsg) holder).tv_leftmsg.setText("");
            }
            String headImgUrl = datas.get(position).get("askHeadImgUrl");
            GlideUtils.intoHead(headImgUrl, ((Normalmsg) holder).iv_righthead);
            String replyHeadImgUrl = datas.get(position).get("replyHeadImgUrl");
            GlideUtils.intoHead(replyHeadImgUrl, ((Normalmsg) holder).iv_lefthead);
            if ("1".equals(datas.get(position).get("replyStatus"))) {
                if (StringUtils.isNotEmpty(datas.get(position).get("isShare"))) {
                    if ("1".equals(datas.get(position).get("isShare"))) {
                        ((Normalmsg) holder).ll_fx1.setVisibility(View.VISIBLE);
                        ((Normalmsg) holder).ll_fx2.setVisibility(View.GONE);
                    } else {
                        ((Normalmsg) holder).ll_fx1.setVisibility(View.GONE);
                        ((Normalmsg) holder).ll_fx2.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((Normalmsg) holder).ll_fx1.setVisibility(View.GONE);
                    ((Normalmsg) holder).ll_fx2.setVisibility(View.VISIBLE);
                }
            } else {
                ((Normalmsg) holder).ll_fx1.setVisibility(View.GONE);
                ((Normalmsg) holder).ll_fx2.setVisibility(View.GONE);
            }

            ((Normalmsg) holder).tv_fx.setOnClickListener(new View.OnClickListener() {
                // Same share action as the reply bubble, re-registered on each bind for the
                // current position.
                @Override
                public void onClick(View v) {
                    updateCanShare(datas.get(position).get("id"), datas.get(position), position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows the caller's changes once
        // they notify the adapter.
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Mapping: "2" gives the right bubble, "1" the left bubble, "4" the loading row, and any
        // other non-empty value also gives the right bubble. A missing or empty key gives the
        // combined row, so "3" yields TYPE_RIGHT_MSG and null yields TYPE_NOR_MSG.
        if (StringUtils.isNotEmpty(datas.get(position).get("_itemType"))) {
            if ("2".equals(datas.get(position).get("_itemType"))) {
                return TYPE_RIGHT_MSG;
            } else if ("1".equals(datas.get(position).get("_itemType"))) {
                return TYPE_LEFT_MSG;
            } else if ("4".equals(datas.get(position).get("_itemType"))) {
                return TYPE_LOADING;
            }
            return TYPE_RIGHT_MSG;
        } else {
            return TYPE_NOR_MSG;
        }
    }

    /**
     * Posts {isShare:"1", id, userId} as JSON with the stored token, both read from shared
     * preferences with "" as the default, and runs asynchronously through Retrofit's enqueue. Only
     * a response with code 200 updates the map and redraws the row.
     */
    public void updateCanShare(String id, Map<String, String> map, int position) {
        JSONObject canShareinfo = new JSONObject();
        canShareinfo.put("isShare", "1");
        canShareinfo.put("id", id);
        canShareinfo.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody join_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), canShareinfo.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .updateCanShare(join_body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Retrofit gives a null body for non-2xx responses, so those end here with
                        // no change to the row.
                        if (null == response.body()) {
                            return;
                        }
                        try {
                            // string() consumes the response body, so it is read once and the
                            // parsed copy is used afterwards.
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsonObject = JSON.parseObject(str);
                            int res = jsonObject.getInteger("code");
                            if (res != 200) {
                                String msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast("已共享至社区，请等待审核");
                                // The map is the same object held in datas, so the rebind
                                // triggered by notifyItemChanged reads "1" and shows ll_fx1
                                // instead of ll_fx2.
                                map.put("isShare", "1");
                                notifyItemChanged(position);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }

                });
    }

    public static interface OnItemclickListener {
        void onItemNewsclick(View view, int position);
    }


    private OnItemclickListener mOnItemclickListener = null;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }
}
