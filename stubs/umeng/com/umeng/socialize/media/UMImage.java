// Stand-in for Umeng share's UMImage (Umeng share SDK not served by any registry here): an image to share, from a
// bitmap, a file, a resource or a URL. Android's share gets a URL as text, a resource as its android.resource
// address, and a bitmap or file through the media store (the only address other apps can read without a provider).
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    @Override
    public void putInto(Context context, Intent send, StringBuilder text) {
        super.putInto(context, send, text);
        String stream = null;
        if (source instanceof String) {
            line(text, (String) source);
        } else if (source instanceof Integer) {
            stream = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + source;
        } else {
            // a file that is gone is shared without its picture
            Bitmap bitmap = source instanceof Bitmap ? (Bitmap) source : BitmapFactory.decodeFile(((File) source).getPath());
            if (bitmap != null) {
                // Every share of a bitmap or file saves a new picture titled "share" to the
                // device's image store. Umeng hands the image to the platform without doing that.
                stream = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
            }
        }
        if (stream != null) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(stream));
        }
    }
}
