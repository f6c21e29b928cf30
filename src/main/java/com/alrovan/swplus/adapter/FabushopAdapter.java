/*
 * Fills a ListView with a user's posted goods from string maps, one row per map, and reuses row
 * views through a holder stored in each view's tag. Each bind sets the poster, title, time and
 * seller text, picks the price text from payType and shows the edit button only for an orderEdit
 * value of "0". Taps on the delete and edit buttons are passed to whichever listeners were set,
 * together with the row position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class FabushopAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<Map<String ,String >> list ;
    Context context;

    public FabushopAdapter(Context context, List<Map<String ,String >> list) {
        this.context=context;
        // The inflater comes from the context's system service and is reused for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }


    private OnDeleteClickListener mOnDeleteClickListener = null;

    /**
     * Despite its name, this setter installs the listener that receives delete-button taps.
     */
    public void setOnItemClickListener(OnDeleteClickListener mOnItemClickListener){
        this.mOnDeleteClickListener = mOnItemClickListener;
    }

    private OnEditClickListener mOnEditClickListener = null;

    public void setOnItemEditListener(OnEditClickListener mOnEditClickListener){
        this.mOnEditClickListener = mOnEditClickListener;
    }



    /**
     * 缓存VIew
     */
    class ViewHolder {
        RoundedImageView iv_img;
        TextView tv_title;
        TextView tv_price;
        TextView tv_time;
        TextView tv_maijia;
        TextView tv_delete;
        TextView tv_edit;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its views looked up once, with the holder stored in the tag; a
        // reused row gets its holder back from the tag.
        if (v == null) {
            vh = new ViewHolder();
            v = inflater.inflate(R.layout.item_shop1, null);
            vh.iv_img =  (RoundedImageView) v
                    .findViewById(R.id.iv_img);
            vh.tv_title = (TextView) v.findViewById(R.id.tv_title);
            vh.tv_price = (TextView) v.findViewById(R.id.tv_price);
            vh.tv_time = (TextView) v.findViewById(R.id.tv_time);
            vh.tv_maijia = (TextView) v.findViewById(R.id.tv_maijia);
            vh.tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            vh.tv_edit = (TextView) v.findViewById(R.id.tv_edit);
            v.setTag(vh);


        } else {
            vh = (ViewHolder) v.getTag();
        }

        GlideUtils.into1(list.get(position).get("goodsPoster"),vh.iv_img);
        // Only an orderEdit value of exactly "0" shows the edit button; an empty, missing or other
        // value hides it.
        if (StringUtils.isNotEmpty(list.get(position).get("orderEdit"))){
            if ("0".equals(list.get(position).get("orderEdit"))){
                vh.tv_edit.setVisibility(View.VISIBLE);
            }else {
                vh.tv_edit.setVisibility(View.GONE);
            }
        }else {
            vh.tv_edit.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(list.get(position).get("goodsName"))){
            vh.tv_title.setText(list.get(position).get("goodsName"));
        }else {
            vh.tv_title.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))){
            vh.tv_time.setText("发布时间:"+list.get(position).get("createTimeLabel"));
        }else {
            vh.tv_time.setText("");
        }


        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            vh.tv_maijia.setText("卖家:"+list.get(position).get("nickname"));
        }else {
            vh.tv_maijia.setText("");
        }


        // payType "0" shows bean-only pricing, "1" cash only and "2" both. For example, cashAmount
        // "10" with huidouCount "5" under "2" gives "¥10+5慧豆". Any other or empty payType leaves
        // tv_price untouched, so a reused row keeps its old price.
        if (StringUtils.isNotEmpty(list.get(position).get("payType"))) {
            switch (list.get(position).get("payType")) {


                case "0"://慧豆支付
                    vh.tv_price.setText("价格:"+list.get(position).get("huidouCount")+"慧豆");
                    break;
                case "1"://人民币支付
                    vh.tv_price.setText(list.get(position).get("cashAmount") + "元");
                    break;
                case "2"://人民币+慧豆
                    vh.tv_price.setText("¥"+list.get(position).get("cashAmount")
                            + "+" + list.get(position).get("huidouCount") + "慧豆");
                    break;
            }
        }

        // Listeners are replaced on every call so that a reused row reports its current position;
        // a tap is dropped while the listener is null.
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(v, position);
                }
            }
        });
        vh.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(v, position);
                }
            }
        });


        return v;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View v, int pos);
    }

    public interface OnEditClickListener {
        void onEditClick(View v, int pos);
    }

}
