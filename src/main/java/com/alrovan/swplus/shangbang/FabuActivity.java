/*
 * Hosts three publishing pages as fragments in R.id.ll_content and switches between them with the
 * tabs tv_1, tv_2 and tv_3. On start, initDate sets the title and calls publishContent. That
 * method sends the stored access token to the server and, on a code-200 reply, creates the three
 * pages and shows the first. The field index records which page is shown. The publish button calls
 * send() on that page. Back, whether the button or the key, calls baocun() on it, hides the
 * keyboard and finishes. Static helpers turn a view or scroll view into a bitmap and write bitmaps
 * as JPEG files to external storage and the media store.
 */
package com.alrovan.swplus.shangbang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发布内容
 */
public class FabuActivity extends Base1Activity {

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    /**
     * Starts as a placeholder fragment that is never added, so the first switchFragment call has a
     * non-null fragment to hide before it adds the real page.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * The three pages stay null until publishContent gets a code-200 reply, which is why every
     * tab, publish and back branch checks for null first.
     */
    Fabu1Fg fabu1Fg;
    Fabu2Fg fabu2Fg;
    Fabu3Fg fabu3Fg;
    List<String> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("发布内容");
        right_text.setText("发布");
        // The request is asynchronous, so the pages appear only later, when the reply is handled
        // on the callback.
        publishContent();
    }

    @Override
    public void setView() {
        setContentView(R.layout.fabu_activity);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void Onclick(View view) {
        switch (view.getId()) {
            // Each tab case shows its page, sets index to 0, 1 or 2 to match, and highlights the
            // chosen tab. The chosen tab gets its own background and a 50dp height, while the
            // other two get the plain background and 40dp.
            case R.id.tv_1:
                if (fabu1Fg != null) {
                    switchFragment(fabu1Fg).commit();
                    index = 0;
                    tv_1.setBackgroundResource(R.mipmap.icon_bg_zuo);
                    tv_2.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    tv_3.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    // The cast assumes the tabs sit in a LinearLayout; dip2px turns the dp height
                    // into pixels for this screen.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_1.getLayoutParams();
                    layoutParams.height = UIHelper.dip2px(this, 50);
                    tv_1.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_2.getLayoutParams();
                    layoutParams2.height = UIHelper.dip2px(this, 40);
                    tv_2.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_3.getLayoutParams();
                    layoutParams3.height = UIHelper.dip2px(this, 40);
                    tv_3.setLayoutParams(layoutParams3);
                }
                break;
            case R.id.tv_2:
                if (fabu2Fg != null) {
                    switchFragment(fabu2Fg).commit();
                    index = 1;
                    tv_2.setBackgroundResource(R.mipmap.icon_bg_middle);
                    tv_1.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    tv_3.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_2.getLayoutParams();
                    layoutParams2.height = UIHelper.dip2px(this, 50);
                    tv_2.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_1.getLayoutParams();
                    layoutParams1.height = UIHelper.dip2px(this, 40);
                    tv_1.setLayoutParams(layoutParams1);
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_3.getLayoutParams();
                    layoutParams3.height = UIHelper.dip2px(this, 40);
                    tv_3.setLayoutParams(layoutParams3);
                }
                break;
            case R.id.tv_3:
                if (fabu3Fg != null) {
                    switchFragment(fabu3Fg).commit();
                    index = 2;
                    tv_3.setBackgroundResource(R.mipmap.icon_bg_you);
                    tv_2.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    tv_1.setBackgroundResource(R.drawable.ll_ceshi_bg);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_3.getLayoutParams();
                    layoutParams.height = UIHelper.dip2px(this, 50);
                    tv_3.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_2.getLayoutParams();
                    layoutParams2.height = UIHelper.dip2px(this, 40);
                    tv_2.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_1.getLayoutParams();
                    layoutParams3.height = UIHelper.dip2px(this, 40);
                    tv_1.setLayoutParams(layoutParams3);
                }
                break;
                // Publishing goes to whichever page index says is shown; if the pages are not
                // created yet, nothing happens.
                case R.id.right_text:
                    switch (index){
                        case 0:
                            if (fabu1Fg != null)
                                fabu1Fg.send();
                            break;
                        case 1:
                            if (fabu2Fg != null)
                                fabu2Fg.send();
                            break;
                        case 2:
                            if (fabu3Fg != null)
                                fabu3Fg.send();
                            break;
                    }
                    break;
            // The current page saves its draft before the screen closes; onKeyDown repeats the
            // same steps for the hardware back key.
            case R.id.back:
                switch (index){
                    case 0:
                        if (fabu1Fg != null)
                            fabu1Fg.baocun();
                        break;
                    case 1:
                        if (fabu2Fg != null)
                            fabu2Fg.baocun();
                        break;
                    case 2:
                        if (fabu3Fg != null)
                            fabu3Fg.baocun();
                        break;
                }
                UIHelper.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Returns an uncommitted transaction that the caller must commit. On a page's first show, the
     * current fragment is hidden and the target is added, tagged with its class name; later shows
     * only hide the current one and show the target. For example, tapping tv_2 first hides fabu1Fg
     * and adds fabu2Fg, and tapping tv_1 afterwards hides fabu2Fg and shows the already-added
     * fabu1Fg. currentFragment changes at once, before the transaction is committed.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.ll_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }


    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size. The canvas is shifted by
     * minus the scroll offset so the visible part lands at the origin. A null view gives null, and
     * a view with zero width or height makes createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;

    }

    /**
     * 获取scrollview的截图
     */

    public static Bitmap getBitmapByView(ScrollView scrollview) {

        // Builds a bitmap as wide as the scroll view and as tall as the sum of its children's
        // heights. Children of 300px and 500px give an 800px-tall bitmap. Each child's background
        // stays white after the call, and RGB_565 keeps no alpha. A null scroll view gives null.
        if (scrollview == null) {

            return null;

        }

        int h = 0;

        Bitmap bitmap = null;

        for (int i = 0; i < scrollview.getChildCount(); i++) {

            //因为要设置ScrollView的背景颜色为白色，所以遍历，除ScrollView之外的所有子View都将其背景颜色设置为白色
            //否则，截取的ScrollView为透明样式

            scrollview.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));

            h += scrollview.getChildAt(i).getHeight();

        }

        //画出整个ScrollView的内容

        bitmap = Bitmap.createBitmap(scrollview.getWidth(), h,

                Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(bitmap);

        // Drawing the scroll view itself paints all of its content into the full-height canvas,
        // not only the part on screen.
        scrollview.draw(canvas);

        return bitmap;

    }

    //保存图片到相册中，参数bmp是要保存的图片的bitmap，参数name是图片的名字
    public void saveBmp2Gallery(Context context, Bitmap bmp, String name) {
        //保存图片到图库中
        saveImageToGallery(bmp, name);
        // 再保存一份到 DCIM/Camera 目录
        String fileName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // The image has already been written at quality 100 to the app folder; here it is written
        // again at quality 90 as DCIM/Camera/<name>.jpg. Exceptions while writing are caught, so
        // the media-store insert, the scan broadcast and the success toast run regardless.
        String fName = null;
        File recentFile = null;
        FileOutputStream fos = null;
        try {
            recentFile = new File(fileName, name + ".jpg");
            fName = recentFile.toString();
            fos = new FileOutputStream(fName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Adds a further copy through the content resolver, using the DCIM path string as its
        // title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fName, null);
        // The scan broadcast for the DCIM file lets gallery apps list it without waiting for a
        // rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(recentFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    public static void saveImageToGallery(Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only this one level directly under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any file of the same name, so saving twice with one
            // name keeps only the last image.
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Records the file in the shared static field even if writing failed.
        setPhotoFile(file);
    }

    /**
     * Static, so the last saved file is shared by every instance of this activity.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File mPhotoFile) {
        FabuActivity.mPhotoFile = mPhotoFile;
    }

    /**
     * The values 0, 1 and 2 stand for tv_1, tv_2 and tv_3; it starts at 0 to match the first page
     * that publishContent shows.
     */
    int index = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run after the
        // save and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (index){
                case 0:
                    if (fabu1Fg != null)
                        fabu1Fg.baocun();
                    break;
                case 1:
                    if (fabu2Fg != null)
                        fabu2Fg.baocun();
                    break;
                case 2:
                    if (fabu3Fg != null)
                        fabu3Fg.baocun();
                    break;
            }
            UIHelper.hideSoftKeyboard(this);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * 请求数据后创建三个发布页，并显示第一个
     */
    public void publishContent() {
        Map<String, String> map1 = new HashMap<>();
        // The token comes from SharedPreferences, with an empty string as the default when none is
        // stored.
        map1.put("access_token", SharedPreferencesUtils.getString("token","") );
        L.e(map1.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findRandomData(map1);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // With no body, the callback returns silently and no pages are created.
                if (response.body() == null) {
                    return;
                }
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject mObject = JSON.parseObject(responseStr);
                    int code = mObject.getInteger("code");
                    // On any code other than 200, the pages are not created, so the tabs, publish
                    // and the save on back stay inactive.
                    if (code != 200) {
                        String message = mObject.getString("message");

                    } else {
                        // The data member is kept as a raw string for the third page to parse.
                        String data = mObject.getString("data");
                        fabu1Fg = Fabu1Fg.newInstance("");
                        fabu2Fg = Fabu2Fg.newInstance("");
                        // Only the third page receives the returned data; the first two start
                        // empty. The reply may come after the screen was put away, so the first
                        // page is committed allowing state loss.
                        fabu3Fg = Fabu3Fg.newInstance(data);
                        switchFragment(fabu1Fg).commitAllowingStateLoss();
                        // index is reset so that publish and back act on the page just shown.
                        index = 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure only this toast shows, and the pages stay null.
                UIHelper.showToast(FabuActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
