package com.alrovan.swplus.shortvideo;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J57: a video picked for a flip goes on to publishing with its address and collection. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideo1ActivityTest extends AppTest {

    @Test
    public void pickedVideoGoesToPublishing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File video = new File(dir, "pitch.mp4");
        video.createNewFile();
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");

        TrimVideo1Activity activity = Robolectric.buildActivity(TrimVideo1Activity.class,
                new Intent().putExtra("coverId", "41").putExtra("collectId", "31")).setup().get();
        for (int i = 0; i < 50; i++) {
            advance(20);
            Thread.sleep(10);
        }
        activity.findViewById(R.id.tv_next).performClick();
        advance(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FabuShortVideoAty.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), next.getStringExtra("url"));
        assertEquals("31", next.getStringExtra("collectId"));
    }
}
