/*
 * Shows a single scrolling list that mixes coach cards, expert cards, booking rows, section
 * headers and a nested horizontal coach strip, all built from one list of string maps.
 * getItemViewType inspects each map's keys to pick a row kind, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills that holder from the same map. Header
 * holders start CoachAllAty themselves. Row taps are passed out through the OnItemclickListener,
 * which must be set before taps are reported because every click handler checks it for null first.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * Every row is driven by the shared list field, so the adapter holds no other per-row state.
 * Callers that change the list must notify the adapter so getItemCount and the captured click
 * positions stay in step with it.
 */
public class AskcoachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type values are only keys between getItemViewType and onCreateViewHolder. They
     * are not the multItemType strings, so "10" in the data becomes 2 here, for example.
     */
    public static final int TYPE_FOOTER = -2;//加载更多
    public static final int TYPE_MAIN_HEAD = -20;//加载发现
    public static final int TYPE_COACH_HEADER_1 = 2;//推荐教练header
    public static final int TYPE_COACH_HEADER_2 = 4;//速动教练heande
    public static final int TYPE_COACH_HEADER_3 = 34;//推荐教练header 2
    public static final int TYPE_COACH_ITEM = 3;//教练item

    /**
     * The coach-side and user-side booking rows share one layout, and their holders look up the
     * same ids. isUser decides which one a row becomes.
     */
    public static final int TYPE_COACH_ORDER_ITEM = 22;//教练端 预约列表
    public static final int TYPE_USER_ORDER_HEADER = 20;//用户端 预约列表header
    public static final int TYPE_USER_ORDER_ITEM = 21;//用户端 预约列表item

    /**
     * Rows of this type carry a nested horizontal RecyclerView instead of a single coach.
     */
    public static final int TYPE_COACH_ORDERD = 11;//用户 教练合辑
    public static final int TYPE_EXPERT_HEAD = 5;//事迹专家header
    public static final int TYPE_EXPERT_ITEM = 6;//事迹专家item
    /**
     * Each map is one row. Values are plain strings, including numbers and flags such as "0"/"1",
     * and the nested coach list is stored as a JSON string.
     */
    List<Map<String, String>> list;
    /**
     * Used both to inflate views and to start CoachAllAty from the header holders.
     */
    private Context mContext;
    /**
     * Stays null until setOnItemclickListener is called, and every click path skips the callback
     * while it is null.
     */
    private AskcoachAdapter.OnItemclickListener mOnItemclickListener = null;
    /**
     * The list is kept by reference, not copied, so later edits to it by the caller show up on the
     * next bind.
     */
    public AskcoachAdapter(Context mContext, List<Map<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Can be called at any time, because click handlers read the field when the click happens, not
     * when the row was bound.
     */
    public void setOnItemclickListener (AskcoachAdapter.OnItemclickListener imOnItemclickListener) {
        this.mOnItemclickListener = imOnItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, so the RecyclerView attaches the view
        // itself. Every value getItemViewType can return has a case here.
        switch (viewType) {
           case TYPE_MAIN_HEAD:
                return new CoachMainheader(LayoutInflater.from(mContext).inflate(R.layout.item_coach_mainhead, parent, false));
            case TYPE_COACH_HEADER_1:
                return new CoachHeader(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header, parent, false));
            case TYPE_COACH_HEADER_2:
                return new CoachHeader2(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header_2, parent, false));
            case TYPE_COACH_HEADER_3:
                return new CoachHeader3(LayoutInflater.from(mContext).inflate(R.layout.item_coach_header_3, parent, false));
            case TYPE_COACH_ITEM:
                return new CoachItem(LayoutInflater.from(mContext).inflate(R.layout.item_coach_item, parent, false));
            case TYPE_COACH_ORDERD:
                return new CoachOrderd(LayoutInflater.from(mContext).inflate(R.layout.item_coach_orderd, parent, false));
            case TYPE_EXPERT_HEAD:
                return new ExpertHeader(LayoutInflater.from(mContext).inflate(R.layout.item_expert_head, parent, false));
            case TYPE_EXPERT_ITEM:
                return new ExpertItem(LayoutInflater.from(mContext).inflate(R.layout.item_expert_item, parent, false));
            case TYPE_FOOTER:
                return new CoachFootHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coach_footer, parent, false));
            case TYPE_COACH_ORDER_ITEM:
                return new CoachOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coach_order, parent, false));
            case TYPE_USER_ORDER_HEADER:
                return new UserorderHeader(LayoutInflater.from(mContext).inflate(R.layout.item_userorder_header, parent, false));
            case TYPE_USER_ORDER_ITEM:
                // Reuses the coach booking layout, so user and coach booking rows look alike and
                // differ only in how they are bound.
                return new UserOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coach_order, parent, false));
        }
        // Reached only for a view type that getItemViewType never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The nested list gets a new horizontal LinearLayoutManager and a new TuijianCoachAdapter
        // on every bind, so nothing from a recycled strip carries over.
        if (holder instanceof CoachOrderd) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            final TuijianCoachAdapter tuijiancourseAdapter = new TuijianCoachAdapter();
            ((CoachOrderd) holder).recyclerView.setLayoutManager(linearLayoutManager);
            ((CoachOrderd) holder).recyclerView.setAdapter(tuijiancourseAdapter);
            List<Map<String, String>> tuijianCoachList = new ArrayList<>();
            // The "myCoachList" value is a JSON array string. The anonymous TypeReference keeps
            // the generic type so fastjson returns a list of string maps.
            List<Map<String, String>> myCoachList = JSON.parseObject(list.get(position).get("myCoachList"),
                    new TypeReference<List<Map<String, String>>>() {
                    });
            // When the JSON is missing or empty, setNewData is not called and the new inner
            // adapter is left with whatever data it starts with.
            if (myCoachList != null && myCoachList.size() > 0) {
                // The copy list was just created, so clear has nothing to remove here.
                tuijianCoachList.clear();
                tuijianCoachList.addAll(myCoachList);
                tuijiancourseAdapter.setNewData(tuijianCoachList);
            }
            // The position passed on is the tapped coach's index inside the nested strip, not the
            // outer row position, which this inner parameter shadows.
            tuijiancourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemCoachordedclick1(view, position);
                    }
                }
            });
            // Child-view taps also hand over the inner adapter, so the listener can read the
            // tapped coach's map from it.
            tuijiancourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemCoachordedclick(tuijiancourseAdapter,view, position);
                    }
                }
            });
        }else if (holder instanceof CoachItem) {
            // Coach card binding. Each text field is set from its own key.
            String headImgUrl=list.get(position).get("headImgUrl");
            GlideUtils.into(headImgUrl,((CoachItem) holder).iv_head);
            // Every else branch writes an empty string because holders are recycled. Without it a
            // card with no nickname would show the previous card's name.
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
                ((CoachItem) holder).tv_name.setText(list.get(position).get("nickname"));
            }else{
                ((CoachItem) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("title"))){
                ((CoachItem) holder).tv_job.setText(list.get(position).get("title"));
            }else{
                ((CoachItem) holder).tv_job.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("starNum"))){
                ((CoachItem) holder).tv_score.setText(list.get(position).get("starNum"));
            }else{
                ((CoachItem) holder).tv_score.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("headCountRemark"))){
                ((CoachItem) holder).tv_people.setText(list.get(position).get("headCountRemark"));
            }else{
                ((CoachItem) holder).tv_people.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("itemTypeRemark"))){
                ((CoachItem) holder).tv_coachtype.setText(list.get(position).get("itemTypeRemark"));
            }else{
                ((CoachItem) holder).tv_coachtype.setText("");
            }
            // The price gets a fixed unit suffix, so itemPrice "30" shows as "30" followed by that
            // suffix.
            if (StringUtils.isNotEmpty(list.get(position).get("itemPrice"))){
                ((CoachItem) holder).tv_remake.setText(list.get(position).get("itemPrice") + "慧豆/次");
            }else{
                ((CoachItem) holder).tv_remake.setText("");
            }
            // itemCoachType chooses the badge and tag layout. "0" hides all three badges and the
            // tag row, "1" uses the branch below, and any other value, including a missing key,
            // uses the final else branch.
            if ("0".equals(list.get(position).get("itemCoachType"))){ // 0 速动教练
                ((CoachItem) holder).id_flowlayout.setVisibility(View.GONE);
                ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                ((CoachItem) holder).iv_level.setVisibility(View.GONE);
            }else if ("1".equals(list.get(position).get("itemCoachType"))){ // 1:: 悦动教练
                // For type "1", expertType "1" or an empty expertType hides both expert badges.
                // Any other non-empty value shows iv_level2 with the expert icon.
                if (StringUtils.isNotEmpty(list.get(position).get("expertType"))){
                    if ("1".equals(list.get(position).get("expertType"))){
                        ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                        ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                    }else{
                        ((CoachItem) holder).iv_level2.setVisibility(View.VISIBLE);
                        ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                        ((CoachItem) holder).iv_level2.setImageResource(R.mipmap.icon_expert_level);
                    }
                }else{
                    ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                    ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                }
                // coachType picks one of three level icons for iv_level. "2", for example, selects
                // icon_coach_level2, and an empty value hides the badge.
                if (StringUtils.isNotEmpty(list.get(position).get("coachType"))){
                    ((CoachItem) holder).iv_level.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(position).get("coachType"))) { // 1 10-14
                        ((CoachItem) holder).iv_level.setImageResource(R.mipmap.icon_coach_level1);
                    } else if ("2".equals(list.get(position).get("coachType"))) { // 2 15-18
                        ((CoachItem) holder).iv_level.setImageResource(R.mipmap.icon_coach_level2);
                    } else if ("3".equals(list.get(position).get("coachType"))) { // 3  19-26
                        ((CoachItem) holder).iv_level.setImageResource(R.mipmap.icon_coach_level3);
                    }
                }else{
                    ((CoachItem) holder).iv_level.setVisibility(View.GONE);
                }
                    // occFld holds several fields joined by '#'. "A#B", for example, becomes two
                    // tags, A and B.
                    if (StringUtils.isNotEmpty(list.get(position).get("occFld"))){  //occFld  "职业领域"
                        ((CoachItem) holder).id_flowlayout.setVisibility(View.VISIBLE);
                        // The split array is copied into a list because TagAdapter is built from a
                        // List.
                        List<String> mVals = new ArrayList<>();
                        String[] occFlds = list.get(position).get("occFld").split("#");  // 如果请求为空会出现name为""且length为1的数组
                        for (String occFld : occFlds) {
                            mVals.add(occFld);
                        }
                        ((CoachItem) holder).id_flowlayout.setAdapter(new TagAdapter<String>(mVals)
                        {
                            // The position parameter here is the tag index and shadows the row
                            // position. Only the tag text s is used.
                            @Override
                            public View getView(FlowLayout parent, int position, String s)
                            {
                                // Inflated against the flow layout for its layout params but not
                                // attached, because TagFlowLayout adds the returned view itself.
                                TextView flowTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4,((CoachItem) holder).id_flowlayout, false);
                                flowTv.setText(s);
                                return flowTv;
                            }
                        });
                    }else{
                        ((CoachItem) holder).id_flowlayout.setVisibility(View.GONE);
                    }
            }else{
                ((CoachItem) holder).iv_level.setVisibility(View.GONE);
                // In this fallback branch iv_level is always hidden, and a non-"1" expertType
                // makes iv_level3 the visible badge instead of iv_level2.
                if (StringUtils.isNotEmpty(list.get(position).get("expertType"))){
                    if ("1".equals(list.get(position).get("expertType"))){
                        ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                        ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                    }else{
                        ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                        ((CoachItem) holder).iv_level3.setVisibility(View.VISIBLE);
                        ((CoachItem) holder).iv_level2.setImageResource(R.mipmap.icon_expert_level2);
                    }
                }else{
                    ((CoachItem) holder).iv_level2.setVisibility(View.GONE);
                    ((CoachItem) holder).iv_level3.setVisibility(View.GONE);
                }
                // Same tag building as in the "1" branch, so for coach types other than "0",
                // occFld tags are shown whenever the value is non-empty.
                if (StringUtils.isNotEmpty(list.get(position).get("occFld"))){  //occFld  "职业领域"
                    ((CoachItem) holder).id_flowlayout.setVisibility(View.VISIBLE);
                    List<String> mVals = new ArrayList<>();
                    String[] occFlds = list.get(position).get("occFld").split("#");  // 如果请求为空会出现name为""且length为1的数组
                    for (String occFld : occFlds) {
                        mVals.add(occFld);
                    }
                     ((CoachItem) holder).id_flowlayout.setAdapter(new TagAdapter<String>(mVals)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView flowTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4,((CoachItem) holder).id_flowlayout, false);
                            flowTv.setText(s);
                            return flowTv;
                        }
                    });
                }else{
                    ((CoachItem) holder).id_flowlayout.setVisibility(View.GONE);
                }
            }
            ((CoachItem) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemCoachclick(view, position);
                    }
                }
            });
        }else if (holder instanceof ExpertItem) {
            // Expert card binding uses jobPosition for the subtitle, where coach cards use title.
            String headImgUrl=list.get(position).get("headImgUrl");
            GlideUtils.into(headImgUrl,((ExpertItem) holder).iv_head);
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
                ((ExpertItem) holder).tv_name.setText(list.get(position).get("nickname"));
            }else{
                ((ExpertItem) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("jobPosition"))){
                ((ExpertItem) holder).tv_job.setText(list.get(position).get("jobPosition"));
            }else{
                ((ExpertItem) holder).tv_job.setText("");
            }

            // At most two tags are shown. field2 is only read when field1 is non-empty, so field1
            // "X" with field2 "Y" gives two tags, while an empty field1 hides the row even if
            // field2 is set.
            if (StringUtils.isNotEmpty(list.get(position).get("field1"))){
                ((ExpertItem) holder).id_flowlayout.setVisibility(View.VISIBLE);
                List<String> mVals = new ArrayList<>();
                mVals.add(list.get(position).get("field1"));
                if (StringUtils.isNotEmpty(list.get(position).get("field2"))){
                    mVals.add(list.get(position).get("field2"));
                }
                ((ExpertItem) holder).id_flowlayout.setAdapter(new TagAdapter<String>(mVals)
                {
                    @Override
                    public View getView(FlowLayout parent, int position, String s)
                    {
                        TextView flowTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4,((ExpertItem) holder).id_flowlayout, false);
                        flowTv.setText(s);
                        return flowTv;
                    }
                });
            }else{
                ((ExpertItem) holder).id_flowlayout.setVisibility(View.GONE);
            }
            ((ExpertItem) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemExpertclick(view, position);
                    }
                }
            });
        }else if (holder instanceof UserorderHeader) {
            // type picks the dot background and the header sentence. "1" and "3" give the same
            // blue dot and text, and "2" gives a red dot. With type "2" and count "3", for
            // example, the text embeds 3, and a missing count embeds 0.
            if ("1".equals(list.get(position).get("type"))){ // 预约中
                ((UserorderHeader) holder).view1.setBackgroundResource(R.drawable.oval_blue_bg);
                if (StringUtils.isNotEmpty(list.get(position).get("count"))){
                    ((UserorderHeader) holder).tv_head_name.setText("您有"+list.get(position).get("count")+"个预约正在进行中");
                }else{
                    ((UserorderHeader) holder).tv_head_name.setText("您有0个预约正在进行中");
                }
            }else if ("2".equals(list.get(position).get("type"))){
                ((UserorderHeader) holder).view1.setBackgroundResource(R.drawable.oval_red_bg);
                if (StringUtils.isNotEmpty(list.get(position).get("count"))){
                    ((UserorderHeader) holder).tv_head_name.setText("您有"+list.get(position).get("count")+"个预约待确认");
                }else{
                    ((UserorderHeader) holder).tv_head_name.setText("您有0个预约预约待确认");
                }
            }else if ("3".equals(list.get(position).get("type"))){
                ((UserorderHeader) holder).view1.setBackgroundResource(R.drawable.oval_blue_bg);
                if (StringUtils.isNotEmpty(list.get(position).get("count"))){
                    ((UserorderHeader) holder).tv_head_name.setText("您有"+list.get(position).get("count")+"个预约正在进行中");
                }else{
                    ((UserorderHeader) holder).tv_head_name.setText("您有0个预约正在进行中");
                }
            }
            ((UserorderHeader) holder).tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemOrderAllclick(v, list.get(position).get("type"));
                    }
                }
            });
        }else if (holder instanceof UserOrderHolder) {
            // User-side booking row. The name and project lines wrap the map values in fixed
            // prefix and suffix text.
            String headImgUrl=list.get(position).get("headImgUrl");
            GlideUtils.into(headImgUrl,((UserOrderHolder) holder).iv_head);
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
                ((UserOrderHolder) holder).tv_name.setText("与 "+list.get(position).get("nickname")+" 教练的预约");
            }else{
                ((UserOrderHolder) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("itemTypeRemark"))){
                ((UserOrderHolder) holder).tv_type.setText("预约项目："+list.get(position).get("itemTypeRemark"));
            }else{
                ((UserOrderHolder) holder).tv_type.setText("");
            }
            // orderStatus "10", "1", "2" and "3" each set the status text, its color and the
            // button label together. Any other status leaves these three views as they were.
            if ("10".equals(list.get(position).get("orderStatus"))) { //待确认
                ((UserOrderHolder) holder).tv_status.setText("已预约，等待教练确认");
                ((UserOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#909090"));
                ((UserOrderHolder) holder).tv_btn.setText("取消预约");
            } else if ("1".equals(list.get(position).get("orderStatus"))) {  //待完成
                ((UserOrderHolder) holder).tv_status.setText("教练已确认，请及时沟通");
                ((UserOrderHolder) holder).tv_btn.setText("联系教练");
                ((UserOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#226CFF"));
            } else if ("2".equals(list.get(position).get("orderStatus"))) {  // 待评价
                ((UserOrderHolder) holder).tv_status.setText("教练已确认完成沟通");
                ((UserOrderHolder) holder).tv_btn.setText("确认完成");
                ((UserOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#226CFF"));
            } else if ("3".equals(list.get(position).get("orderStatus"))) {  // 已完成
                ((UserOrderHolder) holder).tv_status.setText("已完成，评价可得慧豆奖励哦");
                ((UserOrderHolder) holder).tv_btn.setText("去评价");
                ((UserOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#226CFF"));
            }
            ((UserOrderHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                // Reports the outer list position captured when this row was bound.
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemUserorderClick(view, position);
                    }
                }
            });
        }else if (holder instanceof CoachOrderHolder) {
            // Coach-side booking row. Unlike the user row, the button label is the same for every
            // status.
            String headImgUrl=list.get(position).get("headImgUrl");
            GlideUtils.into(headImgUrl,((CoachOrderHolder) holder).iv_head);
            if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
                ((CoachOrderHolder) holder).tv_name.setText(list.get(position).get("nickname")+" 的预约");
            }else{
                ((CoachOrderHolder) holder).tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(list.get(position).get("itemTypeRemark"))){
                ((CoachOrderHolder) holder).tv_type.setText("预约项目："+list.get(position).get("itemTypeRemark"));
            }else{
                ((CoachOrderHolder) holder).tv_type.setText("");
            }
            ((CoachOrderHolder) holder).tv_btn.setText("查看预约");
            // Only statuses "10", "1" and "2" change the status line here. "10" uses its own
            // color, and "1" and "2" share the blue used on the user side.
            if ("10".equals(list.get(position).get("orderStatus"))) { //待确认
                ((CoachOrderHolder) holder).tv_status.setText("48小时内未确认，订单将自动取消");
                ((CoachOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#F86154"));
            } else if ("1".equals(list.get(position).get("orderStatus"))) {  //待完成
                ((CoachOrderHolder) holder).tv_status.setText("已确认，沟通中");
                ((CoachOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#226CFF"));
            } else if ("2".equals(list.get(position).get("orderStatus"))) {  // 待评价
                ((CoachOrderHolder) holder).tv_status.setText("已完成，等待对方确认");
                ((CoachOrderHolder) holder).tv_status.setTextColor(Color.parseColor("#226CFF"));
            }
            ((CoachOrderHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemCoachorderClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * Counts every map, headers and footers included, because each map is exactly one row.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-empty multItemType wins over every other key. Without it, the map's other keys decide
     * the row kind.
     */
    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isNotEmpty(list.get(position).get("multItemType"))){
            // Uses switch on String, so matching is exact. "111" maps to TYPE_COACH_HEADER_3 (34),
            // while "1" or "110" match nothing here.
            switch (list.get(position).get("multItemType")){
                case "10":  // 推荐教练header
                    return TYPE_COACH_HEADER_1;
                case "11":  // 速动教练heande
                    return TYPE_COACH_HEADER_2;
                case "111":
                    return TYPE_COACH_HEADER_3;
                case "12":
                    return TYPE_FOOTER;
                case "13":
                    return TYPE_EXPERT_HEAD;
                case "20":
                    return TYPE_USER_ORDER_HEADER;
                case "30": //用户 教练合辑
                    return TYPE_COACH_ORDERD;
            }
        }else{
            // Precedence without multItemType: orderStatus, then mainhead, then custType. A map
            // with none of these becomes an expert card.
            if (StringUtils.isNotEmpty(list.get(position).get("orderStatus"))) {
                // Only the exact string "1" means user side, and anything else with a status,
                // including a missing isUser, is a coach booking row.
                if ("1".equals(list.get(position).get("isUser"))) {
                    return TYPE_USER_ORDER_ITEM;
                } else {
                    return TYPE_COACH_ORDER_ITEM;
                }
            } else if (StringUtils.isNotEmpty(list.get(position).get("mainhead"))) {
                return TYPE_MAIN_HEAD;
            } else if (StringUtils.isNotEmpty(list.get(position).get("custType"))) {
                return TYPE_COACH_ITEM;
            } else {
                return TYPE_EXPERT_ITEM;
            }
        }
        // Reached only when multItemType is non-empty but not one of the listed codes, so an
        // unknown code such as "99" becomes a footer.
        return  TYPE_FOOTER;
    }

    /**
     * Callbacks the host screen implements to handle taps. The int variants receive outer list
     * positions, except the two "Coachorded" methods, which receive positions inside the nested
     * strip.
     */
    public interface OnItemclickListener {
        public void onItemCoachclick(View view, int position);
        public void onItemExpertclick(View view, int position);

        public void onItemCoachorderClick(View view, int position);
        public void onItemUserorderClick(View view, int position);
        /**
         * The type string is passed through unchanged from the header row's map.
         */
        public void onItemOrderAllclick(View view, String type); // 1 预约中 2 预约待确认

        void onItemCoachAllclick(View view, int position);

        /**
         * Also receives the nested adapter, so the handler can look up the coach by the strip
         * position.
         */
        void onItemCoachordedclick(TuijianCoachAdapter tuijianCoachAdapter,View view, int position);

        /**
         * Called for a whole-item tap in the nested strip, while the method above handles taps on
         * child views inside an item.
         */
        void onItemCoachordedclick1(View view, int position);

    }

    /**
     * Both links are wired once in the constructor and do not depend on row data, so this header
     * is never bound.
     */
    class CoachMainheader extends RecyclerView.ViewHolder {
        LinearLayout ll_cycoach, ll_sdcoach;

        public CoachMainheader(View view) {
            super(view);
            // Opens CoachAllAty with index 0, the same index the CoachHeader link uses.
            ll_cycoach = view.findViewById(R.id.ll_cycoach);//悦动
            ll_sdcoach = view.findViewById(R.id.ll_sdcoach);//速动
            ll_cycoach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index",0));
                }
            });
            // Opens CoachAllAty with index 1, matching CoachHeader2.
            ll_sdcoach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index",1));
                }
            });
        }
    }

    /**
     * The "all" link opens CoachAllAty at index 0. It is wired once at creation because it does
     * not depend on row data.
     */
    class CoachHeader extends RecyclerView.ViewHolder {
        TextView tv_all;

        public CoachHeader(View view) {
            super(view);
            tv_all = view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index",0));
                }
            });
        }
    }class CoachHeader3 extends RecyclerView.ViewHolder {
        TextView tv_all;

        /**
         * Same behavior as CoachHeader, opening index 0, but inflated from item_coach_header_3.
         */
        public CoachHeader3(View view) {
            super(view);
            tv_all = view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index",0));
                }
            });
        }
    }
    /**
     * Differs from the other coach headers only in passing index 1 to CoachAllAty.
     */
    class CoachHeader2 extends RecyclerView.ViewHolder {
        TextView tv_all;

        public CoachHeader2(View view) {
            super(view);
            tv_all = view.findViewById(R.id.tv_all);
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, CoachAllAty.class).putExtra("index",1));
                }
            });
        }
    }

    /**
     * Lookups run once per holder, and onBindViewHolder then only sets content and visibility on
     * these cached views.
     */
    class CoachItem extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name,tv_job, tv_score, tv_people, tv_coachtype, tv_remake;
        /**
         * iv_level shows the coach level. iv_level2 and iv_level3 are the two expert badge slots
         * chosen by expertType.
         */
        ImageView iv_level,iv_level2,iv_level3;
        TagFlowLayout id_flowlayout;
        public CoachItem(View view) {
            super(view);
            iv_head=view.findViewById(R.id.iv_head);
            tv_name=view.findViewById(R.id.tv_name);
            iv_level=view.findViewById(R.id.iv_level);
            iv_level2=view.findViewById(R.id.iv_level2);
            iv_level3=view.findViewById(R.id.iv_level3);
            tv_job=view.findViewById(R.id.tv_job);
            tv_score=view.findViewById(R.id.tv_score);
            tv_people=view.findViewById(R.id.tv_people);
            id_flowlayout=view.findViewById(R.id.id_flowlayout);
            tv_coachtype=view.findViewById(R.id.tv_coachtype);
            tv_remake=view.findViewById(R.id.tv_remake);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }
    /**
     * A smaller card than CoachItem, with no badges, score or price, only head image, name,
     * subtitle and up to two tags.
     */
    class ExpertItem extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name,tv_job;
        TagFlowLayout id_flowlayout;
        public ExpertItem(View view) {
            super(view);
            iv_head=view.findViewById(R.id.iv_head);
            tv_name=view.findViewById(R.id.tv_name);
            id_flowlayout=view.findViewById(R.id.id_flowlayout);
            tv_job=view.findViewById(R.id.tv_job);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
    /**
     * tv_all is looked up, but no click handler is attached in this holder.
     */
    class ExpertHeader extends RecyclerView.ViewHolder {
        TextView tv_all;

        public ExpertHeader(View view) {
            super(view);
            tv_all = view.findViewById(R.id.tv_all);
        }
    }class UserorderHeader extends RecyclerView.ViewHolder {
        /**
         * tv_all reports the group type through onItemOrderAllclick. view1 is the colored dot
         * whose background follows type.
         */
        TextView tv_all,tv_head_name;
        View view1;

        public UserorderHeader(View view) {
            super(view);
            tv_all = view.findViewById(R.id.tv_all);
            tv_head_name = view.findViewById(R.id.tv_head_name);
            view1 = view.findViewById(R.id.view1);
        }
    }

    /**
     * No views are cached, and onBindViewHolder has no branch for this holder, so footer rows show
     * their layout unchanged.
     */
    class CoachFootHolder extends RecyclerView.ViewHolder {
        public CoachFootHolder(View view) {
            super(view);
        }
    }

    /**
     * Caches a header row's container, title and "all" link.
     */
    class CoachOrderHeader extends RecyclerView.ViewHolder {
        LinearLayout ll_item_head;
        TextView tv_head_name, tv_all;

        public CoachOrderHeader(View view) {
            super(view);
            ll_item_head = view.findViewById(R.id.ll_item_head);
            tv_head_name = view.findViewById(R.id.tv_head_name);
            tv_all = view.findViewById(R.id.tv_all);
        }
    }
    /**
     * tv_message is looked up, but the bind code for user bookings never writes to it.
     */
    class UserOrderHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name, tv_type, tv_status, tv_btn, tv_message;

        public UserOrderHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
            tv_status = view.findViewById(R.id.tv_status);
            tv_btn = view.findViewById(R.id.tv_btn);
            tv_message = view.findViewById(R.id.tv_message);

        }
    }


    /**
     * Field set is identical to UserOrderHolder because both are inflated from item_coach_order.
     */
    class CoachOrderHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        RoundedImageView iv_head;
        TextView tv_name, tv_type, tv_status, tv_btn, tv_message;

        public CoachOrderHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_type = view.findViewById(R.id.tv_type);
            tv_status = view.findViewById(R.id.tv_status);
            tv_btn = view.findViewById(R.id.tv_btn);
            tv_message = view.findViewById(R.id.tv_message);
        }
    }
    /**
     * Holds only the nested list. Its layout manager and adapter are set on each bind, not here.
     */
    class CoachOrderd extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public CoachOrderd(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recycler_view);

        }
    }





}
