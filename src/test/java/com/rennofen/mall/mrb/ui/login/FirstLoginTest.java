/*
 * Drives the first-login and settle-in screens under Robolectric against a backend started before
 * each test, then checks both the screen reached and what the backend stored. The account behind
 * each phone number decides where login lands: one lands on the invite-code screen, the other on
 * the settle-in type choice. logIn and tapAndFollow chain the flow: each returns the activity its
 * step opened, and that activity is the screen for the next step. Taps meant only to raise a toast
 * go through Host.tap and leave the screen where it is. Steps.record then finds the stored
 * account, employee, store or settlement by a field value.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.ChooseSettledTypeActivity;
import com.rennofen.mall.mrb.ui.login.act.CreateMainStoreSuccessActivity;
import com.rennofen.mall.mrb.ui.login.act.CreateStoreSuccessActivity;
import com.rennofen.mall.mrb.ui.login.act.IndependentStoreSettledActivity;
import com.rennofen.mall.mrb.ui.login.act.InputInviteCodeActivity;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.login.act.SetPwdActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The first login of an account made for the user (invite code, then a
 * password), and a new user settling in as a store, a chain HQ or an individual beautician.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    /**
     * Set anew by startBackend before every test; the tests read stored records and per-endpoint
     * call counts from it after driving the UI.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Logs in with the password all the test accounts share and fails unless the first screen is
     * of the expected class, using Host.describe's account of the screen as the message; the
     * screen is returned so the test carries on from it.
     */
    private Activity logIn(String phone, Class<?> expected) throws Exception {
        Activity screen = Host.logIn(phone, "abc12345");
        assertTrue(Host.describe(screen), expected.isInstance(screen));
        return screen;
    }

    /**
     * Taps the view with this id and returns the activity the tap opened, as Host.follow reports
     * it from the screen that was tapped.
     */
    private Activity tapAndFollow(Activity screen, int id) throws Exception {
        Host.tap(screen.findViewById(id));
        return Host.follow(screen);
    }

    @Test
    public void firstLoginTakesTheInviteCodeThenAPassword() throws Exception {
        Activity invite = logIn("13800138011", InputInviteCodeActivity.class);
        // Six characters; the next test shows that a five-character code is refused on the screen.
        Steps.type(invite, R.id.et_code, "LY8K2Q");
        Activity setPwd = tapAndFollow(invite, R.id.tv_confirm);
        assertEquals("设定成功", Host.lastToast());
        assertTrue(Host.describe(setPwd), setPwd instanceof SetPwdActivity);
        Steps.type(setPwd, R.id.et_pwd, "mypass2024");
        Steps.type(setPwd, R.id.et_confirm_pwd, "mypass2024");
        Activity next = tapAndFollow(setPwd, R.id.btn_confirm);
        assertEquals("密码设置成功", Host.lastToast());
        assertTrue(Host.describe(next), next instanceof ChooseSettledTypeActivity);

        // setPwd reads 0 once the password is set; while it is not, as after the refused attempts
        // in the next test, it reads 1.
        JsonObject account = Steps.record(backend, "accounts", "mobile", "13800138011");
        assertEquals("LY8K2Q", account.get("invitationCode").getAsString());
        assertEquals("mypass2024", account.get("password").getAsString());
        assertEquals(0, account.get("setPwd").getAsInt());
    }

    @Test
    public void inviteCodeAndPasswordAreCheckedAndAnUnknownCodeIsRefused() throws Exception {
        Activity invite = logIn("13800138011", InputInviteCodeActivity.class);
        Steps.type(invite, R.id.et_code, "LY8K2");
        Host.tap(invite.findViewById(R.id.tv_confirm));
        assertEquals("请输入完整的邀请码", Host.lastToast());
        // A full-length code the backend does not hold. Its refusal arrives later, so Steps.toast
        // lets time pass, up to 20 half-second steps, until that toast is the last one.
        Steps.type(invite, R.id.et_code, "ZZ9999");
        Host.tap(invite.findViewById(R.id.tv_confirm));
        assertEquals("邀请码不存在", Steps.toast("邀请码不存在"));

        Activity setPwd = tapAndFollow(invite, R.id.tv_skip);
        assertTrue(Host.describe(setPwd), setPwd instanceof SetPwdActivity);
        // Six characters, below the 8 to 20 the toast asks for.
        Steps.type(setPwd, R.id.et_pwd, "abc123");
        Host.tap(setPwd.findViewById(R.id.btn_confirm));
        assertEquals("请输入8-20位的密码", Host.lastToast());
        Steps.type(setPwd, R.id.et_pwd, "mypass2024");
        Steps.type(setPwd, R.id.et_confirm_pwd, "mypass2025");
        Host.tap(setPwd.findViewById(R.id.btn_confirm));
        assertEquals("两次输入的密码不一致", Host.lastToast());
        // Neither refused attempt reached the reset-password endpoint.
        assertEquals(0, backend.calls("employee/reset/password"));
        assertEquals(1, Steps.record(backend, "accounts", "mobile", "13800138011").get("setPwd").getAsInt());
    }

    @Test
    public void newUserSettlesInAsAStoreAndSeesItsCertificationTasks() throws Exception {
        Activity choose = logIn("13800138010", ChooseSettledTypeActivity.class);
        Activity form = tapAndFollow(choose, R.id.rl_independent);
        assertTrue(Host.describe(form), form instanceof IndependentStoreSettledActivity);
        assertTrue(Host.shows(form, "门店入驻"));
        Steps.type(form, R.id.et_name, "悦容美肤馆");
        Steps.type(form, R.id.et_leader_name, "陈静");
        // The map callback supplies the district and the road, and the form shows them together.
        // After submit, the stored address is that text with the typed detail appended, here
        // ending in 2楼201.
        Steps.pickLocation(form);
        assertTrue(Host.describe(form), Host.shows(form, "杭州市西湖区文三路"));
        Steps.type(form, R.id.et_specific_address, "2楼201");
        Activity success = tapAndFollow(form, R.id.tv_submit);
        assertTrue(Host.describe(success), success instanceof CreateStoreSuccessActivity);
        // The certification tasks appear after the success screen opens, so this waits for the
        // first one before checking the second.
        Host.waitFor(() -> Host.shows(success, "法人实名认证"));
        assertTrue(Host.describe(success), Host.shows(success, "营业执照认证"));

        JsonObject employee = Steps.record(backend, "employees", "employeeCode", "E2010");
        // Settling in as a store makes the logged-in employee type 3 and links them to the new
        // store through storeCode.
        assertEquals(3, employee.get("employeeType").getAsInt());
        JsonObject store = Steps.record(backend, "stores", "storeCode", employee.get("storeCode").getAsString());
        assertEquals("悦容美肤馆", store.get("storeName").getAsString());
        assertEquals("杭州市西湖区文三路2楼201", store.get("storeAddr").getAsString());

        Activity main = tapAndFollow(success, R.id.btn_enter);
        assertTrue(Host.describe(main), main instanceof MainActivity);
    }

    @Test
    public void aChainHqWaitsForTheBackOfficeAndABeauticianGoesHome() throws Exception {
        Activity choose = logIn("13800138010", ChooseSettledTypeActivity.class);
        Activity form = tapAndFollow(choose, R.id.rl_chain);
        assertTrue(Host.shows(form, "连锁品牌入驻"));
        // An empty form stops at the brand-name check first.
        Host.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请输入品牌名称", Host.lastToast());
        Steps.type(form, R.id.et_name, "悦容");
        Steps.type(form, R.id.et_leader_name, "陈静");
        Host.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择地址", Host.lastToast());
        // Both refused submits stopped before any settle/save call.
        assertEquals(0, backend.calls("settle/save"));
        Steps.pickLocation(form);
        Steps.type(form, R.id.et_specific_address, "2楼201");
        Activity waiting = tapAndFollow(form, R.id.tv_submit);
        assertTrue(Host.describe(waiting), waiting instanceof CreateMainStoreSuccessActivity);
        assertEquals("悦容", Steps.record(backend, "settlements", "employeeCode", "E2010").get("companyName").getAsString());
        // The chain's settlement is stored, but the employee type stays 0, unlike the store case;
        // choosing beautician below sets it to 5.
        assertEquals(0, Steps.record(backend, "employees", "employeeCode", "E2010").get("employeeType").getAsInt());

        // The choice screen is tapped again through the earlier reference, so it must still be
        // alive after the chain form was sent.
        Activity hint = tapAndFollow(choose, R.id.rl_beau);
        Activity main = tapAndFollow(hint, R.id.btn_confirm);
        assertTrue(Host.describe(main), main instanceof MainActivity);
        assertEquals(5, Steps.record(backend, "employees", "employeeCode", "E2010").get("employeeType").getAsInt());
    }

    @Test
    public void leavingTheSettleInChoiceAsksThenReturnsToLogin() throws Exception {
        Activity choose = logIn("13800138010", ChooseSettledTypeActivity.class);
        // Going back from the choice screen asks first; confirming in the dialog opens login from
        // it and finishes it.
        choose.onBackPressed();
        Host.tapText(Steps.dialog(), "确定");
        Activity login = Host.follow(choose);
        assertTrue(Host.describe(login), login instanceof LoginActivity);
        assertTrue(choose.isFinishing());
    }
}
