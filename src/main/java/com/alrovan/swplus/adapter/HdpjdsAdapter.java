/*
 * Binds a list of string maps into rows that each show an avatar, a nickname, a five-star picker
 * with a text label and an editable comment, and writes the user's changes back into those same
 * maps. getView reuses row views through a ViewHolder kept in the view's tag, so each bind resets
 * every widget and replaces the listeners left by whichever row the view showed before. Star taps
 * write to the "starNum1" key and comment edits write to the "comentContent" key of the map at the
 * bound position, so the caller's list ends up holding the entered ratings and comments.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class HdpjdsAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself rather than a copy, so every rating and
     * comment written by this adapter is visible to the caller through its own list.
     */
    List<Map<String, String>> list;
    String id;

    public HdpjdsAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        // The inflater is fetched once here and reused for every row inflated in getView.
        inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list at the moment of the call, so the list must not be
        // null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the row position, so ids are not stable across inserts or removals.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; its child views are looked up
        // once and cached in the ViewHolder stored as the view's tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_hdpjds, null);
            viewHolder.iv_head = view.findViewById(R.id.iv_head);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.iv_5 = view.findViewById(R.id.iv_5);
            viewHolder.iv_4 = view.findViewById(R.id.iv_4);
            viewHolder.iv_3 = view.findViewById(R.id.iv_3);
            viewHolder.iv_2 = view.findViewById(R.id.iv_2);
            viewHolder.iv_1 = view.findViewById(R.id.iv_1);
            viewHolder.tv_tip = view.findViewById(R.id.tv_tip);
            viewHolder.et = view.findViewById(R.id.et);
            view.setTag(viewHolder);
        } else {
            // For a recycled view, the cached ViewHolder is read back from the tag set when that
            // view was inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        GlideUtils.intoHead(list.get(position).get("userPoster"), viewHolder.iv_head);
        // An empty or missing nickname clears the text, so a reused view never keeps the previous
        // row's name.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        // Detach the watcher of the previously bound row before reusing the view
        TextWatcher oldWatcher = (TextWatcher) viewHolder.et.getTag(R.id.id_position);
        if (oldWatcher != null) {
            viewHolder.et.removeTextChangedListener(oldWatcher);
        }
        // The stored comment is loaded while no watcher is attached to the field, so filling it
        // here does not write back into the map.
        viewHolder.et.setText(list.get(position).get("comentContent"));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the position captured at this bind; because the next bind removes this
                // watcher, later edits to the reused field are written to the row the view shows
                // at that time.
                Map<String, String> map = list.get(position);
                map.put("comentContent", editable.toString());
                list.set(position, map);
            }
        };
        // The watcher is also stored as a tag on the field under R.id.id_position, which is how
        // the next bind finds it and removes it.
        viewHolder.et.addTextChangedListener(textWatcher);
        viewHolder.et.setTag(R.id.id_position, textWatcher);
        // A rating of n from "1" to "5" shows the filled image on iv_1 through iv_n and the empty
        // image on the rest, plus that rating's label; for example "3" fills iv_1 to iv_3 and
        // leaves iv_4 and iv_5 empty.
        if (StringUtils.isNotEmpty(list.get(position).get("starNum1"))) {
            if ("1".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("浪费时间");

            } else if ("2".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("没有价值");
            } else if ("3".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("部分有价值");
            } else if ("4".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("有价值");

            } else if ("5".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.tv_tip.setText("非常有价值");
            }
        } else {
            // With no stored rating, all five stars are drawn empty and the label is cleared,
            // which resets a reused row.
            viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.tv_tip.setText("");
        }

        // Each star's listener is replaced on every bind. A tap redraws the stars and label right
        // away and stores the star number as a string in "starNum1", the same form the bind code
        // reads, so the rating is shown again when the row scrolls back into view. The image and
        // label for each rating appear both here and in the bind branches above, so any change
        // must be made in both places.
        viewHolder.iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("浪费时间");
                Map<String, String> map = list.get(position);
                map.put("starNum1", "1");
                list.set(position, map);
            }
        });
        // The second star fills iv_1 and iv_2 and stores "2".
        viewHolder.iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("没有价值");
                Map<String, String> map = list.get(position);
                map.put("starNum1", "2");
                list.set(position, map);
            }
        });
        viewHolder.iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("部分有价值");
                Map<String, String> map = list.get(position);
                map.put("starNum1", "3");
                list.set(position, map);
            }
        });
        viewHolder.iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("有价值");
                Map<String, String> map = list.get(position);
                map.put("starNum1", "4");
                list.set(position, map);
            }
        });
        // The fifth star fills all five images and stores "5", the highest rating.
        viewHolder.iv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.tv_tip.setText("非常有价值");
                Map<String, String> map = list.get(position);
                map.put("starNum1", "5");
                list.set(position, map);
            }
        });

        // The same view is returned whether it was just inflated or reused.
        return view;
    }

    /**
     * Holds the views found once per inflated row; iv_1 to iv_5 are the stars in rating order,
     * since rating n fills iv_1 through iv_n.
     */
    class ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name;
        ImageView iv_5;
        ImageView iv_4;
        ImageView iv_3;
        ImageView iv_2;
        ImageView iv_1;
        TextView tv_tip;
        MyEditText et;

    }
}
