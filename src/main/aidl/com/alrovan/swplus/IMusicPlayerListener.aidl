package com.alrovan.swplus;

import android.os.Message;

// Callback of the course audio service (receiver.MusicService) to its clients.
interface IMusicPlayerListener {
    void action(int action, in Message msg);
}
