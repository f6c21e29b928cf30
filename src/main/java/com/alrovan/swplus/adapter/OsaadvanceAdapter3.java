/*
 * Adds no behaviour: rows are bound by OsaadvanceAdapter with editable() still true, so dates and
 * texts stay changeable.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * The time nodes of an OSA plan on the step-20 screen, where rows come filled from the plan; the
 * same rows as {@link OsaadvanceAdapter}.
 */
public class OsaadvanceAdapter3 extends OsaadvanceAdapter {

    public OsaadvanceAdapter3(Activity activity, List<Map<String, String>> list) {
        super(activity, list);
    }
}
