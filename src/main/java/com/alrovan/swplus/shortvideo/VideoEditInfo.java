/*
 * Holds one frame bitmap; it has no other field or behaviour.
 */
package com.alrovan.swplus.shortvideo;

import android.graphics.Bitmap;

/**
 * A frame taken from the video being trimmed, handed from the frame thread to the frame strip.
 */
public class VideoEditInfo {

    public Bitmap bitmap;
}
