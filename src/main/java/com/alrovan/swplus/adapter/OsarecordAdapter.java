/*
 * Binds each row of a list of OSA session steps, where each item is a string map. The row's number
 * and title come from its adapter position, while the step text and an optional image grid come
 * from the map. The constructor fixes the row layout, and the library calls convert for each bound
 * row. Image URLs arrive as a JSON array string, which is parsed into a list and shown in a grid.
 * Tapping a grid cell opens a full-screen image viewer at the tapped index.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OsarecordAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {


    public OsarecordAdapter() {
        super(R.layout.item_osarecord_item);
    }
    @Override
    protected void convert(final BaseViewHolder holder, Map<String, String> item) {
        // Pads the one-based number to two digits: position 0 shows "01." and position 9 shows
        // "10.", because 9+1 is already at least 10 and gets no leading zero.
        holder.setText(R.id.tv_num,(holder.getAdapterPosition()+1>=10?"":"0")+(holder.getAdapterPosition()+1)+".");

        // Titles are fixed per position for positions 0 through 13 and do not come from the item
        // map. There is no default branch, so any other position sets no title here.
        switch (holder.getAdapterPosition()){
            case 0:
                holder.setText(R.id.tv_title,"自我介绍与破冰");
                break;
            case 1:
                holder.setText(R.id.tv_title,"共同承诺  共创规则");
                break;
            case 2:
                holder.setText(R.id.tv_title,"OSA讲解介绍与议题陈述");
                break;
            case 3:
                holder.setText(R.id.tv_title,"第一轮 写目标 Obejective");
                break;
            case 4:
                holder.setText(R.id.tv_title,"相关知识点及目标范式讲解");
                break;
            case 5:
                holder.setText(R.id.tv_title,"第二轮 写目标 Obejective");
                break;
            case 6:
                holder.setText(R.id.tv_title,"第一轮 写目的 Obejective");
                break;
            case 7:
                holder.setText(R.id.tv_title,"相关知识点说明及目的聚焦");
                break;
            case 8:
                holder.setText(R.id.tv_title,"第二轮 写目的 Obejective");
                break;
            case 9:
                holder.setText(R.id.tv_title,"三个O的范式及知识点讲解");
                break;
            case 10:
                holder.setText(R.id.tv_title,"第一轮 写策略 Strategy");
                break;
            case 11:
                holder.setText(R.id.tv_title,"策略相关知识点及业务分析工具");
                break;
            case 12:
                holder.setText(R.id.tv_title,"第二轮 写策略 Strategy");
                break;
            case 13:
                holder.setText(R.id.tv_title,"团队相关知识点及评估工具");
                break;


        }
        // Setting an empty string when the step text is missing stops a recycled row from keeping
        // an earlier row's text.
        if(StringUtils.isNotEmpty(item.get("contentStep"))){
            holder.setText(R.id.tv_name,item.get("contentStep"));
        }else{
            holder.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("contentUrlStep"))){
            holder.setVisible(R.id.gridview, true);
            // contentUrlStep holds a JSON array of strings, such as ["a.jpg","b.jpg"], which
            // fastjson parses into a List<String>.
            List<String> lmap3 = JSON.parseObject(item.get("contentUrlStep"), new TypeReference<List<String>>(){});
            if (lmap3 != null && lmap3.size()>0) {
                // A new grid adapter is built on every bind, so a recycled row shows the current
                // item's images.
                final ImaAdapter2 adapter = new ImaAdapter2(mContext, (ArrayList<String>) lmap3);
                ((MyGridView) holder.getView(R.id.gridview)).setAdapter(adapter);
                ((MyGridView)  holder.getView(R.id.gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The viewer receives the whole URL list under "pic" and the tapped index
                        // under "position".
                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                        intent.putStringArrayListExtra("pic", (ArrayList<String>) lmap3);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                });
            }else{
                // A parsed list that is null or empty hides the grid, the same as a missing field
                // does.
                holder.setGone(R.id.gridview, false);
            }
        }else{
            holder.setGone(R.id.gridview, false);
        }

    }
}
