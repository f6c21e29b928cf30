/*
 * Binds person records to list rows, optionally capped to a short preview. The constructor's flag
 * decides how many rows getCount reports, and setKeyWord stores a search term that getView passes,
 * with the main color and each displayed name and company, to wordUtil.matcherSearchTitle before
 * showing the returned text. getView reuses rows through a ViewHolder and, on every bind, sets the
 * avatar, a membership badge chosen by tempType, a name, a company line and a tag that is visible
 * only for some userType values. The keyword is read at bind time, so a new keyword affects only
 * rows bound after it is set.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.wordUtil;

import java.util.List;
import java.util.Map;

public class TongxueAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * Search term used by getView; it stays null until setKeyWord is called.
     */
    String keyWord;
    /**
     * Only the exact string "1" limits the row count; any other value, including null, shows every
     * item.
     */
    String flag;//1显示3条
    public TongxueAdapter(Context context, List<Map<String, String>> list,String flag) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag=flag;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public int getCount() {
        // With flag "1" at most three rows are reported: a list of 5 gives 3, a list of 2 gives 2.
        // Because getView only receives positions below this count, items past the third are never
        // bound.
        if ("1".equals(flag)){
            if (list.size()<=3){
                return list.size();
            }else {
                return 3;
            }
        }else {
            return list.size();
        }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //加载布局为一个视图
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tongxue, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.head = (RoundedImageView) view.findViewById(R.id.head);
            viewHolder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            viewHolder.tv_type= (TextView) view.findViewById(R.id.tv_type);
            viewHolder.iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The avatar is loaded on every bind, with no default picture substituted here.
        GlideUtils.into(list.get(position).get("headImgUrl"), viewHolder.head);
        // tempType "0", "2" and "1" each select a different badge image; any other value hides the
        // badge. Hiding with GONE matters because a recycled row may still show an earlier item's
        // badge.
        if ("0".equals(list.get(position).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_svip);
        }else if ("2".equals(list.get(position).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_nvip);
        }else if ("1".equals(list.get(position).get("tempType"))){
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
            viewHolder.iv_vip.setImageResource(R.mipmap.icon_vip);
        }else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }
        // The name comes from cnname when present, else from nickname, else the field is blanked.
        if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            viewHolder.tv_name.setText(wordUtil.matcherSearchTitle(context, R.color.main_color, list.get(position).get("cnname"), keyWord));
        } else if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            viewHolder.tv_name.setText(wordUtil.matcherSearchTitle(context, R.color.main_color, list.get(position).get("nickname"), keyWord));
        }
        else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("companyName"))) {
            viewHolder.tv_name1.setText(wordUtil.matcherSearchTitle(context, R.color.main_color, list.get(position).get("companyName"), keyWord)  );

        } else {
            viewHolder.tv_name1.setText("");
        }

        // tv_type is visible only for userType "2", "4" and "5"; "1", "3", any other value and an
        // empty or missing value all hide it.
        if (StringUtils.isNotEmpty(list.get(position).get("userType"))) {
            switch (list.get(position).get("userType")) {
                case "1":
                    viewHolder.tv_type.setVisibility(View.GONE);
                    break;
                case "2":
                    viewHolder.tv_type.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    viewHolder.tv_type.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.tv_type.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    viewHolder.tv_type.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.tv_type.setVisibility(View.GONE);
                    break;

            }
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
        return view;
    }

    //this is 内部类
    class ViewHolder {
        TextView tv_name,tv_name1,tv_type;
        RoundedImageView head;
        ImageView iv_vip;


    }
}
