/*
 * The constructor gets the SDK's service manager and registers a browse listener. On a successful
 * search, the listener replaces infos and reports the count. browse and stopBrowse pass straight
 * to the SDK; connect and playNetMedia only report through update. Every report goes through
 * update, which drops it when no listener is set, as after release.
 */
package com.alrovan.swplus.util;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Casting a lesson to a TV through the Lebo casting SDK: searches for devices, keeps the ones
 * found and the one connected, and tells the screen through IUIUpdateListener. Actions: 1 devices
 * found, 10 connected, 11 disconnected, 12 connection failed.
 */
public class LelinkHelper {

    /**
     * Code 10, connected, has no constant in this class.
     */
    private static final int ACTION_BROWSE = 1;
    private static final int ACTION_DISCONNECT = 11;
    private static final int ACTION_CONNECT_FAILURE = 12;

    private final ILelinkServiceManager serviceManager;
    private final List<LelinkServiceInfo> infos = new ArrayList<>();
    private final List<LelinkServiceInfo> connectInfos = new ArrayList<>();
    private IUIUpdateListener uiUpdateListener;

    public LelinkHelper(Context context) {
        // Taken from the application context, so the manager does not hold the passed Activity.
        serviceManager = LelinkServiceManager.getInstance(context.getApplicationContext());
        serviceManager.setOnBrowseListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // A failed search keeps the previous devices and tells the screen nothing.
                if (resultCode != IBrowseListener.BROWSE_SUCCESS) {
                    return;
                }
                // Each successful search replaces the list; it does not add to it.
                infos.clear();
                if (list != null) {
                    infos.addAll(list);
                }
                // Three devices give the text "找到3个设备".
                update(ACTION_BROWSE, "找到" + infos.size() + "个设备");
            }
        });
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        this.uiUpdateListener = listener;
    }

    /** Starts a device search; type 0 searches every kind of device. */
    public void browse(int type) {
        serviceManager.browse(type);
    }

    public void stopBrowse() {
        serviceManager.stopBrowse();
    }

    /** The devices the last search found. */
    public List<LelinkServiceInfo> getInfos() {
        // The live list, not a copy: the next successful search changes it.
        return infos;
    }

    /** The devices connected to; playNetMedia sends to these. */
    public List<LelinkServiceInfo> getConnectInfos() {
        return connectInfos;
    }

    /**
     * Connects to a device the search found. The casting SDK of this build offers device search
     * only, so the connection is reported as failed.
     */
    public void connect(LelinkServiceInfo info) {
        // Removes the device if it is present, then always reports action 12.
        connectInfos.remove(info);
        update(ACTION_CONNECT_FAILURE, "连接失败");
    }

    /** Sends a media URL (type 102 video, 101 audio) to the connected device, if there is one. */
    public void playNetMedia(String url, int type, String screenCode) {
        // With no connected device this reports action 11; otherwise it does nothing.
        if (connectInfos.isEmpty()) {
            update(ACTION_DISCONNECT, "未连接设备");
        }
    }

    /** Stops searching and forgets the devices and the screen. */
    public void release() {
        serviceManager.stopBrowse();
        infos.clear();
        connectInfos.clear();
        // After this, update drops every event until a listener is set again.
        uiUpdateListener = null;
    }

    private void update(int action, String text) {
        // With no listener the event is dropped.
        if (uiUpdateListener != null) {
            uiUpdateListener.onUpdate(action, new MessageDeatail(text));
        }
    }
}
