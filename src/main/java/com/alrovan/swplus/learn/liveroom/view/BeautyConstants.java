/*
 * The static block fills the map once, when the class loads. Levels outside 0-5 have no entry, so
 * get returns null for them.
 */
package com.alrovan.swplus.learn.liveroom.view;

import java.util.HashMap;
import java.util.Map;

/**
 * The beauty presets by level (0 off to 5 strongest), used until the host saves his own settings.
 */
public class BeautyConstants {
    public static final int BEAUTY_LEVEL_DEFAULT = 3;
    public static final Map<Integer, BeautyParams> BEAUTY_MAP = new HashMap<>();

    static {
        BEAUTY_MAP.put(0, new BeautyParams(0, 0, 0, 0, 0, 0, 0));
        BEAUTY_MAP.put(1, new BeautyParams(20, 20, 10, 0, 10, 10, 10));
        BEAUTY_MAP.put(2, new BeautyParams(35, 35, 20, 10, 20, 20, 20));
        // The default level, in field order: white 50, buffing 50, ruddy 30, cheek pink 15, slim
        // face 30, shorten face 30, big eye 30.
        BEAUTY_MAP.put(3, new BeautyParams(50, 50, 30, 15, 30, 30, 30));
        BEAUTY_MAP.put(4, new BeautyParams(65, 65, 40, 20, 40, 40, 40));
        BEAUTY_MAP.put(5, new BeautyParams(80, 80, 50, 25, 50, 50, 50));
    }
}
