/*
 * Sets only the stage name from the title, leaving the row without courses.
 */
package com.alrovan.swplus.learn.plan;

/**
 * A stage row made from a title (the sample plan of PlanDetailFg2); the subtitle is not shown.
 */
public class Level0Item extends Plandetail {

    public Level0Item(String title, String subtitle) {
        setName(title);
    }
}
