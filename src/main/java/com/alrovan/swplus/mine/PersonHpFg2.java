/*
 * A fragment that shows the evaluations of one target user in a RecyclerView, with a header for
 * the impression score, a like button and the evaluation count, and a footer for writing an
 * evaluation. newInstance puts the user id into the arguments, onCreate reads it back, and
 * onCreateView builds the list, header and footer, then switches them between the own-page and
 * other-user layouts. lazyLoad calls myCommentList once, after the views are ready and the
 * fragment is visible, and the response fills both the header and the list. A like goes through
 * userByUserLike, which updates the score locally. A RESULT_OK return for request code 1001
 * reloads the data.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PersonPingjiaAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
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

/**
 * 个人主页：评价
 * */

public class PersonHpFg2 extends BaseFragment {
    /**
     * Argument key under which newInstance stores the target user id.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Becomes true only after onCreateView has built the header and footer views, so lazyLoad
     * never touches them before they exist.
     */
    private boolean isPrepared;
    /**
     * Set before the first request is sent and never reset, so lazyLoad triggers at most one load;
     * reloads in onActivityResult call myCommentList directly and bypass it.
     */
    private boolean mHasLoadedOnce;
    /**
     * Root view cached across onCreateView calls, so inflation and ButterKnife binding happen only
     * the first time.
     */
    private View mFragmentView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    TextView tv_yinxiangfen,tv_pingjia,tv_pingjia1,tv_zan,tv_dp;
    Activity activity;
    ImageView iv_dp,iv_zan;
    LinearLayout ll_dp,ll_zan,empty_layout;
    RelativeLayout rl_fen;
    /**
     * name stays null until a successful myCommentList sets it from userInfo.nickname, and it is
     * passed to PingjiaPersonAty.
     */
    String targetUserId,name;
    PersonPingjiaAdapter adapter;
    /**
     * The same list instance backs the adapter; a non-empty response clears it and refills it.
     */
    List<Map<String,String>> list = new ArrayList<>();
    /**
     * Set to 1 or another value from each comment-list response; 1 selects the "liked" styling,
     * and userByUserLike does not change it.
     */
    int likeState = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host context to Activity; activity supplies the layout manager, the fonts and
        // the toasts.
        activity = (Activity) context;
    }

    public static PersonHpFg2 newInstance(String targetUserId) {
        Bundle b = new Bundle();
        b.putString(FRAGMENT_INDEX, targetUserId);
        PersonHpFg2 f = new PersonHpFg2();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // targetUserId is read only from the arguments, so a fragment created without newInstance
        // has no target id.
        if (getArguments() != null) targetUserId = getArguments().getString(FRAGMENT_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.homepager2_layout, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // Runs on every onCreateView call, even when mFragmentView is reused, so each call builds
        // a new adapter with a fresh header and footer.
        adapter = new PersonPingjiaAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The RecyclerView's parent is passed only to supply layout params; with false the header
        // is not attached there, and addHeaderView places it in the list.
        View headView = getLayoutInflater().inflate(R.layout.person_hp_head, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headView);
        tv_yinxiangfen = headView.findViewById(R.id.tv_yinxiangfen);
        tv_zan = headView.findViewById(R.id.tv_zan);
        tv_pingjia = headView.findViewById(R.id.tv_pingjia);
        tv_pingjia1 = headView.findViewById(R.id.tv_pingjia1);
        ll_zan = headView.findViewById(R.id.ll_zan);
        iv_zan = headView.findViewById(R.id.iv_zan);
        rl_fen = headView.findViewById(R.id.rl_fen);
        Typeface fontFace = Typeface.createFromAsset(activity.getAssets(),"fonts/numberziti.ttf");
        tv_yinxiangfen.setTypeface(fontFace);
        empty_layout = headView.findViewById(R.id.empty_layout);

        View footView = getLayoutInflater().inflate(R.layout.person_hp_foot, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footView);
        ll_dp = footView.findViewById(R.id.ll_dp);
        iv_dp = footView.findViewById(R.id.iv_dp);
        tv_dp = footView.findViewById(R.id.tv_dp);

        // Compares the target with the stored logged-in userId; on the user's own page the
        // evaluate footer, score area and like button are hidden and the texts switch to the
        // own-page wording.
        if(targetUserId.equals(SharedPreferencesUtils.getString("userId",""))){
            ll_dp.setVisibility(View.GONE);
            rl_fen.setVisibility(View.GONE);
            ll_zan.setVisibility(View.GONE);
            tv_pingjia1.setText("别人对我的评价");
            tv_dp.setText("邀请好友点评");
            iv_dp.setImageResource(R.mipmap.icon_mp_dp1);
        }else{
            ll_dp.setVisibility(View.VISIBLE);
            rl_fen.setVisibility(View.VISIBLE);
            ll_zan.setVisibility(View.VISIBLE);
            tv_pingjia1.setText("别人对TA的评价");
            tv_dp.setText("我要点评");
            iv_dp.setImageResource(R.mipmap.icon_mp_dp);
        }
        tv_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1001, the same code as the evaluate footer, so a RESULT_OK
                // return from either screen reloads through onActivityResult.
                startActivityForResult(new Intent(activity,PingjiaListAty.class)
                        .putExtra("toUserId",targetUserId), 1001);
            }
        });

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userByUserLike();
            }
        });

        ll_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the own-page check, so the evaluate screen opens only for another user
                // even if the footer is visible.
                if(!targetUserId.equals(SharedPreferencesUtils.getString("userId",""))) {
                    startActivityForResult(new Intent(activity, PingjiaPersonAty.class)
                            .putExtra("id", targetUserId)
                            .putExtra("name",name), 1001);
                }
            }
        });

        // Set before the lazyLoad call below, so this call can already load if the fragment is
        // visible.
        isPrepared = true;

        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the views are prepared, the inherited isVisible flag is true and no load
        // has started; if the request later fails, there is no automatic retry.
        if(!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

        //网络请求
        myCommentList();
    }

    /**
     * Fetches page 1 with length 3, from the logged-in user's point of view toward targetUserId;
     * the same response supplies the score, the total count, the nickname, the like state and the
     * comments.
     */
    public void myCommentList(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("fromUserId",SharedPreferencesUtils.getString("userId",""));
        map.put("toUserId",targetUserId);
        map.put("length","3");
        map.put("page","1");

        HttpUtil.getInstance().createReq(RetrofitService.class).myCommentList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body, which Retrofit returns for non-success HTTP responses, ends the
                // callback silently without a toast.
                if(response.body() == null){
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if(code==200) {
                        tv_yinxiangfen.setText(object.getString("impressionScore"));
                        // The header shows only the total commentCount from the server, while the
                        // list holds at most the few comments fetched here.
                        tv_pingjia.setText("查看全部"+object.getString("commentCount")+"个评价");
                        JSONObject object1 = object.getJSONObject("userInfo");
                        name = object1.getString("nickname");
                        likeState = object.getIntValue("likeState");
                        if (1 == likeState) {
                            ll_zan.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
                            tv_zan.setText("已点赞");
                            tv_zan.setTextColor(Color.parseColor("#ffffff"));
                            iv_zan.setImageResource(R.mipmap.icon_mp_zan1);
                        } else {
                            ll_zan.setBackgroundResource(R.drawable.ll_blue_line_bg);
                            tv_zan.setText("为TA点赞");
                            tv_zan.setTextColor(Color.parseColor("#226CFF"));
                            iv_zan.setImageResource(R.mipmap.icon_mp_zan);
                        }
                        // When commentList is missing or empty, only the empty layout is shown,
                        // and the list keeps any comments from an earlier load.
                        List<Map<String,String>> list1 = JSON.parseObject(object.getString("commentList"), new TypeReference<List<Map<String,String>>>() {});
                        if (null != list1 && list1.isEmpty()==false) {
                            empty_layout.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(list1);
                            adapter.setNewData(list);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        errorMsg = object.getString("message");
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                // A toast appears only for a server message or a read failure; a 200 response
                // shows nothing extra.
                if(StringUtils.isNotEmpty(errorMsg)){
                    UIHelper.showToast(activity,errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    public void userByUserLike(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("toUserId",targetUserId);
        // tempType is sent as the string "-1" when no value is stored.
        map.put("tempType",SharedPreferencesUtils.getInt("tempType",-1)+"");

        HttpUtil.getInstance().createReq(RetrofitService.class).userByUserLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if(response.body() == null){
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if(code==200) {
                        // Raises the shown score locally from its current text instead of
                        // reloading, for example "12" becomes "13"; likeState keeps its old value
                        // until the next myCommentList.
                        tv_yinxiangfen.setText((Integer.parseInt(tv_yinxiangfen.getText().toString())+1)+"");
                        UIHelper.showToast("谢谢你的赞，我已经收到啦~");
                        ll_zan.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
                        tv_zan.setText("已点赞");
                        tv_zan.setTextColor(Color.parseColor("#ffffff"));
                        iv_zan.setImageResource(R.mipmap.icon_mp_zan1);
                    }else{
                        errorMsg = object.getString("message");
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(errorMsg)){
                    UIHelper.showToast(activity,errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 1001, from either the list or the evaluate
        // screen, reloads; any other code or result is ignored.
        if(resultCode==Activity.RESULT_OK){

            switch (requestCode){
                case 1001:
                    myCommentList();
                    break;
                default:
                    break;
            }
        }
    }
}
