// Replacement for MagicIndicator's FragmentContainerHelper (not served by any registry here): moves
// the attached indicators to a selected index when the app switches fragments itself (no
// ViewPager), sliding there unless told not to.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int lastIndex;
    private ValueAnimator animator;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /**
     * MagicIndicator's helper returns at once when the index is already selected and also reports
     * scroll states such as settling and idle to the indicators. Here the same index is selected
     * and scrolled to again, and no scroll state is ever reported.
     */
    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (animator != null) {
            animator.cancel();
        }
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(selectedIndex);
        }
        final int from = lastIndex;
        lastIndex = selectedIndex;
        if (!smooth || from == selectedIndex) {
            scrollTo(selectedIndex);
            return;
        }
        animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                for (MagicIndicator indicator : indicators) {
                    indicator.onPageScrolled(position, value - position);
                }
            }
        });
        animator.start();
    }

    private void scrollTo(int index) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(index, 0f);
        }
    }
}
