/*
 * Feeds a RecyclerView of course clips. Each row is a GSY cover player with a title, its source
 * course, a view count and a speaker toggle. One selected position, set through changeSelected,
 * decides which row starts playing on bind; every other row only shows its cover. The adapter-wide
 * volumFlag holds the sound state: a speaker tap flips it, the payload bind redraws the icons, and
 * the player callbacks copy it into the GSY manager's mute setting whenever a clip prepares.
 * Tapping either row area opens the course screen with a resume offset built from the row's start
 * length and the current playback position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;
import java.util.Map;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the play tag to every player this adapter builds.
     */
    public static final String TAG = "VideoRecyclerAdapter";
    private Context mContext;
    /**
     * Each map is one row, read by key on every bind; the list is held rather than copied, so
     * changes to it show only after a notify call.
     */
    private List<Map<String, String>> datas;
    /**
     * Selected row index; -1 matches no position, so no row plays on its own until changeSelected
     * is called.
     */
    int mSelect = -1;
    /**
     * True means sound on, so the speaker shows icon_video_volum1 and the player is unmuted; the
     * starting value false keeps clips muted.
     */
    boolean volumFlag = false;

    /**
     * Shared by all rows: each MyViewHolder constructor replaces it with a new builder, and every
     * bind configures and builds through whichever builder is current.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoRecyclerAdapter(Context context, List<Map<String, String>> data) {
        this.mContext = context;
        this.datas = data;
    }

    /**
     * Rebinds everything only when the selection actually changes, so passing the same position
     * again does not restart that row's clip through startPlayLogic.
     */
    public void changeSelected(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_new0, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            String url = datas.get(position).get("recommendVideoUrl");
            if (volumFlag) {
                ((MyViewHolder) holder).iv_voice.setImageResource(R.mipmap.icon_video_volum1);
            } else {
                ((MyViewHolder) holder).iv_voice.setImageResource(R.mipmap.icon_video_volum2);
            }
            ((MyViewHolder) holder).iv_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SharedPreferencesUtils.getBoolean("videowindowflag", false)) {//不为悬浮窗模式
                        volumFlag = !volumFlag;
                        // The playing clip takes the new mute at once, and every item's speaker
                        // icon is redrawn alone (the flag as payload): a full rebind would call
                        // startPlayLogic on the selected item and start its clip over.
                        GSYVideoManager.instance().setNeedMute(!volumFlag);
                        notifyItemRangeChanged(0, getItemCount(), volumFlag);
                    }
                    // The event is logged even when the floating-window setting skips the toggle,
                    // and it carries the flag's current value.
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.second_coursevideovolum, AnalyticsEvent.second_coursevideovolumRemark, volumFlag+"");
                }
            });

            // Titles keep only the text before the first '#': "Intro#2" shows "Intro", but
            // "Intro#" splits to one part, because trailing empty strings are dropped, and shows
            // in full.
            if (StringUtils.isNotEmpty(datas.get(position).get("courseName"))) {
                ((MyViewHolder) holder).tv_name.setText(datas.get(position).get("courseName").split("#").length > 1 ? datas.get(position).get("courseName").split("#")[0] : datas.get(position).get("courseName"));
            } else {
                ((MyViewHolder) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("mainCourseName"))) {
                ((MyViewHolder) holder).tv_course.setText("选自《" + (datas.get(position).get("mainCourseName").split("#").length > 1 ? datas.get(position).get("mainCourseName").split("#")[0] : datas.get(position).get("mainCourseName")) + "》");
            } else {
                ((MyViewHolder) holder).tv_course.setText("");
            }
            // A count that is present must parse as an int or parseInt throws during bind; a
            // missing count is 0, so "12" and "" show "12人观看".
            int num1 = StringUtils.isNotEmpty(datas.get(position).get("videoWatchingCounts")) ? Integer.parseInt(datas.get(position).get("videoWatchingCounts")) : 0;
            int num2 = StringUtils.isNotEmpty(datas.get(position).get("listeningCounts")) ? Integer.parseInt(datas.get(position).get("listeningCounts")) : 0;
            ((MyViewHolder) holder).tv_guankan.setText((num1 + num2) + "人观看");
            ((MyViewHolder) holder).ll_new_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.second_coursevideoitem, AnalyticsEvent.second_coursevideoitemRemark, datas.get(position).get("courseId"));
                    L.e("length" + ((MyViewHolder) holder).empty_video.getCurrentPositionWhenPlaying());
                    // The resume offset is startLength times 1000 plus the player's current
                    // position: startLength "30" with 4500 from the player sends "34500".
                    // startLength must be present and numeric or parseLong throws on the tap.
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", datas.get(position).get("parentId")).putExtra("flag1", datas.get(position).get("courseIndex")).putExtra("videolength", "" + ((Long.parseLong(datas.get(position).get("startLength")) * 1000) + ((MyViewHolder) holder).empty_video.getCurrentPositionWhenPlaying())));
                }
            });
            ((MyViewHolder) holder).ll_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.second_coursevideoitem, AnalyticsEvent.second_coursevideoitemRemark, datas.get(position).get("courseId"));
                    L.e("length" + ((MyViewHolder) holder).empty_video.getCurrentPositionWhenPlaying());
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", datas.get(position).get("parentId")).putExtra("flag1", datas.get(position).get("courseIndex")).putExtra("videolength", "" + ((Long.parseLong(datas.get(position).get("startLength")) * 1000) + ((MyViewHolder) holder).empty_video.getCurrentPositionWhenPlaying())));
                }
            });

            ((MyViewHolder) holder).empty_video.loadCoverImage(datas.get(position).get("recommendCoverUrl"));
            // The play tag and position identify this row's player to the GSY manager; building it
            // here does not start playback, because only the selected row is started below.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(url)
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // Both prepare callbacks re-apply volumFlag as the mute setting, so a clip
                        // that starts after a speaker tap or a selection change follows the
                        // current sound state.
                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            if (volumFlag) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (volumFlag) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);

                        }
                    }).build(((MyViewHolder) holder).empty_video);

            // Only the selected row starts; any other row keeps showing its cover image.
            if (mSelect == position) {
                ((MyViewHolder) holder).empty_video.startPlayLogic();
            }
        }
    }

    /**
     * A bind with a payload (a speaker tap) only sets the speaker icon from volumFlag.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list or another holder type falls back to the full bind.
        if (payloads.isEmpty() || !(holder instanceof MyViewHolder)) {
            onBindViewHolder(holder, position);
        } else if (volumFlag) {
            ((MyViewHolder) holder).iv_voice.setImageResource(R.mipmap.icon_video_volum1);
        } else {
            ((MyViewHolder) holder).iv_voice.setImageResource(R.mipmap.icon_video_volum2);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_video;
        ImageView iv_voice;

        TextView tv_name;
        TextView tv_course;
        TextView tv_guankan;
        SampleCoverVideo empty_video;

        LinearLayout ll_new_item;

        LinearLayout ll_click;
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_video = itemView.findViewById(R.id.rl_video);

            iv_voice = itemView.findViewById(R.id.iv_voice);

            tv_course = itemView.findViewById(R.id.tv_course);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_guankan = itemView.findViewById(R.id.tv_guankan);
            // Sets the video box to the screen width minus 21dp on each side, at 16:9. On a 1080px
            // screen at density 3, 126px are removed, which gives 954 wide and 954*9/16 = 536 tall
            // after integer division.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
            lp.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(21 + 21);
            lp.height = ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(21 + 21)) * 9) / 16;
            rl_video.setLayoutParams(lp);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

            empty_video = itemView.findViewById(R.id.empty_video);

            ll_new_item = itemView.findViewById(R.id.ll_new_item);

            ll_click = itemView.findViewById(R.id.ll_click);
        }
    }
}
