/*
 * Shows one question with its featured reply as a header above a paged list of comments, and lets
 * the user like the question, like single comments, post a comment and open a share poster.
 * initDate reads the question id, planet id and background from the launching Intent, builds the
 * header inside the adapter, wires pull-to-refresh and load-more, then starts questionInfo and the
 * first getList page. Each request runs asynchronously through HttpUtil's Retrofit service, and
 * its callback updates views only when the body parses with code 200. questionInfo fills both the
 * header and jsonObjectfx, which the share button later reads, while pageNum and list are shared
 * by refresh, load-more and comment posting.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetCommentAdapter;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanetwdDt1Aty extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One adapter holds both the inflated question header and the comment rows backed by list.
     */
    PlanetCommentAdapter adapter;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * Header views are looked up by hand from headView, because they live in the separately
     * inflated header layout rather than in the content view that ButterKnife binds.
     */
    TextView tv_gpt_question,tv_gptaskname,tv_gpttime,tv_gptreplycontent,tv_gpt1,tv_pinglun;
    RoundedImageView iv_gptaskhead,iv_gpthead1;
    View headView;
    /**
     * Backing store for the comment rows; each map is one comment whose keys, such as id, userId
     * and likeStatus, come straight from the server, and ReplyDianzan edits these maps in place.
     */
    List<Map<String,String>> list = new ArrayList<>();
    /**
     * id is the question id sent by every request, id1 is the planet id placed in the share link
     * and QR code, and bg is the image drawn on the share poster.
     */
    String id,id1,bg;
    /**
     * 1-based page number sent to the server; load-more raises it before requesting, and the
     * failure paths of getList lower it again for mode 2.
     */
    int pageNum = 1;
    Activity activity;
    /**
     * "1" means the user has liked the question; set from likeState by questionInfo and after a
     * successful likeSet, and read by the tv_zan click to pick the status to send.
     */
    String likestatus = "0";
    /**
     * Collects the share poster fields: askContent and the reply keys are added by questionInfo,
     * while bg and planetName are added when the share button is tapped.
     */
    JSONObject jsonObjectfx = new JSONObject();
    @Override
    protected void initDate() {
        activity = this;
        id = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id1");
        bg = getIntent().getStringExtra("bg1");
        adapter = new PlanetCommentAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Inflated with no parent so it can be handed to the adapter as a header view, which then
        // scrolls together with the comments.
        headView = View.inflate(this, R.layout.planetwd_detail_head1,null);
        adapter.addHeaderView(headView);
        tv_gpt_question = headView.findViewById(R.id.tv_gpt_question);
        iv_gptaskhead = headView.findViewById(R.id.iv_gptaskhead);
        tv_gptaskname = headView.findViewById(R.id.tv_gptaskname);
        tv_gpttime = headView.findViewById(R.id.tv_gpttime);
        tv_gptreplycontent = headView.findViewById(R.id.tv_gptreplycontent);
        iv_gpthead1 = headView.findViewById(R.id.iv_gpthead1);
        tv_gpt1 = headView.findViewById(R.id.tv_gpt1);
        tv_pinglun = headView.findViewById(R.id.tv_pinglun);

        // Child clicks inside comment rows: the avatar opens that user's profile page, and the
        // like counter sends a like or unlike for that comment.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()){
                case R.id.head:
                    startActivity(new Intent(PlanetwdDt1Aty.this, PersonHomepageAty.class)
                            .putExtra("id",list.get(position).get("userId")));
                    break;
                case R.id.tv_zan:
                    // The counter stays unclickable until the request's callback turns it back on,
                    // so repeated taps cannot stack requests for the same comment.
                    view.setClickable(false);
                    // A row whose likeStatus is "0" sends "1" (like); any other value sends "0"
                    // (unlike).
                    if(list.get(position).get("likeStatus").equals("0")){
                        ReplyDianzan("1",list.get(position).get("id"),(TextView)view,list.get(position));
                    }else{
                        ReplyDianzan("0",list.get(position).get("id"),(TextView)view,list.get(position));
                    }
                    break;
            }
        }
    });
        // Pull-to-refresh resets to page 1 and uses mode 1, so getList replaces the list instead
        // of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNum = 1;
            getList(1);
        }
    });
        // Load-more advances the page first and uses mode 2, so getList appends the new page to
        // list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            pageNum ++;
            getList(2);
        }
    });
        // The question details and the first comment page are requested together, and their
        // callbacks may arrive in either order since they update different views.
        questionInfo();
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.planet_dtdetail_aty);
    }

    /**
     * Top-level buttons: back closes the screen, tv_pl opens the comment input, tv_zan toggles the
     * question like and tv_fx opens the share poster.
     */
    @OnClick({R.id.back,R.id.tv_pl,R.id.tv_zan,R.id.tv_fx})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_fx:
                // bg and the planet title from the Intent are added right before showing the
                // poster; the question and reply keys must already be there from questionInfo.
                jsonObjectfx.put("bg",bg);
                jsonObjectfx.put("planetName",getIntent().getStringExtra("title1"));
                planetWdShare1(jsonObjectfx);
                break;
            case R.id.tv_pl:
                // The dialog's hint text asks for a comment; committing closes the dialog and
                // posts the typed text for this question.
                CommentDialog dialog = new CommentDialog(PlanetwdDt1Aty.this,"请输入评论");
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText msg,View base) {

                        dialog.dismiss();
                        sendComment(msg.getText().toString(),"","","");
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_zan:
                // Toggles from the cached state: when likestatus is "1" the request unlikes,
                // otherwise (including null) it likes.
                if("1".equals(likestatus)){
                    likeSet("0");
                }else{
                    likeSet("1");
                }
                break;

        }
    }

    /**
     * Builds the share poster dialog from the given fields, plus a QR code for the planet page,
     * and wires buttons to save the poster, share it, or copy the link.
     */
    private void planetWdShare1(JSONObject jsonObject) {
        DialogFactory.showAllDialog1(activity, R.layout.gpt_share2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        RoundedImageView contenhead = view.findViewById(R.id.iv_img);

                        // The cover image is made square with side equal to the device width less
                        // UIHelper.dpToPx(90); for example a 1080 px wide screen at density 3
                        // gives 1080 - 270 = 810 px per side.
                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) contenhead.getLayoutParams();
                        para.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                        para.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);

                        contenhead.setLayoutParams(para);

                        RoundedImageView head = view.findViewById(R.id.iv_head2);
                        TextView tv_name2 = view.findViewById(R.id.tv_name2);

                        GlideUtils.into43Aty(jsonObject.getString("bg"),contenhead);
                        GlideUtils.intoHead(jsonObject.getString("replyHead"),head);
                        tv_name2.setText(jsonObject.getString("replyName")+"的回答：");

                        TextView tv_fxname = view.findViewById(R.id.tv_fxname);
                        tv_fxname.setText("本问答来自 "+jsonObject.getString("planetName"));
                        // Tapping any part of the poster outside the buttons closes the dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_gpt1 = view.findViewById(R.id.tv_ask);
                        TextView tv_replay = view.findViewById(R.id.tv_replay);
                        // The QR code encodes the planet intro link with planet id1 and the
                        // current user id read from SharedPreferences, rendered at size 400 by
                        // QRCodeUtil.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://www.app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId="+id1+
                                "&fromUserId="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=46", 400));
                        tv_gpt1.setText(jsonObject.getString("askContent"));
                        tv_replay.setText(jsonObject.getString("replyContent"));
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        TextView tv_lj = view.findViewById(R.id.tv_lj);

                        // Save draws ll_content5, the poster area, into a bitmap and stores it in
                        // the gallery.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Captures the poster as currently laid out. The file name is
                                // the current time in milliseconds.
                                Bitmap bitmap =  UIHelper.loadBitmapFromView(ll_content5);
                                UIHelper.saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis()+"");
                                dialog.dismiss();
                            }
                        });

                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Captures the same poster area again and shares it as an image to
                                // SHARE_MEDIA.WEIXIN, then closes the dialog.
                                Bitmap bitmap =  UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, bitmap);
                                ShareAction shareAction = new ShareAction(activity);
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same capture as above, shared to SHARE_MEDIA.WEIXIN_CIRCLE
                                // instead.
                                Bitmap bitmap =  UIHelper.loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(activity, bitmap);
                                ShareAction shareAction = new ShareAction(activity);
                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        // Copying puts the same link that the QR code encodes on the clipboard;
                        // unlike the other buttons, it leaves the dialog open.
                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", "https://www.app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#" +
                                        "/EPlanetIntroduction?planetId="+id1+
                                        "&fromUserId="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=46"     );
                                clipboardManager.setPrimaryClip(clip);
                                UIHelper.showToast("已复制到剪切板");
                            }
                        });
                    }
                });
    }

    /**
     * Likes or unlikes a single comment; on success it updates the tapped counter's icon and
     * number and the row's likeStatus, so the next tap on that row sends the opposite status.
     */
    private void ReplyDianzan(String status,String id,TextView view,Map<String,String> item){
        Map<String, String> map1 = new HashMap();
        map1.put("commentId", id);
        map1.put("status", status);
        map1.put("userId", SharedPreferencesUtils.getString("userId",""));
        map1.put("access_token", SharedPreferencesUtils.getString("token",""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .questioncommentLike(map1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Turned back on first, so the counter becomes usable again whatever the outcome
                // of the request.
                view.setClickable(true);
                if (response.body() == null) {
                    UIHelper.showToast(PlanetwdDt1Aty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(result);
                    if (jobj.getInteger("code") != 200) {
                        errorMsg = jobj.getString("message");
                    } else{
                        if ("1".equals(status)) {
                            UIHelper.showToast(PlanetwdDt1Aty.this,"点赞成功");
                            // Comment like icons sit in the right drawable slot, while the
                            // question's tv_zan uses the left slot.
                            view.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.icon_planet_dz_sele, 0);
                            // The count is parsed from the counter's current text, which must hold
                            // an integer; "12" becomes "13".
                            view.setText(Integer.parseInt(view.getText().toString()) + 1 + "");
                            // Writing the new state into the row map keeps list in step with the
                            // screen for the next tap.
                            item.put("likeStatus","1");
                        } else {
                            UIHelper.showToast(PlanetwdDt1Aty.this,"取消点赞成功");
                            view.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.icon_planet_dz_nor, 0);
                            // Clamped at zero: text "0" gives -1, which is below 0, so "0" is
                            // shown again.
                            if (Integer.parseInt(view.getText().toString()) - 1  < 0){
                                view.setText("0");
                            }else {
                                view.setText(Integer.parseInt(view.getText().toString()) - 1 + "");
                            }

                            item.put("likeStatus","0");
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(PlanetwdDt1Aty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                view.setClickable(true);
                UIHelper.showToast(PlanetwdDt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Requests page pageNum of this question's comments, 20 per page; lab 1 replaces the list and
     * lab 2 appends to it.
     */
    public void getList(int lab) {
        Map<String, String> map = new HashMap();
        map.put("length", "20");
        map.put("page", pageNum+""); //页码
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("questionId", id);
        map.put("type", "1");
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .quescommentList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever one started the request, so neither keeps
                // spinning after a response.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    if (lab == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PlanetwdDt1Aty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(result);
                    if (jobj.getInteger("code") != 200) {
                        errorMsg = jobj.getString("message");
                    } else{
                            // commentList is parsed into maps of strings, so every field in a
                            // comment row is read as text.
                            List<Map<String,String>> list1 = JSON.parseObject(jobj.getString("commentList"),
                                    new TypeReference<List<Map<String,String>>>() {});
                            if(list1 !=null && !list1.isEmpty()) {
                                L.e(list1.size());
                                refreshLayout.setEnableLoadMore(true);
                                switch (lab) {
                                    case 1:
                                        list.clear();
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                        // A first page with fewer than 20 items is treated as the
                                        // last one: for example, 7 comments turns load-more off.
                                        if (list.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                    case 2:
                                        if (list1.size() == 0) {
                                            refreshLayout.setEnableLoadMore(false);
                                            return;
                                        } else {
                                            // The new page is appended to the same list object,
                                            // which is handed to the adapter again to redraw all
                                            // rows.
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                        }
                                        break;

                                }
                            }else{
                                // An empty or missing page leaves list as it was and turns
                                // load-more off.
                                adapter.setNewData(list);
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // The header count comes from commentCount; getIntValue yields 0 when
                            // the key is absent.
                            tv_pinglun.setText("评论("+jobj.getIntValue("commentCount")+")");
                        }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    // A server error on load-more also rolls back the page number, the same as a
                    // failed call.
                    if (lab == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PlanetwdDt1Aty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (lab == 2) {
                    pageNum--;
                }
                UIHelper.showToast(PlanetwdDt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Loads the question and its featured reply into the header, sets the question like count and
     * icon, and copies the text the share poster needs into jsonObjectfx.
     */
    private void questionInfo() {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .questionInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(result);
                    if (jobj.getInteger("code") != 200) {
                        errorMsg = jobj.getString("message");
                    } else {
                        JSONObject jsonObject = jobj.getJSONObject("questionInfo");
                        if (jsonObject != null) {
                            tv_gpt_question.setText(jsonObject.getString("content"));
                            jsonObjectfx.put("askContent",jsonObject.getString("content"));
                            tv_gptaskname.setText(jsonObject.getString("nickname"));
                            GlideUtils.intoHead(jsonObject.getString("headImgUrl"), iv_gptaskhead);
                            // useCount is shown as the like count, with "0" when it is empty or
                            // absent.
                            if(StringUtils.isNotEmpty(jsonObject.getString("useCount"))){
                                tv_zan.setText(jsonObject.getString("useCount"));
                            }else{
                                tv_zan.setText("0");
                            }
                            // likeState is cached as it is, even when null, so the tv_zan click
                            // treats anything but "1" as not yet liked.
                            likestatus = jsonObject.getString("likeState");
                            if(StringUtils.isNotEmpty(jsonObject.getString("likeState"))){
                                if("0".equals(jsonObject.getString("likeState"))){
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                }else{
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                }
                            }else{
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                            }
                            // replys is optional: the reply views and the share reply keys are
                            // filled only when it exists and has non-empty replyContent.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("replys");
                            if(jsonObject1 !=null && StringUtils.isNotEmpty(jsonObject1.getString("replyContent"))){
                                GlideUtils.intoHead(jsonObject1.getString("headImgUrl"),iv_gpthead1);
                                tv_gpt1.setText(jsonObject1.getString("nickname")+"的回答：");
                                tv_gptreplycontent.setText(jsonObject1.getString("replyContent"));
                                jsonObjectfx.put("replyHead",jsonObject1.getString("headImgUrl"));
                                jsonObjectfx.put("replyName",jsonObject1.getString("nickname"));
                                jsonObjectfx.put("replyContent",jsonObject1.getString("replyContent"));
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(PlanetwdDt1Aty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetwdDt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Likes ("1") or unlikes ("0") the question by sending a JSON body with the token passed on
     * its own; on success it updates the icon, likestatus and the shown count.
     */
    private void likeSet(String state) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", id);
        jsonObject.put("status", state);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .userByUserQuestionLike(body, SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(PlanetwdDt1Aty.this, "请求失败,请重试!");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(result);
                            if (jobj.getInteger("code") != 200) {
                                errorMsg = jobj.getString("message");
                            } else {
                                if ("1".equals(state)) {
                                    UIHelper.showToast(PlanetwdDt1Aty.this, "点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                    likestatus = "1";
                                    // The count is parsed from tv_zan's text, which must hold an
                                    // integer; liking turns "5" into "6", and unliking turns "5"
                                    // into "4".
                                    tv_zan.setText(Integer.parseInt(tv_zan.getText().toString()) + 1 + "");
                                } else {
                                    UIHelper.showToast(PlanetwdDt1Aty.this, "取消点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                    likestatus = "0";
                                    tv_zan.setText(Integer.parseInt(tv_zan.getText().toString()) - 1 + "");
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(PlanetwdDt1Aty.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PlanetwdDt1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Posts a comment on this question as a JSON body with the token passed on its own; on success
     * it reloads the first page so the new comment and the updated count appear.
     */
    private void sendComment(String content, String one, String two, String three) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", id);
        jsonObject.put("content", content);//回复的内容
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addquesComment(body, SharedPreferencesUtils.getString("token",""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code()+"---");
                if (response.body() == null) {
                    UIHelper.showToast(PlanetwdDt1Aty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject jobj = JSON.parseObject(result);
                    if (jobj.getInteger("code") != 200) {
                        errorMsg = jobj.getString("message");
                    } else{
                        UIHelper.showToast(PlanetwdDt1Aty.this,"评论成功");
                        // The reload starts from page 1 in replace mode, which drops any further
                        // pages that had been loaded.
                        pageNum = 1;
                        getList(1);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(PlanetwdDt1Aty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetwdDt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
