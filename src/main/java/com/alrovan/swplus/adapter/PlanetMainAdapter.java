/*
 * Feeds a RecyclerView from one list of string maps that mixes section headers, empty placeholders
 * and planet cards; each map's itemType field decides which of three layouts and holders is used.
 * getItemViewType classifies each position, onCreateViewHolder inflates by that type, and
 * onBindViewHolder dispatches on the holder class. Cards parse a JSON list of avatar URLs into a
 * nested horizontal list and split a comma-separated tags field into a TagFlowLayout. Card taps go
 * to an optional OnItemclickListener along with the row's layout position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PlanetMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * The caller's list is stored by reference, not copied, and getItemCount and the bind methods
     * read it directly, so changes to it need a notify call on this adapter to appear.
     */
    List<Map<String, String>> datas;

    /**
     * These are the view type codes returned by getItemViewType; the values only need to be
     * distinct.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_EMPTY = 3;
    /**
     * Stays null until setOnItemclickListener is called, and taps are ignored while it is null.
     */
    private PlanetMainAdapter.OnItemclickListener mOnItemclickListener = null;

    public PlanetMainAdapter(Context context, List<Map<String, String>> list) {
        this.mContext = context;
        this.datas = list;
    }

    public void setOnItemclickListener(PlanetMainAdapter.OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }


    /**
     * Each view type gets its own layout; any type other than head or empty (in practice
     * TYPE_ITEM) builds a card holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_planet_tj_header, parent, false);
            return new HeadHolder(headerView);
        } else if (viewType == TYPE_EMPTY) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_planet_empty, parent, false);
            return new EmptyHolder(headerView);
        } else {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_planet_tuijian, parent, false);
            return new ItemHolder(headerView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadHolder) {
            // Header rows read itemType again: "1" titles the section "我的星球", and any other
            // non-empty value except "3" gives "推荐星球".
            if ("1".equals(datas.get(position).get("itemType"))) {
                ((HeadHolder) holder).tv_name.setText("我的星球");
            } else {
                ((HeadHolder) holder).tv_name.setText("推荐星球");
            }


        } else if (holder instanceof ItemHolder) {

            // isMember等于1 给予显示加入标识
            if (StringUtils.isNotEmpty(datas.get(position).get("isMember"))) {
                if ("1".equals(datas.get(position).get("isMember"))) {
                    ((ItemHolder) holder).iv_planet_tip.setVisibility(View.VISIBLE);
                } else {
                    ((ItemHolder) holder).iv_planet_tip.setVisibility(View.GONE);
                }
            } else {
                ((ItemHolder) holder).iv_planet_tip.setVisibility(View.GONE);
            }

            GlideUtils.intoCommen(datas.get(position).get("iconUrl"), ((ItemHolder) holder).iv_head);
            if (StringUtils.isNotEmpty(datas.get(position).get("title"))) {
                ((ItemHolder) holder).tv_name.setText(datas.get(position).get("title"));
            } else {
                ((ItemHolder) holder).tv_name.setText("");
            }
            ((ItemHolder) holder).tv_ren.setText(datas.get(position).get("planetCareCount") + "人关注 · "
                    + datas.get(position).get("planetVisitCount") + "人浏览");

            // planetCareUserHeaderListV1 is a JSON array of strings parsed on each bind, and a
            // fresh horizontal Headimg4Adapter replaces whatever the recycled holder held.
            if (StringUtils.isNotEmpty(datas.get(position).get("planetCareUserHeaderListV1"))) {
                List<String> memberList = JSON.parseObject(datas.get(position).get("planetCareUserHeaderListV1"), new TypeReference<List<String>>() {
                });
                if (memberList != null && memberList.size() > 0) {
                    ((ItemHolder) holder).recycler_view_head.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                    layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
                    Headimg4Adapter adapter3 = new Headimg4Adapter();
                    ((ItemHolder) holder).recycler_view_head.setLayoutManager(layoutManager1);
                    ((ItemHolder) holder).recycler_view_head.setAdapter(adapter3);
                    adapter3.setNewData(memberList);

                } else {
                    ((ItemHolder) holder).recycler_view_head.setVisibility(View.GONE);
                }
            } else {
                ((ItemHolder) holder).recycler_view_head.setVisibility(View.GONE);
            }


            if (StringUtils.isNotEmpty(datas.get(position).get("remark"))) {
                ((ItemHolder) holder).tv_remark.setText(datas.get(position).get("remark"));
            } else {
                ((ItemHolder) holder).tv_remark.setText("");
            }


            if (StringUtils.isNotEmpty(datas.get(position).get("tags"))) {
                ((ItemHolder) holder).id_flowlayout.setVisibility(View.VISIBLE);
                // tags is split on commas into a fixed-size list: "AI,Finance" gives two tags, and
                // a trailing comma adds none because split drops trailing empty strings.
                List<String> list = Arrays.asList(datas.get(position).get("tags").split(","));
                ((ItemHolder) holder).id_flowlayout.setAdapter(new TagAdapter<String>(list) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag gets its own TextView inflated from tv_planet_tip without
                        // attaching it, and the returned view is handed to the TagFlowLayout. The
                        // position parameter here is the tag index and hides the outer row
                        // position.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_planet_tip,
                                ((ItemHolder) holder).id_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                ((ItemHolder) holder).id_flowlayout.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public int getItemCount() {
        // Every map in datas is one row, including headers and placeholders.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or empty itemType means a card, "3" means an empty placeholder, and any other
        // value means a header. For example, itemType "1" and "2" both give TYPE_HEAD.
        if (StringUtils.isNotEmpty(datas.get(position).get("itemType"))) {
            if ("3".equals(datas.get(position).get("itemType"))) {
                return TYPE_EMPTY;
            } else {
                return TYPE_HEAD;
            }
        } else {
            return TYPE_ITEM;
        }

    }

    class HeadHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HeadHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

    /**
     * Holds the empty-state layout, which needs no binding.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up the card's child views once per holder, so binding does not search the layout again
     * on each scroll.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        ImageView iv_planet_tip;
        RecyclerView recycler_view_head;
        TextView tv_ren;
        TextView tv_name;
        TextView tv_remark;
        TagFlowLayout id_flowlayout;

        public ItemHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_planet_tip = itemView.findViewById(R.id.iv_planet_tip);
            recycler_view_head = itemView.findViewById(R.id.recycler_view_head);
            tv_ren = itemView.findViewById(R.id.tv_ren);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            id_flowlayout = itemView.findViewById(R.id.id_flowlayout);

            // The click listener is set once per holder, and getLayoutPosition is read at tap
            // time, so a recycled holder reports the row it currently shows.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, getLayoutPosition());
                    }
                }
            });

        }
    }

    //暴露给外界一个点击事件
    public interface OnItemclickListener {
        /**
         * Receives the tapped ll_item view and its layout position, which matches the row's index
         * in datas.
         */
        void onItemclick(View view, int position);
    }

}
