/*
 * Binds maps of note fields into item_note rows through BaseQuickAdapter's convert. Missing text
 * fields show empty. The note's lesson position is parsed once per bind, then shown as mm:ss and
 * also captured by the click handler, which passes it to the OnjumpClick the screen set or does
 * nothing if none is set.
 */
package com.alrovan.swplus.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Locale;
import java.util.Map;

/**
 * A course's notes: author, note text, when it was written and the point of the lesson it was
 * written at. Tapping that point asks the screen to seek there (OnjumpClick); the more button
 * goes to the child-click listener.
 */
public class NoteAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public interface OnjumpClick {
        void onjumpClick(View view, long duration);
    }

    private OnjumpClick onjumpClick;

    public NoteAdapter() {
        super(R.layout.item_note);
    }

    public void setOnjumpClick(OnjumpClick onjumpClick) {
        this.onjumpClick = onjumpClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registers iv_more as a child view, so its taps reach BaseQuickAdapter's child-click
        // listener rather than a handler here.
        helper.addOnClickListener(R.id.iv_more);
        GlideUtils.intoHead(item.get("headImgUrl"), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, StringUtils.isNotEmpty(item.get("nickname")) ? item.get("nickname") : "");
        helper.setText(R.id.tv_content, StringUtils.isNotEmpty(item.get("notes")) ? item.get("notes") : "");
        helper.setText(R.id.tv_time, StringUtils.isNotEmpty(item.get("createTimeStr")) ? item.get("createTimeStr") : "");
        // notesTime is the lesson position in milliseconds at which the note was written.
        final long notesTime = parseLong(item.get("notesTime"));
        // Minutes are not wrapped at 60: 3725000 ms gives 62 minutes and 5 seconds, shown as
        // "62:05".
        helper.setText(R.id.tv_notetime, String.format(Locale.getDefault(), "%02d:%02d", notesTime / 60000, notesTime / 1000 % 60));
        helper.getView(R.id.tv_notetime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onjumpClick != null) {
                    onjumpClick.onjumpClick(v, notesTime);
                }
            }
        });
    }

    /**
     * Null, blank or non-numeric text yields 0, so such a note shows 00:00 and reports 0 when
     * tapped.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
