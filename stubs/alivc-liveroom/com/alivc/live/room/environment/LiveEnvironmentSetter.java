// Stand-in for the Alivc live-room SDK's LiveEnvironmentSetter (the live-room service is not served by
// anything here): there is no service host to point at.
package com.alivc.live.room.environment;

import com.alivc.live.base.AlivcLiveEnvironment;

public class LiveEnvironmentSetter {
    public static void applyEnvironment(AlivcLiveEnvironment environment) {
    }
}
