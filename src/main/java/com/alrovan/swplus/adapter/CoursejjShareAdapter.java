/*
 * Builds the swipeable pages of a course share screen. Each page shows a poster chosen by flag,
 * the stored nickname and a QR code. The QR code encodes courseId, the stored userId and the
 * page's "sourceFromV2". The ViewPager drives instantiateItem, setPrimaryItem and
 * isViewFromObject. getPrimaryItem then hands the visible page's ll_share_item to the caller.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;

import java.util.List;
import java.util.Map;

public class CoursejjShareAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Page data: getCount returns its size, and each position reads one map from it.
     */
    private List<Map<String, String>> mList;
    /**
     * Set by the ViewPager through setPrimaryItem and null until a page first becomes primary, so
     * getPrimaryItem must not be called before then.
     */
    private View mCurrentView;
    String courseId;
    /**
     * A value of 1 selects each map's "pictureUrl" poster; any other value selects
     * "sharePosterUrl".
     */
    int flag;

    public CoursejjShareAdapter(Context context, List<Map<String, String>> list, String courseId, int flag) {
        this.mContext = context;
        this.mList = list;
        this.courseId = courseId;
        this.flag = flag;
    }

    public int getCount() {
        return this.mList.size();
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return this.mCurrentView.findViewById(R.id.ll_share_item);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(this.mContext, R.layout.viewpager_coursejj_share1, null);
        container.addView(view);
        LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);
        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
        params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90.0f);
        // The poster is 3:4. On a 1080-pixel screen where 90dp is 270 pixels, the width is 810 and
        // the height is 810 * 4 / 3 = 1080.
        params.height = ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(90.0f)) * 4) / 3;
        if (1 == this.flag) {
            GlideUtils.into34Img(this.mList.get(position).get("pictureUrl"), iv_cover);
        } else {
            GlideUtils.into34Img(this.mList.get(position).get("sharePosterUrl"), iv_cover);
        }
        ((TextView) view.findViewById(R.id.tv_nickname)).setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
        ((ImageView) view.findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + this.courseId + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=" + this.mList.get(position).get("sourceFromV2"), 400));
        // The inflated page is itself the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
