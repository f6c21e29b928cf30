// Replacement for MagicIndicator's abs.IPagerTitleView (not served by any registry here): a tab
// title that the navigator selects, deselects, and fades while a page scroll enters or leaves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (fully this tab) to 1 (fully the neighbour). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not yet this tab) to 1 (fully this tab). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
