/*
 * Binds string maps that describe live sessions to item_live RecyclerView rows. Each row has an
 * action button whose text and background depend on two things. The first is whether the current
 * user, read from the stored userId, published the session. The second is the current time
 * compared with the session's millisecond timestamps. onCreateViewHolder inflates rows into
 * MyViewHolder and onBindViewHolder fills them. A tap on the button goes to the listener set
 * through setOnItemclickListener, with the bound position, so that listener decides what a tap
 * does.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Map<String, String>> datas;
    private boolean flag = false;

    public LiveAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Null until set; while it is null, taps on the button do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without attaching the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live, parent, false);
        RecyclerView.ViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            String url = datas.get(position).get("headImgUrl");
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            GlideUtils.into(url, myViewHolder.head);
            // The name prefers publishNickName, then publishCnname, and is blank when both are
            // missing or empty.
            if (StringUtils.isNotEmpty(datas.get(position).get("publishNickName"))) {
                myViewHolder.tv_name.setText(datas.get(position).get("publishNickName"));
            } else if (StringUtils.isNotEmpty(datas.get(position).get("publishCnname"))) {
                myViewHolder.tv_name.setText(datas.get(position).get("publishCnname"));
            } else {
                myViewHolder.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("jobPosition"))) {
                myViewHolder.tv_job.setText(datas.get(position).get("jobPosition"));
            } else {
                myViewHolder.tv_job.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("title"))) {
                myViewHolder.tv_title.setText(datas.get(position).get("title"));
            } else {
                myViewHolder.tv_title.setText("");
            }
            // Shows start and end labels joined by a dash when both exist. Shows only the start
            // label when the end is missing, and blank text when the start is missing.
            if (StringUtils.isNotEmpty(datas.get(position).get("startTimeLabel"))) {
                if (StringUtils.isNotEmpty(datas.get(position).get("endTimeLabel"))) {
                    myViewHolder.tv_time.setText("直播时间： " + datas.get(position).get("startTimeLabel") + " - " + datas.get(position).get("endTimeLabel"));
                } else {
                    myViewHolder.tv_time.setText("直播时间： " + datas.get(position).get("startTimeLabel"));
                }
            } else {
                myViewHolder.tv_time.setText("");
            }

            // A row whose publishUserId equals the stored userId gets the publisher's button
            // states, and its icon is always icon_live_zhibo. Every other row gets the viewer's
            // states.
            if (datas.get(position).get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {//当前用户为直播发起人
                myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                myViewHolder.iv_state.setImageResource(R.mipmap.icon_live_zhibo);
                // When both timestamps exist, the button depends on the current time. Before the
                // start it is gray with not-started text. From the start until the end it is green
                // with start-live text. At or after the end it is gray with ended text. For
                // example, with start 1000, end 2000 and a current time of 1500, the button is
                // green.
                if (StringUtils.isNotEmpty(datas.get(position).get("startTimeStamp")) && StringUtils.isNotEmpty(datas.get(position).get("endTimeStamp"))) {
                    if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(datas.get(position).get("startTimeStamp"))) {
                        myViewHolder.tv_enter.setText("直播时间未开始");
                        myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                    } else {
                        if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(datas.get(position).get("endTimeStamp"))) {
                            myViewHolder.tv_enter.setText("开始直播");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                        } else {
                            myViewHolder.tv_enter.setText("直播时间已结束");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                        }
                    }
                } else {
                    // With no end timestamp, the button stays green from the start time onward,
                    // because nothing marks the session as over.
                    if (StringUtils.isNotEmpty(datas.get(position).get("startTimeStamp"))) {//结束时间为空
                        if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(datas.get(position).get("startTimeStamp"))) {
                            myViewHolder.tv_enter.setText("直播时间未开始");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                        } else {
                            myViewHolder.tv_enter.setText("开始直播");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                        }
                    }
                }
            } else {//不是直播发起人
                // For viewers, online equal to 1 shows the green enter button and the live icon.
                // Any other non-empty online value is compared against endTimeStamp: after the end
                // the text says ended, otherwise not started, and both are gray. A missing online
                // value shows not started.
                if (StringUtils.isNotEmpty(datas.get(position).get("online"))) {
                    if ("1".equals(datas.get(position).get("online"))) {
                        myViewHolder.tv_enter.setText("进入直播间");
                        myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_green_25);
                        myViewHolder.iv_state.setImageResource(R.mipmap.icon_live_zhboing);
                    } else {
                        // The comparison is strict, so at exactly the end timestamp the row still
                        // shows not started.
                        if (Calendar.getInstance().getTimeInMillis() > Long.parseLong(datas.get(position).get("endTimeStamp"))) {
                            myViewHolder.tv_enter.setText("直播已结束");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            myViewHolder.iv_state.setImageResource(R.mipmap.icon_live_zhibo);
                        } else {
                            myViewHolder.tv_enter.setText("直播未开始");
                            myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            myViewHolder.iv_state.setImageResource(R.mipmap.icon_live_zhibo);
                        }
                    }
                } else {
                    myViewHolder.tv_enter.setText("直播未开始");
                    myViewHolder.tv_enter.setBackgroundResource(R.drawable.tv_btn_gray_25);
                    myViewHolder.iv_state.setImageResource(R.mipmap.icon_live_zhibo);
                }
            }

            // The listener is set again on every bind, so a recycled holder reports the position
            // it is bound to now, together with the tapped button view.
            myViewHolder.tv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(view, position);
                    }
                }
            });
        }
    }

    //接口 里面有抽象方法
    public interface OnItemclickListener {
        /**
         * Receives the tapped button view and the adapter position of its row.
         */
        public void onItemclick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's child views, looked up once in the constructor when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView head;
        ImageView iv_state;//直播状态icon
        TextView tv_job, tv_name, tv_title, tv_enter, tv_time;

        public MyViewHolder(View view) {
            super(view);
            head = (RoundedImageView) view.findViewById(R.id.head);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            tv_job = (TextView) view.findViewById(R.id.tv_job);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_enter = (TextView) view.findViewById(R.id.tv_enter);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

    }
}
