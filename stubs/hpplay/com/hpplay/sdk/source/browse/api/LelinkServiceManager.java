// Stand-in for the Lebo casting SDK's service manager (vendor SDK not served by any registry here). No cast device
// (TV, box) is reachable from this machine: a search ends, on the main thread, with an empty device list.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LelinkServiceManager implements ILelinkServiceManager {
    private static final LelinkServiceManager INSTANCE = new LelinkServiceManager();
    private IBrowseListener listener;

    public static ILelinkServiceManager getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public void browse(int type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
            }
        });
    }

    @Override
    public void stopBrowse() {
    }
}
