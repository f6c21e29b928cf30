/*
 * Holds the data of one danmu line that DanmuAdapter turns into a view, with no logic of its own.
 */
package com.alrovan.swplus.danmu;

/**
 * One danmu line: its text, the room host's name and portrait, and the barrage's type as sent.
 */
public class DanmuEntity {
    private String content;
    /**
     * The portrait source handed to GlideUtils; DanmuAdapter shows it only when it is not empty.
     */
    private String portrai1t1;
    private String name;
    /**
     * Starts at 0 until set.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPortrai1t1() {
        return portrai1t1;
    }

    public void setPortrai1t1(String portrai1t1) {
        this.portrai1t1 = portrai1t1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
