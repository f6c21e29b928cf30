/*
 * Renders a chat list from a list of string maps, one row per map. getItemViewType reads each
 * map's "_itemType" to choose one of six row kinds, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the holder from keys such as "text", "headImgUrl",
 * "model", "tipMessageVo" and "replyStatus". The list is held by reference and read on every bind,
 * and binding a left row removes "_start" from its map. Taps on share buttons, model tags and tip
 * lines go to an optional OnItemclickListener; copy taps are handled here.
 */
package com.alrovan.swplus.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Gptreply;
import com.alrovan.swplus.databinding.ItemChatLeftmsg2Binding;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.TypeTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Chatgpt1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The numeric values match the strings getItemViewType compares against "_itemType", so "-1"
     * maps to TYPE_TIP_MSG, "0" to TYPE_MODEL_MSG, and so on up to "4" for TYPE_LOADING.
     */
    public static final int TYPE_TIP_MSG  = -1; //提示样式的消息
    public static final int TYPE_MODEL_MSG  = 0;
    public static final int TYPE_LEFT_MSG  = 1; //头像在左边的消息
    public static final int TYPE_RIGHT_MSG  = 2; //我方头像在右边的消息
    public static final int TYPE_NOTICE_MSG  = 3; //公告消息
    public static final int TYPE_LOADING  = 4; //loading消息
    private Context mContext;
    /**
     * Null until setOnItemclickListener is called; every call site checks for null, so taps
     * without a listener do nothing.
     */
    private OnItemclickListener mOnItemclickListener= null;
    /**
     * The caller's list itself, not a copy; getItemCount and every bind read it directly, and
     * left-row binds change its maps.
     */
    List<Map<String,String>> datas;

    public Chatgpt1Adapter(Context mContext, List<Map<String,String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_TIP_MSG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_tipmsg, parent, false);
                return new Tipmsg(view);
            case TYPE_NOTICE_MSG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_noticemsg, parent, false);
                return new Noticemsg(view);
            case TYPE_LEFT_MSG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_leftmsg1, parent, false);
                return new Leftmsg(view);
            case TYPE_RIGHT_MSG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_rightmsg1, parent, false);
                return new Rightmsg(view);
            case TYPE_MODEL_MSG:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_modelmsg, parent, false);
                return new Modelmsg(view);
            case TYPE_LOADING:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_loading, parent, false);
                return new Loadingmsg(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof Tipmsg) {
            Tipmsg tipmsg = (Tipmsg) viewHolder;
            // The time shown is the clock time at bind, not a time stored in the map, so it
            // changes whenever the row is rebound.
            tipmsg.tv_time.setText(UIHelper.formatTime(Contains.formatAll10,Calendar.getInstance().getTimeInMillis()));
            tipmsg.tv_text.setText(datas.get(position).get("text"));
        } else if (viewHolder instanceof Modelmsg){
            Modelmsg modelmsg = (Modelmsg) viewHolder;
            modelmsg.tv_msg.setText(datas.get(position).get("text"));
            GlideUtils.intoPlanetHead(datas.get(position).get("headImgUrl"),modelmsg.iv_head);
            // "model" is expected to hold a JSON array of objects with a "modelName" string; it is
            // parsed again on each bind, and an absent, empty or zero-length array hides the tag
            // layout.
            if (StringUtils.isNotEmpty(datas.get(position).get("model"))){
                //如果要对应类型的Bean 则在parseObject中传入对应的TypeReference<Bean>
                final List<Map<String,String>> list = JSON.parseObject(datas.get(position).get("model"), new TypeReference<List<Map<String,String>>>(){});
                    if (list!=null&&list.size()>0){
                        modelmsg.id_flowlayout.setVisibility(View.VISIBLE);
                        // A new TagAdapter is built on every bind; the position parameter in
                        // getView is the tag index and shadows the row position.
                        modelmsg.id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(list) {
                            @Override
                            public View getView(FlowLayout parent, int position, Map<String, String> s) {
                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_model,
                                        ((Modelmsg) viewHolder).id_flowlayout, false);
                                tv.setText(s.get("modelName"));
                                return tv;
                            }
                        });
                        modelmsg.id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                if (mOnItemclickListener!=null){
                                    // The position reported is the tag's index in this row's model
                                    // list, not the row's adapter position.
                                    mOnItemclickListener.onItemTagclick(view,position);
                                }
                                return false;
                            }
                        });
                    }else{
                        modelmsg.id_flowlayout.setVisibility(View.GONE);
                    }
            }else{
                modelmsg.id_flowlayout.setVisibility(View.GONE);
            }
            // "tipMessageVo" is expected to be a JSON array of strings; for example ["a","b"]
            // shows a two-line list, and with nothing to show the list container is hidden.
            if (StringUtils.isNotEmpty(datas.get(position).get("tipMessageVo"))){
                final List<String> list = JSON.parseObject(datas.get(position).get("tipMessageVo"), new TypeReference<List<String>>(){});
                    if (list!=null&&list.size()>0){
                        modelmsg.ll_listview.setVisibility(View.VISIBLE);
                        GpttipMsgAdapter adapter=new GpttipMsgAdapter(mContext,list);
                        modelmsg.listView.setAdapter(adapter);
                        modelmsg.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mOnItemclickListener!=null){
                                    // Reports the tapped string itself, taken from the list parsed
                                    // in this bind, so the listener needs no index lookup.
                                    mOnItemclickListener.onItemTipmsgclick(view,list.get(position));
                                }
                            }
                        });
                    }else{
                        modelmsg.ll_listview.setVisibility(View.GONE);
                    }
            }else{
                modelmsg.ll_listview.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof Rightmsg) {
            // Right rows show the user's own avatar from preferences rather than a map value,
            // falling back to "" when none is saved.
            String headImgUrl = SharedPreferencesUtils.getString("headImgUrl","");
            Rightmsg rightmsg = (Rightmsg) viewHolder;
            GlideUtils.intoHead(headImgUrl,rightmsg.iv_head);
            rightmsg.tv_msg.setText(datas.get(position).get("text"));
        } else if (viewHolder instanceof Loadingmsg) {
            Loadingmsg loadingmsg = (Loadingmsg) viewHolder;
            // Loading rows bind only the avatar; any "text" in the map is not shown.
            GlideUtils.intoPlanetHead(datas.get(position).get("headImgUrl"),loadingmsg.iv_head);
        }else if (viewHolder instanceof Leftmsg) {
            String headImgUrl = datas.get(position).get("headImgUrl");
            Leftmsg leftmsg = (Leftmsg) viewHolder;
            GlideUtils.intoPlanetHead(headImgUrl, leftmsg.iv_head);
            // Both branches set the same text; "_start" acts as a one-time flag that is removed
            // from the map here, so later binds of this row see it as empty.
            if (StringUtils.isNotEmpty(datas.get(position).get("_start"))){
                leftmsg.tv_msg.setText(datas.get(position).get("text"));
                datas.get(position).remove("_start");
            }else{
                leftmsg.tv_msg.setText(datas.get(position).get("text"));
            }

            // A non-empty "replyStatus" shows the share area; an absent or empty one hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("replyStatus"))){
                leftmsg.ll_fx_content.setVisibility(View.VISIBLE);
            }else{
                leftmsg.ll_fx_content.setVisibility(View.GONE);
            }
            // Set again on every bind because it captures this bind's position; the copied text is
            // whatever that position's map holds when tapped.
            leftmsg.ll_fz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", datas.get(position).get("text")));
                    UIHelper.showToast("已复制到剪切板");
                }
            });
        } else if (viewHolder instanceof Noticemsg) {
            Noticemsg noticemsg = (Noticemsg) viewHolder;
            noticemsg.tv_msg.setText(datas.get(position).get("text"));
        }
    }

    @Override
    public int getItemCount() {
        // One row per map, so the list's size is the row count.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Checked first so a null or empty "_itemType" goes straight to the tip fallback; for
        // example "2" returns TYPE_RIGHT_MSG.
        if (StringUtils.isNotEmpty(datas.get(position).get("_itemType"))){
            if ("-1".equals(datas.get(position).get("_itemType"))){
                return TYPE_TIP_MSG;
            }else if ("4".equals(datas.get(position).get("_itemType"))){
                return TYPE_LOADING;
            } else if ("1".equals(datas.get(position).get("_itemType"))){
                return TYPE_LEFT_MSG;
            } else if ("2".equals(datas.get(position).get("_itemType"))){
                return TYPE_RIGHT_MSG;
            } else if ("3".equals(datas.get(position).get("_itemType"))){
                return TYPE_NOTICE_MSG;
            }else if ("0".equals(datas.get(position).get("_itemType"))){
                return TYPE_MODEL_MSG;
            }
        }
        // Entries with no "_itemType" or an unlisted value also land here and are drawn as tip
        // rows. Example: "_itemType" = "5" shows a tip row.
        return TYPE_TIP_MSG;
    }

    /**
     * Caches the time and text views of a tip row so binds avoid repeated findViewById calls.
     */
    class Tipmsg extends RecyclerView.ViewHolder {
        TextView tv_time,tv_text;
        public Tipmsg(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    class Noticemsg extends RecyclerView.ViewHolder {
        TextView tv_msg;
        public Noticemsg(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

    class Loadingmsg extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        public Loadingmsg(View itemView) {
            super(itemView);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * Holds the model row's message, avatar, model tag layout and tip list, plus the container
     * that is shown or hidden with the tip list.
     */
    class Modelmsg extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        TagFlowLayout id_flowlayout;
        TextView tv_msg;
        MyListView listView;
        LinearLayout ll_listview;
        public Modelmsg(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            id_flowlayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            ll_listview = (LinearLayout) itemView.findViewById(R.id.ll_listview);
            listView = (MyListView) itemView.findViewById(R.id.mlistview);
        }
    }

    /**
     * Holds the left reply row's views; the share listener is attached once here, while the copy
     * listener is attached in onBindViewHolder.
     */
    class Leftmsg extends RecyclerView.ViewHolder {
        TypeTextView tv_msg;
        LinearLayout  ll_fz,ll_fx,ll_fx_content;
        RoundedImageView iv_head;
        private ItemChatLeftmsg2Binding mBinding;

        public void bind(Gptreply resource) {
            mBinding.setGptreply(resource);
        }

        public Leftmsg(View itemView) {
            super(itemView);
            tv_msg = (TypeTextView) itemView.findViewById(R.id.tv_msg);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            ll_fx = (LinearLayout) itemView.findViewById(R.id.ll_fx);
            ll_fz = (LinearLayout) itemView.findViewById(R.id.ll_fz);
            ll_fx_content = (LinearLayout) itemView.findViewById(R.id.ll_fx_content);

            // Unlike the copy button, this listener is set only once per holder and asks for the
            // position at tap time, so it follows the holder across recycling.
            ll_fx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener!=null){
                        // getAdapterPosition returns the row's current position when tapped, not
                        // the position from when the holder was created.
                        mOnItemclickListener.onItemFxclick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

    class Rightmsg extends RecyclerView.ViewHolder {
        TextView tv_msg;
        RoundedImageView iv_head;
        public Rightmsg(View itemView) {
            super(itemView);
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * Three callbacks: onItemFxclick gets the row position of a share tap, onItemTagclick gets the
     * index of a tapped model tag, and onItemTipmsgclick gets the text of a tapped tip line.
     */
    public interface OnItemclickListener{
        void onItemFxclick(View v, int position);
        void onItemTagclick(View view, int position);
        void onItemTipmsgclick(View v,String content);
    }

}
