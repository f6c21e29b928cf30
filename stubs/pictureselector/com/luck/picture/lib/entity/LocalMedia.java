// Stand-in for PictureSelector 2.x's LocalMedia (support-library PictureSelector not served by any registry here):
// one picked picture or video. The stand-in neither crops nor compresses, so only the original path is set.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the paths and the two flags cross the parcel in this stub, while the library's LocalMedia
 * also carries fields such as mime type, duration, width and height.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia media = new LocalMedia();
            media.path = in.readString();
            media.cutPath = in.readString();
            media.compressPath = in.readString();
            media.cut = in.readInt() != 0;
            media.compressed = in.readInt() != 0;
            return media;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Nothing here sets cutPath or compressPath, so they stay null and isCut and isCompressed stay
     * false.
     */
    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(cutPath);
        dest.writeString(compressPath);
        dest.writeInt(cut ? 1 : 0);
        dest.writeInt(compressed ? 1 : 0);
    }
}
