/*
 * Decodes a push notice's JSON body once, in the constructor, and hands out the text through
 * getContent.
 */
package com.alrovan.swplus.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

/**
 * The body of a push notice sent to the user as an IM message: a text, carried as the JSON
 * {"content": "..."}. PushMessageProvide shows it in the conversation.
 */
public class PushMsg extends MessageContent {
    private String content;

    /** Reads the body from its JSON bytes; bytes that are not such JSON give an empty text. */
    public PushMsg(byte[] data) {
        try {
            // The bytes are read as UTF-8. A null array makes new String throw
            // NullPointerException, and JSON that is not an object makes parsing throw; the catch
            // turns both into an empty text.
            JSONObject json = JSON.parseObject(new String(data, Charset.forName("UTF-8")));
            // If the "content" key is missing, getString gives null, so content can be null as
            // well as empty.
            content = json == null ? "" : json.getString("content");
        } catch (RuntimeException e) {
            content = "";
        }
    }

    public String getContent() {
        return content;
    }
}
