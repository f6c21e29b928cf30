/*
 * Plain mutable record with a getter and setter per field and no logic. Its no-argument
 * constructor and bean accessors are what a bean-based JSON mapper needs to write and read it.
 */
package com.alrovan.swplus.service;

/**
 * One stint of study of a lesson: when it started and ended, the lesson, the seconds studied,
 * the kind of study (the callers use 1 for audio) and the camp it belongs to, if any. The players
 * keep these as a JSON array in the preferences until the server takes them.
 */
public class PlayTimeBean {

    /**
     * Start and end times are plain strings; their format is whatever the code filling them uses.
     */
    private String startTime;
    private String endTime;
    private String courseId;
    private long studyDuration;
    /**
     * type defaults to 0 and campId to null until they are set.
     */
    private int type;
    private String campId;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }
}
