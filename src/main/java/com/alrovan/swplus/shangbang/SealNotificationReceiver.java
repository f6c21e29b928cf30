/*
 * Handles RongIM push notifications. Arrival is only logged. A click parses the message extra as
 * JSON and starts MainActivity with "type", "type1" and "objId" extras chosen by the
 * "businessType" value. The click handler returns true only when it has started that activity.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        L.e("extra--" + message.getExtra());
        L.e("content--" + message.getPushContent());
        L.e("title--" + message.getPushTitle());
        L.e("data--" + message.getPushData());
        // Arrival is logged and then always reported with false.
        return false;
    }

    /**
     * Opens MainActivity with extras chosen by the "businessType" value of the message extra.
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        if (message != null) {
            // An empty or missing extra returns false before any JSON parsing.
            if (!StringUtils.isNotEmpty(message.getExtra()))
                return false;
            com.alibaba.fastjson.JSONObject extra = JSON.parseObject(message.getExtra());
            // Without a businessType nothing is started and false is returned.
            if (StringUtils.isNotEmpty(extra.getString("businessType"))) {
                Intent intent = new Intent(context, MainActivity.class);
                // A businessType not listed here still starts MainActivity, just with no extras.
                switch (extra.getString("businessType")) {
                    case "1":
                    case "2":
                        // Several codes share an outcome. For example "1" and "2" both give type
                        // "2", and "16" to "19" all give type "1" with type1 "16".
                        intent.putExtra("type", "2");
                        break;
                    case "10":
                        intent.putExtra("type", "1");
                        intent.putExtra("type1", "10");
                        // Only codes "10", "11" and "12" pass objId on. Their type1 equals the
                        // code, so "11" gives type "1", type1 "11" and the extra's objId.
                        intent.putExtra("objId", extra.getString("objId"));
                        break;
                    case "12":
                        intent.putExtra("type", "1");
                        intent.putExtra("type1", "12");
                        intent.putExtra("objId", extra.getString("objId"));
                        break;
                    case "11":
                        intent.putExtra("type", "1");
                        intent.putExtra("type1", "11");
                        intent.putExtra("objId", extra.getString("objId"));
                        break;
                    case "0":
                    case "3":
                    case "4":
                        intent.putExtra("type", "1");
                        break;
                    case "8":
                        intent.putExtra("type", "3");
                        break;
                    case "5":
                    case "6":
                    case "7":
                    case "9":
                        intent.putExtra("type", "4");
                        break;
                    case "13":
                        intent.putExtra("type", "4");
                        intent.putExtra("type1", "13");
                        break;
                    case "14":
                        intent.putExtra("type", "4");
                        intent.putExtra("type1", "14");
                        break;
                    case "15":
                        intent.putExtra("type", "4");
                        intent.putExtra("type1", "15");
                        break;
                    case "16":
                    case "17":
                    case "18":
                    case "19":
                        intent.putExtra("type", "1");
                        intent.putExtra("type1", "16");
                        break;
                    case "20":
                        // "20" is routed exactly like "13", with type "4" and type1 "13".
                        intent.putExtra("type", "4");
                        intent.putExtra("type1", "13");
                        break;
                    case "21":
                        intent.putExtra("type", "1");
                        intent.putExtra("type1", "21");
                        break;
                }
                // NEW_TASK is required because a broadcast receiver's context is not an Activity.
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                L.e("2222222222222");
                context.startActivity(intent);
                L.e("1111111111111");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
