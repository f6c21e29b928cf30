/*
 * Binds a feed of posts, each a map of string fields, into RecyclerView rows, and shows one
 * placeholder header row when the data list is empty. onBindViewHolder reads a row's map to fill
 * the author block, a body text built per content type and cut to 240 characters behind an expand
 * toggle, an image grid, single image or video cover, and the like, comment and share controls.
 * The per-row expand flags in list, filled through setList, decide which form of the body shows,
 * and the toggle click flips a flag and rewrites the text in place. Likes go through likeSet,
 * which posts to the server and on success writes the new count and status back into the row's map
 * so later binds agree. Sharing builds a card view that loadBitmapFromView draws to a bitmap,
 * which saveBmp2Gallery then saves or the share library sends.
 */
package com.alrovan.swplus.adapter;

import android.annotation.SuppressLint;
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
import android.support.annotation.NonNull;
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

import static android.graphics.Typeface.BOLD;

/**
 * Row actions that start screens without animation or start a share cast mContext to Activity, so
 * the adapter must be built with an Activity as its context.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the placeholder row reported when datas is empty; it inflates item_task_head
     * and binds nothing.
     */
    public static final int ONE_ITEM = 1;
    /**
     * View type for every post row whenever datas holds at least one entry; any type other than
     * ONE_ITEM falls through to the post layout in onCreateViewHolder.
     */
    public static final int TWO_ITEM = 2;
    /**
     * Used to inflate rows, start activities, open dialogs, show toasts and reach the clipboard.
     */
    private Context mContext;
    /**
     * Rows of post fields keyed by name; the adapter keeps the caller's list and map objects
     * themselves, and likeSet writes into a row's map, so the caller sees those changes too.
     */
    private List<Map<String, String>> datas;
    /**
     * Expand flags indexed by adapter position: true shows the full body with the toggle on its
     * collapse label, false shows the 240-character cut. Bind reads an entry only for rows whose
     * body exceeds 240 characters, so those positions need an entry before the row is bound.
     */
    private List<Boolean> list = new ArrayList<>();

    //各种监听定义
    private OnItemclickListener mOnItemclickListener = null;
    /**
     * Receives taps on iv_ding; while it is null those taps do nothing.
     */
    private OnItemDingListener mOnItemDingclickListener = null;


    /**
     * The list is stored by reference, so rows added to or removed from it show only after the
     * caller notifies the adapter.
     */
    public TaskAdapter(Context home, List<Map<String, String>> datas) {
        this.mContext = home;
        this.datas = datas;
    }
    /**
     * 设置点击事件
     */
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        // Replaces any earlier listener; passing null turns row taps off, since every click
        // handler checks for null first.
        mOnItemclickListener = onItemclickListener;
    }
    /**
     * 接口
     */
    public interface OnItemclickListener {
        /**
         * Receives the tapped view, ll_item or tv_content, and the position captured when the row
         * was bound.
         */
        void onItemclick(View view, int postion);
    }

    /**
     * Replaces any earlier handler for iv_ding taps; null disables them.
     */
    public void setOnItemDingclickListener(OnItemDingListener dingclickListener) {
        mOnItemDingclickListener = dingclickListener;
    }
    /**
     * 接口
     */
    public interface OnItemDingListener {
        /**
         * Receives the iv_ding view and the position captured at bind time.
         */
        void onItemDingclick(View view, int postion);
    }

    /**
     * Copies the given flags into the adapter's own list after clearing it, so the caller's list
     * can change later without affecting the rows. It does not notify, so rows already on screen
     * keep their current text until they are rebound.
     */
    public void setList(List<Boolean> list1) {
        list.clear();
        list.addAll(list1);
    }


    /**
     * 处理没有数据的情况
     */
    boolean emptyFlag = false;

    /**
     * Records the flag and asks the RecyclerView to rebind every row.
     */
    public void setEmpty(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each switch branch assigns holder, so the method never returns the initial null.
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType comes from getItemViewType: ONE_ITEM inflates the empty header, and every other
        // value inflates the post layout item_dongtai.
        switch (viewType) {
            case ONE_ITEM:
                // attachToRoot is false so RecyclerView adds the view itself, while the parent
                // still supplies the layout params.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_task_head, parent, false);
                holder = new MyViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_dongtai, parent, false);
                holder = new MyViewHolder1(view);
                break;
        }
        return holder;
    }

    /**
     * The type depends only on whether datas is empty, never on position: with no data the single
     * row from getItemCount is the header, otherwise every row is a post.
     */
    @Override
    public int getItemViewType(int position) {
        //判断是哪一个item
        if (datas.isEmpty()) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    /**
     * Sets every view's content, visibility and listener on each call, because the holder may be
     * recycled from another row and would otherwise keep that row's state; the header holder gets
     * nothing.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only post rows are bound; the placeholder header is static.
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 itemHolder = (MyViewHolder1) holder;

            // Each listener captures the bound position as a final int, so it reports the position
            // at bind time; a row that moves without being rebound reports its old position.
            itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {

                        mOnItemclickListener.onItemclick(view, position);

                    }
                }
            });
            // iv_ding forwards to its own handler, separate from the row tap handler.
            itemHolder.iv_ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemDingclickListener != null) {
                        mOnItemDingclickListener.onItemDingclick(view, position);

                    }
                }
            });

            // Badge rules: tempType 0 shows the badge with jv for userType 1 or 6 and
            // icon_expert_v for any other userType; tempType 1 shows jv_2; any other value or a
            // missing key hides it. The equals calls are made on the literals, so a missing key
            // simply falls through to GONE.
            if ("0".equals(datas.get(position).get("tempType"))) {
                itemHolder.iv_vip.setVisibility(View.VISIBLE);
                if ("1".equals(datas.get(position).get("userType")) || "6".equals(datas.get(position).get("userType"))) {
                    itemHolder.iv_vip.setImageResource(R.mipmap.jv);
                } else {
                    itemHolder.iv_vip.setImageResource(R.mipmap.icon_expert_v);
                }

            } else {
                if ("1".equals(datas.get(position).get("tempType"))) {
                    itemHolder.iv_vip.setVisibility(View.VISIBLE);
                    itemHolder.iv_vip.setImageResource(R.mipmap.jv_2);
                } else {
                    itemHolder.iv_vip.setVisibility(View.GONE);
                }
            }


            GlideUtils.into(datas.get(position).get("headImgUrl"), itemHolder.iv_head);

            // The name falls back from nickname to cnname to empty text; the empty case is set
            // explicitly so a recycled row does not keep the previous author's name.
            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
                itemHolder.tv_name.setText(datas.get(position).get("nickname"));
            } else {
                if (StringUtils.isNotEmpty(datas.get(position).get("cnname"))) {
                    itemHolder.tv_name.setText(datas.get(position).get("cnname"));
                } else {
                    itemHolder.tv_name.setText("");
                }
            }

            // Shows the server-supplied time label, or clears the view when it is missing.
            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
                itemHolder.tv_time.setText(datas.get(position).get("createTimeLabel"));
            } else {
                itemHolder.tv_time.setText("");
            }

            // iv_headcover shows only when isRedImg is exactly 1; empty, missing or any other
            // value hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("isRedImg"))) {
                if ("1".equals(datas.get(position).get("isRedImg"))) {
                    itemHolder.iv_headcover.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.iv_headcover.setVisibility(View.GONE);
                }
            } else {
                itemHolder.iv_headcover.setVisibility(View.GONE);
            }
            // The body is built per conType: 2 is a three-part answer from question, answer and
            // logic under fixed headings, 3 is sentence followed by deliberate, and any other
            // non-empty value shows infoContent as plain text. A missing conType takes the plain
            // infoContent branch further down.
            if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                if ("2".equals(datas.get(position).get("conType"))) {
                    // Layout of the built text, with q and a the question and answer lengths:
                    // heading one at 0 to 13, a newline, question from 14, two newlines, heading
                    // two at 16+q to 24+q, a newline, answer from 25+q, two newlines, heading
                    // three at 27+q+a to 44+q+a, a newline, then logic. Every span offset below
                    // depends on the headings keeping exactly 13, 8 and 17 characters.
                    SpannableString spannableString1 = new SpannableString(
                            "今天工作中发生了什么问题？\n" +
                                    datas.get(position).get("question") +
                                    "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") +
                                    "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                    // Each heading gets a black colour span and a bold span over the same range.
                    // With q = 10 and a = 20 the three ranges are 0 to 13, 26 to 34 and 57 to 74.
                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + 13, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new StyleSpan(BOLD), 0, 0 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Second heading, eight characters from 16+q.
                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(), 24
                                    + datas.get(position).get("question").length(),
                            Spannable
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(), 24 +
                                    datas.get(position).get("question").length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Third heading, seventeen characters from 27+q+a.
                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                    datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                    datas.get(position).get("answer").length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                    datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                    datas.get(position).get("answer").length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Over 240 characters, the toggle appears and a collapsed row shows the first
                    // 240 plus "...". The cut is made on the plain string, so every span is lost. Each
                    // span has to be set again on the new string, with its end kept inside it.
                    if (spannableString1.toString().length() > 240) {
                        // The toggle label mirrors the flag: the collapse label when expanded, the
                        // expand label when collapsed.
                        itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            itemHolder.tv_quanwen.setText("收起");
                        } else {
                            itemHolder.tv_quanwen.setText("全文");
                        }
                        // The cut copy is 243 characters: the first 240 of the full text plus
                        // three dots. Heading one always fits, since it ends at 13.
                        SpannableString spannableStringe = new SpannableString(spannableString1.toString().substring(0, 240) + "...");
                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + 13, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringe.setSpan(new StyleSpan(BOLD), 0, 0 + 13, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Heading two is styled on the cut copy only when it starts at or before
                        // 240. If it would run past 240, its end is clamped to 241, still inside
                        // the 243-character copy; q = 220 starts it at 236 and gives 236 to 241.
                        // With q = 230 it would start at 246, so it gets no span.
                        if (16 + datas.get(position).get("question").length() <= 240) {
                            if (16 + datas.get(position).get("question").length() + 8 > 240) {
                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(),
                                        241,
                                        Spannable
                                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringe.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(),
                                        241,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                // Heading two fits whole, so it keeps its full-text range; only in
                                // this case is heading three considered, since it lies after
                                // heading two.
                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(),
                                        24 + datas.get(position).get("question").length(),
                                        Spannable
                                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringe.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(),
                                        24 + datas.get(position).get("question").length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Heading three is styled only when 29+q+a is at most 240, and its
                                // end is clamped to 241 when the full end 44+q+a passes 240. With
                                // q = 100 and a = 100 it starts at 227, passes the check at 229,
                                // and its end 244 becomes 241. With q = 100 and a = 112 the check
                                // gives 241, so the heading stays plain although it starts at 239.
                                if (27 + datas.get(position).get("question").length() + 2 +
                                        datas.get(position).get("answer").length() <= 240) {
                                    if (27 + datas.get(position).get("question").length() +
                                            datas.get(position).get("answer").length() + 17 > 240) {
                                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                        datas.get(position).get("answer").length(),
                                                241,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableStringe.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                        datas.get(position).get("answer").length(),
                                                241,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        // Heading three ends at or before 240 here, so its
                                        // full-text range is reused unchanged.
                                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                        datas.get(position).get("answer").length(),
                                                44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableStringe.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                        datas.get(position).get("answer").length(),
                                                44 + datas.get(position).get("question").length() + datas.get(position).get("answer").length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }

                        // The full form is shown when the flag is true and the cut form
                        // otherwise, matching the toggle label.
                        itemHolder.tv_content.setText(list.get(position) ? spannableString1 : spannableStringe);
                    } else {
                        // At 240 characters or fewer there is nothing to cut, so the toggle is
                        // hidden and the full styled text shows.
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                        itemHolder.tv_content.setText(spannableString1);
                    }
                } else if ("3".equals(datas.get(position).get("conType"))) {
                    // The conType 3 body is sentence, a newline, then deliberate; only the
                    // sentence part, 0 to its length, is black and bold.
                    SpannableString spannableString1 = new SpannableString(datas.get(position).get("sentence") +
                            "\n" + datas.get(position).get("deliberate"));
                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + datas.get(position).get("sentence").length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString1.setSpan(new StyleSpan(BOLD), 0, 0 + datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (spannableString1.toString().length() > 240) {
                        SpannableString spannableStringe = new SpannableString(spannableString1.toString().substring(0, 240) + "...");
                        // On the cut copy the sentence span is clamped with Math.min to the copy's
                        // 243 characters, so a sentence longer than the cut is styled up to the
                        // last dot and no further; a 300-character sentence gives the range 0 to
                        // 243.
                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), spannableStringe.length()), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringe.setSpan(new StyleSpan(BOLD), 0, Math.min(datas.get(position).get("sentence").length(), spannableStringe.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            itemHolder.tv_quanwen.setText("收起");
                        } else {
                            itemHolder.tv_quanwen.setText("全文");
                        }
                        // Same flag rule as conType 2: the full styled text when expanded, the
                        // styled cut copy otherwise.
                        itemHolder.tv_content.setText(list.get(position) ? spannableString1 : spannableStringe);
                    } else {
                        itemHolder.tv_quanwen.setVisibility(View.GONE);
                        itemHolder.tv_content.setText(spannableString1);
                    }

                } else {
                    // For any other conType the body is infoContent as plain text, cut at 240 with
                    // three dots while collapsed; an empty or missing value clears the body and
                    // hides the toggle.
                    if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                        if (datas.get(position).get("infoContent").length() > 240) {
                            itemHolder.tv_quanwen.setVisibility(View.VISIBLE);
                            if (list.get(position)) {
                                itemHolder.tv_quanwen.setText("收起");
                            } else {
                                itemHolder.tv_quanwen.setText("全文");
                            }
                            // A 500-character body shows characters 0 to 239 plus three dots when
                            // the flag is false, and all 500 when it is true.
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
            } else {
                // With no conType at all, infoContent is handled the same way as in the branch
                // above.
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

            // Flips the row's flag and rewrites the body on the holder directly, without notifying
            // the adapter; since the flag lives in list, a later rebind of this position shows the
            // same form. The toggle is made visible only for bodies over 240 characters, which the
            // unchecked substring(0, 240) calls below rely on.
            itemHolder.tv_quanwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Currently expanded, so this tap collapses: the flag becomes false and the
                    // label switches to the expand text before the body is rebuilt.
                    if (list.get(position)) {
                        list.set(position, !list.get(position));
                        ((MyViewHolder1) holder).tv_quanwen.setText("全文");
                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                            if ("2".equals(datas.get(position).get("conType"))) {
                                // Only the cut copy is shown in this branch, so the full string is
                                // built without spans and serves only as the source of the first
                                // 240 characters.
                                SpannableString spannableString1 = new SpannableString(
                                        "今天工作中发生了什么问题？\n" +
                                                datas.get(position).get("question") +
                                                "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") +
                                                "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                                SpannableString spannableStringe = new SpannableString(spannableString1.toString().substring(0, 240) + "...");
                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + 13, Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringe.setSpan(new StyleSpan(BOLD), 0, 0 + 13, Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Same heading-two and heading-three bounds as at bind time, so
                                // collapsing by tap and collapsing by rebind style the same
                                // ranges.
                                if (16 + Integer.parseInt(datas.get(position).get("question").length() + "") <= 240) {
                                    if (16 + datas.get(position).get("question").length() + 8 > 240) {
                                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(),
                                                241,
                                                Spannable
                                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableStringe.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(),
                                                241,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(),
                                                24 + datas.get(position).get("question").length(),
                                                Spannable
                                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableStringe.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(),
                                                24 + datas.get(position).get("question").length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (27 + datas.get(position).get("question").length() + 2 +
                                                datas.get(position).get("answer").length() <= 240) {
                                            if (27 + datas.get(position).get("question").length() +
                                                    datas.get(position).get("answer").length() + 17 > 240) {
                                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        241,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableStringe.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        241,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        44 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableStringe.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        44 + datas.get(position).get("question").length() +
                                                                datas.get(position).get("answer").length(),
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                    }
                                }

                                ((MyViewHolder1) holder).tv_content.setText(spannableStringe);
                            } else if ("3".equals(datas.get(position).get("conType"))) {
                                // Collapsing a conType 3 body rebuilds the full styled text and
                                // shows a cut copy with the sentence span clamped as at bind time
                                // when it exceeds 240 characters; otherwise the full text is shown
                                // as is.
                                SpannableString spannableStringe = new SpannableString(datas.get(position).get("sentence") +
                                        "\n" + datas.get(position).get("deliberate"));
                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + datas.get(position).get("sentence").length(), Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringe.setSpan(new StyleSpan(BOLD), 0, 0 + datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (spannableStringe.toString().length() > 240) {
                                    SpannableString spannableStringe2 = new SpannableString(spannableStringe.toString().substring(0, 240) + "...");
                                    spannableStringe2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), spannableStringe2.length()), Spannable
                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableStringe2.setSpan(new StyleSpan(BOLD), 0, Math.min(datas.get(position).get("sentence").length(), spannableStringe2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((MyViewHolder1) holder).tv_content.setText(spannableStringe2);
                                } else {
                                    ((MyViewHolder1) holder).tv_content.setText(spannableStringe);
                                }

                            } else {
                                ((MyViewHolder1) holder).tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                            }
                        } else {
                            ((MyViewHolder1) holder).tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                        }
                    } else {
                        // Currently collapsed, so this tap expands: the flag becomes true, the
                        // label switches to the collapse text, and the full body is rebuilt with
                        // the same spans as at bind time.
                        list.set(position, !list.get(position));
                        ((MyViewHolder1) holder).tv_quanwen.setText("收起");
                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                            if ("2".equals(datas.get(position).get("conType"))) {
                                // Full conType 2 text with all three heading spans, built the same
                                // way as in bind.
                                SpannableString spannableString1 = new SpannableString(
                                        "今天工作中发生了什么问题？\n" +
                                                datas.get(position).get("question") +
                                                "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") +
                                                "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + 13, Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new StyleSpan(BOLD), 0, 0 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(), 24
                                                + datas.get(position).get("question").length(),
                                        Spannable
                                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(), 24 +
                                                datas.get(position).get("question").length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                                datas.get(position).get("answer").length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString1.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                                datas.get(position).get("answer").length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((MyViewHolder1) holder).tv_content.setText(spannableString1);
                            } else if ("3".equals(datas.get(position).get("conType"))) {
                                // Full conType 3 text with the sentence part styled.
                                SpannableString spannableStringe = new SpannableString(datas.get(position).get("sentence") +
                                        "\n" + datas.get(position).get("deliberate"));
                                spannableStringe.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + datas.get(position).get("sentence").length(), Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringe.setSpan(new StyleSpan(BOLD), 0, 0 + datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((MyViewHolder1) holder).tv_content.setText(spannableStringe);
                            } else {
                                ((MyViewHolder1) holder).tv_content.setText(datas.get(position).get("infoContent"));
                            }
                        } else {
                            ((MyViewHolder1) holder).tv_content.setText(datas.get(position).get("infoContent"));
                        }

                    }
                }
            });
            // Taps on the body go to the same row listener as taps on ll_item, with the body view
            // as the view argument.
            itemHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {

                        mOnItemclickListener.onItemclick(view, position);

                    }
                }
            });
            // A long press opens a one-action dialog that copies the post text. Returning true
            // consumes the long press, so lifting the finger afterwards does not run the
            // tv_content click listener above.
            itemHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // showAllDialog1 inflates dialog_item and hands its content view and the
                    // dialog to OnInitViewListener; only tv_1 is used, as the copy action.
                    DialogFactory.showAllDialog1(mContext, R.layout.dialog_item, R.style
                            .CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View contentView, final Dialog dialog) {
                            final TextView tv1 = (TextView) contentView.findViewById(R.id.tv_1);
                            final TextView tv2 = (TextView) contentView.findViewById(R.id.tv_2);

                            tv1.setText("复制内容");
                            tv2.setVisibility(View.GONE);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The copied text is whatever tv_content shows at that moment,
                                    // so a collapsed row copies its 240-character cut together
                                    // with the dots.
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context
                                            .CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("Label",
                                            ((MyViewHolder1) holder).tv_content.getText().toString()));
                                    UIHelper.showToast("已复制到剪切板");
                                    // The dialog closes after copying, so each long press copies
                                    // once.
                                    dialog.dismiss();
                                }
                            });
                            // Tapping anywhere else on the dialog content closes it without
                            // copying.
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    return true;
                }
            });

            // tv_zhiding shows only when index is exactly 1; any other or missing value hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("index"))) {
                if ("1".equals(datas.get(position).get("index"))) {
                    itemHolder.tv_zhiding.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.tv_zhiding.setVisibility(View.GONE);
                }
            } else {
                itemHolder.tv_zhiding.setVisibility(View.GONE);
            }

            // infoImgArray holds a JSON array of URLs: for infoType 1 these are the images, and
            // for infoType 2 entry 0 is the video and entry 1 its cover. A null parse result is
            // handled in the image branch.
            final List<String> imgList = JSON.parseObject(datas.get(position).get("infoImgArray"), new
                    TypeReference<List<String>>() {
                    });


            // infoType chooses the media area: 0, a missing value or any unknown value hides all
            // three media views, 1 shows images and 2 shows the video cover. Each path sets the
            // visibility of every view it uses, so nothing carries over from a recycled row.
            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {


                switch (datas.get(position).get("infoType")) {
                    case "0":
                        itemHolder.gridview.setVisibility(View.GONE);
                        itemHolder.img.setVisibility(View.GONE);
                        itemHolder.rl_video.setVisibility(View.GONE);
                        break;
                    case "1":
                        itemHolder.rl_video.setVisibility(View.GONE);
                        if (imgList != null) {
                            if (imgList.size() > 0) {
                                // Two or more images go into the grid through a new ImgAdapter1 on
                                // each bind; a single image uses the sized img view instead.
                                if (imgList.size() > 1) {
                                    itemHolder.gridview.setVisibility(View.VISIBLE);
                                    itemHolder.img.setVisibility(View.GONE);
                                    ImgAdapter1 imgAdapter1 = new ImgAdapter1(mContext, (ArrayList) imgList);
                                    itemHolder.gridview.setAdapter(imgAdapter1);
                                    // A grid tap opens the viewer on the whole list, starting at
                                    // the tapped index; overridePendingTransition(0, 0) turns off
                                    // the open animation and needs mContext to be an Activity.
                                    itemHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int initPostion, long id) {
                                            Intent intent = new Intent(mContext, ImageshowActivity
                                                    .class);
                                            intent.putStringArrayListExtra("pic", (ArrayList) imgList);
                                            intent.putExtra("position", initPostion);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).overridePendingTransition(0, 0);
                                        }
                                    });
                                } else {
                                    itemHolder.gridview.setVisibility(View.GONE);
                                    itemHolder.img.setVisibility(View.VISIBLE);

                                    // img1Size is two integers joined by an asterisk, split on
                                    // that asterisk: index 0 is used as width and index 1 as
                                    // height.
                                    if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                        String size = datas.get(position).get("img1Size");
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) itemHolder.img
                                                .getLayoutParams();
                                        int height, width;

                                        // The ratio test uses integer division, so it holds only
                                        // when height is at least four times width; such images
                                        // get a fixed box 150 dp tall and 75 dp wide. Otherwise
                                        // width is 110 dp and height follows the ratio, capped at
                                        // 150 dp with width rescaled. Examples: 200*800 gives 75
                                        // wide by 150 tall; 1000*500 gives 110 by 55; 600*900
                                        // gives 165 tall, capped to 150 tall by 100 wide; 100*390
                                        // gives ratio 3, so 429 tall, capped to 150 tall by about
                                        // 38 wide.
                                        if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split
                                                ("\\*")[0]) > 3) {
                                            height = UIHelper.dip2px(mContext, 150);
                                            width = UIHelper.dip2px(mContext, 150) / 2;
                                        } else {
                                            width = UIHelper.dip2px(mContext, 110);
                                            height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split
                                                    ("\\*")[1]) /
                                                    Integer.parseInt(size.split("\\*")[0]);
                                            if (height > UIHelper.dip2px(mContext, 150)) {
                                                height = UIHelper.dip2px(mContext, 150);
                                                width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split
                                                        ("\\*")[0]) /
                                                        Integer.parseInt(size.split("\\*")[1]);

                                            }
                                        }
                                        // The computed pixel sizes replace the view's current
                                        // width and height.
                                        params1.width = width;
                                        params1.height = height;
                                        itemHolder.img.setLayoutParams(params1);
                                    } else {
                                        // Without a size the image box falls back to 110 dp wide
                                        // by 150 dp tall.
                                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) itemHolder.img
                                                .getLayoutParams();
                                        params1.width = UIHelper.dip2px(mContext, 110);
                                        params1.height = UIHelper.dip2px(mContext, 150);
                                        itemHolder.img.setLayoutParams(params1);
                                    }

                                    // Entry 0 is the single image; tapping it opens the viewer at
                                    // index 0 with the whole list.
                                    GlideUtils.intoDt(imgList.get(0), itemHolder.img);
                                    itemHolder.img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(mContext, ImageshowActivity
                                                    .class);
                                            intent.putStringArrayListExtra("pic", (ArrayList) imgList);
                                            intent.putExtra("position", 0);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).overridePendingTransition(0, 0);
                                        }
                                    });
                                }
                            } else {
                                // An empty list hides both image views.
                                itemHolder.gridview.setVisibility(View.GONE);
                                itemHolder.img.setVisibility(View.GONE);
                            }
                        } else {
                            // A null parse result hides both image views as well.
                            itemHolder.gridview.setVisibility(View.GONE);
                            itemHolder.img.setVisibility(View.GONE);
                        }

                        break;
                    case "2":
                        itemHolder.gridview.setVisibility(View.GONE);
                        itemHolder.img.setVisibility(View.GONE);
                        // Video rows show rl_video and size iv_video from videoSize with the same
                        // rules as a single image.
                        itemHolder.rl_video.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                            String size = datas.get(position).get("videoSize");
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) itemHolder.iv_video
                                    .getLayoutParams();
                            int height, width;

                            // Same integer-ratio test, 110 dp base width and 150 dp cap as for
                            // img1Size; 720*1280 gives about 196 tall, capped to 150 tall by about
                            // 84 wide.
                            if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]) > 3) {
                                height = UIHelper.dip2px(mContext, 150);
                                width = UIHelper.dip2px(mContext, 150) / 2;
                            } else {
                                width = UIHelper.dip2px(mContext, 110);
                                height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split("\\*")[1]) /
                                        Integer.parseInt(size.split("\\*")[0]);
                                if (height > UIHelper.dip2px(mContext, 150)) {
                                    height = UIHelper.dip2px(mContext, 150);
                                    width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split("\\*")[0]) /
                                            Integer.parseInt(size.split("\\*")[1]);

                                }
                            }
                            params1.width = width;
                            params1.height = height;
                            itemHolder.iv_video.setLayoutParams(params1);
                        } else {
                            // Without videoSize the cover box falls back to 110 dp wide by 150 dp
                            // tall.
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) itemHolder.iv_video
                                    .getLayoutParams();
                            params1.width = UIHelper.dip2px(mContext, 110);
                            params1.height = UIHelper.dip2px(mContext, 150);
                            itemHolder.iv_video.setLayoutParams(params1);
                        }

                        // The cover comes from entry 1; with fewer than two entries the
                        // placeholder zwt_z shows. Contains.options5 supplies the Glide request
                        // options.
                        if (imgList.size() > 1) {
                            Glide
                                    .with(mContext)
                                    .load(imgList.get(1)).apply(Contains.options5).into(itemHolder.iv_video);
                        } else {
                            itemHolder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                        // Tapping the video area opens PlayActivity without a transition
                        // animation.
                        itemHolder.rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, PlayActivity
                                        .class);
                                // url carries entry 0, the video, and url1 carries entry 1, the
                                // cover, when present.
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
            } else {
                itemHolder.gridview.setVisibility(View.GONE);
                itemHolder.img.setVisibility(View.GONE);
                itemHolder.rl_video.setVisibility(View.GONE);
            }


            // A missing like count shows 0, which keeps the Integer.parseInt calls in likeSet
            // working on the shown text.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))) {
                itemHolder.dianzan.setText(datas.get(position).get("likeCount"));
            } else {
                itemHolder.dianzan.setText("0");
            }

            // A missing comment count shows the fixed comment label instead of a number.
            if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))) {
                itemHolder.pinlun.setText(datas.get(position).get("commentCount"));
            } else {
                itemHolder.pinlun.setText("评论");
            }


            // The share button opens the fx_dt sheet with three options: tv_bc builds a share
            // card, while tv_wx and tv_pyq share a web page to the WEIXIN and WEIXIN_CIRCLE
            // platforms.
            itemHolder.zhuanfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style
                            .CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new
                            DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View contentView, final Dialog dialog) {
                                    final TextView bc = (TextView) contentView.findViewById(R.id.tv_bc);
                                    final TextView wx = (TextView) contentView.findViewById(R.id.tv_wx);
                                    final TextView pyq = (TextView) contentView.findViewById(R.id.tv_pyq);
                                    // Tapping the sheet background closes it.
                                    contentView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // tv_bc opens a second dialog, fabu_share, that lays out a
                                    // card for this post inside ll_content5; the first sheet is
                                    // dismissed right after the second is opened.
                                    bc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            DialogFactory.showAllDialog1(mContext, R.layout.fabu_share, R.style
                                                    .CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new
                                                    DialogFactory.DialogListener() {
                                                        @SuppressLint("SetTextI18n")
                                                        @Override
                                                        public void OnInitViewListener(View contentView, final Dialog
                                                                dialog) {
                                                            TextView cancel = (TextView) contentView.findViewById(R.id
                                                                    .tv_cancel);
                                                            final LinearLayout ll_content5 = (LinearLayout)
                                                                    contentView.findViewById(R.id
                                                                            .ll_content5);
                                                            final ImageView iv_qrcode = (ImageView)
                                                                    contentView.findViewById(R.id.iv_qrcode);
                                                            final LinearLayout ll_topic = (LinearLayout)
                                                                    contentView.findViewById(R.id.ll_topic);
                                                            final TextView tv_topic = (TextView) contentView
                                                                    .findViewById(R.id
                                                                            .tv_topic);

                                                            final RoundedImageView head = (RoundedImageView)
                                                                    contentView.findViewById(R.id.head);
                                                            final TextView name = (TextView) contentView
                                                                    .findViewById(R.id
                                                                            .tv_name);
                                                            final TextView time = (TextView) contentView
                                                                    .findViewById(R.id
                                                                            .tv_time);
                                                            final TextView content = (TextView) contentView
                                                                    .findViewById(R.id
                                                                            .tv_content);

                                                            // The QR code encodes a fixed page address with the
                                                            // userId read from shared preferences and a source
                                                            // value appended; 400 is passed to QRCodeUtil along
                                                            // with it.
                                                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap
                                                                    ("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket" +
                                                                            "?hdcd=" + SharedPreferencesUtils.getString
                                                                            ("userId", "") + "&sourceFrom=34", 400));
                                                            // The topic row shows only when topicTitle is
                                                            // present.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
                                                                ll_topic.setVisibility(View.VISIBLE);
                                                                tv_topic.setText(datas.get(position).get("topicTitle"));
                                                            } else {
                                                                ll_topic.setVisibility(View.GONE);

                                                            }
                                                            GlideUtils.into(datas.get(position).get("headImgUrl"),
                                                                    head);
                                                            // Unlike the feed row, the card has no cnname
                                                            // fallback: a missing nickname leaves the name
                                                            // empty.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
                                                                name.setText(datas.get(position).get("nickname"));
                                                            } else {
                                                                name.setText("");
                                                            }
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
                                                                time.setText(datas.get(position).get("createTimeLabel"));
                                                            } else {
                                                                time.setText("");
                                                            }


                                                            // The card always shows the full body with the same
                                                            // spans as an expanded row, never the 240-character
                                                            // cut.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get
                                                                    ("conType"))) {
                                                                if ("2".equals(datas.get(position).get("conType"))) {
                                                                    SpannableString spannableString1 = new SpannableString(
                                                                            "今天工作中发生了什么问题？\n" + datas.get(position).get("question") +
                                                                                    "\n\n你是怎么应对的？\n" + datas.get(position).get
                                                                                    ("answer") +
                                                                                    "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get
                                                                                    (position).get("logic"));
                                                                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + 13, Spannable
                                                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new StyleSpan(BOLD), 0, 0 + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + datas.get(position).get("question").length(),
                                                                            24 + datas.get(position).get("question").length(),
                                                                            Spannable
                                                                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new StyleSpan(BOLD), 16 + datas.get(position).get("question").length(),
                                                                            24 + datas.get(position).get("question").length(),
                                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + datas.get(position).get("question").length() +
                                                                                    datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                                                                    datas.get(position).get("answer").length(),
                                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new StyleSpan(BOLD), 27 + datas.get(position).get("question").length() +
                                                                                    datas.get(position).get("answer").length(), 44 + datas.get(position).get("question").length() +
                                                                                    datas.get(position).get("answer").length(),
                                                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    content.setText(spannableString1);
                                                                } else if ("3".equals(datas.get(position).get
                                                                        ("conType"))) {
                                                                    SpannableString spannableString1 = new SpannableString(datas.get(position).get("sentence") +
                                                                            "\n" + datas.get(position).get("deliberate"));
                                                                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 0 + datas.get(position).get("sentence").length(), Spannable
                                                                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    spannableString1.setSpan(new StyleSpan(BOLD), 0, 0 + datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    content.setText(spannableString1);

                                                                } else {
                                                                    content.setText(datas.get(position).get("infoContent"));
                                                                }
                                                            } else {
                                                                content.setText(datas.get(position).get("infoContent"));
                                                            }

                                                            // These lookups find tv_wx, tv_bc and tv_pyq inside
                                                            // fabu_share; they are different views from the
                                                            // fx_dt sheet's buttons of the same ids.
                                                            final TextView wxfx = (TextView) contentView
                                                                    .findViewById(R
                                                                            .id.tv_wx);
                                                            final TextView bc1 = (TextView) contentView
                                                                    .findViewById(R
                                                                            .id.tv_bc);
                                                            final TextView pyq1 = (TextView) contentView
                                                                    .findViewById(R
                                                                            .id
                                                                            .tv_pyq);
                                                            // Save draws ll_content5 as it is laid out now and
                                                            // stores the bitmap named by the current time in
                                                            // milliseconds, so each save gets a new file name.
                                                            bc1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Bitmap bitMap = loadBitmapFromView
                                                                            (ll_content5);
                                                                    saveBmp2Gallery(mContext, bitMap, Calendar
                                                                            .getInstance().getTimeInMillis() + "");
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            // Draws the card, writes it as a quality-100 JPEG to
                                                            // a fixed file in the named folder on external
                                                            // storage, replacing the previous share image, and
                                                            // shares that file as an image to WEIXIN. Write
                                                            // errors are only printed, and the share is still
                                                            // started.
                                                            wxfx.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Bitmap bitMap = loadBitmapFromView
                                                                            (ll_content5);
                                                                    File file = new File(Environment
                                                                            .getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!file.exists()) {
                                                                        file.mkdir();
                                                                    }
                                                                    file = new File(file, "dongtaishare.jpg");
                                                                    try {
                                                                        FileOutputStream fos = new FileOutputStream(file);
                                                                        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                        fos.flush();
                                                                        fos.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    UMImage image = new UMImage
                                                                            (mContext, file);
                                                                    // The share callbacks are empty, so nothing happens
                                                                    // on success, error or cancel, and the dialog closes
                                                                    // right after share() is called.
                                                                    new ShareAction((Activity) mContext)
                                                                            .setPlatform(SHARE_MEDIA.WEIXIN).withMedia
                                                                            (image).setCallback(new
                                                                            UMShareListener() {
                                                                        @Override
                                                                        public void onStart(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onResult(SHARE_MEDIA share_media) {
                                                                        }

                                                                        @Override
                                                                        public void onError(SHARE_MEDIA share_media, Throwable
                                                                                throwable) {
                                                                        }

                                                                        @Override
                                                                        public void onCancel(SHARE_MEDIA share_media) {
                                                                        }
                                                                    }).share();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            // Same as the WEIXIN path, with the same fixed file,
                                                            // but the image is shared to WEIXIN_CIRCLE.
                                                            pyq1.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    Bitmap bitMap = loadBitmapFromView
                                                                            (ll_content5);
                                                                    File file = new File(Environment
                                                                            .getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!file.exists()) {
                                                                        file.mkdir();
                                                                    }
                                                                    file = new File(file, "dongtaishare.jpg");
                                                                    try {
                                                                        FileOutputStream fos = new FileOutputStream(file);
                                                                        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                        fos.flush();
                                                                        fos.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    UMImage image = new UMImage
                                                                            (mContext, file);
                                                                    new ShareAction((Activity) mContext)
                                                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                            .withMedia
                                                                                    (image).setCallback(new
                                                                            UMShareListener() {
                                                                        @Override
                                                                        public void onStart(SHARE_MEDIA share_media) {

                                                                        }

                                                                        @Override
                                                                        public void onResult(SHARE_MEDIA share_media) {
                                                                        }

                                                                        @Override
                                                                        public void onError(SHARE_MEDIA share_media, Throwable
                                                                                throwable) {
                                                                        }

                                                                        @Override
                                                                        public void onCancel(SHARE_MEDIA share_media) {
                                                                        }
                                                                    }).share();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            // Cancel closes the card dialog without saving or
                                                            // sharing.
                                                            cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                }
                                                            });

                                                            // The card's image list reads imgArr rather than the
                                                            // feed's infoImgArray: video posts list only entry
                                                            // 1, the cover; image posts list every entry; any
                                                            // other type hides the list.
                                                            MyListView listView = contentView.findViewById(R.id
                                                                    .listview);

                                                            if (StringUtils.isNotEmpty(datas.get(position).get
                                                                    ("infoType"))) {

                                                                if ("2".equals(datas.get(position).get
                                                                        ("infoType"))) {

                                                                    listView.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(datas
                                                                                    .get(position).get("imgArr"), new
                                                                                    TypeReference<List<String>>() {
                                                                                    }
                                                                    );
                                                                    // With fewer than two entries for a video post, the
                                                                    // list stays visible but gets no adapter.
                                                                    if (imgList != null && imgList.size() > 1) {
                                                                        List<String> list2 = new ArrayList<>();
                                                                        list2.add(imgList.get(1));
                                                                        L.e(list2 + "234");
                                                                        listView.setAdapter(new ImageAdapter(mContext,
                                                                                list2));
                                                                    }

                                                                } else if ("1".equals(datas.get(position)
                                                                        .get("infoType"))) {
                                                                    listView.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(datas
                                                                                    .get(position).get("imgArr"), new
                                                                                    TypeReference<List<String>>() {
                                                                                    }
                                                                    );
                                                                    if (imgList != null) {
                                                                        if (imgList.size() > 0) {
                                                                            // Image posts with a non-empty list show every
                                                                            // entry; a null or empty list leaves the list
                                                                            // without an adapter.
                                                                            listView.setAdapter(new
                                                                                    ImageAdapter(mContext, imgList));
                                                                        }
                                                                    }

                                                                } else {
                                                                    listView.setVisibility(View.GONE);

                                                                }
                                                            } else {
                                                                listView.setVisibility(View.GONE);
                                                            }
                                                        }

                                                    });
                                            dialog.dismiss();
                                        }
                                    });


                                    // Shares a web page for the post to WEIXIN: the page address
                                    // carries the author nickname, the post id and the userId from
                                    // shared preferences as query values; the title is infoContent
                                    // and the description is the nickname plus a fixed suffix.
                                    wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" +
                                                    datas.get(position).get("nickname") + "&infold=" +
                                                    datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            web.setTitle(datas.get(position).get("infoContent"));
                                            web.setDescription(datas.get(position).get("nickname") + "的广播");
                                            // Thumbnail rules: for infoType 2, entry 1 of imgArr
                                            // when there are two or more; for any other non-empty
                                            // infoType, entry 0; no thumbnail when imgArr is
                                            // empty, parses to an empty list or null, or infoType
                                            // is missing.
                                            if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> mPicList = JSON.parseObject(datas.get(position).get("imgArr"),
                                                        new TypeReference<List<String>>() {
                                                        }
                                                );
                                                if (mPicList != null && mPicList.size() > 0) {
                                                    if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                        if ("2".equals(datas.get(position).get("infoType"))) {
                                                            if (mPicList.size() > 1) {
                                                                web.setThumb(new UMImage(mContext, mPicList.get(1)));
                                                            }
                                                        } else {
                                                            web.setThumb(new UMImage(mContext, mPicList.get(0)));
                                                        }
                                                    }
                                                }
                                            }

                                            // The callbacks are empty, so the sheet closes as soon
                                            // as the share is started, whatever its result.
                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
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
                                    // Same web page, title, description and thumbnail rules as
                                    // tv_wx, sent to WEIXIN_CIRCLE.
                                    pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" +
                                                    datas.get(position).get("nickname") + "&infold=" +
                                                    datas.get(position).get("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            web.setTitle(datas.get(position).get("infoContent"));
                                            web.setDescription(datas.get(position).get("nickname") + "的广播");
                                            if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> mPicList = JSON.parseObject(datas.get(position).get("imgArr"),
                                                        new TypeReference<List<String>>() {
                                                        }
                                                );
                                                if (mPicList != null && mPicList.size() > 0) {
                                                    if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                        if ("2".equals(datas.get(position).get("infoType"))) {
                                                            if (mPicList.size() > 1) {
                                                                web.setThumb(new UMImage(mContext, mPicList.get(1)));
                                                            }
                                                        } else {
                                                            web.setThumb(new UMImage(mContext, mPicList.get(0)));
                                                        }
                                                    }
                                                }
                                            }

                                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .withMedia(web)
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

            // Like icon: dzn_icon1 for any non-empty likeStatus other than 0, dzn_icon for 0 or
            // missing. likeSet switches between the same two icons after a successful change.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeStatus"))) {
                if ("0".equals(datas.get(position).get("likeStatus"))) {
                    itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                } else {
                    itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                }
            } else {
                itemHolder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
            }


            // The topic tag shows only with a topicTitle; its click listener below is set either
            // way, but a GONE view receives no taps.
            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
                itemHolder.ll_tag.setVisibility(View.VISIBLE);
                itemHolder.tv_tag.setText(datas.get(position).get("topicTitle"));
            } else {
                itemHolder.ll_tag.setVisibility(View.GONE);
            }

            // Opens TopicDetail with this post's topicId as the id extra.
            itemHolder.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TopicDetail.class).putExtra("id", datas.get(position)
                            .get("topicId")));
                }
            });
            // A likeStatus of 1 sends 0 to remove the like; any other value, or none, sends 1. The
            // row's map and the dianzan view go along so likeSet can update both.
            itemHolder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (datas.get(position).get("likeStatus") != null) {
                        if ("1".equals(datas.get(position).get("likeStatus"))) {
                            likeSet(datas.get(position).get("id"), "0", ((MyViewHolder1) holder).dianzan, datas.get

                                    (position));
                        } else {
                            likeSet(datas.get(position).get("id"), "1", ((MyViewHolder1) holder).dianzan, datas.get

                                    (position));
                        }
                    } else {
                        likeSet(datas.get(position).get("id"), "1", ((MyViewHolder1) holder).dianzan, datas.get

                                (position));
                    }

                }
            });
            // Opens DynamicdetailAty with this post's id as the id extra.
            itemHolder.pinlun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, DynamicdetailAty.class).putExtra("id", datas.get
                            (position).get("id")));
                }
            });
        } else if (holder instanceof MyViewHolder) {
        }
    }

    /**
     * With no data one row is still reported, so the header placeholder from getItemViewType
     * shows; otherwise there is one row per map.
     */
    @Override
    public int getItemCount() {
        if (datas.size() == 0) {
            return 1;
        } else {
            return datas.size();
        }
    }

    /**
     * Posts the like change as JSON with the post id, the new status and the userId, and handles
     * the reply in a Retrofit callback. On success it sets the passed view's icon and count and
     * writes likeCount and likeStatus into the row map, so a later bind shows the same state
     * without a reload.
     */
    private void likeSet(String id, final String status, final TextView tv,
                         final Map<String, String> map) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("infoPublishId", id);
        jsonObj.put("status", status);
        jsonObj.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The request body is sent as UTF-8 JSON text.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj
                .toJSONString());

        // The call carries the body and the token read from shared preferences; enqueue runs it in
        // the background, and on Android Retrofit delivers the callback on the main thread, where
        // the view updates below happen.
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(requestBody, SharedPreferencesUtils
                .getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Any loading dialog is closed first, whatever the outcome.
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() != null) {
                    try {
                        // string() reads the whole body once; the body cannot be read a second
                        // time.
                        String data = response.body().string();
                        L.e(data);
                        final JSONObject jsonObject = JSON.parseObject(data);
                        // A code of 200 means the change was applied; any other code takes the
                        // server's message for the toast.
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            // 1为点赞0为取消点赞

                            if ("1".equals(status)) {
                                // A status of 1 was a like: the filled icon is shown and the count
                                // goes up.
                                UIHelper.showToast(mContext, "点赞成功");

                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);

                                // The extra plus is unary, so c is the shown count plus one; a
                                // shown 5 becomes 6.
                                int c = Integer.parseInt(tv.getText().toString()) + +1;
                                tv.setText(c + "");
                                // Writing back into the map keeps the row in step, since the next
                                // bind reads likeCount and likeStatus from it.
                                map.put("likeCount", tv.getText().toString());
                                map.put("likeStatus", "1");
                            } else {
                                UIHelper.showToast(mContext, "取消点赞成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                                // The count never drops below zero: a shown 0 stays 0, and a shown
                                // 3 becomes 2.
                                if (Integer.parseInt(tv.getText().toString()) - 1 < 0) {
                                    tv.setText("0");
                                } else {
                                    int d = Integer.parseInt(tv.getText().toString()) - 1;
                                    tv.setText(d + "");
                                }
                                map.put("likeCount", tv.getText().toString());
                                map.put("likeStatus", "0");

                            }

                        }
                    } catch (IOException e) {
                        // Reading the body failed; the toast reports it and nothing changes.
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                } else {
                    // A reply without a body gets a retry message and no state change.
                    LoadingDialog.closeLoadDialog();
                    message = "请求失败,请重试!";
                }
                // Only failure paths set message, so a successful change shows just its own toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(mContext, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // On a network failure nothing is changed, so the icon and count stay as they
                // were.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });

    }


    /**
     * 这两个不一样的ViewHolder
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name, tv_time, tv_content, tv_zhiding;
        MyGridView gridview;
        ImageView img;
        TextView zhuanfa, pinlun, dianzan;
        ImageView iv_ding;
        RelativeLayout rl_video;
        ImageView iv_video;
        LinearLayout ll_tag;
        TextView tv_tag;
        ImageView iv_vip;
        TextView tv_quanwen;
        ImageView iv_headcover;

        /**
         * Looks each view up once by id in item_dongtai; onBindViewHolder reuses these references
         * for every post the holder shows.
         */
        public MyViewHolder1(View itemView) {
            super(itemView);
            //各种资源控件的初始化和查找

            ll_item = itemView.findViewById(R.id.ll_item);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_zhiding = itemView.findViewById(R.id.tv_zhiding);
            gridview = itemView.findViewById(R.id.gridview);
            img = itemView.findViewById(R.id.img);
            zhuanfa = itemView.findViewById(R.id.zhuanfa);
            pinlun = itemView.findViewById(R.id.pinlun);
            dianzan = itemView.findViewById(R.id.dianzan);
            iv_ding = itemView.findViewById(R.id.iv_ding);
            rl_video = itemView.findViewById(R.id.rl_video);
            iv_video = itemView.findViewById(R.id.iv_video);
            ll_tag = itemView.findViewById(R.id.ll_tag);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            tv_quanwen = itemView.findViewById(R.id.tv_quanwen);
            iv_headcover = itemView.findViewById(R.id.iv_headcover);

        }
    }

    /**
     * 没有数据时显示的头部ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The header row has no views to look up or bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 把View绘制成Bitmap
     */
    public Bitmap loadBitmapFromView(View view) {if (view == null) {
            // A null view gives a null bitmap; the callers here pass the card's ll_content5.
            return null;
        }

        // Uses the current laid-out size, so the view must already have non-zero width and height;
        // createBitmap rejects a zero size.
        int w = view.getWidth();
        int h = view.getHeight();

        // ARGB_4444 stores 16 bits per pixel, half the memory of ARGB_8888, with fewer colour
        // levels per channel.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);

        // Shifting by the scroll offset draws the content the view currently shows, starting at
        // the bitmap's top-left corner.
        c.translate(-view.getScrollX(), -view.getScrollY());
        // draw renders the view and all its children onto the bitmap through the canvas.
        view.draw(c);
        return bmp;
    }

    /**
     * 保存bitmap到相册
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        // Writes the bitmap three ways: saveImageToGallery puts a quality-100 copy in the named
        // folder and records it in mPhotoFile, a quality-90 copy goes to DCIM/Camera under the
        // same name, and MediaStore.insertImage adds it to the media store with that path as its
        // title.
        saveImageToGallery(bmp, picName);
        String path = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File appDir = null;
        FileOutputStream fos = null;
        String path1 = null;
        try {
            // Named picName.jpg inside DCIM/Camera; a file of that name is overwritten.
            appDir = new File(path, picName + ".jpg");
            path1 = appDir.toString();
            fos = new FileOutputStream(path1);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

        } catch (Exception e) {
            // Write errors are swallowed here; the media store insert, scan request and success
            // toast still run.
            e.getStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not compress threw.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 保存图片到图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, path1, null);
        // 通知图库更新
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scan broadcast asks the media scanner to index the DCIM file so gallery apps list
        // it.
        intent.setData(Uri.fromFile(appDir));
        context.sendBroadcast(intent);
        // The toast is shown on every call once the steps above have run.
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Last file written by saveImageToGallery; being static, it is shared by every adapter
     * instance.
     */
    private static File mPhotoFile;

    /**
     * Stores the file reference as given; saveImageToGallery calls it after each write.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * 保存图片并记录存储路径
     *
     * @param bitmap
     * @param BitName 图片保存的名称
     */

    public static void saveImageToGallery(Bitmap bitmap, String BitName) {
        /* 保存图片 */
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates the named folder on first use; later calls find it existing.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name gets a .jpg suffix; an earlier file of the same name is overwritten.
        file = new File(file, BitName + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when the write failed, since the exceptions above are only
        // printed.
        setPhotoFile(file);
    }


}
