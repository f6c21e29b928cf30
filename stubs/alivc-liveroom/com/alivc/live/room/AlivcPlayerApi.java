// Stand-in for the Alivc live-room SDK's AlivcPlayerApi (SDK not served by any registry here): one
// remote user's player, as the live room drives it.
package com.alivc.live.room;

import android.content.Context;

import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.base.IAlivcErrorListener;
import com.alivc.live.room.config.AlivcPlayerConfig;
import com.alivc.live.room.listener.IAlivcPlayerNotifyListener;
import com.alivc.live.room.listener.PlayerNetworkListener;
import com.alivc.live.room.model.AlivcLiveScalingMode;
import com.alivc.live.room.view.AlivcSurfaceView;

public interface AlivcPlayerApi {
    void init(Context context, AlivcPlayerConfig config);

    void setPlayUrl(String url, String expireTime);

    String getPlayUrlExpireTime();

    void setRemoteView(String appUid, AlivcSurfaceView view);

    void setPlayerNotifyListener(IAlivcPlayerNotifyListener listener);

    void setNetworkListener(PlayerNetworkListener listener);

    void setErrorListener(IAlivcErrorListener listener);

    void startPlay(IAlivcCallback<PlayerResult, AlivcCommonError> callback);

    void stopPlay(IAlivcCallback<PlayerResult, AlivcCommonError> callback);

    void reconnect(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void pause();

    void resume();

    void setMute(boolean mute);

    void setScalingMode(AlivcLiveScalingMode mode);

    void release();
}
