// Stand-in for RxFFmpeg's RxFFmpegCommandList (native FFmpeg, not served by any registry here):
// collects the arguments of one ffmpeg command line.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/**
 * Starts empty, whereas RxFFmpeg's list begins with "ffmpeg" and "-y" already added.
 */
public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList append(String argument) {
        add(argument);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
