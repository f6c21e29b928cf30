// Stand-in for the Alivc live pusher SDK (camera and RTMP streaming, not served by any registry here):
// an error the pusher reports, shown by its text. Nothing fails here, so none is made.
package com.alivc.live.pusher;

public class AlivcLivePushError {
}
