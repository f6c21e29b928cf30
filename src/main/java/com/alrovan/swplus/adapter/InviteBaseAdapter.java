/*
 * Binds a list of InviteInfoBase records into a RecyclerView that mixes two row kinds.
 * getItemViewType reads each record's getITEM_TYPE(), and onCreateViewHolder turns that type into
 * a layout and holder class. onBindViewHolder then tells the kinds apart by holder class. One kind
 * gets a date-and-count row; the other gets a nickname, masked phone, avatar and optional badge
 * row. The list and flag given to the constructor are kept as passed and read on every bind.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.InviteInfoBase;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class InviteBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the caller, so edits to it appear in rows only after a RecyclerView
     * notify call on this adapter.
     */
    List<InviteInfoBase> list;
    /**
     * When 1, MyViewHolder1 rows show an iv_cover badge chosen by codeType; any other value hides
     * the badge on every row.
     */
    int flag;

    /**
     * View-type codes returned by getItemViewType; ONE_ITEM goes with item_invite2 and
     * MyViewHolder, TWO_ITEM with item_invite1 and MyViewHolder1.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    public InviteBaseAdapter(Context mContext, List<InviteInfoBase> list,int flag) {
        this.mContext = mContext;
        this.list = list;
        this.flag=flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any viewType other than ONE_ITEM gets the MyViewHolder1 layout, which matches
        // getItemViewType since it only returns these two constants.
        if (viewType == ONE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_invite2, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_invite1, parent, false);
            return new MyViewHolder1(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch sets every view it owns, using empty text or GONE when there is no value, so
        // a recycled holder never keeps values from the row it showed before.
        if (holder instanceof MyViewHolder1) {
            if (StringUtils.isNotEmpty(list.get(position).getNickname())){
                ((MyViewHolder1) holder).tv_name.setText(list.get(position).getNickname());
            }else {
                ((MyViewHolder1) holder).tv_name.setText("");
            }

            // Keeps the first three and last four characters with four asterisks between, e.g.
            // 12345678901 becomes 123****8901; fewer than four characters makes substring throw,
            // and four to six characters repeat digits across the two parts.
            if (StringUtils.isNotEmpty(list.get(position).getPhone())){
                ((MyViewHolder1) holder).tv_time.setText(list.get(position).getPhone().substring(0,3)+"****"+list.get(position).getPhone().substring(list.get(position).getPhone().length()-4,list.get(position).getPhone().length()));
            }else {
                ((MyViewHolder1) holder).tv_time.setText("");
            }

            // The URL goes to GlideUtils.into as stored, with no empty check here as there is for
            // the text fields.
            String url= list.get(position).getHeadImgUrl();
            GlideUtils.into(url,((MyViewHolder1) holder).img);
            // Badge choice: codeType 1 gives mipmap jv_2 and codeType 2 gives mipmap jv; any other
            // codeType, or a flag other than 1, hides iv_cover.
            if(flag==1){
                if(list.get(position).getCodeType()==1){
                    ((MyViewHolder1) holder).iv_cover.setVisibility(View.VISIBLE);
                    ((MyViewHolder1) holder).iv_cover.setImageResource(R.mipmap.jv_2);
                }
                else  if(2==list.get(position).getCodeType()){
                    ((MyViewHolder1) holder).iv_cover.setVisibility(View.VISIBLE);
                    ((MyViewHolder1) holder).iv_cover.setImageResource(R.mipmap.jv);
                }
                else{
                    ((MyViewHolder1) holder).iv_cover.setVisibility(View.GONE);
                }
            }else{
                ((MyViewHolder1) holder).iv_cover.setVisibility(View.GONE);
            }

        }else if (holder instanceof MyViewHolder) {

            // ONE_ITEM rows show the date text, then getDayCount() with the 人 suffix, e.g. a count
            // of 5 shows 5人.
            if (StringUtils.isNotEmpty(list.get(position).getDate())){
                ((MyViewHolder) holder).tv_time.setText(list.get(position).getDate());
            }else {
                ((MyViewHolder) holder).tv_time.setText("");
            }

            ((MyViewHolder) holder).tv_number.setText(list.get(position).getDayCount() + "人");

        }



    }

    @Override
    public int getItemViewType(int position) {
        // Only an ITEM_TYPE of exactly 1 gives ONE_ITEM; 0, 2 or any other value gives TWO_ITEM.
        if (list.get(position).getITEM_TYPE() == 1) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        // Row count is the live size of the shared list.
        return list.size();
    }

    /**
     * Holder for ONE_ITEM rows; it looks up its two text views once, at creation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_number;

        public MyViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_number = (TextView) view.findViewById(R.id.tv_number);


        }
    }

    /**
     * Holder for TWO_ITEM rows; its tv_time shows the masked phone, not a time.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        RoundedImageView img;
        TextView tv_name;
        TextView tv_time;
        ImageView iv_cover;
        public MyViewHolder1(View view) {
            super(view);

            img = (RoundedImageView) view.findViewById(R.id.img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            img = (RoundedImageView) view.findViewById(R.id.img);


        }
    }



}
