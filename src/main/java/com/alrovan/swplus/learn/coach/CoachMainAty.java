/*
 * Marks the launching intent with "isUser" "0" before the inherited setup runs, so CoachorderAty
 * lists the orders from the coach's side.
 */
package com.alrovan.swplus.learn.coach;

import com.alrovan.swplus.learn.CoachorderAty;

/**
 * The coach's side of coaching (opened from the user side by a coach): the coach's orders, as
 * CoachorderAty shows them with "isUser" "0".
 */
public class CoachMainAty extends CoachorderAty {

    @Override
    protected void initDate() {
        getIntent().putExtra("isUser", "0");
        super.initDate();
    }
}
