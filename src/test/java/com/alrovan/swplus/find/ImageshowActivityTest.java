package com.alrovan.swplus.find;

import android.content.Intent;
import android.widget.TextView;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** J5: the image viewer opens on the tapped picture and counts the pictures; a long press saves the picture into the media store. */
@RunWith(RobolectricTestRunner.class)
public class ImageshowActivityTest extends AppTest {

    @Test
    public void opensOnTheGivenPicture() {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("https://img.example/a.jpg", "https://img.example/b.jpg"));
        ImageshowActivity viewer = Robolectric.buildActivity(ImageshowActivity.class,
                new Intent().putStringArrayListExtra("pic", pics).putExtra("position", 1)).setup().get();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_num1)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_num2)).getText().toString());
    }

    @Test
    public void longPressSavesThePicture() throws Exception {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(HttpUtil.baseUrl() + "img/post0_a.jpg"));
        ImageshowActivity viewer = Robolectric.buildActivity(ImageshowActivity.class,
                new Intent().putStringArrayListExtra("pic", pics)).setup().get();
        viewer.findViewById(R.id.iv_image).performLongClick();
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            awaitReplies();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baocun).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // kept in the media store under the save's short name (the time in milliseconds)
        assertSavedUnderAShortName();
    }
}
