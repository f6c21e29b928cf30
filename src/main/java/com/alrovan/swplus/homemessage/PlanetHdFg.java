/*
 * Lists a planet's activities. PlanetPageFg does the paging, refreshing and empty view; this class
 * supplies PlanetHdAdapter and the planetActivityList request, and opens a tapped row's
 * HuodongDetail.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;

import com.alrovan.swplus.adapter.PlanetHdAdapter;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The activities of a planet (its page in PlanetContextAty); a row opens its HuodongDetail.
 */
public class PlanetHdFg extends PlanetPageFg {

    /**
     * The planet id goes into the arguments, where PlanetPageFg.onCreate reads it back.
     */
    public static PlanetHdFg newInstance(String planetId) {
        PlanetHdFg fragment = new PlanetHdFg();
        fragment.setArguments(arguments(planetId));
        return fragment;
    }

    @Override
    BaseQuickAdapter<Map<String, String>, BaseViewHolder> createAdapter() {
        return new PlanetHdAdapter();
    }

    @Override
    Call<ResponseBody> request(RetrofitService service, Map<String, String> params) {
        return service.planetActivityList(params);
    }

    @Override
    void open(Map<String, String> row) {
        // Passes the row's "id" field as the detail's "id" extra.
        startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", row.get("id")));
    }
}
