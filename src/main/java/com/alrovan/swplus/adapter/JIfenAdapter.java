/*
 * Fills a BaseAdapter-backed list with rows built from string maps, one map per row, reading the
 * keys remark, createDateLabel and score. getView reuses the recycled view through a ViewHolder
 * kept in the view tag, so inflation and findViewById happen only for new rows. The score is shown
 * with a sign and a color chosen from its parsed value.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class JIfenAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public JIfenAdapter(Context context, List<Map<String, String>> list) {

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;

    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the three TextViews of an item_jifen row so reused views skip findViewById.
     */
    class ViewHolder {

        TextView tv_name1;
        TextView tv_name2;
        TextView tv_jifen;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available; a new one is inflated and its holder
        // stored as the tag, which the else branch depends on.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the inflater does not apply the root's layout params
            // from the XML.
            view = inflater.inflate(R.layout.item_jifen, null);

            holder.tv_name1=(TextView) view.findViewById(R.id.tv_name1) ;
            holder.tv_name2=(TextView) view.findViewById(R.id.tv_name2) ;
            holder.tv_jifen=(TextView) view.findViewById(R.id.tv_jifen) ;

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Missing or empty keys show empty text so a reused row does not keep the previous row's
        // values.
        if (StringUtils.isNotEmpty(list.get(position).get("remark"))){
            holder.tv_name1.setText(list.get(position).get("remark"));
        }else {
            holder.tv_name1.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))){
            holder.tv_name2.setText(list.get(position).get("createDateLabel"));
        }else {
            holder.tv_name2.setText("");
        }
        // A present score must parse as a float; text that does not parse makes Float.parseFloat
        // throw NumberFormatException.
        if (StringUtils.isNotEmpty(list.get(position).get("score"))){
            // Positive scores get a plus sign, e.g. 5 shows +5; zero and negatives are shown as
            // stored with the second color, so 0 shows 0 and -3 shows -3.
            if (Float.parseFloat(list.get(position).get("score"))>0){
                holder. tv_jifen.setText("+"+list.get(position).get("score"));
                holder. tv_jifen.setTextColor(Color.parseColor("#28B8A1"));
            }else {
                holder. tv_jifen.setText(""+list.get(position).get("score"));
                holder. tv_jifen.setTextColor(Color.parseColor("#ff0000"));
            }
        }else {
            // With no score the text is 0 but the color is not set, so a reused row keeps the
            // color of the row it last showed.
            holder. tv_jifen.setText("0");
        }

        return view;
    }
}
