/*
 * Copies the "vipUserEntity" Serializable extra from the launching Intent into BillActivity's
 * static vipUserEntity field when ARouter injects the activity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;

/**
 * $$Route Autowired
 */
public class BillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillActivity substitute = (BillActivity) target;
    // The field is static, so the value is shared by every BillActivity instance, and an Intent
    // without this extra resets it to null.
    BillActivity.vipUserEntity = (VipUserEntity)substitute.getIntent().getSerializableExtra("vipUserEntity");
  }
}
