/*
 * Streams an OkHttp response body into a file under the app's folder on external storage. The two
 * public methods only pick the folder and file name. write() creates missing folders, copies the
 * stream in 4 KB chunks, removes the file if copying fails, and closes both streams whatever the
 * outcome.
 */
package com.alrovan.swplus.http;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.alrovan.swplus.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded file into the app's folder on external storage. Call it off the main
 * thread: it reads the whole body.
 */
public class DownLoadManager {

    private static final String APP_DIR = "十万个创始人";

    /**
     * Saves the body as APP_DIR/fileName plus the extension of url (".png" for ".../a.png").
     * False when it could not be written.
     */
    public static boolean writeResponseBodyToDisk1(Context context, ResponseBody body, String url, String fileName) {
        // Keeps only the text after the last dot of url. Example: url ".../img/a.png" with
        // fileName "cover" gives "cover.png".
        String end = "." + url.substring(url.lastIndexOf(".") + 1);
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + APP_DIR);
        return write(body, new File(dir, fileName + end));
    }

    /** Saves the body as APP_DIR/pictemp/fileName, the images the live screens show. */
    public static void writeResponseBodyToDisk2(Activity activity, ResponseBody body, String url, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + APP_DIR
                + File.separator + "pictemp");
        write(body, new File(dir, fileName));
    }

    private static boolean write(ResponseBody body, File file) {
        File dir = file.getParentFile();
        // If mkdirs() fails and the folder still does not exist, nothing can be written, so it
        // returns false before opening any stream.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // read() returns -1 at the end of the body. Only the bytes actually read are written,
            // so a short last chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            L.e("download failed: " + e.getMessage());
            // Deletes the partial file, so a truncated download is not left behind under the final
            // name.
            file.delete();
            return false;
        } finally {
            // Close errors are swallowed because the result has already been decided above.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
