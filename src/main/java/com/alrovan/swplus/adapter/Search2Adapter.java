/*
 * Shows one flat list of maps as a sectioned RecyclerView. A header row takes its view type from
 * its own multItemType, and any other row takes it from the nearest header above it.
 * onCreateViewHolder builds headers as TextViews in code and inflates separate layouts for user
 * and course rows. Taps are reported by kind through OnItemclickListener, with the holder's
 * current adapter position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.wordUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

/**
 * Results of the combined search: a "users" header row (multItemType "10", with the count) and the
 * user rows after it, then a "courses" header row ("11") and the course rows. The keyword is
 * highlighted in names and texts; a header's tap shows all results of its kind.
 */
public class Search2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemclickListener {
        void onItemUserAllclick(View view, int position);

        void onItemCourseAllclick(View view, int position);

        void onItemUserclick(View view, int position);

        void onItemCourseclick(View view, int position);
    }

    /**
     * The header constants equal the numbers used in multItemType; USER and COURSE only need to
     * differ from them.
     */
    private static final int HEADER_USER = 10;
    private static final int HEADER_COURSE = 11;
    private static final int USER = 0;
    private static final int COURSE = 1;

    private final Context context;
    private final List<Map<String, String>> list;
    /**
     * Used for highlighting at bind time, so a change reaches only rows bound after it.
     */
    private String keyWord = "";
    private OnItemclickListener listener;

    public Search2Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = list.get(position).get("multItemType");
        if ("10".equals(type)) {
            return HEADER_USER;
        }
        if ("11".equals(type)) {
            return HEADER_COURSE;
        }
        // A row belongs to the header above it.
        for (int i = position - 1; i >= 0; i--) {
            if ("11".equals(list.get(i).get("multItemType"))) {
                return COURSE;
            }
            if ("10".equals(list.get(i).get("multItemType"))) {
                return USER;
            }
        }
        return USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == USER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tongxue, parent, false);
        } else if (viewType == COURSE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_coursesearch, parent, false);
        } else {
            TextView header = new TextView(context);
            // 12 dp in pixels: on a density-3 screen this is 36 px, with 18 px at the bottom.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = header;
        }
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; views are looked up
        // by id at bind time instead of being cached.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Map<String, String> item = list.get(position);
        View view = holder.itemView;
        final int type = getItemViewType(position);
        switch (type) {
            // Both headers use the same TextView; the label is chosen by type and followed by the
            // row's count value, so a count of 3 shows "（3）".
            case HEADER_USER:
            case HEADER_COURSE:
                ((TextView) view).setText((type == HEADER_USER ? "用户" : "课程") + "（" + item.get("count") + "）  查看全部 >");
                break;
            case USER:
                GlideUtils.into(item.get("headImgUrl"), (RoundedImageView) view.findViewById(R.id.head));
                // cnname is used when non-empty, otherwise nickname.
                String name = StringUtils.isNotEmpty(item.get("cnname")) ? item.get("cnname") : item.get("nickname");
                ((TextView) view.findViewById(R.id.tv_name)).setText(wordUtil.matcherSearchTitle(context, R.color.main_color, name, keyWord));
                ((TextView) view.findViewById(R.id.tv_name1)).setText(wordUtil.matcherSearchTitle(context, R.color.main_color, item.get("companyName"), keyWord));
                break;
            default:
                String courseName = item.get("courseName");
                // Only the part before the first '#' is shown, so "Intro#x" shows "Intro". split
                // drops trailing empty pieces, so "Intro#" gives length 1 and stays whole.
                if (courseName != null && courseName.split("#").length > 1) {
                    courseName = courseName.split("#")[0];
                }
                ((TextView) view.findViewById(R.id.tv_name1)).setText(wordUtil.matcherSearchTitle(context, R.color.main_color, courseName, keyWord));
                ((TextView) view.findViewById(R.id.tv_name3)).setText(wordUtil.matcherSearchTitle(context, R.color.main_color, item.get("introduction"), keyWord));
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Read at click time rather than bind time, so the position is current after items
                // are inserted or removed above.
                int p = holder.getAdapterPosition();
                if (type == HEADER_USER) {
                    listener.onItemUserAllclick(v, p);
                } else if (type == HEADER_COURSE) {
                    listener.onItemCourseAllclick(v, p);
                } else if (type == USER) {
                    listener.onItemUserclick(v, p);
                } else {
                    listener.onItemCourseclick(v, p);
                }
            }
        });
    }
}
