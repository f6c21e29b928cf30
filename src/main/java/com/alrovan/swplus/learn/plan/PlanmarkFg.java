/*
 * Shows one question of a quiz per page and collects the answers one page at a time. It parses the
 * question list from the content JSON, shows the question at fragmentIndex, and lists that
 * question's options. On each pick it tells the host activity and appends the chosen option to the
 * answers carried in from earlier pages. Before the last question, it replaces itself in
 * fr_contain with a new page for the next index that carries all answers so far. On the last
 * question it posts every answer with the stored user id and token, and on code 200 it swaps in
 * the result page.
 */
package com.alrovan.swplus.learn.plan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 测评题目列表
 */
public class PlanmarkFg extends BaseFragment {

    /**
     * Kept across onCreateView calls, so inflating and binding happen only once per instance.
     */
    private View mFragmentView;

    /**
     * Zero-based index into list5 of the question this page shows.
     */
    int fragmentIndex;
    private FragmentInteraction listterner;
    /**
     * Set once the view exists; with mHasLoadedOnce it limits lazyLoad to passing its checks at
     * most once.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    /**
     * JSON array of all questions; each entry has a "question" text and an "optionList" that is
     * itself a JSON array string of option maps.
     */
    String content = "";
    /**
     * JSON array of Problemoption records for answers picked on earlier pages; it is passed on to
     * the next page with one more entry.
     */
    String problemoptionsJson;
    Activity activity;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Options of the current question; the adapter and the click handler both index into this list
     * by row position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Every question parsed from content; its size decides whether this page is the last one.
     */
    List<Map<String, String>> list5 = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    ProblemsAdapter adapter;

    /**
     * The host activity gets process(fragmentIndex) each time this page's question is answered.
     */
    public interface FragmentInteraction {
        void process(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs before the instanceof check, so a context that is not an Activity fails
        // with ClassCastException, not with the message below.
        activity = (Activity) context;
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (FragmentInteraction) activity;
    }

    /**
     * Builds one page per question. fragmentIndex is the zero-based question index into content,
     * which is a JSON array of questions. problemoptionsJson is a JSON array of the answers picked on
     * earlier pages and may be empty on the first page.
     */
    public static PlanmarkFg newInstance(int fragmentIndex, String content, String problemoptionsJson) {
        // The key "position_index" holds the answers JSON, not a position.
        Bundle args = new Bundle();
        args.putInt("fragment_index", fragmentIndex);
        args.putString("fragment_content", content);
        args.putString("position_index", problemoptionsJson);
        PlanmarkFg fragment = new PlanmarkFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fragmentIndex stays 0, content stays "" and problemoptionsJson stays
        // null.
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt("fragment_index");
            content = getArguments().getString("fragment_content");
            problemoptionsJson = getArguments().getString("position_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planmark_fg, container, false);

            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();

        // Parsed again on every onCreateView, so list5 always mirrors content.
        list5 = JSON.parseObject(content, new TypeReference<List<Map<String, String>>>() {
        });

        if (list5 != null && !list5.isEmpty()) {
            // For example, fragmentIndex 2 shows the third question and its options.
            tv_title.setText(list5.get(fragmentIndex).get("question"));
            List<Map<String, String>> listMap = JSON.parseObject(list5.get(fragmentIndex).get("optionList"), new TypeReference<List<Map<String, String>>>() {
            });
            if (listMap != null && !listMap.isEmpty()) {
                // The options list is replaced only when optionList parses to a non-empty list;
                // otherwise it keeps what it held.
                list.clear();
                list.addAll(listMap);
            }
        }
        adapter = new ProblemsAdapter(activity, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as chosen before the page moves on or the answers are
                // submitted.
                adapter.changeSelected(position);
                // Example: with 5 questions, index 4 gives 4 + 1 == 5, so this pick submits;
                // indexes 0 to 3 open the next page.
                if (fragmentIndex + 1 == list5.size()) {
                    listterner.process(fragmentIndex);
                    List<Problemoption> problemoptions = new ArrayList<>();
                    List<Problemoption> list = JSON.parseObject(problemoptionsJson, new TypeReference<List<Problemoption>>() {
                    });
                    if (list != null && !list.isEmpty()) {
                        problemoptions.addAll(list);
                    }
                    // Each answer is built from the tapped option's "id", "questionId" and
                    // "optionIndex" values.
                    problemoptions.add(new Problemoption(PlanmarkFg.this.list.get(position).get("id"),
                            PlanmarkFg.this.list.get(position).get("questionId"),
                            PlanmarkFg.this.list.get(position).get("optionIndex")));

                    // Both network callbacks close this dialog.
                    LoadingDialog.getInstance(activity).showLoadDialog("");
                    questionScoreStudyPlan(JSONObject.toJSONString(problemoptions));
                } else {
                    listterner.process(fragmentIndex);
                    List<Problemoption> problemoptions = new ArrayList<>();
                    // Only this branch checks for an empty answers string before parsing, which
                    // matters on the first page where none exist yet.
                    if (StringUtils.isNotEmpty(problemoptionsJson)) {
                        List<Problemoption> list = JSON.parseObject(problemoptionsJson, new TypeReference<List<Problemoption>>() {
                        });
                        if (list != null && !list.isEmpty()) {
                            problemoptions.addAll(list);
                        }
                    }
                    problemoptions.add(new Problemoption(PlanmarkFg.this.list.get(position).get("id"),
                            PlanmarkFg.this.list.get(position).get("questionId"),
                            PlanmarkFg.this.list.get(position).get("optionIndex")));
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The next page gets the same questions and one more answer; for example,
                    // index 1 with one earlier answer passes two answers to index 2.
                    PlanmarkFg slideTwoFragment = PlanmarkFg.newInstance(fragmentIndex + 1, content, JSONObject.toJSONString(problemoptions));
                    transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);
                    // Replacing removes this page from the container, so only one question page is
                    // shown at a time.
                    transaction.replace(R.id.fr_contain, slideTwoFragment);
                    transaction.commit();
                }

            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Only records that the first visible load happened; it fetches nothing.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    /**
     * 提交学习计划
     */

    private void questionScoreStudyPlan(String data) {
        // The answers go in as a JSON string under "data", so they are JSON inside the JSON body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", data);
        jsonObject.put("userId",  SharedPreferencesUtils.getString("userId", ""));
        RequestBody Json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .questionScoreStudyPlan(Json, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String toastStr = "";
                        // Retrofit leaves body() null for a non-2xx status, so such responses end
                        // here with a retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        try {
                            String datas = response.body().string();
                            L.e(datas);
                            JSONObject object = JSON.parseObject(datas);
                            // Any code other than 200 shows the server's message instead of moving
                            // on.
                            int code = object.getInteger("code");
                            if (code != 200) {
                                toastStr = object.getString("message");
                            } else if (isAdded()) {
                                // On success the result page replaces the questions and receives
                                // the response's data field as a JSON string. A page the user has
                                // left has no manager; one put away commits allowing state loss.
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                PlanquerenAty fragmentOne = PlanquerenAty.newInstance(object.getString("data"));
                                transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);
                                transaction.replace(R.id.fr_contain, fragmentOne);
                                transaction.commitAllowingStateLoss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body stream can throw IOException; that case also ends
                            // with a toast.
                            toastStr = "服务器返回数据失败!";
                        }
                        // toastStr stays empty on success, so no toast is shown then.
                        if (StringUtils.isNotEmpty(toastStr)) {
                            UIHelper.showToast(toastStr);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached on connection or I/O errors, when there is no HTTP response at
                        // all.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
