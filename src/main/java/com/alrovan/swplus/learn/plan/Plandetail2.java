/*
 * A plain bean for a course: its name, kind, length text and day index, plus the flag that marks a
 * day's first course.
 */
package com.alrovan.swplus.learn.plan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course row of the plan detail list. timeType marks the first course of its plan day, whose
 * row shows the day.
 */
public class Plandetail2 implements MultiItemEntity {

    private String courseName;
    /**
     * Kept with the course, but the plan detail adapter does not show it.
     */
    private String planType;
    private String length;
    /**
     * The plan day number, shown as 第N天; it is 0 when never set.
     */
    private int index;
    /**
     * Defaults to false, so the day label stays hidden unless this is set.
     */
    private boolean timeType;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isTimeType() {
        return timeType;
    }

    public void setTimeType(boolean timeType) {
        this.timeType = timeType;
    }

    @Override
    public int getItemType() {
        return PlanDetailAdapter.TYPE_LEVEL_1;
    }
}
