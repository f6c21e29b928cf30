/*
 * Defines what SoulPlanetsView asks of its data. It reads a count and makes one view per position
 * when the adapter is set. It reads the popularity weight on every redraw, and on every redraw it
 * calls two callbacks for each view so the item can restyle itself.
 */
package com.alrovan.swplus.planet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the views that SoulPlanetsView places on its turning sphere, one per item, and is told
 * how each is drawn as it turns.
 */
public abstract class PlanetAdapter {

    /**
     * Read once per setAdapter call; the view makes exactly this many views and sphere points.
     */
    public abstract int getCount();

    public abstract Object getItem(int position);

    /** A weight for the item; items of higher popularity are drawn a little larger. */
    public abstract int getPopularity(int position);

    /** The view for position; density is the screen's pixels per dp. */
    public abstract View getView(Context context, int position, ViewGroup parent, float density);

    /** The view has a new theme colour and alpha; the colour is lighter the nearer it is. */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);

    /**
     * The view's scale and alpha changed as the sphere turned: scale is 1 or more on the near half,
     * less than 1 on the far half.
     */
    public abstract void onScaleAlpheChanged(int popularity, View view, float scale, float alpha);
}
