/*
 * Feeds a RecyclerView with a mixed list of coach rows, expert rows, section headers, a main
 * header and footers, all built from one list of string maps. getItemViewType reads flag keys in
 * each map to pick a view type, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder fills in only the coach and expert rows from the map at that position. Header
 * holders set up their own clicks to open CoachAllAty with an index extra. Row clicks go to the
 * optional OnItemclickListener with the bound position. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CoachAllAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Askcoach1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate every layout and to start CoachAllAty when a header is clicked.
     */
    private Context mContext;
    /**
     * View type ids returned by getItemViewType. Only their being distinct matters, and each one
     * has its own case in onCreateViewHolder.
     */
    public static final int TYPE_FOOTER = -2;
    public static final int TYPE_MAIN_HEAD = -20;
    public static final int TYPE_COACH_HEADER_1 = 2;
    public static final int TYPE_COACH_HEADER_2 = 4;
    public static final int TYPE_COACH_HEADER_3 = 34;
    public static final int TYPE_COACH_ITEM = 3;
    public static final int TYPE_EXPERT_HEAD = 5;
    public static final int TYPE_EXPERT_ITEM = 6;
    /**
     * Rows as key/value maps. This is the same list object the caller passed in, and it is read on
     * every bind and every type lookup.
     */
    List<Map<String, String>> list;

    /**
     * Null until setOnItemclickListener is called, and row clicks are dropped while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    /**
     * 点击事件的自定义接口
     */
    public interface OnItemclickListener {
        /**
         * Called with the clicked row view and the adapter position of a coach row.
         */
        void onItemCoachclick(View v, int position);
        /**
         * Called with the clicked row view and the adapter position of an expert row.
         */
        void onItemExpertclick(View v, int position);
    }

    /**
     * Replaces any earlier listener, and passing null turns row clicks off. Row click handlers
     * read this field at click time, so it can be set after rows are bound.
     */
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder. Header and footer holders need no binding,
        // and the ones that open a list set their clicks in their constructors.
        switch (viewType) {
            case TYPE_COACH_HEADER_1:
                return new CoachHeader(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header, parent, false));
            case TYPE_COACH_HEADER_2:
                return new CoachHeader2(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header_2, parent, false));
            case TYPE_COACH_HEADER_3:
                return new CoachHeader3(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header_3, parent, false));
            case TYPE_COACH_ITEM:
                return new CoachItem(LayoutInflater.from(mContext).inflate(R.layout.item_coach_item, parent, false));
            case TYPE_EXPERT_HEAD:
                return new ExpertHeader(LayoutInflater.from(mContext).inflate(R.layout.item_expert_head, parent, false));
            case TYPE_EXPERT_ITEM:
                return new ExpertItem(LayoutInflater.from(mContext).inflate(R.layout.item_expert_item, parent, false));
            case TYPE_FOOTER:
                return new CoachFootHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coach_footer, parent, false));
            case TYPE_MAIN_HEAD:
                return new CoachMainheader(LayoutInflater.from(mContext).inflate(R.layout.item_coach_mainhead, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only coach and expert rows are bound here; header, footer and main-head holders show
        // their layout as inflated.
        if (viewHolder instanceof CoachItem) {
            // The head image URL is passed straight to GlideUtils with no empty check.
            String headimg = list.get(position).get("headImgUrl");
            CoachItem coachItem = (CoachItem) viewHolder;
            GlideUtils.into(headimg, coachItem.iv_head);
            // Each text field is either set or cleared, so a recycled holder never keeps another
            // row's text.
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                coachItem.tv_name.setText(list.get(position).get("nickname"));
            } else {
                coachItem.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("title"))) {
                coachItem.tv_job.setText(list.get(position).get("title"));
            } else {
                coachItem.tv_job.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("starNum"))) {
                coachItem.tv_score.setText(list.get(position).get("starNum"));
            } else {
                coachItem.tv_score.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("headCountRemark"))) {
                coachItem.tv_people.setText(list.get(position).get("headCountRemark"));
            } else {
                coachItem.tv_people.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("itemTypeRemark"))) {
                coachItem.tv_coachtype.setText(list.get(position).get("itemTypeRemark"));
            } else {
                coachItem.tv_coachtype.setText("");
            }
            // itemCoachType decides the price suffix and which badges and tags show. "0" hides all
            // three badges and the tag layout. "1" uses the expert badge in iv_level2, a coach
            // level badge and the occFld tags. Any other value, including a missing one, uses the
            // same suffix as "0" with the iv_level3 badge and the tags.
            if ("0".equals(list.get(position).get("itemCoachType"))) {//0：场，1：时
                coachItem.id_flowlayout.setVisibility(View.GONE);
                coachItem.iv_level2.setVisibility(View.GONE);
                coachItem.iv_level3.setVisibility(View.GONE);
                coachItem.iv_level.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(list.get(position).get("itemPrice"))) {
                    // Price plus a fixed suffix, e.g. itemPrice "30" shows "30慧豆/场". With no price
                    // the text is cleared.
                    coachItem.tv_remake.setText(list.get(position).get("itemPrice") + "慧豆/场");
                } else {
                    coachItem.tv_remake.setText("");
                }
            } else if ("1".equals(list.get(position).get("itemCoachType"))) {
                if (StringUtils.isNotEmpty(list.get(position).get("itemPrice"))) {
                    coachItem.tv_remake.setText(list.get(position).get("itemPrice") + "慧豆/时");
                } else {
                    coachItem.tv_remake.setText("");
                }
                // Any non-empty expertType other than "1" shows the expert badge in iv_level2. A
                // value of "1", an empty value or a missing one hides both iv_level2 and
                // iv_level3.
                if (StringUtils.isNotEmpty(list.get(position).get("expertType"))) {
                    if (!"1".equals(list.get(position).get("expertType"))) {
                        coachItem.iv_level2.setVisibility(View.VISIBLE);
                        coachItem.iv_level3.setVisibility(View.GONE);
                        coachItem.iv_level2.setImageResource(R.mipmap.icon_expert_level);
                    }else{
                        coachItem.iv_level2.setVisibility(View.GONE);
                        coachItem.iv_level3.setVisibility(View.GONE);
                    }
                } else {
                    coachItem.iv_level2.setVisibility(View.GONE);
                    coachItem.iv_level3.setVisibility(View.GONE);
                }
                // A non-empty coachType makes iv_level visible, and the values "1", "2" and "3"
                // each pick their own level icon.
                if (StringUtils.isNotEmpty(list.get(position).get("coachType"))) {
                    coachItem.iv_level.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(position).get("coachType"))) {
                        coachItem.iv_level.setImageResource(R.mipmap.icon_coach_level1);
                    } else if ("2".equals(list.get(position).get("coachType"))) {
                        coachItem.iv_level.setImageResource(R.mipmap.icon_coach_level2);
                    } else if ("3".equals(list.get(position).get("coachType"))) {
                        coachItem.iv_level.setImageResource(R.mipmap.icon_coach_level3);
                    }
                } else {
                    coachItem.iv_level.setVisibility(View.GONE);
                }
                // occFld holds tags separated by "#", so "A#B" gives two tags, A and B.
                // String.split drops trailing empty pieces, so "A#B#" also gives two, while a
                // leading "#" yields an empty first tag.
                if (StringUtils.isNotEmpty(list.get(position).get("occFld"))) {
                    coachItem.id_flowlayout.setVisibility(View.VISIBLE);
                    List<String> strings = new ArrayList<>();
                    String[] split = list.get(position).get("occFld").split("#");
                    for (String tag : split) {
                        strings.add(tag);
                    }
                    // A fresh TagAdapter is set on every bind, so the recycled TagFlowLayout shows
                    // this row's tags rather than the previous row's.
                    coachItem.id_flowlayout.setAdapter(new TagAdapter<String>(strings) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Each tag is a new TextView from tv4. It is inflated against the flow
                            // layout to get its layout params but is not attached, and is returned
                            // for the layout to place.
                            TextView tx = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4, coachItem.id_flowlayout, false);
                            tx.setText(s);
                            return tx;
                        }
                    });
                } else {
                    coachItem.id_flowlayout.setVisibility(View.GONE);
                }
            } else {
                // Rows whose itemCoachType is neither "0" nor "1" get the same price suffix as "0"
                // and never show the coach level badge.
                if (StringUtils.isNotEmpty(list.get(position).get("itemPrice"))) {
                    coachItem.tv_remake.setText(list.get(position).get("itemPrice") + "慧豆/场");
                } else {
                    coachItem.tv_remake.setText("");
                }
                coachItem.iv_level.setVisibility(View.GONE);
                // In this branch a non-empty expertType other than "1" shows iv_level3 instead of
                // iv_level2. Otherwise both stay hidden.
                if (StringUtils.isNotEmpty(list.get(position).get("expertType"))) {
                    if (!"1".equals(list.get(position).get("expertType"))) {
                        coachItem.iv_level2.setVisibility(View.GONE);
                        coachItem.iv_level3.setVisibility(View.VISIBLE);
                        coachItem.iv_level2.setImageResource(R.mipmap.icon_expert_level2);
                    }else{
                        coachItem.iv_level2.setVisibility(View.GONE);
                        coachItem.iv_level3.setVisibility(View.GONE);
                    }
                } else {
                    coachItem.iv_level2.setVisibility(View.GONE);
                    coachItem.iv_level3.setVisibility(View.GONE);
                }
                // Same "#"-separated tag handling as in the "1" branch.
                if (StringUtils.isNotEmpty(list.get(position).get("occFld"))) {
                    coachItem.id_flowlayout.setVisibility(View.VISIBLE);
                    List<String> strings1 = new ArrayList<>();
                    String[] split1 = list.get(position).get("occFld").split("#");
                    for (String tag : split1) {
                        strings1.add(tag);
                    }
                    coachItem.id_flowlayout.setAdapter(new TagAdapter<String>(strings1) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tx = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4, coachItem.id_flowlayout, false);
                            tx.setText(s);
                            return tx;
                        }
                    });
                } else {
                    coachItem.id_flowlayout.setVisibility(View.GONE);
                }
            }
            // A new listener is set on each bind, and it reports the position this row had when it
            // was bound.
            coachItem.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemCoachclick(v, position);
                    }
                }
            });
        } else if (viewHolder instanceof ExpertItem) {
            // Expert rows show a name, jobPosition and up to two tags taken from field1 and
            // field2.
            String headimg = list.get(position).get("headImgUrl");
            ExpertItem expertItem = (ExpertItem) viewHolder;
            GlideUtils.into(headimg, expertItem.iv_head);
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                expertItem.tv_name.setText(list.get(position).get("nickname"));
            } else {
                expertItem.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("jobPosition"))) {
                expertItem.tv_job.setText(list.get(position).get("jobPosition"));
            } else {
                expertItem.tv_job.setText("");
            }
            // field2 is only shown when field1 is non-empty. For example, field1 "A" and field2
            // "B" give two tags, while an empty field1 hides the tag layout whatever field2 holds.
            if (StringUtils.isNotEmpty(list.get(position).get("field1"))) {
                expertItem.id_flowlayout.setVisibility(View.VISIBLE);
                List<String> strings2 = new ArrayList<>();
                strings2.add(list.get(position).get("field1"));
                if (StringUtils.isNotEmpty(list.get(position).get("field2"))) {
                    strings2.add(list.get(position).get("field2"));
                }
                expertItem.id_flowlayout.setAdapter(new TagAdapter<String>(strings2) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tx = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4, expertItem.id_flowlayout, false);
                        tx.setText(s);
                        return tx;
                    }
                });
            } else {
                expertItem.id_flowlayout.setVisibility(View.GONE);
            }
            // Like the coach row handler, but it reports through onItemExpertclick.
            expertItem.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemExpertclick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Header, footer and main-head maps count as rows like any other.
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Rules are checked in order: a non-empty multItemType wins, then mainhead, then custType.
        // Known multItemType codes map to header or footer types, and any other non-empty code
        // falls back to TYPE_FOOTER, e.g. "99" renders a footer. A map with none of these keys
        // becomes an expert row.
        if (StringUtils.isNotEmpty(list.get(position).get("multItemType"))) {
            switch (list.get(position).get("multItemType")) {
                case "10":
                    return TYPE_COACH_HEADER_1; // 头部教练团标题
                case "11":
                    return TYPE_COACH_HEADER_2; // 头部厕神标题
                case "111":
                    return TYPE_COACH_HEADER_3; // 头部三合一标题
                case "12":
                    return TYPE_FOOTER; // 尾部更多
                case "13":
                    return TYPE_EXPERT_HEAD; // 头部专家标题
            }
            return TYPE_FOOTER; // 尾部更多
        } else if (StringUtils.isNotEmpty(list.get(position).get("mainhead"))) {
            return TYPE_MAIN_HEAD; // 主要头部
        } else {
            if (StringUtils.isNotEmpty(list.get(position).get("custType"))) {
                return TYPE_COACH_ITEM; // 教练item
            } else {
                return TYPE_EXPERT_ITEM; // 专家item
            }
        }
    }

    /**
     * Stores the list without copying it. The caller keeps the list and must notify the adapter
     * after changing it.
     */
    public Askcoach1Adapter(Context context, List<Map<String, String>> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Header whose tv_all opens CoachAllAty with index 0.
     */
    class CoachHeader extends RecyclerView.ViewHolder {
        TextView tv_all;

        public CoachHeader(View view) {
            super(view);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index", 0));
                }
            });
        }
    }

    /**
     * Same as CoachHeader, but it opens CoachAllAty with index 1.
     */
    class CoachHeader2 extends RecyclerView.ViewHolder {
        TextView tv_all;

        public CoachHeader2(View view) {
            super(view);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index", 1));
                }
            });
        }
    }

    /**
     * Opens CoachAllAty with index 0, the same target as CoachHeader.
     */
    class CoachHeader3 extends RecyclerView.ViewHolder {
        TextView tv_all;

        public CoachHeader3(View view) {
            super(view);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index", 0));
                }
            });
        }
    }

    /**
     * Holds tv_all without attaching a click handler to it.
     */
    class ExpertHeader extends RecyclerView.ViewHolder {
        TextView tv_all;

        public ExpertHeader(View view) {
            super(view);
            tv_all = (TextView) view.findViewById(R.id.tv_all);
        }
    }

    /**
     * Footer holder with no bound data and no clicks.
     */
    class CoachFootHolder extends RecyclerView.ViewHolder {
        public CoachFootHolder(View view) {
            super(view);
        }
    }

    /**
     * Views of a coach row. They are looked up once when the holder is created and reused on every
     * bind.
     */
    class CoachItem extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name;
        TextView tv_job;
        TextView tv_score;
        TextView tv_people;
        TextView tv_coachtype;
        TextView tv_remake;
        /**
         * iv_level shows the coach level. iv_level2 and iv_level3 show the expert badge for
         * itemCoachType "1" and for other non-"0" types respectively.
         */
        ImageView iv_level, iv_level2, iv_level3;
        TagFlowLayout id_flowlayout;
        LinearLayout ll_item;

        public CoachItem(View view) {
            super(view);
            iv_head = (RoundedImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_level = (ImageView) view.findViewById(R.id.iv_level);
            iv_level2 = (ImageView) view.findViewById(R.id.iv_level2);
            iv_level3 = (ImageView) view.findViewById(R.id.iv_level3);
            tv_job = (TextView) view.findViewById(R.id.tv_job);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_people = (TextView) view.findViewById(R.id.tv_people);
            id_flowlayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
            tv_coachtype = (TextView) view.findViewById(R.id.tv_coachtype);
            tv_remake = (TextView) view.findViewById(R.id.tv_remake);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Views of an expert row, looked up once per holder.
     */
    class ExpertItem extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name;
        TextView tv_job;
        TagFlowLayout id_flowlayout;
        LinearLayout ll_item;

        public ExpertItem(View view) {
            super(view);
            iv_head = (RoundedImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            id_flowlayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
            tv_job = (TextView) view.findViewById(R.id.tv_job);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Main header with two entries that open CoachAllAty with index 0 and index 1 respectively.
     */
    class CoachMainheader extends RecyclerView.ViewHolder {
        LinearLayout ll_cycoach, ll_sdcoach;

        public CoachMainheader(View view) {
            super(view);
            ll_cycoach = (LinearLayout) view.findViewById(R.id.ll_cycoach);
            ll_sdcoach = (LinearLayout) view.findViewById(R.id.ll_sdcoach);
            ll_cycoach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index", 0));
                }
            });
            ll_sdcoach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index", 1));
                }
            });
        }
    }
}
