// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the SDK's beauty filter. It has no GPU effect here and hands each texture back unchanged.
package com.alivc.live.filter;

public class TaoBeautyFilter {

    public void customFilterCreate() {
    }

    public void customFilterUpdateParam(float white, float buffing, float ruddy, float cheekPink, float thinFace, float shortenFace, float bigEye) {
    }

    public void customFilterSwitch(boolean on) {
    }

    public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
        return inputTexture;
    }

    public void customFilterDestroy() {
    }
}
