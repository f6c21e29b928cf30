/*
 * Holds one client's session and checks it before every request. init sets the app id. login and
 * refreshSts set the STS. enter records the room, user and role. logout, quit and release clear
 * parts of this state. Each request builds its parameters through params, which throws
 * IllegalStateException unless init and login came first and, for calls about the current room,
 * enter as well. send then passes the map and the STS to the AlivcNetManager singleton and hands
 * the typed result or the error to the caller's callback.
 */
package com.alivc.live.room.impl;

import com.alivc.auth.AlivcSts;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcCommonSuccess;
import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.base.AlivcModule;
import com.alivc.live.base.IAlivcCallback;
import com.alivc.live.room.AlivcRoomApi;
import com.alivc.live.room.config.AlivcRoomConfig;
import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.live.room.model.AlivcRoomInfo;
import com.alivc.live.room.model.PlayInfoResult;
import com.alivc.live.room.model.PushInfoResult;
import com.alivc.net.AlivcNetManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The room service's client: checks that a call may be made now, then sends it, signed with the
 * user's STS, through the network manager. Calls need init and login; those about a room need
 * enter. Errors of the service are tagged as the room's.
 */
public class AlivcRoom implements AlivcRoomApi {
    /**
     * Set only by init; while it is null, params refuses every call.
     */
    private String mAppId;
    /**
     * Signs each request; logout and release set it to null, which blocks every call until login
     * runs again.
     */
    private AlivcSts mSts;
    /**
     * Non-null from enter until quit or release; this field alone decides whether in-room calls
     * pass the params check.
     */
    private String mRoomId;
    /**
     * Kept after quit; getPushInfo sends it even outside a room, so there it is null until some
     * enter has run.
     */
    private String mUserId;
    private AlivcLiveRole mRole;
    /**
     * Optional; when set, every request built afterwards carries its trace id.
     */
    private AlivcEventReportPublicParam mEventPublicParams;

    @Override
    public void init(String appId, AlivcRoomConfig config) {
        // config is not read; only the app id is kept.
        mAppId = appId;
    }

    /**
     * Affects only requests built after this call.
     */
    public void setEventPublicParams(AlivcEventReportPublicParam publicParams) {
        mEventPublicParams = publicParams;
    }

    @Override
    public void login(AlivcSts sts) {
        if (sts == null) {
            throw new IllegalArgumentException("illegal sts");
        }
        mSts = sts;
    }

    @Override
    public void logout() {
        // Only the STS is dropped; a room entered earlier stays recorded, so after a new login the
        // in-room calls pass again without another enter.
        mSts = null;
    }

    @Override
    public void refreshSts(AlivcSts sts) {
        // Same null check and assignment as login, so the new STS signs every later request.
        login(sts);
    }

    @Override
    public void enter(String roomId, String userId, String userDesp, AlivcLiveRole role,
                      IAlivcCallback<AlivcRoomInfo, AlivcCommonError> callback) {
        if (roomId == null || userId == null || role == null) {
            throw new IllegalArgumentException("illegal enter parameters");
        }
        // Built before the fields change, so a failed init or login check throws and leaves the
        // previous room, user and role untouched.
        Map<String, String> params = params(false);
        // The room, user and role are stored before the service answers, so in-room calls pass the
        // params check from here on, whatever EnterRoom returns.
        mRoomId = roomId;
        mUserId = userId;
        mRole = role;
        params.put("roomId", roomId);
        params.put("appUid", userId);
        // userDesp is not checked, so this key may hold a null value.
        params.put("userDesp", userDesp);
        params.put("role", role.getLivingRoleName());
        send("EnterRoom", params, AlivcRoomInfo.class, callback);
    }

    @Override
    public void upMic(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // params(true) already adds roomId, appUid and role, so the mic calls need nothing more.
        send("UpMic", params(true), AlivcCommonSuccess.class, callback);
    }

    @Override
    public void downMic(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        send("DownMic", params(true), AlivcCommonSuccess.class, callback);
    }

    /** The room is left as soon as the request is sent. */
    @Override
    public void quit(IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        // Taken before mRoomId is cleared, so LeaveRoom still names the room; afterwards in-room
        // calls throw until the next enter.
        Map<String, String> params = params(true);
        mRoomId = null;
        send("LeaveRoom", params, AlivcCommonSuccess.class, callback);
    }

    @Override
    public void kickout(String opAppUid, String reason, long timeout, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        if (opAppUid == null) {
            throw new IllegalArgumentException("illegal appUid");
        }
        Map<String, String> params = params(true);
        params.put("kickoutAppUid", opAppUid);
        params.put("reason", reason);
        // Sent as decimal text; for example, 300 becomes "300".
        params.put("timeout", String.valueOf(timeout));
        send("KickoutUser", params, AlivcCommonSuccess.class, callback);
    }

    @Override
    public void cancelKickout(String opAppUid, IAlivcCallback<AlivcCommonSuccess, AlivcCommonError> callback) {
        if (opAppUid == null) {
            throw new IllegalArgumentException("illegal appUid");
        }
        Map<String, String> params = params(true);
        params.put("kickoutAppUid", opAppUid);
        send("CancelKickoutUser", params, AlivcCommonSuccess.class, callback);
    }

    @Override
    public void getPlayInfo(String roomId, IAlivcCallback<PlayInfoResult, AlivcCommonError> callback) {
        // Needs init and login but not enter, so any room can be asked about; roomId is sent as
        // given.
        Map<String, String> params = params(false);
        params.put("roomId", roomId);
        send("GetPlayInfo", params, PlayInfoResult.class, callback);
    }

    @Override
    public void getPushInfo(String roomId, IAlivcCallback<PushInfoResult, AlivcCommonError> callback) {
        Map<String, String> params = params(false);
        params.put("roomId", roomId);
        params.put("appUid", mUserId);
        send("GetPushInfo", params, PushInfoResult.class, callback);
    }

    @Override
    public void release() {
        // mAppId, mUserId and mRole stay set, so after release a new login alone makes the calls
        // that need no room work again.
        mRoomId = null;
        mSts = null;
    }

    /** The parameters every call carries; a call about the current room needs to have entered one. */
    private Map<String, String> params(boolean inRoom) {
        // The checks run in this order, so a call made with neither init nor login reports the
        // missing init.
        if (mAppId == null) {
            throw new IllegalStateException("you should init first");
        }
        if (mSts == null) {
            throw new IllegalStateException("you should login first");
        }
        if (inRoom && mRoomId == null) {
            throw new IllegalStateException("you should enter room first");
        }
        // Each call gets a new map, so callers can add keys without affecting another request.
        Map<String, String> params = new HashMap<>();
        params.put("appId", mAppId);
        if (inRoom) {
            params.put("roomId", mRoomId);
            params.put("appUid", mUserId);
            // enter sets mRole whenever it sets mRoomId, so mRole is not null once the room check
            // above has passed.
            params.put("role", mRole.getLivingRoleName());
        }
        if (mEventPublicParams != null) {
            params.put("traceId", mEventPublicParams.getTraceId());
        }
        return params;
    }

    private <T> void send(String action, Map<String, String> params, Class<T> resultType, final IAlivcCallback<T, AlivcCommonError> callback) {
        // mSts is read now, so a later logout or refresh does not change the credential of a
        // request already sent.
        AlivcNetManager.getInstance().sendRequest(action, params, mSts, resultType, new IAlivcCallback<T, AlivcCommonError>() {
            @Override
            public void onSuccess(T result) {
                // callback may be null; the request is still sent and the result is dropped.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(AlivcCommonError error) {
                // The room's module code is set on the error before the caller sees it, and it is
                // set even when no callback was given.
                error.setErrorModule(AlivcModule.ModuleRoom.getModuleCode());
                if (callback != null) callback.onFailure(error);
            }
        });
    }
}
