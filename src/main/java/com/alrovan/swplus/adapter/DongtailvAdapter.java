/*
 * Binds a list of feed posts, each held as a string map, to recycled item_dongtai rows. getView
 * fills each row's author header, badges, text body, attached activity or business card, images or
 * video preview, and counters. It also wires clicks that either open detail screens or report the
 * row position to listeners set by the host. Long text is cut at 240 characters and toggled by
 * per-row flags supplied through setList; the like button posts through likeSet and writes the new
 * count and state back into the row's map. Rows are rebound often, so the row map and the flag
 * list are the only state carried between bindings.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.find.PlayActivity;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose items are the caller's row maps; position doubles as item id and as the index into
 * the expand flags.
 */
public class DongtailvAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start screens, build popups and reach system services; activity
     * transitions cast it to Activity, so it must be an Activity there.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, not copied: row maps here are edited in place by likeSet, and the
     * caller's later changes to the list show on the next bind.
     */
    List<Map<String, String>> datas;
    /**
     * One expand flag per row, where true means the full text is shown; getView and the toggle
     * read it by row position.
     */
    private List<Boolean> list = new ArrayList<>();
    /**
     * Host callback for taps on the row body or the text; when it is null, taps are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;
    private OnItemDingListener mOnItemDingclickListener = null;
    private OnItemZhuanfa mOnItemzhuanfa = null;
    String keyWord;

    /**
     * Only stores its arguments; listeners and flags start empty and are set through the setters.
     */
    public DongtailvAdapter(Context context, List<Map<String, String>> datas){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datas = datas;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnItemDingclickListener(OnItemDingListener mOnItemDingclickListener) {
        this.mOnItemDingclickListener = mOnItemDingclickListener;
    }

    public void setOnItemzhuanfaListener(OnItemZhuanfa mOnItemzhuanfa) {
        this.mOnItemzhuanfa = mOnItemzhuanfa;
    }

    /**
     * Replaces the flags with a copy of the given values, so later edits to the caller's list do
     * not reach this adapter. Call it before binding any row whose text is over 240 characters,
     * because those rows read list.get(position).
     */
    public void setList(List<Boolean> stringList) {
        list.clear();
        list.addAll(stringList);
    }

    @Override
    public int getCount() {
        // Row count follows the data list alone; the flag list does not have to match its size for
        // short rows.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View view;
        // No recycled view, so inflate a row and look up its children once, keeping them in a
        // ViewHolder stored as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dongtai, null);
            holder.ll_item =view.findViewById(R.id.ll_item);
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_zhiding = view.findViewById(R.id.tv_zhiding);
            holder.gridview = view.findViewById(R.id.gridview);
            holder.img = view.findViewById(R.id.img);
            holder.zhuanfa = view.findViewById(R.id.zhuanfa);
            holder.pinlun = view.findViewById(R.id.pinlun);
            holder.dianzan = view.findViewById(R.id.dianzan);
            holder.iv_ding = view.findViewById(R.id.iv_ding);
            holder.rl_video = view.findViewById(R.id.rl_video);
            holder.iv_video = view.findViewById(R.id.iv_video);
            holder.ll_tag = view.findViewById(R.id.ll_tag);
            holder.tv_tag = view.findViewById(R.id.tv_tag);
            holder.iv_vip = view.findViewById(R.id.iv_vip);
            holder.tv_quanwen = view.findViewById(R.id.tv_quanwen);
            holder.tv_daka = view.findViewById(R.id.tv_daka);
            holder.iv_headcover = view.findViewById(R.id.iv_headcover);
            holder.iv_oval = view.findViewById(R.id.iv_oval);
            holder.ll_huodong = view.findViewById(R.id.ll_huodong);
            holder.iv_hd_cover = view.findViewById(R.id.iv_hd_cover);
            holder.iv_hd_tip = view.findViewById(R.id.iv_hd_tip);
            holder.tv_hd_name = view.findViewById(R.id.tv_hd_name);
            holder.tv_hd_time = view.findViewById(R.id.tv_hd_time);
            holder.tv_hd_address = view.findViewById(R.id.tv_hd_address);
            holder.ll_busi = view.findViewById(R.id.ll_busi);
            holder.iv_busi_cover = view.findViewById(R.id.iv_busi_cover);
            holder.iv_busi_type = view.findViewById(R.id.iv_busi_type);
            holder.tv_busi_name = view.findViewById(R.id.tv_busi_name);
            // The tag is how the else branch gets the holder back when Android passes this view in
            // again as convertView.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Listeners are set again on every bind, because each one captures this call's final
        // position, and a reused view would otherwise act on its old row.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v, position);
                }
            }
        });
        holder.ll_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's id is read from the activityParam JSON string when tapped, not when
                // bound, so it reflects the row's current map.
                JSONObject obj = JSON.parseObject(datas.get(position).get("activityParam"));
                context.startActivity(new Intent(context, HuodongDetail.class).putExtra("id", obj.getString("activityId")));
            }
        });
        holder.ll_busi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Business card tap reads chanceId out of the row's chanceParam JSON and opens
                // BusinessDetail with it.
                JSONObject obj = JSON.parseObject(datas.get(position).get("chanceParam"));
                context.startActivity(new Intent(context, BusinessDetail.class).putExtra("id", obj.getString("chanceId")));
            }
        });
        holder.iv_ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDingclickListener != null) {
                    mOnItemDingclickListener.onItemDingclick(v, position);
                }
            }
        });
        // Avatar load is handed to GlideUtils; the tap handler below opens the same profile screen
        // with the row's userId whatever the userType is.
        GlideUtils.into(datas.get(position).get("headImgUrl"), holder.iv_head);
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(datas.get(position).get("userType")) || "6".equals(datas.get(position).get("userType"))) {
                    context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")));
                } else {
                    context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")));
                }
            }
        });
        // Missing or empty nickname and time label become empty text, so a recycled row does not
        // show the previous author.
        if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
            holder.tv_name.setText(datas.get(position).get("nickname"));
        } else {
            holder.tv_name.setText("");
        }
        // The check-in label shows only when clockType is exactly "1"; empty or any other value
        // hides it.
        if (StringUtils.isNotEmpty(datas.get(position).get("clockType"))) {
            if ("1".equals(datas.get(position).get("clockType"))) {
                holder.tv_daka.setVisibility(View.VISIBLE);
            } else {
                holder.tv_daka.setVisibility(View.GONE);
            }
        } else {
            holder.tv_daka.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
            holder.tv_time.setText(datas.get(position).get("createTimeLabel"));
        } else {
            holder.tv_time.setText("");
        }
        // Any non-empty myVideo value shows the oval marker; its content is not read.
        if (StringUtils.isNotEmpty(datas.get(position).get("myVideo"))) {
            holder.iv_oval.setVisibility(View.VISIBLE);
        } else {
            holder.iv_oval.setVisibility(View.GONE);
        }
        // The pinned label is hidden for an empty squareIndex or "0" and shown for any other
        // value.
        if (StringUtils.isNotEmpty(datas.get(position).get("squareIndex"))) {
            if ("0".equals(datas.get(position).get("squareIndex"))) {
                holder.tv_zhiding.setVisibility(View.GONE);
            } else {
                holder.tv_zhiding.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_zhiding.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(datas.get(position).get("isRedImg"))) {//1为红
            if ("1".equals(datas.get(position).get("isRedImg"))) {
                holder.iv_headcover.setVisibility(View.VISIBLE);
            } else {
                holder.iv_headcover.setVisibility(View.GONE);
            }
        } else {
            holder.iv_headcover.setVisibility(View.GONE);
        }
        // A non-empty activityParam shows the activity card filled from its JSON fields; when
        // parsing returns null the card stays visible but is not refilled.
        if (StringUtils.isNotEmpty(datas.get(position).get("activityParam"))) {//有值
            holder.ll_huodong.setVisibility(View.VISIBLE);
            JSONObject obj = JSON.parseObject(datas.get(position).get("activityParam"));
            if (obj != null) {
                GlideUtils.into43Aty(obj.getString("activityPicture"), holder.iv_hd_cover);
                holder.tv_hd_name.setText(obj.getString("activityName"));
                holder.tv_hd_address.setText(obj.getString("activityCity"));
                holder.tv_hd_time.setText(obj.getString("dateRemark"));
                // The card's tip icon shows only when the embedded userType is "1".
                if (StringUtils.isNotEmpty(obj.getString("userType"))) {
                    if ("1".equals(obj.getString("userType"))) {
                        holder.iv_hd_tip.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_hd_tip.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_hd_tip.setVisibility(View.GONE);
                }
            }
        } else {
            holder.ll_huodong.setVisibility(View.GONE);
        }

        // Business card: falls back to a built-in cover when pictureUrl is empty, and picks the
        // type icon from optType, where only "2" selects the second icon.
        if (StringUtils.isNotEmpty(datas.get(position).get("chanceParam"))) {//有值
            holder.ll_busi.setVisibility(View.VISIBLE);
            JSONObject obj = JSON.parseObject(datas.get(position).get("chanceParam"));
            if (obj != null) {
                if (StringUtils.isNotEmpty(obj.getString("pictureUrl"))) {
                    GlideUtils.into43Aty(obj.getString("pictureUrl"), holder.iv_busi_cover);
                } else {
                    holder.iv_busi_cover.setImageResource(R.mipmap.icon_busi_hz);
                }
                holder.tv_busi_name.setText(obj.getString("title"));
                if (obj.getString("optType").equals("1")) {
                    holder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                } else if (obj.getString("optType").equals("2")) {
                    holder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yz);
                } else {
                    holder.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                }
            }
        } else {
            holder.ll_busi.setVisibility(View.GONE);
        }
        // conType picks the body layout: "2" is a three-part question and answer post, "3" is a
        // sentence with a note, and any other value or none uses plain infoContent.
        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
            if ("2".equals(datas.get(position).get("conType"))) {
                // The prompt literals fix the span offsets. The first prompt is 13 characters at 0
                // to 13; question starts at 14; the second prompt, 8 characters, starts at q+16
                // after question length q and two newlines; answer starts at q+25; the third
                // prompt, 17 characters, starts at q+27+a.
                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question")
                        + "\n\n你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                // Each heading gets both a black color span and a bold span over the same range;
                // question, answer and logic text keep the view's default style.
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Worked example: with a 5-character question and a 10-character answer, the three
                // bold ranges are 0 to 13, 21 to 29 and 42 to 59.
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Over 240 characters, the row gets the toggle and a version cut to 240 characters
                // plus "..." (243 in all); at 240 or fewer the full text is shown without the
                // toggle.
                if (spannableString.toString().length() > 240) {
                    holder.tv_quanwen.setVisibility(View.VISIBLE);
                    // The toggle label follows the row's flag: true means expanded, so it offers
                    // to collapse.
                    if (list.get(position)) {
                        holder.tv_quanwen.setText("收起");
                    } else {
                        holder.tv_quanwen.setText("全文");
                    }
                    // Spans do not survive toString, so the cut text is a new SpannableString and
                    // the heading spans are added again with bounds checked against the cut
                    // length.
                    String content = spannableString.toString().substring(0, 240) + "...";
                    SpannableString ss = new SpannableString(content);
                    // The first heading ends at 13, well inside the 243-character cut text, so it
                    // is always styled.
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second heading is styled only if it starts at or before the cut point.
                    // If it would run past 240 its end is clamped to 241, which is still inside
                    // the 243-character string; e.g. a 220-character question puts it at 236 to
                    // 241.
                    if (datas.get(position).get("question").length() + 16 <= 240) {
                        if (datas.get(position).get("question").length() + 16 + 8 > 240) {
                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The third heading is styled only if the answer fits before the cut
                            // with two characters to spare, and its end is clamped to 241 in the
                            // same way when the heading would cross the cut.
                            if (datas.get(position).get("question").length() + 27 + 2 + datas.get(position).get("answer").length() <= 240) {
                                if (datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length() + 17 > 240) {
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    }
                    // Both versions are built on every bind, and the flag decides which one the
                    // text view shows.
                    holder.tv_content.setText(list.get(position) ? spannableString : ss);
                } else {
                    holder.tv_quanwen.setVisibility(View.GONE);
                    holder.tv_content.setText(spannableString);
                }
            } else if ("3".equals(datas.get(position).get("conType"))) {
                // Sentence and note are joined by a newline, and only the sentence range is black
                // and bold.
                SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (spannableString.toString().length() > 240) {
                    String content = spannableString.toString().substring(0, 240) + "...";
                    SpannableString ss = new SpannableString(content);
                    // Math.min keeps the sentence span inside the cut text when the sentence alone
                    // is longer than 240 characters.
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_quanwen.setVisibility(View.VISIBLE);
                    if (list.get(position)) {
                        holder.tv_quanwen.setText("收起");
                    } else {
                        holder.tv_quanwen.setText("全文");
                    }
                    holder.tv_content.setText(list.get(position) ? spannableString : ss);
                } else {
                    holder.tv_quanwen.setVisibility(View.GONE);
                    holder.tv_content.setText(spannableString);
                }
            } else {
                // Plain text cut uses substring on the raw string, so no spans have to be rebuilt.
                if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                    if (datas.get(position).get("infoContent").length() > 240) {
                        holder.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            holder.tv_quanwen.setText("收起");
                        } else {
                            holder.tv_quanwen.setText("全文");
                        }
                        holder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                    } else {
                        holder.tv_quanwen.setVisibility(View.GONE);
                        holder.tv_content.setText(datas.get(position).get("infoContent"));
                    }
                } else {
                    // Empty content clears the text and hides the toggle, so a recycled row does
                    // not show the previous post's body.
                    holder.tv_content.setText("");
                    holder.tv_quanwen.setVisibility(View.GONE);
                }
            }
        } else {
            // Rows without conType are handled the same way as the plain-text case above.
            if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                if (datas.get(position).get("infoContent").length() > 240) {
                    holder.tv_quanwen.setVisibility(View.VISIBLE);
                    if (list.get(position)) {
                        holder.tv_quanwen.setText("收起");
                    } else {
                        holder.tv_quanwen.setText("全文");
                    }
                    holder.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0, 240) + "...");
                } else {
                    holder.tv_quanwen.setVisibility(View.GONE);
                    holder.tv_content.setText(datas.get(position).get("infoContent"));
                }
            } else {
                holder.tv_content.setText("");
                holder.tv_quanwen.setVisibility(View.GONE);
            }
        }
        // Toggle flips the row's flag and rewrites the text in place, without notifying the
        // adapter; the version it picks must match what getView would choose for the same flag.
        holder.tv_quanwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Currently expanded: clear the flag and show the cut version again with the label
                // set back to expand.
                if (list.get(position)) {
                    list.set(position, !list.get(position));
                    holder.tv_quanwen.setText("全文");
                    if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                        if ("2".equals(datas.get(position).get("conType"))) {
                            SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question")
                                    + "\n\n你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                            // The toggle is only visible when this text exceeded 240 characters,
                            // so substring(0, 240) is within range here.
                            String content = spannableString.toString().substring(0, 240) + "...";
                            SpannableString ss = new SpannableString(content);
                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (datas.get(position).get("question").length() + 16 <= 240) {
                                if (datas.get(position).get("question").length() + 16 + 8 > 240) {
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    if (datas.get(position).get("question").length() + 27 + 2 + datas.get(position).get("answer").length() <= 240) {
                                        if (datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length() + 17 > 240) {
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                            }
                            // The heading spans are rebuilt with the same offset and clamp rules
                            // as in getView, so the collapsed look matches a fresh bind.
                            holder.tv_content.setText(ss);
                        } else if ("3".equals(datas.get(position).get("conType"))) {
                            SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (spannableString.toString().length() > 240) {
                                String content = spannableString.toString().substring(0, 240) + "...";
                                SpannableString ss = new SpannableString(content);
                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(datas.get(position).get("sentence").length(), content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(datas.get(position).get("sentence").length(), content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder.tv_content.setText(ss);
                            } else {
                                holder.tv_content.setText(spannableString);
                            }
                        } else {
                            // Plain-text collapse cuts the raw infoContent, as getView does.
                            holder.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                        }
                    } else {
                        holder.tv_content.setText(datas.get(position).get("infoContent").substring(0, 240) + "...");
                    }
                } else {
                    // Currently collapsed: set the flag and show the full text with its heading
                    // spans.
                    list.set(position, !list.get(position));
                    holder.tv_quanwen.setText("收起");
                    if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                        if ("2".equals(datas.get(position).get("conType"))) {
                            SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？" + "\n" + datas.get(position).get("question")
                                    + "\n\n你是怎么应对的？" + "\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？" + "\n" + datas.get(position).get("logic"));
                            // The full version uses the same offsets as the bind path; for
                            // example, a 5-character question gives the second heading at 21 to
                            // 29.
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 16, datas.get(position).get("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), datas.get(position).get("question").length() + 27 + datas.get(position).get("answer").length(), datas.get(position).get("question").length() + 44 + datas.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_content.setText(spannableString);
                        } else if ("3".equals(datas.get(position).get("conType"))) {
                            SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, datas.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tv_content.setText(spannableString);
                        } else {
                            // For plain rows the full infoContent is shown without styling.
                            holder.tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    } else {
                        holder.tv_content.setText(datas.get(position).get("infoContent"));
                    }
                }
            }
        });
        // A tap on the text is routed to the row click callback, since the text view consumes taps
        // that would otherwise reach the row.
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v, position);
                }
            }
        });
        // Long press offers a copy action by reusing the delete menu: the complain item is hidden
        // and the delete item is relabeled.
        holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.delete_menu, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                popupMenu.getMenu().findItem(R.id.delete).setTitle("复制");
                // 显示菜单项
                popupMenu.show();
                // 设置监听器
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.delete) {
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies whatever the text view shows at that moment, which is the cut
                            // text with "..." if the row is collapsed.
                            ClipData mClipData = ClipData.newPlainText("Label", holder.tv_content.getText().toString());
                            cmb.setPrimaryClip(mClipData);
                            UIHelper.showToast("已复制到剪切板");
                        }
                        return true;
                    }
                });
                // Returning true consumes the long press, so the short-click handler does not also
                // fire on release.
                return true;
            }
        });
        // infoType chooses the media area: "2" shows a video preview, "1" shows images, and "0",
        // any other value or none hides all media views.
        if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
            switch (datas.get(position).get("infoType")) {
                case "2":
                    holder.gridview.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                    holder.rl_video.setVisibility(View.VISIBLE);
                    // The video rows' imgArr is parsed as a JSON string list, where index 0 is the
                    // video address and index 1, if present, its cover image.
                    final List<String> imgAll = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                    });
                    // videoSize is read as two numbers separated by "*", and the second divided by
                    // the first, in integer division, steers the box size.
                    if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_video.getLayoutParams();
                        int width;
                        int height;
                        String s = datas.get(position).get("videoSize");
                        // When that quotient is above 3, the box is fixed at 150 by 75 dp;
                        // otherwise the height starts at 110 dp and the width scales by the same
                        // quotient.
                        if (Integer.parseInt(s.split("\\*")[1]) / Integer.parseInt(s.split("\\*")[0]) > 3) {
                            width = UIHelper.dip2px(context, 150);
                            height = UIHelper.dip2px(context, 150) / 2;
                        } else {
                            height = UIHelper.dip2px(context, 110);
                            width = UIHelper.dip2px(context, 110) * Integer.parseInt(s.split("\\*")[1]) / Integer.parseInt(s.split("\\*")[0]);
                            // Worked example for "100*200": the quotient is 2, the width becomes
                            // 220 dp, which is over 150, so the width is set to 150 dp and the
                            // height to 150 * 100 / 200 = 75 dp.
                            if (width > UIHelper.dip2px(context, 150)) {
                                width = UIHelper.dip2px(context, 150);
                                height = UIHelper.dip2px(context, 150) * Integer.parseInt(s.split("\\*")[0]) / Integer.parseInt(s.split("\\*")[1]);
                            }
                        }
                        // The computed height is stored as the layout width and the computed width
                        // as the layout height, so the example gives 75 dp wide by 150 dp tall.
                        params.width = height;
                        params.height = width;
                        holder.iv_video.setLayoutParams(params);
                        // The cover comes from index 1; with fewer than two entries a placeholder
                        // image is shown instead.
                        if (imgAll.size() > 1) {
                            GlideUtils.into1(imgAll.get(1), holder.iv_video);
                        } else {
                            holder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                    } else {
                        // Without videoSize the preview falls back to a 130 dp square.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_video.getLayoutParams();
                        params.width = UIHelper.dip2px(context, 130);
                        params.height = UIHelper.dip2px(context, 130);
                        holder.iv_video.setLayoutParams(params);
                        if (imgAll.size() > 1) {
                            GlideUtils.into1(imgAll.get(1), holder.iv_video);
                        } else {
                            holder.iv_video.setImageResource(R.mipmap.zwt_z);
                        }
                    }
                    // The player gets the video address and, only when present, the cover, then
                    // opens with a fade transition.
                    holder.rl_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PlayActivity.class);
                            intent.putExtra("url", imgAll.get(0));
                            // 没有封面图时不传 url1
                            if (imgAll.size() > 1) {
                                intent.putExtra("url1", imgAll.get(1));
                            }
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                    break;
                // Image posts hide the video area, then choose a grid for several images, a single
                // sized image for one, or nothing when imgArr is empty or parses to null.
                case "1":
                    holder.rl_video.setVisibility(View.GONE);
                    final List<String> img = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>() {
                    });
                    if (img != null && img.size() > 0) {
                        if (img.size() > 1) {
                            holder.gridview.setVisibility(View.VISIBLE);
                            holder.img.setVisibility(View.GONE);
                            // The cast to ArrayList relies on fastjson returning an ArrayList for
                            // this TypeReference; the same list is later passed as an Intent
                            // extra.
                            ImgAdapter1 adapter = new ImgAdapter1(context, (ArrayList<String>) img);
                            holder.gridview.setAdapter(adapter);
                            holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, ImageshowActivity.class);
                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) img);
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        } else {
                            holder.gridview.setVisibility(View.GONE);
                            holder.img.setVisibility(View.VISIBLE);
                            // A single image is sized from img1Size using the same ratio rules and
                            // the same width and height placement as the video preview.
                            if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                String s = datas.get(position).get("img1Size");
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
                                int width;
                                int height;
                                if (Integer.parseInt(s.split("\\*")[1]) / Integer.parseInt(s.split("\\*")[0]) > 3) {
                                    width = UIHelper.dip2px(context, 150);
                                    height = UIHelper.dip2px(context, 150) / 2;
                                } else {
                                    height = UIHelper.dip2px(context, 110);
                                    width = UIHelper.dip2px(context, 110) * Integer.parseInt(s.split("\\*")[1]) / Integer.parseInt(s.split("\\*")[0]);
                                    if (width > UIHelper.dip2px(context, 150)) {
                                        width = UIHelper.dip2px(context, 150);
                                        height = UIHelper.dip2px(context, 150) * Integer.parseInt(s.split("\\*")[0]) / Integer.parseInt(s.split("\\*")[1]);
                                    }
                                }
                                params.width = height;
                                params.height = width;
                                holder.img.setLayoutParams(params);
                            } else {
                                // Without img1Size the single image uses a 130 dp square.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
                                params.width = UIHelper.dip2px(context, 130);
                                params.height = UIHelper.dip2px(context, 130);
                                holder.img.setLayoutParams(params);
                            }
                            GlideUtils.intoDt(img.get(0), holder.img);
                            holder.img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, ImageshowActivity.class);
                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) img);
                                    // The viewer opens at index 0, the only image.
                                    intent.putExtra("position", 0);
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    } else {
                        holder.gridview.setVisibility(View.GONE);
                        holder.img.setVisibility(View.GONE);
                    }
                    break;
                case "0":
                    holder.gridview.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                    holder.rl_video.setVisibility(View.GONE);
                    break;
                default:
                    holder.gridview.setVisibility(View.GONE);
                    holder.img.setVisibility(View.GONE);
                    holder.rl_video.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.gridview.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.rl_video.setVisibility(View.GONE);
        }
        // Missing like count shows "0"; likeSet later parses this text as an integer, so it must
        // stay numeric.
        if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))) {
            holder.dianzan.setText(datas.get(position).get("likeCount"));
        } else {
            holder.dianzan.setText("0");
        }
        // Missing comment count shows the comment label text instead of a number.
        if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))) {
            holder.pinlun.setText(datas.get(position).get("commentCount"));
        } else {
            holder.pinlun.setText("评论");
        }
        // The icon shows liked for any non-empty likeState other than "0"; empty or "0" shows not
        // liked.
        if (StringUtils.isNotEmpty(datas.get(position).get("likeState"))) {
            if ("0".equals(datas.get(position).get("likeState"))) {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
            } else {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
            }
        } else {
            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
        }
        if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(datas.get(position).get("topicTitle"));
        } else {
            holder.ll_tag.setVisibility(View.GONE);
        }
        // Topic tag opens TopicDetail with the row's topicId; the tag is hidden when topicTitle is
        // empty.
        holder.ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TopicDetail.class).putExtra("id", datas.get(position).get("topicId")));
            }
        });
        // Like button sends the opposite of the current state: "1" becomes an unlike request
        // ("0"), and anything else, including null, becomes a like request ("1").
        holder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until likeSet's callback re-enables it, which blocks
                // duplicate requests while one is in flight.
                v.setClickable(false);
                UIHelper.collectEventLog(context, AnalyticsEvent.Dynamic_Zan,AnalyticsEvent.Dynamic_ZanRemark, datas.get(position).get("id"));
                if (datas.get(position).get("likeState") != null) {
                    if ("1".equals(datas.get(position).get("likeState"))) {
                        likeSet(datas.get(position).get("id"), "0", holder.dianzan, datas.get(position));
                    } else {
                        likeSet(datas.get(position).get("id"), "1", holder.dianzan, datas.get(position));
                    }
                } else {
                    likeSet(datas.get(position).get("id"), "1", holder.dianzan, datas.get(position));
                }
            }
        });
        // Comment tap logs an event and opens DynamicdetailAty with the post id.
        holder.pinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(context,AnalyticsEvent.Dynamic_Reply,AnalyticsEvent.Dynamic_ReplyRemark,datas.get(position).get("id"));
                context.startActivity(new Intent(context, DynamicdetailAty.class)
                        .putExtra("id", datas.get(position).get("id")));
            }
        });
        if ("0".equals(datas.get(position).get("tempType"))) {//0为svip，1为vip，2为nvip，其他不显示
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.iv_vip.setImageResource(R.mipmap.icon_svip);
        } else if ("1".equals(datas.get(position).get("tempType"))) {
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.iv_vip.setImageResource(R.mipmap.icon_vip);
        } else if ("2".equals(datas.get(position).get("tempType"))) {
            holder.iv_vip.setVisibility(View.VISIBLE);
            holder.iv_vip.setImageResource(R.mipmap.icon_nvip);
        } else {
            holder.iv_vip.setVisibility(View.GONE);
        }

        // Share taps are only reported to the host with the position; nothing else happens here.
        holder.zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemzhuanfa != null) {
                    mOnItemzhuanfa.onItemZhuanfa(v, position);
                }
            }
        });

        // The same view is returned whether it was inflated or recycled.
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_zhiding;
        TextView tv_daka;
        TextView tv_content;
        TextView tv_quanwen;
        MyGridView gridview;
        ImageView img;
        TextView zhuanfa;
        TextView pinlun;
        TextView dianzan;
        ImageView iv_ding;
        RelativeLayout rl_video;
        ImageView iv_video;
        LinearLayout ll_tag;
        TextView tv_tag;
        ImageView iv_vip;
        ImageView iv_headcover;
        ImageView iv_oval;
        RelativeLayout ll_huodong;
        RoundedImageView iv_hd_cover;
        ImageView iv_hd_tip;
        TextView tv_hd_name;
        TextView tv_hd_time;
        TextView tv_hd_address;
        RelativeLayout ll_busi;
        RoundedImageView iv_busi_cover;
        ImageView iv_busi_type;
        TextView tv_busi_name;
    }

    /**
     * Host callback for taps on the row body and on its text.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    /**
     * Host callback for taps on the row's iv_ding icon.
     */
    public interface OnItemDingListener {
        void onItemDingclick(View view, int position);
    }
    /**
     * Host callback for the share button.
     */
    public interface OnItemZhuanfa {
        void onItemZhuanfa(View view, int position);
    }

    /**
     * Sends a like or unlike for one post, then updates both the given counter view and the row
     * map, so a later rebind shows the same state. status "1" means like and "0" means unlike.
     */
    private void likeSet(String infoPublishId, final String status, final TextView tv, final Map<String, String> welfareProgram) {
        JSONObject js = new JSONObject();
        js.put("infoPublishId", infoPublishId);
        js.put("status", status);
        js.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is a JSON object with the post id, the status and the stored userId; the stored
        // token is passed as a separate argument to the service call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The button is re-enabled on every response path before any parsing, so a
                        // server error does not leave it disabled.
                        tv.setClickable(true);
                        LoadingDialog.closeLoadDialog();
                        // An empty body only shows a retry toast and leaves the count and state
                        // unchanged.
                        if (response.body() == null){
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(context, "请求失败,请重试!");
                        }else {
                            String tip="";
                            try {
                                String json = response.body().string();
                                L.e(json);
                                JSONObject object = JSON.parseObject(json);
                                // Only code 200 changes the UI; any other code shows the server's
                                // message through tip.
                                if (object.getInteger("code") ==200){
                                    if ("1".equals(status)){
                                        UIHelper.showToast(context, "点赞成功");
                                        tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1, 0, 0, 0);
                                        // The new count comes from the displayed text plus one: a
                                        // view showing "4" becomes "5", and "5" is then written
                                        // back into the row map.
                                        tv.setText((Integer.parseInt(tv.getText().toString()) + 1) + "");
                                        welfareProgram.put("likeCount", tv.getText().toString());
                                        welfareProgram.put("likeState", "1");
                                    }else {
                                        UIHelper.showToast(context, "取消点赞成功");
                                        tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon, 0, 0, 0);
                                        // Unlike lowers the shown count but not below zero: "0"
                                        // stays "0", and "3" becomes "2".
                                        if (Integer.parseInt(tv.getText().toString()) - 1 < 0) {
                                            tv.setText("0");
                                        } else {
                                            tv.setText((Integer.parseInt(tv.getText().toString()) - 1) + "");
                                        }
                                        welfareProgram.put("likeCount", tv.getText().toString());
                                        welfareProgram.put("likeState", "0");
                                    }
                                }else {
                                    // The server message is shown only if it is non-empty, after
                                    // the try block.
                                    tip=object.getString("message");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                tip="服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(tip)){
                                UIHelper.showToast(context,tip);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        tv.setClickable(true);
                        UIHelper.showToast(context, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
