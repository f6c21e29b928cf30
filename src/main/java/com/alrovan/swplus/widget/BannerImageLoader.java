/*
 * Fills each banner page from one map entry: it loads the picture, then picks a state icon and a
 * caption from the entry's fields. createImageView supplies the page view that displayImage fills.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.Map;

public class BannerImageLoader implements ImageLoaderInterface<BannerImageview>{
    @Override
    public void displayImage(Context context, Object path, BannerImageview imageView) {
        // Each banner item must be a Map with String values; any other type makes these casts
        // throw ClassCastException.
        Map data = (Map) path;
        RoundedImageView img = imageView.findViewById(R.id.img);
        ImageView iv_state = imageView.findViewById(R.id.iv_state);
        TextView tv_state = imageView.findViewById(R.id.tv_state);
        GlideUtils.intoBanner((String) data.get("pictureUrl"), img);
        // An entry with a video URL gets one of two icons, chosen by liveType, and its online
        // count as the caption.
        if(StringUtils.isNotEmpty((String) data.get("videoUrl"))) {
            if("0".equals(data.get("liveType"))) {
               iv_state.setImageResource(R.mipmap.icon_hf_zx2);
            } else {
                iv_state.setImageResource(R.mipmap.icon_hf_zx1);
            }
            // String concatenation turns a missing count into the text "null" before the suffix.
            tv_state.setText((String) data.get("onlineCount") + "观看");
        } else {
            // Without a video: online "1" shows the online count. Otherwise a non-empty
            // liveVideoTime shows the online count too, and anything else shows the order count.
            if(StringUtils.isNotEmpty((String) data.get("online"))) {
                if("1".equals(data.get("online"))) {
                    iv_state.setImageResource(R.mipmap.icon_live_zbz);
                    tv_state.setText((String) data.get("onlineCount") + "观看");
                } else {
                    if(StringUtils.isNotEmpty((String) data.get("liveVideoTime"))) {
                        iv_state.setImageResource(R.mipmap.icon_live_yjs);
                        tv_state.setText((String) data.get("onlineCount") + "观看");
                    } else {
                        iv_state.setImageResource(R.mipmap.icon_live_dkb);
                        tv_state.setText((String) data.get("orderCount") + "预约");
                    }
                }
            } else {
                // A missing online value is handled the same way as the no-liveVideoTime case.
                iv_state.setImageResource(R.mipmap.icon_live_dkb);
                tv_state.setText((String) data.get("orderCount") + "预约");
            }
        }
    }

    /**
     * The banner library calls this to build each page view, which displayImage then fills.
     */
    @Override
    public BannerImageview createImageView(Context context) {
        return new BannerImageview(context);
    }
}
