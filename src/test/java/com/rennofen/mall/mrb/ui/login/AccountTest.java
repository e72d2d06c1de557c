/*
 * Drives the login screen in Robolectric against BackendStandIn, which each test starts afresh
 * before Steps.start opens the first screen, asserted to be LoginActivity. logIn, open and fill
 * are the shared moves: typing into fields by id, tapping a view, and following to the screen a
 * tap starts. Each test checks results on screen (toasts, which activity comes next, whether a
 * form is finishing) and in the backend, through its call counts and the records it keeps, such as
 * an account found by its mobile.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.ChooseSettledTypeActivity;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.login.act.RegisterActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the login screen a person logs in with a code sent to the
 * phone, registers an account, and resets a forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendStandIn backend;
    private Activity login;

    /**
     * Runs before each test, so every test begins with a new backend and a fresh login screen.
     */
    @Before
    public void startAtLogin() throws Exception {
        backend = BackendStandIn.start();
        login = Steps.start();
        assertTrue(login instanceof LoginActivity);
    }

    /**
     * Logs in by password and leaves the caller to follow to the screen it lands on; iv_select is
     * tapped before submit, as in every login in this class.
     */
    private void logIn(String phone, String password) {
        Steps.type(login, R.id.input_mobile_number, phone);
        Steps.type(login, R.id.input_pwd, password);
        Host.tap(login.findViewById(R.id.iv_select));
        Host.tap(login.findViewById(R.id.login_submit));
    }

    /**
     * Both the register entry and the forgotten-password entry lead to RegisterActivity, so a test
     * tells them apart by the title text the screen shows.
     */
    private Activity open(int entry) throws Exception {
        Host.tap(login.findViewById(entry));
        Activity screen = Host.follow(login);
        assertTrue(Host.describe(screen), screen instanceof RegisterActivity);
        return screen;
    }

    /**
     * Types all four fields; called again, it overwrites each one, which lets a test retry with
     * changed values on the same open form.
     */
    private void fill(Activity form, String mobile, String code, String pwd, String confirm) {
        Steps.type(form, R.id.et_mobile, mobile);
        Steps.type(form, R.id.et_verification_code, code);
        Steps.type(form, R.id.et_pwd, pwd);
        Steps.type(form, R.id.et_confirm_pwd, confirm);
    }

    @Test
    public void logsInWithACodeSentToThePhone() throws Exception {
        // tv_login_ways is tapped first, and input_verification_code is then filled instead of the
        // password field.
        Host.tap(login.findViewById(R.id.tv_login_ways));
        Steps.type(login, R.id.input_mobile_number, "13800138001");
        String code = Steps.smsCode(backend, login.findViewById(R.id.get_verification_code), "13800138001");
        Steps.type(login, R.id.input_verification_code, code);
        Host.tap(login.findViewById(R.id.iv_select));
        Host.tap(login.findViewById(R.id.login_submit));
        Activity main = Host.follow(login);
        assertTrue(Host.describe(main), main instanceof MainActivity);
        // One captcha/login call shows the login went by code, not by password.
        assertEquals(1, backend.calls("captcha/login"));
    }

    @Test
    public void registersAndLogsInAsANewUserWhoChoosesHowToSettleIn() throws Exception {
        Activity form = open(R.id.tv_register);
        assertTrue(Host.shows(form, form.getString(R.string.str_register)));
        Steps.type(form, R.id.et_mobile, "13900139000");
        String code = Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13900139000");
        fill(form, "13900139000", code, "newpass88", "newpass88");
        Steps.type(form, R.id.et_invite_code, "LY8K2Q");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("注册成功", Steps.toast("注册成功"));
        assertTrue(form.isFinishing());
        // The invite code typed on the form is kept on the new account record, found by its
        // mobile.
        assertEquals("LY8K2Q", Steps.record(backend, "accounts", "mobile", "13900139000").get("invitationCode").getAsString());

        logIn("13900139000", "newpass88");
        Activity next = Host.follow(login);
        // A freshly registered account lands on ChooseSettledTypeActivity instead of MainActivity.
        assertTrue(Host.describe(next), next instanceof ChooseSettledTypeActivity);
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() throws Exception {
        Activity form = open(R.id.tv_forget_pwd);
        assertTrue(Host.shows(form, form.getString(R.string.str_change_pwd)));
        Steps.type(form, R.id.et_mobile, "13800138001");
        String code = Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13800138001");
        fill(form, "13800138001", code, "changed99", "changed99");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("修改密码成功", Steps.toast("修改密码成功"));

        logIn("13800138001", "changed99");
        Activity main = Host.follow(login);
        assertTrue(Host.describe(main), main instanceof MainActivity);
    }

    @Test
    public void registerFormIsCheckedBeforeSendingAndTheServerRefusesABadCodeAndATakenNumber() throws Exception {
        Activity form = open(R.id.tv_register);
        // A six-character password is refused first, then a confirm that differs; both are caught
        // by the form, as the zero register count checks.
        fill(form, "13900139001", "123456", "short7", "short7");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("请输入8-20位密码", Host.lastToast());
        fill(form, "13900139001", "123456", "newpass88", "newpass89");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("两次密码不一致", Host.lastToast());
        assertEquals(0, backend.calls("register"));

        Steps.type(form, R.id.et_mobile, "13800138000");
        String code = Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13800138000");
        // Types a code that surely differs from the one sent: if 111111 was sent it types 222222,
        // any other code gets 111111.
        fill(form, "13800138000", code.equals("111111") ? "222222" : "111111", "newpass88", "newpass88");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("验证码错误", Steps.toast("验证码错误"));
        fill(form, "13800138000", code, "newpass88", "newpass88");
        Host.tap(form.findViewById(R.id.btn_confirm));
        // With the right code, 13800138000 is still refused because an account already has that
        // number, and the form stays open.
        assertEquals("该手机号已注册", Steps.toast("该手机号已注册"));
        assertTrue(!form.isFinishing());
    }
}
