/*
 * Adapts a list of question maps to rows that show the question text, a reply in an expandable
 * text view, a time label and a source line. The parallel list1 holds one expand flag per row.
 * getView reads that flag to draw the reply, and the expand and collapse callbacks flip it, so the
 * state survives row recycling. The caller must supply the flags through setList, with at least as
 * many entries as list has rows.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Question1Adapter extends BaseAdapter {

    List<Map<String, String>> list;
    /**
     * This list is indexed by the same position as list. For a row with a non-empty replyContent,
     * list1.get(position) throws if this list is shorter, so it must stay in step with list.
     */
    private List<Boolean> list1 = new ArrayList<>();//记录展开收起
    Context context;
    LayoutInflater inflater;

    public Question1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;


    }

    /**
     * Replaces the flags by copying the given entries into the adapter's own list, so later
     * changes to the caller's list do not reach the rows.
     */
    public void setList(List<Boolean> list1) {
        this.list1.clear();
        this.list1.addAll(list1);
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;


        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored as its tag.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_question1, null);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_content = (ExpandTextView) view.findViewById(R.id.tv_content);
            holder.tv_laizi = (TextView) view.findViewById(R.id.tv_laizi);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // Every field is written in both branches, so a recycled row never keeps text from the
        // item it showed before.
        if (StringUtils.isNotEmpty(list.get(position).get("content"))) {
            holder.tv_title.setText(list.get(position).get("content"));
        } else {
            holder.tv_title.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("replyContent"))) {
            final ViewHolder finalHolder = holder;
            holder.tv_content.setText(list.get(position).get("replyContent"), list1.get(position), new ExpandTextView.Callback() {

                @Override
                public void onExpand() {
                }

                @Override
                public void onLoss() {
                }

                @Override
                public void onTextClick() {
                    L.e("1231231");
                }

                @Override
                public void onCollapse() {
                }


                @Override
                public void onExpandClick() {
                    // Flips this row's stored flag, for example from false to true, then hands the
                    // new state to the view so it redraws. The next getView for this row reads the
                    // same flag.
                    list1.set(position, !list1.get(position));
                    finalHolder.tv_content.setChanged(list1.get(position));
                }

                @Override
                public void onCollapseClick() {
                    list1.set(position, !list1.get(position));

                    finalHolder.tv_content.setChanged(list1.get(position));
                }
            });
        } else {
            holder.tv_content.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))) {
            holder.tv_time.setText(list.get(position).get("createTimeLabel"));
        } else {
            holder.tv_time.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("sourceFrom"))) {
            // For a sourceFrom of "App", this shows "来自App >".
            holder.tv_laizi.setText("来自" + list.get(position).get("sourceFrom") + " >");
        } else {
            holder.tv_laizi.setText("");
        }


        return view;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        ExpandTextView tv_content;
        TextView tv_laizi;
    }
}
