/*
 * Supplies a PlanetAdapter with no items: the count and popularity are zero, item and view lookups
 * return null, and the scale/alpha and theme-colour callbacks do nothing with what they are given.
 */
package com.alrovan.swplus.planet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NullPlanetAdapter extends PlanetAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public View getView(Context context, int index, ViewGroup parent, float distance) {
        return null;
    }

    @Override
    public void onScaleAlpheChanged(int index, View view, float scale, float alpha) {

    }

    @Override
    public void onThemeColorChanged(View view, int index, float mAlpha) {

    }

    @Override
    public int getPopularity(int index) {
        return 0;
    }

}
