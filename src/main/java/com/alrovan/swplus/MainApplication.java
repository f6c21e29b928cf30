/*
 * Sets up the app process at start: the two audio players, a binding to the background music
 * service, the chat library with its push-message row template, and a count of started screens.
 * onCreate fills the static context and instance first, so getMyApplication and context return
 * null until it has run. The music player reaches callers through getMusicPlayerService only after
 * the binding connects, which happens later than bindService returns. The casting helper is built
 * on the first request rather than at start.
 */
package com.alrovan.swplus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.alrovan.swplus.message.PushMessageProvide;
import com.alrovan.swplus.util.LelinkHelper;

import cn.rongcloud.im.SealAppContext;
import io.rong.imkit.RongIM;

import com.alrovan.swplus.receiver.MusicService;
import com.alrovan.swplus.service.AudioPlayer1;
import com.alrovan.swplus.service.AudioPlayer3;

/**
 * The app: holds the application context for the helpers and tracks whether any screen is in
 * front.
 */
public class MainApplication extends Application {

    /**
     * Set in onCreate to the application context, so it outlives any single screen; null before
     * onCreate runs.
     */
    public static Context context;

    /** True while none of the app's screens is started. */
    public static boolean isRunInBackground;

    private static MainApplication instance;

    /**
     * Number of screens between onStart and onStop; two started and one stopped leaves 1, so the
     * app still counts as in front.
     */
    private int startedActivities;

    private LelinkHelper lelinkHelper;

    /** The background audio player (receiver.MusicService) once bound; null until then. */
    private IMusicPlayer musicPlayerService;

    /**
     * Both callbacks arrive on the main thread after bindService; before the first one, or after
     * the service's process dies, getMusicPlayerService returns null.
     */
    private final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicPlayerService = IMusicPlayer.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicPlayerService = null;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        AudioPlayer1.get().init(this);
        AudioPlayer3.get().init(this);
        // Returns at once; the player proxy arrives later through musicConnection, so code run
        // right after onCreate may still see it as null.
        bindService();
        RongIM.init(this);
        // Chat rows of the server's push messages (PushMsg) are drawn by PushMessageProvide.
        RongIM.registerMessageTemplate(new PushMessageProvide());
        SealAppContext.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isRunInBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When screen A opens screen B, B starts before A stops, so the count goes 1 to 2
                // to 1 and the flag stays false; it turns true only when the last stop brings the
                // count to 0.
                startedActivities--;
                isRunInBackground = startedActivities <= 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static MainApplication getMyApplication() {
        return instance;
    }

    /** The name of the process this code runs in. */
    public static String getCurProcessName(Context context) {
        // Walks the running processes and matches on this process's pid; returns null when the
        // system service or its list is unavailable, or when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** Binds the background audio player, creating it if it is not running. */
    public void bindService() {
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE starts the service when needed and keeps it running while this binding
        // lasts.
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
    }

    public IMusicPlayer getMusicPlayerService() {
        return musicPlayerService;
    }

    /** The casting helper, made on first use. */
    public LelinkHelper getLelinkHelper() {
        if (lelinkHelper == null) {
            lelinkHelper = new LelinkHelper(this);
        }
        return lelinkHelper;
    }
}
