/*
 * Before each test, logs in with 13800138001 and opens the change-phone form from Mine ▸ personal
 * info, checking that it shows the current number. One test changes the number with codes to both
 * phones, confirms the logout dialog, checks that account E1002 now holds the new number, and logs
 * in with it and the unchanged password. The other shows checks that stop the form before any
 * request, then a wrong code for the new number that the server refuses while the stored number
 * stays.
 */
package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.ChangePhoneNumActivity;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.main.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Mine ▸ personal info ▸ the phone number: with codes sent to the old and the new number
 * the login phone changes, and the user logs in again with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    private BackendStandIn backend;
    private Activity form;

    @Before
    public void openFromMine() throws Exception {
        backend = BackendStandIn.start();
        Activity main = Host.logIn("13800138001", "abc12345");
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tapText(main.getWindow().getDecorView(), "个人信息");
        Activity info = Host.follow(main);
        Host.tap(info.findViewById(R.id.tv_mobile));
        form = Host.follow(info);
        assertTrue(Host.describe(form), form instanceof ChangePhoneNumActivity);
        assertTrue(Host.describe(form), Host.shows(form, "13800138001"));
    }

    @Test
    public void changesThePhoneAndLogsInAgainWithIt() throws Exception {
        Steps.type(form, R.id.et_code_old, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code_old), "13800138001"));
        Steps.type(form, R.id.et_phone_new, "13911112222");
        Steps.type(form, R.id.et_code_new, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code_new), "13911112222"));
        Host.tap(form.findViewById(R.id.btn_confirm));
        // After the change, the dialog's logout button leads back to LoginActivity.
        Host.tapText(Steps.dialog(), "退出");
        Activity login = Host.follow(form);
        assertTrue(Host.describe(login), login instanceof LoginActivity);
        JsonObject account = Steps.record(backend, "accounts", "employeeCode", "E1002");
        assertEquals("13911112222", account.get("mobile").getAsString());

        // The password is unchanged; only the login number is new.
        Host.tap(login.findViewById(R.id.iv_select));
        Steps.type(login, R.id.input_mobile_number, "13911112222");
        Steps.type(login, R.id.input_pwd, "abc12345");
        Host.tap(login.findViewById(R.id.login_submit));
        Activity main = Host.follow(login);
        assertTrue(Host.describe(main), main instanceof MainActivity);
    }

    @Test
    public void codesAreAskedForBeforeSendingAndAWrongOneIsRefused() throws Exception {
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("请输入原手机号的验证码", Host.lastToast());
        Steps.type(form, R.id.et_code_old, "123456");
        // A seven-digit number fails the form's mobile check, so with the empty-code attempt no
        // reset request is sent at all.
        Steps.type(form, R.id.et_phone_new, "1391111");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals(form.getString(R.string.login_mobile_errorinput), Host.lastToast());
        assertEquals(0, backend.calls("employee/reset/account"));

        String old = Steps.smsCode(backend, form.findViewById(R.id.tv_get_code_old), "13800138001");
        Steps.type(form, R.id.et_code_old, old);
        Steps.type(form, R.id.et_phone_new, "13911112222");
        Steps.smsCode(backend, form.findViewById(R.id.tv_get_code_new), "13911112222");
        // The code sent to the new number is read from the backend to type one that differs:
        // 111111, or 222222 if 111111 was sent.
        String sent = backend.lastSmsCode("13911112222");
        Steps.type(form, R.id.et_code_new, sent.equals("111111") ? "222222" : "111111");
        Host.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("验证码错误", Steps.toast("验证码错误"));
        // The refused change leaves the account's mobile as it was.
        assertEquals("13800138001", Steps.record(backend, "accounts", "employeeCode", "E1002").get("mobile").getAsString());
    }
}
