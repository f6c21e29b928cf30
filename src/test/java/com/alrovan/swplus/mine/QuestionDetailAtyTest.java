/*
 * Records real audio through the screen's voice panel and reads the resulting outFile back as a
 * WAV file. ll_yuyin opens the panel, iv_record_play starts recording and tv_cl stops it.
 * startRecording does the shared setup: a signed-in user, RECORD_AUDIO granted, and recording left
 * running. The last test drives PullTransport.Default directly, checking that a stop issued before
 * start makes start return.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.Intent;
import android.media.AudioRecord;
import android.view.View;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.recorder.recording.AudioRecordConfig;
import com.alrovan.swplus.recorder.recording.PullTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice answer is recorded from the microphone into a WAV file that is ready to send. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailAtyTest extends AppTest {

    @Test
    public void recordedVoiceAnswerIsAWavFile() throws Exception {
        store("userId", "1001");
        // RECORD_AUDIO is granted on the application before the screen is built, so it is already
        // held when recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QuestionDetailAty activity = Robolectric.buildActivity(QuestionDetailAty.class,
                new Intent().putExtra("id", "61").putExtra("flag", "1")).setup().get();
        awaitReplies("api-u/users/questionInfo");
        activity.findViewById(R.id.ll_yuyin).performClick();
        advance(0);
        activity.findViewById(R.id.iv_record_play).performClick();
        advance(0);
        // A real sleep rather than advance gives the background recording some wall-clock time
        // before the stop.
        Thread.sleep(50);
        activity.findViewById(R.id.tv_cl).performClick();
        advance(0);
        assertTrue(activity.outFile.exists());
        // A canonical WAV header is 44 bytes: "RIFF" at offset 0, "WAVE" at 8, and the data
        // chunk's byte count at 40 as a little-endian 32-bit value.
        byte[] header = new byte[44];
        try (RandomAccessFile wav = new RandomAccessFile(activity.outFile, "r")) {
            wav.readFully(header);
        }
        assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
        // Each byte is masked with 0xff so a negative byte does not sign-extend. The top byte is
        // widened to long so counts of 2^31 or more stay positive; for example, bytes 00 10 00 00
        // give 4096. The count must equal the file length minus the 44-byte header.
        long dataSize = (header[40] & 0xff) | (header[41] & 0xff) << 8 | (header[42] & 0xff) << 16 | (long) (header[43] & 0xff) << 24;
        assertEquals(activity.outFile.length() - 44, dataSize);
    }

    @Test
    public void recordingAgainHidesPublishUntilItIsStopped() throws Exception {
        ActivityController<QuestionDetailAty> screen = startRecording();
        QuestionDetailAty activity = screen.get();
        activity.findViewById(R.id.tv_cl).performClick();
        advance(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_yuyin_fabu).getVisibility());
        activity.findViewById(R.id.iv_record_play).performClick();
        advance(0);
        // Starting a second recording hides the publish button that the stop had shown.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_yuyin_fabu).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void closingTheScreenWhileRecordingEndsTheRecording() throws Exception {
        ActivityController<QuestionDetailAty> screen = startRecording();
        // Destroying the screen mid-recording must still leave a file that starts with RIFF, so
        // the header is written on this path too.
        screen.pause().stop().destroy();
        byte[] header = new byte[4];
        try (RandomAccessFile wav = new RandomAccessFile(screen.get().outFile, "r")) {
            wav.readFully(header);
        }
        assertEquals("RIFF", new String(header, "US-ASCII"));
    }

    /** Pause tapped right after start: the stop reaches the transport before its thread runs. */
    @Test
    public void aStopBeforeThePullingThreadBeginsEndsThePull() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordConfig config = new AudioRecordConfig();
        AudioRecord record = config.newAudioRecord();
        record.startRecording();
        PullTransport transport = new PullTransport.Default();
        // stop() is called before start(), so start must honour the earlier stop and return
        // instead of pulling from the recorder indefinitely.
        transport.stop();
        Thread pulling = new Thread(() -> {
            try {
                transport.start(record, config.getBufferSize(), new ByteArrayOutputStream());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        pulling.start();
        // The thread gets two seconds. If it is still alive, the stop was lost; a second stop and
        // an unbounded join then end it before the assertion, and the AudioRecord is released in
        // either case.
        pulling.join(2000);
        boolean stillPulling = pulling.isAlive();
        transport.stop();
        pulling.join();
        record.release();
        assertFalse(stillPulling);
    }

    private ActivityController<QuestionDetailAty> startRecording() throws Exception {
        store("userId", "1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<QuestionDetailAty> screen = Robolectric.buildActivity(QuestionDetailAty.class,
                new Intent().putExtra("id", "61").putExtra("flag", "1")).setup();
        awaitReplies("api-u/users/questionInfo");
        screen.get().findViewById(R.id.ll_yuyin).performClick();
        advance(0);
        screen.get().findViewById(R.id.iv_record_play).performClick();
        advance(0);
        Thread.sleep(50);
        return screen;
    }
}
