/*
 * Pairs a byte buffer with the number of bytes in it that a read filled; only the first length
 * bytes hold sound.
 */
package com.alrovan.swplus.recorder.recording;

/**
 * One buffer of recorded PCM bytes as read from the microphone, handed to
 * PullTransport.OnAudioChunkPulledListener before it is written.
 */
public class AudioChunk {

    /**
     * The transport's reused read buffer, so its contents change with the next read.
     */
    private final byte[] data;
    private final int length;

    public AudioChunk(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
