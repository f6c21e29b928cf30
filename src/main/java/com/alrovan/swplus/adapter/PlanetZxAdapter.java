/*
 * Feeds a RecyclerView with a mixed list of rows. In each row map, "_itemType" picks one of four
 * layouts, and "data" holds a JSON string that is parsed again on every bind. getItemViewType maps
 * a row to a type code, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it. Post and question rows get text fields, like toggles and share dialogs, while course
 * and event rows embed a nested vertical list. Like taps go through likeSet or
 * userByUserQuestionLike, which post JSON with Retrofit and then update the tapped count view and
 * the parsed object in place. Row-level taps go to an OnItemclickListener set by the host, and the
 * planet id and membership flag from the constructor feed the share links and the course gate.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter keeps the caller's list reference rather than a copy, so any change the caller makes
 * to that list must be followed by the usual notify calls. mContext is cast to Activity for
 * transitions and share actions, so the context passed in must be an Activity.
 */
public class PlanetZxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are view type codes returned by getItemViewType, not the raw "_itemType" strings. For
     * example, "_itemType" "1" yields TYPE_WD (2) and "2" yields TYPE_HD (3).
     */
    public static final int TYPE_DT = 1;
    public static final int TYPE_WD = 2;
    public static final int TYPE_HD = 3;
    public static final int TYPE_KC = 4;
    private Context mContext;
    /**
     * Each row map is read through two keys only. "_itemType" chooses the layout. "data" is a JSON
     * object string for post and question rows, and a JSON array of maps for course and event
     * rows.
     */
    List<Map<String, String>> datas;
    /**
     * Planet id, appended as the planetId query parameter of the QR code and of both web links
     * built in the post share sheet.
     */
    String id;
    /**
     * Only the exact string "1" lets a course row open its lesson; any other value, including
     * null, shows a toast instead.
     */
    String isMember;
    /**
     * Stays null until setOnItemclickListener is called. Every holder checks for null at click
     * time, so taps made before a listener is set are ignored rather than failing.
     */
    private OnItemclickListener mOnItemclickListener = null;
    public PlanetZxAdapter(Context mContext, List<Map<String, String>> datas, String ids,
                           String isMember) {
        this.mContext = mContext;
        this.datas = datas;
        this.id = ids;
        this.isMember = isMember;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself.
     * getItemViewType only returns these four codes, so the final return null is not reached
     * through this adapter's own type mapping.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DT:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_planetzx_dt, parent, false);
                return new DtHolder(view1);
            case TYPE_WD:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_planetzx_wd, parent, false);
                return new WdHolder(view2);
            case TYPE_HD:
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.item_planetzx_hd, parent, false);
                return new HdHolder(view3);
            case TYPE_KC:
                View view4 = LayoutInflater.from(mContext).inflate(R.layout.item_planetzx_kc, parent, false);
                return new kcHolder(view4);

        }
        return null;
    }

    /**
     * Dispatches on the holder's class rather than on viewType, so the holder made in
     * onCreateViewHolder decides which branch runs. Every bind parses the row's "data" string
     * again, then reinstalls listeners and nested adapters, replacing whatever a recycled holder
     * kept from an earlier row. State that listeners change, such as likeState, lives only in this
     * freshly parsed object; datas still holds the original string, so a later bind of the same
     * row starts from that string again.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof DtHolder) {
            // All listeners installed below capture this one parsed object. fastjson's getString
            // returns null for an absent key, and each text field then takes its fallback value.
            final JSONObject jsonObject = JSONObject.parseObject(datas.get(position).get("data"));
            String headImgUrl=jsonObject.getString("headImgUrl");

            GlideUtils.intoHead(headImgUrl, ((DtHolder) viewHolder).iv_head);
            // Each field is set on both branches so a recycled holder never keeps text from the
            // row it showed before.
            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                ((DtHolder) viewHolder).tv_name.setText(jsonObject.getString("nickname"));
            } else {
                ((DtHolder) viewHolder).tv_name.setText("");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("titleRemark"))) {
                ((DtHolder) viewHolder).tv_titleremark.setText(jsonObject.getString("titleRemark"));
            } else {
                ((DtHolder) viewHolder).tv_titleremark.setText("");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("createTimeLabel"))) {
                ((DtHolder) viewHolder).tv_time.setText(jsonObject.getString("createTimeLabel"));
            } else {
                ((DtHolder) viewHolder).tv_time.setText("");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("infoContent"))) {
                ((DtHolder) viewHolder).tv_content.setText(jsonObject.getString("infoContent"));
            } else {
                ((DtHolder) viewHolder).tv_content.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("titleRemark"))) {
                ((DtHolder) viewHolder).tv_titleremark.setText(jsonObject.getString("titleRemark"));
            } else {
                ((DtHolder) viewHolder).tv_titleremark.setText("");
            }

            // The like count falls back to "0" rather than blank because likeSet later reads this
            // same text with Integer.parseInt when it adjusts the count after a tap.
            if (StringUtils.isNotEmpty(jsonObject.getString("likeCount"))) {
                ((DtHolder) viewHolder).tv_dz.setText(jsonObject.getString("likeCount"));
            } else {
                ((DtHolder) viewHolder).tv_dz.setText("0");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("commentCount"))) {
                ((DtHolder) viewHolder).tv_pl.setText(jsonObject.getString("commentCount"));
            } else {
                ((DtHolder) viewHolder).tv_pl.setText("");
            }

            ((DtHolder) viewHolder).tv_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status sent is the opposite of the current likeState: "1" sends "0"
                    // (unlike), and anything else, including a missing key, sends "1" (like).
                    // likeState is read at tap time, and likeSet writes the new value back into
                    // this object, so a second tap on the same bind reverses the first.
                    if (jsonObject.getString("likeState") != null) {
                        if ("1".equals(jsonObject.getString("likeState"))) {
                            likeSet(jsonObject.getString("id"), "0", ((DtHolder) viewHolder).tv_dz, jsonObject);
                        } else {
                            likeSet(jsonObject.getString("id"), "1", ((DtHolder) viewHolder).tv_dz, jsonObject);
                        }
                    } else {
                        likeSet(jsonObject.getString("id"), "1", ((DtHolder) viewHolder).tv_dz, jsonObject);
                    }
                }
            });
            // The icon reads the same key from the other side. An explicit "0" or an empty value
            // shows the normal icon, and any other non-empty value shows the selected one.
            if (StringUtils.isNotEmpty(jsonObject.getString("likeState"))) {
                if ("0".equals(jsonObject.getString("likeState"))) {
                    ((DtHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                } else {
                    ((DtHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                }
            } else {
                ((DtHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
            }

            // Only infoType "1" puts images on the card itself; every other value, and a missing
            // one, hides both the grid and the single image so recycled holders do not show stale
            // pictures.
            if (StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                switch (jsonObject.getString("infoType")) {
                    case "1":
                        // imgArr is a JSON array string of image URLs. More than one URL fills a
                        // three-column grid. Exactly one URL shows a single image sized from
                        // img1Size. A null or empty list hides both views.
                        final List<String> lmap3 = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                        });
                        if (lmap3 != null && lmap3.size() > 0) {
                            if (lmap3.size() > 1) {
                                ((DtHolder) viewHolder).recycler_view.setVisibility(View.VISIBLE);
                                ((DtHolder) viewHolder).img.setVisibility(View.GONE);
                                // A new Pic3Adapter and GridLayoutManager are created on every
                                // bind, replacing whatever the recycled holder's inner list had.
                                Pic3Adapter adapter = new Pic3Adapter();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                                ((DtHolder) viewHolder).recycler_view.setLayoutManager(gridLayoutManager);
                                ((DtHolder) viewHolder).recycler_view.setAdapter(adapter);
                                adapter.setNewData(lmap3);

                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int positions) {
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        // The cast relies on fastjson building an ArrayList for
                                        // the List<String> type reference. The whole list and the
                                        // tapped index go to ImageshowActivity so it opens on the
                                        // picture that was touched.
                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) lmap3);
                                        intent.putExtra("position", positions);
                                        // overridePendingTransition belongs to Activity, which is
                                        // why mContext is cast here; the fade pair applies to the
                                        // launch just made.
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in,
                                                R.anim.fade_out);
                                    }
                                });
                            } else {
                                ((DtHolder) viewHolder).recycler_view.setVisibility(View.GONE);
                                ((DtHolder) viewHolder).img.setVisibility(View.VISIBLE);

                                // img1Size is read as "width*height", with index 0 as width and
                                // index 1 as height. The asterisk is escaped because split takes a
                                // regular expression.
                                if (StringUtils.isNotEmpty(jsonObject.getString("img1Size"))) {
                                    String img1Size = jsonObject.getString("img1Size");

                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) ((DtHolder) viewHolder).img.getLayoutParams();
                                    int width = 0;
                                    int height = 0;
                                    // The branch is decided by integer division of height by
                                    // width, so only whole-number ratios of 4 or more pass. For
                                    // example, "100*500" gives 500/100 = 5 and takes the fixed
                                    // tall size, while "100*350" gives 3 and falls to the else
                                    // branch.
                                    if (Integer.parseInt(img1Size.split("\\*")[1]) / Integer.parseInt(img1Size.split("\\*")[0]) > 3) {
                                        // 高宽比大于3时固定高度，宽度取其一半
                                        height = UIHelper.dip2px(mContext, 150.0F);
                                        width = UIHelper.dip2px(mContext, 150.0F) / 2;
                                    } else {
                                        // Otherwise the width is fixed at 110 dp and the height
                                        // keeps the aspect ratio, multiplying before dividing to
                                        // keep precision, capped at 150 dp with the width
                                        // rescaled. If dip2px(110) is 220 and dip2px(150) is 300,
                                        // "400*300" gives height 220*300/400 = 165, under the cap.
                                        // "300*600" gives 440, so height becomes 300 and width
                                        // 300*300/600 = 150.
                                        width = UIHelper.dip2px(mContext, 110.0F);
                                        height = UIHelper.dip2px(mContext, 110.0F) * Integer.parseInt(img1Size.split("\\*")[1])
                                                / Integer.parseInt(img1Size.split("\\*")[0]);
                                        if (height > UIHelper.dip2px(mContext, 150.0F)) {
                                            height = UIHelper.dip2px(mContext, 150.0F);
                                            width = UIHelper.dip2px(mContext, 150.0F) * Integer.parseInt(img1Size.split("\\*")[0])
                                                    / Integer.parseInt(img1Size.split("\\*")[1]);
                                        }
                                    }
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    ((DtHolder) viewHolder).img.setLayoutParams(layoutParams);
                                } else {
                                    // Without a size the single image falls back to a 130 dp
                                    // square.
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) ((DtHolder) viewHolder).img.getLayoutParams();
                                    layoutParams.width = UIHelper.dip2px(mContext, 130.0F);
                                    layoutParams.height = UIHelper.dip2px(mContext, 130.0F);
                                    ((DtHolder) viewHolder).img.setLayoutParams(layoutParams);
                                }
                                // Only the first URL is loaded. Its tap opens the viewer at index
                                // 0 with the one-item list.
                                GlideUtils.intoDt(lmap3.get(0), ((DtHolder) viewHolder).img);
                                ((DtHolder) viewHolder).img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) lmap3);
                                        intent.putExtra("position", 0);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in,
                                                R.anim.fade_out);
                                    }
                                });
                            }
                        } else {
                            ((DtHolder) viewHolder).recycler_view.setVisibility(View.GONE);
                            ((DtHolder) viewHolder).img.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        ((DtHolder) viewHolder).recycler_view.setVisibility(View.GONE);
                        ((DtHolder) viewHolder).img.setVisibility(View.GONE);
                        break;
                }
            } else {
                ((DtHolder) viewHolder).recycler_view.setVisibility(View.GONE);
                ((DtHolder) viewHolder).img.setVisibility(View.GONE);
            }
            ((DtHolder) viewHolder).tv_fx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the share sheet built from R.layout.fx_dt with three choices: a poster
                    // (tv_bc), a web link shared to SHARE_MEDIA.WEIXIN (tv_wx), and the same link
                    // shared to WEIXIN_CIRCLE (tv_pyq). The listener is reinstalled on each bind
                    // with that bind's jsonObject, so the sheet always describes the row that was
                    // tapped.
                    DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style.CustomDialog,
                            R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_bc = view.findViewById(R.id.tv_bc);
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                    // A tap on the sheet's root view dismisses it; the three
                                    // option views handle their own taps below.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_bc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Requests the poster dialog built from
                                            // R.layout.fabu_share. Everything the poster shows is
                                            // filled from the captured jsonObject inside this
                                            // second listener, and its own buttons dismiss it
                                            // through sd, not through dialog.
                                            DialogFactory.showAllDialog1(mContext, R.layout.fabu_share,
                                                    R.style.CustomDialog,
                                                    R.style.dialog_animation, Gravity.TOP, 0.7f, 0f,
                                                    new DialogFactory.DialogListener() {
                                                        @Override
                                                        public void OnInitViewListener(View view, final Dialog sd) {
                                                            TextView tv_cancel = view
                                                                    .findViewById(R.id.tv_cancel);
                                                            LinearLayout ll_content5 = view
                                                                    .findViewById(R.id.ll_content5);
                                                            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                                            LinearLayout ll_ztica = view.findViewById(R.id.ll_topic);
                                                            TextView tv_ztica = view.findViewById(R.id.tv_topic);
                                                            RoundedImageView head = view.findViewById(R.id.head);
                                                            TextView tv_name1 = view.findViewById(R.id.tv_name);
                                                            TextView tv_time1 = view.findViewById(R.id.tv_time);
                                                            TextView tv_content1 = view
                                                                    .findViewById(R.id.tv_content);
                                                            // The QR code encodes the planet page link, built
                                                            // from the stored userId and the planet id field;
                                                            // 400 is passed as the size argument to QRCodeUtil.
                                                            iv_qrcode.setImageBitmap(QRCodeUtil
                                                                    .createQRCodeBitmap("https://planet.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?hdcd="
                                                                            + SharedPreferencesUtils
                                                                            .getString("userId", "")
                                                                            + "&planetId="
                                                                            + id, 400));

                                                            // The topic row is shown only when topicTitle is
                                                            // non-empty, and hidden otherwise.
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("topicTitle"))) {
                                                                ll_ztica.setVisibility(View.VISIBLE);
                                                                tv_ztica.setText(jsonObject.getString("topicTitle"));
                                                            } else {
                                                                ll_ztica.setVisibility(View.GONE);
                                                            }

                                                            GlideUtils.into(jsonObject.getString("headImgUrl"), head);
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                                                                tv_name1.setText(jsonObject.getString("nickname"));
                                                            } else {
                                                                tv_name1.setText("");
                                                            }

                                                            if (StringUtils.isNotEmpty(jsonObject.getString("createTimeLabel"))) {
                                                                tv_time1.setText(jsonObject.getString("createTimeLabel"));
                                                            } else {
                                                                tv_time1.setText("");
                                                            }
                                                            // conType picks how the poster text is laid out. "2"
                                                            // builds a three-part prompt-and-answer text. "3"
                                                            // puts sentence and deliberate on two lines. Any
                                                            // other value, or a missing one, shows infoContent
                                                            // as plain text.
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("conType"))) {
                                                                if ("2".equals(jsonObject.getString("conType"))) {
                                                                    // The span offsets come from the fixed heading
                                                                    // lengths: a 13-character heading, newline,
                                                                    // question, two newlines, an 8-character heading,
                                                                    // newline, answer, two newlines, then a 17-character
                                                                    // heading. With question "ab" and answer "xyz", the
                                                                    // bold black ranges are 0–13, 18–26 and 32–49.
                                                                    // Changing any heading text means recomputing these
                                                                    // numbers.
                                                                    SpannableString foregroundColorSpan = new SpannableString(
                                                                            "今天工作中发生了什么问题？" + "\n" + jsonObject.get("question")
                                                                                    + "\n\n你是怎么应对的？" + "\n"
                                                                                    + jsonObject.getString("answer") + "\n\n你为什么这么做？底层的逻辑是什么？" + "\n"
                                                                                    + jsonObject.get("logic"));
                                                                    // Each heading gets both a black color span and a
                                                                    // bold style span over the same range;
                                                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                                                                    // either edge outside the styling.
                                                                    foregroundColorSpan
                                                                            .setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                                                                                    13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan
                                                                            .setSpan(new StyleSpan(Typeface.BOLD), 0,
                                                                                    13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + jsonObject.getString("question").length(), 24 + jsonObject.getString("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan
                                                                            .setSpan(new StyleSpan(Typeface.BOLD), 16 + jsonObject.getString("question").length(), 24 + jsonObject.getString("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + jsonObject.getString("question").length() + jsonObject.getString("answer").length(), 44 + jsonObject.getString("question").length() + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan
                                                                            .setSpan(new StyleSpan(Typeface.BOLD), 27 + jsonObject.getString("question").length() + jsonObject.getString("answer").length(), 44 + jsonObject.getString("question").length() + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_content1.setText(foregroundColorSpan);

                                                                } else if ("3".equals(jsonObject.getString("conType"))) {
                                                                    // Only the sentence part, from 0 to its length, is
                                                                    // bold and black. The deliberate part after the
                                                                    // newline keeps the view's default style.
                                                                    SpannableString foregroundColorSpan = new SpannableString(
                                                                            jsonObject.getString("sentence") + "\n" + jsonObject.getString("deliberate"));
                                                                    foregroundColorSpan
                                                                            .setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                                                                                    jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    foregroundColorSpan
                                                                            .setSpan(new StyleSpan(Typeface.BOLD), 0,
                                                                                    jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_content1.setText(foregroundColorSpan);
                                                                } else {
                                                                    tv_content1.setText(jsonObject.getString("infoContent"));
                                                                }
                                                            } else {
                                                                tv_content1.setText(jsonObject.getString("infoContent"));
                                                            }
                                                            // These are the poster layout's own buttons. Inside
                                                            // this listener they shadow the sheet's tv_bc, tv_wx
                                                            // and tv_pyq declared in the outer listener.
                                                            TextView tv_wx = view.findViewById(R.id.tv_wx);
                                                            TextView tv_bc = view.findViewById(R.id.tv_bc);
                                                            TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Save renders ll_content5, the poster body, to a
                                                                    // bitmap and stores it in the gallery under the
                                                                    // current time in milliseconds as its name, then
                                                                    // closes the poster.
                                                                    Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                                    UIHelper.saveBmp2Gallery(mContext, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                                    sd.dismiss();
                                                                }
                                                            });
                                                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Sharing to WEIXIN first writes the rendered poster
                                                                    // as a quality-100 JPEG to one fixed file name in a
                                                                    // folder under external storage. Each share
                                                                    // overwrites the previous file, and that file is
                                                                    // then handed to the share action as an image.
                                                                    Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!appDir.exists()) {
                                                                        // mkdir creates only this last folder level, under
                                                                        // the external storage root.
                                                                        appDir.mkdir();
                                                                    }
                                                                    String fileName = "dongtaishare" + ".jpg";
                                                                    File file = new File(appDir, fileName);
                                                                    // A write error is printed, and execution then
                                                                    // continues to the share call below.
                                                                    try {
                                                                        FileOutputStream fos = new FileOutputStream(file);
                                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                        fos.flush();
                                                                        fos.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    UMImage image = new UMImage(mContext, file);
                                                                    // All four share callbacks are empty, so start,
                                                                    // success, error and cancel give no feedback. The
                                                                    // poster is dismissed right after share() is called.
                                                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                            .withMedia(image).setCallback(new UMShareListener() {
                                                                        @Override
                                                                        public void onStart(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onResult(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                        }

                                                                        @Override
                                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                                        }
                                                                    }).share();
                                                                    sd.dismiss();
                                                                }
                                                            });
                                                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Same steps as the WEIXIN poster branch but with
                                                                    // WEIXIN_CIRCLE, and with the same file name, so
                                                                    // both options write to one file.
                                                                    Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!appDir.exists()) {
                                                                        appDir.mkdir();
                                                                    }
                                                                    String fileName = "dongtaishare" + ".jpg";
                                                                    File file = new File(appDir, fileName);
                                                                    try {
                                                                        FileOutputStream fos = new FileOutputStream(file);
                                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                        fos.flush();
                                                                        fos.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    UMImage image = new UMImage(mContext, file);
                                                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                            .withMedia(image).setCallback(new UMShareListener() {
                                                                        @Override
                                                                        public void onStart(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onResult(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                        }

                                                                        @Override
                                                                        public void onCancel(SHARE_MEDIA share_media) {

                                                                        }
                                                                    }).share();
                                                                    sd.dismiss();
                                                                }
                                                            });

                                                            // Cancel only closes the poster; the share sheet was
                                                            // already dismissed when the poster was requested.
                                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    sd.dismiss();
                                                                }
                                                            });

                                                            // infoType "2" shows only the second image (index
                                                            // 1), and only when at least two exist; "1" lists
                                                            // every image; any other value hides the list. For
                                                            // example, three URLs with infoType "2" give a
                                                            // one-item list holding the second URL.
                                                            MyListView listView = view.findViewById(R.id.listview);
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                                switch (jsonObject.getString("infoType")) {
                                                                    case "2":
                                                                        listView.setVisibility(View.VISIBLE);
                                                                        List<String> lmap = JSON.parseObject(
                                                                                jsonObject.getString("imgArr"),
                                                                                new TypeReference<List<String>>() {
                                                                                });
                                                                        if (lmap != null && lmap.size() > 1) {
                                                                            List<String> lmapa = new ArrayList<>();
                                                                            lmapa.add(lmap.get(1));
                                                                            L.e(lmapa + "234");
                                                                            listView.setAdapter(new ImageAdapter(mContext, lmapa));
                                                                        }
                                                                        break;
                                                                    case "1":
                                                                        listView.setVisibility(View.VISIBLE);
                                                                        List<String> lmap1 = JSON.parseObject(
                                                                                jsonObject.getString("imgArr"),
                                                                                new TypeReference<List<String>>() {
                                                                                });
                                                                        if (lmap1 != null && lmap1.size() > 0) {
                                                                            listView.setAdapter(new ImageAdapter(mContext, lmap1));
                                                                        }
                                                                        break;
                                                                    default:
                                                                        listView.setVisibility(View.GONE);
                                                                        break;
                                                                }
                                                            } else {
                                                                listView.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });

                                            // The sheet is dismissed once the poster has been
                                            // requested, so the first choice dialog closes
                                            // whatever the poster dialog then does.
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The link carries the stored userId as fromUserId,
                                            // the planet id, and a fixed sourceFrom of 46. The
                                            // title is the post text, and the description is the
                                            // author's nickname followed by a fixed suffix.
                                            UMWeb web = new UMWeb("https://planet.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?fromUserId="
                                                    + SharedPreferencesUtils.getString("userId", "") + "&planetId="
                                                    + id + "&sourceFrom=46");
                                            web.setTitle(jsonObject.getString("infoContent"));
                                            web.setDescription(jsonObject.getString("nickname") + "的广播");
                                            if (StringUtils.isNotEmpty(jsonObject.getString("imgArr"))) {
                                                List<String> lmap = JSON.parseObject(jsonObject.getString("imgArr"),
                                                        new TypeReference<List<String>>() {
                                                        });
                                                // The thumbnail follows the poster list rule.
                                                // infoType "2" takes the second image when at least
                                                // two exist and otherwise sets none; any other
                                                // infoType takes the first image. Without imgArr or
                                                // infoType no thumbnail is set.
                                                if (lmap != null && lmap.size() > 0 && StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                    switch (jsonObject.getString("infoType")) {
                                                        case "2":
                                                            if (lmap.size() > 1) {
                                                                web.setThumb(new UMImage(mContext, lmap.get(1)));
                                                            }
                                                            break;
                                                        default:
                                                            web.setThumb(new UMImage(mContext, lmap.get(0)));
                                                            break;
                                                    }
                                                }
                                            }
                                            // As with the poster shares, the callbacks are empty,
                                            // and the sheet is dismissed as soon as share()
                                            // returns.
                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web).setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            }).share();

                                            dialog.dismiss();
                                        }
                                    });
                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Builds the same link, title and description as the
                                            // WEIXIN option; only the platform passed to
                                            // ShareAction differs.
                                            UMWeb web = new UMWeb("https://planet.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?fromUserId="
                                                    + SharedPreferencesUtils.getString("userId", "") + "&planetId="
                                                    + id + "&sourceFrom=46");
                                            web.setTitle(jsonObject.getString("infoContent"));
                                            web.setDescription(jsonObject.getString("nickname") + "的广播");
                                            if (StringUtils.isNotEmpty(jsonObject.getString("imgArr"))) {
                                                List<String> lmap = JSON.parseObject(jsonObject.getString("imgArr"),
                                                        new TypeReference<List<String>>() {
                                                        });
                                                if (lmap != null && lmap.size() > 0 && StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                    // Comparing get("infoType") with equals matches the
                                                    // switch used for WEIXIN whenever infoType is a
                                                    // string.
                                                    if ("2".equals(jsonObject.get("infoType"))) {
                                                        if (lmap.size() > 1) {
                                                            web.setThumb(new UMImage(mContext, lmap.get(1)));
                                                        }
                                                    } else {
                                                        web.setThumb(new UMImage(mContext, lmap.get(0)));
                                                    }
                                                }
                                            }
                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .withMedia(web).setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            }).share();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                }
            });

        } else if (viewHolder instanceof WdHolder) {
            // Question rows read a different set of keys from the same kind of JSON object: the
            // fromUser keys describe the asker and the toUser keys the person asked.
            final JSONObject jsonObject = JSONObject.parseObject(datas.get(position).get("data"));

            if (StringUtils.isNotEmpty(jsonObject.getString("fromUserNickname"))) {
                ((WdHolder) viewHolder).tv_askname.setText(jsonObject.getString("fromUserNickname"));
            } else {
                ((WdHolder) viewHolder).tv_askname.setText("");
            }

            String headImgUrl=jsonObject.getString("fromUserHeadImgUrl");
            GlideUtils.intoHead(headImgUrl, ((WdHolder) viewHolder).iv_askhead);
            if (StringUtils.isNotEmpty(jsonObject.getString("content"))) {
                ((WdHolder) viewHolder).tv_askques.setText(jsonObject.getString("content"));
            } else {
                ((WdHolder) viewHolder).tv_askques.setText("");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("createTimeLabel"))) {
                ((WdHolder) viewHolder).tv_time2.setText(jsonObject.getString("createTimeLabel"));
            } else {
                ((WdHolder) viewHolder).tv_time2.setText("");
            }

            // imgArray is a comma-separated string, not a JSON array. "a.jpg,b.jpg" gives two grid
            // cells. A string made only of commas such as "," splits to an empty array, because
            // split drops trailing empty strings, and that takes the GONE branch.
            if (StringUtils.isNotEmpty(jsonObject.getString("imgArray"))) {
                final String[] imgs = jsonObject.getString("imgArray").split(",");
                if (imgs != null && imgs.length > 0) {
                    ((WdHolder) viewHolder).recycler_view.setVisibility(View.VISIBLE);
                    Pic3Adapter adapter = new Pic3Adapter();
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    ((WdHolder) viewHolder).recycler_view.setLayoutManager(gridLayoutManager);
                    ((WdHolder) viewHolder).recycler_view.setAdapter(adapter);
                    adapter.setNewData(Arrays.asList(imgs));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int positions) {
                            // ImagePreview opens at the tapped index over the full split list,
                            // with drag-to-close enabled.
                            ImagePreview.getInstance().setContext(mContext).setIndex(positions)
                                    .setImageList(Arrays.asList(imgs)).setEnableDragClose(true).start();
                        }
                    });
                } else {
                    ((WdHolder) viewHolder).recycler_view.setVisibility(View.GONE);
                }
            } else {
                ((WdHolder) viewHolder).recycler_view.setVisibility(View.GONE);
            }

            // The type line is a fixed label followed by the nickname of the person asked, and
            // blank when there is none.
            if (StringUtils.isNotEmpty(jsonObject.getString("toUserNickname"))) {
                ((WdHolder) viewHolder).tv_type.setText("提问" + jsonObject.getString("toUserNickname"));
            } else {
                ((WdHolder) viewHolder).tv_type.setText("");
            }

            // A non-empty duration switches to ll_reply1, showing the duration text and the
            // iv_anshead1 avatar. Otherwise ll_reply shows replyContent with iv_anshead. Exactly
            // one of the two layouts is visible after each bind.
            if (StringUtils.isNotEmpty(jsonObject.getString("duration"))) {
                ((WdHolder) viewHolder).ll_reply.setVisibility(View.GONE);
                ((WdHolder) viewHolder).ll_reply1.setVisibility(View.VISIBLE);
                GlideUtils.intoHead(jsonObject.getString("toUserHeadImgUrl"), ((WdHolder) viewHolder).iv_anshead1);
                if (StringUtils.isNotEmpty(jsonObject.getString("duration"))) {
                    ((WdHolder) viewHolder).tv_time.setText(jsonObject.getString("duration"));
                } else {
                    ((WdHolder) viewHolder).tv_time.setText("");
                }
            } else {
                ((WdHolder) viewHolder).ll_reply.setVisibility(View.VISIBLE);
                ((WdHolder) viewHolder).ll_reply1.setVisibility(View.GONE);
                GlideUtils.intoHead(jsonObject.getString("toUserHeadImgUrl"), ((WdHolder) viewHolder).iv_anshead);
                if (StringUtils.isNotEmpty(jsonObject.getString("replyContent"))) {
                    ((WdHolder) viewHolder).tv_ansques.setText(jsonObject.getString("replyContent"));
                } else {
                    ((WdHolder) viewHolder).tv_ansques.setText("");
                }
            }

            // Question rows show useCount, not likeCount, in the like view. It defaults to "0"
            // because userByUserQuestionLike parses this text as an integer.
            if (StringUtils.isNotEmpty(jsonObject.getString("useCount"))) {
                ((WdHolder) viewHolder).tv_dz.setText(jsonObject.getString("useCount"));
            } else {
                ((WdHolder) viewHolder).tv_dz.setText("0");
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("commentCount"))) {
                ((WdHolder) viewHolder).tv_pl.setText(jsonObject.getString("commentCount"));
            } else {
                ((WdHolder) viewHolder).tv_pl.setText("0");
            }

            ((WdHolder) viewHolder).tv_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle rule as for posts: current "1" sends "0", anything else or a
                    // missing key sends "1". The request goes to the question like endpoint with
                    // the question id.
                    if (jsonObject.getString("likeState") != null) {
                        if ("1".equals(jsonObject.getString("likeState"))) {
                            userByUserQuestionLike(jsonObject.getString("id"), "0", ((WdHolder) viewHolder).tv_dz, jsonObject);
                        } else {
                            userByUserQuestionLike(jsonObject.getString("id"), "1", ((WdHolder) viewHolder).tv_dz, jsonObject);
                        }
                    } else {
                        userByUserQuestionLike(jsonObject.getString("id"), "1", ((WdHolder) viewHolder).tv_dz, jsonObject);
                    }
                }
            });

            if (StringUtils.isNotEmpty(jsonObject.getString("likeState"))) {
                if ("0".equals(jsonObject.getString("likeState"))) {
                    ((WdHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                } else {
                    ((WdHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                }
            } else {
                ((WdHolder) viewHolder).tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
            }
        } else if (viewHolder instanceof kcHolder) {
            // Here "data" is a JSON array of course maps rather than a single object. A missing
            // string, or a list that parses to null or empty, hides the nested list.
            if (StringUtils.isNotEmpty(datas.get(position).get("data"))) {
                final List<Map<String, String>> lmap2 = JSON.parseObject(datas.get(position).get("data"), new TypeReference<List<Map<String, String>>>() {
                });
                if (lmap2 != null && lmap2.size() > 0) {
                    ((kcHolder) viewHolder).recycler_view_course.setVisibility(View.VISIBLE);
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // A new adapter and layout manager are created on every bind, so a recycled
                    // holder never keeps a previous row's course list.
                    final PlanetKcAdapter1 adapter1 = new PlanetKcAdapter1();
                    ((kcHolder) viewHolder).recycler_view_course.setLayoutManager(linearLayoutManager);
                    ((kcHolder) viewHolder).recycler_view_course.setAdapter(adapter1);
                    adapter1.setNewData(lmap2);
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int positions) {
                            // Membership gate: only isMember "1" opens CourseLearn1Aty, passing
                            // the course's parentId as "id" and its courseIndex as "flag1". Every
                            // other value shows a toast and stays on this screen.
                            if ("1".equals(isMember)) {
                                mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class)
                                        .putExtra("id", lmap2.get(positions).get("parentId"))
                                        .putExtra("flag1", lmap2.get(positions).get("courseIndex")));
                            } else {
                                UIHelper.showToast("成为星球会员后，才能浏览更多信息~");
                            }
                        }
                    });
                } else {
                    ((kcHolder) viewHolder).recycler_view_course.setVisibility(View.GONE);
                }
            } else {
                ((kcHolder) viewHolder).recycler_view_course.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof HdHolder) {
            // Event rows use the same array layout as course rows but with PlanetHdAdapter, and
            // hide the nested list under the same empty or null conditions.
            if (StringUtils.isNotEmpty(datas.get(position).get("data"))) {
                final List<Map<String, String>> lmap2 = JSON.parseObject(datas.get(position).get("data"), new TypeReference<List<Map<String, String>>>() {
                });
                if (lmap2 != null && lmap2.size() > 0) {
                    ((HdHolder) viewHolder).recycler_view_course.setVisibility(View.VISIBLE);
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    final PlanetHdAdapter adapter1 = new PlanetHdAdapter();
                    ((HdHolder) viewHolder).recycler_view_course.setLayoutManager(linearLayoutManager);
                    ((HdHolder) viewHolder).recycler_view_course.setAdapter(adapter1);
                    adapter1.setNewData(lmap2);

                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int positions) {
                            // Event taps open HuodongDetail with the tapped map's id, and no
                            // membership check applies to them.
                            mContext.startActivity(new Intent(mContext, HuodongDetail.class).putExtra("id", lmap2.get(positions).get("id")));
                        }
                    });
                } else {
                    ((HdHolder) viewHolder).recycler_view_course.setVisibility(View.GONE);
                }
            } else {
                ((HdHolder) viewHolder).recycler_view_course.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the row's "_itemType" to a layout code. "1" gives TYPE_WD, "3" gives TYPE_KC and "2"
     * gives TYPE_HD. "0", any other string, or a missing key gives TYPE_DT, so a row without a
     * type is drawn as a post.
     */
    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isNotEmpty(datas.get(position).get("_itemType"))) {
            if ("1".equals(datas.get(position).get("_itemType"))) {
                return TYPE_WD;
            } else if ("3".equals(datas.get(position).get("_itemType"))) {
                return TYPE_KC;
            } else if ("2".equals(datas.get(position).get("_itemType"))) {
                return TYPE_HD;
            } else {
                return TYPE_DT;
            }
        } else {
            return TYPE_DT;
        }
    }

    /**
     * Reads datas live, so the count reflects whatever the caller's shared list holds at the time
     * of the call.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the post card's views once per inflation. The row click is installed here rather than
     * in onBindViewHolder, and getLayoutPosition is read at click time, so the reported position
     * follows the holder after it is recycled or moved.
     */
    class DtHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView img;
        TextView tv_name;
        TextView tv_titleremark;
        TextView tv_content;
        TextView tv_dz;
        TextView tv_pl;
        TextView tv_fx;
        TextView tv_time;
        RoundedImageView iv_head;
        RecyclerView recycler_view;

        public DtHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_titleremark = itemView.findViewById(R.id.tv_titleremark);
            tv_content = itemView.findViewById(R.id.tv_content);
            img = itemView.findViewById(R.id.img);
            tv_dz = itemView.findViewById(R.id.tv_dz);
            tv_pl = itemView.findViewById(R.id.tv_pl);
            tv_fx = itemView.findViewById(R.id.tv_fx);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            recycler_view = itemView.findViewById(R.id.recycler_view);

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        // The host receives the clicked view and the holder's current layout
                        // position, and must look the row up in its own list.
                        mOnItemclickListener.onItemDtclick(view, getLayoutPosition());
                    }
                }
            });

        }
    }

    /**
     * Question card holder following the same pattern: share and row taps go to the host listener
     * with the layout position, while like taps and images are wired per bind. iv_anshead and
     * iv_anshead1 belong to the two alternative reply layouts that onBindViewHolder switches
     * between.
     */
    class WdHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        LinearLayout ll_reply1;
        LinearLayout ll_reply;
        RoundedImageView iv_askhead;
        RoundedImageView iv_anshead;
        RoundedImageView iv_anshead1;
        TextView tv_askname;
        TextView tv_askques;
        TextView tv_ansques;
        TextView tv_type;
        TextView tv_dz;
        TextView tv_pl;
        TextView tv_fx;
        RecyclerView recycler_view;
        TextView tv_time2;
        TextView tv_time;

        public WdHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_reply = itemView.findViewById(R.id.ll_reply);
            ll_reply1 = itemView.findViewById(R.id.ll_reply1);
            tv_askname = itemView.findViewById(R.id.tv_askname);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_askques = itemView.findViewById(R.id.tv_askques);
            tv_dz = itemView.findViewById(R.id.tv_dz);
            tv_pl = itemView.findViewById(R.id.tv_pl);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_time2 = itemView.findViewById(R.id.tv_time2);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            iv_askhead = itemView.findViewById(R.id.iv_askhead);
            iv_anshead = itemView.findViewById(R.id.iv_anshead);
            iv_anshead1 = itemView.findViewById(R.id.iv_anshead1);
            tv_ansques = itemView.findViewById(R.id.tv_ansques);
            tv_fx = itemView.findViewById(R.id.tv_fx);
            // The share tap on question cards goes to the host through onItemWdFxclick, unlike
            // post cards, whose share sheet is built inside this adapter.
            tv_fx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemWdFxclick(view, getLayoutPosition());
                    }
                }
            });
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemWdclick(view, getLayoutPosition());
                    }
                }
            });

        }
    }

    /**
     * Course section holder. Only tv_all is wired here; individual course taps come from the
     * nested adapter set up in onBindViewHolder.
     */
    class kcHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_course;
        TextView tv_all;

        public kcHolder(View itemView) {
            super(itemView);
            recycler_view_course = itemView.findViewById(R.id.recycler_view_course);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        // onItemKcclick receives no position, so the host learns only that a
                        // course section's tv_all was tapped.
                        mOnItemclickListener.onItemKcclick(view);
                    }
                }
            });

        }
    }

    /**
     * Event section holder, mirroring the course holder: tv_all reports to onItemHdclick without a
     * position, and item taps come from the nested PlanetHdAdapter.
     */
    class HdHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view_course;
        TextView tv_all;

        public HdHolder(View itemView) {
            super(itemView);
            recycler_view_course = itemView.findViewById(R.id.recycler_view_course);
            tv_all = itemView.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemHdclick(view);
                    }
                }
            });

        }
    }

    /**
     * Callbacks for the host screen. Post and question taps report the layout position, while the
     * two tv_all taps report only the view.
     */
    public interface OnItemclickListener {
        void onItemDtclick(View view, int position);

        void onItemWdFxclick(View view, int position);

        void onItemWdclick(View view, int position);

        void onItemKcclick(View view);

        void onItemHdclick(View view);
    }


    /**
     * Sends a like ("1") or unlike ("0") for a post: infoPublishId, status and the stored userId
     * go as a JSON body with the stored token. The call is asynchronous through enqueue, and on
     * Android Retrofit delivers the callbacks on the main thread, so they can touch tv_dz
     * directly. tv_dz and jsonObject are the tapped row's view and parsed object as captured at
     * bind time.
     */
    private void likeSet(String id, String status, final TextView tv_dz, final JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        json.put("infoPublishId", id);
        json.put("status", status);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(mContext, "请求失败,请重试!");
                        } else {
                            String error = "";
                            try {
                                String res = response.body().string();
                                L.e(res);
                                JSONObject object = JSON.parseObject(res);
                                // Only code 200 counts as success. Any other code shows the
                                // server's message as a toast, and an IOException while reading
                                // the body shows a fixed message instead.
                                int statusCode = object.getInteger("code");
                                if (statusCode == 200) {
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(mContext, "点赞成功");
                                        tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                        // The count is derived from the text on screen. "5"
                                        // becomes "6" on like; on unlike, "5" becomes "4", while
                                        // "0" stays "0" because a negative result is replaced by
                                        // "0".
                                        tv_dz.setText(Integer.parseInt(tv_dz.getText().toString()) + 1 + "");
                                        // Writing likeState back into the captured object makes
                                        // the next tap on this bind send the opposite status, and
                                        // leaves datas unchanged.
                                        jsonObject.put("likeState", "1");
                                    } else {
                                        UIHelper.showToast(mContext, "取消点赞成功");
                                        tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                        if (Integer.parseInt(tv_dz.getText().toString()) - 1 < 0) {
                                            tv_dz.setText("0");
                                        } else {
                                            tv_dz.setText(Integer.parseInt(tv_dz.getText().toString()) - 1 + "");
                                        }
                                        jsonObject.put("likeState", "0");
                                    }
                                } else {
                                    error = object.getString("message");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                error = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(error)) {
                                UIHelper.showToast(mContext, error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the icon, the count and likeState are left as they
                        // were, so the row keeps showing its state from before the tap.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Works like likeSet for question rows but sends questionId instead of infoPublishId, to the
     * userByUserQuestionLike endpoint. The success path updates the icon, count and likeState in
     * the same way.
     */
    private void userByUserQuestionLike(String id, String status,
                                        final TextView tv_dz, final JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        json.put("questionId", id);
        json.put("status", status);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userByUserQuestionLike(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(mContext, "请求失败,请重试!");
                        } else {
                            String error = "";
                            try {
                                String res = response.body().string();
                                L.e(res);
                                JSONObject object = JSON.parseObject(res);
                                int statusCode = object.getInteger("code");
                                // For example, code 200 with status "0" and count text "1" leaves
                                // "0", sets the normal icon and stores likeState "0"; any non-200
                                // code changes nothing and shows the server's message.
                                if (statusCode == 200) {
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(mContext, "点赞成功");
                                        tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                        tv_dz.setText(Integer.parseInt(tv_dz.getText().toString()) + 1 + "");
                                        jsonObject.put("likeState", "1");
                                    } else {
                                        UIHelper.showToast(mContext, "取消点赞成功");
                                        tv_dz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                        if (Integer.parseInt(tv_dz.getText().toString()) - 1 < 0) {
                                            tv_dz.setText("0");
                                        } else {
                                            tv_dz.setText(Integer.parseInt(tv_dz.getText().toString()) - 1 + "");
                                        }
                                        jsonObject.put("likeState", "0");
                                    }
                                } else {
                                    error = object.getString("message");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                error = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(error)) {
                                UIHelper.showToast(mContext, error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // As in likeSet, a failed connection only closes the loading dialog and
                        // shows a toast; the view and the parsed object keep their previous
                        // values.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
