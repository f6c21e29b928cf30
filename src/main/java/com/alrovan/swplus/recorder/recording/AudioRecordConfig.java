/*
 * Holds the four AudioRecord parameters and derives from them the channel count, sample size and
 * buffer size that the recorder and the WAV header use. The no-argument constructor supplies the
 * defaults, and the other constructor takes any values unchecked.
 */
package com.alrovan.swplus.recorder.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * How the voice is recorded: from the microphone, 16-bit PCM, mono, at 44.1 kHz.
 */
public class AudioRecordConfig {

    private final int audioSource;
    private final int sampleRateInHz;
    private final int channelConfig;
    private final int audioFormat;

    public AudioRecordConfig() {
        this(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public AudioRecordConfig(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }

    public int getSampleRateInHz() {
        return sampleRateInHz;
    }

    public int getChannelCount() {
        // Any channel mask other than stereo counts as one channel.
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    public int getBitsPerSample() {
        // Any encoding other than 8-bit counts as 16 bits. At the defaults the header gets 44100 *
        // 1 * 16 / 8 = 88200 bytes a second.
        return audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public int getBufferSize() {
        // The platform minimum buffer for these parameters; it is negative when the device rejects
        // them.
        return AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    /**
     * A new AudioRecord on this configuration; the caller starts and releases it.
     */
    public AudioRecord newAudioRecord() {
        return new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, getBufferSize());
    }
}
