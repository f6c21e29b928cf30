/*
 * Builds the rows of a ListView for rating the people of an activity: name, head image, remark, a
 * member badge picked from tempType, a delete button and two five-star scales, each with a caption
 * per level. A delete tap goes to the optional listener with the row position. A star tap lights
 * the stars up to the tapped one and stores the level in that row's own map, so the caller reads
 * the ratings back from the same list it passed in.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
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

/**
 * 活动评价人员
 */

public class HdpjPeople1Adapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list, not a copy; star taps call put on these maps, so each must be a map that
     * allows changes.
     */
    List<Map<String, String>> list;
    LayoutInflater inflater;

    /**
     * Stays null until set, and while null, delete taps do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public HdpjPeople1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        // The inflater is taken once here and used for every row in getView.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public interface OnItemclickListener {
        void onItemDeleteclick(View view, int position);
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
        // The row position serves as its id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in is not used. The listeners
        // below belong to that new view alone. Star choices are kept in the row's map under
        // "starNum1" and "starNum2" ("1" to "5") and shown again when the row is built anew.
        View convertView = inflater.inflate(R.layout.item_hdpjpeople, null);
        RoundedImageView iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        TextView tv_remake = (TextView) convertView.findViewById(R.id.tv_remake);
        TextView tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        ImageView iv_5 = (ImageView) convertView.findViewById(R.id.iv_5);
        ImageView iv_4 = (ImageView) convertView.findViewById(R.id.iv_4);
        ImageView iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
        ImageView iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
        ImageView iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
        TextView tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);

        ImageView iv_15 = (ImageView) convertView.findViewById(R.id.iv_15);
        ImageView iv_14 = (ImageView) convertView.findViewById(R.id.iv_14);
        ImageView iv_13 = (ImageView) convertView.findViewById(R.id.iv_13);
        ImageView iv_12 = (ImageView) convertView.findViewById(R.id.iv_12);
        ImageView iv_11 = (ImageView) convertView.findViewById(R.id.iv_11);
        TextView tv_tip1 = (TextView) convertView.findViewById(R.id.tv_tip1);

        MyEditText et = (MyEditText) convertView.findViewById(R.id.et);

        // The listeners below hold on to this map, so a tap writes into the list entry for this
        // row.
        Map<String, String> map = list.get(position);


        if (StringUtils.isNotEmpty(map.get("nickname")))
            tv_name.setText(list.get(position).get("nickname"));
        else
            tv_name.setText("");
        GlideUtils.intoHead(list.get(position).get("headImgUrl"), iv_head);
        if (StringUtils.isNotEmpty(list.get(position).get("titleRemark")))
            tv_remake.setText(list.get(position).get("titleRemark"));
        else
            tv_remake.setText("");

        // The position is fixed when the row is built; since every getView call builds a fresh
        // row, the listener carries the position of its latest build.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemDeleteclick(view, position);
                }
            }
        });
        // tempType "0", "1" and "2" pick three badge images; any other value, or no value, hides
        // the badge, because equals on a missing entry's null is false.
        if ("0".equals(list.get(position).get("tempType"))) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_svip);
        } else if ("1".equals(list.get(position).get("tempType"))) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_vip);
        } else if ("2".equals(list.get(position).get("tempType"))) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_nvip);
        } else
            iv_vip.setVisibility(View.GONE);
        // Each star of the first scale lights stars 1 through itself and dims the rest; tapping
        // iv_3 lights iv_1 to iv_3, dims iv_4 and iv_5, sets its caption and stores "3" under
        // starNum1.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip.setText("一无所获");
                map.put("starNum1", "1");
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip.setText("有所吸收");
                map.put("starNum1", "2");
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip.setText("充分理解");
                map.put("starNum1", "3");
            }
        });
        iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip.setText("灵活运用");
                map.put("starNum1", "4");
            }
        });
        // The top star lights all five and stores the highest value, "5".
        iv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                tv_tip.setText("融会贯通");
                map.put("starNum1", "5");
            }
        });
        // The second scale follows the same pattern with iv_11 to iv_15, tv_tip1 and the key
        // starNum2; its first four listeners are held in locals before being set.
        View.OnClickListener oneListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_12.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip1.setText("拒绝帮助");
                map.put("starNum2", "1");
            }
        };

        iv_11.setOnClickListener(oneListener);
        View.OnClickListener twoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip1.setText("勉强帮助");
                map.put("starNum2", "2");
            }
        };
        iv_12.setOnClickListener(twoListener);
        View.OnClickListener threeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip1.setText("有所帮助");
                map.put("starNum2", "3");
            }
        };
        iv_13.setOnClickListener(threeListener);
        View.OnClickListener fourListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                tv_tip1.setText("热情帮助");
                map.put("starNum2", "4");
            }
        };
        iv_14.setOnClickListener(fourListener);
        // Tapping iv_15 lights all five stars of the second scale and stores "5" under starNum2.
        iv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                iv_15.setImageResource(R.mipmap.icon_hdpj_star2);
                tv_tip1.setText("倾囊相助");
                map.put("starNum2", "5");
            }
        });

        // A rating already kept in the map is shown again by its star's own handler.
        ImageView[] stars1 = {iv_1, iv_2, iv_3, iv_4, iv_5};
        // The arrays map index i to the star worth i + 1, in the same order for both scales.
        ImageView[] stars2 = {iv_11, iv_12, iv_13, iv_14, iv_15};
        // For example, with starNum1 "4", the match comes at i = 3 and iv_4's handler redraws four
        // stars and puts the same "4" back. A missing value, or one outside "1" to "5", matches
        // nothing and leaves the stars as the layout draws them. callOnClick runs the listener
        // that is set, so this loop has to come after the listeners are attached.
        for (int i = 0; i < 5; i++) {
            if (String.valueOf(i + 1).equals(map.get("starNum1"))) stars1[i].callOnClick();
            if (String.valueOf(i + 1).equals(map.get("starNum2"))) stars2[i].callOnClick();
        }

        // The new row is returned with its listeners and restored ratings in place.
        return convertView;
    }
}
