/*
 * Fills a ranking list from a list of user maps and reuses row views through a holder stored in
 * each view's tag. A flag string given at construction picks the label shown on every row. Each
 * row shows a name, avatar, user code and index value taken from its own map. Rank comes from list
 * position: the first three rows show medal drawables instead of numbers, and later rows show
 * their one-based rank. Tapping an avatar opens that user's homepage with the map's id.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class PaimingAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * Selects the row label. Only "1" to "4" map to a label, and any other value leaves the label
     * as inflated or recycled. It must not be null, because a switch on a null string throws.
     */
    String flag;

    public PaimingAdapter(Context context, List<Map<String, String>> list,String flag) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag=flag;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the count follows whatever the caller's list holds at
        // the time it is read.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child views are inflated and looked up only for new rows. Recycled rows reuse the holder
        // stored with setTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_paiming, null);

            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_zhishu = (TextView) convertView.findViewById(R.id.tv_zhishu);
            holder.tv_xuehao = (TextView) convertView.findViewById(R.id.tv_xuehao);
            holder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (flag) {
            case "1":
                holder.tv_flag.setText("综合指数");
                break;
            case "2":
                holder.tv_flag.setText("商业指数");
                break;
            case "3":
                holder.tv_flag.setText("学习指数");
                break;
            case "4":
                holder.tv_flag.setText("影响力指数");
                break;
        }
        // Falls back to cnname when nickname is null or empty.
        if(StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            holder.tv_name.setText(list.get(position).get("nickname"));
        }else{
            holder.tv_name.setText(list.get(position).get("cnname"));
        }

        GlideUtils.into(list.get(position).get("headImgUrl"), holder.img);
        // The listener is replaced on every bind, so it always opens the homepage for this row's
        // current position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
            }
        });
        if(StringUtils.isNotEmpty(list.get(position).get("userCode"))){
            holder.tv_xuehao.setText(list.get(position).get("userCode"));
        }else{
            holder.tv_xuehao.setText("");
        }
        // The value column always shows compositeIndex, whichever label the flag chose.
        if(StringUtils.isNotEmpty(list.get(position).get("compositeIndex"))){
            holder.tv_zhishu.setText(list.get(position).get("compositeIndex"));
        }else{
            holder.tv_zhishu.setText("");
        }

        // Each branch sets both the drawable and the text, so a recycled row never keeps another
        // rank's medal or number. For example, position 0 shows the first medal with no text, and
        // position 3 shows "4".
        switch (position) {
            case 0:
                holder.tv_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.paiming1, 0, 0, 0);
                holder.tv_num.setText("");
                break;
            case 1:
                holder.tv_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.paiming2, 0, 0, 0);
                holder.tv_num.setText("");
                break;
            case 2:
                holder.tv_num.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.paiming3, 0, 0, 0);
                holder.tv_num.setText("");
                break;
            default:
                holder.tv_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.tv_num.setText((position + 1) + "");
                break;

        }
        return convertView;
    }

    /**
     * Caches the child views of one row view, so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tv_num,tv_flag;
        RoundedImageView img;
        TextView tv_name,tv_xuehao;
        TextView tv_zhishu;
    }


}
