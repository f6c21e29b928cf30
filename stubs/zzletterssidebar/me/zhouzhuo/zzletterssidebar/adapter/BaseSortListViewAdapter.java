// Replacement for ZzLettersSideBar's adapter.BaseSortListViewAdapter (not served by any registry
// here): a ListView adapter over mDatas (kept in the given order) whose rows are inflated from
// getLayoutId, held by getViewHolder and filled by bindValues; it finds the first row filed
// under a side-bar letter.
package me.zhouzhuo.zzletterssidebar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import me.zhouzhuo.zzletterssidebar.entity.SortModel;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public abstract class BaseSortListViewAdapter<T extends SortModel, VH extends BaseViewHolder> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    public BaseSortListViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public abstract int getLayoutId();

    public abstract VH getViewHolder(View view);

    public abstract void bindValues(VH viewHolder, int position);

    public void updateListView(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** The first position filed under letter, or -1. */
    public int getPositionForSection(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (letterOf(mDatas.get(i)).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    private static String letterOf(SortModel item) {
        String letters = item.getSortLetters();
        if (letters == null || letters.isEmpty()) {
            return "#";
        }
        String first = letters.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindValues(holder, position);
        return convertView;
    }
}
