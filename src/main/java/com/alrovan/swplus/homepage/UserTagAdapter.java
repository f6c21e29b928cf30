/*
 * Feeds a planet view from the caller's list of user maps. Each position becomes a PlanetView2
 * filled from the tempType, headImgUrl, nickname and intScore keys. The count and items follow the
 * list, popularity cycles from 0 to 9, and the scale callback switches which part of each view is
 * visible.
 */
package com.alrovan.swplus.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.R;
import com.alrovan.swplus.planet.PlanetAdapter;
import com.alrovan.swplus.planet.PlanetView2;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class UserTagAdapter extends PlanetAdapter {

    private LayoutInflater inflater;

    private Context mContext;
    List<Map<String,String>> list;

    /**
     * The list is stored by reference, so later changes to it show up in getCount and getView.
     */
    public UserTagAdapter(Context context, List<Map<String,String>> list) {
        this.mContext = context;
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public int getPopularity(int position) {
        // Popularity repeats every ten positions. For example, position 23 gives 3, so the values
        // range from 0 to 9.
        return position % 10;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
    }

    @Override
    public void onScaleAlpheChanged(int popularity, View view, float scale,
                                    float alpha) {
        // shrunken views show only the background; full-size views show the tap area
        if(scale < 1.0f){
            view.findViewById(R.id.iv_bg).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_dianji).setVisibility(View.INVISIBLE);
        }else{
            view.findViewById(R.id.ll_dianji).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_bg).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent, float density) {
        PlanetView2 planetView = new PlanetView2(context);
        planetView.setTempType(list.get(position).get("tempType"));
        planetView.setHeadImg(list.get(position).get("headImgUrl"));
        // A nickname that StringUtils.isNotEmpty rejects is shown as an empty string.
        planetView.setText1(StringUtils.isNotEmpty(list.get(position).get("nickname")) ? list.get(position).get("nickname")  : "");
        // intScore is passed through as the raw string from the map.
        planetView.setTextScore(list.get(position).get("intScore"));
        return planetView;
    }

}
