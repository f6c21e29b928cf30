// Replacement for MagicIndicator's abs.IPagerIndicator (not served by any registry here): a view
// drawn under the titles that follows the scroll position between two title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /**
     * This stub receives the title views themselves, whereas MagicIndicator passes computed
     * position data.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}
