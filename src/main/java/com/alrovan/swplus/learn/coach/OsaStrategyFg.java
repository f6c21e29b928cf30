/*
 * Reuses the objective step's screen unchanged. Only the factory differs: it stores the step index
 * under "fragment_index" in the arguments.
 */
package com.alrovan.swplus.learn.coach;

import android.os.Bundle;

/**
 * The strategy step of the OSA flow (step 19): like the objective step, a text and one picture.
 */
public class OsaStrategyFg extends OsaObjetiveFg {

    public static OsaStrategyFg newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_index", index);
        OsaStrategyFg fragment = new OsaStrategyFg();
        fragment.setArguments(bundle);
        return fragment;
    }
}
