/*
 * Fills only the course name; day, length and kind stay unset, and the index stays 0.
 */
package com.alrovan.swplus.learn.plan;

/**
 * A course row made from a title (the sample plan of PlanDetailFg2); the subtitle is not shown.
 */
public class Level1Item extends Plandetail2 {

    public Level1Item(String title, String subtitle) {
        setCourseName(title);
    }
}
