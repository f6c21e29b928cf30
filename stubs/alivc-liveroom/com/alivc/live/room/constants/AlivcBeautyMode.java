// Stand-in for the Alivc live-room SDK's AlivcBeautyMode (SDK not served by any registry here): which
// beauty filter and face detector a host's pusher uses, the SDK's own or the app's.
package com.alivc.live.room.constants;

public enum AlivcBeautyMode {
    BEAUTY_LEVEL_STANDARD, BEAUTY_LEVEL_PROFESSIONAL, BEAUTY_LEVEL_CUSTOM_CPU, BEAUTY_LEVEL_CUSTOM_GPU, BEAUTY_LEVEL_CUSTOM_CPU_GPU
}
