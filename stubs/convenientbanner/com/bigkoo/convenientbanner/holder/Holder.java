// Replacement for ConvenientBanner's holder.Holder (not served by any registry here): one page's
// views; the constructor hands the page view to initView, updateUI fills it with the page's item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
