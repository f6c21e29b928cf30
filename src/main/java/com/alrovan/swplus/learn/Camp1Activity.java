/*
 * Hosts two tabs of training-camp pages in the fr_contain container, each a Camp1Fragment built
 * from a page address that carries the stored userId and token. On start it asks the server for
 * the user's camp list, and the reply decides which tab header is styled and which fragment is
 * shown. Later taps on ll_1 and ll_2 do the same switch by hand. switchFragment keeps
 * currentFragment in step with what is shown and leaves committing to its caller, and until a
 * reply or a tap the container shows no tab.
 */
package com.alrovan.swplus.learn;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class Camp1Activity extends BaseActivity {

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_2)
    TextView tv_2;

    /**
     * Starts as a placeholder instance rather than null, so the first switchFragment still issues
     * a hide for it; after each switch it holds the tab fragment last chosen.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Both tabs are Camp1Fragment instances with different page addresses; ll_1 pairs with
     * camp1Fragment and ll_2 with camp2Fragment.
     */
    Camp1Fragment camp1Fragment;
    Camp1Fragment camp2Fragment;

    @Override
    protected void initDate() {
        // The two addresses differ only in the route, CommonTrainCampList versus MyTrainCampList;
        // both carry userId as hdcd and the token as ser, read once at this point.
        camp1Fragment = Camp1Fragment.newInstance("https://campus.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CommonTrainCampList?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser=" + SharedPreferencesUtils.getString("token", ""));
        camp2Fragment = Camp1Fragment.newInstance("https://campus.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/MyTrainCampList?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser=" + SharedPreferencesUtils.getString("token", ""));

        // The fragments are only created here; which one is added first depends on the reply
        // handled in myTraincampList.
        myTraincampList();
    }

    @Override
    public void setView() {
        setContentView(R.layout.camp1_activity);
    }

    /**
     * Builds but does not commit a transaction. A fragment not yet added is added to fr_contain
     * after the current one is hidden, and an added one is shown while the current one is hidden.
     * Both tabs get the same class-name tag because they share a class. currentFragment changes
     * before any commit, so callers must commit the returned transaction.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fr_contain, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * The selected tab's layout is disabled, and a disabled view fires no click, so tapping the
     * tab already shown does nothing while the other tab is re-enabled. Selected headers use
     * #276EFF text and the sele icon; the other uses #999999 and the unsele icon.
     */
    @OnClick({R.id.back, R.id.ll_1, R.id.ll_2})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_1:
                ll_1.setEnabled(false);
                tv_1.setTextColor(Color.parseColor("#276EFF"));
                iv_1.setImageResource(R.mipmap.icon_camp_tab1_sele);
                ll_2.setEnabled(true);
                tv_2.setTextColor(Color.parseColor("#999999"));
                iv_2.setImageResource(R.mipmap.icon_camp_tab2_unsele);
                // A plain commit is used here because a tap comes while the screen is active,
                // unlike the reply path below.
                switchFragment(camp1Fragment).commit();

                break;
            case R.id.ll_2:
                ll_1.setEnabled(true);
                tv_1.setTextColor(Color.parseColor("#999999"));
                iv_1.setImageResource(R.mipmap.icon_camp_tab1_unsele);
                ll_2.setEnabled(false);
                tv_2.setTextColor(Color.parseColor("#276EFF"));
                iv_2.setImageResource(R.mipmap.icon_camp_tab2_sele);
                switchFragment(camp2Fragment).commit();
                break;
        }
    }


    /**
     * 我的训练营列表
     */
    private void myTraincampList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myTraincampList(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A null body returns with no toast and no tab, leaving the container
                        // empty until the user taps a tab.
                        if (response.body() == null) {
                            return;
                        }
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject object = JSON.parseObject(s);
                            int code = object.getInteger("code");
                            // A non-200 code shows the server message and chooses no tab.
                            if (code != 200) {
                                msg = object.getString("message");
                            } else {
                                String startList = object.getString("startList");
                                List<Map<String, String>> startLists = JSON.parseObject(startList, new TypeReference<List<Map<String, String>>>() {
                                });
                                // A non-empty startList opens the second tab (MyTrainCampList);
                                // otherwise the first tab opens. The styling matches the Onclick
                                // branches. The reply may come after the screen was put away, so
                                // the tab is committed allowing state loss.
                                if (startLists != null && !startLists.isEmpty()) {//训练营不为空的情况
                                    ll_1.setEnabled(true);
                                    tv_1.setTextColor(Color.parseColor("#999999"));
                                    iv_1.setImageResource(R.mipmap.icon_camp_tab1_unsele);
                                    ll_2.setEnabled(false);
                                    tv_2.setTextColor(Color.parseColor("#276EFF"));
                                    iv_2.setImageResource(R.mipmap.icon_camp_tab2_sele);
                                    switchFragment(camp2Fragment).commitAllowingStateLoss();
                                } else {//训练营为空的情况
                                    ll_1.setEnabled(false);
                                    tv_1.setTextColor(Color.parseColor("#276EFF"));
                                    iv_1.setImageResource(R.mipmap.icon_camp_tab1_sele);
                                    ll_2.setEnabled(true);
                                    tv_2.setTextColor(Color.parseColor("#999999"));
                                    iv_2.setImageResource(R.mipmap.icon_camp_tab2_unsele);
                                    switchFragment(camp1Fragment).commitAllowingStateLoss();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg))
                            UIHelper.showToast(Camp1Activity.this, msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a connection failure no tab is chosen either; only the toast appears.
                        UIHelper.showToast(Camp1Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
