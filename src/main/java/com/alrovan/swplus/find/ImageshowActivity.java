/*
 * Shows a full-screen pager of the image URLs passed in the launching intent, starting at a given
 * position, with a "current/total" counter. Each page loads its bitmap with Glide. Most images go
 * into a PhotoView, but very tall ones go into a SubsamplingScaleImageView opened at a
 * width-fitting scale kept in the shared scale field. Before a downward drag may dismiss the
 * screen, the gesture view asks canSwipe, which allows it only when the page on screen is not
 * zoomed. A long press reloads that page's image and runs QR analysis on it. It then opens a
 * dialog that can save the bitmap to storage and, when a code was read, follow it.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.shangbang.JoinGroupAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.QRcodeUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.dropimgview.MNGestureView;
import com.alrovan.swplus.widget.dropimgview.MNViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

public class ImageshowActivity extends AppCompatActivity {

    /**
     * Image URLs from the "pic" extra. They set the page count and each page's source, and the
     * literal entry "head2" shows the bundled default head icon instead of loading anything.
     */
    ArrayList<String> imgList = new ArrayList<>();

    private MNGestureView mnGestureView;
    private RelativeLayout rl_black_bg;
    private MNViewPager viewPagerBrowser;
    MyAdapter imageBrowserAdapter;
    /**
     * Zero-based index of the page on screen; the counter shows this value plus one.
     */
    int currentPosition = 0;
    /**
     * Screen size in pixels, read in onCreate. Tall-image pages compare bitmap dimensions against
     * it and fit the image to this width.
     */
    int width = 0;
    int height = 0;
    /**
     * Fit scale last computed by any tall-image page load. canSwipe treats a visible
     * SubsamplingScaleImageView at exactly this scale as not zoomed.
     */
    float scale = 0;
    private LinearLayout ll_num;
    TextView tv_num1;
    TextView tv_num2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {//如果 Android API >= 19，即 4.4版本以上，我们让状态栏看不见或者透明，这样对沉浸体验会更好，使Activity布局填充整个屏幕。
            // On Android N and later, a framework-internal decor view field holding the
            // semi-transparent status bar colour is set to transparent by reflection. Any failure,
            // such as the class or field being absent, is swallowed, and the translucent flag
            // below still applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Status bar tint is enabled but at alpha 0, so content drawn under the translucent
            // status bar stays visible; the navigation bar gets no tint.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0);
        }
        // Registered here and removed in onDestroy, so ActivityCollector only holds instances that
        // have not been destroyed.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.activity_image_show);
        rl_black_bg = (RelativeLayout) findViewById(R.id.rl_black_bg);
        viewPagerBrowser = (MNViewPager) findViewById(R.id.viewPagerBrowser);
        mnGestureView = (MNGestureView) findViewById(R.id.mnGestureView);
        ll_num = (LinearLayout) findViewById(R.id.ll_num);
        tv_num1 = (TextView) findViewById(R.id.tv_num1);
        tv_num2 = (TextView) findViewById(R.id.tv_num2);
        // A missing "position" extra falls back to the first page. The counter text is set here
        // directly because the page-change listener is not yet attached when the pager is
        // positioned.
        imgList = getIntent().getStringArrayListExtra("pic");
        currentPosition = getIntent().getIntExtra("position", 0);
        tv_num1.setText("" + (currentPosition + 1));
        tv_num2.setText("" + imgList.size());
        // Screen metrics must be read before initViewPager, because page loads compare each
        // bitmap's size with width and height.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void initViewPager() {
        imageBrowserAdapter = new MyAdapter();
        viewPagerBrowser.setAdapter(imageBrowserAdapter);
        // The listener is added after this call, so the initial positioning does not go through
        // onPageSelected; onCreate has already filled in the counter.
        viewPagerBrowser.setCurrentItem(currentPosition);
        // Keeps up to three pages on each side alive. Several pages therefore load at once, and
        // each tall one overwrites scale.
        viewPagerBrowser.setOffscreenPageLimit(3);
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                tv_num1.setText("" + (currentPosition + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mnGestureView.setOnGestureListener(new MNGestureView.OnCanSwipeListener() {
            @Override
            public boolean canSwipe() {
                // The view the adapter last received in setPrimaryItem, which is the root of the
                // page currently shown.
                View view = imageBrowserAdapter.getPrimaryItem();
                PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_image);
                SubsamplingScaleImageView subsampleSv = (SubsamplingScaleImageView) view.findViewById(R.id.iv_image1);
                // A visible tall image away from its fit scale counts as zoomed, so the drag is
                // left to the image instead of dismissing.
                if (subsampleSv.getVisibility() == View.VISIBLE && subsampleSv.getScale() != scale) {
                    return false;
                }
                // Otherwise the swipe is allowed when the PhotoView is hidden (a tall image at fit
                // scale) or sits at its base scale of 1.0.
                return photoView.getVisibility() != View.VISIBLE || photoView.getScale() == 1.0;
            }
        });
        mnGestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onSwiping(float y) {
                // The background fades with drag distance: y 100 gives 0.8 and y 350 gives 0.3.
                // Larger drags clamp to 0.3, and negative y, which would exceed 1, clamps to 1.
                float alpha = 1 - y / 500;
                if (alpha < 0.3) {
                    alpha = 0.3f;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
                rl_black_bg.setAlpha(alpha);
            }

            @Override
            public void overSwipe() {
                // Restores the screen when a drag ends without dismissing: the counter is shown
                // only when there is more than one image, and the background becomes fully opaque
                // again.
                if (imgList.size() <= 1) {
                    ll_num.setVisibility(View.GONE);
                } else {
                    ll_num.setVisibility(View.VISIBLE);
                }
                rl_black_bg.setAlpha(1);
            }
        });
    }

    /**
     * Receives the QR analysis result for a long-pressed image. Both paths inflate the same dialog
     * layout and can save the analysed bitmap; only success shows the extra QR action.
     */
    QRcodeUtils.AnalyzeCallback analyzeCallback = new QRcodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(final Bitmap mBitmap, final String result) {
            L.e("resurt----" + result);

            DialogFactory.showAllDialog1(ImageshowActivity.this, R.layout.dialog_baocun, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                @Override
                public void OnInitViewListener(View view, final Dialog dialog) {
                    TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tv_baocun = (TextView) view.findViewById(R.id.tv_baocun);
                    TextView tv_baocun2 = (TextView) view.findViewById(R.id.tv_qrcode);
                    tv_baocun2.setVisibility(View.VISIBLE);
                    // A tap anywhere on the dialog's root view dismisses it, the same as cancel.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_baocun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The file name is the current epoch time in milliseconds, so saves
                            // made in different milliseconds never share a name.
                            saveBmp2Gallery(ImageshowActivity.this, mBitmap, Calendar.getInstance().getTimeInMillis() + "");

                            dialog.dismiss();
                        }
                    });
                    tv_baocun2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Routing order: group-join codes first, then profile codes, then
                            // everything else as a web page. An empty result opens nothing, but
                            // the dialog is still dismissed below.
                            if (result.contains("addGroup")) {
                                startActivity(new Intent(ImageshowActivity.this, JoinGroupAty.class).putExtra("res", result));
                            } else {
                                if (StringUtils.isNotEmpty(result)) {
                                    if (result.contains("NprofileInfo")) {
                                        if (result.contains("?")) {
                                            // Takes the text after the first "?" and then after
                                            // the first "=" of that part, so
                                            // "…/NprofileInfo?id=42" passes "42" as the id.
                                            Intent intent = new Intent(ImageshowActivity.this, PersonHomepageAty.class).putExtra("id", result.split("\\?")[1].split("=")[1]);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Uri qrUri = Uri.parse(result);
                                        boolean qrWeb = "https".equalsIgnoreCase(qrUri.getScheme()) || "http".equalsIgnoreCase(qrUri.getScheme());
                                        if (qrWeb && ScanActivity.isAppHost(result)) {
                                            if (result.contains("?")) {
                                                Intent intent = new Intent(ImageshowActivity.this, WebActivity.class)
                                                        .putExtra("url", result + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                                        .putExtra("flag", "1");
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ImageshowActivity.this, WebActivity.class)
                                                        .putExtra("url", result + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                                        .putExtra("flag", "1");
                                                startActivity(intent);
                                            }
                                        } else {
                                            // Any other non-empty text, including non-web schemes,
                                            // is passed to WebActivity unchanged.
                                            Intent intent = new Intent(ImageshowActivity.this, WebActivity.class)
                                                    .putExtra("url", result)
                                                    .putExtra("flag", "1");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public void onAnalyzeFailed(final Bitmap mBitmap) {
            // With no code read, the QR action is hidden and its listener does nothing, leaving
            // only save and dismiss.
            DialogFactory.showAllDialog1(ImageshowActivity.this, R.layout.dialog_baocun, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                @Override
                public void OnInitViewListener(View view, final Dialog dialog) {
                    TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tv_baocun = (TextView) view.findViewById(R.id.tv_baocun);
                    TextView tv_baocun2 = (TextView) view.findViewById(R.id.tv_qrcode);
                    tv_baocun2.setVisibility(View.GONE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_baocun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveBmp2Gallery(ImageshowActivity.this, mBitmap, Calendar.getInstance().getTimeInMillis() + "");
                            dialog.dismiss();
                        }
                    });
                    tv_baocun2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
        }
    };

    /**
     * Supplies one page per URL in imgList and records the page on screen, so canSwipe can inspect
     * its image views.
     */
    private class MyAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;
        private View mCurrentView;

        public MyAdapter() {
            this.layoutInflater = LayoutInflater.from(ImageshowActivity.this);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager passes the object instantiateItem returned, which is the page's root view.
            this.mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detached pages are removed from the container, so it only holds pages within the
            // offscreen limit.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = layoutInflater.inflate(R.layout.item_show_img, container, false);
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.iv_image);
            final SubsamplingScaleImageView imageView1 = (SubsamplingScaleImageView) view.findViewById(R.id.iv_image1);
            final String url = imgList.get(position);
            // A single tap on either image view closes the screen with the fade transition.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    L.e("zzzzzzzzzzzzzzzzz");
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            imageView1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press loads the same URL again as a plain bitmap, without the display
                    // options, and hands it to QR analysis. analyzeCallback then opens the dialog.
                    Glide.with(ImageshowActivity.this)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    QRcodeUtils.analyzeBitmap(bitmap, analyzeCallback);
                                }
                            });
                    return false;
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Glide.with(ImageshowActivity.this)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    QRcodeUtils.analyzeBitmap(bitmap, analyzeCallback);
                                }
                            });
                    return false;
                }
            });
            // "head2" is a marker for the bundled default head icon, not a URL, so it never goes
            // through the display load below.
            if (StringUtils.isNotEmpty(url) && url.equals("head2")) {
                imageView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.icon_morenhead);
            } else {
                Glide.with(ImageshowActivity.this)
                        .asBitmap()
                        .load(url)
                        .apply(Contains.options1)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // This is integer division, so the height must be at least three
                                // times the width. For example, 600x1800 gives 3 and uses the
                                // subsampling view, while 600x1700 gives 2 and uses the PhotoView.
                                if (bitmap.getHeight() / bitmap.getWidth() > 2) {
                                    imageView.setVisibility(View.GONE);
                                    imageView1.setVisibility(View.VISIBLE);
                                    // Each branch sets scale to width/w, so the image spans the
                                    // screen width. On a 1080-pixel screen, a 540-wide bitmap
                                    // gives 2.0 and a 2160-wide one gives 0.5. When no branch
                                    // matches (w equal to width, or w below width with h exactly
                                    // equal to height), scale stays 1.
                                    scale = 1;
                                    int w = bitmap.getWidth();
                                    int h = bitmap.getHeight();
                                    if (w > width && h <= height) {
                                        scale = width * 1.0f / w;
                                    }
                                    if (w <= width && h > height) {
                                        scale = width * 1.0f / w;
                                    }
                                    if (w < width && h < height) {
                                        scale = width * 1.0f / w;
                                    }

                                    if (w > width && h > height) {
                                        scale = width * 1.0f / w;
                                    }
                                    // The maximum zoom is two above the fit scale. The image opens
                                    // at the fit scale, with its centre requested at source point
                                    // (0,0) and no rotation.
                                    imageView1.setMaxScale(scale + 2);
                                    imageView1.setImage(ImageSource.bitmap(bitmap), new ImageViewState(scale, new PointF(0, 0), 0));
                                } else {
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView1.setVisibility(View.GONE);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
            // The same view that is added must be returned, because isViewFromObject matches pages
            // by identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 保存图片到本地。
     *
     * @param context  上下文。
     * @param bmp      要保存的图片。
     * @param fileName 保存到本地图片的名称。
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        saveImageToGallery(bmp, fileName);
        // After the first copy is written by saveImageToGallery, a second JPEG at quality 90 with
        // the same name is written under DCIM/Camera.
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        File appDir = new File(storePath);
        String strFina = fileName + ".jpg";
        File file = new File(appDir, strFina);
        String strFile = null;
        FileOutputStream fos = null;
        try {
            strFile = file.toString();
            fos = new FileOutputStream(strFile);
            bmp.compress(Bitmap.CompressFormat.JPEG,
                    90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (null != fos)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This runs even if the write above failed. MediaStore.insertImage stores its own copy of
        // bmp, with the DCIM path as its title; then a media scan is requested for the DCIM file,
        // and the success toast is shown on every path that reaches here.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, strFile, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");

    }

    /**
     * Static, so shared by all instances: the last file written by saveImageToGallery.
     */
    private static File mPhotoFile;

    public static void saveImageToGallery(Bitmap bitmap, String photoName) {
        // Writes a quality 100 JPEG into a fixed folder directly under the external storage root;
        // mkdir creates only that one folder level. Write errors are printed, and setPhotoFile
        // still records the path.
        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!path.exists()) {
            path.mkdir();
        }
        String fileName = photoName + ".jpg";
        File photoFile = new File(path, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(photoFile);
    }

    public static void setPhotoFile(File mPhotoFile) {
        ImageshowActivity.mPhotoFile = mPhotoFile;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same fade transition as the tap and swipe exits.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}
