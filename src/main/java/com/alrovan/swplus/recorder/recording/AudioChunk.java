package com.alrovan.swplus.recorder.recording;

/**
 * One buffer of recorded PCM bytes as read from the microphone, handed to
 * PullTransport.OnAudioChunkPulledListener before it is written.
 */
public class AudioChunk {

    private final byte[] data;
    private final int length;

    public AudioChunk(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] toBytes() {
        return data;
    }

    public int length() {
        return length;
    }

    /**
     * The loudest 16-bit sample of the chunk (0 for silence).
     */
    public int maxAmplitude() {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            max = Math.max(max, sample);
        }
        return max;
    }
}
