/*
 * Feeds a planet view with 100 placeholder items that have no backing data. Each position gets a
 * PlanetView2 labelled with fixed text plus its position, a popularity that cycles from 0 to 4,
 * and a head image picked by position. The theme and scale callbacks leave views unchanged.
 */
package com.alrovan.swplus.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.planet.PlanetAdapter;
import com.alrovan.swplus.planet.PlanetView2;

public class Test1Adapter extends PlanetAdapter {

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Both the context and the inflater are kept in fields, but getView builds its views from the
     * context argument it receives.
     */
    public Test1Adapter(Context context) {
        this.mContext = context;
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is fixed at 100 whatever the data, so positions run from 0 to 99.
        return 100;
    }

    @Override
    public Object getItem(int position) {
        // No item object exists for any position, so every call returns null.
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Popularity repeats every five positions. For example, position 7 gives 2 and position 10
        // gives 0, so the values range from 0 to 4.
        return position % 5;
    }

    /**
     * Empty on purpose for this adapter: views keep their look when the theme color changes.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
    }

    /**
     * Likewise a no-op, so scaling and fading by the planet view apply no extra styling here.
     */
    @Override
    public void onScaleAlpheChanged(int popularity, View view, float scale,
                                    float alpha) {
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent, float density) {
        PlanetView2 planetView = new PlanetView2(context);
        // The label is the same text with the position appended. For example, position 3 ends with
        // "3".
        planetView.setText1("哈哈哈哈哈哈哈哈哈"+position);
        // Positions 0 through 10 each get their own image. Every other position falls to the
        // default branch, so positions 11 to 99 (89 items) all share one image.
        switch (position){

            case 0:
                planetView.setHeadImg("http://cdn-upload.example/file/d88d505de9d4f41c22d4d734337846be.jpg?x-oss-process=image/resize,h_100,m_lfit");
                break;

            case 1:
                planetView.setHeadImg("http://cdn-upload.example/file/808933966edb460e0f79cfa70acc6e8a.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 2:
                planetView.setHeadImg("http://cdn-upload.example/file/ee133ffc5977445de099c32c8cf88d70.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 3:
                planetView.setHeadImg("http://cdn-upload.example/file/94ecf1c9bc4828521bc3bf5dbdd84c63.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 4:
                planetView.setHeadImg("http://cdn-upload.example/file/4e6f79237d2debf192c77c60af0b29d4.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 5:
                planetView.setHeadImg("http://cdn-upload.example/file/453d4539dd02eb932d9fec90332a6220.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 6:
                planetView.setHeadImg("http://cdn-upload.example/file/fcb4f4f1c4fac221e551da6863b5d119.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 7:
                planetView.setHeadImg("http://cdn-upload.example/file/18327c41cffd8855a5b57855f723f233.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 8:
                planetView.setHeadImg("http://cdn-upload.example/file/9db5282042b3f6071e1fe69541523334.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 9:
                planetView.setHeadImg("http://cdn-upload.example/file/d6d1cd9122f0e95ae8b75764dec5f838.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            case 10:
                planetView.setHeadImg("http://cdn-upload.example/file/1953e8663a1f95d2584c979935f3dbe9.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;

            default:
                planetView.setHeadImg("http://cdn-upload.example/file/a468a4bbb917c73db43eed9378443d63.jpg?x-oss-process=image/resize,h_100,m_lfit");

                break;
        }

        return planetView;
    }

}
