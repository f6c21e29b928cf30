// Stand-in for the Alivc live-room SDK's AlivcPlayerConfig (SDK not served by any registry here): the
// players' settings; the players here take none.
package com.alivc.live.room.config;

public class AlivcPlayerConfig {
}
