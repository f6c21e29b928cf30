// Stand-in for PictureSelector 2.x's PictureSelectionModel (support-library PictureSelector not served by any
// registry here): the picker's settings. forResult picks the files already selected, then the newest matching files
// of Pictures and DCIM (one folder level deep), up to maxSelectNum (one in SINGLE mode), and delivers them to the
// caller's onActivityResult with RESULT_OK; when fewer than minSelectNum can be had, a user could only back out, so
// it delivers RESULT_CANCELED. Crop, compression and the look of the picker have nothing to act on here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) selected = new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public void forResult(final int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        final ArrayList<LocalMedia> picked = new ArrayList<>();
        for (LocalMedia media : selected) {
            if (picked.size() < max) picked.add(media);
        }
        for (File file : folderMedia()) {
            if (picked.size() >= max) break;
            if (!contains(picked, file.getAbsolutePath())) {
                // Only the path is set on each new LocalMedia, while the library's picker also
                // records each file's type.
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                picked.add(media);
            }
        }
        final boolean enough = !picked.isEmpty() && picked.size() >= minSelectNum;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = enough ? new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked) : null;
                deliver(requestCode, enough ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            }
        });
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        // In the library the result comes back from a picker activity started for a result, but
        // here onActivityResult is called directly, so for a fragment the host activity's
        // onActivityResult never sees it.
        if (selector.fragment != null) {
            selector.fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(selector.activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<File> folderMedia() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 1);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 1);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    private void collect(File dir, List<File> files, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth > 0) collect(child, files, depth - 1);
            } else if (PictureMimeType.matches(mimeType, child.getName())) {
                files.add(child);
            }
        }
    }

    private static boolean contains(List<LocalMedia> medias, String path) {
        for (LocalMedia media : medias) {
            if (path.equals(media.getPath())) return true;
        }
        return false;
    }
}
