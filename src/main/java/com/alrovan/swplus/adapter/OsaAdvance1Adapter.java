/*
 * Overrides only editable() to return false, so the base class disables the text field and
 * attaches neither the date picker nor the text watcher.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * The time nodes of an OSA plan in its summary report: the rows of {@link OsaadvanceAdapter},
 * shown and not changed.
 */
public class OsaAdvance1Adapter extends OsaadvanceAdapter {

    public OsaAdvance1Adapter(Activity activity, List<Map<String, String>> list) {
        super(activity, list);
    }

    @Override
    boolean editable() {
        return false;
    }
}
