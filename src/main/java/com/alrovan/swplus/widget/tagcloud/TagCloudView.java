/*
 * Turns its inflated children into an adapter once the layout is read, so SoulPlanetsView places
 * them as it would adapter views. The adapter hands back the very same view objects, not copies.
 */
package com.alrovan.swplus.widget.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.planet.PlanetAdapter;
import com.alrovan.swplus.planet.SoulPlanetsView;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3D tag cloud: the views written inside it in the layout are spread over a turning sphere, as
 * SoulPlanetsView does with an adapter's views.
 */
public class TagCloudView extends SoulPlanetsView {

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final List<View> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            tags.add(getChildAt(i));
        }
        // A view can have only one parent, so the children are detached before the adapter offers
        // them back.
        removeAllViews();
        setAdapter(new PlanetAdapter() {
            @Override
            public int getCount() {
                return tags.size();
            }

            @Override
            public Object getItem(int position) {
                return tags.get(position);
            }

            @Override
            public int getPopularity(int position) {
                // Every tag gets the same popularity.
                return 0;
            }

            @Override
            public View getView(Context context, int position, ViewGroup parent, float density) {
                return tags.get(position);
            }

            // This callback and the one below are empty, so they change nothing on the tag views.
            @Override
            public void onThemeColorChanged(View view, int themeColor, float alpha) {
            }

            @Override
            public void onScaleAlpheChanged(int popularity, View view, float scale, float alpha) {
            }
        });
    }
}
