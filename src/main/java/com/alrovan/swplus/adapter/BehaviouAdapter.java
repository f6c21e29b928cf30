/*
 * Binds a feed of posts, each held as a string map, into a RecyclerView with four row kinds chosen
 * from the "_itemType" key: standard posts, two refresh rows and an empty recommendation row.
 * Binding a post fills its header, badges, an optional activity card and business card, a text
 * body that collapses past 240 characters, and image or video media. It also wires clicks for
 * liking, commenting, copying and sharing. Per-row expand state lives in a Boolean list kept
 * parallel to the data list, and likeSet writes like results back into the row map so a later
 * rebind shows the same state. Sharing either posts a web link through ShareAction or renders a
 * poster view to a Bitmap, which is then saved to storage or shared as an image.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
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
 *  动态列表RecyclerView适配器
 */

public class BehaviouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Per-position expand flags for long post text: true means the post is shown in full with the
     * collapse label, false means it is cut to 240 characters with the expand label. The list is
     * indexed in parallel with datas. Most reads first check list.size() > position, so a row with
     * no flag falls back to the cut form. The toggle click writes into this adapter-owned copy,
     * not into the list the caller passed to setList.
     */
    private List<Boolean> list = new ArrayList<>();

    /**
     * Optional receiver for row, pin, activity card, business card and refresh-row taps. Every
     * call site checks it for null, so an adapter with no listener set still binds and simply
     * ignores those taps.
     */
    private OnItemclickListener mOnItemclickListener = null;
    private Context mContext;
    /**
     * Static, so it is shared by every adapter instance. It holds the last file that
     * saveImageToGallery tried to write, and it is set after the write attempt whether that write
     * succeeded or not.
     */
    private static File mPhotoFile;

    /**
     * Rows as string maps keyed by server field names, held by reference rather than copied.
     * Callers that change the list must notify the adapter themselves. likeSet writes likeCount
     * and likeState into these same maps, so a rebind after a like keeps the new count and icon.
     */
    List<Map<String ,String>> datas;
    /**
     * 普通item
     */
    public static final int TYPE_BEHAVIOU_ITEM = 1;
    /**
     * 刷新项
     */
    public static final int TYPE_REFRESH = 2;
    /**
     * 推荐
     */
    public static final int TYPE_TUIJIAN = 3;
    /**
     * 刷新项
     */
    public static final int TYPE_REFRESH1 = 4;

    /**
     * Stores the context and the list as given. Several click paths cast mContext to Activity for
     * screen transitions and sharing, so the context must be an Activity whenever those clicks can
     * fire.
     */
    public BehaviouAdapter(Context context,List<Map<String ,String>> datas){
        mContext = context;
        this.datas=datas;
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    /**
     * Clearing first drops flags left from an earlier list. The entries are then copied into the
     * adapter's own list, so later toggles do not reach the caller's list. Nothing is redrawn
     * here; the caller must notify the adapter after setting the flags.
     */
    public void setList(List<Boolean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * 接口
     */
    public interface OnItemclickListener {
        /**
         * Fired from both ll_item and tv_content with the position captured at the last bind, so a
         * tap on the text body counts the same as a tap on the row.
         */
        void onItemclick(View view, int position);

        /**
         * Fired from the iv_ding image of a standard post, using the position captured at bind
         * time.
         */
        void onItemDingclick(View view, int position);

        /**
         * Fired from the activity card. Unlike the bind-time listeners, it gets its position from
         * getLayoutPosition at the moment of the tap.
         */
        void onHdItemClick(View view, int position);

        /**
         * Fired from the business card, with the position taken from getLayoutPosition at tap
         * time, as for the activity card.
         */
        void onBusiItemClick(View view, int position);

        /**
         * Fired from the TYPE_REFRESH row. The listener receives the tapped view and that row's
         * iv_refresh image so it can act on the icon directly.
         */
        void onLoadRefresh(View view, View iv_refresh);

        /**
         * Same arguments as onLoadRefresh but fired from the TYPE_REFRESH1 row. The two rows
         * inflate the same layout and differ only in which callback they reach.
         */
        void onLoadRefresh1(View view, View iv_refresh);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any viewType outside the four constants. getItemViewType returns
        // only those four, so each switch case below is reached only through it.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BEHAVIOU_ITEM:
                View item_view = LayoutInflater.from(mContext).inflate(R.layout.item_behavi_item, parent, false);
                holder = new MyViewHolder1(item_view);
                break;
            // TYPE_REFRESH and TYPE_REFRESH1 inflate the same refresh layout. The separate holder
            // classes exist so each can route its tap to its own callback.
            case TYPE_REFRESH:
                View refresh_view = LayoutInflater.from(mContext).inflate(R.layout.item_behavi_refresh, parent, false);
                holder = new RefreshHolder(refresh_view);
                break;
            case TYPE_REFRESH1:
                View refresh_view1 = LayoutInflater.from(mContext).inflate(R.layout.item_behavi_refresh, parent, false);
                holder = new RefreshHolder1(refresh_view1);
                break;
            case TYPE_TUIJIAN:
                View tuijian_view = LayoutInflater.from(mContext).inflate(R.layout.item_behavi_tuijian, parent, false);
                holder = new TuijianHolder(tuijian_view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only standard posts are bound. Refresh and recommendation holders keep their views
        // exactly as inflated. Every show/hide decision below sets both the visible and the hidden
        // state, because holders are recycled and a view left visible by a previous row would
        // otherwise carry over.
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 holder1 = (MyViewHolder1) holder;
            // Listeners created here capture the final position from this bind. They report that
            // index until the row is bound again, so inserts or removals without a rebind leave
            // them pointing at the old index.
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });
            holder1.iv_ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemDingclick(v, position);
                    }
                }
            });
            // Loads the avatar URL from headImgUrl through GlideUtils into the rounded head image.
            GlideUtils.into(datas.get(position).get("headImgUrl"),holder1.iv_head);
            // Logs the avatar tap with the poster's userId, then opens the profile screen with
            // that id. Only userType "1" or "6" adds the extra "from" value; missing or any other
            // userType sends the id alone.
            holder1.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_head,AnalyticsEvent.dt_headRemark,datas.get(position).get("userId"));
                    if (!"1".equals(datas.get(position).get("userType")) && !"6".equals(datas.get(position).get("userType"))) {
                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")));
                    } else {
                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")).putExtra("from","动态"));
                    }
                }
            });
            // A missing or empty name is written as an empty string rather than left alone, so a
            // recycled holder cannot keep the previous row's name. The time label below follows
            // the same rule.
            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                holder1.tv_name.setText(datas.get(position).get("nickname"));
            }else {
                holder1.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
                holder1.tv_time.setText(datas.get(position).get("createTimeLabel"));
            }else {
                holder1.tv_time.setText("");
            }
            // tv_daka is shown only when clockType is exactly "1"; a missing, empty or any other
            // value hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("clockType"))){
                if ("1".equals(datas.get(position).get("clockType"))){
                    holder1.tv_daka.setVisibility(View.VISIBLE);
                }else {
                    holder1.tv_daka.setVisibility(View.GONE);
                }
            }else {
                holder1.tv_daka.setVisibility(View.GONE);
            }
            // The head overlay image is shown only when isRedImg is exactly "1"; any other value,
            // or none, hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("isRedImg"))){
                if ("1".equals(datas.get(position).get("isRedImg"))){
                    holder1.iv_headcover.setVisibility(View.VISIBLE);
                }else {
                    holder1.iv_headcover.setVisibility(View.GONE);
                }
            }else {
                holder1.iv_headcover.setVisibility(View.GONE);
            }
            // activityParam holds a JSON object as a string. When it is non-empty the activity
            // card is shown and filled from activityPicture, activityName, activityCity and
            // dateRemark. The tip icon is visible only when the object's own userType is "1".
            if (StringUtils.isNotEmpty(datas.get(position).get("activityParam"))){
                holder1.ll_huodong.setVisibility(View.VISIBLE);
                com.alibaba.fastjson.JSONObject ob = JSON.parseObject(datas.get(position).get("activityParam"));
                if (ob != null){
                    GlideUtils.into43Aty(ob.getString("activityPicture"),holder1.iv_hd_cover);
                    holder1.tv_hd_name.setText(ob.getString("activityName"));
                    holder1.tv_hd_address.setText(ob.getString("activityCity"));
                    holder1.tv_hd_time.setText(ob.getString("dateRemark"));
                    if (StringUtils.isNotEmpty(ob.getString("userType"))) {
                        if ("1".equals(ob.getString("userType"))) {
                            holder1.iv_hd_tip.setVisibility(View.VISIBLE);
                        } else {
                            holder1.iv_hd_tip.setVisibility(View.GONE);
                        }
                    }else {
                        holder1.iv_hd_tip.setVisibility(View.GONE);
                    }
                }
            }else {
                holder1.ll_huodong.setVisibility(View.GONE);
            }
            // chanceParam holds another JSON object string for the business card. An empty
            // pictureUrl falls back to a local icon. An optType of "2" picks the yz icon, while
            // "1" and any other value pick the yy icon.
            if (StringUtils.isNotEmpty(datas.get(position).get("chanceParam"))){
                holder1.ll_busi.setVisibility(View.VISIBLE);
                com.alibaba.fastjson.JSONObject ob = JSON.parseObject(datas.get(position).get("chanceParam"));
                if (ob != null){
                    if (StringUtils.isNotEmpty(ob.getString("pictureUrl"))){
                        GlideUtils.into43Aty(ob.getString("pictureUrl"),holder1.iv_busi_cover);
                    }else {
                        holder1.iv_busi_cover.setImageResource(R.mipmap.icon_busi_hz);
                    }
                    holder1.tv_busi_name.setText(ob.getString("title"));
                    if (ob.getString("optType").equals("1")){
                        holder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                    }else if (ob.getString("optType").equals("2")){
                        holder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yz);
                    }else {
                        holder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                    }
                }
            }else {
                holder1.ll_busi.setVisibility(View.GONE);
            }

            // conType picks the body layout. "2" builds three fixed headings around question,
            // answer and logic. "3" shows a bold sentence followed by deliberate. Any other value,
            // or a missing one, shows plain infoContent. Each form collapses when longer than 240
            // characters.
            if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                if ("2".equals(datas.get(position).get("conType"))){
                    // Character layout: heading one (13 chars) starts at 0, then a newline, so the
                    // question starts at 14. Two newlines follow, so heading two (8 chars) starts
                    // at question+16 and the answer at question+25. Two more newlines put heading
                    // three (17 chars) at question+answer+27. The offsets below hard-code these
                    // counts, so any edit to heading text or separators must update 16, 27, 8 and
                    // 17 everywhere.
                    SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question") + "\n" + "\n" + "你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n" + "\n" + "你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                    //改变指定文字的颜色
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //改变指定文字的粗细
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Example: a 20-character question puts heading two at 20+16=36, so the span
                    // runs from 36 to 44.
                    int start = datas.get(position).get("question").length() + 16;
                    int end = start + "你是怎么应对的？".length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //改变指定文字的粗细
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Continuing the example with a 50-character answer: heading three starts at
                    // 20+27+50=97 and its span ends at 97+17=114.
                    int start1 = datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length();
                    int end1 = start1 + "你为什么这么做？底层的逻辑是什么？".length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //改变指定文字的粗细
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The 240 threshold is measured on the assembled text, headings and newlines
                    // included. The collapsed view shows the first 240 characters plus "...", 243
                    // characters in all.
                    if (spannableString.toString().length() > 240) {
                        holder1.tv_quanwen.setVisibility(View.VISIBLE);
                        // The label is only set when a flag exists for this row. Without one, the
                        // label keeps whatever text it last had, while the body falls back to the
                        // cut form.
                        if (list.size() > position){
                            if (list.get(position)) {
                                holder1.tv_quanwen.setText("收起");
                            } else {
                                holder1.tv_quanwen.setText("全文");
                            }
                        }

                        // toString drops every span, so the cut copy is restyled from scratch
                        // below. Each heading is styled only if it begins inside the first 240
                        // characters, and a heading that straddles the cut has its span end at
                        // 241.
                        String s = spannableString.toString().substring(0, 240) + "...";
                        SpannableString sp = new SpannableString(s);
                        //改变指定文字的颜色
                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //改变指定文字的粗细
                        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Heading two counts only if it starts at or before index 240. Example: a
                        // 220-character question puts it at 236, and 236+8=244 exceeds 240, so the
                        // bold span runs from 236 to 241, which is inside the 243-character cut
                        // text.
                        if (datas.get(position).get("question").length() + 16 <= 240) {
                            if (datas.get(position).get("question").length() + 16 + 8 > 240) {
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                sp.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                int start2 = datas.get(position).get("question").length() + 16;
                                int end2 = start2 + "你是怎么应对的？".length();
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                sp.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Heading three is considered only when its start plus 2 is at
                                // most 240, that is, when it starts at or before 238. Example:
                                // question 20 and answer 150 give a start of 197, and 197+17=214
                                // is within 240, so the full span from 197 to 214 is applied.
                                if (datas.get(position).get("question").length() + 27 + 2 + datas.get(position).get("answer").length() <= 240) {
                                    if (datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length() + 17 > 240) {
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        //改变指定文字的粗细
                                        sp.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        int start3 = datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length();
                                        int end3 = start3 + "你为什么这么做？底层的逻辑是什么？".length();
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        //改变指定文字的粗细
                                        sp.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }

                        // A true flag shows the full spanned text. A false flag, or no flag for
                        // this row, shows the cut copy.
                        holder1.tv_content.setText(list.size() > position && list.get(position) ? spannableString : sp);
                    } else {
                        holder1.tv_quanwen.setVisibility(View.GONE);
                        holder1.tv_content.setText(spannableString);
                    }
                }else if ("3".equals(datas.get(position).get("conType"))){
                    // Joins sentence and deliberate with one newline. Only the sentence part, from
                    // 0 to sentence.length(), gets the black bold spans.
                    SpannableString sp = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                    //改变指定文字的颜色
                    sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //改变指定文字的粗细
                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Over 240 chars, the text is cut as for type 2. The bold span ends at
                    // sentence.length(), capped at the length of the 243-char cut
                    // text.
                    if (sp.toString().length() > 240) {
                        String s = sp.toString().substring(0, 240) + "...";
                        SpannableString sp1 = new SpannableString(s);
                        sp1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //改变指定文字的粗细
                        sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder1.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.size() > position){
                            if (list.get(position)) {
                                holder1.tv_quanwen.setText("收起");
                            } else {
                                holder1.tv_quanwen.setText("全文");
                            }
                        }

                        // A true flag shows the full text; otherwise the cut copy sp1 is used,
                        // matching the selection rule of the conType "2" branch.
                        holder1.tv_content.setText(list.size() > position && list.get(position) ? sp : sp1);
                    } else {
                        holder1.tv_quanwen.setVisibility(View.GONE);
                        holder1.tv_content.setText(sp);
                    }
                }else {
                    // Plain posts under an unrecognised conType. The text is cut at 240 characters
                    // with no spans, because infoContent carries no styling.
                    if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))){
                        if (datas.get(position).get("infoContent").length() > 240) {
                            holder1.tv_quanwen.setVisibility(View.VISIBLE);
                            if (list.get(position)) {
                                holder1.tv_quanwen.setText("收起");
                            } else {
                                holder1.tv_quanwen.setText("全文");
                            }

                            holder1.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                        } else {
                            holder1.tv_quanwen.setVisibility(View.GONE);
                            holder1.tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    }else {
                        holder1.tv_content.setText("");
                        holder1.tv_quanwen.setVisibility(View.GONE);
                    }
                }
            }else {
                // Posts with no conType at all get the same plain handling. Here the flag is
                // looked up with the size check, so a row with no flag shows the cut text.
                if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))){
                    if (datas.get(position).get("infoContent").length() > 240) {
                        holder1.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.size() > position){
                            if (list.get(position)) {
                                holder1.tv_quanwen.setText("收起");
                            } else {
                                holder1.tv_quanwen.setText("全文");
                            }
                        }
                        holder1.tv_content.setText(list.size() > position && list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                    } else {
                        holder1.tv_quanwen.setVisibility(View.GONE);
                        holder1.tv_content.setText(datas.get(position).get("infoContent"));
                    }
                }else {
                    holder1.tv_content.setText("");
                    holder1.tv_quanwen.setVisibility(View.GONE);
                }
            }
            // The toggle flips the flag, then redraws this holder's label and body directly
            // without notifying the adapter. A later rebind reads the same flag, so the direct
            // redraw and the bind path show the same form.
            holder1.tv_quanwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapse path. The label is visible only when the body exceeds 240
                    // characters, so each substring(0, 240) below has enough characters to cut.
                    if (list.get(position)) {
                        list.set(position, !list.get(position));
                        holder1.tv_quanwen.setText("全文");
                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                            if ("2".equals(datas.get(position).get("conType"))){
                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question") + "\n" + "\n" + "你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n" + "\n" + "你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));

                                // Rebuilds the cut copy with the same span rules as the bind path.
                                // The bind path, this collapse path, the expand path and the
                                // poster all repeat this text assembly, so a change to headings or
                                // offsets must be made in all of them.
                                String s = spannableString.toString().substring(0, 240) + "...";
                                SpannableString sp = new SpannableString(s);
                                //改变指定文字的颜色
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                if (datas.get(position).get("question").length() + 16 <= 240) {
                                    if (datas.get(position).get("question").length() + 16 + 8 > 240) {
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        //改变指定文字的粗细
                                        sp.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        int start2 = datas.get(position).get("question").length() + 16;
                                        int end2 = start2 + "你是怎么应对的？".length();
                                        sp.setSpan(new ForegroundColorSpan(Color.BLACK), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        //改变指定文字的粗细
                                        sp.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (datas.get(position).get("question").length() + 27 + 2 + datas.get(position).get("answer").length() <= 240) {
                                            if (datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length() + 17 > 240) {
                                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                //改变指定文字的粗细
                                                sp.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                int start3 = datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length();
                                                int end3 = start3 + "你为什么这么做？底层的逻辑是什么？".length();
                                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                //改变指定文字的粗细
                                                sp.setSpan(new StyleSpan(Typeface.BOLD), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                    }
                                }

                                holder1.tv_content.setText(sp);
                            }else if ("3".equals(datas.get(position).get("conType"))){
                                SpannableString sp = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                //改变指定文字的颜色
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (sp.toString().length() > 240) {
                                    String s = sp.toString().substring(0, 240) + "...";
                                    SpannableString sp1 = new SpannableString(s);
                                    sp1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //改变指定文字的粗细
                                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    holder1.tv_content.setText(sp1);
                                } else {
                                    holder1.tv_content.setText(sp);
                                }
                            }else {
                                holder1.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                            }
                        }else {
                            holder1.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                        }
                    } else {
                        // Expand path. It builds the full text again: all three headings styled
                        // for conType "2", the bold sentence for conType "3", or raw infoContent
                        // otherwise, and it sets the label to the collapse text.
                        list.set(position, !list.get(position));
                        holder1.tv_quanwen.setText("收起");
                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                            if ("2".equals(datas.get(position).get("conType"))){
                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question") + "\n" + "\n" + "你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n" + "\n" + "你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                                //改变指定文字的颜色
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                int start = datas.get(position).get("question").length() + 16;
                                int end = start + "你是怎么应对的？".length();
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                int start1 = datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length();
                                int end1 = start1 + "你为什么这么做？底层的逻辑是什么？".length();
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                holder1.tv_content.setText(spannableString);
                            }else if ("3".equals(datas.get(position).get("conType"))){
                                SpannableString sp = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                //改变指定文字的颜色
                                sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //改变指定文字的粗细
                                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder1.tv_content.setText(sp);
                            }else {
                                holder1.tv_content.setText(datas.get(position).get("infoContent"));
                            }
                        }else {
                            holder1.tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    }
                }
            });

            // infoType picks the media area. "2" shows a video cover, "1" shows images, and "0",
            // any other value or a missing value hides the grid, the single image and the video
            // block. imgArr is parsed as a JSON array of URL strings.
            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                switch (datas.get(position).get("infoType")) {
                    case "2":
                        holder1.gridview.setVisibility(View.GONE);
                        holder1.img.setVisibility(View.GONE);
                        holder1.rl_video.setVisibility(View.VISIBLE);
                        // For video posts imgArr index 0 is the video URL, handed to PlayActivity
                        // as "url". Index 1 is the cover image, loaded into iv_video and sent as
                        // "url1".
                        final List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                        // videoSize is read as "width*height". The asterisk is escaped because
                        // split takes a regular expression. Index 0 is the width and index 1 is
                        // the height.
                        if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                            String videoSize = datas.get(position).get("videoSize");
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder1.iv_video.getLayoutParams();
                            int wi = 0;
                            int hi = 0;
                            // Integer division truncates, so the tall branch needs a height/width
                            // ratio of at least 4; a ratio of 3.9 truncates to 3 and takes the
                            // other branch. Tall media gets a 150dp height and half that in width.
                            if (Integer.parseInt(videoSize.split("\\*")[1])/Integer.parseInt(videoSize.split("\\*")[0]) > 3){
                                hi = UIHelper.dip2px(mContext, 150);
                                wi = UIHelper.dip2px(mContext, 150)/2;
                            }else {
                                // Otherwise the width is fixed at 110dp and the height scales by
                                // height/width; multiplying before dividing keeps integer
                                // precision. Example at 1dp = 1px with 1080*1920: the ratio is 1,
                                // the height is 110*1920/1080 = 195, which is over 150, so the
                                // height becomes 150 and the width 150*1080/1920 = 84.
                                wi = UIHelper.dip2px(mContext, 110);
                                hi = UIHelper.dip2px(mContext, 110) * Integer.parseInt(videoSize.split("\\*")[1])/Integer.parseInt(videoSize.split("\\*")[0]);
                                if (hi > UIHelper.dip2px(mContext, 150)){
                                    hi = UIHelper.dip2px(mContext, 150);
                                    wi = UIHelper.dip2px(mContext, 150) * Integer.parseInt(videoSize.split("\\*")[0])/Integer.parseInt(videoSize.split("\\*")[1]);
                                }
                            }
                            layoutParams.width = wi;
                            layoutParams.height = hi;
                            holder1.iv_video.setLayoutParams(layoutParams);
                            if (imgList.size() > 1) {
                                Glide.with(mContext).load(imgList.get(1)).apply(Contains.options5).into(holder1.iv_video);
                            } else {
                                holder1.iv_video.setImageResource(R.mipmap.zwt_z);
                            }
                        } else {
                            // With no videoSize the cover is a fixed 130dp square.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder1.iv_video.getLayoutParams();
                            layoutParams.width = UIHelper.dip2px(mContext, 130);
                            layoutParams.height = UIHelper.dip2px(mContext, 130);
                            holder1.iv_video.setLayoutParams(layoutParams);

                            // A cover is loaded only when imgArr has a second entry; otherwise the
                            // local placeholder image is shown.
                            if (imgList.size() > 1) {
                                Glide.with(mContext).load(imgList.get(1)).apply(Contains.options5).into(holder1.iv_video);
                            } else {
                                holder1.iv_video.setImageResource(R.mipmap.zwt_z);
                            }
                        }
                        // Tapping the video area logs the event with the post id, opens
                        // PlayActivity and applies a fade transition, which needs mContext to be
                        // an Activity.
                        holder1.rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_sp,AnalyticsEvent.dt_spRemark,datas.get(position).get("id"));
                                Intent intent = new Intent(mContext, PlayActivity.class);
                                // url1 is passed only when imgArr holds the cover entry at
                                // index 1.
                                intent.putExtra("url", imgList.get(0));
                                if (imgList.size() > 1) {
                                    intent.putExtra("url1", imgList.get(1));
                                }
                                mContext.startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        });
                        break;
                    case "1":
                        holder1.rl_video.setVisibility(View.GONE);
                        // Image posts: more than one URL fills the grid through ImgAdapter1, and a
                        // tap opens the image viewer at the tapped index. Exactly one URL shows
                        // the single ImageView. A null or empty list hides both.
                        final List<String> imgList1 = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                        if (imgList1 != null && imgList1.size() > 0) {
                            if (imgList1.size() > 1) {
                                holder1.gridview.setVisibility(View.VISIBLE);
                                holder1.img.setVisibility(View.GONE);
                                ImgAdapter1 adapter = new ImgAdapter1(mContext, (ArrayList) imgList1);
                                holder1.gridview.setAdapter(adapter);
                                holder1.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                                        UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_pic,AnalyticsEvent.dt_picRemark,datas.get(position).get("id"));
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        intent.putStringArrayListExtra("pic", (ArrayList) imgList1);
                                        intent.putExtra("position", arg2);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }

                                });
                            } else {
                                holder1.gridview.setVisibility(View.GONE);
                                holder1.img.setVisibility(View.VISIBLE);
                                // img1Size uses the same "width*height" format and the same
                                // 150/110dp sizing rules as the video cover, but writes
                                // LinearLayout params because img sits in a LinearLayout.
                                if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                    String img1Size = datas.get(position).get("img1Size");
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.img.getLayoutParams();
                                    int wi = 0;
                                    int hi = 0;
                                    if (Integer.parseInt(img1Size.split("\\*")[1])/Integer.parseInt(img1Size.split("\\*")[0]) > 3){
                                        hi = UIHelper.dip2px(mContext, 150);
                                        wi = UIHelper.dip2px(mContext, 150)/2;
                                    }else {
                                        wi = UIHelper.dip2px(mContext, 110);
                                        hi = UIHelper.dip2px(mContext, 110) * Integer.parseInt(img1Size.split("\\*")[1])/Integer.parseInt(img1Size.split("\\*")[0]);
                                        if (hi > UIHelper.dip2px(mContext, 150)){
                                            hi = UIHelper.dip2px(mContext, 150);
                                            wi = UIHelper.dip2px(mContext, 150) * Integer.parseInt(img1Size.split("\\*")[0])/Integer.parseInt(img1Size.split("\\*")[1]);
                                        }
                                    }
                                    layoutParams.width = wi;
                                    layoutParams.height = hi;
                                    holder1.img.setLayoutParams(layoutParams);
                                }else {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.img.getLayoutParams();
                                    layoutParams.width = UIHelper.dip2px(mContext, 130);
                                    layoutParams.height = UIHelper.dip2px(mContext, 130);
                                    holder1.img.setLayoutParams(layoutParams);
                                }

                                // Loads the single image with GlideUtils.intoDt after the size has
                                // been set, so the image is placed at the computed size.
                                GlideUtils.intoDt(imgList1.get(0), holder1.img);

                                holder1.img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_pic,AnalyticsEvent.dt_picRemark,datas.get(position).get("id"));
                                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                                        intent.putStringArrayListExtra("pic", (ArrayList) imgList1);
                                        // The single-image viewer always opens at index 0, since
                                        // the list holds only that one URL.
                                        intent.putExtra("position", 0);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                });
                            }
                        } else {
                            holder1.gridview.setVisibility(View.GONE);
                            holder1.img.setVisibility(View.GONE);
                        }
                        break;
                    case "0":
                        holder1.gridview.setVisibility(View.GONE);
                        holder1.img.setVisibility(View.GONE);
                        holder1.rl_video.setVisibility(View.GONE);
                        break;
                    default:
                        holder1.gridview.setVisibility(View.GONE);
                        holder1.img.setVisibility(View.GONE);
                        holder1.rl_video.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder1.gridview.setVisibility(View.GONE);
                holder1.img.setVisibility(View.GONE);
                holder1.rl_video.setVisibility(View.GONE);
            }
            // A tap on the body text forwards to onItemclick like the row itself, so the text area
            // does not swallow the row tap.
            holder1.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });
            // A long press opens a top-anchored dialog built from dialog_item. Only tv_1 is used,
            // as the copy action; tv_2 is hidden.
            holder1.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DialogFactory.showAllDialog1(mContext, R.layout.dialog_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            TextView tv_1 = view.findViewById(R.id.tv_1);
                            TextView tv_2 = view.findViewById(R.id.tv_2);
                            tv_1.setText("复制内容");
                            tv_2.setVisibility(View.GONE);

                            tv_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Copies the body as currently displayed. A collapsed post
                                    // therefore copies the 240-character cut plus "...", not the
                                    // full content.
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    //创建ClipData对象
                                    ClipData clip = ClipData.newPlainText("Label", holder1.tv_content.getText().toString());
                                    //添加ClipData对象到剪切板中
                                    clipboard.setPrimaryClip(clip);
                                    UIHelper.showToast("已复制到剪切板");
                                    dialog.dismiss();
                                }
                            });

                            // A tap anywhere else on the dialog's root view dismisses it without
                            // copying.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }

                    });
                    // Returning true consumes the long press, so releasing the finger does not
                    // also deliver the tv_content click.
                    return true;
                }
            });
            // A missing likeCount is shown as "0" so that likeSet can parse the label as a number
            // later. A missing commentCount instead shows a text label.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))){
                holder1.dianzan.setText(datas.get(position).get("likeCount"));
            }else {
                holder1.dianzan.setText("0");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))){
                holder1.pinlun.setText(datas.get(position).get("commentCount"));
            }else {
                holder1.pinlun.setText("评论");
            }
            // The pinned label is hidden for squareIndex "0" or a missing value; any other value
            // shows it.
            if (StringUtils.isNotEmpty(datas.get(position).get("squareIndex"))){
                if ("0".equals(datas.get(position).get("squareIndex"))) {
                    holder1.tv_zhiding.setVisibility(View.GONE);
                } else {
                    holder1.tv_zhiding.setVisibility(View.VISIBLE);
                }
            }else {
                holder1.tv_zhiding.setVisibility(View.GONE);
            }
            // The like icon is the plain one for likeState "0" or a missing value; any other value
            // shows the liked icon.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeState"))){
                if ("0".equals(datas.get(position).get("likeState"))){
                    holder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                }else {
                    holder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                }
            }else {
                holder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
                holder1.ll_tag.setVisibility(View.VISIBLE);
                holder1.tv_tag.setText(datas.get(position).get("topicTitle"));
            }else {
                holder1.ll_tag.setVisibility(View.GONE);
            }
            holder1.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_topic,AnalyticsEvent.dt_topicRemark,datas.get(position).get("topicId"));
                    mContext.startActivity(new Intent(mContext, TopicDetail.class).putExtra("id", datas.get(position).get("topicId")));
                }
            });
            // Like tap: likeState "1" sends status "0" (remove the like), while any other value or
            // a null sends "1". The row map is passed along so likeSet can store the new count and
            // state.
            holder1.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_dz,AnalyticsEvent.dt_dzRemark,datas.get(position).get("id"));
                    if (datas.get(position).get("likeState")!=null){
                        if ("1".equals(datas.get(position).get("likeState"))) {
                            likeSet(datas.get(position).get("id"), "0", holder1.dianzan,datas.get(position));
                        } else {
                            likeSet(datas.get(position).get("id"), "1", holder1.dianzan,datas.get(position));
                        }
                    }else {
                        likeSet(datas.get(position).get("id"), "1", holder1.dianzan,datas.get(position));
                    }
                }
            });
            holder1.pinlun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_pl,AnalyticsEvent.dt_plRemark,datas.get(position).get("id"));
                    mContext.startActivity(new Intent(mContext, DynamicdetailAty.class).putExtra("id", datas.get(position).get("id")));
                }
            });
            // tempType "0", "1" and "2" each pick a different badge icon; any other value, or a
            // missing one, hides the badge.
            if ("0".equals(datas.get(position).get("tempType"))) {
                holder1.iv_vip.setVisibility(View.VISIBLE);
                holder1.iv_vip.setImageResource(R.mipmap.icon_svip);
            } else {

                if ("1".equals(datas.get(position).get("tempType"))) {
                    holder1.iv_vip.setVisibility(View.VISIBLE);

                    holder1.iv_vip.setImageResource(R.mipmap.icon_vip);
                } else {
                    if ("2".equals(datas.get(position).get("tempType"))) {
                        holder1.iv_vip.setVisibility(View.VISIBLE);
                        holder1.iv_vip.setImageResource(R.mipmap.icon_nvip);
                    } else {
                        holder1.iv_vip.setVisibility(View.GONE);
                    }
                }
            }

            // The share button logs the event and opens the fx_dt dialog with three choices: tv_bc
            // builds a poster, while tv_wx and tv_pyq share a web link.
            holder1.zhuanfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zf,AnalyticsEvent.dt_zfRemark,datas.get(position).get("id"));
                    DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            TextView tv_bc = view.findViewById(R.id.tv_bc);
                            TextView tv_wx = view.findViewById(R.id.tv_wx);
                            TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfhb,AnalyticsEvent.dt_zfhbRemark,datas.get(position).get("id"));
                                    // Opens the fabu_share poster dialog, which repeats this post
                                    // inside ll_content5 with a QR code and offers to save or
                                    // share it as an image. The outer share dialog is dismissed
                                    // right after this call.
                                    DialogFactory.showAllDialog1(mContext, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, Dialog dialog1) {
                                            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                            final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                            LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                            TextView tv_topic = view.findViewById(R.id.tv_topic);
                                            RoundedImageView head = (RoundedImageView) view.findViewById(R.id.head);
                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                            TextView tv_time = view.findViewById(R.id.tv_time);
                                            TextView tv_content = view.findViewById(R.id.tv_content);

                                            // The QR code encodes a fixed link carrying the
                                            // current userId from preferences and a sourceFrom
                                            // value, drawn at size 400 by QRCodeUtil.
                                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId","") + "&sourceFrom=34",400));

                                            // The topic row in the poster is shown only when
                                            // topicTitle is non-empty, matching the tag row in the
                                            // list item.
                                            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))){
                                                ll_topic.setVisibility(View.VISIBLE);
                                                tv_topic.setText(datas.get(position).get("topicTitle"));
                                            }else {
                                                ll_topic.setVisibility(View.GONE);
                                            }
                                            GlideUtils.into(datas.get(position).get("headImgUrl"),head);
                                            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                                                tv_name.setText(datas.get(position).get("nickname"));
                                            }else {
                                                tv_name.setText("");
                                            }
                                            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
                                                tv_time.setText(datas.get(position).get("createTimeLabel"));
                                            }else {
                                                tv_time.setText("");
                                            }
                                            // The poster body is never cut. It uses the same
                                            // assembly and spans as the expanded list view for
                                            // conType "2" and "3", and raw infoContent otherwise.
                                            if (StringUtils.isNotEmpty(datas.get(position).get("conType"))){
                                                if ("2".equals(datas.get(position).get("conType"))){
                                                    SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question") + "\n" + "\n" + "你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n" + "\n" + "你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                                                    //改变指定文字的颜色
                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //改变指定文字的粗细
                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                    int start = datas.get(position).get("question").length() + 16;
                                                    int end = start + "你是怎么应对的？".length();
                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //改变指定文字的粗细
                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                    int start1 = datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length();
                                                    int end1 = start1 + "你为什么这么做？底层的逻辑是什么？".length();
                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //改变指定文字的粗细
                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                    tv_content.setText(spannableString);
                                                }else if ("3".equals(datas.get(position).get("conType"))){
                                                    SpannableString sp = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                                    //改变指定文字的颜色
                                                    sp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    //改变指定文字的粗细
                                                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    tv_content.setText(sp);
                                                }else {
                                                    tv_content.setText(datas.get(position).get("infoContent"));
                                                }
                                            }else {
                                                tv_content.setText(datas.get(position).get("infoContent"));
                                            }

                                            // These lookups read the poster layout's own buttons.
                                            // The final locals shadow the share dialog's views of
                                            // the same names, so the listeners below attach to the
                                            // poster's controls.
                                            final TextView tv_wx = view.findViewById(R.id.tv_wx);
                                            final TextView tv_bc = view.findViewById(R.id.tv_bc);
                                            final TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfhbbc,AnalyticsEvent.dt_zfhbbcRemark,datas.get(position).get("id"));
                                                    // Captures ll_content5 as it is drawn at the moment
                                                    // of the tap, so the poster must already be laid out
                                                    // on screen.
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                    // The file name is the current time in milliseconds, so each save gets a new name.
                                                    saveBmp2Gallery(mContext, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                    dialog1.dismiss();
                                                }
                                            });

                                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfwx2,AnalyticsEvent.dt_zfwx2Remark,datas.get(position).get("id"));
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                    // The image for WEIXIN goes to a fixed name,
                                                    // dongtaishare.jpg, in the app folder and is
                                                    // overwritten on each share. Write errors are only
                                                    // printed, so the share still proceeds with whatever
                                                    // file is there.
                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                    if (!appDir.exists()) {
                                                        appDir.mkdir();
                                                    }
                                                    String fileName = "dongtaishare.jpg";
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
                                                    // UMImage is built from the saved file. All four
                                                    // callbacks are empty, so neither success nor
                                                    // failure produces any feedback.
                                                    UMImage image = new UMImage(mContext, file);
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
                                                    dialog1.dismiss();
                                                }
                                            });

                                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfpyq2,AnalyticsEvent.dt_zfpyq2Remark,datas.get(position).get("id"));
                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                    // Same save-then-share flow as the WEIXIN button,
                                                    // writing the same dongtaishare.jpg, but targeting
                                                    // SHARE_MEDIA.WEIXIN_CIRCLE.
                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                    if (!appDir.exists()) {
                                                        appDir.mkdir();
                                                    }
                                                    String fileName = "dongtaishare.jpg";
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
                                                    dialog1.dismiss();
                                                }
                                            });

                                            // Cancel only closes the poster dialog; nothing is
                                            // saved or shared.
                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                }
                                            });

                                            // Poster media: a video post shows only its cover
                                            // (imgArr index 1) as a one-item list, an image post
                                            // shows every image, and any other infoType hides the
                                            // list. A video post with fewer than two entries
                                            // leaves the list visible with no adapter.
                                            MyListView listview = view.findViewById(R.id.listview);
                                            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))){
                                                if ("2".equals(datas.get(position).get("infoType"))){
                                                    listview.setVisibility(View.VISIBLE);
                                                    final List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                    if (imgList != null && imgList.size() > 1) {
                                                        List<String> imgList1 = new ArrayList<>();
                                                        imgList1.add(imgList.get(1));
                                                        L.e(imgList1+"234");
                                                        listview.setAdapter(new ImageAdapter(mContext, imgList1));
                                                    }
                                                }else if ("1".equals(datas.get(position).get("infoType"))) {
                                                    listview.setVisibility(View.VISIBLE);
                                                    final List<String> imgList1 = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                    if (imgList1 != null && imgList1.size() > 0) {
                                                        listview.setAdapter(new ImageAdapter(mContext, imgList1));
                                                    }
                                                }else {
                                                    listview.setVisibility(View.GONE);
                                                }
                                            }else {
                                                listview.setVisibility(View.GONE);
                                            }
                                        }

                                    });
                                    dialog.dismiss();
                                }
                            });

                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfwx1,AnalyticsEvent.dt_zfwx1Remark,datas.get(position).get("id"));
                                    // The link's query carries the nickname, the post id and the
                                    // current userId, joined into the string as they are.
                                    UMWeb umWeb = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname") + "&infold=" + datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                    // The link title is infoContent, and the description is the
                                    // nickname followed by a fixed suffix.
                                    umWeb.setTitle(datas.get(position).get("infoContent"));

                                    umWeb.setDescription(datas.get(position).get("nickname") + "的广播");
                                    // Thumbnail choice: a video post uses its cover at index 1
                                    // when present, any other non-empty infoType uses the first
                                    // image, and a missing infoType or an empty imgArr leaves the
                                    // link without a thumbnail.
                                    if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))){
                                        final List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                        if (imgList != null && imgList.size()>0){
                                            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))){
                                                if ("2".equals(datas.get(position).get("infoType"))){
                                                    if (imgList.size() > 1) {
                                                        umWeb.setThumb(new UMImage(mContext, imgList.get(1)));
                                                    }
                                                }else {
                                                    umWeb.setThumb(new UMImage(mContext, imgList.get(0)));
                                                }
                                            }
                                        }
                                    }
                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(umWeb).setCallback(new UMShareListener() {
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

                            // Same web link, title, description and thumbnail rules as the WEIXIN
                            // button, sent to SHARE_MEDIA.WEIXIN_CIRCLE instead.
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_zfpyq1,AnalyticsEvent.dt_zfpyq1Remark,datas.get(position).get("id"));
                                    UMWeb umWeb = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + datas.get(position).get("nickname") + "&infold=" + datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                    umWeb.setTitle(datas.get(position).get("infoContent"));

                                    umWeb.setDescription(datas.get(position).get("nickname") + "的广播");
                                    if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))){
                                        final List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                        if (imgList != null && imgList.size()>0){
                                            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))){
                                                if ("2".equals(datas.get(position).get("infoType"))){
                                                    if (imgList.size() > 1) {
                                                        umWeb.setThumb(new UMImage(mContext, imgList.get(1)));
                                                    }
                                                }else {
                                                    umWeb.setThumb(new UMImage(mContext, imgList.get(0)));
                                                }
                                            }
                                        }
                                    }
                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(umWeb).setCallback(new UMShareListener() {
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
        }
    }

    @Override
    public int getItemViewType(int position) {
        // _itemType maps "2" to TYPE_REFRESH, "4" to TYPE_REFRESH1 and "3" to TYPE_TUIJIAN. A
        // missing, empty or any other value makes the row a standard post.
        if (StringUtils.isNotEmpty(datas.get(position).get("_itemType"))){
            if ("2".equals(datas.get(position).get("_itemType"))) {
                return TYPE_REFRESH;
            }else if ("4".equals(datas.get(position).get("_itemType"))){
                return TYPE_REFRESH1;
            }else if ("3".equals(datas.get(position).get("_itemType"))){
                return TYPE_TUIJIAN;
            }
        }
        return TYPE_BEHAVIOU_ITEM;
    }

    @Override
    public int getItemCount() {
        // Refresh and recommendation rows are entries in datas too, so the count equals the list
        // size with no extra header or footer rows.
        return datas.size();
    }

    /**
     * Looks up a standard post's views once per holder. The activity and business card listeners
     * are attached here rather than in bind, so they read the position at tap time instead of
     * capturing it.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        LinearLayout  ll_item;
        RoundedImageView iv_head;
        TextView tv_name,tv_time,tv_content,tv_quanwen,tv_zhiding;
        MyGridView gridview;
        ImageView img,iv_ding;
        TextView zhuanfa,pinlun,dianzan;
        RelativeLayout rl_video;
        ImageView iv_video;
        LinearLayout ll_tag;
        TextView tv_tag;
        ImageView iv_vip,iv_headcover;
        TextView tv_daka;

        RelativeLayout ll_huodong;
        RoundedImageView iv_hd_cover;
        ImageView iv_hd_tip;
        TextView tv_hd_name,tv_hd_time,tv_hd_address;

        RelativeLayout ll_busi;
        RoundedImageView iv_busi_cover;
        TextView tv_busi_name;
        ImageView iv_busi_type;
        public MyViewHolder1(View itemView) {

            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_head =  (RoundedImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_quanwen = (TextView) itemView.findViewById(R.id.tv_quanwen);
            tv_zhiding = itemView.findViewById(R.id.tv_zhiding);
            gridview = (MyGridView) itemView.findViewById(R.id.gridview);
            img = itemView.findViewById(R.id.img);
            zhuanfa = (TextView) itemView.findViewById(R.id.zhuanfa);
            pinlun = (TextView) itemView.findViewById(R.id.pinlun);
            dianzan = (TextView) itemView.findViewById(R.id.dianzan);
            iv_ding = itemView.findViewById(R.id.iv_ding);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_video = itemView.findViewById(R.id.iv_video);

            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_headcover = itemView.findViewById(R.id.iv_headcover);
            tv_daka = itemView.findViewById(R.id.tv_daka);

            ll_huodong = itemView.findViewById(R.id.ll_huodong);
            iv_hd_cover = itemView.findViewById(R.id.iv_hd_cover);
            iv_hd_tip = itemView.findViewById(R.id.iv_hd_tip);
            tv_hd_name = itemView.findViewById(R.id.tv_hd_name);
            tv_hd_time = itemView.findViewById(R.id.tv_hd_time);
            tv_hd_address = itemView.findViewById(R.id.tv_hd_address);
            ll_huodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the row's current laid-out position, so the logged
                    // id and the reported index follow the item even after other rows move.
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_hd,AnalyticsEvent.dt_hdRemark,datas.get(getLayoutPosition()).get("id"));
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onHdItemClick(view, getLayoutPosition());
                    }
                }
            });

            ll_busi = itemView.findViewById(R.id.ll_busi);
            iv_busi_cover = itemView.findViewById(R.id.iv_busi_cover);
            tv_busi_name = itemView.findViewById(R.id.tv_busi_name);
            iv_busi_type = itemView.findViewById(R.id.iv_busi_type);
            ll_busi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.collectEventLog(mContext, AnalyticsEvent.dt_busi,AnalyticsEvent.dt_busiRemark,datas.get(getLayoutPosition()).get("id"));
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onBusiItemClick(view, getLayoutPosition());
                    }
                }
            });

        }

    }

    /**
     * Refresh row that forwards taps to onLoadRefresh; the listener is attached once, when the
     * holder is created.
     */
    class RefreshHolder extends RecyclerView.ViewHolder {

        ImageView iv_refresh;
        LinearLayout ll_refresh;

        public RefreshHolder(View itemView) {

            super(itemView);

            iv_refresh = (ImageView) itemView.findViewById(R.id.iv_refresh);
            ll_refresh = (LinearLayout) itemView.findViewById(R.id.ll_refresh);
            ll_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onLoadRefresh(view,iv_refresh);
                    }
                }
            });

        }

    }

    /**
     * Twin of RefreshHolder that forwards taps to onLoadRefresh1 instead.
     */
    class RefreshHolder1 extends RecyclerView.ViewHolder {

        ImageView iv_refresh;
        LinearLayout ll_refresh;

        public RefreshHolder1(View itemView) {

            super(itemView);

            iv_refresh = (ImageView) itemView.findViewById(R.id.iv_refresh);
            ll_refresh = (LinearLayout) itemView.findViewById(R.id.ll_refresh);
            ll_refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onLoadRefresh1(view,iv_refresh);
                    }
                }
            });

        }

    }

    /**
     * Recommendation row that holds no views; onBindViewHolder does not touch it, so it shows
     * item_behavi_tuijian as inflated.
     */
    class TuijianHolder extends RecyclerView.ViewHolder {

        public TuijianHolder(View itemView) {

            super(itemView);

        }

    }

    /**
     * The map parameter shadows the datas field, so inside the callback datas is the single row
     * map for this post, not the feed list. status is "1" to like and "0" to remove a like.
     */
    private void likeSet(String id, final String status, final TextView textView, final Map<String,String> datas) {
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("infoPublishId", id);
        param.put("status", status);
        param.put("userId", SharedPreferencesUtils.getString("userId",""));
        // Sends infoPublishId, status and userId as a UTF-8 JSON body. The stored token is passed
        // as FinlikeSet's second argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        Call<ResponseBody> data = HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token",""));
        // enqueue runs the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, which is why the label and icon can be changed directly inside them.
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any loading dialog that is showing before handling the reply. A missing
                // body ends the call with a retry toast and changes nothing.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
                    // A code other than 200 shows the server's message and leaves the label and
                    // the map as they were. Only a 200 updates the UI and the row.
                    int code = object.getInteger("code");
                    if (code != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        if ("1".equals(status)){
                            UIHelper.showToast(mContext,"点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                            // The new count comes from the label text, not from the map. For
                            // example, "12" becomes "13", and that text is stored as likeCount
                            // with likeState set to "1".
                            int a = Integer.parseInt(textView.getText().toString());
                            textView.setText((a+1)+"");
                            datas.put("likeCount",textView.getText().toString());
                            datas.put("likeState","1");
                        }else {
                            UIHelper.showToast(mContext,"取消点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                            // Removing a like decrements the count but never shows less than zero:
                            // "0" becomes -1, which is shown as "0". The shown text is what is
                            // stored as likeCount.
                            int a = Integer.parseInt(textView.getText().toString())-1;
                            if (a<0){
                                textView.setText("0");
                            }else {
                                textView.setText((a)+"");
                            }
                            datas.put("likeCount",textView.getText().toString());
                            datas.put("likeState","0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body replaces the message with a generic
                    // server-data error, which the check below then shows.
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(mContext, errorMsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Network or call failures show a connection toast and leave the label and the map
                // unchanged.
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /** 将View绘制为Bitmap */
    public Bitmap loadBitmapFromView(View view) {
        // A null view yields a null Bitmap. The callers in this adapter pass ll_content5 directly
        // and do not check the result.
        if (view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();

        // ARGB_4444 stores 2 bytes per pixel. The view must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        // Shifting by the negative scroll offset draws the part of the view that is currently
        // scrolled into place at the canvas origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return bmp;
    }

    /**
     * Saves the poster three ways: an app-folder copy via saveImageToGallery, a JPEG in
     * DCIM/Camera named picName.jpg, and a MediaStore entry. It then asks the media scanner to
     * index the Camera file and shows a success toast in every case.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;


        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        // The app-folder copy is written first, at quality 100, and also becomes the static
        // mPhotoFile.
        saveImageToGallery(bmp, picName);
        // The Camera copy is written at quality 90. Any exception is swallowed, and the stream is
        // closed in finally whether or not the write worked.
        try {
            // 目标文件
            file = new File(galleryPath, picName + ".jpg");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            if (null != outStream) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // MediaStore.Images.Media.insertImage stores a separate copy of the same bitmap, using the
        // Camera file path as its title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp,
                fileName, null);
        // The scan broadcast points at the Camera file so gallery apps can list it. The toast
        // after it shows no matter what happened above.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * 保存图片到外部存储的应用目录
     */
    public static void saveImageToGallery(Bitmap bmp, String fileName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only the last path level. That is enough here because the parent is the
        // external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Appends ".jpg" to the given name; the poster save path supplies the current time in
        // milliseconds as that name.
        String fileName1 = fileName + ".jpg";
        File file = new File(appDir, fileName1);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Records the target file in the static field even if the write above failed.
        setPhotoFile(file);
    }

    /**
     * Static setter for mPhotoFile, so the value is shared across all instances of this adapter.
     */
    public static void setPhotoFile(File mPhotoFile) {
        BehaviouAdapter.mPhotoFile = mPhotoFile;
    }

}
