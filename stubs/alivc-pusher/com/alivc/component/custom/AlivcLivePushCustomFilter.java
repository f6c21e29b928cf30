// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// the app's own filter for captured textures.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterUpdateParam(float white, float buffing, float ruddy, float cheekPink, float thinFace, float shortenFace, float bigEye);

    void customFilterSwitch(boolean on);

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
