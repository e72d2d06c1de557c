/*
 * Logs in as the store manager and opens the posting screen through the workbench comment center.
 * It then submits step by step, so each missing or short field is refused in turn before a full
 * comment is posted. choose fills a chooser by launching the started intent, tapping a row and
 * feeding the result back to screen. The final check reads the last stored comment and its
 * pictures.
 */
package com.rennofen.mall.mrb.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.main.act.CommentSendSucActivity;
import com.rennofen.mall.mrb.ui.main.act.SendAppointCommentActivity;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the comment center the store manager posts a comment on a project of the store and
 * the beautician who served it; both must be chosen and the text must be long enough.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentPostTest {

    /**
     * Reassigned as navigation moves on; choose works on whichever screen it currently holds.
     */
    private Activity screen;

    /** Opens the chooser the screen started, taps the row showing the text and hands its result back. */
    private void choose(int chooser, String text) throws Exception {
        Host.tap(screen.findViewById(chooser));
        // The chooser intent is taken from the application's record of started activities and
        // launched by hand, since Robolectric does not run it.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = Host.launch(asked);
        assertTrue(Host.describe(list), Ui.waitShows(list, text));
        Ui.tapText(list, text);
        // Hands the chooser's result code and intent back to screen as onActivityResult would get
        // them. It then settles a second so the choice shows.
        shadowOf(screen).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Host.settle(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void postsACommentOnAProjectAndItsBeautician() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        screen = Host.logIn("13800138000", "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        Ui.tapText(screen, screen.getString(R.string.str_comment_center));
        screen = Host.follow(screen);
        Ui.tapText(screen, "发布评价");
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof SendAppointCommentActivity);

        Host.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请选择项目", Host.lastToast());
        choose(R.id.rl_choose_project, "深层补水护理");
        Host.tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请选择手艺人", Host.lastToast());
        choose(R.id.rl_choose_beau, "李娜");
        ((EditText) screen.findViewById(R.id.et_comment)).setText("效果不错");
        Host.tap(screen.findViewById(R.id.tv_submit));
        // 效果不错 is four characters, under the ten required. No comment is saved yet, as zero
        // saveComment calls confirm.
        assertEquals("项目体验最少输入10字", Host.lastToast());
        assertEquals(0, backend.calls("app/store/saveComment"));

        ((EditText) screen.findViewById(R.id.et_comment)).setText("补水效果明显，李娜手法轻柔细致");
        ((BaseRatingBar) screen.findViewById(R.id.rb_star_project)).setRating(5);
        // The new text has 15 characters, past the minimum; five stars and two gallery pictures
        // complete the comment.
        Host.tap((View) screen.findViewById(R.id.rl_insert).getParent());
        Ui.tapInDialog(R.id.photo_album);
        Host.pickFromGallery(screen, 2);
        Host.tap(screen.findViewById(R.id.tv_submit));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof CommentSendSucActivity);
        JsonObject posted = backend.records("comments").get(backend.records("comments").size() - 1).getAsJsonObject();
        assertEquals("深层补水护理", posted.get("projectName").getAsString());
        // The beautician picked by name is stored by code, E1002.
        assertEquals("E1002", posted.get("beauticianCode").getAsString());
        assertEquals(5, posted.get("projectScore").getAsInt());
        assertEquals("补水效果明显，李娜手法轻柔细致", posted.get("content").getAsString());
        JsonArray images = JsonParser.parseString(posted.get("images").getAsString()).getAsJsonArray();
        assertEquals(2, images.size());
        assertTrue(images.toString(), images.get(1).getAsString().startsWith("https://images.example/"));
        // substring(23) drops the 23 characters of the image host prefix, leaving the object store
        // key.
        assertTrue(backend.objectStore.object(images.get(1).getAsString().substring(23)).length > 0);
    }
}
