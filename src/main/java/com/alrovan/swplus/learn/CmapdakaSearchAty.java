/*
 * Reuses TaskSearchAty unchanged, except for where the camp id is taken from.
 */
package com.alrovan.swplus.learn;

import android.os.Bundle;

/**
 * Search of a training camp's check-ins (from CampdakaAty): TaskSearchAty's search, scoped to the
 * camp given as "campId" and the day given as "time".
 */
public class CmapdakaSearchAty extends TaskSearchAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TaskSearchAty reads the camp from "id".
        getIntent().putExtra("id", getIntent().getStringExtra("campId"));
        // The copy happens before super.onCreate, so the id is in place before any of the parent's
        // setup runs.
        super.onCreate(savedInstanceState);
    }
}
