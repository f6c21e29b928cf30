// Stand-in for RongCloud Push's PushMessageReceiver (SDK not served by any registry here). No push service reaches
// this machine; a broadcast with one of the two actions below, carrying the notification's fields as extras, is
// handed to the app's subclass as the SDK hands an arrived or clicked notification.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("pushTitle"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("pushData"), intent.getStringExtra("extra"));
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            // The boolean each callback returns is ignored in this stub, whereas RongCloud's own
            // receiver uses a false return to show its default notification or handle the click
            // itself.
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }
}
