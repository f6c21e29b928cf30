/*
 * Shows a list of live-broadcast records, each a map of string keys, in a RecyclerView with four
 * kinds of row. getItemViewType reads each map's "multItemType" value to choose a row kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * live-item and playback-item rows from the same map. Taps on a live row's enter button and on a
 * whole playback row are passed, with the position captured at bind time, to an optional
 * OnItemclickListener. Avatar taps open PersonHomepageAty directly. The list is kept by reference,
 * so the caller owns it and the adapter sees its later changes.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class LivelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing rows. Every bind and type lookup reads from this list, and empty and header rows are
     * entries in it just like data rows.
     */
    List<Map<String, String>> list;

    /**
     * View type values are returned by getItemViewType and switched on in onCreateViewHolder. The
     * numbers only need to differ from one another.
     */
    public static final int TYPE_LIVE_EMPTY = 5;
    public static final int TYPE_LIVE_ITEM = 6;
    public static final int TYPE_HUIFANG_HEAD = 7;
    public static final int TYPE_HUIFANG_ITEM = 8;


    /**
     * Stays null until setOnItemclickListener is called. Every click handler checks for null, so
     * taps do nothing when no listener is set.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }

    /**
     * Both callbacks receive the tapped view and the adapter position captured when the row was
     * bound. onItemLiveclick comes from a live row's enter button, and onItemHuifangclick comes
     * from a tap anywhere on a playback row.
     */
    public interface OnItemclickListener {
        void onItemLiveclick(View view, int position);

        void onItemHuifangclick(View view, int position);

    }


    public LivelistAdapter(Context mContext, List<Map<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these four values, so for this adapter's own rows the
        // null return after the switch is not reached.
        switch (viewType) {
            case TYPE_LIVE_ITEM:
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_live, parent, false);
                MyViewHolder holder = new MyViewHolder(inflate);
                return holder;
            case TYPE_HUIFANG_HEAD:
                View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.item_huifang_head, parent, false);
                MyViewHolder2 holder1 = new MyViewHolder2(inflate1);
                return holder1;
            case TYPE_HUIFANG_ITEM:
                View inflate2 = LayoutInflater.from(mContext).inflate(R.layout.item_livehf1, parent, false);
                MyViewHolder1 holder2 = new MyViewHolder1(inflate2);
                return holder2;
            case TYPE_LIVE_EMPTY:
                View inflate3 = LayoutInflater.from(mContext).inflate(R.layout.item_live_empty, parent, false);
                EmptyLiveholder holder3 = new EmptyLiveholder(inflate3);
                return holder3;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only playback items (MyViewHolder1) and live items (MyViewHolder) are bound here. Header
        // and empty rows keep their inflated layout as is.
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 holder1 = (MyViewHolder1) holder;
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemHuifangclick(view, position);
                    }
                }
            });

            // Each cover is sized as a square of half the screen width less 90 px, using integer
            // division. For example, a 1080 px wide screen gives (1080 - 90) / 2 = 495 px per
            // side.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The cast requires rl_item's parent in item_livehf1 to be a LinearLayout. Otherwise a
            // ClassCastException is thrown here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder1.rl_item.getLayoutParams();
            int height = width - 90;
            params.height = height / 2;
            params.width = height / 2;
            holder1.rl_item.setLayoutParams(params);

            GlideUtils.into(list.get(position).get("headImgUrl"), holder1.iv_live_head);

            holder1.iv_live_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", list.get(position).get("publishUserId")));
                }
            });
            GlideUtils.intoDt(list.get(position).get("pictureUrl"), holder1.iv_cover);
            // The name prefers "nickname", then "cnname". Each field is cleared when its value is
            // empty so that a recycled holder does not keep the previous row's text.
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                holder1.tv_live_name.setText(list.get(position).get("nickname"));

            } else if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
                holder1.tv_live_name.setText(list.get(position).get("cnname"));

            } else {
                holder1.tv_live_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("titleRemark"))) {
                holder1.tv_live_job.setText(list.get(position).get("titleRemark"));

            } else {
                holder1.tv_live_job.setText("");
            }
            // The view count gets a watch suffix and is cleared rather than shown as zero.
            if (StringUtils.isNotEmpty(list.get(position).get("num"))) {
                holder1.tv_kan.setText(list.get(position).get("num") + "观看");
            } else {
                holder1.tv_kan.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("title"))) {
                holder1.tv_title.setText(list.get(position).get("title"));
            } else {
                holder1.tv_title.setText("");
            }
            // The start time is parsed as a long and formatted with Contains.dateFormat. A value
            // that is not numeric makes Long.parseLong throw.
            if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp"))) {
                holder1.tv_time.setText("直播时间：" + UIHelper.formatTime(Contains.dateFormat,
                        Long.parseLong(list.get(position).get("startTimeStamp"))));
            } else {
                holder1.tv_time.setText("");
            }


        } else if (holder instanceof MyViewHolder) {
            // Live item rows read the publisher's name from "publishNickName" or "publishCnname",
            // unlike playback rows, which use "nickname" or "cnname".
            String url = list.get(position).get("headImgUrl");
            MyViewHolder holder3 = (MyViewHolder) holder;
            GlideUtils.into(url, holder3.head);
            holder3.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", list.get(position).get("publishUserId")));
                }
            });
            if (StringUtils.isNotEmpty(list.get(position).get("publishNickName"))) {
                holder3.tv_name.setText(list.get(position).get("publishNickName"));

            } else if (StringUtils.isNotEmpty(list.get(position).get("publishCnname"))) {
                holder3.tv_name.setText(list.get(position).get("publishCnname"));

            } else {
                holder3.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("titleRemark"))) {
                holder3.tv_job.setText(list.get(position).get("titleRemark"));

            } else {
                holder3.tv_job.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("title"))) {
                holder3.tv_title.setText(list.get(position).get("title"));
            } else {
                holder3.tv_title.setText("");
            }
            // With both labels the time reads "start - end", and with only a start label it shows
            // the start alone. Without a start label the field is cleared even if an end label
            // exists.
            if (StringUtils.isNotEmpty(list.get(position).get("startTimeLabel"))) {
                if (StringUtils.isNotEmpty(list.get(position).get("endTimeLabel"))) {
                    holder3.tv_time.setText("直播时间： " + list.get(position).get("startTimeLabel") + " - " + list.get(position).get("endTimeLabel"));
                } else {
                    holder3.tv_time.setText("直播时间： " + list.get(position).get("startTimeLabel"));

                }
            } else {
                holder3.tv_time.setText("");
            }


            // The logged-in user's own broadcasts get a start-live button. The row's
            // "publishUserId" is compared with the "userId" stored in SharedPreferences, so that
            // key must be present in every live row.
            if (list.get(position).get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                // These are defaults. The branches below replace the text and background whenever
                // a start timestamp exists.
                holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                holder3.iv_state.setImageResource(R.mipmap.icon_live_zhibo);

                // Both timestamps are compared with the current epoch milliseconds. For example,
                // with start 1000 and end 5000, now = 500 gives the gray not-started text, now =
                // 3000 gives the green start-live text, and now = 6000 gives the gray ended text.
                if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp"))
                        && StringUtils.isNotEmpty(list.get(position).get("endTimeStamp"))) {
                    if (Calendar.getInstance().getTimeInMillis() <
                            Long.parseLong(list.get(position).get("startTimeStamp"))) {
                        holder3.tv_enter.setText("直播时间未开始");

                        holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                    } else {
                        if (Calendar.getInstance().getTimeInMillis() <
                                Long.parseLong(list.get(position).get("endTimeStamp"))) {
                            holder3.tv_enter.setText("开始直播");
                            holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);

                        } else {
                            holder3.tv_enter.setText("直播时间已结束");

                            holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                        }
                    }

                } else if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp"))) {
                    if (Calendar.getInstance().getTimeInMillis() <
                            Long.parseLong(list.get(position).get("startTimeStamp"))) {
                        holder3.tv_enter.setText("直播时间未开始");

                        holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                    } else {
                        holder3.tv_enter.setText("开始直播");
                        holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);

                    }
                }
            } else {
                // For other users' broadcasts, "online" equal to "1" means a stream is running,
                // and the row gets the green enter-room text and the streaming icon. Any other
                // non-empty value falls back to comparing the current time with the end time.
                if (StringUtils.isNotEmpty(list.get(position).get("online"))) {
                    if ("1".equals(list.get(position).get("online"))) {

                        holder3.tv_enter.setText("进入直播间");
                        holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                        holder3.iv_state.setImageResource(R.mipmap.icon_live_zhboing);
                    } else {
                        // This branch parses "endTimeStamp" without an emptiness check, so rows
                        // with a non-"1" "online" value need a numeric end timestamp. A current
                        // time past the end shows ended, and anything else shows not started.
                        if (Calendar.getInstance().getTimeInMillis() >
                                Long.parseLong(list.get(position).get("endTimeStamp"))) {
                            holder3.tv_enter.setText("直播已结束");
                            holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            holder3.iv_state.setImageResource(R.mipmap.icon_live_zhibo);

                        } else {
                            holder3.tv_enter.setText("直播未开始");
                            holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            holder3.iv_state.setImageResource(R.mipmap.icon_live_zhibo);

                        }
                    }
                } else {
                    holder3.tv_enter.setText("直播未开始");
                    holder3.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                    holder3.iv_state.setImageResource(R.mipmap.icon_live_zhibo);

                }

            }

            // The tap is forwarded whatever the button currently says, so the listener must decide
            // what a tap means in each state.
            holder3.tv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemLiveclick(v, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // There is one row per map, which counts header and empty entries too.
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // "10" maps to the empty row, "11" to a live item, and "12" or any other non-empty value
        // (for example "13") to the header. A missing or empty value makes the row a playback
        // item.
        if (StringUtils.isNotEmpty(list.get(position).get("multItemType"))) {
            String s = list.get(position).get("multItemType");
            switch (s) {
                case "10":
                    return TYPE_LIVE_EMPTY;
                case "11":
                    return TYPE_LIVE_ITEM;
                case "12":
                    return TYPE_HUIFANG_HEAD;
                default:
                    return TYPE_HUIFANG_HEAD;
            }
        } else {
            return TYPE_HUIFANG_ITEM;
        }

    }


    /**
     * Holder for item_live rows. It caches the avatar, the state icon and the five text fields
     * that the live branch of onBindViewHolder writes.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView head;
        ImageView iv_state;
        TextView tv_name, tv_job, tv_title, tv_enter, tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            head = (RoundedImageView) itemView.findViewById(R.id.head);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);

            tv_job = (TextView) itemView.findViewById(R.id.tv_job);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_enter = (TextView) itemView.findViewById(R.id.tv_enter);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for the empty-list row. No views are looked up because nothing is bound.
     */
    class EmptyLiveholder extends RecyclerView.ViewHolder {


        public EmptyLiveholder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the item_huifang_head header row.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder2(View view) {
            super(view);
            ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);

        }
    }

    /**
     * Holder for item_livehf1 playback rows. ll_item receives the row click, and rl_item is
     * resized into a square during bind.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        RoundedImageView iv_live_head;
        ImageView iv_cover;
        TextView tv_live_name, tv_live_job, tv_kan, tv_title, tv_time;
        LinearLayout ll_item;
        RelativeLayout rl_item;

        public MyViewHolder1(View view) {
            super(view);
            iv_live_head = (RoundedImageView) view.findViewById(R.id.iv_live_head);
            tv_live_name = (TextView) view.findViewById(R.id.tv_live_name);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_live_job = (TextView) view.findViewById(R.id.tv_live_job);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_kan = (TextView) view.findViewById(R.id.tv_kan);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);

        }
    }

}
