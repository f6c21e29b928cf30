// Stand-in for lib_zxing's activity.CaptureFragment (com.uuzuche.lib_zxing, not served by any
// registry here): the camera scanner is a device this host lacks, so the fragment shows the layout
// set by CodeUtils.setFragmentArgs and holds the callback; no camera frame ever reaches it, so it
// reports nothing. Images are decoded for real through CodeUtils.analyzeBitmap.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        // With no layout set, this stub gives an empty frame, while the library falls back to its
        // own scanner layout.
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }
}
