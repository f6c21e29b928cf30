/*
 * Builds the pages of an editable share card: a cover, an optional sentence with the course title,
 * a styled count, the user's nickname and a QR code from mUrl. Tapping tv_bj opens
 * CourseshareEditDialog. A commit rewrites the page's sentence and posts it with userSubmintAdver.
 * A 200 reply makes setQrcode swap the QR code for one carrying the returned id. setEditVisibity,
 * setQrcode and getPrimaryItem all act on mCurrentView, so they depend on the ViewPager having
 * called setPrimaryItem first.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.CourseshareEditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Courseshare1Adapter extends PagerAdapter {
    private List<Map<String, String>> mList;
    /**
     * Base share link, drawn as the first QR code and extended with the sentence id after a
     * successful submit.
     */
    private String mUrl;
    /**
     * Shown inside 《》 under the sentence.
     */
    private String mTitle;
    /**
     * Passed to the edit dialog only.
     */
    private String mTitle2;
    /**
     * Sent as "parentId" when an edited sentence is submitted.
     */
    private String mainId;
    /**
     * Sent as "courseId" when an edited sentence is submitted.
     */
    private String mainId1;
    /**
     * The page the ViewPager last made primary. It stays null until the first setPrimaryItem call.
     */
    private View mCurrentView;
    private Context mContext;
    /**
     * Text for tv_cishu, drawn in the bundled number font.
     */
    String cishu;

    public Courseshare1Adapter(Context context, List<Map<String, String>> mList, String url, String title, String title2, String mainId, String mainId1, String cishu) {
        this.mContext = context;
        this.mList = mList;
        this.mUrl = url;
        this.mTitle = title;
        this.mTitle2 = title2;
        this.mainId = mainId;
        this.mainId1 = mainId1;
        this.cishu = cishu;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /**
     * true shows only the edit button. false hides both the edit button and the finger animation,
     * so a later true does not bring the animation back.
     */
    public void setEditVisibity(boolean isVisibity) {
        if (isVisibity) {
            mCurrentView.findViewById(R.id.tv_bj).setVisibility(View.VISIBLE);
        } else {
            mCurrentView.findViewById(R.id.tv_bj).setVisibility(View.GONE);
            mCurrentView.findViewById(R.id.iv_shouzhi).setVisibility(View.GONE);
        }
    }

    /**
     * The id is added with "&", so it extends the query string already in mUrl. The new bitmap
     * goes to the current primary page's QR view.
     */
    public void setQrcode(String sentenceId) {
        ((ImageView) mCurrentView.findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(mUrl + "&sentenceId=" + sentenceId, 400));
    }

    /***
     * 获取当前的view
     */
    public View getPrimaryItem() {
        // Throws if no page has become primary yet, because mCurrentView is still null.
        return mCurrentView.findViewById(R.id.ll_content);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.viewpager_course_share1, null);
        container.addView(view);

        RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        LinearLayout ll_sentence_title = (LinearLayout) view.findViewById(R.id.ll_sentence_title);
        TextView tv_sentence_name = (TextView) view.findViewById(R.id.tv_sentence_name);
        TextView tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
        RoundedImageView rui_cover = (RoundedImageView) view.findViewById(R.id.img);
        final TextView tv_juzi = (TextView) view.findViewById(R.id.tv_juzi);

        TextView tv_cishu = (TextView) view.findViewById(R.id.tv_cishu);
        // The font is read from assets again for every page that is created.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/numberziti.ttf");
        tv_cishu.setTypeface(typeface);
        tv_cishu.setText(cishu);

        final ImageView iv_shouzhi = (ImageView) view.findViewById(R.id.iv_shouzhi);

        // Loads the finger-tap resource as a Drawable so that an animated result can be given a
        // loop count before it plays.
        Glide.with(mContext).load(R.mipmap.shouzhidong).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // 如果是GifDrawable
                if (resource instanceof GifDrawable) {
                    // Only the GifDrawable branch sets the image, so a non-animated result leaves
                    // iv_shouzhi empty.
                    GifDrawable drawable = (GifDrawable) resource;
                    // 设置循环次数
                    drawable.setLoopCount(3);
                    // The drawable is attached before start, so the three loops play inside the
                    // view.
                    iv_shouzhi.setImageDrawable(resource);
                    //开启播放
                    drawable.start();
                }
            }
        });

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width comes from the default display's metrics, not from the container's measured size.
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
        params.width = width - UIHelper.dpToPx(120);
        // On a 1080-pixel screen where 120dp is 360 pixels, the card is 720 wide and (int) (720 *
        // 1.33) = 957 tall.
        params.height = (int) ((width - UIHelper.dpToPx(120)) * 1.33);
        rl_bg.setLayoutParams(params);

        // The top margin is 60dp plus the card height computed above, so the finger icon sits
        // below the card and follows its size. With the numbers above that is 180 + 957 = 1137
        // pixels at density 3.
        UIHelper.setMargins(iv_shouzhi, UIHelper.dpToPx(100), (UIHelper.dpToPx(60) + (int) ((width - UIHelper.dpToPx(120)) * 1.33)), 0, 0);

        // Every page loads its own "shareCover" from the list entry at its position.
        GlideUtils.into169Course(mList.get(position).get("shareCover"), rui_cover);

        // A page without a sentence hides the sentence row, the course title and the sentence text
        // together.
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
        ((TextView) view.findViewById(R.id.tv_nickname)).setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
        ((ImageView) view.findViewById(R.id.iv_qrcode)).setImageBitmap(QRCodeUtil.createQRCodeBitmap(mUrl, 400));

        ((TextView) view.findViewById(R.id.tv_bj)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives mTitle2 and the sentence currently shown, so an edit starts
                // from the last committed text.
                final CourseshareEditDialog dialog = new CourseshareEditDialog(mContext, R.style.inputDialog, mTitle2, tv_juzi.getText().toString());
                dialog.setOnCommitListener(new CourseshareEditDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText text, View view1) {
                        // The text is updated locally before the request, so it changes even if
                        // the submit does not succeed. The dialog is dismissed only after the
                        // request is queued.
                        tv_juzi.setText(dialog.getJuzi());
                        userSubmintAdver(dialog.getJuzi(), mainId, mainId1);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /***
     * 提交编辑后的句子
     */
    private void userSubmintAdver(String... tags) {
        // Callers must pass at least three values in the order sentence, parentId, courseId; fewer
        // throws ArrayIndexOutOfBoundsException.
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("sentence", tags[0]);
        map.put("parentId", tags[1]);
        map.put("courseId", tags[2]);
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        // The removal acts on the copy, so the request map still carries the token.
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        // enqueue runs the request in the background. On Android, Retrofit calls these callbacks
        // on the main thread, so setQrcode can touch views here.
        HttpUtil.getInstance().createReq(RetrofitService.class).userSubmintAdver(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every response that reaches this callback,
                // before the body is checked.
                LoadingDialog.closeLoadDialog();
                // A missing body, for example on an HTTP error status, returns with the QR code
                // unchanged.
                if (response.body() == null) return;
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    // The server's JSON "code", not the HTTP status, decides success. Only 200
                    // goes on to read "id".
                    if (json.getInteger("code") != 200) {
                        String message = json.getString("message");
                    } else {
                        // The returned id becomes the "sentenceId" parameter of the new QR code.
                        setQrcode(json.getString("id"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
