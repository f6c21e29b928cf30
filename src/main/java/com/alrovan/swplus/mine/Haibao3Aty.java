/*
 * Shows, one at a time, the entries returned by findMemberPoster that have a userPoster image URL,
 * and lets the user save the card on screen as a JPEG. onCreate sets up a translucent status bar,
 * binds the views and calls getList(1). That call fills list asynchronously and copies each entry
 * with a non-empty userPoster into list2. btn1 moves index forward through list2, loads that
 * entry's image with Glide and then fills the text views. btn2 draws rl_content into a bitmap and
 * hands it to saveImageToGallery. index starts at -1, so nothing is shown and saving does nothing
 * until btn1 is pressed after data has arrived.
 */
package com.alrovan.swplus.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Haibao3Aty extends AppCompatActivity {

     /**
      * list holds the rows of the last response, list2 holds the subset that can be displayed, and
      * index points into list2. Both lists are filled by the Retrofit callback in getList.
      */
     List<Map<String, String>> list = new ArrayList<>();
     List<Map<String, String>> list2 = new ArrayList<>();


     /** 保存文件名 */
     private static File mPhotoFile;
     /**
      * These fields are filled by ButterKnife.bind in onCreate from ids in haibao3_aty; rl_content
      * is the container that btn2 captures when saving.
      */
     @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.tv_pinpai)
    TextView tv_pinpai;
    @BindView(R.id.tv_chanpin)
    TextView tv_chanpin;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
     /**
      * -1 means no entry has been shown yet. btn1 increments index before each load, so the first
      * press shows list2.get(0).
      */
     int index=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= 19) {

            // On API 24 and later the decor view keeps its own semi-transparent status bar color
            // in a private field. Reflection overwrites that field with transparent. Any exception
            // is swallowed, so the translucent flag below is still applied and the screen still
            // opens.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(false);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.white);
        }
        setContentView(R.layout.haibao3_aty);
        ButterKnife.bind(this);

        // The request is asynchronous, so list2 is still empty when this returns and both button
        // guards reject presses until the response arrives.
        getList(1);
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 尚未显示任何海报时无可保存内容
                if (index < 0 || index >= list2.size()) {
                    return;
                }
                // The capture reflects whatever btn1 last rendered. The file is named after
                // cnname, or after nickname when cnname is empty, so two entries with the same
                // name write to the same file.
                Bitmap bitmap = loadBitmapFromView(rl_content);
                if(StringUtils.isNotEmpty(list2.get(index).get("cnname")))
                {
                    saveImageToGallery(bitmap, list2.get(index).get("cnname"));
                }else
                {
                    saveImageToGallery(bitmap, list2.get(index).get("nickname"));
                }
            }
        });
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已到最后一张海报
                if (index + 1 >= list2.size()) {
                    return;
                }
                // The guard above rejects a press on the last entry. For example, with 3 entries
                // and index 2, 2 + 1 >= 3 returns, so index never passes list2.size() - 1.
                index++;
                // Glide loads with the application context, and SimpleTarget passes the decoded
                // drawable here instead of into an ImageView. The image and every text field
                // therefore change together, once the load completes.
                Glide
                        .with(MainApplication.context)
                        .load(list2.get(index).get("userPoster"))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_cover.setImageDrawable(resource);
                                if (StringUtils.isNotEmpty(list2.get(index).get("cnname"))) {
                                    tv_name.setText(list2.get(index).get("cnname"));
                                } else {
                                    tv_name.setText(list2.get(index).get("nickname"));
                                }
                                // Each optional field follows one pattern: a non-empty value is
                                // shown and made visible, and an empty or missing one sets its
                                // view to GONE so the layout closes the gap. companyName differs:
                                // its view stays visible and is set to an empty string.
                                if (StringUtils.isNotEmpty(list2.get(index).get("userCode"))) {
                                    tv_xuehao.setVisibility(View.VISIBLE);
                                    tv_xuehao.setText(list2.get(index).get("userCode"));
                                } else {
                                    tv_xuehao.setVisibility(View.GONE);
                                }

                                if (StringUtils.isNotEmpty(list2.get(index).get("brand"))) {
                                    tv_pinpai.setVisibility(View.VISIBLE);
                                    tv_pinpai.setText(list2.get(index).get("brand"));
                                } else {
                                    tv_pinpai.setVisibility(View.GONE);
                                }
                                if (StringUtils.isNotEmpty(list2.get(index).get("mainProduct"))) {
                                    tv_chanpin.setVisibility(View.VISIBLE);
                                    tv_chanpin.setText(list2.get(index).get("mainProduct"));
                                } else {
                                   tv_chanpin.setVisibility(View.GONE);
                                }
                                if (StringUtils.isNotEmpty(list2.get(index).get("signerName"))) {
                                    tv_jianjie.setVisibility(View.VISIBLE);
                                    tv_jianjie.setText(list2.get(index).get("signerName"));
                                } else {
                                    tv_jianjie.setVisibility(View.GONE);
                                }
                                //企业
                                if (StringUtils.isNotEmpty(list2.get(index).get("companyName"))) {
                                    tv_gongsi.setText(list2.get(index).get("companyName"));
                                } else {
                                    tv_gongsi.setText("");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Requests page 1 with up to 30 entries, type 0, using the stored token and userId. tag
     * chooses only how the result is merged. With 1, list is replaced and each entry with a
     * userPoster is appended to list2. With 2, the entries are appended to list alone.
     */
    public void getList(int tag)
    {
        Map<String, String> param = new HashMap<String, String>();
        param.put("length", "30");
        param.put("page", "1");
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("id", SharedPreferencesUtils.getString("userId", ""));
        param.put("type", "0");
        L.e(param.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberPoster(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // Retrofit returns a null body for a non-successful HTTP status. In that case only
                // list is cleared, and list2 and the screen keep what they had.
                if (response.body() == null) {
                    list.clear();
                    return;
                }
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    // The response is parsed as an object with an integer code. When code is 200,
                    // its data field must hold a JSON array of string maps; for any other code,
                    // message is read instead.
                    if (object.getInteger("code") != 200) {
                        msg = object.getString("message");
                    } else {
                        List<Map<String, String>> temp = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                        // An empty or absent data array clears list only for tag 1. Under tag 2
                        // the existing rows stay as they are.
                        if (temp == null || temp.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                            }
                            return;
                        }
                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(temp);
                                // Example: if data holds three rows and only the second has a
                                // non-empty userPoster, list gets all three rows and list2 gains
                                // one.
                                for(int i=0;i<list.size();i++)
                                {
                                    if(StringUtils.isNotEmpty(list.get(i).get("userPoster")))
                                    {
                                        list2.add(list.get(i));
                                    }
                                }
                                break;
                            case 2:
                                list.addAll(temp);
                                break;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    public Bitmap loadBitmapFromViewBySystem(View v) {
        if (null == v) {
            return null;
        }
        // Enables and builds the view's own drawing cache, then returns the bitmap that the view
        // holds in that cache.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    //把一个View画成图片
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap takes the view's current laid-out size, so a view with zero width or height
        // makes createBitmap throw. ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, so a 720
        // by 1280 view takes about 1.8 MB.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Translating by the negative scroll offset places the visible region, not the content
        // origin, at the bitmap's top-left corner.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes bmp as a JPEG into a fixed folder under external storage, named filename plus .jpg.
     * It shows a toast and records the file only when the write finishes without an exception.
     */
    public static void saveImageToGallery(Bitmap bmp, String filename) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人vip");
        if (!appDir.exists()) {
            // mkdir creates only this single directory. If it fails, opening the stream below
            // throws and the method returns before the toast.
            appDir.mkdir();
        }
        String fileName = filename+".jpg";
        File file = new File(appDir, fileName);
        try {
            // Rejects names that resolve outside appDir. For example, the filename ../x gives
            // appDir/../x.jpg, whose canonical path lies in the parent folder, so the method
            // returns without writing and without a toast.
            if (!file.getCanonicalPath().startsWith(appDir.getCanonicalPath() + File.separator)) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail. JPEG has no alpha channel, so transparent areas
            // of the capture are stored as a solid color.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        UIHelper.showToast("保存成功");
        setPhotoFile(file);
    }

    /**
     * Stores the file in the static mPhotoFile, which all instances share and which remains set
     * after the activity is destroyed.
     */
    public static void setPhotoFile(File mPhotoFile) {
        Haibao3Aty.mPhotoFile = mPhotoFile;
    }

}
