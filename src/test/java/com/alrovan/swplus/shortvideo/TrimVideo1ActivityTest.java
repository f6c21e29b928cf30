/*
 * Robolectric tests for picking and publishing a short video. pick() grants storage permission and
 * creates an empty file in the camera folder. It gives Robolectric's metadata retriever the file's
 * duration, builds TrimVideo1Activity with cover and collection ids and lets background loading
 * run. A 30 s video must go on to FabuShortVideoAty with its path and collectId 31, while a 150 s
 * one must only show the 120 s toast. Two tests build FabuShortVideoAty on a cache-dir file that
 * has a registered frame: publishing needs text first, and a refused or failed upload must close
 * the upload dialog.
 */
package com.alrovan.swplus.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A video picked for a flip goes on to publishing with its address and collection, and is published with a title. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideo1ActivityTest extends AppTest {

    /** Puts a video of the given length in the phone's camera folder and opens the trim screen on it. */
    private static TrimVideo1Activity pick(File video, String durationMs) throws Exception {
        // The permission is granted before the activity is built, so the screen already has it
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video.getParentFile().mkdirs();
        // An empty file is enough, because the duration comes from the shadow retriever, keyed by
        // path, and not from the file's content.
        video.createNewFile();
        // The duration is a string in milliseconds; for example, 150000 is 150 s.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        TrimVideo1Activity activity = Robolectric.buildActivity(TrimVideo1Activity.class,
                new Intent().putExtra("coverId", "41").putExtra("collectId", "31")).setup().get();
        // Fifty rounds of a 20 ms clock advance plus a 10 ms sleep move the fake clock by 1000 ms
        // and give background threads about 500 ms of real time.
        for (int i = 0; i < 50; i++) {
            advance(20);
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void pickedVideoGoesToPublishing() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "pitch.mp4");
        // 30000 ms is 30 s, within the 120 s limit, so next is allowed.
        TrimVideo1Activity activity = pick(video, "30000");
        activity.findViewById(R.id.tv_next).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FabuShortVideoAty.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("url"));
        // collectId 31 from the trim screen's intent must carry through to publishing.
        assertEquals("31", next.getStringExtra("collectId"));
    }

    @Test
    public void videoOverTwoMinutesMustBeTrimmed() throws Exception {
        // 150000 ms is 150 s, over 120 s, so next must stop with a toast and start nothing.
        TrimVideo1Activity activity = pick(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "talk.mp4"), "150000");
        activity.findViewById(R.id.tv_next).performClick();
        advance(0);
        assertEquals("只能上传120s内的视频，需要进行裁剪", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void publishingNeedsATitleThenUploadsAndSaves() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pitch.mp4");
        video.createNewFile();
        // getFrameAtTime() asks Robolectric's retriever for the frame at 1 us.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        FabuShortVideoAty activity = Robolectric.buildActivity(FabuShortVideoAty.class, new Intent()
                .putExtra("url", video.getAbsolutePath()).putExtra("coverId", "41").putExtra("collectId", "31")).setup().get();
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        // With the text box empty, tapping publish shows this toast and sends no upload, which the
        // null last() confirms.
        assertEquals("请输出内容", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.last("zuul/api-f/files/shortVideoUpload"));

        ((EditText) activity.findViewById(R.id.et)).setText("三分钟讲清商业模式");
        activity.findViewById(R.id.tv_fabu).performClick();
        advance(0);
        // Both the upload and the save must answer; the save carries collectId 31, and the screen
        // ends with RESULT_OK.
        awaitReplies("zuul/api-f/files/shortVideoUpload", "zuul/api-f/files/saveShortVideoInfo");
        assertEquals("31", BackendServer.last("zuul/api-f/files/saveShortVideoInfo").params.get("collectId"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedUploadClosesTheUploadDialog() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pitch.mp4");
        video.createNewFile();
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        FabuShortVideoAty activity = Robolectric.buildActivity(FabuShortVideoAty.class, new Intent()
                .putExtra("url", video.getAbsolutePath()).putExtra("coverId", "41").putExtra("collectId", "31")).setup().get();
        ((EditText) activity.findViewById(R.id.et)).setText("三分钟讲清商业模式");
        // The loop runs twice: first an answered upload with code 500, then, for null, an upload
        // that fails outright. Both rounds must end with the dialog closed.
        for (String refused : new String[]{"{\"code\":500,\"message\":\"视频上传失败\"}", null}) {
            // Each round resets first, so the previous round's reply or failure does not carry
            // over.
            BackendServer.reset();
            if (refused == null) {
                BackendServer.fail("zuul/api-f/files/shortVideoUpload");
            } else {
                BackendServer.reply("zuul/api-f/files/shortVideoUpload", refused);
            }
            activity.findViewById(R.id.tv_fabu).performClick();
            advance(0);
            awaitReplies("zuul/api-f/files/shortVideoUpload");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
