package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat room message: the host left the room.
 */
public class ChatroomSwplusQuit extends MessageContent {
}
