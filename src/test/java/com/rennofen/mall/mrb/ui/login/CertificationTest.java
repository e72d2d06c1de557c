package com.rennofen.mall.mrb.ui.login;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.login.act.AuditStateActivity;
import com.rennofen.mall.mrb.ui.login.act.LegalPersonAuthActivity;
import com.rennofen.mall.mrb.ui.login.act.LegalPersonAuthManualActivity;
import com.rennofen.mall.mrb.ui.login.act.SupplementStoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J010, J011, J012: the manager of a store whose licence is certified opens Mine ▸ store info and
 * is led to the next certification task: the legal person (ID number and an SMS code to their
 * phone, or a manual check with ID photos), the audit result of an earlier manual check, then the
 * store's photos and services.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private BackendStandIn backend;
    private Activity main;

    @Before
    public void logInAsManagerOfANewStore() throws Exception {
        backend = BackendStandIn.start();
        main = Host.logIn("13800138012", "abc12345");
    }

    private Activity nextTask() throws Exception {
        Host.tap(main.findViewById(R.id.tv_mine));
        Host.tap(main.findViewById(R.id.rl_company_info));
        return Host.follow(main);
    }

    private void fillLegalPerson(Activity form, String name) {
        Steps.type(form, R.id.et_name, name);
        Steps.type(form, R.id.et_id_num, "330106199201010044");
        Steps.type(form, R.id.et_phone, "13800138012");
    }

    private JsonObject task(String code) {
        return Steps.record(backend, "tasks", "taskCode", code);
    }

    @Test
    public void legalPersonIsCertifiedByIdAndPhoneThenTheStoreInfoIsNext() throws Exception {
        Activity form = nextTask();
        assertTrue(Host.describe(form), form instanceof LegalPersonAuthActivity);
        fillLegalPerson(form, "赵丽");
        Steps.type(form, R.id.et_auth_code, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13800138012"));
        Host.tap(form.findViewById(R.id.btn_auth));
        Host.waitFor(() -> task("AUTH-S201-2").get("isFinish").getAsInt() == 1);
        assertEquals(1, task("AUTH-S201-2").get("isFinish").getAsInt());
        JsonObject certificates = Steps.record(backend, "merchantInfos", "ownerCode", "S201");
        assertEquals("330106199201010044", certificates.getAsJsonObject("legalPerson").get("idNumber").getAsString());

        Activity supplement = nextTask();
        assertTrue(Host.describe(supplement), supplement instanceof SupplementStoreInfoActivity);
        Host.waitFor(() -> Host.shows(supplement, "免费WiFi"));
        assertTrue(Host.describe(supplement), Host.shows(supplement, "美容护理"));
        Host.tap(supplement.findViewById(R.id.btn_submit));
        assertEquals("请上传云店门头照片", Host.lastToast());
        assertEquals(0, backend.calls("app/store/supplInfo"));
    }

    @Test
    public void legalPersonMustBeTheOneOnTheLicenceAndTheCodeIsAskedFor() throws Exception {
        Activity form = nextTask();
        fillLegalPerson(form, "赵丽");
        Host.tap(form.findViewById(R.id.btn_auth));
        assertEquals("请输入验证码", Host.lastToast());
        assertEquals(0, backend.calls("app/store/apply"));

        fillLegalPerson(form, "赵莉");
        Steps.type(form, R.id.et_auth_code, Steps.smsCode(backend, form.findViewById(R.id.tv_get_code), "13800138012"));
        Host.tap(form.findViewById(R.id.btn_auth));
        assertEquals("真实姓名与营业执照上的法人姓名不一致", Steps.toast("真实姓名与营业执照上的法人姓名不一致"));
        assertEquals(0, task("AUTH-S201-2").get("isFinish").getAsInt());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void rejectedManualCheckShowsTheReasonAndLeadsToANewOne() throws Exception {
        Activity form = nextTask();
        Host.tap(form.findViewById(R.id.tv_manual_audit));
        Activity state = Host.follow(form);
        assertTrue(Host.describe(state), state instanceof AuditStateActivity);
        assertTrue(Host.describe(state), Host.shows(state, "审核未通过"));
        assertTrue(Host.describe(state), Host.shows(state, "手持证件照不清晰，请重新上传"));

        Host.tap(state.findViewById(R.id.tv_auth_again));
        Activity manual = Host.follow(state);
        assertTrue(Host.describe(manual), manual instanceof LegalPersonAuthManualActivity);
        Host.tap(manual.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证头像面", Host.lastToast());
        assertEquals(0, backend.calls("app/store/submitCertificationApply"));
    }
}
