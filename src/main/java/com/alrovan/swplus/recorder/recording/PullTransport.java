/*
 * Keeps the read loop apart from the recorder: Recorder runs start() on its own thread, calls
 * stop() from the caller's thread and then joins it. Default reads into one reused buffer, passes
 * each filled part to the listener and then writes it to the stream, all on the pulling thread.
 */
package com.alrovan.swplus.recorder.recording;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Moves the recorded sound from the microphone to the output: it pulls buffers from the
 * AudioRecord while recording runs, tells the listener of each, and writes them.
 */
public interface PullTransport {

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    /**
     * Pulls until stop() is called; blocks the calling thread.
     */
    void start(AudioRecord audioRecord, int bufferSize, OutputStream outputStream) throws IOException;

    void stop();

    class Default implements PullTransport {

        private OnAudioChunkPulledListener listener;
        /**
         * Volatile, so a stop() from another thread is seen by the loop at its next check.
         */
        private volatile boolean pull;

        public Default setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void start(AudioRecord audioRecord, int bufferSize, OutputStream outputStream) throws IOException {
            pull = true;
            // One buffer serves the whole run, so each chunk given to the listener shares it and
            // is overwritten by the next read.
            byte[] buffer = new byte[bufferSize];
            while (pull) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Reads of zero or less, error codes included, are skipped, and the loop keeps
                // polling until stop().
                if (read <= 0) {
                    continue;
                }
                if (listener != null) {
                    listener.onAudioChunkPulled(new AudioChunk(buffer, read));
                }
                outputStream.write(buffer, 0, read);
            }
        }

        @Override
        public void stop() {
            pull = false;
        }
    }
}
