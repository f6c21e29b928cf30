// Stand-in for the Alivc live-room SDK's PlayerResult (SDK not served by any registry here): the answer
// of a player's start or stop, which carries nothing more.
package com.alivc.live.room;

public class PlayerResult {
}
