/*
 * Supplies a RecyclerView with rows inflated from question_adapter_item. It forwards each row
 * click, with the clicked view, to a registered OnItemReplyClickListener.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.R;

import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {


    public interface OnItemReplyClickListener {
        void onItemReplyClick(View view);
    }

    OnItemReplyClickListener onItemReplyClickListener;

    /**
     * Must be set before a row can be clicked, because onClick calls the listener directly.
     */
    public void setOnItemReplyClickListener(OnItemReplyClickListener onItemReplyClickListener) {
        this.onItemReplyClickListener = onItemReplyClickListener;
    }

    List<Map<String, String>> listmap;
    Context context;

    public QuestionListAdapter(Context context, List<Map<String, String>> list) {
        this.listmap = list;
        this.context = context;
    }

    @Override
    public QuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false lets the row take its layout
        // params from the RecyclerView, while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_adapter_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);


        return holder;
    }


    @Override
    public void onBindViewHolder(final QuestionListAdapter.ViewHolder holder, int position) {
        // A fresh listener is set on each bind. Only the clicked view is passed on, so the
        // receiver does not learn the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemReplyClickListener.onItemReplyClick(v);
            }


        });
    }


    @Override
    public int getItemCount() {
        // The row count is a constant three, independent of listmap, so positions 0 to 2 are
        // bound.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
