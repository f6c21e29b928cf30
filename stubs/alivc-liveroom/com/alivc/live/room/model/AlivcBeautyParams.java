// Stand-in for the Alivc live-room SDK's AlivcBeautyParams (SDK not served by any registry here): the
// beauty levels a host's pusher applies.
package com.alivc.live.room.model;

public class AlivcBeautyParams {
    public int beautyWhite;
    public int beautyBuffing;
    public int beautyRuddy;
    public int beautyCheekPink;
    public int beautySlimFace;
    public int beautyShortenFace;
    public int beautyBigEye;
}
