/*
 * Builds the expert tab screen: a horizontal strip of live rooms, an expert list and a coach list,
 * all filled by one list request, plus a dismissible notice banner and an input box for posting a
 * question. onCreateView binds the views, connects three adapters to three backing lists and then
 * calls expertNotice and getList; pull-to-refresh repeats those two calls. Each network call goes
 * through Retrofit's enqueue, and its callback reads the body as text, parses it with fastjson and
 * checks its code field for 200 before it updates views or shows the server's message as a toast.
 * expertNotice stores liveId and webUrl, which the banner's delete icon and body taps later read
 * in Onclick.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Coach1Adapter;
import com.alrovan.swplus.adapter.Expert1Adapter;
import com.alrovan.swplus.adapter.ExpertLiveAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Expert1Fragment extends BaseFragment {
    Activity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is needed because the handlers below use activity as the Context for intents,
        // toasts, analytics and dialogs; a host Context that is not an Activity throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Stores param1 under the key fragment_index in the arguments Bundle, so the value stays with
     * the fragment if the system recreates it.
     */
    public static Expert1Fragment newInstance(String param1) {
        Expert1Fragment fragment = new Expert1Fragment ();
        Bundle args = new Bundle ();
        args.putString ("fragment_index", param1);
        fragment.setArguments (args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * list backs the live-room strip through adapter, list1 backs the expert list through
     * adapter1, and list2 backs the coach list through adapter2; getList clears and refills these
     * same list objects rather than reassigning the fields.
     */
    ExpertLiveAdapter adapter;
    Expert1Adapter adapter1;
    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> list1 = new ArrayList<>();
    List<Map<String, String>> list2 = new ArrayList<>();
    @BindView(R.id.listview_coach)
    MyListView listview_coach;
    Coach1Adapter adapter2;
    @Override
    protected void lazyLoad() {
    }

    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_tongzhi)
    LinearLayout ll_tongzhi;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_question)
    EditText et_question;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    /**
     * Holds the question text captured after a successful post, because the input box is cleared
     * at that point; the follow-up dialog's confirm button sends it to the post screen.
     */
    String contents = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.expert1_fragment, container, false);
        // Binding must happen before any @BindView field is used, so it comes before the adapter
        // and listener setup below.
        ButterKnife.bind (this,view);
        LinearLayoutManager manager = new LinearLayoutManager (activity);
        manager.setOrientation (LinearLayoutManager.HORIZONTAL);
        adapter = new ExpertLiveAdapter (activity,list);
        recyclerView.setLayoutManager (manager);
        // The first spacing argument is 15dp converted to pixels for this device; the other three
        // spacing arguments are 0.
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration (UIHelper.dip2px (activity,15),0,0,0);
        recyclerView.addItemDecoration (decoration);
        recyclerView.setAdapter (adapter);
        adapter.setOnItemclickListener (new ExpertLiveAdapter.OnItemclickListener () {
            @Override
            public void onItemclick(View view, int position) {
                // The analytics event carries the tapped room's rongRoomId as its extra value,
                // read from the same list the strip displays.
                UIHelper.collectEventLog (activity, AnalyticsEvent.Expert_EnterLive,AnalyticsEvent.Expert_EnterLiveRemark,list.get (position).get("rongRoomId"));
                Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.CHATROOM.getName().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", list.get (position).get("rongRoomId")).build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("createIfNotExist",true);
                // res carries the whole tapped room map as a JSON string, so the receiving screen
                // gets every field of the room, not only its id.
                intent.putExtra("res", JSONObject.toJSONString (list.get (position)));
                activity.startActivity(intent);
            }
        });
        adapter1 = new Expert1Adapter (activity,list1);
        listView.setAdapter (adapter1);
        adapter2 = new Coach1Adapter(activity,list2);
        listview_coach.setAdapter (adapter2);
        listview_coach.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A coach tap passes id, nickname and rongUserId to the profile screen, while an
                // expert tap below passes only id.
                UIHelper.collectEventLog (activity, AnalyticsEvent.coach_detail,AnalyticsEvent.coach__detailRemark,list2.get (position).get ("id"));
                startActivity (new Intent (activity, PersonHomepageAty.class)
                        .putExtra ("id", list2.get (position).get ("id")).putExtra ("name", list2.get (position).get ("nickname")).putExtra ("rongUserId",list2.get (position).get ("rongUserId")));
            }
        });
        listView.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIHelper.collectEventLog (activity, AnalyticsEvent.ExpertList_Someone,AnalyticsEvent.ExpertList_SomeoneRemark,list1.get (position).get ("id"));
                startActivity (new Intent (activity, PersonHomepageAty.class)
                        .putExtra ("id", list1.get (position).get ("id")));
            }
        });
        // Only pull-down refresh is enabled; getList always asks for page 1, so the screen has no
        // further pages to load.
        refreshLayout.setEnableLoadMore (false);
        refreshLayout.setOnRefreshListener (new OnRefreshListener () {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-runs both requests; the refresh indicator stops only when getList's
                // callback calls finishRefresh, on success or failure, because expertNotice does
                // not touch refreshLayout.
                expertNotice ();
                getList ();
                    }
        });

        L.e("zzzzzzzzzzzzzzzzzzzzzzzz");
     // Both requests run each time the view is created rather than in lazyLoad, so returning to a
     // rebuilt view fetches fresh data.
     expertNotice ();
     getList ();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView created the adapter.
        if(adapter!=null){
            adapter.cancelAllTimers();
        }
    }

    @OnClick({R.id.tv_wangqi, R.id.tv_all,R.id.iv_delete,R.id.ll_tongzhi,R.id.iv_send})
    public void Onclick(View view) {
        switch (view.getId()){
            case R.id.tv_wangqi://往期专家
                UIHelper.collectEventLog (activity, AnalyticsEvent.Expert_BeforeLive,AnalyticsEvent.Expert_BeforeLiveRemark,"");
                startActivity (new Intent (activity,WangqiActivity.class));
                break;
            case R.id.tv_all://教练列表
                startActivity (new Intent (activity, CoachListAty.class));
                break;
            case R.id.iv_delete://删除
                // Sends the delete for the current liveId, which is still 0 if no notice has
                // loaded, and hides the banner at once without waiting for the reply.
                deleteExpertNotice (liveId);
                ll_tongzhi.setVisibility (View.GONE);
                break;
            case R.id.ll_tongzhi://通知
                // An empty webUrl makes the tap do nothing. When the URL contains either of the
                // two app host strings, the stored userId is appended as hdcd, joined with & if
                // the URL already has a query and ? otherwise: page?x=1 becomes
                // page?x=1&hdcd=<userId>, page becomes page?hdcd=<userId>. Other URLs open
                // unchanged.
                if(StringUtils.isNotEmpty (webUrl)){
                    if(webUrl.contains ("app.example")||webUrl.contains ("app-test.example")) {
                        if(webUrl.contains ("?")) {
                            startActivity (new Intent (activity, WebActivity.class).putExtra ("url", webUrl + "&hdcd=" + SharedPreferencesUtils.getString ("userId", "")).putExtra ("flag", "1"));
                        }else {
                            startActivity (new Intent (activity, WebActivity.class).putExtra ("url", webUrl + "?hdcd=" + SharedPreferencesUtils.getString ("userId", "")).putExtra ("flag", "1"));
                        }
                    }else {
                        startActivity (new Intent (activity, WebActivity.class).putExtra ("url", webUrl).putExtra ("flag", "1"));
                    }
                }
                break;
            case R.id.iv_send://发送问题
                // Both analytics events are logged before the empty check, so they fire even when
                // no question is sent.
                UIHelper.collectEventLog (activity, AnalyticsEvent.Expert_InputClick,AnalyticsEvent.Expert_InputClickRemark,"");
                UIHelper.collectEventLog (activity, AnalyticsEvent.Expert_QuestionCommit,AnalyticsEvent.Expert_QuestionCommitRemark,"");
                // When isNotEmpty rejects the input text, only the prompt toast is shown and no
                // request is made.
                if(!StringUtils.isNotEmpty (et_question.getText ().toString ())){
                    UIHelper.showToast (activity,"请输入您的问题");
                }else {
                    UIHelper.hideSoftKeyboard (activity);
                    // The loading dialog opened here is closed in both the success and failure
                    // callbacks of addExpertQuesTion.
                    LoadingDialog.getInstance (activity).showLoadDialog ("");
                    addExpertQuesTion ();
                }
                break;

        }
    }

    /**
     * Posts the question as a JSON body with userId and content, passing the stored token as a
     * separate argument; on code 200 it keeps the text in contents, clears the box and shows a
     * top-anchored dialog that offers one follow-up action.
     */
    public void addExpertQuesTion() {

        JSONObject object = new JSONObject ();
        object.put ("userId",SharedPreferencesUtils.getString ("userId",""));
        object.put ("content",et_question.getText ().toString ());
        // The body is sent as UTF-8 JSON so the question text arrives intact whatever its
        // characters.
        RequestBody body = RequestBody.create (MediaType.parse ("application/json; charset=utf-8"), object.toString ());
        HttpUtil.getInstance ().createReq (RetrofitService.class)
                .addExpertQuesTion (body, SharedPreferencesUtils.getString ("token", ""))
                .enqueue (new Callback<ResponseBody> () {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e (response.code ());
                        LoadingDialog.closeLoadDialog ();
                        // Retrofit leaves body null for responses that are not successful, so
                        // those end here with the loading dialog closed and no toast.
                        if (response.body () == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String string = response.body ().string ();
                            L.e (string);
                            JSONObject obj = JSON.parseObject (string);
                            int code = obj.getInteger ("code");
                            // Any code other than 200 keeps the server's message, which is shown
                            // as a toast at the end of the callback.
                            if (code != 200) {
                                message = obj.getString ("message");
                            } else {
                                UIHelper.showToast (activity,"发布提问成功");
                                // Copied before setText clears the box, because the dialog's
                                // confirm button reads contents after the input is empty.
                                contents = et_question.getText ().toString ();
                                et_question.setText ("");
                                et_question.clearFocus ();
                                DialogFactory.showAllDialog (activity, R.layout.dialog_expert_question, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener () {
                                    @Override
                                    public void OnInitViewListener(View customerView, Dialog dialog) {
                                        TextView tv_message = customerView.findViewById (R.id.tv_message);
                                        TextView tv_cancel = customerView.findViewById (R.id.tv_cancel);
                                        TextView tv_confim = customerView.findViewById (R.id.tv_confim);
                                        // tempType is read with -1 as the default, so only a
                                        // stored 0 picks the first text pair; any other value or a
                                        // missing key picks the second.
                                        if(SharedPreferencesUtils.getInt ("tempType",-1)==0){
                                            tv_message.setText ("转发至广场让大家帮你一起解决吧！");
                                            tv_confim.setText ("转发至广场 >");
                                        }else {
                                            tv_message.setText ("去看看大家都提了什么问题吧~");
                                            tv_confim.setText ("前去查看 >");
                                        }

                                        tv_cancel.setOnClickListener (new View.OnClickListener () {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss ();
                                            }
                                        });
                                        tv_confim.setOnClickListener (new View.OnClickListener () {
                                            @Override
                                            public void onClick(View v) {
                                                // The same tempType test is read again at click
                                                // time: 0 opens SendpostAty with type x and the
                                                // saved question, anything else opens TopicDetail
                                                // with id 8.
                                                if(SharedPreferencesUtils.getInt ("tempType",-1)==0){
                                                    startActivity (new Intent (activity, SendpostAty.class).putExtra ("type","x").putExtra ("content",contents));

                                                }else {
                                                    startActivity (new Intent (activity, TopicDetail.class).putExtra ("id","8"));
                                                }
                                                // The dialog is dismissed after the new screen is
                                                // started, on either branch.
                                                dialog.dismiss ();
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body becomes a generic failure
                            // message, shown by the toast step below.
                            e.printStackTrace ();
                            message = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty (message)) {
                            UIHelper.showToast (activity, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure closes the loading dialog and shows a network-error
                        // toast; no server code is available in this case.
                        LoadingDialog.closeLoadDialog ();
                        UIHelper.showToast (activity, "网络连接失败,请检查网络连接");
                    }
                });
    }
    /**
     * webUrl and liveId are written by expertNotice and read by the banner taps in Onclick; webUrl
     * keeps its earlier value when a later notice has no webUrl.
     */
    String webUrl = "";
    int liveId = 0;
    /**
     * Fetches the notice banner using the stored token and userId; a data object fills title,
     * liveId and webUrl and shows the banner, while a null data hides it.
     */
    public void expertNotice() {
        Map<String,String> map = new HashMap<> ();
        map.put ("access_token",SharedPreferencesUtils.getString ("token",""));
        map.put ("userId",SharedPreferencesUtils.getString ("userId",""));
        L.e (map.toString ());
        HttpUtil.getInstance ().createReq (RetrofitService.class).expertNotice (map).enqueue (new Callback<ResponseBody> () {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e (response.code ());
                        LoadingDialog.closeLoadDialog ();
                        if (response.body () == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String string = response.body ().string ();
                            L.e (string);
                            JSONObject obj = JSON.parseObject (string);
                            int code = obj.getInteger ("code");
                            if (code != 200) {
                                message = obj.getString ("message");
                            } else {

                                JSONObject jsonObject = obj.getJSONObject ("data");
                                if(jsonObject!=null){
                                    // The title is replaced only when the new one is non-empty, so
                                    // otherwise the previous text stays on screen.
                                    if (StringUtils.isNotEmpty (jsonObject.getString ("title"))) {
                                        tv_title.setText (jsonObject.getString ("title"));
                                    }
                                    liveId = jsonObject.getInteger ("liveId");
                                    if (StringUtils.isNotEmpty (jsonObject.getString ("webUrl"))) {
                                        webUrl = jsonObject.getString ("webUrl");
                                    }
                                    // The banner becomes visible only after its fields are filled,
                                    // so a tap never sees a half-set notice from this response.
                                    ll_tongzhi.setVisibility (View.VISIBLE);
                                }else {
                                    ll_tongzhi.setVisibility (View.GONE);
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace ();
                            message = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty (message)) {
                            UIHelper.showToast (activity, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog ();
                        UIHelper.showToast (activity, "网络连接失败,请检查网络连接");
                    }
                });
    }
    /**
     * Reports the dismissed notice for the given liveId; the reply is only logged, and neither an
     * error code nor a failure shows anything to the user.
     */
    public void deleteExpertNotice(int liveId) {
        Map<String,String> map = new HashMap<> ();
        map.put ("access_token",SharedPreferencesUtils.getString ("token",""));
        map.put ("userId",SharedPreferencesUtils.getString ("userId",""));
        // Map values are strings, so the int liveId is concatenated with an empty string; 0 is
        // sent as "0".
        map.put ("liveId",liveId+"");
        L.e (map.toString ());
        HttpUtil.getInstance ().createReq (RetrofitService.class).deleteExpertNotice (map).enqueue (new Callback<ResponseBody> () {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e (response.code ());
                LoadingDialog.closeLoadDialog ();
                if (response.body () == null) {
                    return;
                }
                try {
                    String string = response.body ().string ();
                    L.e (string);
                    JSONObject obj = JSON.parseObject (string);
                    int code = obj.getInteger ("code");
                    if (code != 200) {
                        obj.getString ("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog ();
            }
        });
    }
    /**
     * Fetches all three lists in one request, asking for page 1 with length 100; on code 200 it
     * caches the raw body under expertdata, then fills list from data, list1 from data1 and list2
     * from coachList.
     */
    public void getList() {
        Map<String,String> map = new HashMap<> ();
        map.put ("access_token",SharedPreferencesUtils.getString ("token",""));
        map.put ("userId",SharedPreferencesUtils.getString ("userId",""));
        map.put ("page","1");
        map.put ("length","100");
        L.e (map.toString ());
        HttpUtil.getInstance ().createReq (RetrofitService.class).expertList1 (map).enqueue (new Callback<ResponseBody> () {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // finishRefresh runs first so the refresh indicator stops on every outcome,
                // including the null-body return just below.
                refreshLayout.finishRefresh ();
                if (response.body() == null) {
                        UIHelper.showToast (activity, "加载失败,请重新加载~");
                    return;
                }
                String str = "";
                try {
                    String string = response.body ().string ();
                    L.e (string);
                    JSONObject object = JSON.parseObject (string);
                    int code = object.getInteger ("code");
                    if (code != 200) {
                        str = object.getString ("message");
                    } else {
                        // The whole raw body is saved before parsing, so the stored copy matches
                        // exactly what the server returned.
                        SharedPreferencesUtils.commitString ("expertdata",string);
                        String str1 = object.getString ("data");
                        // This local list shadows the field of the same name, so the field is
                        // reached through Expert1Fragment.this.
                        List<Map<String,String>> list = JSON.parseObject (str1,new TypeReference<List<Map<String,String>>> (){});
                        // A null or empty array clears the strip instead of keeping old rows; for
                        // example data:[] after two rooms were shown leaves zero rooms.
                        if(list!=null&&!list.isEmpty ()){
                            Expert1Fragment.this.list.clear ();
                            Expert1Fragment.this.list.addAll (list);
                            adapter.notifyDataSetChanged ();
                        }else {
                            Expert1Fragment.this.list.clear ();
                            adapter.notifyDataSetChanged ();
                        }
                        String str2 = object.getString ("data1");
                        // This local list2 holds data1 and fills the field list1; the field list2
                        // is filled from coachList below.
                        List<Map<String,String>> list2 = JSON.parseObject (str2,new TypeReference<List<Map<String,String>>> (){});
                        if(list2!=null&&!list2.isEmpty ()){
                            list1.clear ();
                            list1.addAll (list2);
                            adapter1.notifyDataSetChanged ();
                        }else {
                            list1.clear ();
                            adapter1.notifyDataSetChanged ();
                        }
                        String str3 = object.getString ("coachList");
                        List<Map<String,String>> list3 = JSON.parseObject (str3,new TypeReference<List<Map<String,String>>> (){});
                        // The coach list follows the same rule: an absent or empty coachList
                        // empties the coach view.
                        if(list3!=null&&!list3.isEmpty ()){
                            Expert1Fragment.this.list2.clear ();
                            Expert1Fragment.this.list2.addAll (list3);
                            adapter2.notifyDataSetChanged ();
                        }else {
                            Expert1Fragment.this.list2.clear ();
                            adapter2.notifyDataSetChanged ();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace ();
                    str = "服务器返回数据失败!";
                }
                // A non-200 message or a read failure is shown once here, after all parsing is
                // done.
                if (StringUtils.isNotEmpty (str)) {
                    UIHelper.showToast (activity, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows a connection toast and still stops the refresh
                // indicator, so the list keeps its previous rows.
                UIHelper.showToast (activity, "无法连接服务器,请检查网络连接!");
                refreshLayout.finishRefresh ();

            }
        });
    }
}
