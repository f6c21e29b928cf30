// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the standard player. Its own layout is built in code (getLayoutId() is 0): the picture area
// with the cover, a top bar with back button and title, and a bottom bar with start button, time
// texts, seek bar and fullscreen button. Placeholder buttons are plain coloured squares.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void startPlayLogic() {
        startPrepare();
        startDismissControlViewTimer();
    }

    @Override
    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            super.initInflate(context);
            return;
        }
        // The views carry string tags named after the ids of GSYVideoPlayer's standard XML layout
        // and get no view ids themselves. Parts of that layout, such as the loading view and the
        // thin progress bar along the bottom, are not built here.
        setBackgroundColor(Color.BLACK);
        int bar = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout surface = new FrameLayout(context);
        surface.setTag("surface_container");
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout thumb = new FrameLayout(context);
        thumb.setTag("thumb");
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = bar(context, "layout_top");
        top.addView(button(context, "back", Color.LTGRAY), new LinearLayout.LayoutParams(bar, bar));
        TextView title = text(context, "title");
        top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        LinearLayout bottom = bar(context, "layout_bottom");
        TextView start = text(context, "start");
        start.setGravity(Gravity.CENTER);
        bottom.addView(start, new LinearLayout.LayoutParams(bar * 3 / 2, bar));
        bottom.addView(text(context, "current"), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SeekBar progress = new SeekBar(context);
        progress.setTag("progress");
        progress.setMax(100);
        bottom.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(text(context, "total"), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottom.addView(button(context, "fullscreen", Color.LTGRAY), new LinearLayout.LayoutParams(bar, bar));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));

        addView(button(context, "lock_screen", Color.GRAY), new LayoutParams(bar, bar, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    private static LinearLayout bar(Context context, String name) {
        LinearLayout bar = new LinearLayout(context);
        bar.setTag(name);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        return bar;
    }

    private static TextView text(Context context, String name) {
        TextView text = new TextView(context);
        text.setTag(name);
        text.setTextColor(Color.WHITE);
        text.setPadding(8, 0, 8, 0);
        return text;
    }

    private static ImageView button(Context context, String name, int color) {
        ImageView button = new ImageView(context);
        button.setTag(name);
        button.setContentDescription(name);
        button.setImageDrawable(new ColorDrawable(color));
        button.setPadding(10, 10, 10, 10);
        return button;
    }
}
