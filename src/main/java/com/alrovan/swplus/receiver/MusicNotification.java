/*
 * Builds the course audio notification from what the player reports and keeps it in step with
 * pause, play and stop. The constructor sets up the channel, and registerListener subscribes once
 * to the player, whose callbacks cancel the notification on stop or mark it paused or playing and
 * rebuild it. notifyMusic asks the player for the current song each time it runs and posts under
 * one fixed id, so every call replaces the last notification. paused is the only state the
 * callback and the builder share.
 */
package com.alrovan.swplus.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.alrovan.swplus.IMusicPlayer;
import com.alrovan.swplus.IMusicPlayerListener;
import com.alrovan.swplus.R;

/**
 * The notification of the background course audio: it shows the course and the lesson that
 * MusicService plays, and follows the player's state through a listener registered with it.
 */
public class MusicNotification {

    static final String CHANNEL_ID = "course_audio";
    /**
     * Every post uses this id, so an update replaces the notification and cancel removes it.
     */
    static final int NOTIFY_ID = 0x2001;

    private final Context context;
    private final IMusicPlayer player;
    private final NotificationManager manager;
    private boolean registered;
    private boolean paused;

    private final IMusicPlayerListener listener = new IMusicPlayerListener.Stub() {
        @Override
        public void action(int action, Message msg) {
            // An action may arrive either as the action code or as the message's what, so both are
            // checked; a null message leaves only the action code.
            int what = msg == null ? -1 : msg.what;
            if (action == MusicService.MUSIC_ACTION_STOP || what == MusicService.MUSIC_ACTION_STOP) {
                manager.cancel(NOTIFY_ID);
            } else if (action == MusicService.MUSIC_ACTION_PAUSE || what == MusicService.MUSIC_ACTION_PAUSE) {
                paused = true;
                notifyMusic();
            } else if (paused && (action == MusicService.MUSIC_ACTION_PLAY || what == MusicService.MUSIC_ACTION_PLAY)) {
                paused = false;
                notifyMusic();
            }
        }
    };

    public MusicNotification(Context context, IMusicPlayer player) {
        // The application context is kept so the notification does not hold on to the screen that
        // created it.
        this.context = context.getApplicationContext();
        this.player = player;
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26; low importance shows the notification without
        // sound.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "课程音频", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Listens to the player once, so the notification follows its pauses and plays. */
    public void registerListener() {
        // The flag stays false when registration throws, so a later call tries again.
        if (registered || player == null) {
            return;
        }
        try {
            player.registerListener(listener);
            registered = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Shows (or updates) the notification with the player's current course and lesson. */
    public void notifyMusic() {
        String title = "";
        String lesson = "";
        if (player != null) {
            try {
                Message msg = player.getCurrentSongInfo();
                Bundle data = msg == null ? null : msg.getData();
                if (data != null) {
                    // The bundle needs the app's class loader to rebuild the CourseBean stored
                    // under songBean.
                    data.setClassLoader(CourseBean.class.getClassLoader());
                    title = data.getString("title", "");
                    CourseBean song = data.getParcelable("songBean");
                    if (song != null && song.getCourseName() != null) {
                        lesson = song.getCourseName();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Course and lesson names carry further parts after "#"; the name is the part before it.
        title = title.split("#")[0];
        // An empty name stays empty, because splitting an empty string gives one empty part.
        lesson = lesson.split("#")[0];
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // While paused, the text gets a paused prefix and the notification is no longer ongoing,
        // so the user can swipe it away; only-alert-once keeps updates from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(paused ? "已暂停  " + lesson : lesson)
                .setOngoing(!paused)
                .setOnlyAlertOnce(true);
        if (open != null) {
            // A tap opens the app's launch activity; when the package has none, no content intent
            // is set.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
