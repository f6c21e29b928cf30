// Stand-in for the Alivc live-room SDK's AlivcPlayInfo (SDK not served by any registry here): one user on
// the mic, with the play URLs of the stream by resolution and URL type, read from a room message:
// {"appUid", "streamName", "streamStatus", "playUrls": [{"resolution", "type", "url", "expireTime"}]}.
package com.alivc.live.room.model;

import com.alivc.live.room.constants.AlivcResolutionMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlivcPlayInfo {
    public String appUid;
    public String micStreamName;
    public int micStreamStatus;
    private JSONArray playUrls = new JSONArray();

    public void parseMsg(JSONObject msg) {
        if (msg == null) {
            return;
        }
        appUid = msg.optString("appUid", null);
        micStreamName = msg.optString("streamName", null);
        micStreamStatus = msg.optInt("streamStatus");
        JSONArray urls = msg.optJSONArray("playUrls");
        playUrls = urls != null ? urls : new JSONArray();
    }

    private JSONObject find(AlivcResolutionMode resolution, String type) {
        for (int i = 0; i < playUrls.length(); i++) {
            JSONObject url = playUrls.optJSONObject(i);
            if (url != null && resolution != null && resolution.mResolutionDesp.equals(url.optString("resolution"))
                    && url.optString("type").equals(type)) {
                return url;
            }
        }
        return null;
    }

    /** null when the stream has no URL of that resolution and type. */
    public String getSpecifiedUrl(AlivcResolutionMode resolution, String type) {
        JSONObject url = find(resolution, type);
        return url == null ? null : url.optString("url", null);
    }

    public String getSpecifiedUrlExpireTime(AlivcResolutionMode resolution, String type) {
        JSONObject url = find(resolution, type);
        return url == null ? null : url.optString("expireTime", null);
    }
}
