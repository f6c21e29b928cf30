/*
 * RecyclerView adapter for a play-history list that mixes two row kinds, chosen by each map's
 * "type" key. "1" gives a header row showing nodeTimeName. Any other value gives a record row with
 * a cover image, course and child-course names, study duration and the last played position.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it according to the holder's class. The played position comes from
 * SharedPreferences, keyed by child course id, with a stored flag choosing the video or voice key.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class PlayrecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: ONE_ITEM for header rows, TWO_ITEM for record rows.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private Context mContext;
    private List<Map<String, String>> datas;
    /**
     * Null until setOnItemclickListener is called, and taps are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public PlayrecordAdapter(Context context, List<Map<String, String>> datas) {
        mContext = context;
        this.datas = datas;
    }
    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE_ITEM) {
            // Passing the parent with attach false gives the row the parent's layout parameters
            // and leaves attaching to RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_play_time, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_playrecord, parent, false);
            return new MyViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder1) {
            MyViewHolder1 holder1 = (MyViewHolder1) holder;
            // A fresh listener is set on every bind, and it reports the position captured at bind
            // time.
            holder1.ll_item.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });
            GlideUtils.intoCourse(datas.get(position).get("listfaceurl"), holder1.img);
            // Empty or missing values set "" explicitly, so a recycled row doesn't keep the
            // previous row's text.
            if(StringUtils.isNotEmpty(datas.get(position).get("courseName"))){
                holder1.tv_name.setText(datas.get(position).get("courseName"));
            }else{
                holder1.tv_name.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("childCourseName"))){
                holder1.tv_name1.setText(datas.get(position).get("childCourseName"));
            }else{
                holder1.tv_name1.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("childCourseName"))){
                holder1.tv_name1.setText(datas.get(position).get("childCourseName"));
            }else{
                holder1.tv_name1.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("studyDuration"))){
                // A value containing ":" is shown as is. Otherwise it is a count of seconds shown
                // as minutes:seconds, e.g. "125" gives "02:05". Minutes are not wrapped into
                // hours, so 3725 gives "62:05".
                if(datas.get(position).get("studyDuration").contains(":")){
                    holder1.tv_time1.setText(datas.get(position).get("studyDuration"));
                }else{
                    // A non-numeric duration without ":" throws NumberFormatException here.
                    int second = Integer.parseInt(datas.get(position).get("studyDuration"));
                    holder1.tv_time1.setText(String.format("%02d:%02d", second/60, second%60));
                }

            }else{
                holder1.tv_time1.setText("");
            }
            // The flag key is "voiceorvideo" plus schoolTime when schoolTime is present, otherwise
            // plus courseId. True (the default) reads "videodur" + childCourseId and false reads
            // "voicedur" + childCourseId. Each defaults to 0 and is formatted with "mm:ss" by
            // UIHelper.formatTime2.
            if(StringUtils.isNotEmpty(datas.get(position).get("schoolTime"))){
                if(SharedPreferencesUtils.getBoolean("voiceorvideo"+datas.get(position).get("schoolTime"),true)){
                    holder1.tv_time2.setText("已播至" + UIHelper.formatTime2("mm:ss", SharedPreferencesUtils.getLong("videodur" + datas.get(position).get("childCourseId"), 0)));
                }else{
                    holder1.tv_time2.setText("已播至" + UIHelper.formatTime2("mm:ss", SharedPreferencesUtils.getLong("voicedur" + datas.get(position).get("childCourseId"), 0)));
                }

            }else{
                if(SharedPreferencesUtils.getBoolean("voiceorvideo"+datas.get(position).get("courseId"),true)){
                    holder1.tv_time2.setText("已播至" + UIHelper.formatTime2("mm:ss", SharedPreferencesUtils.getLong("videodur" + datas.get(position).get("childCourseId"), 0)));
                }else{
                    holder1.tv_time2.setText("已播至" + UIHelper.formatTime2("mm:ss", SharedPreferencesUtils.getLong("voicedur" + datas.get(position).get("childCourseId"), 0)));
                }

            }
        } else if (holder instanceof MyViewHolder) {
            // A header row shows nodeTimeName when it is present.
            if(StringUtils.isNotEmpty(datas.get(position).get("nodeTimeName"))){
                ((MyViewHolder) holder).tv_time.setText(datas.get(position).get("nodeTimeName"));
            }else{
                ((MyViewHolder) holder).tv_time.setText(datas.get(position).get(""));
            }

        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every map needs a "type" value, or equals throws NullPointerException. Anything other
        // than "1" is a record row.
        if (datas.get(position).get("type").equals("1"))
            return ONE_ITEM;
        else
            return TWO_ITEM;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Callback for taps on record rows, given the tapped view and the row's bound position.
     */
    public interface OnItemclickListener {
        void onItemclick(View v, int position);
    }

    public interface OnItemCancel {
        void onItemCancel(View v, int position);
    }

    /**
     * Holder for header rows, with a single text view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        public MyViewHolder(View view) {

            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
    /**
     * Holder for record rows, with its views looked up once when the holder is created.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        RoundedImageView img;
        TextView tv_name,tv_name1,tv_time1,tv_time2;
        LinearLayout ll_item;

        public MyViewHolder1(View view) {

            super(view);
            img = (RoundedImageView) view.findViewById(R.id.img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
