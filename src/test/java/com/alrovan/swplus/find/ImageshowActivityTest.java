/*
 * Opens ImageshowActivity or ImageChaKanActivity with pictures given as URLs or temporary files
 * and drives their long-press dialogs. The save tests tap the save entry and then check the toast
 * and the newest media-store row. The scan test writes a QR-code PNG with QRCodeUtil, taps the
 * scan entry, and reads the url extra of the started activity. Because image loading and decoding
 * run off the main thread, the loops repeat awaitReplies() until a dialog or toast appears.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.shangbang.ImageChaKanActivity;
import com.alrovan.swplus.widget.QRCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer opens on the tapped picture and counts the pictures; a long press saves the picture into the media store. */
@RunWith(RobolectricTestRunner.class)
public class ImageshowActivityTest extends AppTest {

    @Test
    public void opensOnTheGivenPicture() {
        // position 1 selects the second picture. tv_num1 shows it counted from 1 ("2"), and
        // tv_num2 shows the total ("2").
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("https://img.example/a.jpg", "https://img.example/b.jpg"));
        ImageshowActivity viewer = Robolectric.buildActivity(ImageshowActivity.class,
                new Intent().putStringArrayListExtra("pic", pics).putExtra("position", 1)).setup().get();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_num1)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_num2)).getText().toString());
    }

    @Test
    public void longPressSavesThePicture() throws Exception {
        // A picture under HttpUtil.baseUrl() is served by BackendServer, so the viewer can
        // actually load it.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(HttpUtil.baseUrl() + "img/post0_a.jpg"));
        ImageshowActivity viewer = Robolectric.buildActivity(ImageshowActivity.class,
                new Intent().putStringArrayListExtra("pic", pics)).setup().get();
        viewer.findViewById(R.id.iv_image).performLongClick();
        // Each awaitReplies() waits about 300 ms, so up to 300 rounds allow roughly 90 s for the
        // dialog to appear.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            awaitReplies();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baocun).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // kept in the media store under the save's short name (the time in milliseconds)
        assertSavedUnderAShortName();
    }

    @Test
    public void longPressOnASinglePictureSavesAnAnimatedOneAndStaysOpen() throws Exception {
        // A temporary file, removed when the JVM exits.
        File gif = File.createTempFile("flash", ".gif");
        gif.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(gif)) {
            // a 1x1 GIF of two frames
            out.write(Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH/C05FVFNDQVBFMi4wAwEAAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICRAEAOw==", Base64.DEFAULT));
        }
        ImageChaKanActivity viewer = Robolectric.buildActivity(ImageChaKanActivity.class,
                new Intent().putExtra("img", gif.getPath())).setup().get();
        View picture = viewer.findViewById(R.id.iv_img);
        // A long press made by hand: DOWN, then 1 s on the looper so the long-press timeout fires,
        // then UP at the same point.
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        advance(1000);
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        advance(0);
        // The press must open the dialog without closing the viewer.
        assertFalse(viewer.isFinishing());
        // the save dialog's first row is 保存
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        // Saving runs off the main thread, so this waits until a toast appears.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            awaitReplies();
        }
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertSavedUnderAShortName();
    }

    @Test
    public void scannedLinkGetsTheUserIdOnlyOnTheAppsOwnHost() throws Exception {
        // With userId 10001, a link on the app's own host gets hdcd=10001 appended. The other
        // host's link comes back unchanged, even though its query mentions the app's domain.
        store("userId", "10001");
        assertEquals("https://www.app.example/p?id=1&hdcd=10001", openScanned("https://www.app.example/p?id=1"));
        assertEquals("https://other.example/p?from=app.example", openScanned("https://other.example/p?from=app.example"));
    }

    /** Long-presses a picture holding a QR code of the link, taps its scan entry and returns the url the web page opens. */
    private static String openScanned(String link) throws Exception {
        // The link is encoded as a 400 px QR code and written to a temporary PNG that the viewer
        // opens as its only picture.
        File picture = File.createTempFile("qrcode", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeUtil.createQRCodeBitmap(link, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageshowActivity viewer = Robolectric.buildActivity(ImageshowActivity.class,
                new Intent().putStringArrayListExtra("pic", new ArrayList<>(Arrays.asList(picture.getPath())))).setup().get();
        viewer.findViewById(R.id.iv_image).performLongClick();
        // The waiting loop below stops at the first dialog that differs from the one recorded
        // here.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == before; i++) {
            awaitReplies();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qrcode).performClick();
        // Returns the "url" extra of the activity started by the scan entry, or fails if nothing
        // was started.
        return shadowOf(viewer).getNextStartedActivity().getStringExtra("url");
    }
}
