/*
 * A plain bean holding a stage name and its course list. ChildListBean adds nothing to
 * Plandetail2, so each server course already has the course-row type and can go straight into the
 * plan detail list.
 */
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
    public static class ChildListBean extends Plandetail2 {
    }
}
