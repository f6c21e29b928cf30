package com.alrovan.swplus.learn.plan;

import java.util.List;

/**
 * A stage of a study plan as the server sends it (studyPlanInfo's list): its name and its
 * courses, each with the day it falls on.
 */
public class PlanDetailori {

    private String name;
    private List<ChildListBean> childList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    /** A course of the stage: its name, kind, length and the plan day (index) it falls on. */
    public static class ChildListBean {
        private String courseName;
        private String planType;
        private String length;
        private int index;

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
    }
}
