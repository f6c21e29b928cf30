/*
 * Lists a planet's courses. PlanetPageFg does the paging, refreshing and empty view; this class
 * supplies PlanetKcAdapter and the planetcourseList request, and opens a tapped row's
 * CourseLearn1Aty.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;

import com.alrovan.swplus.adapter.PlanetKcAdapter;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The courses of a planet (its page in PlanetContextAty); a row opens its CourseLearn1Aty.
 */
public class PlanetKcFg extends PlanetPageFg {

    /**
     * The planet id goes into the arguments, where PlanetPageFg.onCreate reads it back.
     */
    public static PlanetKcFg newInstance(String planetId) {
        PlanetKcFg fragment = new PlanetKcFg();
        fragment.setArguments(arguments(planetId));
        return fragment;
    }

    @Override
    BaseQuickAdapter<Map<String, String>, BaseViewHolder> createAdapter() {
        return new PlanetKcAdapter();
    }

    @Override
    Call<ResponseBody> request(RetrofitService service, Map<String, String> params) {
        return service.planetcourseList(params);
    }

    @Override
    void open(Map<String, String> row) {
        // Unlike the activity page, the course id comes from the row's "courseId" field, not "id".
        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", row.get("courseId")));
    }
}
