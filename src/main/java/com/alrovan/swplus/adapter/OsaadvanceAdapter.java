/*
 * Each row map is both shown and written back: the date picker and the text watcher store their
 * results in the same map object held by the list, which is how the screen collects the plan.
 * editable() is the one switch that subclasses change, and getView asks it both whether to enable
 * the text field and whether to attach the listeners.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.UIHelper;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The time nodes of an OSA plan being written: each row picks its date ("planTime"; "添加时间节点"
 * until one is picked) and holds its text ("planContent"). The screen reads the rows back.
 */
public class OsaadvanceAdapter extends BaseAdapter {

    final Activity activity;
    /**
     * The caller's list; rows are edited in place and are never replaced or removed here.
     */
    final List<Map<String, String>> list;

    public OsaadvanceAdapter(Activity activity, List<Map<String, String>> list) {
        this.activity = activity;
        this.list = list;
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

    /** Whether the rows can be changed. */
    boolean editable() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each listener
        // belongs only to the row it was created for, and no old TextWatcher writes into another
        // row's map.
        View view = activity.getLayoutInflater().inflate(R.layout.item_osa_advance, parent, false);
        final Map<String, String> row = list.get(position);
        final TextView tv_time = view.findViewById(R.id.tv_time);
        final EditText et_content = view.findViewById(R.id.et_content);
        String time = row.get("planTime");
        tv_time.setText(time != null && time.length() > 0 ? time : "添加时间节点");
        // setText runs before the watcher is added, so filling the field does not write back into
        // the map.
        et_content.setText(row.get("planContent"));
        et_content.setEnabled(editable());
        if (editable()) {
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker shows year, month and day only; the boolean array turns off the
                    // hour, minute and second columns.
                    new TimePickerBuilder(activity, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The map gets the formatted string and the view shows it at once,
                            // without notifyDataSetChanged.
                            String picked = UIHelper.formatTime(Contains.dateFormat1, date);
                            row.put("planTime", picked);
                            tv_time.setText(picked);
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                }
            });
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    row.put("planContent", s.toString());
                }
            });
        }
        return view;
    }
}
