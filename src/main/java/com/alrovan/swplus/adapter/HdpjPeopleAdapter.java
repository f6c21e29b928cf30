/*
 * Renders each map in a list as a ListView row with an avatar, nickname, badge, remark, two
 * five-star ratings with captions, an editable comment and a delete button. Rows are recycled
 * through a ViewHolder kept in the view's tag, so every bind must set or reset each widget from
 * the current map. Star taps and comment edits write back into the same map objects held by the
 * list passed in, so that list always carries what was entered on screen. A tap on delete is only
 * passed with its position to the registered listener; the adapter never removes items itself.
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

/**
 * Each item is a map of strings read under the keys starNum1, starNum2, comentContent, nickname,
 * headImgUrl, titleRemark and tempType; missing keys give null, which every branch below handles
 * as empty or unmatched.
 */
public class HdpjPeopleAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference from the constructor and changed in place by the click and text handlers,
     * so the caller's list and this adapter see the same values.
     */
    List<Map<String, String>> list;

    /**
     * Stays null until a listener is set; while it is null, taps on delete do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;//声明接口

    /**
     * The field is read at click time, not at bind time, so a listener set after rows are shown
     * still receives later delete taps.
     */
    public void setOnItemclickListener(OnItemclickListener listener) {
        mOnItemclickListener = listener;
    }

    public interface OnItemclickListener {
        /**
         * postion is the index in the list of the row whose delete view was tapped, as captured
         * when that row was last bound.
         */
        void onItemDeleteclick(View view, int postion);
    }

    /**
     * The inflater is fetched once from the context and reused for every new row; the list is
     * stored as given, not copied.
     */
    public HdpjPeopleAdapter(Context contexts, List<Map<String, String>> l) {
        this.context = contexts;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = l;
    }

    @Override
    public int getCount() {
        // Changes made directly to the list only show on screen after notifyDataSetChanged is
        // called, as usual for a BaseAdapter.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable: after an item is removed, the
        // following items take new ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A new row is inflated and its child views looked up only when the ListView has no
        // recycled view to offer; a recycled view brings its holder back through getTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            // Inflating with a null root means layout params declared on the root of the item
            // layout are not applied by the inflater.
            convertView = inflater.inflate(R.layout.item_hdpjpeople, null);

            viewHolder.iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            viewHolder.tv_remake = (TextView) convertView.findViewById(R.id.tv_remake);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.iv_5 = (ImageView) convertView.findViewById(R.id.iv_5);
            viewHolder.iv_4 = (ImageView) convertView.findViewById(R.id.iv_4);
            viewHolder.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
            viewHolder.iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
            viewHolder.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
            viewHolder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);

            viewHolder.iv_15= (ImageView) convertView.findViewById(R.id.iv_15);
            viewHolder.iv_14 = (ImageView) convertView.findViewById(R.id.iv_14);
            viewHolder.iv_13 = (ImageView) convertView.findViewById(R.id.iv_13);
            viewHolder.iv_12 = (ImageView) convertView.findViewById(R.id.iv_12);
            viewHolder.iv_11 = (ImageView) convertView.findViewById(R.id.iv_11);
            viewHolder.tv_tip1 = (TextView) convertView.findViewById(R.id.tv_tip1);
            viewHolder.et = (MyEditText) convertView.findViewById(R.id.et);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder.et.getTag(R.id.id_position) instanceof TextWatcher) {//解除绑定，避免复用的视图把输入写回旧的位置
            viewHolder.et.removeTextChangedListener((TextWatcher) viewHolder.et.getTag(R.id.id_position));
        }

        // A non-empty starNum1 from "1" to "5" lights that many stars from iv_1 onward with
        // icon_hdpj_star2, leaves the rest as icon_hdpj_star1 and shows the caption for that
        // level; for example "3" fills iv_1, iv_2 and iv_3 and leaves iv_4 and iv_5 unfilled.
        if (StringUtils.isNotEmpty(list.get(position).get("starNum1"))) {
            if ("1".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("一无所获");
            } else if ("2".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("有所吸收");
            } else if ("3".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("充分理解");
            } else if ("4".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip.setText("灵活运用");
            } else if ("5".equals(list.get(position).get("starNum1"))) {
                viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.tv_tip.setText("融会贯通");
            }
        } else {
            // An empty or missing rating must still reset all five stars and clear the caption,
            // because a recycled row may still show the rating of the item it displayed before.
            viewHolder.iv_1.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.tv_tip.setText("");
        }


        // The second rating follows the same scheme with starNum2 driving iv_11 to iv_15 and the
        // caption tv_tip1; for example "4" fills iv_11 to iv_14 and leaves only iv_15 unfilled.
        if (StringUtils.isNotEmpty(list.get(position).get("starNum2"))) {
            if ("1".equals(list.get(position).get("starNum2"))) {
                viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip1.setText("拒绝帮助");
            } else if ("2".equals(list.get(position).get("starNum2"))) {
                viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip1.setText("有所帮助");
            } else if ("3".equals(list.get(position).get("starNum2"))) {
                viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip1.setText("有所帮助");
            } else if ("4".equals(list.get(position).get("starNum2"))) {
                viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder.tv_tip1.setText("热情帮助");
            } else if ("5".equals(list.get(position).get("starNum2"))) {
                viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder.tv_tip1.setText("倾囊相助");
            }
        } else {
            // Same reset as for the first rating, so no stars or caption carry over from a
            // previously bound item.
            viewHolder.iv_11.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_12.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
            viewHolder.tv_tip1.setText("");
        }

        // The text is set after the old watcher was removed above and before the new one is added,
        // so loading this item's comment writes to no map at all.
        viewHolder.et.setText(list.get(position).get("comentContent"));
        // A new watcher is made on every bind and captures this bind's position, so edits go to
        // the map of the item currently shown in this row.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The map is changed in place, so the set call puts the same reference back at the
                // same index; the list's size and order are not changed.
                Map<String, String> itemMap = list.get(position);
                itemMap.put("comentContent", editable.toString());
                list.set(position, itemMap);
            }
        };
        viewHolder.et.addTextChangedListener(textWatcher);
        // Storing the watcher under the id_position tag key lets the next bind of this recycled
        // EditText find it and remove it before attaching its own.
        viewHolder.et.setTag(R.id.id_position, textWatcher);

        // Set on every bind, with an explicit empty string when there is no nickname, so a
        // recycled row never keeps an earlier name.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            viewHolder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            viewHolder.tv_name.setText("");
        }
        // The avatar is requested on every bind with the raw headImgUrl value, including when it
        // is null or empty.
        GlideUtils.intoHead(list.get(position).get("headImgUrl"), viewHolder.iv_head);
        // Same rule as the nickname: a missing remark clears the text instead of leaving the old
        // one.
        if (StringUtils.isNotEmpty(list.get(position).get("titleRemark"))) {
            viewHolder.tv_remake.setText(list.get(position).get("titleRemark"));
        } else {
            viewHolder.tv_remake.setText("");
        }

       // The click listeners below cannot use viewHolder, which is assigned more than once and so
       // is not effectively final; this final copy points to the same holder.
       final   ViewHolder viewHolder1=viewHolder;
        // The listener is replaced on every bind, so the position it reports is always the one
        // this row shows now, not one from an earlier use of the view.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemDeleteclick(view, position);
                }
            }
        });
        // tempType "0", "1" and "2" each choose a badge image and make it visible; any other
        // value, including a missing one, hides the badge with GONE. Each visible branch sets
        // VISIBLE explicitly because a recycled row may have been hidden.
        if ("0".equals(list.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
        } else if ("2".equals(list.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
        } else if ("1".equals(list.get(position).get("tempType"))) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_vip);
        } else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }
        // Each star tap redraws its row of stars and caption at once, without notifying the
        // adapter, and records the level in the item's map, so a later bind of the same item
        // rebuilds the same state from starNum1; for example tapping iv_3 stores "3".
        viewHolder.iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_2.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip.setText("一无所获");

                // As with the comment, the map is changed in place and written back to the same
                // index; the list is not resized or reordered.
                Map<String, String> map = list.get(position);
                map.put("starNum1", "1");
                list.set(position, map);
            }
        });
        // Tapping the second star fills iv_1 and iv_2 and stores "2"; the drawing here must match
        // the "2" branch of the bind code above so that redrawn rows look the same.
        viewHolder.iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_3.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip.setText("有所吸收");

                Map<String, String> map = list.get(position);
                map.put("starNum1", "2");
                list.set(position, map);
            }
        });
        // Tapping the third star fills iv_1 to iv_3 and stores "3".
        viewHolder.iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_4.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip.setText("充分理解");

                Map<String, String> map = list.get(position);
                map.put("starNum1", "3");
                list.set(position, map);
            }
        });
        // Tapping the fourth star fills iv_1 to iv_4 and stores "4".
        viewHolder.iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_5.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip.setText("灵活运用");

                Map<String, String> map = list.get(position);
                map.put("starNum1", "4");
                list.set(position, map);
            }
        });
        // Tapping the fifth star fills all five and stores "5", the highest value the bind code
        // recognizes.
        viewHolder.iv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_1.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_2.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_3.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_4.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_5.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.tv_tip.setText("融会贯通");

                Map<String, String> map = list.get(position);
                map.put("starNum1", "5");
                list.set(position, map);
            }
        });

        // The second row of stars has its own five handlers that write starNum2 and tv_tip1; they
        // change nothing in the first rating, so the two ratings stay independent.
        viewHolder.iv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_12.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip1.setText("拒绝帮助");

                Map<String, String> map = list.get(position);
                map.put("starNum2", "1");
                list.set(position, map);
            }
        });
        // Tapping iv_12 fills iv_11 and iv_12 and stores "2" under starNum2.
        viewHolder.iv_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_13.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip1.setText("有所帮助");

                Map<String, String> map = list.get(position);
                map.put("starNum2", "2");
                list.set(position, map);
            }
        });
        // Tapping iv_13 fills iv_11 to iv_13 and stores "3" under starNum2.
        viewHolder.iv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_14.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip1.setText("有所帮助");

                Map<String, String> map = list.get(position);
                map.put("starNum2", "3");
                list.set(position, map);
            }
        });
        // Tapping iv_14 fills iv_11 to iv_14 and stores "4" under starNum2.
        viewHolder.iv_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_15.setImageResource(R.mipmap.icon_hdpj_star1);
                viewHolder1.tv_tip1.setText("热情帮助");

                Map<String, String> map = list.get(position);
                map.put("starNum2", "4");
                list.set(position, map);
            }
        });
        // Tapping iv_15 fills all five of the second row and stores "5" under starNum2.
        viewHolder.iv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder1.iv_11.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_12.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_13.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_14.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.iv_15.setImageResource(R.mipmap.icon_hdpj_star2);
                viewHolder1.tv_tip1.setText("倾囊相助");

                Map<String, String> map = list.get(position);
                map.put("starNum2", "5");
                list.set(position, map);
            }
        });
        // The same view object is returned whether it was just inflated or recycled; the ListView
        // relies on this to reuse it later.
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row so rebinding does not repeat the
     * findViewById lookups; iv_1 to iv_5 with tv_tip make up the first rating, iv_11 to iv_15 with
     * tv_tip1 the second.
     */
    class ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name;
        ImageView iv_vip;
        TextView tv_remake;
        TextView tv_delete;
        ImageView iv_5;
        ImageView iv_4;
        ImageView iv_3;
        ImageView iv_2;
        ImageView iv_1;
        TextView tv_tip;

        ImageView iv_15;
        ImageView iv_14;
        ImageView iv_13;
        ImageView iv_12;
        ImageView iv_11;
        TextView tv_tip1;
        /**
         * Its tag under id_position holds the watcher currently attached, so each bind can detach
         * it before adding a new one.
         */
        MyEditText et;
    }

}
