/*
 * Binds a feed of posts, each a map of string fields, to rows of one layout and wires every tap in
 * them. onBindViewHolder fills the author header and badges, activity and business cards parsed
 * from JSON, the post text with a 240-character cut and a toggle, and a video cover or images. The
 * expand state is a Boolean list indexed by position, filled by setList and flipped by the toggle.
 * likeSet posts a like change and writes the result into the row's map. Share dialogs draw a
 * poster into a bitmap to save or share it, or share a web link.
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
import com.alrovan.swplus.mine.PersonHomepageAty;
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
 * Every row uses MyViewHolder1 and the same layout. What a row shows comes only from its map in
 * datas and its entry in the expand flags, so a rebind rebuilds it completely from those two
 * sources.
 */
public class Dongtai1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are held by reference, so the next bind sees changes the caller makes and the likeState
     * and likeCount values that likeSet writes back. Values are read by key, such as "id",
     * "nickname", "conType", "infoType" and "imgArr", and each key is checked for emptiness before
     * use where the code needs it.
     */
    private List<Map<String, String>> datas;
    private Context mContext;
    /**
     * One expand flag per adapter position: true shows the full text and the "收起" label, false
     * shows the 240-character copy and "全文". The list starts empty and is read only for posts
     * whose text is over 240 characters and by the toggle tap, so setList must supply an entry for
     * each such position before it binds.
     */
    private List<Boolean> list = new ArrayList<>();
    /**
     * Keeps the context for inflating rows, starting activities and showing dialogs. The click
     * handlers cast it to Activity for transitions and sharing, so it has to be an Activity.
     */
    public Dongtai1Adapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
    /**
     * Receives taps on the row, on the content text and on the activity and business cards. Every
     * call site checks for null, so with no listener set those taps do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    /**
     * Receives taps on iv_ding with the bound position; with no listener set the tap does nothing.
     */
    private OnItemDingListener mOnItemDingclickListener = null;
    public void setOnItemDingclickListener(OnItemDingListener mOnItemDingclickListener) {
        this.mOnItemDingclickListener = mOnItemDingclickListener;
    }
    /**
     * Copies the given flags into the adapter's own list. Later changes to the caller's list are
     * not seen here, and flips made by the toggle stay in this list and do not reach the caller.
     */
    public void setList(List<Boolean> list) {
        this.list.clear();
        this.list.addAll(list);
    }
    /**
     * Ignores viewType and inflates item_dongtai for every row. getItemViewType returns the
     * position, so each position has its own view type, and RecyclerView, which pools holders by
     * type, hands a pooled holder back only to a position with the same number.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dongtai, parent, false);
        MyViewHolder1 holder = new MyViewHolder1(view);
        return holder;
    }

    /**
     * Looks up every view of the row once, when the holder is made. The activity and business card
     * taps are wired here, once per holder, rather than on every bind like the other listeners.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder{
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name,tv_time,tv_content,tv_quanwen,tv_zhiding, zhuanfa, pinlun, dianzan, tv_daka;
        RelativeLayout ll_huodong, ll_busi;

        MyGridView gridview;
        ImageView img, iv_ding, iv_video, iv_headcover;
        RelativeLayout rl_video;

        LinearLayout ll_tag;
        TextView tv_tag;

        ImageView iv_vip;

        RoundedImageView iv_hd_cover, iv_busi_cover;
        ImageView iv_hd_tip, iv_busi_type;
        TextView tv_hd_name, tv_hd_time, tv_hd_address, tv_busi_name;

        public MyViewHolder1(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_quanwen = itemView.findViewById(R.id.tv_quanwen);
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
            iv_headcover = itemView.findViewById(R.id.iv_headcover);
            tv_daka = itemView.findViewById(R.id.tv_daka);

            //活动
            ll_huodong = itemView.findViewById(R.id.ll_huodong);
            iv_hd_cover = itemView.findViewById(R.id.iv_hd_cover);
            iv_hd_tip = itemView.findViewById(R.id.iv_hd_tip);
            tv_hd_name = itemView.findViewById(R.id.tv_hd_name);
            tv_hd_time = itemView.findViewById(R.id.tv_hd_time);
            tv_hd_address = itemView.findViewById(R.id.tv_hd_address);
            // This listener outlives any single bind, so it reads getLayoutPosition() at tap time
            // rather than a position captured at bind time.
            ll_huodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onHdItemClick(v, getLayoutPosition());
                    }
                }
            });

            //商机
            ll_busi = itemView.findViewById(R.id.ll_busi);
            iv_busi_cover = itemView.findViewById(R.id.iv_busi_cover);
            tv_busi_name = itemView.findViewById(R.id.tv_busi_name);
            iv_busi_type = itemView.findViewById(R.id.iv_busi_type);
            // Works like the activity card: the position is read when the card is tapped and
            // passed to onBusiItemClick.
            ll_busi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onBusiItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
    /**
     * Rebuilds the whole row from datas.get(position) on each bind. Each optional view is set both
     * ways, visible or gone, text or empty, so nothing from an earlier bind stays behind. Click
     * listeners are replaced on each bind and capture this bind's position in their closures.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder1) {
            final MyViewHolder1 viewHolder1 = (MyViewHolder1) holder;
            // Captures the bind-time position; the same onItemclick callback is also wired to
            // tv_content further down, so both taps report the same row.
            viewHolder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            // Forwards the tap with the bind-time position; the adapter does nothing else with it.
            viewHolder1.iv_ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemDingclickListener != null) {
                        mOnItemDingclickListener.onItemDingclick(v, position);
                    }
                }
            });

            // The avatar URL is passed to GlideUtils as it is, empty values included.
            GlideUtils.into(datas.get(position).get("headImgUrl"),viewHolder1.iv_head);
            // Opens the author's homepage with userId as "id". Only for userType "1" or "6" does
            // it also pass "from" with the value "动态".
            viewHolder1.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(datas.get(position).get("userType")) || "6".equals(datas.get(position).get("userType"))) {
                                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).
                                                putExtra("id",datas.get(position).get("userId")).putExtra("from","动态"));
                    } else {
                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).
                                putExtra("id",datas.get(position).get("userId")));
                    }
                }
            });
            // An empty or missing nickname is set to "" rather than skipped, so no earlier text
            // stays in the view.
            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
                viewHolder1.tv_name.setText(datas.get(position).get("nickname"));
            } else {
                viewHolder1.tv_name.setText("");
            }
            // The time label is shown as the server sent it; the adapter does not format or
            // compute it.
            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
                viewHolder1.tv_time.setText(datas.get(position).get("createTimeLabel"));
            } else {
                viewHolder1.tv_time.setText("");
            }

            //打卡
            if (StringUtils.isNotEmpty(datas.get(position).get("clockType"))) {
                // Only clockType "1" shows tv_daka; any other value, an empty one or a missing key
                // hides it.
                if ("1".equals(datas.get(position).get("clockType"))) {
                    viewHolder1.tv_daka.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.tv_daka.setVisibility(View.GONE);
                }
            } else {
                viewHolder1.tv_daka.setVisibility(View.GONE);
            }

            // iv_headcover follows the same rule: visible only when isRedImg is "1".
            if (StringUtils.isNotEmpty(datas.get(position).get("isRedImg"))) {
                if ("1".equals(datas.get(position).get("isRedImg"))) {
                    viewHolder1.iv_headcover.setVisibility(View.VISIBLE);
                } else {
                    viewHolder1.iv_headcover.setVisibility(View.GONE);
                }
            } else {
                viewHolder1.iv_headcover.setVisibility(View.GONE);
            }

            //活动
            if (StringUtils.isNotEmpty(datas.get(position).get("activityParam"))) {
                // activityParam holds a JSON object. A non-empty value shows the card, whose
                // cover, name, city and date come from activityPicture, activityName, activityCity
                // and dateRemark.
                viewHolder1.ll_huodong.setVisibility(View.VISIBLE);
                JSONObject activityObject = JSON.parseObject(datas.get(position).get("activityParam"));
                if (activityObject != null) {
                    GlideUtils.into43Aty(activityObject.getString("activityPicture"), viewHolder1.iv_hd_cover);
                    viewHolder1.tv_hd_name.setText(activityObject.getString("activityName"));
                    viewHolder1.tv_hd_address.setText(activityObject.getString("activityCity"));
                    viewHolder1.tv_hd_time.setText(activityObject.getString("dateRemark"));
                    // iv_hd_tip shows only when the activity's own userType is "1"; this field
                    // belongs to the parsed card, not to the post.
                    if (StringUtils.isNotEmpty(activityObject.getString("userType"))) {
                        if ("1".equals(activityObject.getString("userType"))) {
                            viewHolder1.iv_hd_tip.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder1.iv_hd_tip.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder1.iv_hd_tip.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder1.ll_huodong.setVisibility(View.GONE);
            }

            //商机
            if (StringUtils.isNotEmpty(datas.get(position).get("chanceParam"))) {
                // chanceParam holds a JSON object for the business card; without pictureUrl the
                // cover falls back to icon_busi_hz.
                viewHolder1.ll_busi.setVisibility(View.VISIBLE);
                JSONObject busObject = JSON.parseObject(datas.get(position).get("chanceParam"));
                if (busObject != null) {
                    if (StringUtils.isNotEmpty(busObject.getString("pictureUrl"))) {
                        GlideUtils.into43Aty(busObject.getString("pictureUrl"), viewHolder1.iv_busi_cover);
                    } else {
                        viewHolder1.iv_busi_cover.setImageResource(R.mipmap.icon_busi_hz);
                    }
                    viewHolder1.tv_busi_name.setText(busObject.getString("title"));
                    // optType "2" picks icon_busi_yz; "1" and any other value pick icon_busi_yy.
                    if (busObject.getString("optType").equals("1")) {
                        viewHolder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                    } else {
                        if (busObject.getString("optType").equals("2")) {
                            viewHolder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yz);
                        } else {
                            viewHolder1.iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                        }
                    }
                }
            } else {
                viewHolder1.ll_busi.setVisibility(View.GONE);
            }

            //全文收起全文标识
            if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                // conType "2" posts are three answers under three fixed headings, joined into one
                // string. The headings are 13, 8 and 17 characters long, and those lengths fix
                // where each bold span starts and ends.
                if ("2".equals(datas.get(position).get("conType"))) {
                    SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n" + datas.get(position).get("question")
                            + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                    // The first heading covers characters 0 to 13 and is followed by "\n", so the
                    // question starts at index 14.
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                    // The question (length q) is followed by "\n\n", so the second heading runs
                    // from q+16 to q+24. Example: q = 10 gives 26 to 34.
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                    // The answer (length a) starts at q+25 and is followed by "\n\n", so the third
                    // heading runs from q+27+a to q+44+a. Example: q = 10, a = 20 gives 57 to 74.
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                    // Text over 240 characters gets the toggle and a shortened copy. Text of 240
                    // characters or fewer is shown in full and the toggle is hidden.
                    if (spannableString.toString().length() > 240) {
                        viewHolder1.tv_quanwen.setVisibility(View.VISIBLE);
                        // The toggle label and the content set below follow the stored flag:
                        // the full text when expanded, else the shortened copy.
                        if (list.get(position)) {
                            viewHolder1.tv_quanwen.setText("收起");
                        } else {
                            viewHolder1.tv_quanwen.setText("全文");
                        }

                        //设置文字颜色
                        SpannableString spannableString1 = new SpannableString(spannableString.toString().substring(0, 240) + "...");
                        // The copy is the first 240 characters plus "...", 243 in all, so the
                        // first heading span 0 to 13 always fits and only the later spans need
                        // checks.
                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认

                        // The second heading is styled only if it starts within the first 240
                        // characters. If q+16 is above 240, neither later heading is styled in the
                        // copy.
                        if (datas.get(position).get("question").length()+16 <= 240) {
                            if (datas.get(position).get("question").length()+16+8 > 240) {
                                // When the 240 cut splits the heading, the span ends at 241
                                // instead of q+24. Example: q = 220 starts it at 236; 236+8 = 244
                                // is past 240, so the span is 236 to 241, inside the 243-character
                                // copy.
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16, 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16, 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                            } else {
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                // The third heading is styled only if its start q+27+a is at most
                                // 238. A start of 239 or 240 leaves it plain.
                                if (datas.get(position).get("question").length()+27+2+datas.get(position).get("answer").length() <= 240) {
                                    // A third heading split by the cut also ends at 241. Example:
                                    // q = 50, a = 150 starts it at 227; 227+17 = 244 is past 240,
                                    // so the span is 227 to 241.
                                    if (datas.get(position).get("question").length()+27+datas.get(position).get("answer").length()+17 > 240) {
                                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(), 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(), 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                    } else {
                                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                    }
                                }

                            }
                        }
                        // The flag picks the text: the fully styled string when expanded, the
                        // 243-character copy when collapsed.
                        viewHolder1.tv_content.setText(list.get(position) ? spannableString : spannableString1);
                    } else {
                        // For short text the toggle is hidden and the flag list is not read for
                        // this position.
                        viewHolder1.tv_quanwen.setVisibility(View.GONE);
                        viewHolder1.tv_content.setText(spannableString);
                    }
                } else if ("3".equals(datas.get(position).get("conType"))) {
                    // conType "3" joins sentence and deliberate with a newline and bolds the
                    // sentence from 0 to its length.
                    SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                    // The same 240 rule as conType "2" applies; the shortened copy keeps the bold
                    // sentence up to its capped end.
                    if (spannableString.toString().length() > 240) {
                        //设置文字颜色
                        SpannableString spannableString1 = new SpannableString(spannableString.toString().substring(0, 240) + "...");
                        // The bold span ends at sentence.length(), capped at the end of the
                        // 243-char copy.
                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),0,Math.min(datas.get(position).get("sentence").length(), spannableString1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),0,Math.min(datas.get(position).get("sentence").length(), spannableString1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                        // The label names the action the next tap performs: "全文" when collapsed,
                        // "收起" when expanded.
                        viewHolder1.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            viewHolder1.tv_quanwen.setText("收起");
                        } else {
                            viewHolder1.tv_quanwen.setText("全文");
                        }
                        viewHolder1.tv_content.setText(list.get(position) ? spannableString : spannableString1);
                    } else {
                        viewHolder1.tv_quanwen.setVisibility(View.GONE);
                        viewHolder1.tv_content.setText(spannableString);
                    }
                } else {
                    // Any other conType shows plain infoContent with the same 240 cut and no
                    // styling.
                    if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                        if (datas.get(position).get("infoContent").length() > 240) {
                            viewHolder1.tv_quanwen.setVisibility(View.VISIBLE);
                            if (list.get(position)) {
                                viewHolder1.tv_quanwen.setText("收起");
                            } else {
                                viewHolder1.tv_quanwen.setText("全文");
                            }
                            // Collapsed plain text is infoContent.substring(0, 240) plus "...", so
                            // a 300-character post shows 243 characters.
                            viewHolder1.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0,240)+"...");
                        } else {
                            viewHolder1.tv_quanwen.setVisibility(View.GONE);
                            viewHolder1.tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    } else {
                        // With no content the text is cleared and the toggle hidden.
                        viewHolder1.tv_content.setText("");
                        viewHolder1.tv_quanwen.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without conType the row falls back to plain infoContent and is handled exactly
                // like the other conType values above.
                if (StringUtils.isNotEmpty(datas.get(position).get("infoContent"))) {
                    if (datas.get(position).get("infoContent").length() > 240) {
                        viewHolder1.tv_quanwen.setVisibility(View.VISIBLE);
                        if (list.get(position)) {
                            viewHolder1.tv_quanwen.setText("收起");
                        } else {
                            viewHolder1.tv_quanwen.setText("全文");
                        }
                        viewHolder1.tv_content.setText(list.get(position) ? datas.get(position).get("infoContent") : datas.get(position).get("infoContent").substring(0,240)+"...");
                    } else {
                        viewHolder1.tv_quanwen.setVisibility(View.GONE);
                        viewHolder1.tv_content.setText(datas.get(position).get("infoContent"));
                    }
                } else {
                    viewHolder1.tv_content.setText("");
                    viewHolder1.tv_quanwen.setVisibility(View.GONE);
                }
            }

            //全文功能
            viewHolder1.tv_quanwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag says what is shown now: true means expanded, so this tap collapses.
                    // The tap changes the flag and the views in place without notifying the
                    // adapter; a later bind reads the same flag and shows the same state.
                    if (list.get(position)) {
                        // Flipping first keeps the stored flag in step with the label and text set
                        // next.
                        list.set(position, !list.get(position));
                        ((MyViewHolder1)holder).tv_quanwen.setText("全文");

                        // Collapsing rebuilds the shortened copy for the post's conType. The
                        // toggle is visible only for text over 240 characters, so substring(0,
                        // 240) has enough characters here.
                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                            if ("2".equals(datas.get(position).get("conType"))) {
                                // Here the full string only feeds the copy; the copy's spans are
                                // rebuilt with the same offset checks used in onBindViewHolder.
                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n" + datas.get(position).get("question")
                                        + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                                //设置文字颜色
                                SpannableString spannableString1 = new SpannableString(spannableString.toString().substring(0, 240) + "...");
                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString1.setSpan(new StyleSpan(Typeface.BOLD),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                // Same rules as the bind: the second heading is styled only if it
                                // starts by 240, and it ends at 241 when the cut splits it.
                                if (datas.get(position).get("question").length()+16 <= 240) {
                                    if (datas.get(position).get("question").length()+16+8 > 240) {
                                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16, 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16, 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                    } else {
                                        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                        if (datas.get(position).get("question").length()+27+2+datas.get(position).get("answer").length() <= 240) {
                                            if (datas.get(position).get("question").length()+27+datas.get(position).get("answer").length()+17 > 240) {
                                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(), 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(), 240+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                            } else {
                                                spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                spannableString1.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                            }
                                        }

                                    }
                                }
                                ((MyViewHolder1)holder).tv_content.setText(spannableString1);
                            } else if ("3".equals(datas.get(position).get("conType"))) {
                                // conType "3" checks the length again and shows the full text when
                                // it is 240 characters or fewer.
                                SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认

                                if (spannableString.toString().length() > 240) {
                                    //设置文字颜色
                                    SpannableString spannableString1 = new SpannableString(spannableString.toString().substring(0, 240) + "...");
                                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK),0,Math.min(datas.get(position).get("sentence").length(), spannableString1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                    spannableString1.setSpan(new StyleSpan(Typeface.BOLD),0,Math.min(datas.get(position).get("sentence").length(), spannableString1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认

                                    ((MyViewHolder1)holder).tv_content.setText(spannableString1);
                                } else {
                                    ((MyViewHolder1)holder).tv_content.setText(spannableString);
                                }
                            } else {
                                ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent").substring(0,240)+"...");
                            }
                        } else {
                            ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent").substring(0,240)+"...");
                        }
                    } else {
                        // Expanding shows the full text: all heading spans for conType "2", the
                        // bold sentence for "3", plain infoContent otherwise.
                        list.set(position, !list.get(position));
                        ((MyViewHolder1)holder).tv_quanwen.setText("收起");

                        if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                            if ("2".equals(datas.get(position).get("conType"))) {
                                // The three heading spans use the same q+16 and q+27+a offsets as
                                // in onBindViewHolder; the full string needs no cut checks.
                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n" + datas.get(position).get("question")
                                        + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));

                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认

                                ((MyViewHolder1)holder).tv_content.setText(spannableString);
                            } else if ("3".equals(datas.get(position).get("conType"))) {
                                SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));

                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认

                                ((MyViewHolder1)holder).tv_content.setText(spannableString);
                            } else {
                                ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent"));
                            }
                        } else {
                            ((MyViewHolder1)holder).tv_content.setText(datas.get(position).get("infoContent"));
                        }
                    }
                }
            });

            // infoType picks the media block: "2" a video cover, "1" images, "0" and anything else
            // no media. Every branch sets the visibility of all three media views, the grid, the
            // single image and the video block.
            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                switch (datas.get(position).get("infoType")) {
                    // For video posts imgArr holds the video URL at index 0 and, when present, a
                    // cover image URL at index 1.
                    case "2": //视频
                        viewHolder1.gridview.setVisibility(View.GONE);
                        viewHolder1.img.setVisibility(View.GONE);
                        viewHolder1.rl_video.setVisibility(View.VISIBLE); //视频
                        // Parsed once per bind; the play listener below reads this same list when
                        // tapped.
                        final List<String> viodeosList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                        // videoSize is "width*height", split on "*". The cover is sized to keep
                        // that shape within a height of 150 dp.
                        if (StringUtils.isNotEmpty(datas.get(position).get("videoSize"))) {
                            String size = datas.get(position).get("videoSize");
                            int width,height;
                            RelativeLayout.LayoutParams parman = (RelativeLayout.LayoutParams) viewHolder1.iv_video.getLayoutParams();
                            // The ratio is height / width in integer division, so only shapes at
                            // least 4 times taller than wide take this branch. Example: "100*400"
                            // gives 4 and a box of half of 150 dp by 150 dp.
                            if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]) > 3) {
                                width = UIHelper.dip2px(mContext, 150) / 2;
                                height = UIHelper.dip2px(mContext, 150);
                            } else {
                                // Otherwise the width is 110 dp and the height follows the shape.
                                // Example, at a scale where dip2px returns its input: "1280*720"
                                // gives 720/1280 = 0, so width 110 and height 110*720/1280 = 61.
                                width = UIHelper.dip2px(mContext, 110);
                                height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]);
                                // A tall result is capped at 150 dp and the width is scaled to
                                // keep the shape. Example: "720*1280" gives height 110*1280/720 =
                                // 195, over 150, so height 150 and width 150*720/1280 = 84.
                                // "100*390" also lands here, since 390/100 truncates to 3.
                                if (height > UIHelper.dip2px(mContext, 150)) {
                                    height = UIHelper.dip2px(mContext, 150);
                                    width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split("\\*")[0]) / Integer.parseInt(size.split("\\*")[1]);
                                }
                            }
                            parman.width = width;// 宽度
                            parman.height = height;// 高度
                            viewHolder1.iv_video.setLayoutParams(parman);
                            // The cover loads from index 1 when the list holds it; otherwise the
                            // placeholder zwt_z is shown.
                            if (viodeosList.size() > 1) {
                                Glide.with(mContext).load(viodeosList.get(1)).apply(Contains.options5).into(viewHolder1.iv_video);
                            } else {
                                viewHolder1.iv_video.setImageResource(R.mipmap.zwt_z);
                            }

                        } else {
                            // Without videoSize the cover gets a 130 dp square.
                            RelativeLayout.LayoutParams parman = (RelativeLayout.LayoutParams) viewHolder1.iv_video.getLayoutParams();
                            int width = UIHelper.dip2px(mContext, 130);
                            int height = UIHelper.dip2px(mContext, 130);
                            parman.width = width;// 宽度
                            parman.height = height;// 高度
                            viewHolder1.iv_video.setLayoutParams(parman);
                            if (viodeosList.size() > 1) {
                                Glide.with(mContext).load(viodeosList.get(1)).apply(Contains.options5).into(viewHolder1.iv_video);
                            } else {
                                viewHolder1.iv_video.setImageResource(R.mipmap.zwt_z);
                            }

                        }

                        // Opens PlayActivity with a fade transition; the URLs are read from the
                        // list parsed at bind time.
                        viewHolder1.rl_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //播放视频
                                Intent intent = new Intent(mContext, PlayActivity.class);
                                // The player gets the video URL, and the cover URL when the list
                                // holds one at index 1.
                                intent.putExtra("url", viodeosList.get(0));
                                if (viodeosList.size() > 1) {
                                    intent.putExtra("url1", viodeosList.get(1));
                                }
                                mContext.startActivity(intent);
                                ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        });
                        break;
                    // For image posts imgArr is a JSON array of image URLs; a null or empty array
                    // hides both image views.
                    case "1": //图文
                        viewHolder1.rl_video.setVisibility(View.GONE); //视频
                        final List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                        if (imgList != null) {
                            if (imgList.size() > 0) {
                                // Two or more images go to the grid, backed by a new ImgAdapter1
                                // on each bind.
                                if (imgList.size() > 1) {
                                    viewHolder1.gridview.setVisibility(View.VISIBLE);
                                    viewHolder1.img.setVisibility(View.GONE);
                                    ImgAdapter1 imgAdapter = new ImgAdapter1(mContext, (ArrayList<String>) imgList);
                                    viewHolder1.gridview.setAdapter(imgAdapter);
                                    viewHolder1.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(mContext, ImageshowActivity.class);
                                            intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                            intent.putExtra("position", position);
                                            mContext.startActivity(intent);
                                            ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        }
                                    });
                                } else {
                                    // A single image is shown alone and sized from img1Size with
                                    // the same rules as the video cover.
                                    viewHolder1.gridview.setVisibility(View.GONE);
                                    viewHolder1.img.setVisibility(View.VISIBLE);
                                    if (StringUtils.isNotEmpty(datas.get(position).get("img1Size"))) {
                                        String size = datas.get(position).get("img1Size");
                                        int width,height;
                                        // The cast needs img to sit in a LinearLayout, while
                                        // iv_video above is cast to RelativeLayout.LayoutParams.
                                        LinearLayout.LayoutParams parman = (LinearLayout.LayoutParams) viewHolder1.img.getLayoutParams();
                                        // Same shape rules: an integer ratio over 3 gives a
                                        // half-by-full 150 dp box, else a 110 dp width with the
                                        // height capped at 150 dp.
                                        if (Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]) > 3) {
                                            width = UIHelper.dip2px(mContext, 150) / 2;
                                            height = UIHelper.dip2px(mContext, 150);
                                        } else {
                                            width = UIHelper.dip2px(mContext, 110);
                                            height = UIHelper.dip2px(mContext, 110) * Integer.parseInt(size.split("\\*")[1]) / Integer.parseInt(size.split("\\*")[0]);
                                            if (height > UIHelper.dip2px(mContext, 150)) {
                                                height = UIHelper.dip2px(mContext, 150);
                                                width = UIHelper.dip2px(mContext, 150) * Integer.parseInt(size.split("\\*")[0]) / Integer.parseInt(size.split("\\*")[1]);
                                            }
                                        }
                                        parman.width = width;// 宽度
                                        parman.height = height;// 高度
                                        viewHolder1.img.setLayoutParams(parman);
                                    } else {
                                        // With no img1Size the image gets a 130 dp square.
                                        LinearLayout.LayoutParams parman = (LinearLayout.LayoutParams) viewHolder1.img.getLayoutParams();
                                        int width = UIHelper.dip2px(mContext, 130);
                                        int height = UIHelper.dip2px(mContext, 130);
                                        parman.width = width;// 宽度
                                        parman.height = height;// 高度
                                        viewHolder1.img.setLayoutParams(parman);
                                    }


                                    // The box size is set before the load starts.
                                    GlideUtils.intoDt(imgList.get(0), viewHolder1.img);
                                    viewHolder1.img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mContext, ImageshowActivity.class);
                                            intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                            // A lone image opens the viewer at index 0 of the
                                            // one-item list.
                                            intent.putExtra("position", 0);
                                            mContext.startActivity(intent);
                                            ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        }
                                    });
                                }
                            } else {
                                // An empty array hides both image views; the video block was
                                // already hidden at the start of this case.
                                viewHolder1.gridview.setVisibility(View.GONE);
                                viewHolder1.img.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder1.gridview.setVisibility(View.GONE);
                            viewHolder1.img.setVisibility(View.GONE);
                        }
                        break;
                    // Text posts hide all three media views, as do the default case and a missing
                    // infoType below.
                    case "0": //0 文字
                        viewHolder1.gridview.setVisibility(View.GONE);
                        viewHolder1.img.setVisibility(View.GONE);
                        viewHolder1.rl_video.setVisibility(View.GONE); //视频
                        break;
                    default:
                        viewHolder1.gridview.setVisibility(View.GONE);
                        viewHolder1.img.setVisibility(View.GONE);
                        viewHolder1.rl_video.setVisibility(View.GONE); //视频
                        break;
                }
            } else {
                viewHolder1.gridview.setVisibility(View.GONE);
                viewHolder1.img.setVisibility(View.GONE);
                viewHolder1.rl_video.setVisibility(View.GONE); //视频
            }

            // A tap on the text opens the same onItemclick as a tap on the row, with the bind-time
            // position.
            viewHolder1.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            //item长按
            viewHolder1.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens dialog_item at the top with one action, "复制内容"; tv_2 is
                    // hidden.
                    DialogFactory.showAllDialog1(mContext, R.layout.dialog_item, R.style.CustomDialog,
                            0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_1 = view.findViewById(R.id.tv_1);
                                    TextView tv_2 = view.findViewById(R.id.tv_2);
                                    tv_1.setText("复制内容");
                                    tv_2.setVisibility(View.GONE);
                                    tv_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 得到剪贴板管理器
                                            ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Copies whatever tv_content shows now, so a collapsed
                                            // post copies the 240-character copy with "..." and
                                            // drops its styling.
                                            cmb.setPrimaryClip(ClipData.newPlainText("Label", ((MyViewHolder1)holder).tv_content.getText().toString()));
                                            UIHelper.showToast("已复制到剪切板");

                                            dialog.dismiss();
                                        }
                                    });
                                    // A tap on the dialog's root view dismisses it without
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
                    // also run the tv_content click listener.
                    return true;
                }
            });

            // Shows "0" rather than nothing when likeCount is empty, since likeSet parses this
            // label with Integer.parseInt.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeCount"))) {
                viewHolder1.dianzan.setText(datas.get(position).get("likeCount"));
            } else {
                viewHolder1.dianzan.setText("0");
            }
            // With no commentCount the label reads "评论" instead of a number.
            if (StringUtils.isNotEmpty(datas.get(position).get("commentCount"))) {
                viewHolder1.pinlun.setText(datas.get(position).get("commentCount"));
            } else {
                viewHolder1.pinlun.setText("评论");
            }
            // likeState "0", empty or missing shows dzn_icon; any other value shows dzn_icon1, the
            // icon likeSet sets after a like.
            if (StringUtils.isNotEmpty(datas.get(position).get("likeState"))) {
                if ("0".equals(datas.get(position).get("likeState"))) {
                    viewHolder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
                } else {
                    viewHolder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1,0,0,0);
                }
            } else {
                viewHolder1.dianzan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
            }

            // The topic chip shows only when topicTitle is not empty.
            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
                viewHolder1.ll_tag.setVisibility(View.VISIBLE);
                viewHolder1.tv_tag.setText(datas.get(position).get("topicTitle"));
            } else {
                viewHolder1.ll_tag.setVisibility(View.GONE);
            }
            // The listener is set even when the chip is hidden, and opens TopicDetail with
            // topicId.
            viewHolder1.ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, TopicDetail.class)
                            .putExtra("id",datas.get(position).get("topicId")));
                }
            });

            // likeState "1" means liked, so the tap sends "0" to remove the like; any other value,
            // null included, sends "1". The row's map is passed so likeSet can write the result
            // back into datas.
            viewHolder1.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(position).get("likeState") != null) {
                        if ("1".equals(datas.get(position).get("likeState"))) {
                            likeSet(datas.get(position).get("id"), "0", ((MyViewHolder1)holder).dianzan, datas.get(position));
                        } else {
                            likeSet(datas.get(position).get("id"), "1", ((MyViewHolder1)holder).dianzan, datas.get(position));
                        }
                    } else {
                        likeSet(datas.get(position).get("id"), "1", ((MyViewHolder1)holder).dianzan, datas.get(position));
                    }
                }
            });
            // The comment count opens the post detail screen with the post id.
            viewHolder1.pinlun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, DynamicdetailAty.class)
                            .putExtra("id",datas.get(position).get("id")));
                }
            });

            // tempType "0", "1" and "2" each pick a badge icon; other values hide the badge.
            if ("0".equals(datas.get(position).get("tempType"))) {
                viewHolder1.iv_vip.setVisibility(View.VISIBLE);
                viewHolder1.iv_vip.setImageResource(R.mipmap.icon_svip);
            } else if ("1".equals(datas.get(position).get("tempType"))) {
                viewHolder1.iv_vip.setVisibility(View.VISIBLE);
                viewHolder1.iv_vip.setImageResource(R.mipmap.icon_vip);
            } else if ("2".equals(datas.get(position).get("tempType"))) {
                viewHolder1.iv_vip.setVisibility(View.VISIBLE);
                viewHolder1.iv_vip.setImageResource(R.mipmap.icon_nvip);
            } else {
                viewHolder1.iv_vip.setVisibility(View.GONE);
            }
            // Share opens fx_dt with three actions: tv_bc builds a poster image, tv_wx and tv_pyq
            // share a web link to WEIXIN and WEIXIN_CIRCLE.
            viewHolder1.zhuanfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.showAllDialog1(mContext, R.layout.fx_dt, R.style.CustomDialog,
                            R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_bc = view.findViewById(R.id.tv_bc);
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);

                                    // A tap on the dialog's root view dismisses it.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_bc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The poster dialog fabu_share opens before the first
                                            // dialog is dismissed at the end of this handler.
                                            DialogFactory.showAllDialog1(mContext, R.layout.fabu_share, R.style.CustomDialog,
                                                    R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                                        @Override
                                                        public void OnInitViewListener(View view, final Dialog shareDialog) {
                                                            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                                            final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                                            ImageView iv_QRCode = view.findViewById(R.id.iv_qrcode);
                                                            // The QR code encodes a share link carrying the
                                                            // current user's stored userId, not the post
                                                            // author's id.
                                                            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd="+
                                                                    SharedPreferencesUtils.getString("userId","")+"&sourceFrom=34", 400);
                                                            iv_QRCode.setImageBitmap(bitmap);

                                                            LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                                            TextView tv_topic = view.findViewById(R.id.tv_topic);
                                                            RoundedImageView head = view.findViewById(R.id.head);
                                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                                            TextView tv_time = view.findViewById(R.id.tv_time);
                                                            TextView tv_content = view.findViewById(R.id.tv_content);

                                                            // The poster repeats the row's header, with topic,
                                                            // avatar, nickname and time, using the same empty
                                                            // handling as the row.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("topicTitle"))) {
                                                                ll_topic.setVisibility(View.VISIBLE);
                                                                tv_topic.setText(datas.get(position).get("topicTitle"));
                                                            } else {
                                                                ll_topic.setVisibility(View.GONE);
                                                            }
                                                            GlideUtils.into(datas.get(position).get("headImgUrl"), head);
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
                                                                tv_name.setText(datas.get(position).get("nickname"));
                                                            } else {
                                                                tv_name.setText("");
                                                            }
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
                                                                tv_time.setText(datas.get(position).get("createTimeLabel"));
                                                            } else {
                                                                tv_time.setText("");
                                                            }

                                                            // The poster shows the whole text with no 240 cut,
                                                            // styled the same way as an expanded row.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("conType"))) {
                                                                if ("2".equals(datas.get(position).get("conType"))) {
                                                                    SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n" + datas.get(position).get("question")
                                                                            + "\n\n你是怎么应对的？\n" + datas.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + datas.get(position).get("logic"));
                                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+16,datas.get(position).get("question").length()+24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),datas.get(position).get("question").length()+27+datas.get(position).get("answer").length(),datas.get(position).get("question").length()+44+datas.get(position).get("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                                                    tv_content.setText(spannableString);
                                                                } else if ("3".equals(datas.get(position).get("conType"))) {
                                                                    SpannableString spannableString = new SpannableString(datas.get(position).get("sentence") + "\n" + datas.get(position).get("deliberate"));
                                                                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,datas.get(position).get("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体 默认
                                                                    tv_content.setText(spannableString);
                                                                } else {
                                                                    tv_content.setText(datas.get(position).get("infoContent"));
                                                                }
                                                            } else {
                                                                tv_content.setText(datas.get(position).get("infoContent"));
                                                            }

                                                            // These lookups are in the poster dialog's view and
                                                            // shadow the fx_dt views of the same names.
                                                            TextView tv_wx = view.findViewById(R.id.tv_wx);
                                                            TextView tv_bc = view.findViewById(R.id.tv_bc);
                                                            TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                                            // Saves the poster area ll_content5 as an image
                                                            // through saveBmp2Gallery and closes the poster
                                                            // dialog.
                                                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // The file name is the current time in milliseconds, which
                                                                    // includes the current time, so each save gets a new
                                                                    // name.
                                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                    saveBmp2Gallery(mContext, bitmap, Calendar.getInstance().getTimeInMillis()+"");
                                                                    shareDialog.dismiss();
                                                                }
                                                            });
                                                            // Writes the poster to a fixed file and shares that
                                                            // file as an image to WEIXIN. The share callbacks do
                                                            // nothing.
                                                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    final Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                    //将bitmap存入本地
                                                                    File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    // mkdir creates only this last folder level; its
                                                                    // parent is the external storage root.
                                                                    if (!dir.exists()) {
                                                                        dir.mkdir();
                                                                    }
                                                                    // Each share overwrites dongtaishare.jpg, so only
                                                                    // the latest poster is kept there.
                                                                    File file = new File(dir, "dongtaishare.jpg");
                                                                    try {
                                                                        FileOutputStream fos = new FileOutputStream(file);
                                                                        // JPEG at quality 100; a failed write is only
                                                                        // printed to the stack trace.
                                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                        fos.flush();
                                                                        fos.close();
                                                                    } catch (FileNotFoundException e) {
                                                                        e.printStackTrace();
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    // UMImage reads the saved file rather than the
                                                                    // bitmap in memory.
                                                                    UMImage image = new UMImage(mContext, file);

                                                                    new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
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
                                                                    shareDialog.dismiss();
                                                                }
                                                            });
                                                            // Same as tv_wx but shared to WEIXIN_CIRCLE, writing
                                                            // the same dongtaishare.jpg.
                                                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    //将bitmap存入本地
                                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                    File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!dir.exists()) {
                                                                        dir.mkdir();
                                                                    }
                                                                    File file = new File(dir, "dongtaishare.jpg");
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

                                                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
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

                                                                    shareDialog.dismiss();
                                                                }
                                                            });
                                                            // Cancel closes only the poster dialog; the first
                                                            // dialog was dismissed once this one opened.
                                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    shareDialog.dismiss();
                                                                }
                                                            });

                                                            // 分享图片样式
                                                            MyListView listview = view.findViewById(R.id.listview);
                                                            // The poster's image list follows infoType: a video
                                                            // shows only its cover, images show the whole array,
                                                            // other types hide the list.
                                                            if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                                if ("2".equals(datas.get(position).get("infoType"))) {
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> viodeosList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                                    // Only the cover URL at index 1 is wrapped in a
                                                                    // one-item list for ImageAdapter.
                                                                    if (viodeosList != null && viodeosList.size() > 1) {
                                                                        List<String> strings = new ArrayList<>();
                                                                        strings.add(viodeosList.get(1));
                                                                        L.e(strings + "234");
                                                                        listview.setAdapter(new ImageAdapter(mContext, strings));
                                                                    }
                                                                } else if ("1".equals(datas.get(position).get("infoType"))) {
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                                    if (imgList != null) {
                                                                        if (imgList.size() > 0) {
                                                                            listview.setAdapter(new ImageAdapter(mContext, imgList));
                                                                        }
                                                                    }
                                                                } else {
                                                                    listview.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                listview.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                            // The first dialog closes right after the poster
                                            // dialog is shown.
                                            dialog.dismiss();
                                        }
                                    });

                                    // Shares a web link to WEIXIN: the page URL carries the post's
                                    // nickname and id, the title is infoContent and the
                                    // description is the nickname plus "的广播".
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="+datas.get(position).get("nickname")+"&infold="+datas.get(position).get("id"));
                                            web.setTitle(datas.get(position).get("infoContent"));//标题
                                            web.setDescription(datas.get(position).get("nickname")+"的广播");//描述
                                            // The thumbnail comes from imgArr: index 1, the cover,
                                            // for a video post that has one, else index 0. With an
                                            // empty imgArr or infoType no thumbnail is set.
                                            if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> strings = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                if (strings != null && strings.size() > 0) {
                                                    if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                        if ("2".equals(datas.get(position).get("infoType"))) {
                                                            if (strings.size() > 1) {
                                                                web.setThumb(new UMImage(mContext, strings.get(1)));
                                                            }
                                                        } else {
                                                            web.setThumb(new UMImage(mContext, strings.get(0)));
                                                        }
                                                    }
                                                }
                                            }
                                            // The callbacks do nothing; the dialog is dismissed
                                            // right after share() is called.
                                            new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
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

                                    // Same link, title and thumbnail as tv_wx, shared to
                                    // WEIXIN_CIRCLE.
                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="+datas.get(position).get("nickname")+"&infold="+datas.get(position).get("id"));
                                            web.setTitle(datas.get(position).get("infoContent"));//标题
                                            web.setDescription(datas.get(position).get("nickname")+"的广播");//描述
                                            if (StringUtils.isNotEmpty(datas.get(position).get("imgArr"))) {
                                                List<String> strings = JSON.parseObject(datas.get(position).get("imgArr"), new TypeReference<List<String>>(){});
                                                if (strings != null && strings.size() > 0) {
                                                    if (StringUtils.isNotEmpty(datas.get(position).get("infoType"))) {
                                                        if ("2".equals(datas.get(position).get("infoType"))) {
                                                            if (strings.size() > 1) {
                                                                web.setThumb(new UMImage(mContext, strings.get(1)));
                                                            }
                                                        } else {
                                                            web.setThumb(new UMImage(mContext, strings.get(0)));
                                                        }
                                                    }
                                                }
                                            }

                                            new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new UMShareListener() {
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

    /**
     * One row per map in datas.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 点赞取消点赞
     */
    private void likeSet(String infoPublishId, final String status, final TextView textView, final Map<String,String> mapDatas) {
        // Builds the JSON request body for a like change: post id, status, and the current user's
        // id read from SharedPreferences.
        JSONObject obj = new JSONObject();
        obj.put("infoPublishId", infoPublishId);
        // "1" adds a like and "0" removes it, matching what the dianzan tap sends.
        obj.put("status", status);//点赞 0 取消  1点赞
        obj.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());
        // Sent with enqueue and the stored token, so the reply arrives later on the callbacks
        // below.
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first, on success and on an empty body alike.
                LoadingDialog.closeLoadDialog();
                // An empty body shows a retry toast and leaves the label and map unchanged.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(mContext, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // A code other than 200 leaves the label unchanged and shows the server's
                    // message.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // On success the icon and count change locally from the status sent;
                        // nothing is read back from the reply.
                        if ("1".equals(status)) {
                            UIHelper.showToast(mContext, "点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon1,0,0,0);
                            // The new count comes from the label text. Example: a label of "5"
                            // becomes "6" on a like.
                            textView.setText(Integer.parseInt(textView.getText().toString()) + 1+"");

                            // Writing likeState back makes the next tap send the opposite status
                            // and keeps a rebind on the new icon. likeCount in the map follows the
                            // shown count.
                            mapDatas.put("likeCount", textView.getText().toString());
                            mapDatas.put("likeState", "1");
                        } else {
                            UIHelper.showToast(mContext, "取消点赞成功");
                            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dzn_icon,0,0,0);
                            // Removing a like floors the count at 0. Example: "0" stays "0", "3"
                            // becomes "2".
                            if (Integer.parseInt(textView.getText().toString()) - 1 < 0) {
                                textView.setText("0");
                            } else {
                                textView.setText(Integer.parseInt(textView.getText().toString()) - 1+"");
                            }
                            mapDatas.put("likeCount", textView.getText().toString());
                            mapDatas.put("likeState", "0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read sets a message that is shown below.
                    message = "服务器返回数据失败!";
                }
                // One toast covers both the server's error message and the read failure; success
                // already showed its own toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(mContext, message);
                }
            }

            // A network or request failure only shows a toast; the map and label keep their old
            // values.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 加载bitmap代码
     */
    public Bitmap loadBitmapFromView(View view) {
        // A null view gives a null bitmap.
        if (view == null) {
            return null;
        }
        // The bitmap takes the view's current laid-out size, so the view must already be measured;
        // createBitmap rejects a width or height of 0. ARGB_4444 stores each pixel in 2 bytes.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the scroll offsets draws the visible part of the view at the bitmap's
        // origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return screenshot;
    }

    /**
     * 保存图片到本地
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // The same bitmap is written three times: to the app folder at quality 100 by
        // saveImageToGallery, to DCIM/Camera as picName.jpg at quality 90, and into the system
        // image store by insertImage.
        saveImageToGallery(bmp, picName);
        // The path is the external storage root plus DCIM and Camera; this method does not create
        // the folder.
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        FileOutputStream fos = null;
        String fileName = null;
        // 系统相册目录
        File file = null;
        try {
            // fileName is also passed as the image title to insertImage.
            file = new File(galleryPath, picName+ ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG,90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The stream is closed in finally, so it also closes when a step in the try fails.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(),bmp,fileName,null);

        //最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points at the Camera file so the gallery picks it up.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        //发送广播
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Static, so it holds the last file written by saveImageToGallery across every adapter
     * instance.
     */
    private static File mPhotoFile;
    /**
     * 保存图片并记录要保存的文件
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");

        // Creates the app folder under the external storage root on first use; mkdir makes only
        // this one level.
        if (!appDir.exists()) {
            // 目录不存在 创建目录
            appDir.mkdir();
        }

        // The name is picName plus ".jpg"; a file already there with that name is overwritten.
        String fileName = picName+ ".jpg";
        File file = new File(appDir, fileName);


        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100; an error is only printed to the stack trace.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Records the file whether or not the write succeeded.
        setPhotoFile(file);
    }

    /**
     * Replaces the recorded file; the field is static, so the last call wins for all instances.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Returns the position as the view type, giving each row a view type of its own.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callbacks for the row as a whole, the activity card and the business card; each receives the
     * tapped view and an adapter position.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
        void onHdItemClick(View view, int position);
        void onBusiItemClick(View view, int position);
    }

    /**
     * Single callback for taps on iv_ding, with the bind-time position.
     */
    public interface OnItemDingListener {
        void onItemDingclick(View view, int position);
    }
}
