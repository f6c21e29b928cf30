/*
 * Holds one course and its lessons in public fields with setters. song_list starts as an empty
 * list, but setSong_list assigns whatever it is given, null included.
 */
package com.alrovan.swplus.receiver;

import java.util.ArrayList;

/**
 * The course handed to the background player as JSON: its id, title, cover, the camp it is
 * studied in (if any) and its queue of audio lessons.
 */
public class CourseParentbean {

    public String recommendUrl;
    public String id;
    public String title;
    public String campId;
    public ArrayList<CourseBean> song_list = new ArrayList<>();

    public ArrayList<CourseBean> getSong_list() {
        return song_list;
    }

    public void setSong_list(ArrayList<CourseBean> song_list) {
        this.song_list = song_list;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }
}
