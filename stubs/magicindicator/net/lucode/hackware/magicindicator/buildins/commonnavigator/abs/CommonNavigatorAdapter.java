// Replacement for MagicIndicator's abs.CommonNavigatorAdapter (not served by any registry here):
// supplies the tab count, each tab's title view and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This stub has no notifyDataSetChanged, which MagicIndicator's adapter has; titles change only
 * through another setAdapter call.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
