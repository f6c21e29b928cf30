/*
 * Shows one day's check-in page for a camp: a header list of assignment texts fetched from
 * courseClockIn, and a paged feed of posts fetched from allClockInList, where each post offers
 * detail, share, complain and delete actions. newInstance stores the day (schoolTime) and campId
 * in the arguments, onCreate copies them into fields, and onCreateView builds the views and calls
 * lazyLoad. On the first visible load, lazyLoad requests the assignments and the camp's topic in
 * parallel; findByCampId's success stores topId and topicTitle and only then loads feed page 1, so
 * that request carries the topic. getList fills the shared list and its parallel list1 of flags,
 * with pageNum tracking paging across refresh, load-more and failure. Posting goes through
 * SendpostAty with request code 1100, and onActivityResult reloads page 1 when that screen returns
 * RESULT_OK.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.ZuoyeAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

public class TaskFg extends BaseFragment {
/**
 * Starts as "" and is replaced in onCreate by the "fragment_index1" argument. It is sent as campId
 * to both courseClockIn and findByCampId. Bundle.getString returns null for a missing key, so a
 * bundle without that key leaves this null.
 */
String campId = "";
    @BindView(R.id.tv_learn)
    TextView tv_learn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Set in onAttach and used as the Context for adapters, dialogs, toasts and share actions.
     * Among the callbacks, only the two in getList1 check it for null or finishing before touching
     * the UI.
     */
    Activity activity;
    /**
     * Day string read from the "fragment_index" argument. onCreateView compares it with today's
     * date formatted with Contains.dateFormat, and getList1 and getList send it to the server.
     * onCreateView calls equals on it, so it must be non-null by then or a NullPointerException is
     * thrown.
     */
    String schoolTime;

    MyListView myListView;
    LinearLayout ll_dakalv;
    TextView tv_dakalv;
    /**
     * Static, so it is shared by every TaskFg instance. Only setPhotoFile writes it, after
     * saveImageToGallery, so it holds the last file that method wrote. The share handlers declare
     * locals with the same name, which hide this field inside those blocks.
     */
    private static File mPhotoFile;
    /**
     * Created in onCreateView over list; getList and del call notifyDataSetChanged on it after
     * changing list, and hand it list1 through setList.
     */
    DongtailvAdapter adapter = null;
    ZuoyeAdapter zuoyeAdapter;
    /**
     * One map per post, read by key (id, nickname, imgArr, infoType, conType, userId and others).
     * It is replaced on page 1, appended on later pages, and shrunk by del. Handlers capture a
     * position and read this list at click time, so they see whatever map sits at that index then.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One Boolean per entry of list, each added as false. Every change to list in getList and del
     * makes the matching change here, so both lists keep the same length and index order.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * Assignment lines shown in the header's myListView. Only getList1 fills it, and the
     * long-click copy handler reads it by position.
     */
    private List<String> listzuoye = new ArrayList<>();
    /**
     * One-based page number sent as "page". Refresh resets it to 1, and load-more raises it before
     * the request. Every failure path for tag 2 lowers it again, so the next load-more asks for
     * the same page. Example: page 2 loaded, load-more sets 3, the network fails, it returns to 2,
     * and the retry requests 3 again.
     */
    int pageNum = 1;
    /**
     * Set in onCreateView before lazyLoad runs. lazyLoad also needs the inherited isVisible flag
     * and refuses to run a second time once mHasLoadedOnce is true.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Kept across onCreateView calls so the layout is inflated and bound by ButterKnife only once
     * per fragment instance; later calls return the same view.
     */
    private View mFragmentView;
    /**
     * Empty until findByCampId reads a non-empty topicId. It is sent as topicId in getList and
     * passed as the "id" extra to SendpostAty. topicTitle below follows the same rule and becomes
     * the "name" extra.
     */
    String topId = "";
    String topicTitle = "";
    /**
     * Puts the day under "fragment_index" and the camp id under "fragment_index1"; onCreate reads
     * them back by those keys. Example: newInstance(d, "12") gives schoolTime = d and campId =
     * "12".
     */
    public static TaskFg newInstance(String s,String campId) {

        Bundle args = new Bundle();

        args.putString("fragment_index", s);
        args.putString("fragment_index1", campId);
        TaskFg fragment = new TaskFg();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context would throw
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (for example, when constructed directly instead of through
        // newInstance), campId stays "" and schoolTime stays null.
        if (getArguments() != null) {

            schoolTime = getArguments().getString("fragment_index");
            campId = getArguments().getString("fragment_index1");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call. Later calls skip this, but the
        // statements after this block still run each time.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.task_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Marking the view as ready before calling lazyLoad lets the first load start here if the
        // fragment is already visible.
        isPrepared = true;
        lazyLoad();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE));
        L.e();

        // The post button tv_learn appears only when this fragment's day is today, as formatted by
        // Contains.dateFormat. A fragment for any other day hides it, so new posts can only be
        // started from today's page.
        if(schoolTime.equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))){
            tv_learn.setVisibility(View.VISIBLE);
        }else {
            tv_learn.setVisibility(View.GONE);
        }

        // The feed adapter wraps the field list directly, so changes to list become visible after
        // notifyDataSetChanged.
        adapter = new DongtailvAdapter(activity, list);
        listview.setAdapter(adapter);
        // The header holds the assignment list and the daily rate row. It scrolls with the feed
        // because it is a ListView header view.
        View view = View.inflate(activity, R.layout.item_task_head, null);
        listview.addHeaderView(view);

        // These views are looked up in the header layout, not in mFragmentView, because they live
        // in item_task_head.
        myListView = view.findViewById(R.id.mylistview);
        ll_dakalv = view.findViewById(R.id.ll_dakalv);
        tv_dakalv = view.findViewById(R.id.tv_dakalv);
        zuoyeAdapter = new ZuoyeAdapter(activity, listzuoye);
        myListView.setAdapter(zuoyeAdapter);

        // Pull-to-refresh starts over. Resetting pageNum before getList(1) makes the request ask
        // for page 1, and tag 1 makes the response replace list instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;

                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request because getList reads pageNum when it
                // builds the map. Tag 2 tells the callback to append, and to undo this increment
                // on any failure.
                pageNum++;
                getList(2);
            }
        });
        // myListView has no header view, so position indexes listzuoye directly. Returning false
        // leaves the long click unconsumed after the copy.
        myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                // 得到剪贴板管理器
                android.content.ClipboardManager cmb = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The whole assignment line at the pressed position becomes the clipboard's
                // plain-text clip, and the toast confirms the copy.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", listzuoye.get(position)));
                UIHelper.showToast("已复制到剪切板");
                return false;

            }
        });
        // Opens the post's detail screen, passing the post map's "id" value as the "id" extra.
        adapter.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {

            @Override
            public void onItemclick(View view, final int position) {
                activity.startActivity(new Intent(activity, DynamicdetailAty.class).putExtra("id", list.get(position).get("id")));
            }
        });
        // The share action opens the fx_dt chooser dialog. tv_bc builds an image card in a second
        // dialog, while tv_wx and tv_pyq share a web link to WEIXIN and WEIXIN_CIRCLE. The
        // position is captured final, and every branch reads list.get(position) when the user
        // taps, not when the dialog opens.
        adapter.setOnItemzhuanfaListener(new DongtailvAdapter.OnItemZhuanfa() {
            @Override
            public void onItemZhuanfa(View view, final int position) {



                DialogFactory.showAllDialog1(activity, R.layout.fx_dt,
                        R.style.CustomDialog, R.style.dialog_animation,
                        Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {

                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tvBc = view.findViewById(R.id.tv_bc);
                                TextView tvWx = view.findViewById(R.id.tv_wx);
                                TextView tvPyq = view.findViewById(R.id.tv_pyq);

                                // Tapping the chooser's root view anywhere outside the three
                                // buttons closes it without sharing.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                // tv_bc shows the card dialog first and then dismisses this
                                // chooser, so only the card stays on screen.
                                tvBc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Builds a shareable card for the post in the fabu_share
                                        // layout: a QR code, the topic, avatar, name, time,
                                        // formatted text and images. Its three buttons snapshot
                                        // ll_content5 into a bitmap, then save it or share it as
                                        // an image.
                                        DialogFactory.showAllDialog1(activity, R.layout.fabu_share,
                                                R.style.CustomDialog, R.style.dialog_animation,
                                                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {

                                                    @Override
                                                    public void OnInitViewListener(View view, final Dialog shareDialog) {


                                                        TextView tvCancel = view.findViewById(R.id.tv_cancel);

                                                        final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);

                                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                                        TextView tv_topic = view.findViewById(R.id.tv_topic);
                                                        RoundedImageView head = view.findViewById(R.id.head);
                                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                                        TextView tv_content = view.findViewById(R.id.tv_content);

                                                        // The QR code encodes a fixed download address with
                                                        // the stored userId appended; with no saved userId,
                                                        // the empty default is appended.
                                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/staticvue/dist/index.html#/downloadapp?fromUserId=" +
                                                                SharedPreferencesUtils.getString("userId", ""), 400));

                                                        // The topic row is shown only when the post carries
                                                        // a non-empty topicTitle; otherwise it is removed
                                                        // from the layout with GONE.
                                                        if (StringUtils.isNotEmpty(list.get(position).get("topicTitle"))) {
                                                            ll_topic.setVisibility(View.VISIBLE);
                                                            tv_topic.setText(list.get(position).get("topicTitle"));
                                                        }else {
                                                            ll_topic.setVisibility(View.GONE);
                                                        }

                                                        GlideUtils.into(list.get(position).get("headImgUrl"), head);
                                                        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                                                            tv_name.setText(list.get(position).get("nickname"));
                                                        } else {
                                                            tv_name.setText("");
                                                        }

                                                        // Time falls back in order: createTimeStamp parsed
                                                        // as epoch milliseconds and formatted with
                                                        // Contains.dateFormat, then createTimeLabel as
                                                        // given, then "". A non-numeric createTimeStamp
                                                        // makes Long.parseLong throw NumberFormatException.
                                                        if (StringUtils.isNotEmpty(list.get(position).get("createTimeStamp"))) {
                                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(list.get(position).get("createTimeStamp"))));
                                                        } else if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))) {
                                                            tv_time.setText(list.get(position).get("createTimeLabel"));
                                                        } else {
                                                            tv_time.setText("");
                                                        }
                                                        // conType picks the text layout. "2" builds three
                                                        // headed sections, "3" builds a bolded sentence
                                                        // followed by its note, and any other value, or a
                                                        // missing one, shows plain infoContent.
                                                        if(StringUtils.isNotEmpty(list.get(position).get("conType"))){
                                                            // Span offsets follow from the fixed text. The first
                                                            // heading has 13 characters, so it spans 0..13. The
                                                            // question starts at 14, so the second heading (8
                                                            // characters) spans 16+q..24+q. The answer starts at
                                                            // 25+q, so the third heading (17 characters) spans
                                                            // 27+q+a..44+q+a. Example: q=2, a=3 gives 16..24 →
                                                            // 18..26 and 27..44 → 32..49. question and answer
                                                            // must be non-null because length() is called on
                                                            // them.
                                                            if ("2".equals(list.get(position).get("conType"))) {//问题，策略
                                                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n"+list.get(position).get("question")+"\n\n你是怎么应对的？\n" +
                                                                        list.get(position).get("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" +
                                                                        list.get(position).get("logic"));
                                                                //设置颜色
                                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                //设置加粗
                                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                //设置颜色
                                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 16+list.get(position).get("question").length(),
                                                                        24+list.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                //设置加粗
                                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 16+list.get(position).get("question").length(),
                                                                        24+list.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                //设置颜色
                                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 27+list.get(position).get("question").length()+list.get(position).get("answer").length(),
                                                                        44+list.get(position).get("question").length()+list.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                //设置加粗
                                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 27+list.get(position).get("question").length()+list.get(position).get("answer").length(),
                                                                        44+list.get(position).get("question").length()+list.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                tv_content.setText(spannableString);
                                                            }else if("3".equals(list.get(position).get("conType"))){
                                                                // The sentence is bold and black from 0 to its
                                                                // length, and deliberate follows on the next line in
                                                                // the default style. Example: sentence "abc" gives a
                                                                // span of 0..3. sentence must be non-null because
                                                                // its length() is read.
                                                                SpannableString spannableString = new SpannableString(list.get(position).get("sentence")+"\n"+list.get(position).get("deliberate"));
                                                                //设置颜色
                                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, list.get(position).get("sentence").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                //设置加粗
                                                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, list.get(position).get("sentence").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                tv_content.setText(spannableString);
                                                            }else {
                                                                tv_content.setText(list.get(position).get("infoContent"));
                                                            }
                                                        }else {
                                                            tv_content.setText(list.get(position).get("infoContent"));
                                                        }



                                                        // These ids are looked up in the card dialog's own
                                                        // view. They are different views from the chooser
                                                        // buttons with the same ids.
                                                        TextView wxButton = view.findViewById(R.id.tv_wx);
                                                        TextView bcButton = view.findViewById(R.id.tv_bc);
                                                        TextView pyqButton = view.findViewById(R.id.tv_pyq);

                                                        bcButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Saving snapshots the card as it is drawn now.
                                                                // saveBmp2Gallery names the files after the current
                                                                // time in milliseconds, so each save gets a new
                                                                // name.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                                shareDialog.dismiss();
                                                            }
                                                        });

                                                        // Writes the card snapshot to a fixed file,
                                                        // dongtaishare.jpg, in the app folder on external
                                                        // storage, overwriting the last one, and shares that
                                                        // file as an image to WEIXIN. The listener methods
                                                        // are empty, so the outcome is not reported. The
                                                        // dialog is dismissed right after share() is called.
                                                        wxButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                // mkdir creates only this one folder level, directly
                                                                // under the external storage root.
                                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                if (!file.exists()) {
                                                                    file.mkdir();
                                                                }
                                                                String fileName = "dongtaishare.jpg";
                                                                File mPhotoFile = new File(file, fileName);

                                                                FileOutputStream outStream = null;
                                                                try {
                                                                    outStream = new FileOutputStream(mPhotoFile);
                                                                    // Quality 100 keeps the most detail. flush and close
                                                                    // run only when compress does not throw; write
                                                                    // errors are only printed, and sharing still goes
                                                                    // ahead with whatever file exists.
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                                                    outStream.flush();
                                                                    outStream.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage umImage = new UMImage(activity, mPhotoFile);
                                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                        .withMedia(umImage).setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                                    }
                                                                }).share();
                                                                shareDialog.dismiss();
                                                            }
                                                        });

                                                        // Same steps as the WEIXIN button, including the
                                                        // same fixed file name, but the image is shared to
                                                        // WEIXIN_CIRCLE.
                                                        pyqButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                if (!file.exists()) {
                                                                    file.mkdir();
                                                                }
                                                                String fileName = "dongtaishare.jpg";
                                                                File mPhotoFile = new File(file, fileName);

                                                                FileOutputStream outStream = null;
                                                                try {
                                                                    outStream = new FileOutputStream(mPhotoFile);
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                                                    outStream.flush();
                                                                    outStream.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage umImage = new UMImage(activity, mPhotoFile);
                                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA share_media) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA share_media) {

                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                                            }

                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                                            }
                                                                        }).share();
                                                                shareDialog.dismiss();
                                                            }
                                                        });


                                                        // Cancel only closes the card dialog. The chooser
                                                        // was already dismissed when the card opened.
                                                        tvCancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                shareDialog.dismiss();
                                                            }
                                                        });


                                                        // Images in the card depend on infoType. For "2",
                                                        // only the second entry of imgArr is shown, and only
                                                        // when at least two entries exist. For "1", every
                                                        // entry is shown. Anything else hides the list.
                                                        // Example: imgArr ["a","b","c"] shows ["b"] for "2"
                                                        // and all three for "1".
                                                        MyListView listView = view.findViewById(R.id.listview);
                                                        if(StringUtils.isNotEmpty(list.get(position).get("infoType"))){
                                                            if("2".equals(list.get(position).get("infoType"))) {
                                                                listView.setVisibility(View.VISIBLE);

                                                                // imgArr is a JSON string array. A null result or
                                                                // too few entries leaves the list visible but
                                                                // without an adapter.
                                                                List<String> dateList = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {});
                                                                if (dateList != null && dateList.size() > 1) {
                                                                    // This local list hides the field list for the rest
                                                                    // of the block. It holds only the single chosen
                                                                    // image.
                                                                    List<String> list = new ArrayList<>();
                                                                    list.add(dateList.get(1));
                                                                    L.e(list + "234");
                                                                    listView.setAdapter(new ImageAdapter(activity, list));
                                                                }
                                                            }else if("1".equals(list.get(position).get("infoType"))) {
                                                                listView.setVisibility(View.VISIBLE);

                                                                List<String> dateList = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {});
                                                                if (dateList != null && dateList.size() > 0) {
                                                                    listView.setAdapter(new ImageAdapter(activity, dateList));
                                                                }
                                                            }else{
                                                                listView.setVisibility(View.GONE);
                                                            }
                                                        }else{
                                                            listView.setVisibility(View.GONE);
                                                        }


                                                    }


                                                });
                                        // Closes the chooser right after the card dialog is
                                        // requested, so the two dialogs are not stacked.
                                        dialog.dismiss();
                                    }
                                });

                                // Shares a web page for the post rather than an image. The link
                                // carries the nickname and post id as query values, the title is
                                // infoContent, and the description is the nickname followed by a
                                // fixed suffix.
                                tvWx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/staticvue/dist/index.html#/squareshare?name=" +list.get(position).get("nickname")+ "&infold=" +list.get(position).get("id"));
                                        web.setTitle(list.get(position).get("infoContent"));//标题
                                        web.setDescription(list.get(position).get("nickname")+"的广播");

                                        // The thumbnail uses the same index rule as the card.
                                        // infoType "2" uses the second image, and only when one
                                        // exists. Any other non-empty infoType uses the first. An
                                        // empty infoType or empty imgArr gives no thumbnail.
                                        // Example: infoType "1" with ["a","b"] gives thumbnail
                                        // "a".
                                        if(StringUtils.isNotEmpty(list.get(position).get("imgArr"))){ List<String> dateList = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {});
                                            if (dateList != null&&dateList.size()>0) {
                                                if(StringUtils.isNotEmpty(list.get(position).get("infoType"))){
                                                    if("2".equals(list.get(position).get("infoType"))) {

                                                        if (dateList.size() > 1) {
                                                            web.setThumb(new UMImage(activity, dateList.get(1)));
                                                        }
                                                    }else{
                                                        web.setThumb(new UMImage(activity, dateList.get(0)));
                                                    }
                                                }

                                            } }
                                        // The share callbacks are empty, so success, error and
                                        // cancel are not reported. The chooser is dismissed as
                                        // soon as share() is called.
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                })
                                                .share();
                                        dialog.dismiss();


                                    }
                                });

                                // Same link, title, description and thumbnail rules as the WEIXIN
                                // button, but shared to WEIXIN_CIRCLE.
                                tvPyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/staticvue/dist/index.html#/squareshare?name=" +list.get(position).get("nickname")+ "&infold=" +list.get(position).get("id"));
                                        web.setTitle(list.get(position).get("infoContent"));//标题
                                        web.setDescription(list.get(position).get("nickname")+"的广播");

                                        if(StringUtils.isNotEmpty(list.get(position).get("imgArr"))){ List<String> dateList = JSON.parseObject(list.get(position).get("imgArr"), new TypeReference<List<String>>() {});
                                            if (dateList != null&&dateList.size()>0) {
                                                if(StringUtils.isNotEmpty(list.get(position).get("infoType"))){
                                                    if("2".equals(list.get(position).get("infoType"))) {

                                                        if (dateList.size() > 1) {
                                                            web.setThumb(new UMImage(activity, dateList.get(1)));
                                                        }
                                                    }else{
                                                        web.setThumb(new UMImage(activity, dateList.get(0)));
                                                    }
                                                }

                                            } }
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {

                                                    }
                                                })
                                                .share();
                                        dialog.dismiss();

                                    }
                                });

                            }

                        });





            }
        });
        // The post's overflow menu shows exactly one of two actions. A post whose userId equals
        // the stored userId loses "complain" and keeps "delete". Any other post loses "delete" and
        // keeps "complain". userId must be present in the post map, because equals is called on
        // it.
        adapter.setOnItemDingclickListener(new DongtailvAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, final int position) {

                PopupMenu popup = new PopupMenu(activity, view);//第二个参数是绑定的那个view

                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.delete_menu, popup.getMenu());
                if(list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))){
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                }else {
                    popup.getMenu().findItem(R.id.delete).setVisible(false);
                }


                // The menu is shown before its listener is set. This works because a click can
                // only arrive after this method returns.
                popup.show();
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                // Complain only shows a local confirmation toast; no request is
                                // sent.
                                UIHelper.showToast(activity,"已反馈成功");
                                break;
                            case R.id.delete:

                                // Delete asks for confirmation first. Only the positive button
                                // calls del, with the post id and the captured position.
                                new AlertDialog
                                        .Builder(activity)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                del(list.get(position).get("id"),position);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();

                                break;

                        }
                        return true;
                    }
                });
            }
        });
        return mFragmentView;

    }
    /**
     * Runs its body at most once per fragment instance, and only when the view is prepared and
     * isVisible is true. The two requests run in parallel, and the feed itself is loaded by
     * findByCampId's success callback.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        getList1(1);
        findByCampId();

    }

    /**
     * Opens the post editor with the camp topic's id and title. Request code 1100 is the one
     * onActivityResult checks before reloading the feed.
     */
    @OnClick(R.id.tv_learn)
    public void Onclick(final View view) {


        switch (view.getId()) {
            case R.id.tv_learn:



                startActivityForResult(new Intent(activity, SendpostAty.class).putExtra("id",topId).putExtra("name",topicTitle),1100);






                break;
            default:
                break;

        }
    }
    /**
     * Fetches the assignment lines for this day and camp into listzuoye. Only tag 1 fills the
     * list; for any other tag, a 200 response changes nothing. A null body clears the list, and a
     * non-200 code shows the server's "msg" value as a toast.
     */
    public void getList1(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("schoolTime", schoolTime);
        map.put("campId", campId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseClockIn(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes any loading dialog before the detach check, so it is closed even
                        // when the result is dropped.
                        LoadingDialog.closeLoadDialog();
                        if (activity == null || activity.isFinishing())  //fragment已经和activity解绑
                        {
                            return;
                        }
                        // Retrofit gives a null body for unsuccessful HTTP responses. The header
                        // list is then cleared rather than left showing stale lines.
                        if (response.body() == null) {
                            listzuoye.clear();
                            zuoyeAdapter.notifyDataSetChanged();
                            return;
                        }


                        String respones = null;
                        try {
                            respones = response.body().string();
                            L.e(respones);
                            JSONObject jsonObject = JSON.parseObject(respones);
                            String code = "";
                            if (jsonObject.getInteger("code") != 200) {
                                code = jsonObject.getString("msg");
                            } else {
                                // The parsed "list" replaces listzuoye completely. An empty or
                                // missing list also clears it, so old lines never remain after a
                                // successful call.
                                if (tag == 1) {

                                    List<String> dateList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {});
                                    if (dateList != null && !dateList.isEmpty()) {
                                        listzuoye.clear();
                                        listzuoye.addAll(dateList);

                                        zuoyeAdapter.notifyDataSetChanged();
                                    } else {
                                        listzuoye.clear();
                                        zuoyeAdapter.notifyDataSetChanged();
                                    }

                                }

                            }
                            if (StringUtils.isNotEmpty(code)) {
                                UIHelper.showToast(activity, code);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            UIHelper.showToast(activity, "服务器返回数据失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (activity == null || activity.isFinishing())  //fragment已经和activity解绑
                        {
                            return;
                        }
                        UIHelper.showToast("无法连接服务器,请检查网络连接!");
                    }
                });


    }

    /**
     * Reads the camp's topic and then starts feed page 1. Unlike the other requests, it sends only
     * campId. A non-200 code shows "msg" and loads nothing, and a network failure only shows a
     * toast, so the feed stays empty until a manual refresh.
     */
    public void findByCampId() {
        Map<String, String> map = new HashMap<>();
        map.put("campId", campId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findByCampId(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }

                        String respones = null;
                        try {
                            respones = response.body().string();
                            L.e(respones);
                            JSONObject jsonObject = JSON.parseObject(respones);
                            String code = "";
                            if (jsonObject.getInteger("code") != 200) {
                                code = jsonObject.getString("msg");
                            } else {

                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    // topId and topicTitle are overwritten only with non-empty
                                    // values, so an empty field in the response keeps the earlier
                                    // value.
                                    if(StringUtils.isNotEmpty(data.getString("topicId"))){
                                        topId = data.getString("topicId");
                                    }
                                    if(StringUtils.isNotEmpty(data.getString("topicTitle"))){
                                        topicTitle = data.getString("topicTitle");
                                    }

                                }

                                // Page 1 is requested even when "data" is absent. In that case it
                                // uses whatever topId already holds, "" at first.
                                pageNum = 1;
                                getList(1);

                            }
                            if (StringUtils.isNotEmpty(code)) {
                                UIHelper.showToast(activity, code);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            UIHelper.showToast(activity, "服务器返回数据失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast("无法连接服务器,请检查网络连接!");
                    }
                });

    }
    /**
     * Loads one page of 20 posts for topId and schoolTime. Tag 1 replaces list and list1, and tag
     * 2 appends to both. Every failure path with tag 2 lowers pageNum, so a retry asks for the
     * same page.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // The page size of 20 must match the checks below that decide whether load-more stays
        // enabled.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("topicId", topId);
        map.put("schoolTime", schoolTime);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .allClockInList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both are finished whichever gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body clears the whole feed, even during load-more, and asks the
                        // user to reload.
                        if(response.body()==null){
                            if (tag == 2) pageNum--;
                            list.clear();
                            list1.clear();
                            adapter.setList(list1);
                            adapter.notifyDataSetChanged();
                            UIHelper.showToast(activity,"加载失败,请重新加载~");
                            return;
                        }
                        String respones = null;
                        try {
                            respones = response.body().string();
                            L.e(respones);
                            JSONObject jsonObject = JSON.parseObject(respones);
                            String code = "";
                            // A non-200 code shows the server's "message" value. This key differs
                            // from the "msg" read by getList1 and findByCampId.
                            if (jsonObject.getInteger("code") != 200) {
                                if (tag == 2) pageNum--;
                                code = jsonObject.getString("message");
                            } else {
                                // The rate row is shown only when dailyRate is non-empty. Nothing
                                // here hides it again, so it stays visible after a later empty
                                // value.
                                if(StringUtils.isNotEmpty(jsonObject.getString("dailyRate"))){
                                    ll_dakalv.setVisibility(View.VISIBLE);
                                    tv_dakalv.setText(jsonObject.getString("dailyRate"));
                                }
                                if (tag == 1) {
                                    List<Map<String, String>> dateList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {});
                                    if (dateList != null && !dateList.isEmpty()) {
                                        list.clear();
                                        list.addAll(dateList);
                                        list1.clear();
                                        for (int i = 0; i < list.size(); i++){
                                            list1.add(false);
                                        } adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                        // A first page shorter than the page size means there is
                                        // nothing more, so load-more is turned off. Example: 15
                                        // posts turn it off, and exactly 20 keep it on until a
                                        // later page comes back empty.
                                        if (list.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                    } else {
                                        list.clear();
                                        list1.clear();
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else if (tag == 2) {
                                    // Appends the new page to both parallel lists and hands the
                                    // adapter the longer list1. An empty page turns load-more off,
                                    // but pageNum keeps the page that came back empty.
                                    List<Map<String, String>> dateList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {});
                                    if (dateList != null && !dateList.isEmpty()) {
                                        list.addAll(dateList);
                                        for (int i = 0; i < dateList.size(); i++){
                                            list1.add(false);
                                        }
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                            if (StringUtils.isNotEmpty(code)) {
                                UIHelper.showToast(activity, code);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read error on the body also undoes the load-more increment before
                            // the toast.
                            if (tag == 2) pageNum--;
                            UIHelper.showToast(activity, "服务器返回数据失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Both indicators are stopped, since the failed call may have come from
                        // either gesture.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Returns a snapshot of the view as it is drawn now, or null for a null view. The view must
     * already be laid out, because Bitmap.createBitmap throws for a width or height of 0.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 stores 2 bytes per pixel. Example: a 600×800 card takes 960,000 bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        // Shifting by the negative scroll offset draws the visible scrolled content at the
        // bitmap's origin.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return screenshot;
    }

    /**
     * Saves the bitmap three ways. saveImageToGallery writes a quality-100 copy in the app folder,
     * this method writes a quality-90 JPEG named picName + ".jpg" under DCIM/Camera, and
     * MediaStore.insertImage adds another copy. A scan broadcast then announces the DCIM file.
     * Example: picName "12345" writes 12345.jpg in both folders.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        saveImageToGallery(bmp, picName);

        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            // The File object and fileName are set before the stream opens. Because exceptions
            // here are only swallowed, insertImage, the scan broadcast and the success toast run
            // after a failed write too.
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // 压缩图片，保存为jpg，质量为90
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // insertImage receives the full DCIM path as its title, with a null description.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");

    }


    /**
     * Writes the bitmap as a quality-100 JPEG named bitName + ".jpg" into the app folder directly
     * under the external storage root, then records that file in the static mPhotoFile. Write
     * errors are only printed.
     */
    public static void saveImageToGallery(Bitmap bitmap, String bitName) {
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates just this one level, which is enough because its parent is the storage
        // root.
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = bitName + ".jpg";
        File mPhotoFile = new File(file, fileName);

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(mPhotoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(mPhotoFile);

    }
    /**
     * The only writer of the static mPhotoFile shown in the code. Because the field is static, the
     * last value set is visible to every instance.
     */
    public static void setPhotoFile(File mPhotoFile) {
        TaskFg.mPhotoFile = mPhotoFile;
    }
    /**
     * Deletes a post on the server by its id and removes it locally on success. Removing the same
     * index from list and list1 keeps the two lists aligned. A non-200 code shows "message", and a
     * null body shows the reload toast.
     */
    private void del(String id,final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .delete(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        LoadingDialog.closeLoadDialog();
                        if(response.body()==null){
                            UIHelper.showToast(activity,"加载失败,请重新加载~");
                            return;
                        }
                        String respones = null;
                        try {
                            respones = response.body().string();
                            L.e(respones);
                            JSONObject jsonObject = JSON.parseObject(respones);
                            String code = "";
                            if (jsonObject.getInteger("code") != 200) {
                                code = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(activity,"删除成功");
                                // Position -1 skips the local removal and leaves the list as it is
                                // after a successful delete.
                                if (position != -1) {
                                    list.remove(position);
                                    list1.remove(position);

                                    adapter.notifyDataSetChanged();
                                }


                            }
                            if (StringUtils.isNotEmpty(code)) {
                                UIHelper.showToast(activity, code);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            UIHelper.showToast(activity, "服务器返回数据失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK first, so its own login or share results are
        // handled whatever the request code.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // A cancelled post does not trigger a reload.
        if(resultCode==Activity.RESULT_OK){

            // 1100 is the request code used when tv_learn starts SendpostAty. The feed restarts at
            // page 1 so the new post appears.
            if(requestCode==1100){
                pageNum = 1;
                getList(1);
            }

        }
    }
}
