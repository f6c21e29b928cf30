/*
 * Binds string maps to rows from item_newstu, each showing a picture, a name, a type label, a
 * company and up to two tag chips in a TagFlowLayout. getView reuses the ViewHolder kept in the
 * view tag and fills the fields from the map at position i. It then builds a fresh tag adapter
 * from field1 and field2 and wires tv_xintongxue to open WebActivity on the item's targetUrl.
 * Before the activity starts, a url containing either of two host strings gets the stored userId
 * appended as an hdcd query parameter.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewstuAdapter extends BaseAdapter {

    List<Map<String, String>> list;
    LayoutInflater inflater;
    Context context;

    public NewstuAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_newstu, null);
            holder.ll_1 = view.findViewById(R.id.ll_1);
            holder.img = view.findViewById(R.id.img);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_hy = view.findViewById(R.id.tv_hy);
            holder.tv_company = view.findViewById(R.id.tv_company);
            holder.id_flowlayout = view.findViewById(R.id.id_flowlayout);
            holder.tv_xintongxue = view.findViewById(R.id.tv_xintongxue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The image is loaded through GlideUtils.intoCourse rather than the into call used for
        // avatars elsewhere.
        GlideUtils.intoCourse(list.get(i).get("userImgUrl"), holder.img);

        // The name prefers cnname, then nickname, and is cleared when both are empty.
        if(StringUtils.isNotEmpty(list.get(i).get("cnname"))){
            holder.tv_name.setText(list.get(i).get("cnname"));
        }else if(StringUtils.isNotEmpty(list.get(i).get("nickname"))){
            holder.tv_name.setText(list.get(i).get("nickname"));
        }else{
            holder.tv_name.setText("");
        }


        // Only userType "1" gets the member label; any other value, including a missing key, gets
        // the expert label.
        if("1".equals(list.get(i).get("userType"))){
            holder.tv_hy.setText("会员");
        }else{
            holder.tv_hy.setText("专家");
        }

        if(StringUtils.isNotEmpty(list.get(i).get("companyName"))){
            holder.tv_company.setText(list.get(i).get("companyName"));
        }else{
            holder.tv_company.setText("");
        }

        // Tags are gathered anew on each bind from field1 then field2, skipping empty ones, so the
        // list holds zero, one or two entries.
        final List<String> lis = new ArrayList<>();

        lis.clear();

        if(StringUtils.isNotEmpty(list.get(i).get("field1"))){
           lis.add(list.get(i).get("field1")) ;
        }

        if(StringUtils.isNotEmpty(list.get(i).get("field2"))){
            lis.add(list.get(i).get("field2")) ;
        }


        // With no tags the flow layout is hidden. Otherwise it gets a new TagAdapter on this bind,
        // so a recycled row does not show the previous item's chips.
        if (lis.isEmpty()){
            holder.id_flowlayout.setVisibility(View.GONE);
        }else{
            holder.id_flowlayout.setVisibility(View.VISIBLE);

            // A final copy of the holder for use inside the anonymous tag adapter.
            final ViewHolder viewHolder = holder;

            holder.id_flowlayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(lis) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {//position:第几个标签  从0开始

                    // Each chip is inflated from tv3 against the flow layout so its layout params
                    // apply, without attaching it, since the view is returned to the tag adapter.
                    TextView mTextview = (TextView) LayoutInflater.from(context).inflate(R.layout.tv3, viewHolder.id_flowlayout, false);
                    mTextview.setText(o);

                    return mTextview;
                }
            });}

        // The map is read when the click happens, not at bind time. When targetUrl is empty the
        // click does nothing.
        holder.tv_xintongxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(list.get(i).get("targetUrl"))){

                    // The host test is a substring match anywhere in the url. A url with no "?"
                    // gets "?hdcd=" plus the userId, and one that already has a query gets
                    // "&hdcd=" plus it. userId falls back to an empty string when none is stored.
                    if(list.get(i).get("targetUrl").contains("web.example") || list.get(i).get("targetUrl").contains("web-test.example")){
                        if(list.get(i).get("targetUrl").contains("?")){
                            Intent intent = new Intent(context, WebActivity.class).putExtra("url",list.get(i).get("targetUrl")+"&hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, WebActivity.class).putExtra("url",list.get(i).get("targetUrl")+"?hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                            context.startActivity(intent);
                        }
                    }else{
                        // Other urls are passed on unchanged; every branch sends flag "1" with the
                        // url.
                        Intent intent = new Intent(context, WebActivity.class).putExtra("url",list.get(i).get("targetUrl")).putExtra("flag","1");
                        context.startActivity(intent);
                    }
                }
            }
        });



        return view;
    }

    /**
     * Row view references looked up once per inflated row and stored in its tag.
     */
    class ViewHolder {
        LinearLayout ll_1;
        RoundedImageView img;
        TextView tv_name;
        TextView tv_hy;
        TextView tv_company;
        TagFlowLayout id_flowlayout;
        TextView tv_xintongxue;
    }
}
