/*
 * Full-screen player built on GSYVideoPlayer's StandardGSYVideoPlayer with a Glide-loaded cover
 * image. Playback starts directly in onCreate, and the player follows the activity lifecycle
 * through pause, resume and release.
 */
package com.alrovan.swplus.find;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrovan.swplus.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one video full screen: the address comes as "url", its cover as "url1". Back closes it.
 */
public class PlayActivity extends AppCompatActivity {

    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity);
        videoPlayer = findViewById(R.id.video_player);
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads asynchronously, so the cover can fill in after it has been handed to the
        // player.
        Glide.with(this).load(getIntent().getStringExtra("url1")).into(cover);
        videoPlayer.setThumbImageView(cover);
        // true asks the player to cache while playing; the title is left empty.
        videoPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause stops the video while the activity is in the background; onResume
        // continues it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}
