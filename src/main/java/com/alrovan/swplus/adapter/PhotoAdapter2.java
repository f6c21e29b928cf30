/*
 * Binds image path strings into a grid of square cells whose side is a third of the device width
 * less 120 px. The first data position always shows a fixed add-picture icon instead of its item.
 * A delete icon is shown when the flag set through setOpen is true, and its clicks go to the
 * adapter's child-click listener.
 */
package com.alrovan.swplus.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

public class PhotoAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    //需要外部提供的数据
    boolean flag;//是否展示删除按钮

    public PhotoAdapter2() {
        //layout的视图
        super(R.layout.item_photo2);
    }

    public void setOpen (boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_del);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.img).getLayoutParams();
        // Example: a 1080 px wide device gives (1080 - 120) / 3 = 320 px for both width and
        // height.
        layoutParams.width = (UIHelper.getDeviceWidth() - 120) / 3;
        layoutParams.height = (UIHelper.getDeviceWidth() - 120) / 3;
        helper.getView(R.id.img).setLayoutParams(layoutParams);
        // Subtracting the header count makes this test the first data item, not the first adapter
        // row, so a header never gets the add icon.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            //第一个位置显示添加图片
            helper.setImageResource(R.id.img, R.mipmap.add_imgz);
        } else {
            GlideUtils.into(item, (ImageView) helper.getView(R.id.img));
        }

        if (flag) {
            helper.setVisible(R.id.iv_del, true);
        } else {
            helper.setGone(R.id.iv_del, false);
        }

    }
}
