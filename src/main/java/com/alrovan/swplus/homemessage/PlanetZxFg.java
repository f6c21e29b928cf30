/*
 * Shows one planet's feed in a RecyclerView, fetched 20 rows per page from findPlanetInfoFlowData.
 * The first load waits until the fragment is both prepared and visible. Pull-to-refresh calls
 * getList with tag 1, which resets to page 1 and replaces the rows. Load-more calls it with tag 2,
 * which moves to the next page and appends, and the callback copies each row's infoType into
 * _itemType. Item taps check the host activity's isMember: members open a detail screen and others
 * get a join prompt. Sharing an answer opens a card dialog with a QR code, and a detail screen
 * that returns a position removes that row.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetZxAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be attached to a PlanetContextAty. The fragment reads that activity's isMember, id, title1
 * and shareBackgroundImgUrl fields throughout.
 */
public class PlanetZxFg extends BaseFragment {
    /**
     * Argument key under which newInstance stores the planet id.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Set by the first lazyLoad so the automatic first fetch happens only once. Later reloads come
     * only from the refresh and load-more listeners.
     */
    private boolean mHasLoadedOnce;
    /**
     * Set at the end of onCreateView, so lazyLoad does nothing before the views are bound.
     */
    private boolean isPrepared;
    /**
     * The inflated root is cached, so the layout is inflated and bound only once. A later
     * onCreateView reuses it but still builds a new adapter and new listeners.
     */
    private View mFragmentView;

    /**
     * Backing rows shared with the adapter; each map is one feed entry of string values. Its
     * "data" entry holds JSON text that is parsed on click, and "_itemType" is added locally by
     * getList.
     */
    List<Map<String,String>> list=new ArrayList<>();
    PlanetZxAdapter adapter;
    /**
     * One-based page to request next. Load-more raises it before the request, and failed load-more
     * requests lower it again.
     */
    int pageNum = 1;
    /**
     * Read from the arguments in onCreate. It is sent with every list request and passed to detail
     * screens and the share link.
     */
    String planetId;
    PlanetContextAty activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is any other activity.
        activity = ((PlanetContextAty) context);
    }

    /**
     * The index is stored in the arguments so it survives re-creation. onCreate reads it back into
     * planetId, which is sent under that key.
     */
    public static PlanetZxFg newInstance(String index) {
        PlanetZxFg planetZxFg = new PlanetZxFg();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        planetZxFg.setArguments(bundle);
        return planetZxFg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planetId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding are skipped when the cached view exists, so the bound fields stay
        // valid across view re-creation.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.planet_xz_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance, so getList's in-place clear and addAll show up
        // after a notify. isMember is read once, at adapter creation.
        adapter = new PlanetZxAdapter(activity, list,planetId,activity.isMember);
        recycler_view.setAdapter(adapter);

        adapter.setOnItemclickListener(new PlanetZxAdapter.OnItemclickListener() {
            @Override
            public void onItemWdclick(View view,int position) {
                // Membership is a string flag; only "1" counts as a member, and null or any other
                // value gets the join prompt.
                if ("1".equals(activity.isMember)) {
                    // position indexes the shared list, and that row's "data" text is parsed to
                    // reach id and planetInfoPublishId.
                    JSONObject js= JSON.parseObject(list.get(position).get("data"));
                    // Empty or missing planetInfoPublishId and the value "0" both open
                    // PlanetWddetailAty; any other value opens PlanetwdDt1Aty. Every branch passes
                    // the same extras: row id, planet id, share background and title.
                    if(StringUtils.isNotEmpty(js.getString("planetInfoPublishId"))){
                        if("0".equals(js.getString("planetInfoPublishId"))){
                            startActivity(new Intent(activity, PlanetWddetailAty.class).putExtra("id",js.getString("id")).putExtra("id1",planetId)
                                    .putExtra("bg1",activity.shareBackgroundImgUrl).putExtra("title1",activity.title1));
                        }else{
                            startActivity(new Intent(activity, PlanetwdDt1Aty.class).putExtra("id",js.getString("id")).putExtra("id1",planetId)
                                    .putExtra("bg1",activity.shareBackgroundImgUrl).putExtra("title1",activity.title1));
                        }
                    }else{
                        startActivity(new Intent(activity, PlanetWddetailAty.class).putExtra("id",js.getString("id")).putExtra("id1",planetId)
                                .putExtra("bg1",activity.shareBackgroundImgUrl).putExtra("title1",activity.title1));
                    }
                } else {
                    // Non-members get a confirm dialog whose positive button opens PlanetIntroAty
                    // with the activity's id. Both buttons dismiss the dialog.
                    new ConfimDialog(activity)
                            .builder()
                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                            .setPosText("加入")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(activity, PlanetIntroAty.class).putExtra("id",activity.id));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                }
            }

            @Override
            public void onItemDtclick(View view,int position) {
                if ("1".equals(activity.isMember)) {
                    JSONObject js= JSON.parseObject(list.get(position).get("data"));
                    // Started for result with request code 2023 and the row position, so
                    // onActivityResult can remove this row when the detail screen returns
                    // RESULT_OK.
                    startActivityForResult(new Intent(activity, PlanetDtdetailAty.class).putExtra("id",js.getString("id")).putExtra("id1",planetId).putExtra("position",position),2023);
                } else {
                    new ConfimDialog(activity)
                            .builder()
                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                            .setPosText("加入")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(activity, PlanetIntroAty.class).putExtra("id",activity.id));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                }
            }
            @Override
            public void onItemHdclick(View view) {
                // Both taps are handed to the host activity's jumbType with the fixed codes 3 and
                // 4.
                activity.jumbType(3);
            }
            @Override
            public void onItemKcclick(View view) {
                activity.jumbType(4);
            }
            @Override
            public void onItemWdFxclick(View view,int position) {
                JSONObject js= JSON.parseObject(list.get(position).get("data"));
                // A non-empty duration marks a voice reply. Those rows show a toast and open no
                // share card.
                if(StringUtils.isNotEmpty(js.getString("duration"))){
                    UIHelper.showToast("语音回复暂不能分享");
                }else{
                    // Builds the payload read back by planetWdShare1 under the keys bg, replyHead,
                    // replyName, askContent, replyContent and planetName.
                    JSONObject js1=new JSONObject();
                    js1.put("bg",activity.shareBackgroundImgUrl);
                    js1.put("replyHead",js.getString("toUserHeadImgUrl"));
                    js1.put("replyName",js.getString("toUserNickname"));
                    js1.put("askContent",js.getString("content"));
                    js1.put("replyContent",js.getString("replyContent"));
                    js1.put("planetName",activity.title1);
                    planetWdShare1(js1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 with tag 1, so the result replaces the list
                // instead of appending.
                pageNum = 1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before getList reads it into the request. For example, on page
                // 3 this asks for page 4, and a non-200 code, null body, read error or network
                // failure sets it back to 3.
                pageNum++;
                getList(2);
            }
        });
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when views are bound, the inherited isVisible flag is set and no earlier
        // lazy load has run.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce=true;
        pageNum = 1;
        getList(1);


    }

    /**
     * tag 1 replaces the list with the returned page; tag 2 appends it. The page number is taken
     * from pageNum at call time, so callers set pageNum first.
     */
    public void getList(int tag){
        final Map<String, String> map = new HashMap<>();
        // Page size sent to the server; 20 rows per request.
        map.put("length","20");
        map.put("page",pageNum+"");
        // Token and userId come from shared preferences and are sent as empty strings when unset.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findPlanetInfoFlowData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whichever one started the request, and the loading
                // dialog is closed before the body is read.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // Collects the error text for one toast at the end; while it stays empty no toast
                // is shown.
                String message = "";
                try {
                    if(response.body()!=null) {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject js = JSON.parseObject(string);
                        if (js.getInteger("code") == 200) {
                            String data = js.getString("data");
                            // The server's data array is parsed as a list of string-valued maps,
                            // one per feed row.
                            List<Map<String,String>> listBeans = JSON.parseObject(data, new TypeReference<List<Map<String,String>>>() {

                            });

                            // A non-empty page shows the list, hides the empty view and re-enables
                            // load-more, which an earlier empty page may have turned off.
                            if (listBeans!=null&&!listBeans.isEmpty()) {
                                recycler_view.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(listBeans);
                                        // infoType values "0" to "3" are copied into _itemType.
                                        // Any other value leaves the row without _itemType.
                                        for (int i=0;i<list.size();i++){
                                           Map<String, String>  js1 = list.get(i);
                                            if("0".equals(js1.get("infoType"))){
                                                js1.put("_itemType","0");
                                            }else if("1".equals(js1.get("infoType"))){
                                                js1.put("_itemType","1");
                                            }else if("2".equals(js1.get("infoType"))){
                                                js1.put("_itemType","2");
                                            }else if("3".equals(js1.get("infoType"))){
                                                js1.put("_itemType","3");
                                            }

                                        }

                                        adapter.notifyDataSetChanged();
                                        break;
                                    case 2:

                                        // New rows get the same _itemType tagging before they are
                                        // appended after the existing rows.
                                        for (int i=0;i<listBeans.size();i++){
                                            Map<String, String>  js1 = listBeans.get(i);
                                            if("0".equals(js1.get("infoType"))){
                                                js1.put("_itemType","0");
                                            }else if("1".equals(js1.get("infoType"))){
                                                js1.put("_itemType","1");
                                            }else if("2".equals(js1.get("infoType"))){
                                                js1.put("_itemType","2");
                                            }else if("3".equals(js1.get("infoType"))){
                                                js1.put("_itemType","3");
                                            }
                                        }
                                        list.addAll(listBeans);
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                // An empty page on refresh clears the rows and shows the empty
                                // view. On load-more the rows already shown stay, and both cases
                                // turn load-more off.
                                if(tag==1) {
                                    list.clear();
                                    recycler_view.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.setEnableLoadMore(false);

                            }
                        } else {
                            // A non-200 code shows the server's message, and a failed load-more
                            // steps pageNum back.
                            message = js.getString("message");
                            if (tag == 2) {
                                pageNum--;
                            }
                        }
                    }else{
                        // A null body clears all rows and notifies, even during load-more, and
                        // shows a reload toast.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        if (tag == 2) {
                            pageNum--;
                        }
                        UIHelper.showToast(activity,"加载失败,请重新加载~");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure during load more steps pageNum back, so the next attempt asks
                // for the same page again.
                if (tag == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Builds the share card dialog from the gpt_share2 layout, shown at the top, and fills it from
     * the keys in the js payload.
     */
    private void planetWdShare1(final JSONObject js){
        DialogFactory.showAllDialog1(activity, R.layout.gpt_share2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f,0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog) {
                // This layout is what the save and share buttons capture as a bitmap, so only
                // views inside it appear in the saved or shared image.
                RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);

                ImageView imgCode = view.findViewById(R.id.iv_qrcode);
                RoundedImageView iv_img = view.findViewById(R.id.iv_img);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                // The image is square, as wide as the device minus 90 dp. For example, if the
                // device is 1080 px wide and dpToPx(90) gives 270, it is 810 by 810 px.
                params.width = UIHelper.getDeviceWidth()-UIHelper.dpToPx(90);
                params.height = UIHelper.getDeviceWidth()-UIHelper.dpToPx(90);
                iv_img.setLayoutParams(params);

                RoundedImageView iv_head2 = view.findViewById(R.id.iv_head2);
                TextView textView5 = view.findViewById(R.id.tv_name2);

                GlideUtils.into43Aty(js.getString("bg"), iv_img);
                GlideUtils.intoHead(js.getString("replyHead"), iv_head2);
                textView5.setText(js.getString("replyName")+"的回答：");
                TextView tv_fxname = view.findViewById(R.id.tv_fxname);
                tv_fxname.setText("本问答来自 "+js.getString("planetName"));

                // A tap on the dialog's root view dismisses it; the buttons below have their own
                // handlers.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                TextView tv_ask = view.findViewById(R.id.tv_ask);
                TextView tv_replay = view.findViewById(R.id.tv_replay);


                // The same link is built again for the copy button. Keep the two in step. It
                // carries planetId and the stored userId.
                imgCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId="+planetId+"&fromUserId="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=46",  400));
                tv_ask.setText(js.getString("askContent"));
                tv_replay.setText(js.getString("replyContent"));


                //保存
                TextView tv_wx = view.findViewById(R.id.tv_wx);
                TextView tv_bc = view.findViewById(R.id.tv_bc);
                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                TextView lj = view.findViewById(R.id.tv_lj);

                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The snapshot is taken at click time, after Glide may have finished
                        // loading the images.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        // The name passed is the current time in milliseconds, so each
                        // save gets a new name.
                        UIHelper.saveBmp2Gallery(activity,bitmap,Calendar.getInstance().getTimeInMillis()+"");
                        dialog.dismiss();
                    }
                });


                tv_wx.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The card snapshot is wrapped in a UMImage and shared to WeChat through
                        // Umeng's ShareAction, and the dialog closes right after the share starts.
                        Bitmap bitmap1 = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image1 = new UMImage(activity, bitmap1);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image1).share();
                        dialog.dismiss();
                    }
                });

                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap1 = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image1 = new UMImage(activity, bitmap1);
                        // Same as the WeChat button but targets WEIXIN_CIRCLE.
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image1).share();
                        dialog.dismiss();
                    }
                });
                lj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the same link that the QR code encodes. Unlike the other buttons,
                        // this one leaves the dialog open.
                        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId="+planetId+"&fromUserId="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=46");
                        // 将ClipData内容放到系统剪贴板里。
                        clipboard.setPrimaryClip(mClipData);
                        UIHelper.showToast("已复制到剪切板");
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 2023 is handled, and only when it carries a
        // non-negative position; the default -1 means no extra was set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2023) {
                if (data.getIntExtra("position", -1) > -1) {
                    if (data.getIntExtra("position", -1) != -1) {

                        // The row is removed, then the rows after it are refreshed so their
                        // positions match again. For example, removing position 2 from 10 rows
                        // leaves 9 and calls notifyItemRangeChanged(2, 9).
                        list.remove(data.getIntExtra("position", -1));
                        adapter.notifyItemRemoved(data.getIntExtra("position", -1));

                        adapter.notifyItemRangeChanged(data.getIntExtra("position", -1), list.size());
                    }
                }

            }

        }
    }
}
