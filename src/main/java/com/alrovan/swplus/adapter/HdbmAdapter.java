/*
 * Binds a two-level list where each entry is either a person row (TicketLevel1) or a ticket row
 * (TicketLevel2), and the layout is chosen from the item's type. Person rows show name, avatar,
 * date label, count, a badge picked by tempType and a status label. Ticket rows show a title and a
 * signed quantity.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TicketLevel1;
import com.alrovan.swplus.bean.TicketLevel2;
import com.alrovan.swplus.util.GlideUtils;

import java.util.List;

public class HdbmAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public HdbmAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_hdbm_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_hdbm_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The view type comes from the item's getItemType. A type-0 item must therefore be a
        // TicketLevel1 and a type-1 item a TicketLevel2, or the casts below throw
        // ClassCastException.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                TicketLevel1 lv = (TicketLevel1)item;
                holder.setText(R.id.tv_name, lv.getNickname());
                GlideUtils.into(lv.getHeadImgUrl(), (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_time, lv.getCreateDateLabel());
                // Appending "" turns the int into text, so setText takes a CharSequence instead of
                // treating the number as a string resource id.
                holder.setText(R.id.tv_num, lv.getOrderNum() + "");
                // tempType 0, 1 and 2 each show a different badge; any other value removes the
                // badge from layout. Every branch sets visibility explicitly because recycled rows
                // may still show an earlier badge.
                if(lv.getTempType() == 0){//svip会员
                    holder.setVisible(R.id.iv_vip,true);
                    holder.setImageResource(R.id.iv_vip, R.mipmap.icon_svip);
                }else if(1==lv.getTempType()){//vip会员
                    holder.setVisible(R.id.iv_vip,true);
                    holder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
                }else if(2==lv.getTempType()){
                    holder.setVisible(R.id.iv_vip,true);
                    holder.setImageResource(R.id.iv_vip, R.mipmap.icon_nvip);
                }else{
                    holder.setGone(R.id.iv_vip,false);
                }

                // Only order status 6 shows tv_status; every other value hides it, again so a
                // recycled row drops an earlier label.
                if(lv.getOrderStatus()==6){
                    holder.setVisible(R.id.tv_status,true);
                }else {
                    holder.setGone(R.id.tv_status,false);
                }
                break;
            case TYPE_LEVEL_1:
                TicketLevel2 lv1 = (TicketLevel2) item;
                holder.setText(R.id.tv_name,lv1.getTicketTitle());
                // The quantity is prefixed with a plus sign, so ticketNum 3 shows "+3".
                holder.setText(R.id.tv_num,"+"+lv1.getTicketNum());
                break;
        }
    }
}
