/*
 * Builds a small dialog in code, with a status line and two equal-width buttons (close on the
 * left, play or pause on the right), and drives one MediaPlayer from it. showDialog shows the
 * dialog and then calls play(); toggle() pauses or resumes that player, and release() frees it and
 * clears the field. The dismiss listener is the one place that frees the player on close, so every
 * way of dismissing, back and an outside tap included, stops playback. tv_status, tv_toggle and
 * player are fields set by the latest showDialog call.
 */
package com.alrovan.swplus.recorder.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Plays back a recorded WAV file before it is sent: it starts playing when shown, 暂停 / 播放
 * toggles, 关闭 (or dismissing) stops and releases the player.
 */
public class PlayDialog {

    private final Activity activity;
    /**
     * Set by addWavFile before showDialog; a null or absent file leaves the dialog showing an
     * error message.
     */
    private File wavFile;
    private MediaPlayer player;
    private TextView tv_status;
    private TextView tv_toggle;

    public PlayDialog(Activity activity) {
        this.activity = activity;
    }

    public PlayDialog addWavFile(File file) {
        this.wavFile = file;
        return this;
    }

    public void showDialog() {
        // No dialog is shown for an activity that is finishing, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        // 16 dp in pixels, e.g. 48 at density 3, used for the outer padding and the buttons.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        tv_status = new TextView(activity);
        tv_status.setTextColor(Color.parseColor("#333333"));
        tv_status.setTextSize(16);
        tv_status.setGravity(Gravity.CENTER);
        layout.addView(tv_status);
        LinearLayout buttons = new LinearLayout(activity);
        tv_toggle = button("暂停", "#226CFF", padding);
        TextView tv_close = button("关闭", "#666666", padding);
        buttons.addView(tv_close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tv_toggle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Every kind of dismissal ends here, so the player is released however the dialog
                // closes.
                release();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        dialog.show();
        // Playback starts as soon as the dialog opens, which is why the toggle's first label is
        // the pause label.
        play();
    }

    private void play() {
        // With no file there is nothing to toggle, so the button is hidden and player stays null.
        if (wavFile == null || !wavFile.exists()) {
            tv_status.setText("未找到录制音频文件");
            tv_toggle.setVisibility(View.GONE);
            return;
        }
        player = new MediaPlayer();
        // On completion the player is kept, not released. The label switches to play, so a tap
        // calls start() again and the file plays from the beginning.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tv_status.setText("播放完成");
                tv_toggle.setText("播放");
            }
        });
        try {
            player.setDataSource(wavFile.getPath());
            player.prepare();
            player.start();
            tv_status.setText("正在播放");
        } catch (IOException e) {
            e.printStackTrace();
            tv_status.setText("无法播放录音");
            tv_toggle.setVisibility(View.GONE);
            // Frees the half-set-up player; with player null, toggle() then does nothing.
            release();
        }
    }

    private void toggle() {
        // Null after a failed start or once the dialog has been dismissed.
        if (player == null) {
            return;
        }
        // isPlaying is false both when paused and after completion, so either case resumes with
        // start().
        if (player.isPlaying()) {
            player.pause();
            tv_status.setText("已暂停");
            tv_toggle.setText("播放");
        } else {
            player.start();
            tv_status.setText("正在播放");
            tv_toggle.setText("暂停");
        }
    }

    private void release() {
        // The null check lets both the failure path and the dismiss listener call this; the second
        // call does nothing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private TextView button(String text, String color, int padding) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // No bottom padding, so the buttons sit nearer the dialog's lower edge than its sides.
        view.setPadding(padding, padding, padding, 0);
        return view;
    }
}
