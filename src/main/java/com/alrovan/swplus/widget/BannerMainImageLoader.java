/*
 * Fills each main banner page from one map entry: it loads picurl into the rounded image, then
 * shows or hides the tag and both name texts. A text is shown only when its field is non-empty.
 * createImageView supplies the page view.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.Map;

public class BannerMainImageLoader implements ImageLoaderInterface<BannerMainImageView>{
    @Override
    public void displayImage(Context context, Object path, BannerMainImageView imageView) {
        // Each banner item must be a Map; a non-String value in a checked field makes its cast
        // throw.
        Map data = (Map) path;
        RoundedImageView img = imageView.findViewById(R.id.img);
        TextView tv_name1 = imageView.findViewById(R.id.tv_name1);
        TextView tv_name2 = imageView.findViewById(R.id.tv_name2);
        TextView tv_tag = imageView.findViewById(R.id.tv_tag);
        // Goes through intoCommen, unlike BannerImageLoader, which uses intoBanner.
        GlideUtils.intoCommen((String) data.get("picurl"), img);
        if(StringUtils.isNotEmpty((String) data.get("bannerTip"))) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText((CharSequence) data.get("bannerTip"));
        } else {
            // GONE also frees the view's space in the layout, so an empty tag leaves no blank gap.
            tv_tag.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty((String) data.get("redirectObjectName"))) {
            tv_name1.setVisibility(View.VISIBLE);
            tv_name1.setText((CharSequence) data.get("redirectObjectName"));
        } else {
            // The same show-or-remove rule applies to each of the three texts.
            tv_name1.setVisibility(View.GONE);
        }
        if(StringUtils.isNotEmpty((String) data.get("remark"))) {
            tv_name2.setVisibility(View.VISIBLE);
            tv_name2.setText((CharSequence) data.get("remark"));
        } else {
            tv_name2.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the banner library for each page; the result is passed back to displayImage.
     */
    @Override
    public BannerMainImageView createImageView(Context context) {
        return new BannerMainImageView(context);
    }
}
