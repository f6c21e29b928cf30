/*
 * A process-wide singleton over LocalBroadcastManager that keeps at most one receiver per action.
 * Adding a receiver for an action first unregisters the one already there, so the newest replaces
 * it. The three send overloads differ only in the extra they attach. getInstance builds the
 * manager from the first caller's context, and later contexts are ignored.
 */
package cn.rongcloud.im.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM layer's in-app broadcasts: receivers added for an action get each broadcast of it sent in
 * this process (with its value under "String", or its list under "list"), until the action is
 * destroyed.
 */
public class BroadcastManager {
    /**
     * This is created lazily under the class lock in getInstance, and it lives for the rest of the
     * process.
     */
    private static BroadcastManager instance;
    private final LocalBroadcastManager manager;
    /**
     * Maps each action to its single registered receiver, so destroy knows what to unregister.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private BroadcastManager(Context context) {
        // Only the application context is used, so the process-wide instance holds no caller's
        // activity.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        // Dropping the old receiver first means that adding the same action twice leaves one
        // receiver, not two.
        destroy(action);
        receivers.put(action, receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public void sendBroadcast(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String value) {
        manager.sendBroadcast(new Intent(action).putExtra("String", value));
    }

    public void sendBroadcast(String action, List<String> values) {
        // The values are copied into an ArrayList because the intent extra requires that type.
        manager.sendBroadcast(new Intent(action).putStringArrayListExtra("list", new ArrayList<>(values)));
    }

    /** Unregisters the receiver of the action; an action with none is left as it is. */
    public void destroy(String action) {
        BroadcastReceiver receiver = receivers.remove(action);
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }
}
