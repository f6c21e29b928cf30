// Stand-in for the Alivc live-room SDK's AlivcRoomApi (SDK not served by any registry here): the room
// service's calls, as the live room makes them.
package com.alivc.live.room;

import com.alivc.auth.AlivcSts;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.room.config.AlivcRoomConfig;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.model.AlivcRoomInfo;
import com.alivc.live.room.model.PlayInfoResult;
import com.alivc.live.room.model.PushInfoResult;

public interface AlivcRoomApi {
    void init(String appId, AlivcRoomConfig config);

    void login(AlivcSts sts);

    void logout();

    void refreshSts(AlivcSts sts);

    void enter(String roomId, String userId, String userDesp, AlivcLiveRole role, IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback);

    void upMic(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void downMic(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void quit(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void kickout(String opAppUid, String reason, long timeout, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void cancelKickout(String opAppUid, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback);

    void getPlayInfo(String roomId, IAlivcCallback<PlayInfoResult, AlivcCommonError> callback);

    void getPushInfo(String roomId, IAlivcCallback<PushInfoResult, AlivcCommonError> callback);

    void release();
}
