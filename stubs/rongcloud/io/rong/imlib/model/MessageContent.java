// Stand-in for RongCloud IMLib's MessageContent (SDK not served by any registry here): base of every message body.
package io.rong.imlib.model;

public abstract class MessageContent {
    private MentionedInfo mentionedInfo;

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
