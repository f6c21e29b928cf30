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
     * Pulls until the stop() paired with this start is called, even one called before the pulling
     * thread got here; blocks the calling thread.
     */
    void start(AudioRecord audioRecord, int bufferSize, OutputStream outputStream) throws IOException;

    void stop();

    class Default implements PullTransport {

        private OnAudioChunkPulledListener listener;
        // Each start is paired with one stop: starts are counted by the pulling thread, stops by
        // the caller.
        private int starts;
        private volatile int stops;

        public Default setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void start(AudioRecord audioRecord, int bufferSize, OutputStream outputStream) throws IOException {
            starts++;
            byte[] buffer = new byte[bufferSize];
            while (stops < starts) {
                int read = audioRecord.read(buffer, 0, buffer.length);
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
            stops++;
        }
    }
}
