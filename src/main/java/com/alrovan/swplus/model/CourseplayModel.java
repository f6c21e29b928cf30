package com.alrovan.swplus.model;

/**
 * One video lesson of a course in the players' queue: its video URL, title, lesson id and its
 * position in the course's lesson list.
 */
public class CourseplayModel {

    private String url;
    private String title;
    private String id;
    private int index;

    public CourseplayModel(String url, String title, String id, int index) {
        this.url = url;
        this.title = title;
        this.id = id;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
