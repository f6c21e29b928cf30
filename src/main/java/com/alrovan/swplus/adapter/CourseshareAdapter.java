/*
 * Builds read-only share-card pages: a cover sized from the screen width, an optional sentence
 * with the course title in 《》, the plain stored nickname and a QR code of the shared link. The
 * ViewPager calls instantiateItem, setPrimaryItem and destroyItem. getPrimaryItem returns the
 * visible page's ll_content once a page has been made primary.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;

import java.util.List;
import java.util.Map;

public class CourseshareAdapter extends PagerAdapter {
    private List<Map<String, String>> mList;
    private String mUrl;
    private String mTitle;
    /**
     * Set by setPrimaryItem and null until the pager first makes a page primary.
     */
    private View mCurrentView;
    private Context mContext;

    public CourseshareAdapter(Context context, List<Map<String, String>> mList, String url, String title) {
        this.mContext = context;
        this.mList = mList;
        this.mUrl = url;
        this.mTitle = title;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /***
     * 获取当前的view
     */
    public View getPrimaryItem() {
        // Throws if called before any page has become primary, because mCurrentView is then null.
        return mCurrentView.findViewById(R.id.ll_content);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each position inflates a fresh page and adds it to the container before returning it as
        // the key object.
        View view = View.inflate(mContext, R.layout.viewpager_course_share, null);
        container.addView(view);

        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        LinearLayout ll_sentence_title = (LinearLayout) view.findViewById(R.id.ll_sentence_title);
        TextView tv_sentence_name = (TextView) view.findViewById(R.id.tv_sentence_name);
        TextView tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels, taken from the default display's metrics.
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
        params.width = width - UIHelper.dpToPx(90);
        // On a 1080-pixel screen where 90dp is 270 pixels, the card is 810 wide and (int) (810 *
        // 1.33) = 1077 tall, a roughly 3:4 card.
        params.height = (int) ((width - UIHelper.dpToPx(90)) * 1.33);
        rl_bg.setLayoutParams(params);

        RoundedImageView rui_cover = (RoundedImageView) view.findViewById(R.id.img);
        // The cover comes from the "shareCover" of the list entry at this position.
        GlideUtils.into169Course(mList.get(position).get("shareCover"), rui_cover);

        // Without a sentence, the sentence row, the course title and the sentence text are all
        // hidden together.
        if (StringUtils.isNotEmpty(mList.get(position).get("sentence"))) {
            ll_sentence_title.setVisibility(View.VISIBLE);
            tv_coursename.setVisibility(View.VISIBLE);
            tv_sentence_name.setVisibility(View.VISIBLE);
            tv_sentence_name.setText(mList.get(position).get("sentence"));
            tv_coursename.setText("《" + mTitle + "》");
        } else {
            ll_sentence_title.setVisibility(View.GONE);
            tv_coursename.setVisibility(View.GONE);
            tv_sentence_name.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.tv_nickname)).setText(SharedPreferencesUtils.getString("nickname", ""));
        ((ImageView) view.findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(mUrl, 400));
        // Every page shows the same nickname and the same QR link; only the cover and sentence
        // vary by position.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed. A page scrolled back into range is inflated again by
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough, because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
