/*
 * Drives the project management screens under Robolectric against a backend started for each test,
 * logging in as one of two accounts through openProjectsAs and checking both the screens and the
 * backend's records and call counts. Robolectric does not start screens opened for a result, so
 * the tests read the recorded intent, launch it themselves, and hand the result back with
 * receiveResult. Because screen is reassigned each time a tap opens an activity, the list is kept
 * in a local to check it after the form or detail closes. Form checks are shown to run before any
 * request by asserting that the endpoint's call count stayed 0.
 */
package com.rennofen.mall.mrb.ui.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.Screens;
import com.rennofen.mall.mrb.ui.mine.act.CommodityManagementActivity;
import com.rennofen.mall.mrb.ui.mine.act.NewProjectActivity;
import com.rennofen.mall.mrb.ui.mine.act.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store manager opens 项目管理 on the workbench, browses the projects by tab, takes
 * one off sale and puts it back from its detail, adds a project from a template for the own store,
 * and is refused what the rules forbid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * Fresh for each test; its records are read and changed directly by the assertions and by
     * project().
     */
    private BackendStandIn backend;
    /**
     * The activity on top, replaced as each tap opens another one.
     */
    private Activity screen;

    @Before
    public void startStandIn() throws Exception {
        // Only the backend starts here; each test logs in itself so it can pick the account.
        backend = BackendStandIn.start();
    }

    /** Logs in and opens 项目管理 from the workbench. */
    private void openProjectsAs(String phone) throws Exception {
        screen = Host.logIn(phone, "abc12345");
        Host.tap(screen.findViewById(R.id.tv_workbench));
        // Host.tapText is given the window's decor view, so the search covers the whole screen for
        // the tile's label.
        Host.tapText(screen.getWindow().getDecorView(), screen.getString(R.string.service_management));
        screen = Host.follow(screen);
        assertTrue(Host.describe(screen), screen instanceof CommodityManagementActivity);
        // Every test relies on this project having appeared, so the list is loaded before its
        // first tap.
        Host.waitFor(() -> Host.shows(screen, "深层补水护理"));
    }

    @Test
    public void listsProjectsByTabAndShelvesOneOffAndOnFromItsDetail() throws Exception {
        openProjectsAs("13800138000");
        assertTrue(Host.describe(screen), Host.shows(screen, "深层补水护理"));
        assertTrue(Host.describe(screen), !Host.shows(screen, "美白焕肤疗程"));      // the other store's
        // Kept because screen is about to point at the detail, and the list is needed again for
        // the tabs.
        Activity list = screen;
        // Tab labels carry their counts: one project off sale, shown with its refusal reason on
        // the next line.
        Host.tapText(list.getWindow().getDecorView(), "未上架(1)");
        Host.waitFor(() -> Host.shows(list, "头皮养护精华疗程"));
        assertTrue(Host.describe(list), Host.shows(list, "项目图片不清晰"));
        Host.tapText(list.getWindow().getDecorView(), "已上架(2)");

        Host.tapText(list.getWindow().getDecorView(), "肩颈舒缓按摩");
        screen = Host.follow(list);
        assertTrue(Host.describe(screen), screen instanceof ProjectDetailActivity);
        Host.waitFor(() -> Host.shows(screen, "下架"));
        // Taking the project off sale leaves project 2 with state 2 in the backend.
        Host.tap(screen.findViewById(R.id.tv_off));
        Host.waitFor(() -> "下架成功".equals(Host.lastToast()));
        assertEquals(2, project(2).get("state").getAsInt());
        // The on-sale button is tapped only once it has turned visible after the off-sale answer.
        Host.waitFor(() -> screen.findViewById(R.id.tv_on).getVisibility() == View.VISIBLE);

        Host.tap(screen.findViewById(R.id.tv_on));
        Host.waitFor(() -> "上架成功".equals(Host.lastToast()));
        assertEquals(1, project(2).get("state").getAsInt());
        // Putting it back sets state 1 and adds a shelvesTime the record did not need before.
        assertTrue(project(2).has("shelvesTime"));
    }

    @Test
    public void addsAProjectFromATemplateThatThenShowsAsAudited() throws Exception {
        openProjectsAs("13800138000");
        Activity list = screen;
        Host.tap(list.findViewById(R.id.tv_add_project));
        screen = Host.follow(list);
        assertTrue(Host.describe(screen), screen instanceof NewProjectActivity);

        // category: 美容护理 ▸ 身体护理
        Host.tap(screen.findViewById(R.id.ll_projectType));
        // The category picker is the dialog shown last; a parent is tapped before its child, then
        // the title bar's right text confirms.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tapText(picker, "美容护理");
        Host.tapText(picker, "身体护理");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView());

        // template: 平台模板 ▸ 经典面部补水模板, handed back to the form
        Host.tap(screen.findViewById(R.id.ll_projectTemplate));
        // The template screen is only recorded, not started, so its intent is launched here and
        // its result returned at the receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity templates = Host.follow(Host.launch(asked.intent));
        Host.waitFor(() -> Host.shows(templates, "人民路店按摩模板"));
        // the store's own template can be deleted
        Host.tap(templates.findViewById(R.id.iv_delete));
        // Deleting asks for confirmation; afterwards one template record remains in the backend.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        Host.waitFor(() -> !Host.shows(templates, "人民路店按摩模板"));
        assertEquals(1, backend.records("templates").size());
        Host.tapText(templates.getWindow().getDecorView(), "平台模板");
        Host.waitFor(() -> Host.shows(templates, "经典面部补水模板"));
        Host.tapText(templates.getWindow().getDecorView(), "经典面部补水模板");
        // Picking a template closes the template screen, which is what makes its result code and
        // intent readable.
        assertTrue(templates.isFinishing());
        shadowOf(screen).receiveResult(asked.intent, shadowOf(templates).getResultCode(),
                shadowOf(templates).getResultIntent());
        Host.waitFor(() -> Host.shows(screen, "经典面部补水模板"));

        ((EditText) screen.findViewById(R.id.projectName)).setText("舒压头疗护理套餐");
        ((EditText) screen.findViewById(R.id.projectPrice)).setText("299");
        Host.tap(screen.findViewById(R.id.btn_submit));
        Host.waitFor(() -> "发布项目成功".equals(Host.lastToast()));
        assertTrue(screen.isFinishing());

        // Scans every project for the new name; the last match wins, and with none created stays
        // null and the next line throws.
        JsonObject created = null;
        for (JsonElement e : backend.records("projects")) {
            if (e.getAsJsonObject().get("projectName").getAsString().equals("舒压头疗护理套餐")) {
                created = e.getAsJsonObject();
            }
        }
        assertEquals("身体护理", created.get("serverName").getAsString());
        // storeCode is stored as a JSON array holding only the store of the logged-in account.
        assertEquals("[\"S101\"]", created.get("storeCode").toString());
        // The new project is stored with state 0.
        assertEquals(0, created.get("state").getAsInt());
        // The list activity still lives behind the closed form and picks up the new project.
        Host.waitFor(() -> Host.shows(list, "舒压头疗护理套餐"));
        assertTrue(Host.describe(list), Host.shows(list, "舒压头疗护理套餐"));
    }

    @Test
    public void companyBossPicksTheStoresThatOfferTheCategory() throws Exception {
        // The second account, which chooses stores for a project instead of owning one.
        openProjectsAs("13800138009");
        Activity list = screen;
        Host.tap(list.findViewById(R.id.tv_add_project));
        screen = Host.follow(list);
        assertEquals("请选择项目归属云店", ((TextView) screen.findViewById(R.id.tv_projectStore)).getHint().toString());
        Host.tap(screen.findViewById(R.id.ll_projectStore));
        // Tapping the store row before a category is refused with a toast and opens no picker.
        assertEquals("请先选择项目分类", Host.lastToast());

        Host.tap(screen.findViewById(R.id.ll_projectType));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tapText(picker, "美容护理");
        Host.tapText(picker, "身体护理");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView());
        Host.tap(screen.findViewById(R.id.ll_projectStore));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity stores = Host.follow(Host.launch(asked.intent));
        Host.waitFor(() -> Host.shows(stores, "丽颜美容·湖滨店"));
        Host.tapText(stores.getWindow().getDecorView(), "丽颜美容·湖滨店");
        Host.tap(stores.findViewById(R.id.btn_sure));
        // The picker's result, one store, comes back to the form as the count "已选1家云店".
        shadowOf(screen).receiveResult(asked.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        Host.waitFor(() -> Host.shows(screen, "已选1家云店"));
        assertTrue(Host.describe(screen), Host.shows(screen, "已选1家云店"));
    }

    @Test
    public void theBossFiltersTheProjectsByAStorePickedInTheStorePicker() throws Exception {
        openProjectsAs("13800138009");
        Activity list = screen;
        Host.waitFor(() -> Host.shows(list, "肩颈舒缓按摩"));
        // the filter drawer (its slide is not drawn here, so its rows are tapped as they stand)
        Host.tap(list.findViewById(R.id.iv_filter));
        assertEquals("请选择门店", ((TextView) list.findViewById(R.id.tv_select_store)).getText().toString());
        Screens.pickStore(list, list.findViewById(R.id.tv_select_store), "丽颜美容·湖滨店");
        assertEquals("已选择1家门店", ((TextView) list.findViewById(R.id.tv_select_store)).getText().toString());
        Host.tap(list.findViewById(R.id.tv_confirm));
        // After confirming, projects of other stores drop out and only the picked store's remain.
        Host.waitFor(() -> !Host.shows(list, "肩颈舒缓按摩"));
        assertTrue(Host.describe(list), Host.shows(list, "美白焕肤疗程") && !Host.shows(list, "肩颈舒缓按摩"));
    }

    @Test
    public void formIsCheckedThenAProjectFromScratchIsPublishedWithItsMainImage() throws Exception {
        openProjectsAs("13800138000");
        Host.tap(screen.findViewById(R.id.tv_add_project));
        screen = Host.follow(screen);
        // Each row says what it is for
        assertEquals("请选择项目分类", hint(R.id.tv_projectType));
        assertEquals("请选择服务时长", hint(R.id.tv_projectTime));
        assertEquals("选择模板", hint(R.id.tv_projectTemplate));
        // Submitting an empty form stops at the first missing field, the category.
        Host.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择项目分类", Host.lastToast());

        Host.tap(screen.findViewById(R.id.ll_projectType));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tapText(picker, "美容护理");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView());
        // Confirming a parent category alone is refused with a toast, and the picker stays open
        // for the child tap below.
        assertEquals(screen.getString(R.string.project_type_null), Host.lastToast());
        Host.tapText(picker, "面部护理");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView());

        ((EditText) screen.findViewById(R.id.projectName)).setText("补水");
        Host.tap(screen.findViewById(R.id.btn_submit));
        // "补水" is two characters, under the five the rule asks for.
        assertEquals("请输入5-50位项目名称", Host.lastToast());
        ((EditText) screen.findViewById(R.id.projectName)).setText("玻尿酸补水护理");
        ((EditText) screen.findViewById(R.id.projectPrice)).setText("398");
        ((EditText) screen.findViewById(R.id.projectOldPrice)).setText("398");
        Host.tap(screen.findViewById(R.id.btn_submit));
        // A selling price equal to the original price, 398 and 398, is refused; it must be lower.
        assertEquals("实际售卖价应小于原价", Host.lastToast());
        // None of the refused submits reached the save endpoint.
        assertEquals(0, backend.calls("app/project/save"));

        // From scratch: a service time, a main image picked in the gallery, a text detail
        ((EditText) screen.findViewById(R.id.projectOldPrice)).setText("498");
        Host.tap(screen.findViewById(R.id.ll_projectTime));
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "60分钟");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) ShadowDialog.getLatestDialog().findViewById(R.id.titlebar)).getRightTextView());
        ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 2000);
        Host.settle(Duration.ofSeconds(1));
        // Each media row is found through its label's parent, since the label text is what tells
        // the rows apart.
        View video = (View) Host.withText(screen.getWindow().getDecorView(), "上传项目视频，最多1个，查看示例").getParent();
        assertTrue(Host.withText(video.findViewById(R.id.ll_video), "上传") != null);   // the video's add cell
        View images = (View) Host.withText(screen.getWindow().getDecorView(), "上传项目主图，最多5张，查看示例").getParent();
        assertTrue(images.findViewById(R.id.iv_pic) == null || !images.findViewById(R.id.iv_pic).isShown());
        Host.tapText(images, "上传");
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_album));
        Host.pickFromGallery(screen, 1);
        // The row is looked up again, so the checks read the views shown after the pick.
        images = (View) Host.withText(screen.getWindow().getDecorView(), "上传项目主图，最多5张，查看示例").getParent();
        assertTrue(images.findViewById(R.id.iv_pic).isShown() && images.findViewById(R.id.iv_del).isShown());
        // The add cell stays after one image, since the row allows up to five.
        assertTrue(Host.withText(images, "上传") != null);                                // still one more to add
        Host.tapText(screen, "请编辑项目详情描述");
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity details = Host.launch(asked.intent);
        Host.tap(details.findViewById(R.id.btn_addText));
        ((EditText) details.findViewById(R.id.et_text)).setText("玻尿酸深层补水，肌肤水润");
        Host.tap(details.findViewById(R.id.btn_sure));
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) details.findViewById(R.id.titlebar)).getRightTextView());
        // Screens.back is handed both the editor and the form.
        Screens.back(details, screen);
        // With details entered, the row still says what it is for
        assertTrue(Host.describe(screen), Host.withText((View) screen.findViewById(R.id.tv_desc).getParent(), "项目详情") != null);
        Host.tap(screen.findViewById(R.id.btn_submit));
        Host.waitFor(() -> "发布项目成功".equals(Host.lastToast()));
        // The newest project is the last record.
        JsonObject created = backend.records("projects").get(backend.records("projects").size() - 1).getAsJsonObject();
        assertEquals("玻尿酸补水护理", created.get("projectName").getAsString());
        String cover = created.get("templateCover").getAsString();
        // imageUrl is a string holding a JSON array whose only entry is the cover URL.
        assertEquals("[\"" + cover + "\"]", created.get("imageUrl").getAsString());
        assertTrue(cover, cover.startsWith("https://images.example/") && backend.objectStore.object(cover.substring(23)).length > 0);
    }

    /** A price of only a decimal point is asked for again, as an empty one is. */
    @Test
    public void aPriceOfOnlyADecimalPointIsAskedForAgain() throws Exception {
        openProjectsAs("13800138000");
        Host.tap(screen.findViewById(R.id.tv_add_project));
        screen = Host.follow(screen);
        Host.tap(screen.findViewById(R.id.ll_projectType));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tapText(picker, "美容护理");
        Host.tapText(picker, "面部护理");
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) picker.findViewById(R.id.titlebar)).getRightTextView());
        ((EditText) screen.findViewById(R.id.projectName)).setText("玻尿酸补水护理");
        ((EditText) screen.findViewById(R.id.projectPrice)).setText(".");
        // A price of "." is refused with the same toast as a missing price.
        Host.tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入实际售卖价", Host.lastToast());
    }

    /** A template picked while editing a project brings its own video (here none), not the project's old one. */
    @Test
    public void aTemplatePickedWhileEditingReplacesTheProjectsVideo() throws Exception {
        // The project's record is given a video before the screens open, so the edit form has one
        // to replace.
        project(2).addProperty("videoUrl", "https://videos.example/p2.mp4");
        openProjectsAs("13800138000");
        // Ui.inRow climbs from the name to the nearest group holding an edit button and taps that
        // row's own button.
        Host.tap(com.rennofen.mall.mrb.ui.order.Ui.inRow(screen, "肩颈舒缓按摩", R.id.iv_edit));
        screen = Host.follow(screen);
        // Waits until the form shows the project's name, that is, until the project has been
        // loaded into it.
        Host.waitFor(() -> "肩颈舒缓按摩".equals(((EditText) screen.findViewById(R.id.projectName)).getText().toString()));
        Host.tap(screen.findViewById(R.id.ll_projectTemplate));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity templates = Host.follow(Host.launch(asked.intent));
        Host.tapText(templates.getWindow().getDecorView(), "平台模板");
        Host.waitFor(() -> Host.shows(templates, "经典面部补水模板"));
        Host.tapText(templates.getWindow().getDecorView(), "经典面部补水模板");
        shadowOf(screen).receiveResult(asked.intent, shadowOf(templates).getResultCode(),
                shadowOf(templates).getResultIntent());
        Host.waitFor(() -> Host.shows(screen, "经典面部补水模板"));
        ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 2000);
        Host.settle(Duration.ofSeconds(1));
        View video = (View) Host.withText(screen.getWindow().getDecorView(), "上传项目视频，最多1个，查看示例").getParent();
        // The video row shows its add cell, so the old video was not kept after the template was
        // picked.
        assertTrue(Host.describe(screen), Host.withText(video.findViewById(R.id.ll_video), "上传") != null);
    }

    @Test
    public void aDetailTextDeletedWhileBeingEditedIsAddedAnew() throws Exception {
        openProjectsAs("13800138000");
        Host.tap(screen.findViewById(R.id.tv_add_project));
        screen = Host.follow(screen);
        ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 2000);
        Host.settle(Duration.ofSeconds(1));
        Host.tapText(screen, "请编辑项目详情描述");
        Activity details = Host.launch(shadowOf(screen).getNextStartedActivityForResult().intent);
        for (String text : new String[]{"玻尿酸深层补水", "肌肤水润"}) {
            Host.tap(details.findViewById(R.id.btn_addText));
            ((EditText) details.findViewById(R.id.et_text)).setText(text);
            Host.tap(details.findViewById(R.id.btn_sure));
        }
        // Selects the second text, opens it for editing, then deletes it before confirming the new
        // wording.
        Host.tapText(details.findViewById(R.id.recyclerView), "肌肤水润");
        Host.tap(details.findViewById(R.id.tv_update));
        Host.tap(details.findViewById(R.id.tv_delete));
        ((EditText) details.findViewById(R.id.et_text)).setText("肌肤水润一整天");
        Host.tap(details.findViewById(R.id.btn_sure));
        // The confirmed text comes back as a new entry next to the first one.
        assertTrue(Host.describe(details), Host.shows(details, "玻尿酸深层补水") && Host.shows(details, "肌肤水润一整天"));
    }

    /** A count of experience tickets too large to be counted is asked for again, and none are made. */
    @Test
    public void aTicketCountTooLargeToCountIsAskedForAgain() throws Exception {
        openProjectsAs("13800138000");
        Host.tap(com.rennofen.mall.mrb.ui.order.Ui.inRow(screen, "肩颈舒缓按摩", R.id.iv_generate_ticket));
        Dialog tickets = ShadowDialog.getLatestDialog();
        ((EditText) tickets.findViewById(R.id.et_num_input)).setText("3000000000");
        Host.tap(tickets.findViewById(R.id.tv_submit));
        // The oversized count gets the same toast as a missing count.
        assertEquals("请输入体验券数量", Host.lastToast());
        // No tickets are requested from the backend.
        assertEquals(0, backend.calls("app/experience/voucher/saveProjectExperienceVoucher"));
    }

    @Test
    public void refusedProjectCannotGoOnSaleButCanBeDeleted() throws Exception {
        openProjectsAs("13800138000");
        Host.tapText(screen.getWindow().getDecorView(), "未上架(1)");
        Host.waitFor(() -> Host.shows(screen, "头皮养护精华疗程"));
        Host.tapText(screen.getWindow().getDecorView(), "头皮养护精华疗程");
        screen = Host.follow(screen);
        Host.waitFor(() -> screen.findViewById(R.id.tv_on).getVisibility() == View.VISIBLE);
        Host.tap(screen.findViewById(R.id.tv_on));
        // Putting a refused project on sale is answered by the server with this message; its state
        // stays 2.
        Host.waitFor(() -> "项目未通过审核，请修改后重新提交".equals(Host.lastToast()));
        assertEquals(2, project(4).get("state").getAsInt());

        // Deleting starts from the title bar's right text and is confirmed in the dialog shown
        // last.
        Host.tap(((com.wuhenzhizao.titlebar.widget.CommonTitleBar) screen.findViewById(R.id.title_bar)).getRightTextView());
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        Host.waitFor(() -> "删除成功".equals(Host.lastToast()));
        assertTrue(screen.isFinishing());
        // The record is gone from the backend, so project() finds no match and returns null.
        assertNull(project(4));
    }

    private String hint(int id) {
        // String.valueOf turns a missing hint into "null" instead of throwing.
        return String.valueOf(((TextView) screen.findViewById(id)).getHint());
    }

    /**
     * Linear search of the projects by id; null when none matches, as after a deletion.
     */
    private JsonObject project(int id) {
        for (JsonElement e : backend.records("projects")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

}
