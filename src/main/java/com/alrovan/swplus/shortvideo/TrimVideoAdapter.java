/*
 * Frames may arrive in any order through addItemVideoInfo; the list is padded with nulls so each
 * lands at its own position, and the whole strip is redrawn. Each slot is a centre-cropped
 * ImageView of the fixed itemWidth and the parent's height.
 */
package com.alrovan.swplus.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The strip of frames under the video being trimmed: one slot of the given width each, filled as
 * the frames arrive, each at its own index.
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final java.util.List<Bitmap> frames = new java.util.ArrayList<>();

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /** Places the frame at its index, leaving empty slots before it as they are. */
    public void addItemVideoInfo(Bitmap bitmap, int index) {
        // Example: with 2 slots and index 5, nulls are added at 2 to 5, then slot 5 gets the
        // frame, giving 6 slots.
        while (frames.size() <= index) {
            frames.add(null);
        }
        frames.set(index, bitmap);
        // Every slot is rebound, including the nulls, which show as blank.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    /**
     * A null slot sets no image, which also clears a reused view that showed an earlier frame.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
    }
}
