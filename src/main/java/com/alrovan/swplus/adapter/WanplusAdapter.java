/*
 * Drives a RecyclerView of topic cards and falls back to a single placeholder row when the data
 * list is empty. getItemCount and getItemViewType work as a pair: an empty list yields one
 * ONE_ITEM row inflated from item_head, whose empty panel setEmpty shows or hides, and otherwise
 * every position is a TWO_ITEM card. Cards show a banner scaled to the screen width, a title, a
 * speaker, a time range and tag chips. Card taps go to the registered OnItemclickListener, and
 * avatar taps open the person's homepage.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class WanplusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Map<String, String>> datas;
    private OnItemclickListener mOnItemclickListener = null;
    /**
     * onCreateViewHolder treats any type other than ONE_ITEM as a card.
     */
    public static final int TWO_ITEM = 2;
    public static final int ONE_ITEM = 1;

    /**
     * Matters only while the list is empty; it starts false, so the placeholder's empty panel
     * stays hidden until setEmpty(true).
     */
    boolean emptyFlag = false;

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    /**
     * A full refresh is needed because the placeholder row has to rebind to show the new flag.
     */
    public void setEmpty(boolean flag) {
        this.emptyFlag = flag;
        notifyDataSetChanged();
    }

    public WanplusAdapter(Context context, List<Map<String, String>> data) {
        this.mContext = context;
        this.datas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The placeholder also uses MyViewHolder, which is how onBindViewHolder tells it from a
        // card.
        if (viewType == ONE_ITEM) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wan, parent, false);
        return new MyViewHolder1(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Decided by the whole list rather than by position, so an empty list gives exactly one
        // placeholder, matching getItemCount.
        if (datas.isEmpty())
            return ONE_ITEM;
        else return TWO_ITEM;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof MyViewHolder1) {
            ((MyViewHolder1) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            // Screen width in pixels, read again on every card bind.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();

            // Banner example: 1080px width and 30dp = 90px at density 3 give 990 wide and 990 /
            // 2.875 = 344.3, cut to 344 tall.
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ((MyViewHolder1) holder).img.getLayoutParams();

            // 填充父控件宽度
            imgParams.width = width - UIHelper.dip2px(mContext, 15 + 15);
            // 按照原布局文件高宽比计算初始高度
            imgParams.height = (int) ((width - UIHelper.dip2px(mContext, 15 + 15)) / 2.875);
            // 设置布局参数
            ((MyViewHolder1) holder).img.setLayoutParams(imgParams);


            GlideUtils.intoAh(datas.get(position).get("showImg"),((MyViewHolder1) holder).img);

            if (!TextUtils.isEmpty(datas.get(position).get("topicTitle"))) {
                ((MyViewHolder1) holder).tv_title.setText(datas.get(position).get("topicTitle"));
            } else {
                ((MyViewHolder1) holder).tv_title.setText("");
            }

            if (!TextUtils.isEmpty(datas.get(position).get("cnname"))) {
                ((MyViewHolder1) holder).tv_people.setText("主讲人：" + datas.get(position).get("cnname"));
            } else {
                ((MyViewHolder1) holder).tv_people.setText("");
            }

            GlideUtils.into(datas.get(position).get("headImgUrl"), ((MyViewHolder1) holder).iv_head);

            (((MyViewHolder1) holder).iv_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the speaker's homepage with the row's userId as the "id" extra.
                    mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id", datas.get(position).get("userId")));
                }
            });

            // Shows the start label whole and the end label from its sixth character on; when a
            // start label is present, endTimeLabel must exist with at least five characters, or
            // the call throws.
            if (StringUtils.isNotEmpty(datas.get(position).get("startTimeLabel"))) {
                ((MyViewHolder1) holder).tv_time.setText(datas.get(position).get("startTimeLabel") + "~" + datas.get(position).get("endTimeLabel").substring(5));
            } else {
                ((MyViewHolder1) holder).tv_time.setText("");
            }

            // Tags are parsed on every bind; a null or empty result hides the flow layout, so a
            // recycled card shows no old chips.
            List<String> dataList = JSON.parseObject(datas.get(position).get("tagList"), new TypeReference<List<String>>() {
            });
            if (dataList != null && !dataList.isEmpty()) {
                ((MyViewHolder1) holder).id_flowlayout.setVisibility(View.VISIBLE);
                ((MyViewHolder1) holder).id_flowlayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(dataList) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv1,
                                ((MyViewHolder1) holder).id_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                ((MyViewHolder1) holder).id_flowlayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof MyViewHolder) {
            // Only the placeholder row reaches here, and emptyFlag decides whether it shows the
            // empty panel.
            if (emptyFlag) {
                ((MyViewHolder) holder).ll_empty.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).ll_empty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Never returns 0, so the placeholder row exists whenever the data is empty.
        if (datas.size() == 0)
            return 1;
        else return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_empty = itemView.findViewById(R.id.ll_empty);
        }
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout ll_item;

        RoundedImageView img;
        TextView tv_people;
        TextView tv_title;
        TextView tv_time;

        TagFlowLayout id_flowlayout;

        RoundedImageView iv_head;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);

            img = itemView.findViewById(R.id.img);
            tv_people = itemView.findViewById(R.id.tv_people);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            id_flowlayout = itemView.findViewById(R.id.id_flowlayout);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }
}
