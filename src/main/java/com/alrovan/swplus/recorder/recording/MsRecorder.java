/*
 * A static factory with no instances; wav() only wraps its arguments in a new Recorder, which does
 * nothing until startRecording.
 */
package com.alrovan.swplus.recorder.recording;

import java.io.File;

/**
 * Makes the voice recorders: wav() records through the transport into a WAV file.
 */
public final class MsRecorder {

    private MsRecorder() {
    }

    public static Recorder wav(File file, AudioRecordConfig config, PullTransport transport) {
        return new Recorder(file, config, transport);
    }
}
