/*
 * Shows the course categories as swipeable tabs, one page per category. initDate reads the
 * requested category key, a teacher name and a flag from the launching Intent, then requests the
 * category list. On success the list fills sortList and builds one fragment per entry, which go to
 * the pager adapter. The tab strip is then built from sortList, and the pager jumps to the entry
 * whose key matches the requested one. Server errors, unreadable bodies and network failures are
 * shown as toasts.
 */
package com.alrovan.swplus.learn;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ScaleTransitionPagerTitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 课程分类
 * */
public class CourseSortAty extends BaseActivity {

    //下标指示器
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    //页面
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    //标题
    @BindView(R.id.title)
    TextView title;
    // 课程分类集合
    List<Map<String,String>> sortList = new ArrayList<>();

    /**
     * Created only once the category list has arrived, so it stays null until then.
     */
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    // 调整到指定的课程分类
    String courseSort;
    //老师名字
    String teacherName;
    //Fragment
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    // 传给分类页的标记
    int flag = 0;

    @Override
    public void setView() {
        // Supplies the layout that holds the title, back button, tab strip and pager that the
        // binding class looks up by id.
        setContentView(R.layout.course_sort);

    }

    @Override
    protected void initDate() {
        // The extras must be read before the request starts, because the response handler compares
        // each category key with courseSort and passes teacherName and flag into the pages it
        // builds.
        title.setText("课程分类");
        // 调整到指定的课程分类
        courseSort = getIntent().getStringExtra("courseSort");
        // 老师名字
        teacherName = getIntent().getStringExtra("teacherName");
        // 传给分类页的标记
        flag = getIntent().getIntExtra("flag",0);
        //课程分类
        allCourseSort();
    }

    //点击事件
    @OnClick({R.id.back})
    public void Onclick(View view) {
        int id = view.getId();
        // The back button is the only view bound to this handler.
        if (id == R.id.back) {
            finish();
        }
    }

    //课程分类
    private void allCourseSort() {
        //设置网络请求参数
        Map<String, String> map = new HashMap<>();
        // Both values come from shared preferences and fall back to an empty string when nothing
        // is stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());

        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).allCourseSort(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body ends the handler silently, with no toast and no tabs.
                if (response.body() == null) {
                    return;
                }
                // Stays empty on success, so the toast at the end only appears when an error text
                // was set.
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // Any code other than 200 shows the server's "message" text instead of
                    // building pages.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        String string = jsonObject.getString("list");

                        // Each map describes one category: "courseSort" is its key and
                        // "iconSubName" is its tab label.
                        List<Map<String, String>> list1 = JSON.parseObject(string, new TypeReference<List<Map<String, String>>>(){});

                        // An empty list leaves the pager without an adapter and the tab strip
                        // unbuilt.
                        if(list1 == null || list1.size() <=0) return;

                        // sortList is replaced rather than extended, because the tab strip reads
                        // its size and labels by index.
                        sortList.clear();
                        sortList.addAll(list1);

                        // Index of the requested category; -1 keeps the first page. The loop does
                        // not stop at a match, so the last match wins. For keys ["0","100","5"]
                        // and courseSort "100", cp becomes 1.
                        int cp = -1;
                        for (int j = 0; j < list1.size(); j++) {
                            if(courseSort.equals(list1.get(j).get("courseSort"))){
                                cp = j;
                            }
                            // Key "0" gets the main page, which receives the teacher name. Every
                            // other key gets a list page that receives the key and the flag.
                            if("0".equals(list1.get(j).get("courseSort"))){
                                mFragments.add(CourseSortMainFg.newInstance(teacherName,list1.get(j).get("courseSort")));
                            }else {
                                mFragments.add(CourseSortFg.newInstance(list1.get(j).get("courseSort"),flag));
                            }
                        }

                        // The adapter holds the same mFragments list, so page i is the fragment
                        // built for sortList entry i.
                        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                        view_pager.setAdapter(myFragmentPagerAdapter);

                        // The strip is built after the adapter is set, because
                        // ViewPagerHelper.bind inside it links the strip to this pager.
                        initMagicIndicator3();

                        // Keeps every page alive. For 5 categories the limit is 4, so from any
                        // page all the others stay within range and none is rebuilt on swiping.
                        // With a single category the value is 0, which ViewPager raises to its
                        // minimum of 1.
                        view_pager.setOffscreenPageLimit(list1.size()-1);
                        if(cp != -1){
                            // Smooth-scrolls to the requested category.
                            view_pager.setCurrentItem(cp,true);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CourseSortAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request could not complete, such as when there is no connection.
                UIHelper.showToast(CourseSortAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //初始化Tab
    private void initMagicIndicator3() {
        magic_indicator3.setBackgroundColor(0xFFFFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows sortList, which matches the number of fragments.
                return sortList == null ? 0 : sortList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Tabs use bold 15-size text, grey when idle and blue when selected.
                titleView.setTextSize(15);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setNormalColor(Color.parseColor("#706F6F"));
                titleView.setSelectedColor(Color.parseColor("#276EFF"));
                // The label comes from the category at the same index as the page, so tab i always
                // names page i.
                titleView.setText(sortList.get(index).get("iconSubName"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per tab, so a tap selects that tab's page.
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the blue line under the selected tab as wide as its
                // text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#276EFF"));
                return indicator;
            }
        });
        magic_indicator3.setNavigator(commonNavigator);
        // Keeps the strip's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(magic_indicator3, view_pager);
    }

    /**
     * Fragment适配器
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object as the activity's mFragments.
         */
        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is attached for the position,
            // and it returns the prebuilt instance.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps the base behaviour, where FragmentPagerAdapter detaches the fragment rather
            // than removing it.
            super.destroyItem(container, position, object);
        }
    }
}
