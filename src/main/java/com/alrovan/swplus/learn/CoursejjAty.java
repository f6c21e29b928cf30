/*
 * An activity that shows a horizontal strip of tags, read from a JSON string list in the intent,
 * above a two-column grid of sentences loaded page by page for the selected tag's courseId.
 * initDate wires the tag taps, pull-to-refresh and load-more into goldSentenceList. That method
 * shares pageNum, courseId and list with its callback: mode 1 replaces the rows, mode 2 appends
 * them, and a failed append rolls pageNum back. Tapping a grid row opens a swipeable share dialog
 * built over the same list. Its buttons render the shown page to a bitmap, save it or pass it to
 * ShareAction, and then report the action through timeaxisShare.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Coursejj1Adapter;
import com.alrovan.swplus.adapter.CoursejjShareAdapter;
import com.alrovan.swplus.adapter.JjtagAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.PagerTransformer;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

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

/**
 * 课程金句
 */
public class CoursejjAty extends BaseActivity {

    /**
     * Grid rows, each a string map read by key (for example "id"). Refresh replaces its contents
     * and load-more extends them. The same list is passed to the grid adapter and to the share
     * pager, and click positions index into it.
     */
    List<Map<String,String>> list = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    Coursejj1Adapter adapter;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * 1-based page number sent as "page". It is reset to 1 before every full reload and
     * incremented before every load-more. A failed load-more decrements it again, so a retry asks
     * for the same page.
     */
    int pageNum = 1;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view_tag)
    RecyclerView recycler_view_tag;
    JjtagAdapter jjtagAdapter;
    /**
     * Tag index taken from the intent's "position", or -1 when that extra is absent.
     */
    int currentPostion;
    List<String> tagList = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("课程金句");

        // "ids" is a JSON array of strings. A missing, empty or empty-array value leaves tagList
        // empty and the tag strip blank.
        String ids = getIntent().getStringExtra("ids");
        currentPostion = getIntent().getIntExtra("position",-1);
        if (StringUtils.isNotEmpty(ids)){
            List<String> strings = JSON.parseObject(ids, new TypeReference<List<String>>() {
            });

            if (strings != null && strings.size() > 0) {
                tagList.clear();
                tagList.addAll(strings);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        jjtagAdapter = new JjtagAdapter();

        recycler_view_tag.setLayoutManager(layoutManager);
        recycler_view_tag.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this,10f),0,0,0));
        recycler_view_tag.setAdapter(jjtagAdapter);
        jjtagAdapter.setNewData(tagList);

        // The selection and the scroll use the intent index as given, even when it is -1. courseId
        // is only set when the index falls inside tagList; otherwise it stays null, and
        // goldSentenceList then sends the text "null" because of courseId+"".
        jjtagAdapter.changeSelect(currentPostion);
        RecyclerView.LayoutManager l = recycler_view_tag.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) l;
        // Offset 0 aligns the selected tag with the start edge of the horizontal strip.
        linearLayoutManager.scrollToPositionWithOffset(currentPostion,0);
        if (currentPostion >= 0 && currentPostion < tagList.size()){
            courseId = tagList.get(currentPostion);
        }

        // Tapping a tag switches courseId and reloads page 1 in replace mode, so the grid shows
        // only that tag's sentences.
        jjtagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                jjtagAdapter.changeSelect(i);
                courseId = tagList.get(i);
                pageNum = 1;
                goldSentenceList(1);
            }
        });


        adapter = new Coursejj1Adapter();
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        // The spacing value 15 goes to the decoration unconverted. With includeEdge false, only
        // gaps between cells are added, not outer margins.
        int spanCount = 2;
        int spacing = 15;
        boolean includeEdge = false;
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(spanCount, spacing, includeEdge));

        recycler_view.setLayoutManager(layoutManager1);
        recycler_view.setAdapter(adapter);
        // Shown whenever the adapter has no rows, for example after a reload that returns an empty
        // page.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(notDataView);
        // The position i indexes list. The row's "id" goes both to the analytics event and to the
        // share dialog, and the dialog opens its pager at page i.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UIHelper.collectEventLog(CoursejjAty.this,
                        AnalyticsEvent.course_jinju,
                        AnalyticsEvent.course_jinjuRemark,list.get(i).get("id"));

                displayShareSlideDialog(list.get(i).get("id"),i);
            }
        });


        // Refresh asks for page 1 in mode 1, which replaces the rows. Load-more asks for the next
        // page in mode 2, which appends to them.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                goldSentenceList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum ++;
                goldSentenceList(2);
            }
        });

        // The loading dialog shown here is closed by goldSentenceList's callback 500 ms after any
        // reply or failure.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        goldSentenceList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.course_jj_aty);
    }


    @OnClick({R.id.back})
    public void Onclick(View v){
        int id = v.getId();
        if(id==R.id.back){
            finish();
        }
    }

    String courseId;
    /**
     * Requests one page of sentences for courseId at pageNum. tag selects how the result is
     * applied: 1 replaces list and 2 appends to it. Both callbacks stop the refresh and load-more
     * indicators, since either gesture may have started the request.
     */
    private void goldSentenceList(final int tag) {
        Map<String,String> map = new HashMap<>();
        String  token = SharedPreferencesUtils.getString("token","");
        String userId = SharedPreferencesUtils.getString("userId","");
        map.put("access_token",token);
        map.put("userId",userId);
        // Page size 20. It must match the size < 20 check below, which decides whether another
        // page exists.
        map.put("length","20");
        map.put("page",pageNum+"");
        map.put("courseId",courseId+"");
        // 日志中不输出 token
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).goldSentenceChildList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // The loading dialog is closed half a second after the reply rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                // With no body, a load-more undoes its increment so that the page is requested
                // again next time.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> maps = JSON.parseObject(jsonObject.getString("sentenceList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Worked example: page 1 returns 20 rows, so list holds 20 and load-more
                        // stays on. Page 2 returns 7 rows, so list holds 27. Page 3 returns none,
                        // so the empty branch turns load-more off. If page 1 returned 12 rows,
                        // load-more would be off at once, since 12 < 20.
                        if (maps != null && !maps.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            if (tag == 1) {
                                list.clear();
                                list.addAll(maps);
                                adapter.setNewData(list);
                                if (list.size() < 20) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                            } else if (tag == 2) {
                                if (maps.size() == 0) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    list.addAll(maps);
                                    adapter.setNewData(list);
                                }
                            }
                        } else {
                            // On an empty page, a refresh clears the grid so the empty view shows,
                            // while a load-more keeps the existing rows. In both cases load-more
                            // is turned off and pageNum keeps its value.
                            if (tag == 1) {
                                list.clear();
                            }
                            adapter.setNewData(list);
                            refreshlayout.setEnableLoadMore(false);
                        }
                    } else {
                        // For any code other than 200, the server's "message" becomes the toast
                        // text and a load-more rolls pageNum back.
                        if (tag == 2) pageNum--;
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reached when reading the body fails. A fixed error message is shown instead
                    // of server text.
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }

                // msg stays empty on success, so a toast appears only for a non-200 code or a read
                // error.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CoursejjAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                // Network failure: the same cleanup as a reply, plus a rollback for load-more and
                // a connection toast.
                if (tag == 2) pageNum--;
                UIHelper.showToast(CoursejjAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }



    /**
     * 弹出分享对话框
     *
     * @param sharePic 封面
     */
    private void displayShareDialog(final String id, final String sharePic, final String  sourceFrom) {
        // Dialog holding a single share card built from sharePic, the stored nickname and a QR
        // code. The code is 400 px and encodes a link carrying courseId, the stored userId and
        // sourceFrom. The id argument is passed only to timeaxisShare.
        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View v, final Dialog dialog) {
                final ImageView ivQrCode = v.findViewById(R.id.iv_qrcode);
                final ImageView ivCover = v.findViewById(R.id.iv_cover);
                TextView tvNickname = v.findViewById(R.id.tv_nickname);
                final LinearLayout ll_share_item = v.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                // The cover is the device width minus 80dp, at a 3:4 ratio. For example, a 1080 px
                // screen at density 3 loses 240 px, giving 840 x 1120.
                lp.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f);
                lp.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f)) * 4 / 3;
                ivCover.setLayoutParams(lp);

                String url = "https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId="+courseId+"&shareUserId="+SharedPreferencesUtils.getString("userId","") +"&sourceFrom="+sourceFrom;
                ivQrCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                GlideUtils.into34Img(sharePic, ivCover);
                tvNickname.setText("我是" + SharedPreferencesUtils.getString("nickname",""));
                TextView tvBc = v.findViewById(R.id.tv_bc);
                TextView tvWx = v.findViewById(R.id.tv_wx);
                TextView tvPyq = v.findViewById(R.id.tv_pyq);

                // Save captures ll_share_item, the container of the card, names the file after the
                // current time in milliseconds, and reports forwordType "3".
                tvBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CoursejjAty.this,bitmap,Calendar.getInstance().getTimeInMillis() + "");
                        timeaxisShare(id,"2","3");
                        dialog.dismiss();
                    }
                });

                // Sends the captured card to the WEIXIN target, using the image as its own
                // thumbnail, and reports forwordType "1".
                tvWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CoursejjAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CoursejjAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        timeaxisShare(id,"2","1");
                        dialog.dismiss();
                    }
                });

                // Same as the previous button, but for the WEIXIN_CIRCLE target, reporting
                // forwordType "2".
                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CoursejjAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CoursejjAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                        timeaxisShare(id,"2","2");
                        dialog.dismiss();
                    }
                });
            }
        });
    }


    CoursejjShareAdapter courseshareAdapter;

    /**
     * 弹出分享对话框, 可以左右滑动
     */
    private void displayShareSlideDialog(final String id, final int currentPostion) {
        // The parameter currentPostion shadows the field, so the pager starts at the tapped grid
        // row, not at the tag index.
        DialogFactory.showAllDialog1(this, R.layout.dialog_jjslide_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View v, final Dialog dialog) {
                ViewPager viewpager = v.findViewById(R.id.viewpager);
                viewpager.setPageMargin(50);
                // The offscreen limit equals the row count, so every page is kept built while the
                // dialog is open.
                viewpager.setOffscreenPageLimit(list.size());
                viewpager.setPageTransformer(true, new PagerTransformer());
                // The pager adapter receives the same list and courseId as the grid. Each button
                // below captures its getPrimaryItem() result; a null there makes
                // loadBitmapFromView return null.
                courseshareAdapter = new CoursejjShareAdapter(CoursejjAty.this, list, courseId,2);
                viewpager.setAdapter(courseshareAdapter);
                viewpager.setCurrentItem(currentPostion);

                TextView tvBc = v.findViewById(R.id.tv_bc);
                TextView tvWx = v.findViewById(R.id.tv_wx);
                TextView tvPyq = v.findViewById(R.id.tv_pyq);


                // These buttons send the same forwordType values as in displayShareDialog: "3" to
                // save, "1" for WEIXIN and "2" for WEIXIN_CIRCLE. Each one dismisses the dialog
                // after reporting.
                tvBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        saveBmp2Gallery(CoursejjAty.this,bitmap,Calendar.getInstance().getTimeInMillis() + "");
                        timeaxisShare(id,"2","3");
                        dialog.dismiss();
                    }
                });

                tvWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage image = new UMImage(CoursejjAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CoursejjAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        timeaxisShare(id,"2","1");
                        dialog.dismiss();
                    }
                });

                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage image = new UMImage(CoursejjAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CoursejjAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                        timeaxisShare(id,"2","2");
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * 把控件转为Bitmap
     */

    public Bitmap loadBitmapFromView(View v) {
        // Renders v into a new bitmap the size of its current layout. The view must already be
        // laid out, because Bitmap.createBitmap throws for a width or height of 0.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 takes 2 bytes per pixel, so an 840 x 1120 card needs about 1.9 MB.
        screenshot = Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offsets puts the view's visible content at the bitmap
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * 把Bitmap保存到本地
     */
    public static void saveImageToGallery(Bitmap bmp,String name) {
        // 首先保存图片

        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");

        // mkdir creates only the last path level, and its result is not checked. If the folder is
        // missing, the write below fails with the caught FileNotFoundException.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when the write above failed.
        setPhotoFile(file);
    }
    /**
     * Last file passed to setPhotoFile. It is static, so all instances of the activity share it.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File mPhotoFile) {
        CoursejjAty.mPhotoFile = mPhotoFile;
    }

    /**
     * Stores bmp three times: the app folder copy from saveImageToGallery, a quality-90 JPEG in
     * DCIM/Camera named picName, and a MediaStore insert titled with that path. It then broadcasts
     * a scan for the Camera file and shows the success toast in every case.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        saveImageToGallery(bmp,picName);

        String fileName = null;
        //系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            // 以picName为名称的目标文件
            file = new File(galleryPath, picName+ ".jpg");

            // 获得文件路径
            fileName =  file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            // Any write error is swallowed, and the steps below still run.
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

        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // The media-scan broadcast asks the system to index the file in the Camera folder.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        UIHelper.showToast(context,"图片保存成功");

    }


    /**
     * Posts a share report with id sent as axisId, a fixed sceneType "2", and the caller's types
     * and forwordType values. Nothing in the UI depends on the reply, and onFailure does nothing.
     */
    private void timeaxisShare(String id, String types, String forwordType) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("axisId",id);
        map.put("sceneType","2");
        map.put("types",types);
        map.put("forwordType", forwordType);
        // 日志中不输出 token
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).timeaxisShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSON.parseObject(result).getInteger("code").intValue();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

}
