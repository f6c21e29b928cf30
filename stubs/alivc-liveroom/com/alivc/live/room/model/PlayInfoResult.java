// Stand-in for the Alivc live-room SDK's PlayInfoResult (SDK not served by any registry here): the room
// service's answer with the play URLs of the users on the mic.
package com.alivc.live.room.model;

import java.util.List;

public class PlayInfoResult {
    public List<AlivcPlayInfo> playInfos;
}
