// Stand-in for PictureSelector 2.x's PictureMimeType (support-library PictureSelector not served by any registry
// here): which media the gallery offers, and which files count as each.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** Whether the file's name marks it as media of the given kind. */
    public static boolean matches(int mimeType, String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        boolean image = name.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$");
        boolean video = name.matches(".*\\.(mp4|3gp|mkv|webm|mov)$");
        return mimeType == ofImage() ? image : mimeType == ofVideo() ? video : image || video;
    }
}
