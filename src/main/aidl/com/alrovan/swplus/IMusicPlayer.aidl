package com.alrovan.swplus;

import android.os.Message;
import com.alrovan.swplus.IMusicPlayerListener;

// Binder interface of the course audio service (receiver.MusicService).
interface IMusicPlayer {
    void registerListener(IMusicPlayerListener listener);
    void unregisterListener(IMusicPlayerListener listener);
    void action(int action, String mString, int songIndex);
    Message getCurrentSongInfo();
    float getSpeed();
}
