/*
 * Binds one coach or expert row from a string map. The shared fields (avatar, name, title, score,
 * head count, item type and price) are set the same way for every row. The type passed to the
 * constructor then chooses which badge icons and field tags appear. BaseQuickAdapter calls convert
 * for each visible row with a recycled holder, so each branch sets the text or visibility of every
 * view it touches. Type 3 hides all badges and tags; type 1 shows a coach level icon, the second
 * badge and tags; any other type hides the level icon and uses the third badge instead.
 */
package com.alrovan.swplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoachallAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    /**
     * Fixed at construction and read on every bind; the values 1 and 3 have their own branches,
     * and every other value falls into the final else.
     */
    int type;

    public CoachallAdapter(int type) {
        super(R.layout.item_coachall_item);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Map<String,String> dataBean) {
        // Loads the avatar through GlideUtils on every bind, so a recycled row's old image is
        // replaced.
        GlideUtils.into(dataBean.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
        if(StringUtils.isNotEmpty(dataBean.get("nickname"))) {
            baseViewHolder.setText(R.id.tv_name, dataBean.get("nickname"));
        }else {
            baseViewHolder.setText(R.id.tv_name, "");
        }
        if(StringUtils.isNotEmpty(dataBean.get("title"))) {
            baseViewHolder.setText(R.id.tv_job, dataBean.get("title"));
        }else {
            baseViewHolder.setText(R.id.tv_job, "");
        }
        if(StringUtils.isNotEmpty(dataBean.get("starNum"))) {
            baseViewHolder.setText(R.id.tv_score, dataBean.get("starNum"));
        }else {
            baseViewHolder.setText(R.id.tv_score, "");
        }
        if(StringUtils.isNotEmpty(dataBean.get("headCountRemark"))) {
            baseViewHolder.setText(R.id.tv_people, dataBean.get("headCountRemark"));
        }else {
            baseViewHolder.setText(R.id.tv_people, "");
        }
        if(StringUtils.isNotEmpty(dataBean.get("itemTypeRemark"))) {
            baseViewHolder.setText(R.id.tv_coachtype, dataBean.get("itemTypeRemark"));
        }else {
            baseViewHolder.setText(R.id.tv_coachtype, "");
        }
        // Price gets a fixed per-session unit suffix, so "30" shows as "30慧豆/次"; with no price the
        // field is blanked and no suffix appears.
        if(StringUtils.isNotEmpty(dataBean.get("itemPrice"))) {
            baseViewHolder.setText(R.id.tv_remake, dataBean.get("itemPrice")+"慧豆/次");
        }else {
            baseViewHolder.setText(R.id.tv_remake,"");
        }
        if(type==1){//教练1  专家2
            if(StringUtils.isNotEmpty(dataBean.get("coachType"))) {
                // The level icon is made visible for any non-empty coachType, while an image is
                // chosen only for "1", "2" or "3".
                baseViewHolder.setVisible(R.id.iv_level,true);
                if("1".equals(dataBean.get("coachType"))){
                    baseViewHolder.setImageResource(R.id.iv_level,R.mipmap.icon_coach_level1);
                }else if("2".equals(dataBean.get("coachType"))){
                    baseViewHolder.setImageResource(R.id.iv_level,R.mipmap.icon_coach_level2);
                }else if("3".equals(dataBean.get("coachType"))){
                    baseViewHolder.setImageResource(R.id.iv_level,R.mipmap.icon_coach_level3);
                }
            }else {
                // setGone with false removes the view from the layout, unlike an invisible view,
                // which still takes up its space.
                baseViewHolder.setGone(R.id.iv_level,false);
            }
            if(StringUtils.isNotEmpty(dataBean.get("expertType"))) {
                // Only a non-empty expertType other than "1", such as "2", shows iv_level2 here;
                // iv_level3 is hidden in every case for this type.
                if("1".equals(dataBean.get("expertType"))){
                    baseViewHolder.setGone(R.id.iv_level2,false);
                    baseViewHolder.setGone(R.id.iv_level3,false);
                }else {
                    baseViewHolder.setVisible(R.id.iv_level2,true);
                    baseViewHolder.setGone(R.id.iv_level3,false);
                }
            }else {
                baseViewHolder.setGone(R.id.iv_level2,false);
                baseViewHolder.setGone(R.id.iv_level3,false);
            }
            if(StringUtils.isNotEmpty(dataBean.get("occFld"))) {
                baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
                List<String> labels = new ArrayList<>();
                // Tags are separated by '#', so "a#b#c" gives three tags. String.split drops
                // trailing empties, so "a#b#" gives two, though a leading '#' still yields an
                // empty first tag.
                for (String s:dataBean.get("occFld").split("#")){
                    labels.add(s);
                }
                ((TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout)).setAdapter(new TagAdapter<String>(labels) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflates with the flow layout as parent but without attaching, so the
                        // layout params from tv4 apply and TagFlowLayout adds the view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4,
                                (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);
                        tv.setText(s);
                        return tv;
                    }


                });
            }else {
                baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
            }
        }else if(type==3){
            // Type 3 rows show no badges and no tags, whatever the map holds.
            baseViewHolder.setGone(R.id.iv_level,false);
            baseViewHolder.setGone(R.id.iv_level2,false);
            baseViewHolder.setGone(R.id.iv_level3,false);
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }else{
            // Tag handling matches type 1, but the level icon is always hidden, and a non-"1"
            // expertType shows iv_level3 rather than iv_level2.
            baseViewHolder.setGone(R.id.iv_level,false);
            if(StringUtils.isNotEmpty(dataBean.get("expertType"))) {
                if("1".equals(dataBean.get("expertType"))){
                    baseViewHolder.setGone(R.id.iv_level2,false);
                    baseViewHolder.setGone(R.id.iv_level3,false);
                }else {
                    baseViewHolder.setVisible(R.id.iv_level3,true);
                    baseViewHolder.setGone(R.id.iv_level2,false);
                }
            }else {
                baseViewHolder.setGone(R.id.iv_level2,false);
                baseViewHolder.setGone(R.id.iv_level3,false);
            }
            if(StringUtils.isNotEmpty(dataBean.get("occFld"))) {
                baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
                List<String> labels = new ArrayList<>();
                for (String s:dataBean.get("occFld").split("#")){
                    labels.add(s);
                }
                ((TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout)).setAdapter(new TagAdapter<String>(labels) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv4,
                                (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);
                        tv.setText(s);
                        return tv;
                    }


                });
            }else {
                baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
            }
        }



    }
}
