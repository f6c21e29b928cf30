// Replacement for NewbieGuide's model.HighlightOptions (not served by any registry here): the
// listener told of taps inside a highlighted area.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    private View.OnClickListener onClickListener;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Only the click listener is kept here; NewbieGuide's Builder offers more options.
     */
    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
