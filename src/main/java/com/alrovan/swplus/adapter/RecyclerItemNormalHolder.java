/*
 * ViewHolder for a RecyclerView video row: ButterKnife binds the player view from the row layout
 * in the constructor, and onBind sets up the player's controls each time the row is bound. The
 * context passed to the constructor is the one used to enter full screen.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrovan.swplus.R;
import com.alrovan.swplus.video.VideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One row of a video list: a player without title or back button, whose fullscreen button opens
 * the video full screen.
 */
public class RecyclerItemNormalHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.video_item_player)
    StandardGSYVideoPlayer gsyVideoPlayer;

    private final Context context;
    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemNormalHolder(Context context, View view) {
        super(view);
        this.context = context;
        // Must run in the constructor, so the bound field is set before onBind uses it; without it
        // gsyVideoPlayer stays null.
        ButterKnife.bind(this, view);
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter adapter) {
        this.recyclerBaseAdapter = adapter;
    }

    public void onBind(final int position, VideoModel videoModel) {
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startWindowFullscreen(context, false, true);
            }
        });
    }
}
