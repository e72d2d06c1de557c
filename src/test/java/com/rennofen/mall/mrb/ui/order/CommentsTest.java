/*
 * Opens the store manager's comment center before each test and checks its tabs: appointments
 * still awaiting a comment, commented ones filtered by score, and replying from the list or from
 * the detail. COMMENT is the customer comment all three tests look for.
 */
package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.AppointCommentCenterActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The store manager opens the comment center (workbench 评论管理): the served appointments
 * still waiting for a comment, the customers' comments by score, and answers one.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static final String COMMENT = "皮肤水润了很多，李娜很细心";

    private BackendStandIn backend;
    private Activity screen;

    @Before
    public void openTheCommentCenter() throws Exception {
        backend = BackendStandIn.start();
        screen = Host.logIn("13800138000", "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        Ui.tapText(screen, screen.getString(R.string.str_comment_center));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof AppointCommentCenterActivity);
    }

    @Test
    public void repliesToACustomersComment() {
        // R100003 was served and has no comment yet; R100004 has one
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "肩颈舒缓按摩"));
        // Switches to the commented tab, where the comment is listed.
        Ui.tapText(screen, "已评价");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, COMMENT));

        // The reply is typed into the chat input layout's text field and sent with its send
        // button.
        Ui.tapText(screen, "回复");
        ((InputLayout) screen.findViewById(R.id.input_layout)).getInputText().setText("谢谢您的认可，欢迎再来");
        Ui.tapText(screen, "发送");
        assertEquals("回复成功", Ui.waitToast("回复成功"));
        // Record 0 holds the answered comment, and the reply is stored on it as replyContent.
        JsonObject comment = backend.records("comments").get(0).getAsJsonObject();
        assertEquals("谢谢您的认可，欢迎再来", comment.get("replyContent").getAsString());
        // The reply then shows under the comment with the merchant-reply label.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "商家回复：谢谢您的认可，欢迎再来"));
        assertFalse(Host.describe(screen), Host.shows(screen, "回复\n"));
    }

    @Test
    public void theCommentsDetailOffersToReply() throws Exception {
        Ui.tapText(screen, "已评价");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, COMMENT));
        Ui.tapText(screen, COMMENT);
        Activity detail = Host.follow(screen);
        assertTrue(Host.describe(detail), Ui.waitShows(detail, "去回复"));   // not answered yet
        Ui.tapText(detail, "去回复");
        // Tapping 去回复 on the detail brings up the input layout.
        assertTrue(detail.findViewById(R.id.input_layout).isShown());
    }

    @Test
    public void commentsAreListedByScore() {
        Ui.tapText(screen, "已评价");
        // Each score tab shows its count; the comment counts under the highest one.
        assertTrue(Host.describe(screen), Ui.waitShows(screen, "超出期待(1)"));
        Ui.tapText(screen, "满意(0)");
        // Absence cannot be waited for, so the empty tab gets two seconds before the check.
        Host.settle(Duration.ofSeconds(2));
        assertFalse(Host.describe(screen), Host.shows(screen, COMMENT));
        Ui.tapText(screen, "超出期待(1)");
        assertTrue(Host.describe(screen), Ui.waitShows(screen, COMMENT));
    }
}
