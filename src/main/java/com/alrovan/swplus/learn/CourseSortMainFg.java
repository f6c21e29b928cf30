/*
 * Shows the courses of one course sort as a vertical list, with a horizontal strip of teacher
 * names above it that stays in step with the list. newInstance puts the course sort and an
 * optional teacher name into the arguments, and onCreate reads them back. onCreateView wires both
 * lists and calls lazyLoad, which fetches the data once the view is ready and visible. The result
 * fills both adapters with one teacher entry per course, so a strip position and a list position
 * point at the same item. The shared field select holds that position: a tap on the strip scrolls
 * the list to it, and scrolling the list moves the strip highlight to the first visible row.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseSortMainAdapter;
import com.alrovan.swplus.adapter.MainteacherAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseSortMainFg extends BaseFragment {

  /**
   * Bundle keys under which newInstance stores the course sort and the teacher name for onCreate
   * to read back.
   */
  private static final String FRAGMENT_INDEX = "fragment_index";
  private static final String FRAGMENT_teacher = "fragment_teacher";
  private View mFragmentView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refreshlayout)
  SmartRefreshLayout refreshlayout;
  @BindView(R.id.recycler_headview)
  RecyclerView recycler_headview;
  CourseSortMainAdapter adapter;
  MainteacherAdapter mainteacherAdapter;
  Activity activity;
  String courseSort;
  /**
   * Sent as the page parameter of the request, which asks for up to 100 entries at once.
   */
  int pageNum = 1;
  /**
   * Kept as one instance: it is cleared and refilled on each successful load and then handed to
   * the course adapter.
   */
  List<Map<String, String>> list = new ArrayList<>();
  /**
   * Parallel to list: entry i is the teacherName of course i, so strip and list positions match.
   */
  List<String> teacherList = new ArrayList<>();
  /**
   * Set only after every view in onCreateView is wired, so lazyLoad cannot touch unbound views.
   */
  private boolean isPrepared;
  /**
   * Once true, lazyLoad sends no further requests for this fragment instance.
   */
  boolean mHasLoadedOnce;
  String teacherName;
  /**
   * Position shared by the strip highlight and the course list; starts at 0, the first item.
   */
  int select = 0;

  public CourseSortMainFg() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = (Activity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments (created without newInstance) courseSort and teacherName stay null, and
    // null is sent as courseSort.
    if (getArguments() != null) {
      courseSort = getArguments().getString(FRAGMENT_INDEX);
      teacherName = getArguments().getString(FRAGMENT_teacher);
    }

  }

  public static CourseSortMainFg newInstance(String teacher, String index) {
    CourseSortMainFg fragment = new CourseSortMainFg();
    Bundle args = new Bundle();
    args.putString(FRAGMENT_INDEX, index);
    args.putString(FRAGMENT_teacher, teacher);
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    if (mFragmentView == null) {
      // The view is kept in a field, so inflation and binding happen only on the first call; later
      // calls reuse the same views.
      mFragmentView = inflater.inflate(R.layout.coursesortmain_fragment, container, false);
      ButterKnife.bind(this, mFragmentView);
    }
    // Load-more is turned off because one request fetches the whole page of up to 100 courses.
    refreshlayout.setEnableLoadMore(false);
    adapter = new CourseSortMainAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    // Adds 35dp of space below each course row.
    mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(0, 0, 0, UIHelper.dip2px(activity,35)));
    mRecyclerView.setAdapter(adapter);
    LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
    layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
    mainteacherAdapter = new MainteacherAdapter();
    recycler_headview.setLayoutManager(layoutManager2);
    // Adds 15dp of space to the left of each teacher name in the strip.
    recycler_headview.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity,15),0,0,0));
    recycler_headview.setAdapter(mainteacherAdapter);

    mainteacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view,
          int position) {
        // A tap on teacher i highlights it and scrolls the course list to row i, since both lists
        // share positions.
        select = position;
        mainteacherAdapter.changeSelected(select);
        mRecyclerView.smoothScrollToPosition(select);
      }
    });
    // The list's parent is passed only so the footer gets matching layout params; attach is false
    // because the adapter adds the view itself.
    View view = getLayoutInflater().inflate(R.layout.course_foot_view,
        (ViewGroup) mRecyclerView.getParent(), false);
    adapter.addFooterView(view);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
          //获取第一个可见的ItemPosition
          int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
          linearLayoutManager.findFirstCompletelyVisibleItemPosition();
          linearLayoutManager.findLastCompletelyVisibleItemPosition();
          linearLayoutManager.findLastVisibleItemPosition();
          // The highlight moves only when the first visible row changes. For example, when the
          // list scrolls until row 3 is at the top, select becomes 3 and teacher 3 is highlighted.
          if (firstVisibleItemPosition != select){
            select = firstVisibleItemPosition;
            mainteacherAdapter.changeSelected(select);
          }
        }
      }
    });
    // Must be set before lazyLoad runs; otherwise its guard fails and nothing loads.
    isPrepared = true;
    lazyLoad();
    return mFragmentView;
  }


  @Override protected void lazyLoad() {
    // All three must hold: views wired, fragment visible, and no earlier load.
    if (isPrepared && isVisible && !mHasLoadedOnce) {
      mHasLoadedOnce = true;
      courseCategory();
    }
  }


  private void courseCategory() {
    Map<String, String> map = new HashMap<>();
    // Token and user id come from shared preferences, falling back to empty strings when absent.
    map.put("access_token", SharedPreferencesUtils.getString("token", ""));
    map.put("userId", SharedPreferencesUtils.getString("userId", ""));
    map.put("courseSort", courseSort);
    map.put("length", "100");
    map.put("page", pageNum + "");
    L.e("Map", map.toString());
    HttpUtil.getInstance().createReq(RetrofitService.class).courseCategory(map)
        .enqueue(new Callback<ResponseBody>() {
          @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Both refresh states are ended before any parsing, so the indicator stops even when
            // the body is empty.
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
            // A response without a body is dropped silently and the current lists stay as they
            // are.
            if (response.body() == null) {
              return;
            }
            String errMeg = "";
            try {
              String s = response.body().string();
              L.e(s);
              JSONObject json = JSON.parseObject(s);
              int code = json.getInteger("code");
              // A non-200 code shows the server's message as a toast, and the lists are left
              // unchanged.
              if (code != 200) {
                errMeg = json.getString("message");
              } else {
                String response1 = json.getString("list");
                List<Map<String, String>> list1 = JSON.parseObject(response1, new TypeReference<List<Map<String, String>>>() {
                });
                // A missing or empty list leaves the earlier data on screen and shows no message.
                if (list1 != null && list1.size() > 0) {
                    list.clear();
                    list.addAll(list1);
                    adapter.setNewData(list);

                    teacherList.clear();
                    // Builds teacherList in the same order as the courses. If several courses
                    // match teacherName, the last match becomes select; if none match, select
                    // keeps its current value.
                    for(int i = 0; i < list1.size(); i ++){
                      //判断选中的老师
                      if (StringUtils.isNotEmpty(teacherName) && teacherName.equals(list1.get(i).get("teacherName"))){
                        select = i;
                      }
                      teacherList.add(list1.get(i).get("teacherName"));
                    }
                    mainteacherAdapter.setNewData(teacherList);
                    mainteacherAdapter.changeSelected(select);
                    // Highlights and scrolls to the chosen teacher's course, or to position 0 when
                    // no teacher was given.
                    mRecyclerView.smoothScrollToPosition(select);
                }

              }
            } catch (IOException e) {
              // Reached when reading the body fails; the fixed message is then shown as a toast.
              errMeg = "服务器返回数据失败!";
              e.printStackTrace();
            }
            // Only a non-empty message produces a toast, so a successful load shows nothing.
            if (StringUtils.isNotEmpty(errMeg)) {
              UIHelper.showToast(activity, errMeg);
            }
          }

          @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
            // On a network failure both refresh states are ended and a connection message is
            // shown; the lists are left untouched.
            refreshlayout.finishLoadMore();
            refreshlayout.finishRefresh();
            UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
          }

        });
  }

}
