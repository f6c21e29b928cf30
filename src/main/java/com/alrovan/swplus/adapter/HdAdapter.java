/*
 * Binds a list of activity records, each a map of strings, to RecyclerView rows showing a date, a
 * time range, a title, a location and an action button. Dates are numeric stamps formatted through
 * UIHelper.formatTime. Date labels and the group header are hidden when the previous item formats
 * to the same date. Only neighbours are compared, so items of one date form a single group only
 * when they sit next to each other. "isOverDate" and "webPageUrl" choose the button's look and
 * text at bind time and its action at tap time: opening a page in WebActivity, showing a toast, or
 * sending a RongIM message to "rongUserId" and opening a private chat.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Map;

/**活动适配器
 */
public class HdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Map<String, String>> datas;


    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public HdAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huodong, parent, false);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            // Re-set on every bind so a recycled holder reports its current position.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);

                    }
                }
            });
            //几月
            if (StringUtils.isNotEmpty(datas.get(position).get("activityDateStamp"))) {
                // Each stamp is parsed with Long.parseLong, so a non-numeric value throws
                // NumberFormatException during binding; the same stamp feeds three formats for the
                // two date labels and tv_1.
                myHolder.tv_data.setText(UIHelper.formatTime(Contains.dateFormat1, Long.valueOf(Long.parseLong(datas.get(position).get("activityDateStamp")))));//几月
                myHolder.tv_data1.setText(UIHelper.formatTime(Contains.dateFormat2, Long.valueOf(Long.parseLong(datas.get(position).get("activityDateStamp")))));//几号
                myHolder.tv_1.setText(UIHelper.formatTime(Contains.dateFormat4, Long.valueOf(Long.parseLong(datas.get(position).get("activityDateStamp")))));
            } else {
                myHolder.tv_data.setText("");
                myHolder.tv_data1.setText("");
            }

            // Date labels compare with the previous item using Contains.dateFormat and only for
            // middle positions: the first and last items always show them. With five items,
            // position 4 fails the upper bound and stays visible even if its date equals that of
            // position 3.
            if (position > 0 && position < datas.size() - 1) {

                // This parses the previous item's stamp without an empty check, so both this item
                // and the one before must carry a numeric "activityDateStamp" here.
                String text1 = UIHelper.formatTime(Contains.dateFormat, Long.valueOf(Long.parseLong(datas.get(position - 1).get("activityDateStamp"))));
                String text2 = UIHelper.formatTime(Contains.dateFormat, Long.valueOf(Long.parseLong(datas.get(position).get("activityDateStamp"))));
                if (text1.equals(text2)) {
                    // INVISIBLE rather than GONE keeps the labels' space, so rows stay aligned
                    // whether or not their date is shown.
                    myHolder.tv_data.setVisibility(View.INVISIBLE);
                    myHolder.tv_data1.setVisibility(View.INVISIBLE);
                } else {
                    myHolder.tv_data.setVisibility(View.VISIBLE);
                    myHolder.tv_data1.setVisibility(View.VISIBLE);
                }
            } else {
                myHolder.tv_data.setVisibility(View.VISIBLE);
                myHolder.tv_data1.setVisibility(View.VISIBLE);
            }

            //时间段
            if (StringUtils.isNotEmpty(datas.get(position).get("startDateStamp")) && StringUtils.isNotEmpty(datas.get(position).get("endDateStamp"))) {
                // The range is shown only when both stamps are present, as start and end each
                // formatted with Contains.dateFormat3 and joined by " - ".
                myHolder.tv_time.setText(UIHelper.formatTime(Contains.dateFormat3, Long.valueOf(Long.parseLong(datas.get(position).get("startDateStamp")))) + " - " + UIHelper.formatTime(Contains.dateFormat3, Long.valueOf(Long.parseLong(datas.get(position).get("endDateStamp")))));
            } else {
                myHolder.tv_time.setText("");
            }
            //标题
            if (StringUtils.isNotEmpty(datas.get(position).get("activityContent"))) {
                myHolder.tv_name.setText(datas.get(position).get("activityContent"));
            } else {
                myHolder.tv_name.setText("");
            }

            //地址
            if (StringUtils.isNotEmpty(datas.get(position).get("activityLocate"))) {
                myHolder.tv_address.setText(datas.get(position).get("activityLocate"));
            } else {
                myHolder.tv_address.setText("");
            }

            //与上一项日期相同时隐藏分组头
            if (position > 0) {
                // Unlike the labels above, this check uses Contains.dateFormat7, covers the last
                // position as well, and uses GONE so a hidden header takes no space.
                String text1 = UIHelper.formatTime(Contains.dateFormat7, Long.valueOf(Long.parseLong(datas.get(position - 1).get("activityDateStamp"))));
                String text2 = UIHelper.formatTime(Contains.dateFormat7, Long.valueOf(Long.parseLong(datas.get(position).get("activityDateStamp"))));
                if (text1.equals(text2)) {
                    myHolder.ll_1.setVisibility(View.GONE);
                } else {
                    myHolder.ll_1.setVisibility(View.VISIBLE);
                }

            } else {
                // The first row has no predecessor, so its header always shows.
                myHolder.ll_1.setVisibility(View.VISIBLE);
            }
            //判断最后按钮是否可以点击
            if (StringUtils.isNotEmpty(datas.get(position).get("isOverDate"))) {
                // Only the exact string "1" counts as expired; the button reads as a review link
                // when "webPageUrl" is set, and as an ended notice otherwise.
                if ("1".equals(datas.get(position).get("isOverDate"))) {//已经过期啦
                    myHolder.ll_item1.setBackgroundResource(R.mipmap.icon_hd_hui);
                    if (StringUtils.isNotEmpty(datas.get(position).get("webPageUrl"))) {
                        myHolder.tv_btn.setText("查看活动回顾");
                    } else {
                        myHolder.tv_btn.setText("该活动已结束");
                    }

                    myHolder.tv_data.setTextColor(Color.parseColor("#aaaaaa"));
                    myHolder.tv_data1.setTextColor(Color.parseColor("#aaaaaa"));
                    myHolder.tv_btn.setBackgroundResource(R.drawable.tv_hd_hui);
                } else {//没过去
                    // Any other non-empty value, for example "0", gets the bright background, the
                    // sign-up text and the accent colour.
                    myHolder.ll_item1.setBackgroundResource(R.mipmap.icon_hd_liang);
                    myHolder.tv_btn.setText("联系客服报名");
                    myHolder.tv_btn.setBackgroundResource(R.drawable.tv_hd_liang);
                    myHolder.tv_data.setTextColor(Color.parseColor("#28B8A1"));
                    myHolder.tv_data1.setTextColor(Color.parseColor("#28B8A1"));
                }
            } else {
                // A missing "isOverDate" is styled like an expired item, but the tap handler below
                // tests only for "1", so its button follows the not-expired path when tapped.
                myHolder.ll_item1.setBackgroundResource(R.mipmap.icon_hd_hui);
                if (StringUtils.isNotEmpty(datas.get(position).get("webPageUrl"))) {
                    myHolder.tv_btn.setText("查看活动回顾");
                } else {
                    myHolder.tv_btn.setText("该活动已结束");
                }
                myHolder.tv_data.setTextColor(Color.parseColor("#aaaaaa"));
                myHolder.tv_data1.setTextColor(Color.parseColor("#aaaaaa"));
                myHolder.tv_btn.setBackgroundResource(R.drawable.tv_hd_hui);
            }
            //点击进入
            myHolder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map is read again at tap time through the position captured at bind
                    // time, so the action uses whatever map sits at that index when tapped.
                    if ("1".equals(datas.get(position).get("isOverDate"))) {//已经过期啦
                        if (StringUtils.isNotEmpty(datas.get(position).get("webPageUrl"))) {
                            if (StringUtils.isNotEmpty(datas.get(position).get("webPageUrl"))) {
                                // URLs whose text contains either host string get an hdcd
                                // parameter carrying the stored "userId", joined with "&" when the
                                // URL already has a "?" and with "?" otherwise; a URL ending
                                // "?a=1" becomes "?a=1&hdcd=" followed by the id.
                                if (datas.get(position).get("webPageUrl").contains("main.example") || datas.get(position).get("webPageUrl").contains("staging.example")) {
                                    if (datas.get(position).get("webPageUrl").contains("?")) {
                                        // Each WebActivity launch passes "flag" as "1" alongside
                                        // the URL.
                                        Intent intent = new Intent(mContext, WebActivity.class).putExtra("url", (datas.get(position).get("webPageUrl")) + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                        mContext.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, WebActivity.class).putExtra("url", (datas.get(position).get("webPageUrl")) + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                        mContext.startActivity(intent);
                                    }

                                } else {
                                    // Any other URL is opened unchanged.
                                    Intent intent = new Intent(mContext, WebActivity.class).putExtra("url", (datas.get(position).get("webPageUrl"))).putExtra("flag", "1");
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            UIHelper.showToast("该活动已结束");
                        }

                    } else {//没过去
                        // Without a "rongUserId" the tap does nothing for a not-expired item.
                        String rongid = "";
                        if (StringUtils.isNotEmpty(datas.get(position).get("rongUserId"))) {
                            rongid = datas.get(position).get("rongUserId");
                            // The opening message embeds "activityContent", so a missing title
                            // becomes the text "null" in it.
                            TextMessage textMessage = TextMessage.obtain("你好，我想咨询下" + datas.get(position).get("activityContent") + "的报名相关事项");
                            Message message = Message.obtain(rongid, Conversation.ConversationType.PRIVATE, textMessage);
                            //发送给融云服务器
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                                // All three callbacks are empty, so send success or failure has no
                                // effect here.
                                @Override
                                public void onAttached(Message message) {
                                    //消息成功存到本地数据库的回调
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    //消息通过网络发送到服务器的回调

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    //消息发送失败的回调
                                }
                            });//打开对话框
                            // The chat opens right after sendMessage is called, without waiting
                            // for its callbacks, titled with "nickname" or "客服" when that is
                            // empty.
                            RongIM.getInstance().startPrivateChat(mContext, rongid, StringUtils.isNotEmpty(datas.get(position).get("nickname")) ? datas.get(position).get("nickname") : "客服");

                        }
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; notify the adapter after changing it.
        return datas.size();
    }

    /**
     * Views are looked up once per holder; ll_1 is the date group header and ll_item1 the card
     * whose background marks expired or open items.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_data;//几月
        TextView tv_data1;//几号
        TextView tv_1;
        TextView tv_time;//时间段
        TextView tv_address;//地址
        TextView tv_btn;
        TextView tv_name;//名称
        LinearLayout ll_1;
        LinearLayout ll_item1;
        public MyViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_data = (TextView) view.findViewById(R.id.tv_data);
            tv_data1 = (TextView) view.findViewById(R.id.tv_data1);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_btn = (TextView) view.findViewById(R.id.tv_btn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_item1 = (LinearLayout) view.findViewById(R.id.ll_item1);
            ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
            tv_1 = (TextView) view.findViewById(R.id.tv_1);

        }
    }

    /**
     * Receives the tapped row view and the position bound when the listener was set.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }
}
