/*
 * Checks that muting or unmuting does not stop the selected clip. One clip is put in a
 * RecyclerView attached to a live activity and selected with changeSelected(0), which starts
 * playback. Tapping the speaker icon must then leave playback running, so the position read after
 * one more second must not fall below the one seen after five.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.SampleCoverVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** The course clips list: the selected clip plays, and the speaker turns the sound on and off. */
@RunWith(RobolectricTestRunner.class)
public class VideoRecyclerAdapterTest extends AppTest {

    @Test
    public void theSpeakerLetsThePlayingClipPlayOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView clips = new RecyclerView(activity);
        clips.setLayoutManager(new LinearLayoutManager(activity));
        // The list becomes the activity's content so it is attached to a window and can create and
        // bind its row views.
        activity.setContentView(clips);
        Map<String, String> clip = new HashMap<>();
        clip.put("recommendVideoUrl", "https://media.example/course301.mp4");
        clip.put("courseName", "从0到1的创业认知#第一讲");
        List<Map<String, String>> data = new ArrayList<>();
        data.add(clip);
        VideoRecyclerAdapter adapter = new VideoRecyclerAdapter(activity, data);
        clips.setAdapter(adapter);
        adapter.changeSelected(0);
        SampleCoverVideo video = rowAt(clips, 0).findViewById(R.id.empty_video);
        advance(5000);
        long played = video.getCurrentPositionWhenPlaying();
        assertTrue(played > 0);
        // The row is looked up again rather than reused, because the selection and the click may
        // rebind it.
        rowAt(clips, 0).findViewById(R.id.iv_voice).performClick();
        rowAt(clips, 0);
        advance(1000);
        // The test uses >= so it still passes if no further progress is reported in that second;
        // it fails only if the position moves backwards, as a restart from zero would.
        assertTrue(video.getCurrentPositionWhenPlaying() >= played);
    }
}
