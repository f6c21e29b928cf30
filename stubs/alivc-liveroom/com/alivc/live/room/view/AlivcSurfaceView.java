// Stand-in for the Alivc live-room SDK's AlivcSurfaceView (SDK not served by any registry here): the view
// a local preview or a remote user's video is drawn in.
package com.alivc.live.room.view;

import android.content.Context;
import android.view.SurfaceView;

public class AlivcSurfaceView extends SurfaceView {
    public AlivcSurfaceView(Context context) {
        super(context);
    }
}
