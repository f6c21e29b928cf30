/*
 * Shows a paged, filterable feed of business opportunities. From it the user can search, open a
 * detail page, start a chat with the poster, or share an item. The filter state lives in fields:
 * keyword, province and city codes, industry codes, the tag text in chances, and optType. The
 * search box, the three drop-down panels and the tag buttons set these fields and then call
 * getList, which rebuilds its request from whatever values are current. getList(1) replaces the
 * feed with page 1, and getList(2) appends the next page. Share actions first report to the server
 * through chanceShare, then send a link or a rendered poster image through the Umeng share SDK.
 */
package com.alrovan.swplus.homepage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusinessAdapter;
import com.alrovan.swplus.adapter.ChooseTagAdapter;
import com.alrovan.swplus.adapter.Shuaixuan1Adapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ChooseFabuAty;
import com.alrovan.swplus.mine.BusiMineAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.shangbang.GroupShareList;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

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

public class BusinessAty extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.listview2)
    ListView listView2;
    @BindView(R.id.listview3)
    ListView listView3;
    @BindView(R.id.listview4)
    ListView listView4;
    @BindView(R.id.listview5)
    ListView listView5;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_tag)
    RecyclerView recycler_view_tag;
    /**
     * Feed adapter backed by list. Every update passes that same list instance to setNewData, so
     * the adapter and the click handlers always index the same data.
     */
    BusinessAdapter adapter;
    /**
     * Grid adapter for the opportunity-type tags in listTag. changeSelect moves the highlight: -1
     * clears it, and a position highlights that tag.
     */
    ChooseTagAdapter adapter1;

    /**
     * Left column of the industry panel. It is built over list2 and remembers the selected
     * first-level row.
     */
    Shuaixuan1Adapter adapter2;
    /**
     * Right column of the industry panel. It is built over list4, which is refilled in place
     * whenever a first-level row is tapped.
     */
    Shuaixuan1Adapter adapter3;
    /**
     * Feed rows parsed from the server's "list" array. The keys read here are id, userId,
     * rongUserId, nickname, title, pictureUrl and headImgUrl. Adapter click positions index
     * straight into this list, so it must stay identical to what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * First-level industry names, with "全部" forced in at index 0. Row i > 0 therefore has its code
     * at hang1code.get(i - 1).
     */
    List<String> list2 = new ArrayList<>();
    /**
     * Child-name lists, one per list2 row, in the same order. Each child list starts with "全部",
     * and list3.get(0) is just ["全部"].
     */
    List<List<String>> list3 = new ArrayList<>();
    /**
     * Rows currently shown in the industry right column. The list is cleared and refilled rather
     * than replaced, because adapter3 was constructed on this exact instance.
     */
    List<String> list4 = new ArrayList<>();
    //行业  选中的一级位置
    int hangyePosition = 0;
    /**
     * First-level industry codes, parallel to list2 but without the leading "全部". Example: list2
     * row 3 maps to hang1code.get(2).
     */
    List<String> hang1code = new ArrayList<>();
    /**
     * Child codes per first-level industry, without a "全部" head. The child at list3.get(p).get(i)
     * has code hang2code.get(p - 1).get(i - 1) for p, i > 0.
     */
    List<List<String>> hang2code = new ArrayList<>();
    /**
     * Copy of the child codes for the first-level industry currently open. It is filled by the
     * listView2 handler and read with index i - 1 by the listView3 handler.
     */
    List<String> hang3code = new ArrayList<>();
    //行业  选中的传输code
    private String industryCode = "";
    /**
     * First-level industry code sent as "primaryIndustry". It is set when the "全部" child row under
     * a chosen first-level industry is tapped.
     */
    private String primaryIndustry = "";

    /**
     * Fixed tag texts shown in the tag grid. A tag's position in the grid equals its index here.
     */
    List<String> listTag = new ArrayList<>();

    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_queding)
    TextView tv_queding;
    @BindView(R.id.tv_tuijian1)
    TextView tv_tuijian1;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    /**
     * Selected tag text, sent to the server as "chances" unless it is "不限". It stays null until a
     * tag is tapped, and reset sets it to "".
     */
    String chances;

    /**
     * Left column of the city panel (provinces), built over list5.
     */
    Shuaixuan1Adapter adapter4;
    /**
     * Right column of the city panel (cities), built over list7.
     */
    Shuaixuan1Adapter adapter5;
    /**
     * Province names with "全部" at index 0. Row i > 0 has its code at provincecodeList.get(i - 1).
     */
    List<String> list5 = new ArrayList<>();
    /**
     * City-name lists, one per list5 row. Each starts with "全部", and list6.get(0) is just ["全部"].
     */
    List<List<String>> list6 = new ArrayList<>();
    /**
     * Rows shown in the city column. Like list4, it is refilled in place because adapter5 holds
     * this instance.
     */
    List<String> list7 = new ArrayList<>();

    @BindView(R.id.tv_opt0)
    TextView tv_opt0;
    @BindView(R.id.tv_opt1)
    TextView tv_opt1;
    @BindView(R.id.tv_opt2)
    TextView tv_opt2;
    @BindView(R.id.ll_hangye)
    LinearLayout ll_hangye;

    /**
     * Last province row tapped. The city handler uses it when the "全部" city row is chosen.
     */
    int provincePosition = 0;
    /**
     * Province codes, parallel to list5 shifted by one for the leading "全部".
     */
    List<String> provincecodeList = new ArrayList<>();
    /**
     * City codes per province, without a "全部" head. The index offset of one on both levels matches
     * the industry lists.
     */
    List<List<String>> citycodeList = new ArrayList<>();
    /**
     * Copy of the city codes for the province currently open, read with index i - 1.
     */
    List<String> citycodeList1 = new ArrayList<>();

    @BindView(R.id.ll_city)
    LinearLayout ll_city;

    /**
     * Province code sent as "provinceCode". It is set only when the "全部" city row is chosen under
     * a real province.
     */
    private String provinceCode = "";
    /**
     * City code sent as "cityCode". A specific city clears provinceCode, so the request carries
     * one of the two, or neither.
     */
    private String cityCode = "";
    /**
     * Supply/demand choice. Only "0", "1" and "2" are ever assigned; "0" is never sent to the
     * server, and "1" and "2" put the 供 or 需 prefix on the tag header label.
     */
    String optType = "0";
/**
 * Header label for the city panel. The city handler rewrites it with the chosen name.
 */
@BindView(R.id.tv_chengshi1)
TextView tv_chengshi1;
    /**
     * Header label for the industry panel, rewritten like the city label.
     */
    @BindView(R.id.tv_hangye2)
    TextView tv_hangye2;

    @Override
    protected void initDate() {
        adapter = new BusinessAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Handles the keyboard's search action. Any other editor action returns false, so the
        // default handling still applies.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box only shows a toast. The action is still consumed by returning
                    // true, so the keyboard does not fall back to its default behaviour.
                    if (!StringUtils.isNotEmpty(et.getText().toString())) {
                        UIHelper.showToast("请输入内容搜索");
                    } else {
                        iv_delete.setVisibility(View.VISIBLE);
                        UIHelper.displaykeyboard1(BusinessAty.this, et);
                        // keyword is set only here and cleared only by the delete icon. Every
                        // later getList call, including refresh, load-more and filter changes,
                        // keeps sending it until it is cleared.
                        keyword = et.getText().toString();
                        LoadingDialog.getInstance(BusinessAty.this).showLoadDialog("");
                        // getList reads pageNum for the "page" parameter, so pageNum must go back
                        // to 1 before each full reload.
                        pageNum = 1;
                        getList(1);
                    }
                    return true;//设置反应完成状态
                }
                return false;
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            // Clears the search and reloads page 1 with the remaining filters. The loading dialog
            // shown here is closed by getList's callbacks.
            @Override
            public void onClick(View view) {
                keyword = "";
                et.setText("");
                iv_delete.setVisibility(View.GONE);
                LoadingDialog.getInstance(BusinessAty.this).showLoadDialog("");
                pageNum = 1;
                getList(1);

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The gate is the stored "tempType" integer. When nothing is stored, the default -1
            // applies, and a tap shows the membership prompt instead of opening the item.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SharedPreferencesUtils.getInt("tempType",-1)==-1) {
                    new ConfimDialog(BusinessAty.this).builder().setMessage("成为会员，可查看全部生意信息，一键对接项目").setPosText("前往查看").setNeg("暂不考虑")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saves "7" under "sourcefrom" in shared preferences before
                                    // opening the membership web page. The page URL is built from
                                    // the stored userId with type=0.
                                    SharedPreferencesUtils.commitString("sourcefrom", "7");
                                    startActivity(new Intent(BusinessAty.this, VipWebAty.class)
                                            .putExtra("url", "https://app.example/hls/www/vueStatic/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=0"));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Request code 1001 pairs with onActivityResult. When the detail screen
                    // finishes with RESULT_OK, the feed reloads from page 1.
                    startActivityForResult(new Intent(BusinessAty.this, BusinessDetail.class).putExtra("id", list.get(position).get("id")), 1001);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Child views inside a row go through the same membership gate. Then the view id
            // chooses between the chat action and the share sheet.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SharedPreferencesUtils.getInt("tempType",-1)==-1) {
                    new ConfimDialog(BusinessAty.this).builder().setMessage("成为会员，可查看全部生意信息，一键对接项目").setPosText("前往查看").setNeg("暂不考虑").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(BusinessAty.this, VipWebAty.class)
                                    .putExtra("url", "https://app.example/hls/www/vueStatic/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=0"));
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    switch (view.getId()) {
                        case R.id.ll_chat:
                            // The signed-in userId is compared with the poster's userId. Posters
                            // cannot start a chat with their own item; they get a toast instead.
                            if (SharedPreferencesUtils.getString("userId", "").equals(list.get(position).get("userId"))) {
                                UIHelper.showToast("这是您自己的生意");
                            } else {
                                // Shows the loading dialog. Both wantToTalk callbacks close it,
                                // whatever the outcome.
                                LoadingDialog.getInstance(BusinessAty.this).showLoadDialog("");
                                wantToTalk(list.get(position).get("id"), list.get(position).get("rongUserId"),list.get(position).get("nickname"));
                            }
                            break;
                        case R.id.ll_jieshao:
                            // Opens a share sheet with four actions: poster, WeChat friend, WeChat
                            // moments and group. Each action first calls chanceShare with its own
                            // type, then does its share.
                            DialogFactory.showAllDialog1(BusinessAty.this, R.layout.dialog_busi_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, .7f, 0f, new DialogFactory.DialogListener() {

                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    TextView tv_hb = view.findViewById(R.id.tv_hb);
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                    TextView tv_group = view.findViewById(R.id.tv_group);
                                    tv_group.setOnClickListener(new View.OnClickListener() {
                                        // Group share reports type "4". It then hands
                                        // GroupShareList a JSON string with sid, title and imgUrl
                                        // for this item.
                                        @Override
                                        public void onClick(View view) {
                                            chanceShare(list.get(position).get("id"), "4");
                                            JSONObject object=new JSONObject();
                                            object.put("sid",list.get(position).get("id"));
                                            object.put("title",list.get(position).get("title"));
                                            // pictureUrl holds a JSON array of image URLs in
                                            // string form, and the first entry becomes imgUrl.
                                            // Example: "[\"a.jpg\",\"b.jpg\"]" gives "a.jpg". An
                                            // empty array gives "". With no pictureUrl, headImgUrl
                                            // is used, then "".
                                            if (StringUtils.isNotEmpty(list.get(position).get("pictureUrl"))) {
                                                List<String> strings = JSON.parseObject(list.get(position).get("pictureUrl"), new TypeReference<List<String>>() {
                                                });
                                                if (strings!=null && strings.size()>0) {
                                                    object.put("imgUrl", strings.get(0));
                                                }else{
                                                    object.put("imgUrl", "");
                                                }
                                            } else {
                                                if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))) {
                                                    object.put("imgUrl", list.get(position).get("headImgUrl"));
                                                }else{
                                                    object.put("imgUrl", "");
                                                }
                                            }
                                            startActivity(new Intent(BusinessAty.this,GroupShareList.class).putExtra("res",object.toJSONString()));
                                            dialog.dismiss();
                                        }
                                    });
                                    // A tap anywhere on the sheet's root view dismisses it. Taps
                                    // on the four action views are handled by their own listeners.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_hb.setOnClickListener(new View.OnClickListener() {
                                        // Poster share reports type "3". It opens a second dialog
                                        // that renders the poster, and the sheet itself is
                                        // dismissed after that dialog is built.
                                        @Override
                                        public void onClick(View view) {

                                            chanceShare(list.get(position).get("id"), "3");
                                            DialogFactory.showAllDialog1(BusinessAty.this, R.layout.dialog_busi_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, .7f, 0f, new DialogFactory.DialogListener() {

                                                @Override
                                                public void OnInitViewListener(View view, Dialog dialog) {
                                                    LinearLayout ll_content = view.findViewById(R.id.ll_content5);
                                                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    NoScrollWebView webView=view.findViewById(R.id.webview);
                                                    ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                                    // The QR code encodes the item's introduction link,
                                                    // carrying the signed-in userId as hdcd and the item
                                                    // id as cid, at size 400. Scanning the poster
                                                    // therefore opens the same page that the link shares
                                                    // send.
                                                    iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/dist/index.html#/businessIntroduction?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&cid="+list.get(position).get("id"), 400));
                                                    // The web view loads the share-introduction page for
                                                    // this item. Together with the QR code it forms the
                                                    // content of ll_content, which becomes the poster
                                                    // image.
                                                    webSet(webView, "https://app.example/hls/www/vueStatic/dist/index.html#/businessShareIntroduction?cid="+list.get(position).get("id"));
                                                    TextView tvBc = view.findViewById(R.id.tv_bc);
                                                    TextView tvWx = view.findViewById(R.id.tv_wx);
                                                    TextView tvPyq = view.findViewById(R.id.tv_pyq);
                                                    tvBc.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Captures ll_content at its current on-screen size.
                                                            // This works only once the dialog has been laid out,
                                                            // because loadBitmapFromView needs a non-zero width
                                                            // and height.
                                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                                            //Save bitmap to local
                                                            saveBmp2Gallery(BusinessAty.this, bitmap, Calendar.getInstance().getTimeInMillis()+"");
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    tvWx.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Reports a WeChat-friend share with type "1" before
                                                            // the poster is rendered and sent.
                                                            chanceShare(list.get(position).get("id"), "1");
                                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                                            //SD卡根目录
                                                            File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
//文件夹不存在
                                                            if (!dir.exists()) {
//调用mkdir()创建文件
                                                                dir.mkdir();
                                                            }
//保存图片
                                                            File imageFile = new File(dir, "busishare" + ".jpg");
//文件输出流
                                                            try {
                                                                // An IOException is only printed. The share below
                                                                // still runs with whatever file is on disk at that
                                                                // path.
                                                                FileOutputStream outStream = new FileOutputStream(imageFile);
//将bitmap压缩成指定格式的图片，并将图片数据输出到输出流中
                                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
//刷新输出流
                                                                outStream.flush();
//关闭输出流
                                                                outStream.close();
                                                            } catch (FileNotFoundException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                            // Wraps the saved file for the share SDK and sends
                                                            // it to a WeChat friend.
                                                            UMImage image = new UMImage(BusinessAty.this, imageFile);
                                                            new ShareAction(BusinessAty.this)
                                                                    .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    tvPyq.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Same flow as the friend share, but reported as
                                                            // type "2" and sent to WeChat moments.
                                                            chanceShare(list.get(position).get("id"), "2");
                                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                                            //SD卡根目录
                                                            File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
//文件夹不存在
                                                            if (!dir.exists()) {
//调用mkdir()创建文件
                                                                dir.mkdir();
                                                            }
//保存图片
                                                            File imageFile = new File(dir, "busishare" + ".jpg");
//文件输出流
                                                            try {
                                                                FileOutputStream outStream = new FileOutputStream(imageFile);
//将bitmap压缩成指定格式的图片，并将图片数据输出到输出流中
                                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
//刷新输出流
                                                                outStream.flush();
//关闭输出流
                                                                outStream.close();
                                                            } catch (FileNotFoundException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                            UMImage image = new UMImage(BusinessAty.this, imageFile);
                                                            new ShareAction(BusinessAty.this)
                                                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                            // Here dialog is the outer share sheet. It closes
                                            // after the poster dialog has been created, so only
                                            // the poster dialog stays on screen.
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        // Link share to a WeChat friend, reported as type "1". The
                                        // link is the item's introduction page with the user's id
                                        // as hdcd. The card title is fixed, and its description is
                                        // the item title.
                                        @Override
                                        public void onClick(View view) {
                                            chanceShare(list.get(position).get("id"), "1");
                                            UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/dist/index.html#/businessIntroduction?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&cid="+list.get(position).get("id"));
                                            web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                            web.setDescription(list.get(position).get("title"));//描述
                                            // The thumbnail follows the same order as the group
                                            // share: first pictureUrl entry, then headImgUrl. The
                                            // fallback is the app launcher icon instead of an
                                            // empty string.
                                            if (StringUtils.isNotEmpty(list.get(position).get("pictureUrl"))) {
                                                List<String> strings = JSON.parseObject(list.get(position).get("pictureUrl"), new TypeReference<List<String>>() {
                                                });
                                                if (strings!=null && strings.size()>0) {
                                                    web.setThumb(new UMImage(BusinessAty.this,strings.get(0)));
                                                }else{
                                                    web.setThumb(new UMImage(BusinessAty.this,R.mipmap.ic_launcher_zj));
                                                }
                                            }else {
                                                if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))) {
                                                    web.setThumb(new UMImage(BusinessAty.this,list.get(position).get("headImgUrl")));
                                                }else{
                                                    web.setThumb(new UMImage(BusinessAty.this,R.mipmap.ic_launcher_zj));
                                                }
                                            }
                                            new ShareAction(BusinessAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        // Same link share as the friend case, but reported as type
                                        // "2" and sent to WeChat moments.
                                        @Override
                                        public void onClick(View view) {
                                            chanceShare(list.get(position).get("id"), "2");
                                            UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/dist/index.html#/businessIntroduction?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&cid="+list.get(position).get("id"));
                                            web.setTitle("这个生意你可能感兴趣，推荐给你");//标题
                                            web.setDescription(list.get(position).get("title"));//描述
                                            if (StringUtils.isNotEmpty(list.get(position).get("pictureUrl"))) {
                                                List<String> strings = JSON.parseObject(list.get(position).get("pictureUrl"), new TypeReference<List<String>>() {
                                                });
                                                if (strings!=null && strings.size()>0) {
                                                    web.setThumb(new UMImage(BusinessAty.this,strings.get(0)));
                                                }else{
                                                    web.setThumb(new UMImage(BusinessAty.this,R.mipmap.ic_launcher_zj));
                                                }
                                            }else {
                                                if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))) {
                                                    web.setThumb(new UMImage(BusinessAty.this,list.get(position).get("headImgUrl")));
                                                }else{
                                                    web.setThumb(new UMImage(BusinessAty.this,R.mipmap.ic_launcher_zj));
                                                }
                                            }
                                            new ShareAction(BusinessAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                            break;
                    }
                }
            }
        });
        // Build the tag grid and both drop-down panels before the first load. Their click handlers
        // index into the lists these methods fill.
        initTag();

        initHangye();
        initCity();
        // The first page is requested before the refresh listeners are attached. This is fine
        // because the result arrives asynchronously and goes through the same getList callbacks.
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh always restarts from page 1, replaces the list and keeps every
            // active filter.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the request. getList(2) rolls it back on any failure,
                // so the next pull retries the same page instead of skipping it.
                pageNum++;
                getList(2);
            }
        });
        // The flag is saved as true before the intro dialog is shown, so the dialog appears only
        // on the first visit. duijieSuccess runs on every later visit, never on the first one.
        if (!SharedPreferencesUtils.getBoolean("busiFlag", false)) {
            SharedPreferencesUtils.commitBoolean("busiFlag", true);
            DialogFactory.showAllDialog1(BusinessAty.this, R.layout.busi_tc_dialog, R.style.CustomDialog, 0, Gravity.TOP, .7f, 0f, new DialogFactory.DialogListener() {
                @Override
                public void OnInitViewListener(View view, Dialog dialog) {
                    ImageView iv_cha = view.findViewById(R.id.iv_cha);
                    iv_cha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            duijieSuccess();
        }
    }

    /**
     * Asks the server for this user's connection results. When "duijieCount" is positive, it shows
     * a result dialog with the count and "point" values, and the button in that dialog opens
     * BusiMineAty with flag 2.
     */
    private void duijieSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).duijieSuccess(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> res) {
                LoadingDialog.closeLoadDialog();
                // A missing body, as Retrofit returns for non-2xx responses, ends the call
                // silently with no toast.
                if (res.body() == null) {
                    return;
                }
                String res_deal_info = "";
                try {
                    String res_str = res.body().string();
                    L.e(res_str);
                    // Declared final so the dialog listener below can read duijieCount and point
                    // after this method has returned.
                    final JSONObject jsonObject = JSON.parseObject(res_str);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        // getIntValue yields 0 for a missing field, so an absent count shows no
                        // dialog.
                        if (jsonObject.getIntValue("duijieCount") > 0) {
                            DialogFactory.showAllDialog1(BusinessAty.this, R.layout.busi_tc_dj, R.style.CustomDialog, 0, Gravity.TOP, .7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    ImageView iv_cha = view.findViewById(R.id.iv_cha);
                                    ImageView iv_dj = view.findViewById(R.id.iv_dj);
                                    // Loads the success animation through Glide. Only a
                                    // GifDrawable result is shown, and it is set to play once. A
                                    // result that is not a GifDrawable leaves iv_dj as it is.
                                    Glide.with(BusinessAty.this)
                                            .load(R.mipmap.icon_djsuccess2)
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    if (resource instanceof GifDrawable) {
                                                        GifDrawable gifDrawable = (GifDrawable) resource;
                                                        gifDrawable.setLoopCount(1);
                                                        iv_dj.setImageDrawable(resource);
                                                        gifDrawable.start();
                                                    }
                                                }
                                            });
                                    ImageView iv_btn = view.findViewById(R.id.iv_btn);
                                    TextView tv_count = view.findViewById(R.id.tv_count);
                                    TextView tv_hd = view.findViewById(R.id.tv_hd);
                                    iv_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(BusinessAty.this, BusiMineAty.class).putExtra("flag", 2));
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_count.setText(jsonObject.getString("duijieCount"));
                                    tv_hd.setText(jsonObject.getString("point"));
                                    iv_cha.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    }
                    // The server message is read whatever the code, so a non-empty "message" is
                    // shown as a toast even on success.
                    res_deal_info = jsonObject.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    res_deal_info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res_deal_info)) {
                    UIHelper.showToast(BusinessAty.this, res_deal_info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(BusinessAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Tells the server the user wants to talk about chanceId. Code 200 opens a dialog to type a
     * first message. Code 201 goes straight to the private chat. Any other code shows the server's
     * message.
     */
    private void wantToTalk(String chanceId, String rongUserId, String nickname) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
            map.put("chanceId", chanceId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).wantToTalk(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> res) {
                LoadingDialog.closeLoadDialog();
                if (res.body() == null) {
                    return;
                }
                String res_deal_info = "";
                try {
                    String res_str = res.body().string();
                    L.e(res_str);
                    JSONObject jsonObject = JSON.parseObject(res_str);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        DialogFactory.showAllDialog1(BusinessAty.this, R.layout.sendmsg_dialog, R.style.CustomDialog,
                                0, Gravity.TOP, .7f, 0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog) {
                                        ImageView iv_cha = view.findViewById(R.id.iv_cha);
                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                        // The label names the poster by the nickname from the feed
                                        // row.
                                        tv_name.setText("向"+nickname+"发送消息");
                                        EditText et = view.findViewById(R.id.et);
                                        TextView tv_queren = view.findViewById(R.id.tv_queren);
                                        tv_queren.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Builds a text message from whatever was typed. It
                                                // is sent as a private RongIM conversation message
                                                // to rongUserId, and then the chat screen opens. The
                                                // send callbacks are null, so the result of the send
                                                // is not observed here.
                                                TextMessage textMessage = TextMessage.obtain(et.getText().toString());
                                                Message message = Message.obtain(rongUserId, Conversation.ConversationType.PRIVATE, textMessage);
                                                RongIM.getInstance().sendMessage(message, null, null, null);
                                                RongIM.getInstance().startPrivateChat(BusinessAty.this,rongUserId,nickname);
                                                dialog.dismiss();
                                            }
                                        });
                                        iv_cha.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                        // Clearing the message keeps the toast below from showing for the 200
                        // case.
                        res_deal_info = "";
                    } else if (code == 201) {
                        //创建聊天
                        res_deal_info = "";
                        // Code 201 skips the compose dialog and opens the private chat with the
                        // poster directly.
                        RongIM.getInstance().startPrivateChat(BusinessAty.this,rongUserId,nickname);
                    } else {
                        res_deal_info = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res_deal_info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res_deal_info)) {
                    UIHelper.showToast(BusinessAty.this, res_deal_info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(BusinessAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Fills a four-column tag grid with 16 fixed entries. The first entry, "不限", is treated by
     * getList as no tag filter.
     */
    private void initTag() {
        adapter1 = new ChooseTagAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_tag.addItemDecoration(new GridSpacingItem1Decoration(4, 15, false));
        recycler_view_tag.setLayoutManager(manager);
        recycler_view_tag.setAdapter(adapter1);
        listTag.add("不限");
        listTag.add("新产品");
        listTag.add("新技术");
        listTag.add("销售渠道");
        listTag.add("资金");
        listTag.add("招商加盟");
        listTag.add("媒体传播");
        listTag.add("ToB服务");
        listTag.add("ToG服务");
        listTag.add("土地场地");
        listTag.add("企业资源");
        listTag.add("政府资源");
        listTag.add("国际资源");
        listTag.add("孵化加速");
        listTag.add("学习成长");
        listTag.add("其他");
        adapter1.setNewData(listTag);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the tag and moves the highlight. Nothing is requested until
                // the confirm button (tv_queding) applies it.
                chances = listTag.get(position);
                adapter1.changeSelect(position);
            }
        });
    }

    /**
     * Handles the tag panel's reset, confirm and supply/demand buttons, plus the right header text
     * that opens BusiMineAty.
     */
    @OnClick({R.id.tv_chongzhi, R.id.tv_queding, R.id.tv_opt0, R.id.tv_opt1,
            R.id.tv_opt2,  R.id.right_text})
    public void OnTagclick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                startActivity(new Intent(this,BusiMineAty.class));
                break;
            case R.id.tv_chongzhi:
            //重置筛选条件
                optType = "0";
                tv_opt1.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt1.setTextColor(Color.parseColor("#666666"));
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                tv_opt2.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt2.setTextColor(Color.parseColor("#666666"));
                chances = "";
                adapter1.changeSelect(-1);
                tv_tuijian1.setText("生意类型");
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                pageNum = 1;
                getList(1);
                break;
            case R.id.tv_opt0:
                // The three option buttons only swap highlights and set optType. The choice takes
                // effect when confirm triggers getList.
                tv_opt0.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                tv_opt0.setTextColor(Color.parseColor("#FF226CFF"));
                tv_opt1.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt1.setTextColor(Color.parseColor("#666666"));
                tv_opt2.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt2.setTextColor(Color.parseColor("#666666"));
                optType = "0";
                break;
            case R.id.tv_opt1:
                tv_opt1.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                tv_opt1.setTextColor(Color.parseColor("#FF226CFF"));
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                tv_opt2.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt2.setTextColor(Color.parseColor("#666666"));
                optType = "1";
                break;
            case R.id.tv_opt2:
                tv_opt2.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                tv_opt2.setTextColor(Color.parseColor("#FF226CFF"));
                tv_opt1.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt1.setTextColor(Color.parseColor("#666666"));
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                optType = "2";
                break;
            case R.id.tv_queding:
                //确定筛选
                if (optType.equals("1")) {
                    if (StringUtils.isNotEmpty(chances)) {
                        tv_tuijian1.setText("供 "+chances);
                    } else {
                        tv_tuijian1.setText(" 供 ");
                    }
                }else if (optType.equals("2")) {
                    if (StringUtils.isNotEmpty(chances)) {
                        tv_tuijian1.setText("需 "+chances);
                    } else {
                        tv_tuijian1.setText(" 需 ");
                    }
                }  else if (StringUtils.isNotEmpty(chances)) {
                        tv_tuijian1.setText(chances);
                    } else {
                        tv_tuijian1.setText("不限");
                    }
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                // Confirm closes the panel and reloads page 1 with the new tag and option.
                pageNum = 1;
                getList(1);
                break;
        }
    }
    /**
     * Reads the bundled city.json, an array of provinces, each with name, code and childList. The
     * name lists get a "全部" head at each level; the code lists do not, so every code lookup uses
     * index minus one.
     */
    private void initCity() {
        list5.add("全部");
        List<String> listname = new ArrayList<>();
        listname.add("全部");
        list6.add(0, listname);
        try {
            //开始解析json文件
            JSONArray jsonObject1 = JSON.parseArray(UIHelper.toString(getAssets().open("city.json"), "utf-8"));
            for (int i = 0; i < jsonObject1.size(); i++) {
                list5.add(jsonObject1.getJSONObject(i).getString("name"));
                provincecodeList.add(jsonObject1.getJSONObject(i).getString("code"));
                List<String> listname1 = new ArrayList<>();
                List<String> code = new ArrayList<>();
                listname1.add(0, "全部");
                for (int j = 0; j < jsonObject1.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    listname1.add(jsonObject1.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    code.add(jsonObject1.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                }
                citycodeList.add(code);
                // Inserting at i + 1 keeps list6 aligned with list5, whose index 0 is the leading
                // "全部".
                list6.add(i + 1, listname1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter4 = new Shuaixuan1Adapter(this, list5, 0);
        listView4.setAdapter(adapter4);
        // Before any province is tapped, the city column shows only "全部".
        list7.clear();
        list7.add(list5.get(0));
        adapter5 = new Shuaixuan1Adapter(this, list7, -1);
        listView5.setAdapter(adapter5);
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                list7.clear();
                list7.addAll(list6.get(i));
                adapter5.notifyDataSetChanged();
                adapter4.changeSelected(i);
                provincePosition = i;
                citycodeList1.clear();
                if (i == 0) {
                    provinceCode = "";
                    cityCode = "";
                } else {
                    // Row i's city codes sit at citycodeList index i - 1 because of the leading
                    // "全部". Example: row 2 copies citycodeList.get(1).
                    citycodeList1.addAll(citycodeList.get(i - 1));
                }
            }
        });
        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter5.changeSelected(i);
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                if (i == 0) {
                    // Names longer than five characters are cut to four plus "...". A
                    // six-character name shows its first four characters and "...", while a
                    // five-character name is shown whole.
                    if (list5.get(provincePosition).length()>5) {
                        tv_chengshi1.setText(list5.get(provincePosition).substring(0,4)+"...");
                    }else{
                        tv_chengshi1.setText(list5.get(provincePosition));
                    }
                    // "全部" under "全部" clears both codes. Under a real province at row p,
                    // provinceCode becomes provincecodeList.get(p - 1), and cityCode is cleared.
                    if (provincePosition < 1) {
                        provinceCode = "";
                        cityCode = "";
                    } else {
                        provinceCode = provincecodeList.get(provincePosition - 1);
                        cityCode = "";
                    }
                } else {
                    if (list7.get(i).length()>5) {
                        tv_chengshi1.setText(list7.get(i).substring(0,4)+"...");
                    }else{
                        tv_chengshi1.setText(list7.get(i));
                    }
                    provinceCode = "";
                    // A specific city sends only its cityCode. Example: row 2 of the city column
                    // gives citycodeList1.get(1), the province's second city.
                    cityCode = citycodeList1.get(i - 1);
                }
                pageNum = 1;
                getList(1);
            }
        });
    }
    /**
     * Builds the industry panel from industry_new.json the same way initCity builds the city
     * panel. Child entries are read from "children", and the same "全部" heads and index-minus-one
     * offsets apply.
     */
    private void initHangye() {
        list2.add("全部");
        List<String> listname = new ArrayList<>();
        listname.add("全部");
        list3.add(0, listname);

        //读取行业assets读取json文件
        try {
            //开始解析json文件
            JSONArray jsonObject1 = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i = 0; i < jsonObject1.size(); i++) {
                list2.add(jsonObject1.getJSONObject(i).getString("name"));
                hang1code.add(jsonObject1.getJSONObject(i).getString("code"));
                List<String> listname1 = new ArrayList<>();
                List<String> code = new ArrayList<>();
                listname1.add(0, "全部");
                for (int j = 0; j < jsonObject1.getJSONObject(i).getJSONArray("children").size(); j++) {
                    listname1.add(jsonObject1.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    code.add(jsonObject1.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                hang2code.add(code);
                list3.add(i + 1, listname1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter2 = new Shuaixuan1Adapter(this, list2, 0);
        listView2.setAdapter(adapter2);
        list4.clear();
        list4.add(list2.get(0));
        adapter3 = new Shuaixuan1Adapter(this, list4, -1);
        listView3.setAdapter(adapter3);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                list4.clear();
                list4.addAll(list3.get(i));
                adapter3.notifyDataSetChanged();
                adapter2.changeSelected(i);
                hangyePosition = i;
                hang3code.clear();
                if (i == 0) {
                    industryCode = "";
                    primaryIndustry = "";
                } else {
                    hang3code.addAll(hang2code.get(i - 1));
                }
            }
        });
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter3.changeSelected(i);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                if (i == 0) {
                    if (list2.get(hangyePosition).length()>5) {
                        tv_hangye2.setText(list2.get(hangyePosition).substring(0,4)+"...");
                    }else{
                        tv_hangye2.setText(list2.get(hangyePosition));
                    }
                    // hangyePosition is 0 either at startup or after row 0 was tapped, and both
                    // leave primaryIndustry empty. Clearing industryCode is enough for no industry
                    // filter to be sent.
                    if (hangyePosition < 1) {
                        industryCode = "";
                    } else {
                        // "全部" under first-level row p sends that level's code. Example: p = 3
                        // sends hang1code.get(2), and the child code is cleared.
                        primaryIndustry = hang1code.get(hangyePosition - 1);
                        industryCode = "";
                    }
                } else {
                    if (list4.get(i).length()>5) {
                        tv_hangye2.setText(list4.get(i).substring(0,4)+"...");
                    }else{
                        tv_hangye2.setText(list4.get(i));
                    }
                    // A specific child sends only its own code, through the "industry" parameter.
                    industryCode = hang3code.get(i - 1);
                    primaryIndustry = "";
                }
                pageNum = 1;
                getList(1);
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.business_aty);
    }

    /**
     * The three header labels each toggle their own panel and close the other two, so at most one
     * panel is open at a time. view1, view2 and view3 each close just one panel.
     */
    @OnClick({R.id.back, R.id.iv_fabu, R.id.tv_chengshi1, R.id.tv_hangye2, R.id.tv_tuijian1, R.id.view1, R.id.view2, R.id.view3})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_fabu:
                // Publishing opens ChooseFabuAty only when the stored tempType is 0 or 2. Any
                // other value, including a missing one, shows a dialog that leads to the
                // membership page with type=2.
                if (SharedPreferencesUtils.getInt("tempType",-1)==0 || SharedPreferencesUtils.getInt("tempType",-1)==2) {
                    startActivity(new Intent(this, ChooseFabuAty.class));
                }else {
                    new Login2Dialog(this).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(BusinessAty.this, VipWebAty.class)
                                    .putExtra("url", "https://app.example/hls/www/vueStatic/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=2"));
                        }
                    }).show();
                }
                break;
            case R.id.tv_chengshi1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                if (ll_city.getVisibility() == View.VISIBLE) {
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                } else {
                    ll_city.setVisibility(View.VISIBLE);
                    tv_chengshi1.setTextColor(Color.parseColor("#226CFF"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_jt_x_shang,0);
                }
                break;
            case R.id.tv_hangye2:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye2.setTextColor(Color.parseColor("#232323"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye2.setTextColor(Color.parseColor("#226cff"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_jt_x_shang,0);
                }
                break;
            case R.id.tv_tuijian1:
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                if (ll_tuijian.getVisibility() == View.VISIBLE) {
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                } else {
                    ll_tuijian.setVisibility(View.VISIBLE);
                    tv_tuijian1.setTextColor(Color.parseColor("#226cff"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_jt_x_shang,0);
                }
                break;
            case R.id.view1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                break;
            case R.id.view2:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                break;
            case R.id.view3:
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jtx,0);
                break;
        }
    }

    /**
     * The 1-based page number that getList requests. It is set to 1 before every getList(1) and
     * advanced before every getList(2).
     */
    int pageNum = 1;
    /**
     * Search text. It is null until the first search and "" after the delete icon is tapped;
     * getList sends it only when it is non-empty.
     */
    String keyword;

    /**
     * Builds the request from the current fields: 30 items per page, pageNum, and the stored token
     * and userId. Each filter is added only when set. tag 1 replaces the feed and tag 2 appends to
     * it. pageNum is rolled back on a failed append.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length","30");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        if (StringUtils.isNotEmpty(provinceCode)) {
            map.put("provinceCode", provinceCode);
        }
        if (StringUtils.isNotEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }
        if (StringUtils.isNotEmpty(primaryIndustry)) {
            map.put("primaryIndustry", primaryIndustry);
        }
        if (StringUtils.isNotEmpty(industryCode)) {
            map.put("industry", industryCode);
        }
        // The "不限" tag means no tag filter, so it is left out just like an empty tag.
        if (StringUtils.isNotEmpty(chances) && !chances.equals("不限")) {
            map.put("chances", chances);
        }
            // optType "0" is never sent. Only "1" and "2" reach the server.
            if (!optType.equals("0")) {
                map.put("optType", optType);
            }
        if (StringUtils.isNotEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).chanceList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> res) {
                if (BusinessAty.this == null) {
                    return;
                }
                // Both the refresh and load-more indicators are stopped, whichever one started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // With no body, a full reload shows an empty feed, and a failed append undoes the
                // page advance.
                if (res.body() == null) {
                    if (tag == 1) {
                        list.clear();
                    } else {
                        pageNum--;
                    }
                    adapter.setNewData(list);
                    UIHelper.showToast(BusinessAty.this, "加载失败,请重新加载~");
                    return;
                }
                String res_deal_info = "";
                try {
                    String res_str = res.body().string();
                    L.e(res_str);
                    JSONObject jsonObject = JSON.parseObject(res_str);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        // The "list" field is re-parsed into string-to-string maps, so every value
                        // the row handlers read is a String.
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 != null && !list1.isEmpty()) {
                            // Load-more is re-enabled on every non-empty page, since an earlier
                            // empty page may have turned it off.
                            refreshLayout.setEnableLoadMore(true);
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
                        } else {
                            // Only an empty page turns load-more off; a short page does not.
                            // Example: with 45 results, page 2 returns 15 rows and load-more stays
                            // on. Page 3 returns nothing, load-more is disabled, and pageNum stays
                            // at 3 until the next full reload resets it.
                            if (tag == 1) {
                                list.clear();
                            }
                            //没有更多数据
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        res_deal_info = "";
                    } else {
                        // On a server error code, the message is shown. A full reload keeps the
                        // current list, and an append undoes its page advance.
                        res_deal_info = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res_deal_info = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(res_deal_info)) {
                    UIHelper.showToast(BusinessAty.this, res_deal_info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops both indicators, closes the loading dialog and, for an
                // append, undoes the page advance so a retry asks for the same page.
                if (BusinessAty.this == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(BusinessAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen, started with request code 1001, reloads the
        // feed from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    pageNum = 1;
                    getList(1);
                    break;
            }
        }
    }

    /**
     * Reports one share of chanceId with the action's type: "1" friend, "2" moments, "3" poster,
     * "4" group. Network failures are ignored.
     */
    private void chanceShare(String chanceId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

            map.put("chanceId", chanceId);

        map.put("types",type);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).chanceShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> res) {
                LoadingDialog.closeLoadDialog();
                if (res.body() == null) {
                    return;
                }
                String res_deal_info = "";
                try {
                    String res_str = res.body().string();
                    L.e(res_str);
                    JSONObject jsonObject = JSON.parseObject(res_str);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        int shareCount = jsonObject.getIntValue("shareCount");
                        int count = jsonObject.getIntValue("count");
                        // The reward popup appears only while shareCount is at most count.
                        // Example: shareCount 3 and count 5 shows "3/5" with the "points" value.
                        // shareCount 6 against 5 shows nothing.
                        if (shareCount <= count) {
                            JifenDialog.getInstance(BusinessAty.this).showLoadDialog(jsonObject.getString("points"), "每天转发慧豆奖励" + shareCount + "/" + count);
                            // The Handler is created on the thread running this callback, which is
                            // the main thread for Retrofit on Android, so the popup closes after
                            // 1.5 seconds there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JifenDialog.closeLoadDialog();
                                }
                            }, 1500);
                        }
                        res_deal_info = "";
                    } else {
                        res_deal_info = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res_deal_info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res_deal_info)) {
                    UIHelper.showToast(BusinessAty.this, res_deal_info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 设置webView基本信息
     */
    private void webSet(NoScrollWebView webView, String url) {
        // Configures the poster's web view and loads url. Caching is off, so every poster shows
        // freshly fetched page content.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);    //支持缩放
        settings.setUseWideViewPort(true);    //调整到适合webview大小
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    //js默认不弹出窗口，此处设置成true
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);  //支持多窗口
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The mixed-content setting exists only from API 21 (Lollipop) on, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        webView.loadUrl(url);
    }

    /**
     * view生成bitmap
     *
     * @param view 需要转为bitmap的view
     * @return bitmap
     */
    public Bitmap loadBitmapFromView(View view) {
        // A null view yields null instead of a bitmap.
        if (view == null) {
            return null;
        }
        // Get the size of the view
        int width = view.getWidth();
        // These are the view's laid-out size. Bitmap.createBitmap throws for a zero width or
        // height, so the view must already be measured and laid out.
        int height = view.getHeight();

        // Create a new Bitmap of the view's size
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bmp);
        // Offset by the view's scroll so the visible content is drawn
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bmp;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Bitmap bmp, String path) {
        //SD卡根目录
        File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
//文件夹不存在
        if (!dir.exists()) {
//调用mkdir()创建文件
            dir.mkdir();
        }
//保存图片
        String name = path + ".jpg";
        File imageFile = new File(dir, name);
//文件输出流
        try {
            FileOutputStream outStream = new FileOutputStream(imageFile);
//将bitmap压缩成指定格式的图片，并将图片数据输出到输出流中
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
//刷新输出流
            outStream.flush();
//关闭输出流
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
//将保存的文件设置为返回的照片内容
        setPhotoFile(imageFile);
    }

    /**
     * The file most recently written by saveImageToGallery. It is static, so it holds one value
     * shared by all instances.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Saves the poster twice. First a quality-100 copy goes to the app folder through
     * saveImageToGallery. Then a quality-90 copy named picName + ".jpg" goes to the DCIM/Camera
     * directory. The image is inserted into MediaStore, a media scan is requested for the Camera
     * file, and a success toast is shown.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        //Environment.getExternalStorageDirectory()获得外部存储器件的文件路径(例:/storage/emulated/0)
        String fileName = null;
        //系统图库目录
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // The name comes from the caller, here a millisecond timestamp, so it matches the copy
            // in the app folder.
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // 格式为 JPEG
            if (outStream != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    //关闭输出流
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //通知系统图库更新
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        //重新扫描图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points at the Camera file so the gallery picks up that copy.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }
}
