/*
 * A plain mutable holder whose public fields are read and written directly, for instance by the
 * beauty panel's sliders.
 */
package com.alrovan.swplus.learn.liveroom.view;

/**
 * The face beauty settings of the live pusher, each 0-100.
 */
public class BeautyParams {
    public int beautyWhite;
    public int beautyBuffing;
    public int beautyRuddy;
    public int beautyCheekPink;
    public int beautySlimFace;
    public int beautyShortenFace;
    public int beautyBigEye;

    /**
     * All fields start at 0, the same values as the level 0 preset.
     */
    public BeautyParams() {
    }

    /**
     * Package-private; the presets in BeautyConstants are built with it, with the arguments in
     * field order.
     */
    BeautyParams(int white, int buffing, int ruddy, int cheekPink, int slimFace, int shortenFace, int bigEye) {
        beautyWhite = white;
        beautyBuffing = buffing;
        beautyRuddy = ruddy;
        beautyCheekPink = cheekPink;
        beautySlimFace = slimFace;
        beautyShortenFace = shortenFace;
        beautyBigEye = bigEye;
    }
}
