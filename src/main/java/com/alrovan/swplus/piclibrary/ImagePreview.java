/*
 * Holds one shared set of launch settings and turns them into an intent for ImageshowActivity.
 * Callers chain the setters on getInstance() and finish with start(). The settings stay on the
 * shared instance between calls, except the context, which start() clears, so every launch must
 * set a context again.
 */
package com.alrovan.swplus.piclibrary;

import android.content.Context;
import android.content.Intent;

import com.alrovan.swplus.find.ImageshowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's image browser (ImageshowActivity) on a list of image URLs:
 * getInstance().setContext(c).setIndex(i).setImageList(urls).setEnableDragClose(true).start().
 * The browser always closes when its image is dragged down.
 */
public class ImagePreview {
    /**
     * One instance for the whole process, so a list or index set for an earlier launch is reused
     * unless it is set again.
     */
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean enableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first, from 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** Opens the browser, then forgets the context so that no screen is held. */
    public void start() {
        if (context == null || imageList == null || imageList.isEmpty()) {
            return;
        }
        // Clamps the start index into the list: index 5 with 3 images gives 2, and -1 gives 0.
        int position = Math.max(0, Math.min(index, imageList.size() - 1));
        Intent intent = new Intent(context, ImageshowActivity.class)
                .putStringArrayListExtra("pic", new ArrayList<>(imageList))
                .putExtra("position", position);
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
    }
}
