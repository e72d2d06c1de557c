/*
 * Copies the launching intent's "storeCode" string extra into the storeCode field of the
 * StoreManageToAuthActivity passed to inject. The field becomes null when the extra is absent. Any
 * other target type fails the cast.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreManageToAuthActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        StoreManageToAuthActivity substitute = (StoreManageToAuthActivity)target;
        substitute.storeCode = substitute.getIntent().getStringExtra("storeCode");

    }
}
