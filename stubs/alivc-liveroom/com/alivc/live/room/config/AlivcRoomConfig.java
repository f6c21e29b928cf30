// Stand-in for the Alivc live-room SDK's AlivcRoomConfig (SDK not served by any registry here): the room
// service's settings; the room here takes none.
package com.alivc.live.room.config;

public class AlivcRoomConfig {
}
