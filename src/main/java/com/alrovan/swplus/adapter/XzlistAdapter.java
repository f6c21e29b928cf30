/*
 * Binds a two-level list in a RecyclerView: level-0 rows show a group name, and level-1 rows show
 * a medal image, a task title and a brief, and open XzdetailAty when tapped. The item type picks
 * both the layout registered in the constructor and the branch in convert, which casts the item to
 * XzLevel1 or XzLevel2. The userId given at construction goes to the detail screen together with
 * the tapped entry's types and sortIndex.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.XzLevel1;
import com.alrovan.swplus.bean.XzLevel2;
import com.alrovan.swplus.mine.XzdetailAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;

public class XzlistAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private String userId;

    public XzlistAdapter(List<MultiItemEntity> data, String userId) {
        super(data);
        // Each item's getItemType must return one of these two ids, and the object behind it must
        // be an XzLevel1 or an XzLevel2 respectively, or the casts in convert fail.
        addItemType(TYPE_LEVEL_0,  R.layout.item_xzlist_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_xzlist_2);
        this.userId=userId;
    }



    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        helper.addOnClickListener(R.id.ll_item);
        switch (item.getItemType()) {
            case TYPE_LEVEL_0: {
                final XzLevel1 lv0 = (XzLevel1) item;
                helper.setText(R.id. tv_name, lv0.getName());
              break;
            }
            case TYPE_LEVEL_1:
            {
                final XzLevel2 lv1 = (XzLevel2) item;
                GlideUtils.into1(lv1.getMedalUrl(), (ImageView) helper.getView(R.id. iv_xz));
                helper.setText(R.id. tv_title, lv1.getTask());
                helper.setText(R.id. tv_desc, lv1.getBrief());

                // This listener is set again on every bind, so a recycled row opens the entry it
                // now shows. As a plain setOnClickListener, it replaces any listener that ll_item
                // already holds.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(mContext,AnalyticsEvent.medal_clickmedal,AnalyticsEvent.medal_clickmedalRemark,lv1.getTypes());
                        mContext.startActivity(new Intent(mContext, XzdetailAty.class)
                                .putExtra("types", lv1.getTypes())
                                .putExtra("userId",userId)
                                .putExtra("sortIndex",lv1.getSortIndex())
                        );
                    }
                });

                break;
            }
        }
    }
}
