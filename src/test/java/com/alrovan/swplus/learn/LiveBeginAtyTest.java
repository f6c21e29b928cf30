/*
 * Both tests grant camera and microphone first and then work the start control iv_begin. The first
 * taps it on LiveBeginAty and, after the online check, expects the push screen with the chat room,
 * the push address as url_key and a count. It then builds that screen and expects a tap to report
 * the live as online and toast its start. The second builds the push screen directly, starts the
 * push and pauses it with a second tap. It sends the screen to the background and back, then reads
 * the pusher's status by reflection.
 */
package com.alrovan.swplus.learn;

import android.Manifest;
import android.content.Intent;

import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The host starts his live: with camera and microphone allowed, the push screen opens on his room and starts pushing. */
@RunWith(RobolectricTestRunner.class)
public class LiveBeginAtyTest extends AppTest {

    @Test
    public void beginOpensThePushScreenOfTheRoom() throws Exception {
        // Both permissions are granted before the screen is built, since the host's flow is
        // expected to go on only with them allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveBeginAty activity = Robolectric.buildActivity(LiveBeginAty.class, new Intent()
                .putExtra("rongChatroomId", "chatroom703").putExtra("id", "703")
                .putExtra("url", "rtmp://push.example/app/703")).setup().get();
        activity.findViewById(R.id.iv_begin).performClick();
        awaitReplies("api-n/notification/findIsOnLine");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveAty.class.getName(), started.getComponent().getClassName());
        assertEquals("chatroom703", started.getStringExtra("rongChatroomId"));
        // The push address arrives as url and is passed on as url_key, the extra name the push
        // screen is given in the second test.
        assertEquals("rtmp://push.example/app/703", started.getStringExtra("url_key"));
        // getIntExtra falls back to 0, so 326 shows the count extra was really set.
        assertEquals(326, started.getIntExtra("count", 0));

        LiveAty push = Robolectric.buildActivity(LiveAty.class, started).setup().get();
        awaitReplies();
        // The first tap on the push screen starts the live, which is reported through
        // updateIsOnLine.
        push.findViewById(R.id.iv_begin).performClick();
        awaitReplies("api-n/notification/updateIsOnLine");
        assertEquals("开始直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostsPauseHoldsAfterTheAppComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The controller is kept, not only the activity, so the lifecycle can be driven after
        // setup.
        ActivityController<LiveAty> controller = Robolectric.buildActivity(LiveAty.class, new Intent()
                .putExtra("rongChatroomId", "chatroom703").putExtra("id", "703")
                .putExtra("url_key", "rtmp://push.example/app/703").putExtra("count", 326)).setup();
        LiveAty push = controller.get();
        awaitReplies();
        push.findViewById(R.id.iv_begin).performClick();
        awaitReplies("api-n/notification/updateIsOnLine");
        // A second tap on the same control pauses the running push.
        push.findViewById(R.id.iv_begin).performClick();
        advance(0);
        // pause and stop, then restart, start and resume, walk the screen through leaving the
        // foreground and coming back.
        controller.pause().stop();
        controller.restart().start().resume();
        advance(0);
        // mAlivcLivePusher is a private field, read by reflection to get at the pusher's status.
        AlivcLivePusher pusher = ReflectionHelpers.getField(push, "mAlivcLivePusher");
        // PAUSED after resume shows that coming back does not set the host's push running again.
        assertEquals(AlivcLivePushStats.PAUSED, pusher.getCurrentStatus());
    }
}
