/*
 * Describes one playable audio item by course id, title, audio URL and duration, all set and read
 * through plain accessors.
 */
package com.alrovan.swplus.bean;

/**
 * One audio lesson in a play list: its course id, title, audio URL and length in milliseconds.
 */
public class Music {

    /**
     * Text, the same type as the id in MniMicroCourse.DataBean.
     */
    private String id;
    private String title;
    private String songUrl;
    /**
     * A long, so 90000 here means a minute and a half.
     */
    private long duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
