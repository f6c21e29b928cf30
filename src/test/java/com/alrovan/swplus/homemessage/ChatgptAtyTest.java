/*
 * Exercises the two AI chat screens, ChatgptAty and Chatgpt1Aty, against the test backend, which
 * answers the model's chat completions path with a fixed reply. Each test builds a screen for a
 * planet id and waits for the quota, model and history requests made on start before acting.
 * ChatgptAty checks the quota, asks the model and saves the answer with addV3, and keeps the
 * answer shown even when saving fails. A short newest history page makes it fetch the older page.
 * Chatgpt1Aty refuses an empty question, and its second tab lists prompts, where a pick fills the
 * input.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.Screens;
import com.alrovan.swplus.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AI chat: a question goes to the model and its answer is saved to the planet; the planet's
 * assistant refuses an empty question and answers a real one with its model, and its prompt page
 * lists the planet's and the general prompts, a pick filling the question.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatgptAtyTest extends AppTest {

    @Test
    public void asksAndSavesTheAnswer() throws Exception {
        ChatgptAty activity = Robolectric.buildActivity(ChatgptAty.class,
                new Intent().putExtra("id", "1")).setup().get();
        awaitReplies("api-find/planet/info-publish/checkChatCountIsOutV2",
                "api-find/planet/info-publish/findData");
        // Clears the start-up requests so the awaits below see only what sending the question
        // causes; checkChatCountIsOutV2 is sent again before the ask.
        BackendServer.reset();
        ((EditText) activity.findViewById(R.id.et)).setText("如何找到第一批客户？");
        activity.findViewById(R.id.tv).performClick();
        awaitReplies("api-find/planet/info-publish/checkChatCountIsOutV2", "v1/chat/completions",
                "api-find/planet/info-publish/addV3");
        Screens.shows(activity, "");
        // The full answer is looked for only after the clock has moved ten seconds, leaving time
        // for however the screen puts it on view.
        advance(10_000);
        assertTrue(Screens.shows(activity, "先明确目标客户，再设计价值主张。"));
    }

    @Test
    public void answerStaysShownWhenSavingItFails() throws Exception {
        ChatgptAty activity = Robolectric.buildActivity(ChatgptAty.class,
                new Intent().putExtra("id", "1")).setup().get();
        awaitReplies("api-find/planet/info-publish/checkChatCountIsOutV2",
                "api-find/planet/info-publish/findData");
        BackendServer.reset();
        // A failing save with code 500 must not remove the answer already received from the model.
        BackendServer.reply("api-find/planet/info-publish/addV3", "{\"code\":500,\"message\":\"保存失败\"}");
        ((EditText) activity.findViewById(R.id.et)).setText("如何找到第一批客户？");
        activity.findViewById(R.id.tv).performClick();
        awaitReplies("api-find/planet/info-publish/checkChatCountIsOutV2", "v1/chat/completions",
                "api-find/planet/info-publish/addV3");
        advance(10_000);
        assertTrue(Screens.shows(activity, "先明确目标客户，再设计价值主张。"));
    }

    @Test
    public void aShortNewestPageIsFollowedByTheOlderPage() throws Exception {
        // With a count of 25, the screen asks first for page 2, the newest, and because that page
        // is short it then asks for page 1.
        BackendServer.reply("api-find/planet/info-publish/findCurrentUserInfoPublishCount", "{\"code\":200,\"data\":25}");
        Robolectric.buildActivity(ChatgptAty.class, new Intent().putExtra("id", "1")).setup();
        awaitReplies("api-find/planet/info-publish/findCurrentUserInfoPublishCount",
                "api-find/planet/info-publish/findData");
        List<String> pages = new ArrayList<>();
        // The second findData request follows the first asynchronously, so this polls up to 30
        // rounds. Each round rebuilds the list from all recorded requests, which keeps the pages
        // in the order they were sent.
        for (int i = 0; i < 30 && pages.size() < 2; i++) {
            awaitReplies();
            pages.clear();
            for (BackendServer.Request request : BackendServer.requests()) {
                if (request.path.equals("api-find/planet/info-publish/findData")) {
                    pages.add(request.params.get("page"));
                }
            }
        }
        // Page 2 comes first because the newest page carries the highest number, and the older
        // page follows it.
        assertEquals(Arrays.asList("2", "1"), pages);
    }

    @Test
    public void planetAssistantRefusesAnEmptyQuestionThenAnswers() throws Exception {
        Chatgpt1Aty activity = Robolectric.buildActivity(Chatgpt1Aty.class,
                new Intent().putExtra("id", "23")).setup().get();
        awaitReplies("api-find/planet-anon/planetModelMess", "api-find/planet/info-publish/findData");
        activity.findViewById(R.id.tv).performClick();
        advance(0);
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        // No completion was requested, so the empty check runs before the model is ever called.
        assertNull(BackendServer.last("v1/chat/completions"));
        ((EditText) activity.findViewById(R.id.et)).setText("如何找到第一批客户？");
        activity.findViewById(R.id.tv).performClick();
        awaitReplies("v1/chat/completions");
        advance(10_000);
        assertTrue(Screens.shows(activity, "先明确目标客户，再设计价值主张。"));
    }

    @Test
    public void promptPageListsTheRepliedPromptsAndAPickFillsTheQuestion() throws Exception {
        // as the planet's AI page opens it for its second model
        Chatgpt1Aty activity = Robolectric.buildActivity(Chatgpt1Aty.class, new Intent().putExtra("id", "23")
                .putExtra("flag", "{\"modelName\":\"文案助手\"}").putExtra("flag1", 1).putExtra("isAiimg", 1)).setup().get();
        awaitReplies("api-find/planet-anon/planetModelMess", "api-find/planet/info-publish/findData");
        // tv_btn2 switches the pager to its prompt tab, which is index 1 and the second fragment
        // of the manager.
        activity.findViewById(R.id.tv_btn2).performClick();
        advance(0);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        Gptset2Fg prompts = (Gptset2Fg) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = prompts.getView().findViewById(R.id.recycler_view);
        // two headers and two prompts under each; the planet's second prompt is selected
        assertEquals(6, list.getAdapter().getItemCount());
        // Positions run header 0, the planet's prompts at 1 and 2, header 3, and the general
        // prompts at 4 and 5, so select 2 is the planet's second prompt.
        assertEquals(2, prompts.select);
        // Row 5 is the second general prompt; tapping its item copies that prompt's text into the
        // question field.
        View mail = rowAt(list, 5);
        assertEquals("邮件润色", ((TextView) mail.findViewById(R.id.tv_name)).getText().toString());
        mail.findViewById(R.id.ll_item).performClick();
        advance(0);
        assertEquals("请帮我润色下面这封商务邮件", ((EditText) activity.findViewById(R.id.et)).getText().toString());
    }
}
