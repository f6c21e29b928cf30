// Stand-in for the Alivc live-room SDK's LikeCountResult (SDK not served by any registry here): the
// room's like count and the id of its request.
package com.alivc.interactive.model;

public class LikeCountResult {
    public long likeCount;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
