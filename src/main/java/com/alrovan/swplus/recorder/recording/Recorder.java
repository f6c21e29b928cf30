/*
 * Owns the output file, the AudioRecord and the thread that runs the transport, and keeps their
 * lifetimes in order. startRecording opens the file with a 44-byte placeholder and starts a pull
 * thread. stopPulling, used by pause, stop and a new start, stops the transport and waits for the
 * thread, and only then stops and releases the AudioRecord. stopRecording closes the file and
 * fills in the header from the file's final length.
 */
package com.alrovan.swplus.recorder.recording;

import android.media.AudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a WAV file. startRecording begins the file anew (so recording again
 * after a stop replaces it), pause and resume stop and continue the pull into the same file, and
 * stopRecording closes the file and writes its WAV header with the recorded length.
 */
public class Recorder {

    /**
     * The length of a plain PCM WAV header; the samples start right after it.
     */
    private static final int HEADER_SIZE = 44;

    private final File file;
    private final AudioRecordConfig config;
    private final PullTransport transport;
    private OutputStream outputStream;
    private AudioRecord audioRecord;
    private Thread pullThread;

    public Recorder(File file, AudioRecordConfig config, PullTransport transport) {
        this.file = file;
        this.config = config;
        this.transport = transport;
    }

    public void startRecording() {
        // Ends any running pull and closes any open file first, so calling this during a recording
        // starts the file over.
        stopPulling();
        closeFile();
        try {
            // FileOutputStream truncates the file, and the zero bytes reserve room for the header
            // that stopRecording writes.
            outputStream = new FileOutputStream(file);
            outputStream.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure no thread starts; if the file never opened, outputStream stays null, and
            // later resume and stop leave the file alone.
            return;
        }
        startPulling();
    }

    public void pauseRecording() {
        stopPulling();
    }

    public void resumeRecording() {
        // Resumes only a file that is open and not already being pulled; each resume makes a fresh
        // AudioRecord.
        if (outputStream != null && pullThread == null) {
            startPulling();
        }
    }

    public void stopRecording() {
        stopPulling();
        // The header is written only when a file was open, so a second stop leaves the file as it
        // is.
        if (closeFile()) {
            writeWavHeader();
        }
    }

    private void startPulling() {
        final int bufferSize = config.getBufferSize();
        audioRecord = config.newAudioRecord();
        audioRecord.startRecording();
        // Copied into locals so the thread keeps its own record and stream even after the fields
        // change.
        final AudioRecord record = audioRecord;
        final OutputStream out = outputStream;
        pullThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    transport.start(record, bufferSize, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "voice-recorder");
        pullThread.start();
    }

    private void stopPulling() {
        if (pullThread == null) {
            return;
        }
        transport.stop();
        try {
            // Waiting for the thread means its last read and write are done before the record is
            // released and before the file can be closed.
            pullThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the release below still runs.
            Thread.currentThread().interrupt();
        }
        pullThread = null;
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
    }

    private boolean closeFile() {
        if (outputStream == null) {
            return false;
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        outputStream = null;
        return true;
    }

    private void writeWavHeader() {
        // Everything after the placeholder is sample data. Example: 10 s of mono 16-bit sound at
        // 44100 Hz gives 882000 bytes, a RIFF size of 882036, a byte rate of 88200 and a block
        // align of 2.
        long dataSize = file.length() - HEADER_SIZE;
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int rate = config.getSampleRateInHz();
        int byteRate = rate * channels * bits / 8;
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        // The RIFF size counts everything after these first 8 bytes: the other 36 header bytes
        // plus the data.
        putInt(header, 4, (int) (dataSize + 36));
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        // A format chunk of 16 bytes with format code 1, uncompressed PCM.
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, rate);
        putInt(header, 28, byteRate);
        putShort(header, 32, channels * bits / 8);
        putShort(header, 34, bits);
        putAscii(header, 36, "data");
        putInt(header, 40, (int) dataSize);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Overwrites only the first 44 bytes in place and leaves the samples after them as
            // they are.
            raf.seek(0);
            raf.write(header);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        // Little-endian, as WAV requires: 88200 (0x15888) becomes the bytes 0x88, 0x58, 0x01,
        // 0x00.
        putShort(b, at, v);
        putShort(b, at + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int at, int v) {
        // Low byte first; each cast keeps only the lowest 8 bits.
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
    }
}
