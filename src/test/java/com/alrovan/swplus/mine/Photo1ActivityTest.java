/*
 * Checks the photo wall and the video screen. The wall is opened for user 1002 while 1001 is
 * stored, and it must ask for 1002's photos. A page of 20 entries is then scrolled to its end to
 * check a failed load-more, and all 20 must remain. On the video screen, the upload button's
 * started screen returns a real file, and the upload request is made to fail.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A user's photo wall lists the photos the server holds. */
@RunWith(RobolectricTestRunner.class)
public class Photo1ActivityTest extends AppTest {

    @Test
    public void listsThePhotoWall() throws Exception {
        store("userId", "1001");
        Photo1Activity activity = Robolectric.buildActivity(Photo1Activity.class,
                new Intent().putExtra("url", "").putExtra("url1", "").putExtra("id", "1002")).setup().get();
        awaitReplies("api-u/users/userImgsWall");
        assertEquals("1002", BackendServer.last("api-u/users/userImgsWall").params.get("userId"));
        assertEquals(3, activity.adapter.getData().size());
    }

    @Test
    public void aFailedLoadMoreOfPhotosKeepsThemAndAsksForTheSamePageAgain() throws Exception {
        String path = "api-u/users/userImgsWall";
        StringBuilder photos = new StringBuilder();
        // Appends twenty empty strings to the array. The i == 0 case leaves out the leading comma,
        // so the result is a valid array of 20 elements.
        for (int i = 0; i < 20; i++) {
            photos.append(i == 0 ? "\"\"" : ",\"\"");
        }
        BackendServer.reply(path, "{\"code\":200,\"message\":\"操作成功\",\"imgList\":[" + photos + "]}");
        Photo1Activity activity = Robolectric.buildActivity(Photo1Activity.class,
                new Intent().putExtra("url", "").putExtra("url1", "").putExtra("id", "1002")).setup().get();
        awaitReplies(path);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(20);
        advance(100);
        assertFailedLoadMoreIsAskedForAgain(activity.findViewById(R.id.refreshlayout), path, "page", null);
        // The failed page must not clear or cut what was shown: all 20 earlier photos stay in the
        // adapter.
        assertEquals(20, activity.adapter.getData().size());
    }

    @Test
    public void aFailedUploadOfTheOwnVideoClosesItsProgressDialog() throws Exception {
        store("userId", "1001");
        PersonVideoAty activity = Robolectric.buildActivity(PersonVideoAty.class,
                new Intent().putExtra("id", "1001").putExtra("url", "")).setup().get();
        activity.findViewById(R.id.tv_shangchuan).performClick();
        advance(0);
        // A real temporary .mp4 file gives the returned path an existing file, and deleteOnExit
        // removes it after the run.
        File trimmed = File.createTempFile("trimmed", ".mp4");
        trimmed.deleteOnExit();
        // The started screen's answer is delivered by hand, with RESULT_OK and the file path under
        // url.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("url", trimmed.getPath()));
        String path = "zuul/api-f/files/personalShortVideoUpload";
        BackendServer.fail(path);
        activity.findViewById(R.id.tv_queren).performClick();
        awaitReplies(path);
        // The latest dialog is taken as the upload's progress dialog, and it must be closed once
        // the upload has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
