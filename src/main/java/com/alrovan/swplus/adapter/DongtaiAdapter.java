/*
 * Binds a list of feed posts, each held as a string map, into a RecyclerView, and shows a single
 * placeholder row when the list is empty. For each post, onBindViewHolder fills in the author,
 * badges, activity and business cards, styled body text folded at 240 characters, images or a
 * video cover, and the like and comment counts, and it wires every click handler. The expanded
 * state of each row lives in a Boolean list parallel to the data; setList fills it and the fold
 * toggle flips it. Share actions render a poster view to a bitmap with loadBitmapFromView, then
 * save it through saveBmp2Gallery or send it, or a web link, through the Umeng share API. A like
 * tap goes to the server through likeSet, which on success updates both the visible count and the
 * row's map.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.PlayActivity;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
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
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses two holder types: MyViewHolder for the placeholder row and MyViewHolder1 for posts. The
 * choice depends only on whether datas is empty, so the two kinds never appear in the list
 * together.
 */
public class DongtaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ONE_ITEM marks the placeholder row that exists only while datas is empty. TWO_ITEM marks
     * every post row.
     */
    public static final int ONE_ITEM = 0x01;
    public static final int TWO_ITEM = 0x02;

    private Context mContext;
    /**
     * Held by reference and never copied, so edits the caller makes and the map updates likeSet
     * writes are both visible here. A caller that changes the list must notify the adapter before
     * the RecyclerView binds again.
     */
    private List<Map<String,String>> datas;

    public DongtaiAdapter(Context context, List<Map<String, String>> data) {
        mContext = context;
        datas = data;
    }

    /**
     * Both listeners stay null until they are set, and every handler checks for null first, so
     * taps before registration do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;
    private OnItemDingListener mOnItemDingclickListener = null;

    public void setOnItemclickListener(OnItemclickListener listener) {
        mOnItemclickListener = listener;
    }

    public void setOnItemDingclickListener(OnItemDingListener listener) {
        mOnItemDingclickListener = listener;
    }

    /**
     * One expanded flag per row, indexed by adapter position. Bind reads it for any text longer
     * than 240 characters, so it must be at least as long as datas by then, or get throws
     * IndexOutOfBoundsException.
     */
    private List<Boolean> list = new ArrayList<>();

    /**
     * Copies the flags into the adapter's own list, so later changes to ls do not reach it. It
     * does not notify, so call it before notifying the matching data change.
     */
    public void setList(List<Boolean> ls){
        list.clear();
        list.addAll(ls);
    }

    /**
     * Read only when the placeholder row is bound. It decides whether that row shows ll_empty or
     * stays blank.
     */
    boolean emptyFlag=false;
    public void setEmpty(boolean empty) {
        // Storing the flag and then calling notifyDataSetChanged rebinds the placeholder, so the
        // new flag shows at once.
        this.emptyFlag = empty;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so layout params come from the
        // RecyclerView and the RecyclerView does the attaching itself.
        View view = null;
        if (viewType == ONE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_dongtai, parent, false);
            return new MyViewHolder1(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 进行判断显示类型，来创建返回不同的View
        if (datas.isEmpty()) {
            return ONE_ITEM;
        }
        return TWO_ITEM;
    }

    /**
     * Set only through setPhotoFile by saveImageToGallery. Because it is static, every instance of
     * this adapter shares it and it outlives them.
     */
    private static File mPhotoFile;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //如果是正常的内容Item
        if (holder instanceof MyViewHolder1) {
            // Every listener below captures the position this holder was last bound at. The
            // ll_huodong and ll_busi handlers instead read getLayoutPosition at click time.
            final MyViewHolder1 itemHolder = (MyViewHolder1) holder;

            // A tap on the row body reports onItemclick with the bound position.
            itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener!=null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });
            // A tap on iv_ding goes to the separate OnItemDingListener, not to onItemclick.
            itemHolder.iv_ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemDingclickListener!=null){
                        mOnItemDingclickListener.onItemDingclick(v,position);
                    }
                }
            });
            // tempType "0", "1" and "2" each pick a badge icon. Any other or missing value hides
            // the badge. The explicit GONE matters because holders are recycled and would
            // otherwise keep the previous row's badge.
            if("0".equals(datas.get(position).get("tempType"))){
                itemHolder.iv_vip.setVisibility(View.VISIBLE);
                itemHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
            }else if("1".equals(datas.get(position).get("tempType"))){
                itemHolder.iv_vip.setVisibility(View.VISIBLE);
                itemHolder.iv_vip.setImageResource(R.mipmap.icon_vip);

            }else if("2".equals(datas.get(position).get("tempType"))){
                itemHolder.iv_vip.setVisibility(View.VISIBLE);
                itemHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
            }else{
                itemHolder.iv_vip.setVisibility(View.GONE);
            }
            GlideUtils.into(datas.get(position).get("headImgUrl"), itemHolder.iv_head);
            // The name falls back from nickname to cnname and then to empty text. Empty text is
            // set explicitly so a recycled holder does not show the previous author.
            if(StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                itemHolder.tv_name.setText(datas.get(position).get("nickname"));
            }else if(StringUtils.isNotEmpty(datas.get(position).get("cnname"))){
                itemHolder.tv_name.setText(datas.get(position).get("cnname"));
            }else{
                itemHolder.tv_name.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
                itemHolder.tv_time.setText(datas.get(position).get("createTimeLabel"));
            }else{
                itemHolder.tv_time.setText("");
            }
            // The head cover shows only when isRedImg is exactly "1"; an empty or other value
            // hides it.
            if(StringUtils.isNotEmpty(datas.get(position).get("isRedImg"))){
                if("1".equals(datas.get(position).get("isRedImg"))){
                    itemHolder.iv_headcover.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.iv_headcover.setVisibility(View.GONE);
                }
            }else{
                itemHolder.iv_headcover.setVisibility(View.GONE);
            }
            // activityParam is a JSON object string parsed with fastjson. The card is made visible
            // before parsing, and userType "1" is the only value that shows iv_hd_tip.
            if(StringUtils.isNotEmpty(datas.get(position).get("activityParam"))){
                itemHolder.ll_huodong.setVisibility(View.VISIBLE);
                JSONObject activity= JSON.parseObject(datas.get(position).get("activityParam"));
                if(activity!=null){
                    GlideUtils.into43Aty(activity.getString("activityPicture"),itemHolder.iv_hd_cover);
                    itemHolder.tv_hd_name.setText(activity.getString("activityName"));
                    itemHolder.tv_hd_address.setText(activity.getString("activityCity"));
                    itemHolder.tv_hd_time.setText(activity.getString("dateRemark"));
                    if(StringUtils.isNotEmpty(activity.getString("userType"))) {
                        if ("1".equals(activity.getString("userType"))) {
                            itemHolder.iv_hd_tip.setVisibility(View.VISIBLE);
                        }else{
                            itemHolder.iv_hd_tip.setVisibility(View.GONE);
                        }
                    }else{
                        itemHolder.iv_hd_tip.setVisibility(View.GONE);
                    }
                }
            }else{
                itemHolder.ll_huodong.setVisibility(View.GONE);
            }
            // chanceParam is also parsed as a JSON object. A missing pictureUrl falls back to a
            // bundled image. optType "2" picks one type icon, while "1" and any other value both
            // pick the other.
            if(StringUtils.isNotEmpty(datas.get(position).get("chanceParam"))){
                itemHolder.ll_busi.setVisibility(View.VISIBLE);
                JSONObject busi= JSON.parseObject(datas.get(position).get("chanceParam"));
                if(busi!=null){
                    if(StringUtils.isNotEmpty(busi.getString("pictureUrl"))) {
                        GlideUtils.into43Aty(busi.getString("pictureUrl"), itemHolder.iv_busi_cover);
                    }else{
                        itemHolder.iv_busi_cover.setImageResource(R.mipmap.icon_busi_hz);
                    }
                    itemHolder.tv_busi_name.setText(busi.getString("title"));
                    if(busi.getString("optType").equals("1")){
                        itemHolder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                    }else if(busi.getString("optType").equals("2")){
                        itemHolder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yz);
                    }else{
                        itemHolder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                    }
                }
            }else{
                itemHolder.ll_busi.setVisibility(View.GONE);
            }
            // conType "2" builds a three-part text from question, answer and logic under fixed
            // headings. "3" joins sentence and deliberate. Any other or missing value shows
            // infoContent as plain text.
            if(StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                if ("2".equals(datas.get(position).get("conType"))) {
                    // With q as the question length and a as the answer length: heading one is 13
                    // chars at 0 to 13, "\n" sits at 13, and the question starts at 14. "\n\n"
                    // follows at 14+q, heading two is 8 chars from 16+q to 24+q, then "\n", and
                    // the answer starts at 25+q. Another "\n\n" follows, and heading three is 17
                    // chars from 27+q+a to 44+q+a. Example: q=10, a=20 puts heading two at 26 to
                    // 34 and heading three at 57 to 74.
                    SpannableString ss = new SpannableString("今天工作中发生了什么问题？\n" + datas.get(position).get("question") + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));

                    // Each heading gets a black color span and a bold span over the same range,
                    // and only the three headings are styled.
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                    // Heading two's range starts at 16+q and is 8 chars long, so it ends at 24+q.
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                    // 10+17 is the 27+q+a start of heading three. 44 is 27 plus its 17 chars,
                    // which gives the end.
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                    // 240 chars is the fold limit for every content type in this adapter. Longer
                    // text shows tv_quanwen, and bind sets the full text when the flag in list
                    // says expanded, else the cut text.
                    if (ss.toString().length() > 240) {
                        // The toggle shows the collapse label when the row's flag is true
                        // (expanded) and the expand label otherwise.
                        itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            itemHolder.tv_quanwen.setText("收起");
                        } else {
                            itemHolder.tv_quanwen.setText("全文");
                        }
                        // The cut copy is 240 chars plus "...", 243 in all, so the spans must be
                        // rebuilt for it. Each heading is styled only if it starts inside the cut,
                        // and it is clipped at 241 when its full length would pass 240.
                        SpannableString sp = new SpannableString(ss.toString().substring(0, 240) + "...");
                        // Heading one ends at 13, far below 240, so it is always styled in full.
                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                        // Example: q=220 puts heading two at 236. 236+8=244 is over 240, so it is
                        // styled from 236 to 241, which covers its first 4 chars and the first
                        // dot.
                        if (16 + datas.get(position).get("question").length() <= 240) {
                            if (16 + datas.get(position).get("question").length() + 8 > 240) {
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 16 + datas.get(position).get("question").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                            } else {
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                // Heading three is styled only when its start plus 2 is at most
                                // 240, meaning it starts at 238 or earlier. Example: q=100, a=100
                                // puts the start at 227, and 227+17=244 is over 240, so the span
                                // runs from 227 to 241.
                                if (10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length() + 2 <= 240) {
                                    if (10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length() + 17 > 240) {
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                    } else {
                                        // When heading three fits wholly before the cut, it keeps
                                        // its full 27+q+a to 44+q+a range, the same as in ss.
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                    }
                                }
                            }
                        }
                        // The flag chooses between the full spanned text and the cut copy. Text of
                        // 240 chars or less takes the else path and always shows whole with the
                        // toggle hidden.
                        itemHolder.tv_content.setText(list.get(position) ? ss : sp);
                    } else {
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                        itemHolder.tv_content.setText(ss);
                    }
                } else if ("3".equals(datas.get(position).get("conType"))) {
                    // The sentence is bold, followed by "\n" and then deliberate. Example: a
                    // sentence of 100 and deliberate of 200 gives 301 chars, so the text folds and
                    // the cut copy bolds 0 to 100.
                    final SpannableString ss = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                    // The same 240-char fold as conType 2 applies, and the bold span is clipped
                    // at the end of the cut text.
                    if (ss.toString().length() > 240) {
                        SpannableString sp = new SpannableString(ss.toString().substring(0, 240) + "...");
                        // sp is 243 chars long, so this span ends at the sentence's end or at
                        // sp's end, whichever comes first.
                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), sp.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), sp.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                        itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            itemHolder.tv_quanwen.setText("收起");
                        } else {
                            itemHolder.tv_quanwen.setText("全文");
                        }
                        itemHolder.tv_content.setText(list.get(position) ? ss : sp);
                    } else {
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                        itemHolder.tv_content.setText(ss);
                    }
                } else {
                    // Plain content follows the same 240-char rule without spans. Empty content
                    // clears the text and hides the toggle, so a recycled holder shows neither old
                    // text nor the toggle.
                    if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                        if (datas.get(position).get("infoContent").length() > 240) {
                            itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                            if (list.get(position)) {
                                itemHolder.tv_quanwen.setText("收起");
                            } else {
                                itemHolder.tv_quanwen.setText("全文");
                            }
                            itemHolder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                        } else {
                            itemHolder.tv_quanwen.setVisibility(View.GONE);
                            itemHolder.tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    } else {
                        itemHolder.tv_content.setText("");
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                    }
                }
            }else{
                // With conType missing, the plain infoContent path is repeated unchanged.
                if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                    if (datas.get(position).get("infoContent").length() > 240) {
                        itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            itemHolder.tv_quanwen.setText("收起");
                        } else {
                            itemHolder.tv_quanwen.setText("全文");
                        }
                        itemHolder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                    } else {
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                        itemHolder.tv_content.setText(datas.get(position).get("infoContent"));
                    }
                } else {
                    itemHolder.tv_content.setText("");
                    itemHolder.tv_quanwen.setVisibility(View.GONE);
                }
            }
            // Flips the row's flag and writes the new text straight into this holder instead of
            // calling notifyItemChanged, so only this row's views change. The flag in list must
            // change too, or the next bind of this position would show the old state.
            itemHolder.tv_quanwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanded now, so this branch collapses the row: it sets the expand label and
                    // rebuilds the cut text with the same span rules bind uses.
                    if(list.get(position)){
                        list.set(position,!list.get(position));
                        ((MyViewHolder1)holder).tv_quanwen.setText("全文");
                        if(StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                            if("2".equals(datas.get(position).get("conType"))){
                                String str="今天工作中发生了什么问题？\n" + datas.get(position).get("question") + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic");
                                SpannableString spannable;
                                // substring(0, 240) relies on the toggle being visible only for
                                // text over 240 chars, because bind hides it otherwise.
                                spannable = new SpannableString(str.substring(0, 240) + "...");

                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                // The same clipping rule as the cut text in bind, so a collapsed
                                // row looks the same whether it came from a bind or from this tap.
                                if (16 + datas.get(position).get("question").length() <= 240) {
                                    if (16 + datas.get(position).get("question").length() + 8 > 240) {
                                        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 16 + datas.get(position).get("question").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                    } else {
                                        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                        if (10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length() + 2 <= 240) {
                                            if (10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length() + 17 > 240) {
                                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                            } else {
                                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                            }
                                        }
                                    }
                                }
                                ((MyViewHolder1)holder).tv_content.setText(spannable);
                            }else if("3".equals(datas.get(position).get("conType"))){
                                // conType 3 checks the length again before cutting, so text of 240
                                // chars or less is set whole.
                                final SpannableString ss=new SpannableString(datas.get(position).get("sentence")+"\n"+datas.get(position).get("deliberate"));
                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                if (ss.toString().length() > 240) {
                                    SpannableString sp = new SpannableString(ss.toString().substring(0, 240) + "...");
                                    sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), sp.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                    sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), sp.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                    ((MyViewHolder1)holder).tv_content.setText(sp);
                                }else{
                                    ((MyViewHolder1)holder).tv_content.setText(ss);
                                }
                            }else{
                                ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent").substring(0,240)+"...");
                            }
                        }else{
                            ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent").substring(0,240)+"...");
                        }
                    }else{
                        // Collapsed now, so this branch expands the row: it sets the collapse
                        // label and the full text, with all headings styled and no clipping
                        // needed.
                        list.set(position,!list.get(position));
                        ((MyViewHolder1)holder).tv_quanwen.setText("收起");
                        if(StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                            if("2".equals(datas.get(position).get("conType"))){
                                // Same text and spans as ss in bind, built from the same map keys,
                                // so the expanded row matches a fresh bind.
                                SpannableString spannable=new SpannableString("今天工作中发生了什么问题？\n"+datas.get(position).get("question")+"\n\n你是怎么应对的？\n"+datas.get(position).get("answer")+"\n\n你为什么这么做？底层的逻辑是什么？\n"+datas.get(position).get("logic"));
                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                ((MyViewHolder1)holder).tv_content.setText(spannable);
                            }else if("3".equals(datas.get(position).get("conType"))){
                                // The full conType 3 text bolds the whole sentence.
                                SpannableString ss=new SpannableString(datas.get(position).get("sentence")+"\n"+datas.get(position).get("deliberate"));
                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                ((MyViewHolder1)holder).tv_content.setText(ss);
                            }else{
                                ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent"));
                            }
                        }else{
                            ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    }
                }
            });
            // A tap on the text body reports the same onItemclick as a tap on the row, because the
            // TextView would otherwise take the click for itself.
            itemHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener!=null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });
            // A long press opens dialog_item with a single copy option; the second option is
            // hidden.
            itemHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The arguments pass layout, style, no animation (0), top gravity and 0.7f and
                    // 0f for DialogFactory to apply.
                    DialogFactory.showAllDialog1(mContext, R.layout.dialog_item, R.style.CustomDialog, 0,
                            Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView copyText=(TextView)view.findViewById(R.id.tv_1);
                                    TextView delText=(TextView)view.findViewById(R.id.tv_2);
                                    copyText.setText("复制内容");
                                    delText.setVisibility(View.GONE);
                                    copyText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies the text currently shown, so a folded post
                                            // copies the 240-char cut with its "...". toString
                                            // drops the spans.
                                            ClipData cd = ClipData.newPlainText( "Label", ((MyViewHolder1)holder).tv_content.getText().toString() ) ;
                                            cm.setPrimaryClip( cd );
                                            UIHelper.showToast("已复制到剪切板");
                                            dialog.dismiss();
                                        }
                                    });
                                    // A tap anywhere on the dialog's root view closes it without
                                    // copying.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                    // Returning true consumes the long press, so the release does not also
                    // deliver the tv_content click to mOnItemclickListener.
                    return true;
                }
            });

            // index "1" shows the pinned label. Any other or missing value hides it.
            if(StringUtils.isNotEmpty(datas.get(position).get("index"))){
                if("1".equals(datas.get(position).get("index"))){//1是置顶
                    itemHolder.tv_zhiding.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.tv_zhiding.setVisibility(View.GONE);
                }
            }else{
                itemHolder.tv_zhiding.setVisibility(View.GONE);
            }

            // infoImgArray is a JSON array of strings. For infoType "1" entries are images; for
            // "2" entry 0 is the video address and entry 1 its cover.
            final List<String> imgList = JSON.parseObject(datas.get(position).get("infoImgArray"), new TypeReference<List<String>>(){});
            if(StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                // Each branch sets all three media views, because a recycled holder may still show
                // the previous row's grid, image or video.
                switch (datas.get(position).get("infoType")) {//2是视频
                    case "0":
                        itemHolder.gridview.setVisibility(View.GONE);
                        itemHolder.img.setVisibility(View.GONE);
                        itemHolder.rl_video.setVisibility(View.GONE);
                        break;
                    case "1":
                        itemHolder.rl_video.setVisibility(View.GONE);
                        if (imgList != null && imgList.size() > 0) {
                            // More than one image fills the grid through ImgAdapter1, while
                            // exactly one uses the single img view sized from img1Size.
                            if (imgList.size() > 1) {
                                itemHolder.gridview.setVisibility(View.VISIBLE);
                                itemHolder.img.setVisibility(View.GONE);
                                ImgAdapter1 adapter1 = new ImgAdapter1(mContext, (ArrayList) imgList);
                                itemHolder.gridview.setAdapter(adapter1);
                                itemHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                        intent.putExtra("position", position);
                                        // overridePendingTransition(0, 0) right after
                                        // startActivity removes the opening animation. The cast
                                        // requires mContext to be an Activity.
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(0, 0);
                                    }
                                });
                            } else {
                                itemHolder.gridview.setVisibility(View.GONE);
                                itemHolder.img.setVisibility(View.VISIBLE);
                                // img1Size has the form "width*height", split on "*", so index 0
                                // is the width and index 1 the height.
                                if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                    String size = datas.get(position).get("img1Size");
                                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) itemHolder.img.getLayoutParams();
                                    int width;
                                    int height;
                                    // The integer division h/w being over 3 means the image is at
                                    // least 4 times taller than wide. Such images get a box
                                    // dip2px(150) tall and half that wide. Example: "300*1300"
                                    // gives 1300/300 = 4, which takes this branch.
                                    if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]) > 3) {
                                        height = UIHelper.dip2px(mContext, 150);
                                        width = UIHelper.dip2px(mContext, 150) / 2;
                                    } else {
                                        // Otherwise the width is dip2px(110) and the height scales
                                        // by h/w, multiplying before dividing to keep precision.
                                        // Example: if dip2px gives 220 for 110 and 300 for 150,
                                        // then "900*600" gives a height of 146 with the width kept
                                        // at 220.
                                        width = UIHelper.dip2px(mContext, 110);
                                        height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]);
                                        // A height over dip2px(150) is capped there and the width
                                        // rescales by w/h. Example: "600*900" gives 330, which is
                                        // capped to 300 with a width of 300*600/900 = 200.
                                        // "1000*3500" passes the first test (3500/1000 = 3) and
                                        // ends up 300 tall and 85 wide.
                                        if (height > UIHelper.dip2px(mContext, 150)) {
                                            height = UIHelper.dip2px(mContext, 150);
                                            width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split("\\*")[0]) / Integer.parseInt(size.split("\\*")[1]);
                                        }
                                    }
                                    params1.width = width;
                                    params1.height = height;
                                    itemHolder.img.setLayoutParams(params1);
                                } else {
                                    // With no size, the image uses a fixed box dip2px(110) wide
                                    // and dip2px(150) tall.
                                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) itemHolder.img.getLayoutParams();
                                    params1.width = UIHelper.dip2px(mContext, 110);
                                    params1.height = UIHelper.dip2px(mContext, 150);
                                    itemHolder.img.setLayoutParams(params1);
                                }
                                // Only entry 0 is shown, and a tap opens the viewer on the full
                                // list starting at 0.
                                GlideUtils.intoDt(imgList.get(0), itemHolder.img);
                                itemHolder.img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                        intent.putExtra("position", 0);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(0, 0);
                                    }
                                });
                            }
                        } else {
                            itemHolder.gridview.setVisibility(View.GONE);
                            itemHolder.img.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        itemHolder.gridview.setVisibility(View.GONE);
                        itemHolder.img.setVisibility(View.GONE);
                        itemHolder.rl_video.setVisibility(View.VISIBLE);
                        // The video cover box uses the same videoSize math and the same fallback
                        // box as the single image.
                        if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                            String size = datas.get(position).get("videoSize");
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) itemHolder.iv_video.getLayoutParams();
                            int width;
                            int height;
                            if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]) > 3) {
                                height = UIHelper.dip2px(mContext, 150);
                                width = UIHelper.dip2px(mContext, 150) / 2;
                            } else {
                                width = UIHelper.dip2px(mContext, 110);
                                height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]);
                                if (height > UIHelper.dip2px(mContext, 150)) {
                                    height = UIHelper.dip2px(mContext, 150);
                                    width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split("\\*")[0]) / Integer.parseInt(size.split("\\*")[1]);
                                }
                            }
                            params1.width = width;
                            params1.height = height;
                            itemHolder.iv_video.setLayoutParams(params1);
                        } else {
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) itemHolder.iv_video.getLayoutParams();
                            params1.width = UIHelper.dip2px(mContext, 110);
                            params1.height = UIHelper.dip2px(mContext, 150);
                            itemHolder.iv_video.setLayoutParams(params1);
                        }
                        // Entry 1 is the cover, loaded with Contains.options5. A list with only
                        // the video entry shows a bundled placeholder instead.
                        if (imgList.size() > 1) {
                            Glide.with(mContext).load(imgList.get(1)).apply(Contains.options5).into(itemHolder.iv_video);
                        }else{
                            itemHolder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                        itemHolder.rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, PlayActivity.class);
                                // The player gets entry 0 as url and, when present, entry 1 as
                                // url1.
                                intent.putExtra("url", imgList.get(0));
                                if (imgList.size() > 1) {
                                    intent.putExtra("url1", imgList.get(1));
                                }
                                mContext.startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(0, 0);
                            }
                        });
                        break;
                    default:
                        itemHolder.gridview.setVisibility(View.GONE);
                        itemHolder.img.setVisibility(View.GONE);
                        itemHolder.rl_video.setVisibility(View.GONE);
                        break;
                }
            }else{
                itemHolder.gridview.setVisibility(View.GONE);
                itemHolder.img.setVisibility(View.GONE);
                itemHolder.rl_video.setVisibility(View.GONE);
            }

            if(StringUtils.isNotEmpty(datas.get(position).get("likeCount"))){
                // When likeCount is empty, "0" is shown instead, because likeSet later parses this
                // text as an int.
                itemHolder.dianzan.setText(datas.get(position).get("likeCount"));
            }else{
                itemHolder.dianzan.setText("0");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("commentCount"))){
                itemHolder.pinlun.setText(datas.get(position).get("commentCount"));
            }else{
                // An empty commentCount shows a fixed label instead of a number.
                itemHolder.pinlun.setText("评论");
            }

            // Opens fx_dt with three choices. tv_bc builds a poster dialog, while tv_wx and tv_pyq
            // share a web link to WEIXIN and WEIXIN_CIRCLE.
            itemHolder.zhuanfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style.CustomDialog,R.style.dialog_animation,
                            Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                    TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    tv_bc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The poster dialog opens first, and the chooser is
                                            // dismissed only at the end of this handler, so the
                                            // poster stays on screen.
                                            DialogFactory.showAllDialog1(mContext, R.layout.fabu_share, R.style.CustomDialog,R.style.dialog_animation,
                                                    Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                        @Override
                                                        public void OnInitViewListener(View view, final Dialog dialog1) {

                                                            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                                            // ll_content5 is the poster area that each of the
                                                            // three poster buttons turns into a bitmap. It must
                                                            // be laid out with a non-zero size by the time they
                                                            // are tapped.
                                                            final LinearLayout ll_content5 = (LinearLayout) view.findViewById(R.id.ll_content5);
                                                            ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                                                            LinearLayout ll_topic = (LinearLayout) view.findViewById(R.id.ll_topic);
                                                            TextView tv_topic = (TextView) view.findViewById(R.id.tv_topic);
                                                            RoundedImageView iv_head1 = (RoundedImageView) view.findViewById(R.id.head);
                                                            TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name);
                                                            TextView tv_time1 = (TextView) view.findViewById(R.id.tv_time);
                                                            TextView tv_content5 = (TextView) view.findViewById(R.id.tv_content);

                                                            // The QR code encodes a share address carrying the
                                                            // current userId and a sourceFrom value. The 400
                                                            // passed to the QR helper is its size argument.
                                                            String s="https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=34";
                                                            Bitmap bitma = QRCodeUtil.createQRCodeBitmap(s, 400);
                                                            iv_qrcode.setImageBitmap(bitma);

                                                            // The poster repeats the row's topic, avatar,
                                                            // nickname and time. Unlike the feed row, the name
                                                            // falls back only to empty text, never to cnname.
                                                            if(StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
                                                                ll_topic.setVisibility(View.VISIBLE);
                                                                tv_topic.setText(datas.get(position).get("topicTitle"));
                                                            }else{
                                                                ll_topic.setVisibility(View.GONE);
                                                            }
                                                            GlideUtils.into(datas.get(position).get("headImgUrl"), iv_head1);
                                                            if(StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                                                                tv_name1.setText(datas.get(position).get("nickname"));
                                                            }else{
                                                                tv_name1.setText("");
                                                            }
                                                            if(StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
                                                                tv_time1.setText(datas.get(position).get("createTimeLabel"));
                                                            }else{
                                                                tv_time1.setText("");
                                                            }

                                                            // The poster always shows the full text with every
                                                            // heading styled and is never folded.
                                                            if(StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                                                                if("2".equals(datas.get(position).get("conType"))){
                                                                    SpannableString spannable=new SpannableString("今天工作中发生了什么问题？\n"+datas.get(position).get("question")+"\n\n你是怎么应对的？\n"+datas.get(position).get("answer")+"\n\n你为什么这么做？底层的逻辑是什么？\n"+datas.get(position).get("logic"));
                                                                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0 + 16 + datas.get(position).get("question").length(), 8 + 16 + datas.get(position).get("question").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10 + 17 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                                    tv_content5.setText(spannable);
                                                                }else if("3".equals(datas.get(position).get("conType"))){
                                                                    SpannableString spannable = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                                                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字的前景色为黑色
                                                                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体
                                                                    tv_content5.setText(spannable);
                                                                }else{
                                                                    tv_content5.setText(datas.get(position).get("infoContent"));
                                                                }
                                                            }else{
                                                                tv_content5.setText(datas.get(position).get("infoContent"));
                                                            }

                                                            // These lookups use the poster layout's own tv_wx,
                                                            // tv_bc and tv_pyq, which are distinct from the
                                                            // chooser's views with the same ids.
                                                            final TextView tv_wx1 = (TextView) view.findViewById(R.id.tv_wx);
                                                            final TextView tv_bc1 = (TextView) view.findViewById(R.id.tv_bc);
                                                            final TextView tv_pyq1 = (TextView) view.findViewById(R.id.tv_pyq);

                                                            tv_bc1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Renders the poster as it stands when the button is
                                                                    // tapped, QR code included.
                                                                    Bitmap bitmap=loadBitmapFromView(ll_content5);
                                                                    // The file name is the current time in milliseconds plus
                                                                    // ".jpg".
                                                                    saveBmp2Gallery(mContext,bitmap,Calendar.getInstance().getTimeInMillis()+"");
                                                                    dialog1.dismiss();
                                                                }
                                                            });
                                                            tv_wx1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Bitmap bitmap=loadBitmapFromView(ll_content5);
                                                                    //存储路径
                                                                    File filesDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    // mkdir creates only this one folder under external
                                                                    // storage, with no parents.
                                                                    if (!filesDir.exists()) filesDir.mkdir();
                                                                    // Both poster share buttons write to this same fixed
                                                                    // name, so each share overwrites the previous image.
                                                                    File file = new File(filesDir,"dongtaishare.jpg");
                                                                    //获取输出流
                                                                    try {
                                                                        FileOutputStream os = new FileOutputStream(file);
                                                                        //compress压缩
                                                                        bitmap.compress(Bitmap.CompressFormat.JPEG,100,os);
                                                                        os.flush();
                                                                        os.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    // The share sends the saved file, not the bitmap in
                                                                    // memory.
                                                                    UMImage image = new UMImage(mContext, file);
                                                                    // All four callbacks are empty, so the user gets no
                                                                    // message for success, error or cancel.
                                                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                                                            .setCallback(new UMShareListener() {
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
                                                                    dialog1.dismiss();
                                                                }
                                                            });
                                                            tv_pyq1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Same steps as the tv_wx poster share, but sent to
                                                                    // WEIXIN_CIRCLE.
                                                                    Bitmap bitmap=loadBitmapFromView(ll_content5);
                                                                    //存储路径
                                                                    File filesDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!filesDir.exists()) filesDir.mkdir();
                                                                    File file = new File(filesDir,"dongtaishare.jpg");
                                                                    //获取输出流
                                                                    try {
                                                                        FileOutputStream os = new FileOutputStream(file);
                                                                        //compress压缩
                                                                        bitmap.compress(Bitmap.CompressFormat.JPEG,100,os);
                                                                        os.flush();
                                                                        os.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    UMImage image = new UMImage(mContext, file);
                                                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                                                            .setCallback(new UMShareListener() {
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
                                                                    dialog1.dismiss();
                                                                }
                                                            });


                                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog1.dismiss();
                                                                }
                                                            });
                                                            // The poster's media list reads imgArr, not
                                                            // infoImgArray. A video shows only entry 1, its
                                                            // cover, and images show every entry. For a video
                                                            // with fewer than 2 entries the list stays visible
                                                            // with no adapter set.
                                                            com.alrovan.swplus.widget.MyListView listview = (com.alrovan.swplus.widget.MyListView) view.findViewById(R.id.listview);
                                                            if(StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                                if ("2".equals(datas.get(position).get("infoType"))) {//1是图片，2是视频
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                                    });
                                                                    if (imgList != null && imgList.size() > 1) {
                                                                        List<String> li = new ArrayList<String>();
                                                                        li.add(imgList.get(1));
                                                                        L.e(li + "234");
                                                                        ImageAdapter adapter = new ImageAdapter(mContext, li);
                                                                        listview.setAdapter(adapter);
                                                                    }
                                                                } else if ("1".equals(datas.get(position).get("infoType"))) {
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                                    });
                                                                    if (imgList != null && imgList.size() > 0) {
                                                                        ImageAdapter adapter = new ImageAdapter(mContext, imgList);
                                                                        listview.setAdapter(adapter);
                                                                    }
                                                                } else {
                                                                    listview.setVisibility(View.GONE);
                                                                }
                                                            }else{
                                                                listview.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                            // Closes the chooser while the poster dialog opened
                                            // above stays up.
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The link carries nickname, id and the current userId
                                            // as query values, concatenated as-is with no
                                            // encoding.
                                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname") + "&infold=" + datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            // The share card's title is the raw infoContent, and
                                            // its description is the nickname plus a fixed suffix.
                                            web.setTitle(datas.get(position).get("infoContent"));//标题
                                            web.setDescription(datas.get(position).get("nickname") + "的广播");//描述
                                            // The thumbnail is entry 1 for a video when present,
                                            // otherwise entry 0. No thumbnail is set when imgArr
                                            // is empty or infoType is missing.
                                            if(StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgList != null && imgList.size() > 0&&StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                    if ("2".equals(datas.get(position).get("infoType"))) {//1是图片，2是视频
                                                        // For video the thumbnail is entry 1, the cover, set
                                                        // only when the list holds it.
                                                        if (imgList.size() > 1) {
                                                            web.setThumb(new UMImage(mContext, imgList.get(1)));  //缩略图
                                                        }
                                                    } else {
                                                        web.setThumb(new UMImage(mContext, imgList.get(0)));  //缩略图
                                                    }
                                                }
                                            }
                                            // The share callbacks do nothing, and the chooser is
                                            // closed right after the share starts.
                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)//分享内容
                                                    .setCallback(new UMShareListener() {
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
                                        public void onClick(View v) {
                                            // Same link, title, description and thumbnail rules as
                                            // tv_wx, but sent to WEIXIN_CIRCLE.
                                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname") + "&infold=" + datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            web.setTitle(datas.get(position).get("infoContent"));//标题
                                            web.setDescription(datas.get(position).get("nickname") + "的广播");//描述
                                            if(StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgList != null && imgList.size() > 0&&StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                    if ("2".equals(datas.get(position).get("infoType"))) {//1是图片，2是视频
                                                        if (imgList.size() > 1) {
                                                            web.setThumb(new UMImage(mContext, imgList.get(1)));  //缩略图
                                                        }
                                                    } else {
                                                        web.setThumb(new UMImage(mContext, imgList.get(0)));  //缩略图
                                                    }
                                                }
                                            }
                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)//分享内容
                                                    .setCallback(new UMShareListener() {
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

            if(StringUtils.isNotEmpty(datas.get(position).get("likeStatus"))){
                // likeStatus "0" or missing shows the not-liked icon. Any other non-empty value
                // shows the liked icon.
                if("0".equals(datas.get(position).get("likeStatus"))){//0是未点赞，1是已点赞
                    itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                }else{
                    itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                }
            }else{
                itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("clockType"))){
                // clockType "1" is the only value that shows tv_daka.
                if("1".equals(datas.get(position).get("clockType"))){//1是打卡
                    itemHolder.tv_daka.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.tv_daka.setVisibility(View.GONE);
                }
            }else{
                itemHolder.tv_daka.setVisibility(View.GONE);
            }
            // The topic tag shows only when topicTitle is non-empty. Its click listener is
            // attached either way, but it can only be tapped while visible.
            if(StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
                itemHolder.ll_tag.setVisibility(View.VISIBLE);
                itemHolder.tv_tag.setText(datas.get(position).get("topicTitle"));
            }else{
                itemHolder.ll_tag.setVisibility(View.GONE);
            }
            itemHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens TopicDetail with the row's topicId as the "id" extra.
                    mContext.startActivity(new Intent(mContext, TopicDetail.class)
                            .putExtra("id", datas.get(position).get("topicId")));
                }
            });
            // A likeStatus of "1" sends "0" to unlike. "0", any other value, or a missing status
            // sends "1". The map passed on is the row inside datas, so likeSet's update makes the
            // next tap send the opposite.
            itemHolder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(datas.get(position).get("likeStatus")!=null){
                        if("1".equals(datas.get(position).get("likeStatus"))){
                            likeSet(datas.get(position).get("id"),"0",((MyViewHolder1)holder).dianzan,datas.get(position));
                        }else{
                            likeSet(datas.get(position).get("id"),"1",((MyViewHolder1)holder).dianzan,datas.get(position));
                        }
                    }else{
                        likeSet(datas.get(position).get("id"),"1",((MyViewHolder1)holder).dianzan,datas.get(position));
                    }
                }
            });
            itemHolder.pinlun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the comment count opens DynamicdetailAty with the post id.
                    mContext.startActivity(new Intent(mContext, DynamicdetailAty.class)
                            .putExtra("id",datas.get(position).get("id")));
                }
            });
        }else if(holder instanceof MyViewHolder){
            // The placeholder row only toggles ll_empty from emptyFlag; it binds no data.
            if(emptyFlag){
                ((MyViewHolder) holder).ll_empty.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder) holder).ll_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        //数据源为空时返回1，用于显示空布局
        if (datas.size() == 0) return 1;
        return datas.size();
    }

    //因为有两个Item，所以要定义两个ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The empty-state view, shown or hidden by emptyFlag at bind.
         */
        LinearLayout ll_empty;
        public MyViewHolder(View view) {
            super(view);
            ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        }
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        /**
         * Looks up every post view once per holder. The two card listeners are set here once,
         * while every other listener is set again on each bind.
         */
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name,tv_time,tv_content,tv_zhiding;
        MyGridView gridview;
        ImageView img,iv_ding,iv_headcover,iv_vip,iv_video;
        TextView zhuanfa,pinlun,dianzan,tv_quanwen,tv_daka;
        RelativeLayout rl_video,ll_huodong,ll_busi;
        LinearLayout ll_tag;
        TextView tv_tag,tv_hd_name,tv_hd_time,tv_hd_address,tv_busi_name;
        RoundedImageView iv_hd_cover,iv_busi_cover;
        ImageView iv_hd_tip,iv_busi_type;
        public MyViewHolder1(View view) {
            super(view);
            ll_item=(LinearLayout)view.findViewById(R.id.ll_item);
            iv_head=(RoundedImageView)view.findViewById(R.id.iv_head);
            tv_name=(TextView)view.findViewById(R.id.tv_name);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
            tv_content=(TextView)view.findViewById(R.id.tv_content);
            tv_zhiding=(TextView)view.findViewById(R.id.tv_zhiding);
            gridview=(MyGridView)view.findViewById(R.id.gridview);
            img=(ImageView)view.findViewById(R.id.img);
            zhuanfa=(TextView)view.findViewById(R.id.zhuanfa);
            pinlun=(TextView)view.findViewById(R.id.pinlun);
            dianzan=(TextView)view.findViewById(R.id.dianzan);

            iv_ding=(ImageView)view.findViewById(R.id.iv_ding);
            rl_video=(RelativeLayout)view.findViewById(R.id.rl_video);
            iv_video=(ImageView)view.findViewById(R.id.iv_video);
            ll_tag=(LinearLayout)view.findViewById(R.id.ll_tag);
            tv_tag=(TextView)view.findViewById(R.id.tv_tag);
            iv_vip=(ImageView)view.findViewById(R.id.iv_vip);
            tv_quanwen=(TextView)view.findViewById(R.id.tv_quanwen);
            iv_headcover=(ImageView)view.findViewById(R.id.iv_headcover);

            tv_daka=(TextView)view.findViewById(R.id.tv_daka);

            ll_huodong=(RelativeLayout)view.findViewById(R.id.ll_huodong);
            iv_hd_cover=(RoundedImageView)view.findViewById(R.id.iv_hd_cover);
            iv_hd_tip=(ImageView)view.findViewById(R.id.iv_hd_tip);
            tv_hd_name=(TextView)view.findViewById(R.id.tv_hd_name);
            tv_hd_time=(TextView)view.findViewById(R.id.tv_hd_time);
            tv_hd_address=(TextView)view.findViewById(R.id.tv_hd_address);
            ll_huodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener!=null){
                        // Reads getLayoutPosition at click time, so these callbacks report the
                        // holder's current layout position rather than its bind-time one.
                        mOnItemclickListener.onHdItemClick(v,getLayoutPosition());
                    }
                }
            });

            ll_busi=(RelativeLayout)view.findViewById(R.id.ll_busi);
            iv_busi_cover=(RoundedImageView)view.findViewById(R.id.iv_busi_cover);
            iv_busi_type=(ImageView)view.findViewById(R.id.iv_busi_type);
            tv_busi_name=(TextView)view.findViewById(R.id.tv_busi_name);
            ll_busi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener!=null){
                        mOnItemclickListener.onBusiItemClick(v,getLayoutPosition());
                    }
                }
            });
        }
    }

    //点赞
    private void likeSet(String id, final String status, final TextView pinlun, final Map<String,String> map){
        // Builds a JSON body with the post id, the requested status ("1" like, "0" unlike) and the
        // stored userId, then sends it with the stored token.
        final JSONObject json=new JSONObject();
        json.put("infoPublishId",id);//信息发布id
        json.put("status",status);//点赞状态：1点赞，0取消
        json.put("userId", SharedPreferencesUtils.getString("userId",""));//点赞人
        // The body is the JSON text sent with a UTF-8 JSON media type.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),json.toJSONString());
        // enqueue runs the call asynchronously. On Android, Retrofit delivers the callbacks on the
        // main thread, so the handlers can touch the view directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body,SharedPreferencesUtils.getString("token","")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on each outcome: at the top here, again on an empty
                // body, and in onFailure.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-successful HTTP responses. The user is then
                // told to retry, and the icon and count stay unchanged.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject js = JSON.parseObject(json);
                    // Any code other than 200 takes the server's message for a toast. Only 200
                    // changes the view and the map.
                    Integer code = js.getInteger("code");
                    if (code != 200) {
                        message = js.getString("message");
                    } else {
                        if("1".equals(status)){
                            UIHelper.showToast(mContext, "点赞成功");
                            // Example: the text "5" becomes "6", and the map gets likeCount "6"
                            // and likeStatus "1".
                            pinlun.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1,0,0,0);
                            // The count is taken from the view text, which bind set to likeCount
                            // or "0". The map's likeCount is updated to match.
                            pinlun.setText((Integer.parseInt(pinlun.getText().toString())+1)+"");
                            map.put("likeCount",pinlun.getText().toString());
                            map.put("likeStatus","1");
                        }else{
                            UIHelper.showToast(mContext, "取消点赞成功");
                            pinlun.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
                            // The decrement is clamped at zero. The text "0" would give -1, so it
                            // is set to "0" instead.
                            if(Integer.parseInt(pinlun.getText().toString())-1<0){
                                pinlun.setText(0+"");
                            }else {
                                pinlun.setText((Integer.parseInt(pinlun.getText().toString()) - 1) + "");
                            }
                            map.put("likeCount",pinlun.getText().toString());
                            map.put("likeStatus","0");
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure reading the body string sets a fixed message, which the check
                    // below shows.
                    message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(mContext, message);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows a connection message and leaves the icon and count as
                // they were.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //点击事件接口
    public static interface OnItemclickListener {
        /**
         * onItemclick gets the bind-time position, from both the row and its text. onHdItemClick
         * and onBusiItemClick get getLayoutPosition at click time.
         */
        void onItemclick(View view, int position);
        void onHdItemClick(View view, int position);
        void onBusiItemClick(View view, int position);
    }

    public static interface OnItemDingListener {
        /**
         * Fired by iv_ding taps with the bind-time position.
         */
        void onItemDingclick(View view, int position);
    }

    /**
     * 根据控件获取Bitmap
     * @param view 控件
     */
    public Bitmap loadBitmapFromView(View view) {
        // Returns null for a null view. Otherwise the bitmap has the view's current size, and a
        // zero width or height makes createBitmap throw IllegalArgumentException.
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 takes 2 bytes per pixel, half of ARGB_8888, at a lower color depth.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by minus the scroll offsets draws the scrolled content from the bitmap's
        // origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        // draw renders the view and its children onto the canvas without changing what is on
        // screen.
        view.draw(c);
        return screenshot;
    }
    /**
     * 保存图片到相册目录并通知图库更新
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // 首先保存图片
        saveImageToGallery(bmp,picName);
        // The bitmap is written three times: first by saveImageToGallery into the app folder at
        // quality 100, then here into DCIM/Camera at quality 90, and then into MediaStore by
        // insertImage.
        String fileName;

        // This Camera folder is not created here. If it is missing, opening the stream fails, and
        // e.getStackTrace() only returns the trace, so the failure goes unreported.
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);

        fileName = picName + ".jpg";
        String file = null;
        File file1 = null;
        FileOutputStream outputStream = null;
        try {
            // file1 is assigned before the stream opens, so it is non-null for the scan broadcast
            // even when writing fails.
            file1 = new File(appDir, fileName);
            file = file1.toString();
            outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                // Closing in finally releases the stream whether or not compress succeeded.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 最后通知图库更新
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, file, null);
        // insertImage receives the Camera path string as the image title. The scan broadcast then
        // asks the media scanner to index the Camera file.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file1);
        scannerIntent.setData(uri);
        context.sendBroadcast(scannerIntent);
        // The success toast is shown every time, even if the writes above failed.
        UIHelper.showToast(context,"图片保存成功");
    }

    public static void saveImageToGallery(Bitmap bmp,String picName) {
        // mkdir creates only the one app folder under external storage, with no parents.
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = picName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes picName.jpg at quality 100. A name repeated within the same millisecond would
            // overwrite the earlier file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when writing failed, so mPhotoFile names the latest attempt.
        setPhotoFile(file);
    }

    public static void setPhotoFile(File photoFile) {
        // Stores the file in the static field that every adapter instance shares.
        mPhotoFile = photoFile;
    }

}
