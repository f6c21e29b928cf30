/*
 * Holds one titled group of short courses: key names the group, and data lists its courses as
 * nested DataBean records, each with an id, a name and a length.
 */
package com.alrovan.swplus.bean;

import java.util.List;

/**
 * A group of mini micro courses of a course (miniMicroCourseList): the group's title (key) and
 * its courses (data).
 */
public class MniMicroCourse {

    private String key;
    /**
     * The list is stored as given, not copied, so edits the caller makes to it show through
     * getData.
     */
    private List<DataBean> data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One mini course: its id, name ("name#…") and length in seconds. */
    public static class DataBean {

        private String id;
        private String courseName;
        /**
         * Seconds in an int, so 90 means one and a half minutes.
         */
        private int length;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }
    }
}
