// Replacement for ConvenientBanner's listener.OnItemClickListener (not served by any registry here).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
