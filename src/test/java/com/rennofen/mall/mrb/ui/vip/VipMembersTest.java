/*
 * Robolectric tests of the VIP member and card screens, each reached from the workbench after
 * login. Static helpers build the screens by tapping and then following the activity started:
 * openWorkbenchTile, newMember, openCards, newRechargeCard, newThreeTimesCard and
 * pickLakesideStore. dialogShows, tapInDialog and spin act only on the dialog shown last. Because
 * screens load and save asynchronously, each test waits with Host.waitFor before it asserts.
 * Checks cover the visible text and the backend's records and call counts; a call count of zero
 * shows that invalid input was refused before any request was sent.
 */
package com.rennofen.mall.mrb.ui.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.coupon.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * VIP members and project cards, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMembersTest {

    /**
     * A new backend is started for each test, so record indices and call counts begin at the seed
     * data.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }



    /**
     * Logs in with the given phone, opens the workbench tab, taps the tile whose label is the
     * given string resource, and returns the activity started.
     */
    static Activity openWorkbenchTile(String phone, int tile) throws Exception {
        Activity main = Host.logIn(phone, "abc12345");
        Host.tap(main.findViewById(R.id.tv_workbench));
        Host.tapText(main, main.getString(tile));
        return Host.follow(main);
    }

    /** Whether the dialog shown last is showing and holds this text. */
    static boolean dialogShows(String text) {
        // Returns false when no dialog exists or the last one is dismissed, so it can be polled
        // inside waitFor.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Host.withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the button showing this text in the dialog shown last. */
    static void tapInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A missing button fails with a message naming the text, not with a NullPointerException
        // inside tap.
        View v = Host.withText(dialog.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' in the dialog", v != null);
        Host.tap(v);
    }

    /** The add-member form, opened from the member list, with a name and a mobile typed in. */
    static Activity newMember(Activity list, String name, String mobile) throws Exception {
        // The form opens from iv_add; name and mobile are filled straight into the EditTexts, so
        // any text watchers on them run.
        Host.tap(list.findViewById(R.id.iv_add));
        Activity add = Host.follow(list);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        return add;
    }

    @Test
    public void listsTheStoresMembersAndAddsOne() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_vip_manage);
        // The member list loads asynchronously, so the test waits for a known member before it
        // asserts on the list.
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        assertTrue(Host.describe(list), Host.shows(list, "13900139002"));
        // members of the other store are not the store manager's
        assertFalse(Host.describe(list), Host.shows(list, "赵女士"));

        Activity add = newMember(list, "周女士", "13900139088");
        Host.tap(add.findViewById(R.id.tv_gender_woman));
        Host.tap(add.findViewById(R.id.ll_birthday));
        // Confirms the birthday picker on the date it first shows, so the required birthday is
        // set.
        tapInDialog("确定");
        Host.tap(add.findViewById(R.id.tv_btn_save));
        Host.waitFor(() -> "新增会员成功".equals(Host.lastToast()));
        assertEquals("新增会员成功", Host.lastToast());
        // Saving succeeded, so the form closes itself.
        assertTrue(add.isFinishing());

        // the list reloads and holds the new member, from the stand-in's stored records
        Host.waitFor(() -> Host.shows(list, "周女士"));
        assertTrue(Host.describe(list), Host.shows(list, "13900139088"));
    }

    @Test
    public void theBossAddsAMemberToAStorePickedInTheStorePicker() throws Exception {
        Activity list = openWorkbenchTile("13800138009", R.string.str_vip_manage);
        Host.waitFor(() -> Host.shows(list, "赵女士"));
        Activity add = newMember(list, "吴女士", "13900139077");
        Host.tap(add.findViewById(R.id.ll_birthday));
        tapInDialog("确定");
        Host.tap(add.findViewById(R.id.tv_btn_save));
        // A boss has to pick a store; without one, saving is refused with this toast.
        assertEquals("请选择归属云店", Host.lastToast());

        Screens.pickStore(add, add.findViewById(R.id.ll_belong_store), "丽颜美容·湖滨店");
        assertTrue(Host.describe(add), Host.shows(add, "丽颜美容·湖滨店"));
        Host.tap(add.findViewById(R.id.tv_btn_save));
        Host.waitFor(() -> "新增会员成功".equals(Host.lastToast()));
        // The new member is the last record in members.
        JsonObject added = backend.records("members").get(backend.records("members").size() - 1).getAsJsonObject();
        assertEquals("吴女士", added.get("userName").getAsString());
        assertEquals("S102", added.get("storeCode").getAsString());
    }

    @Test
    public void addRefusesAMissingBirthdayAndSyncsAMemberOfAnotherStore() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_vip_manage);
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        // This mobile has ten digits, one fewer than the full number typed later, which is the one
        // that brings up the sync dialog.
        Activity add = newMember(list, "周女士", "1390013908");
        Host.tap(add.findViewById(R.id.tv_btn_save));
        assertEquals("请输入生日", Host.lastToast());
        // A count of zero shows that the missing birthday was rejected before any add request went
        // out.
        assertEquals(0, backend.calls("saasVipMember/addVipMember"));

        // a full mobile of the company's member at the other store offers to sync her here
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900139003");
        Host.waitFor(() -> dialogShows("13900139003该会员已存在，是否同步该会员信息"));
        tapInDialog("确定");
        // Accepting the sync fills the form with the stored member's name.
        assertEquals("赵女士", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        Host.tap(add.findViewById(R.id.tv_btn_save));
        Host.waitFor(() -> "同步成功".equals(Host.lastToast()));
        assertEquals("同步成功", Host.lastToast());
        Host.waitFor(() -> Host.shows(list, "赵女士"));
        assertTrue(Host.describe(list), Host.shows(list, "13900139003"));
        // The sync saves without calling addVipMember at all.
        assertEquals(0, backend.calls("saasVipMember/addVipMember"));
    }

    @Test
    public void opensAMembersCardsAndBills() throws Exception {
        Activity list = openWorkbenchTile("13800138000", R.string.str_vip_manage);
        Host.waitFor(() -> Host.shows(list, "陈小姐"));
        Host.tapText(list, "陈小姐");
        Activity detail = Host.follow(list);
        Host.waitFor(() -> Host.shows(detail, "补水10次卡"));
        assertTrue(Host.describe(detail), Host.shows(detail, "累计消费(元)\n1036.00"));   // what she spent, captioned

        Host.tapText(detail, "消费记录");
        // rb_paid filters the bills down to paid orders, which the tab labels as 已付款(3).
        Host.tap(detail.findViewById(R.id.rb_paid));
        Host.waitFor(() -> Host.shows(detail, "订单号：O100001"));
        assertTrue(Host.describe(detail), Host.shows(detail, "已付款(3)"));
        assertTrue(Host.describe(detail), Host.shows(detail, "合计：¥298.00"));
    }

    /** The view with this id in the row (list item) that shows the text. */
    static View inRow(Activity screen, String text, int id) {
        // Finds the view showing the text, then climbs parents until one holds the id; the first
        // such ancestor is taken to be the row.
        View v = Host.withText(screen.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' on\n" + Host.describe(screen), v != null);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    static void tapInRow(Activity screen, String text, int id) {
        Host.tap(inRow(screen, text, id));
    }

    @Test
    public void listsTheProjectCardsShelvesAndEditsOne() throws Exception {
        Activity manage = openCards("13800138000", "肩颈按摩5次卡");
        assertTrue(Host.describe(manage), Host.shows(manage, "千元储值卡"));

        // btn_shelf takes the card off the shelf after the 确定要下架吗 confirmation.
        tapInRow(manage, "肩颈按摩5次卡", R.id.btn_shelf);
        assertTrue(dialogShows("确定要下架吗"));
        tapInDialog("确定");
        // The call count goes up when the request arrives; the settle after it gives the reply
        // time to reach the button.
        Host.waitFor(() -> backend.calls("app/saasVipCard/batchShelf") == 1);
        Host.settle(java.time.Duration.ofSeconds(1));
        assertEquals("上架", ((TextView) inRow(manage, "肩颈按摩5次卡", R.id.btn_shelf)).getText().toString());
        // Card 0 is stored with shelf 0, and its button now offers 上架.
        assertEquals(0, backend.records("cards").get(0).getAsJsonObject().get("shelf").getAsInt());

        // edited from the stored card, and listed under its new name
        tapInRow(manage, "肩颈按摩5次卡", R.id.btn_update);
        Activity edit = Host.follow(manage);
        // The form fills from the stored card asynchronously; the wait on the name makes sure the
        // edits are not overwritten.
        Host.waitFor(() -> "肩颈按摩5次卡".equals(((EditText) edit.findViewById(R.id.et_card_name)).getText().toString()));
        assertTrue(Host.describe(edit), Host.shows(edit, "核销价") && edit.findViewById(R.id.et_real_price).isShown());  // a count card has one
        ((EditText) edit.findViewById(R.id.et_card_name)).setText("肩颈按摩6次卡");
        ((EditText) edit.findViewById(R.id.et_service_count)).setText("6");
        Host.tap(edit.findViewById(R.id.tv_btn_publish));
        Host.waitFor(() -> "编辑成功".equals(Host.lastToast()));
        assertEquals("编辑成功", Host.lastToast());
        Host.waitFor(() -> Host.shows(manage, "肩颈按摩6次卡"));
        assertTrue(Host.describe(manage), Host.shows(manage, "肩颈按摩6次卡"));
    }

    /** Turns the wheel of the dialog shown, a row at a time as a finger taps below its centre, to the item. */
    static void spin(int item) {
        com.contrarywind.view.WheelView w = (com.contrarywind.view.WheelView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(R.id.wheelView);
        // Stops at the item or after 10 taps, so an item the taps cannot reach fails at the assert
        // and does not loop forever.
        for (int i = 0; i < 10 && w.getCurrentItem() != item; i++) {
            // Taps a fifth of the height below the centre: for a 500 px wheel, y = 250 + 100 =
            // 350. Each tap is one 50 ms down/up pair.
            float y = w.getHeight() / 2f + w.getHeight() / 5f;
            long t = android.os.SystemClock.uptimeMillis();
            w.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w.getWidth() / 2f, y, 0));
            w.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, w.getWidth() / 2f, y, 0));
        }
        assertEquals(item, w.getCurrentItem());
    }

    /** The form of a new recharge card, opened from the card list, with its name, original price and recharge amount. */
    static Activity newRechargeCard(Activity cards, String name, String originalPrice, String recharge) throws Exception {
        Host.tap(cards.findViewById(R.id.tv_add_card));
        Activity add = Host.follow(cards);
        Host.tap(add.findViewById(R.id.ll_card_type));
        // Type 3 is 充值卡 in the wheel's order, as theCardFormAsksOnlyWhatItsTypeNeeds also labels
        // it.
        spin(3);
        tapInDialog("确定");
        ((EditText) add.findViewById(R.id.et_card_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_origin_price)).setText(originalPrice);
        ((EditText) add.findViewById(R.id.et_Recharge)).setText(recharge);
        return add;
    }

    /** Opens the 卡项 tab of 服务管理 as this account, once it shows this card. */
    /** The form of a new three-time count card, opened from the card list, with its name, prices and one picked project. */
    private static Activity newThreeTimesCard(Activity cards, String name, String price, String originPrice,
                                              String project) throws Exception {
        // No type is spun here, so the form stays on its first type, 次卡, and shows the service
        // count set to 3.
        Host.tap(cards.findViewById(R.id.tv_add_card));
        Activity count = Host.follow(cards);
        ((EditText) count.findViewById(R.id.et_card_name)).setText(name);
        ((EditText) count.findViewById(R.id.et_service_count)).setText("3");
        ((EditText) count.findViewById(R.id.et_real_price)).setText(price);
        ((EditText) count.findViewById(R.id.et_origin_price)).setText(originPrice);
        Host.tap(count.findViewById(R.id.ll_select_project));
        Activity projects = Host.follow(count);
        Host.waitFor(() -> Host.shows(projects, project));
        Host.tapText(projects, project);
        // The project picked is carried back to the form, and the test asserts on it there.
        Screens.back(projects, count);
        return count;
    }

    private static Activity openCards(String phone, String card) throws Exception {
        Activity manage = openWorkbenchTile(phone, R.string.service_management);
        Host.tapText(manage, "卡项");
        // The 卡项 tab loads its cards asynchronously; returns once the given card is listed.
        Host.waitFor(() -> Host.shows(manage, card));
        return manage;
    }

    /** In the card's store picker that the form opens, picks 湖滨店 and goes back to the form. */
    static void pickLakesideStore(Activity add) throws Exception {
        Host.tap(add.findViewById(R.id.ll_select_store));
        Activity stores = Host.follow(add);
        // Waits for the store list before tapping, so the tap lands on a loaded row.
        Host.waitFor(() -> Host.shows(stores, "丽颜美容·人民路店"));
        Host.tapText(stores, "丽颜美容·湖滨店");
        Host.tap(stores.findViewById(R.id.btn_sure));
        Screens.back(stores, add);
        // 已选择1家云店 confirms that exactly one store was carried back.
        assertTrue(Host.describe(add), Host.shows(add, "已选择1家云店"));
    }

    /**
     * The company's recharge card, of no project, may go to any of its stores; the boss picks one.
     * The boss's 次卡 holds a project his company publishes, and the store picked.
     */
    @Test
    public void companyCardsGoToTheStorePicked() throws Exception {
        Activity manage = openCards("13800138009", "千元储值卡");
        Activity add = newRechargeCard(manage, "湖滨店五百储值卡", "500", "450");
        pickLakesideStore(add);
        Host.tap(add.findViewById(R.id.tv_btn_publish));
        Host.waitFor(() -> "添加成功".equals(Host.lastToast()));
        // storeCode is stored as a JSON array; toString gives its JSON text, here one code, S102.
        assertEquals("[\"S102\"]", backend.records("cards").get(2).getAsJsonObject().get("storeCode").toString());
        Host.waitFor(() -> Host.shows(manage, "湖滨店五百储值卡"));
        assertTrue(Host.describe(manage), Host.shows(manage, "湖滨店五百储值卡"));

        Activity count = newThreeTimesCard(manage, "焕颜护理3次卡", "900", "1000", "玻尿酸焕颜护理");
        assertTrue(Host.describe(count), Host.shows(count, "玻尿酸焕颜护理"));
        pickLakesideStore(count);
        Host.tap(count.findViewById(R.id.tv_btn_publish));
        // The count card is the fourth record, index 3, after the recharge card at index 2.
        Host.waitFor(() -> backend.records("cards").size() == 4);
        JsonObject card = backend.records("cards").get(3).getAsJsonObject();
        assertEquals("[\"S102\"]", card.get("storeCode").toString());
        assertEquals("玻尿酸焕颜护理", card.getAsJsonArray("projectCardList").get(0).getAsJsonObject().get("projectName").getAsString());
    }

    /** The card form asks only what its type needs; a store manager's has no store row. */
    @Test
    public void theCardFormAsksOnlyWhatItsTypeNeeds() throws Exception {
        Activity manage = openCards("13800138000", "肩颈按摩5次卡");
        Host.tap(manage.findViewById(R.id.tv_add_card));
        Activity add = Host.follow(manage);
        // 次卡 first: its service count, no month/year, no store row
        assertTrue(Host.describe(add), add.findViewById(R.id.et_service_count).isShown());
        assertFalse(Host.describe(add), Host.shows(add, "按月") || Host.shows(add, "按年") || Host.shows(add, "请选择服务云店"));
        // Types 1, 3 and 4 all hide the service count and the store row; only type 4 shows both 按月
        // and 按年.
        for (int type : new int[]{1, 3, 4}) {                             // 套卡, 充值卡, 时限卡
            Host.tap(add.findViewById(R.id.ll_card_type));
            spin(type);
            tapInDialog("确定");
            assertFalse(Host.describe(add), add.findViewById(R.id.et_service_count).isShown()
                    || add.findViewById(R.id.ll_select_store).isShown());
            assertEquals(Host.describe(add), type == 4, Host.shows(add, "按月") && Host.shows(add, "按年"));
        }
    }

    @Test
    public void createsARechargeCardThatThenShowsInTheCardList() throws Exception {
        Activity manage = openCards("13800138000", "肩颈按摩5次卡");
        Activity add = newRechargeCard(manage, "两千储值卡", "2000", "2000");
        assertFalse(Host.describe(add), Host.shows(add, "核销价") || add.findViewById(R.id.et_real_price).isShown());  // a recharge card has none
        Host.tap(add.findViewById(R.id.tv_btn_publish));
        // A recharge of 2000 is not less than the original price of 2000, so the form is refused
        // and no add call is made.
        assertEquals("充值金额应小于原价", Host.lastToast());
        assertEquals(0, backend.calls("app/saasVipCard/add"));

        ((EditText) add.findViewById(R.id.et_Recharge)).setText("1800");
        ((EditText) add.findViewById(R.id.et_Recharge_price)).setText("200");
        Host.tap(add.findViewById(R.id.iv_add_pic));
        // photo_album in the picture dialog selects the gallery, from which one image is then
        // picked.
        Host.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photo_album));
        Host.pickFromGallery(add, 1);
        Host.tap(add.findViewById(R.id.tv_btn_publish));
        Host.waitFor(() -> "添加成功".equals(Host.lastToast()));
        assertEquals("添加成功", Host.lastToast());
        String image = backend.records("cards").get(backend.records("cards").size() - 1).getAsJsonObject().get("cardImage").getAsString();
        // substring(23) removes the 23-character prefix checked just before it, leaving the key
        // the uploaded image's bytes are stored under.
        assertTrue(image, image.startsWith("https://images.example/") && backend.objectStore.object(image.substring(23)).length > 0);
        Host.waitFor(() -> Host.shows(manage, "两千储值卡"));
        assertTrue(Host.describe(manage), Host.shows(manage, "两千储值卡"));
    }

    /** A count card published without a picture of its own carries the 次卡 picture its form shows. */
    @Test
    public void aCountCardWithoutAPictureOfItsOwnKeepsTheOneShown() throws Exception {
        Activity manage = openCards("13800138000", "肩颈按摩5次卡");
        Activity count = newThreeTimesCard(manage, "肩颈按摩3次卡", "800", "890", "肩颈舒缓按摩");
        Host.tap(count.findViewById(R.id.tv_btn_publish));
        Host.waitFor(() -> "添加成功".equals(Host.lastToast()));
        JsonObject card = backend.records("cards").get(backend.records("cards").size() - 1).getAsJsonObject();
        assertEquals("肩颈按摩3次卡", card.get("cardName").getAsString());
        // With no picture chosen, the card keeps the 次卡 image the form showed.
        assertEquals("https://image.shop.example/card/ck.png", card.get("cardImage").getAsString());
    }

    /** A 折扣卡's discount, set on its projects, steps down by one to 0.2 from 1.2. */
    @Test
    public void aDiscountCardsDiscountStepsDownByOne() throws Exception {
        Activity manage = openCards("13800138000", "肩颈按摩5次卡");
        Host.tap(manage.findViewById(R.id.tv_add_card));
        Activity add = Host.follow(manage);
        Host.tap(add.findViewById(R.id.ll_card_type));
        spin(2);
        tapInDialog("确定");
        Host.tap(add.findViewById(R.id.ll_select_project));
        Activity projects = Host.follow(add);
        Host.waitFor(() -> Host.shows(projects, "肩颈舒缓按摩"));
        Host.tapText(projects, "肩颈舒缓按摩");
        Host.tap(projects.findViewById(R.id.ll_bottom));
        Activity selected = Host.follow(projects);
        EditText discount = selected.findViewById(R.id.et_num);
        // A discount starts at 10; one iv_reduce tap takes 1.2 down by 1, to 0.2.
        assertEquals("10", discount.getText().toString());
        discount.setText("1.2");
        Host.tap(selected.findViewById(R.id.iv_reduce));
        assertEquals("0.2", discount.getText().toString());
        assertTrue(Host.describe(selected), Host.shows(selected, "折后价 ¥3.96"));
    }
}
