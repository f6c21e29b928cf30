/*
 * Shows one planet's question list as a paged, pull-to-refresh list inside a PlanetContextAty
 * host, and lets members open a question or share a text reply as an image card. onCreateView sets
 * up the list, the refresh and load-more listeners and the click handlers, then lazyLoad fetches
 * page one once. getList is the single loader: tag 1 replaces the shared list and tag 2 appends to
 * it. pageNum is changed by the listeners before each call and stepped back whenever an append
 * fails. planetWdShare1 builds the share dialog from a JSON object that the child-click handler
 * prepares.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetTwAdapter;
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
 * The host activity must be a PlanetContextAty, because the click handlers cast activity to it to
 * read the membership flag, the title, the id and the share background.
 */
public class PlanetTwFg extends BaseFragment {

    /**
     * This argument key carries the planet id, which is stored in planetId.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Turns true once views are bound and listeners are set, and lazyLoad refuses to load before
     * that.
     */
    private boolean isPrepared;
    /**
     * Set when lazyLoad starts its first load, so later visibility changes don't reload; refresh
     * and load-more don't check it.
     */
    private boolean mHasLoadedOnce;
    /**
     * Cached root view, so a second onCreateView reuses it instead of inflating and binding again.
     */
    private View mFragmentView;
    Activity activity;
    PlanetTwAdapter adapter;
    /**
     * All loaded rows, each a string map parsed from the server JSON. getList fills it and the
     * click handlers index it by adapter position, so it must stay in step with what the adapter
     * shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page to request, starting at 1; each request asks for up to 20 rows.
     */
    int pageNum = 1;
    /**
     * Read from the arguments in onCreate, and null when the fragment was created without them.
     */
    String planetId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires an Activity context, and every later use of activity relies on this cast.
        this.activity = (Activity) context;
    }

    /**
     * Stores planetId in the arguments bundle, which onCreate reads back, so the id is kept when
     * the system re-creates the fragment.
     */
    public static PlanetTwFg newInstance(String planetId) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, planetId);
        PlanetTwFg fragment = new PlanetTwFg();
        fragment.setArguments(args);
        return fragment;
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
        // Only the first call inflates and binds. The code below still runs every time, so a new,
        // empty adapter and fresh listeners are attached on each call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_dt_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PlanetTwAdapter();
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and replaces the list (tag 1).
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and getList undoes it on failure. For
                // example, from 2 to 3, then back to 2 on failure, so the next load-more asks for
                // page 3 again.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only members, marked by "1" in the host's isMember, may open a question; others
                // get a dialog offering to join.
                if ("1".equals(((PlanetContextAty) activity).isMember)) {
                    // A row with an empty type does nothing. Type "1" opens PlanetWddetailAty and
                    // any other value opens PlanetwdDt1Aty. Both get the questionId as id, this
                    // planet as id1, and the host's share background and title.
                    if (StringUtils.isNotEmpty(list.get(position).get("type")))
                        if ("1".equals(list.get(position).get("type"))) {
                            startActivity(new Intent(activity, PlanetWddetailAty.class).putExtra("id", list.get(position).get("questionId")).putExtra("id1", planetId)
                                    .putExtra("bg1", ((PlanetContextAty) activity).shareBackgroundImgUrl).putExtra("title1", ((PlanetContextAty) activity).title1));
                        } else {
                            startActivity(new Intent(activity, PlanetwdDt1Aty.class).putExtra("id", list.get(position).get("questionId")).putExtra("id1", planetId)
                                    .putExtra("bg1", ((PlanetContextAty) activity).shareBackgroundImgUrl).putExtra("title1", ((PlanetContextAty) activity).title1));
                        }

                } else {
                    new ConfimDialog(activity).builder().setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？").
                            setPosText("加入").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joining opens PlanetIntroAty with the host's id.
                            startActivity(new Intent(activity, PlanetIntroAty.class)
                                    .putExtra("id", ((PlanetContextAty) activity).id));
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's reply value is itself JSON text, parsed again on each click.
                JSONObject replyObject = JSON.parseObject(list.get(position).get("reply"));

                // A non-empty duration marks a voice reply, which only gets a toast. Text replies
                // are packed into the keys that planetWdShare1 reads.
                if (StringUtils.isNotEmpty(replyObject.getString("duration"))) {

                    UIHelper.showToast("语音回复暂不能分享");
                } else {
                    JSONObject js = new JSONObject();
                    js.put("bg", ((PlanetContextAty) activity).shareBackgroundImgUrl);
                    js.put("replyHead", replyObject.getString("headImgUrl"));
                    js.put("replyName", replyObject.getString("nickname"));
                    js.put("askContent", list.get(position).get("content"));
                    js.put("replyContent", replyObject.getString("replyContent"));
                    js.put("planetName", ((PlanetContextAty) activity).title1);
                    planetWdShare1(js);
                }

            }
        });


        // Marks the views ready and tries the first load. If the fragment isn't visible yet,
        // lazyLoad returns and has to be called again later.
        isPrepared = true;
        lazyLoad();

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are ready, the inherited isVisible flag is set and no earlier
        // load has started. The flag is set before the request, so a failed first load is not
        // retried from here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            mHasLoadedOnce = true;
        }
        pageNum = 1;
        getList(1);
    }

    /**
     * tag 1 replaces list with the returned page and tag 2 appends it. The query asks for 20 rows
     * of page pageNum, using the stored token and user id.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).askPlanetList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners and any loading dialog are stopped, whatever the tag.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // A missing body clears the list and refreshes the adapter, and an append also
                // steps pageNum back.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    String content = "";
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject temp = JSON.parseObject(res);
                        // A non-200 code keeps the current rows and later shows the server's
                        // message.
                        if (temp.getInteger("code") != 200) {
                            if (tag == 2) {
                                pageNum--;
                            }
                            content = temp.getString("message");
                        } else {
                            List<Map<String, String>> list1 = JSON.parseObject(temp.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing page ends paging by disabling load-more. On a
                            // first page, the list is also cleared and the empty view replaces the
                            // recycler; on an append, the rows already shown stay.
                            if (list1 == null || list1.isEmpty()) {

                                if (tag == 1) {
                                    list.clear();
                                    recycler_view.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // A non-empty page brings the list view back and re-enables
                                // load-more, which an earlier empty page may have turned off.
                                recycler_view.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(true);
                                // setNewData gets the same list object in both cases, so the click
                                // handlers index the same rows the adapter shows.
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                        break;
                                    case 2:
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (tag == 2) {
                            pageNum--;
                        }
                        content = "服务器返回数据失败!";
                    }
                    // content stays empty on success, so a toast appears only for errors.
                    if (StringUtils.isNotEmpty(content)) {
                        UIHelper.showToast(activity, content);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops both spinners and undoes the load-more increment,
                // leaving the list as it was.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Shows the share card dialog. The card (ll_content5) holds the background, the replier's head
     * and name, the question, the reply and a QR code. Each button either renders the card to a
     * bitmap or copies the planet link.
     */
    private void planetWdShare1(JSONObject js) {
        DialogFactory.showAllDialog1(activity, R.layout.gpt_share2,
                R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.70F, 0f,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {

                        final RelativeLayout ll_content5 = (RelativeLayout) view.findViewById(R.id.ll_content5);
                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                        RoundedImageView iv_img = (RoundedImageView) view.findViewById(R.id.iv_img);
                        RelativeLayout.LayoutParams paramsq = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                        // Width and height are the same, so the background image is square and
                        // sized from the device width less 90dp.
                        paramsq.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                        paramsq.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                        iv_img.setLayoutParams(paramsq);
                        RoundedImageView iv_head2 = (RoundedImageView) view.findViewById(R.id.iv_head2);
                        TextView tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
                        GlideUtils.into43Aty(js.getString("bg"), iv_img);
                        GlideUtils.intoHead(js.getString("replyHead"), iv_head2);
                        tv_name2.setText(js.getString("replyName") + "的回答：");
                        TextView tv_fxname = (TextView) view.findViewById(R.id.tv_fxname);
                        tv_fxname.setText("本问答来自 " + js.getString("planetName"));
                        // Tapping the dialog's root view closes it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_ask = (TextView) view.findViewById(R.id.tv_ask);
                        TextView tv_replay = (TextView) view.findViewById(R.id.tv_replay);

                        // The QR bitmap, requested at size 400, encodes the planet link with
                        // planetId and the current userId; tv_lj copies the same link.
                        Bitmap qRcodeBitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + planetId + "&fromUserId=" +
                                SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46", 400);
                        iv_qrcode.setImageBitmap(qRcodeBitmap);
                        tv_ask.setText(js.getString("askContent"));
                        tv_replay.setText(js.getString("replyContent"));
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                        TextView tv_lj = (TextView) view.findViewById(R.id.tv_lj);
                        // Saves a snapshot of the card as it looks at the moment of the click,
                        // then closes the dialog.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap temp = UIHelper.loadBitmapFromView(ll_content5);
                                // The file name is the current time in milliseconds, which
                                // changes from call to call.
                                UIHelper.saveBmp2Gallery(activity, temp, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        // Both share buttons capture the card and share it as an image, and they
                        // differ only in the SHARE_MEDIA target.
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap temp = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, temp);
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap temp = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, temp);
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        // Unlike the other buttons, copying the link leaves the dialog open.
                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + planetId + "&fromUserId=" +
                                        SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46");
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                UIHelper.showToast("已复制到剪切板");
                            }
                        });
                    }
                });
    }
}
