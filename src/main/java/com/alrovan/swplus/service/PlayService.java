/*
 * Bound service whose binder hands back the service itself. When started with ACTION_STOP through
 * startCommand, it stops the shared AudioPlayer and then stops itself.
 */
package com.alrovan.swplus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the course audio (AudioPlayer) alive while a course screen is bound to it; the stop
 * action ends the playback and the service.
 */
public class PlayService extends Service {
    static final String ACTION_STOP = "com.alrovan.swplus.ACTION_STOP";

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    private final PlayBinder binder = new PlayBinder();

    /**
     * Any action string can be sent, but only ACTION_STOP is acted on.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            AudioPlayer.get().stopPlayer();
            stopSelf();
        }
        // START_NOT_STICKY: the system does not restart this service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }
}
