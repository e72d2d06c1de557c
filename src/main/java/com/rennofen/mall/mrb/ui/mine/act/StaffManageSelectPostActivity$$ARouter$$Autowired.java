/*
 * Fills StaffManageSelectPostActivity's routed fields from its launching intent when inject is
 * called with that activity as the target.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StaffManageSelectPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StaffManageSelectPostActivity substitute = (StaffManageSelectPostActivity)target;
    // If the extra is missing, type keeps its current field value, which is 0 unless set earlier;
    // the three string fields are always overwritten and become null when their extra is absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.brandCode = substitute.getIntent().getStringExtra("brandCode");
    substitute.storeCode = substitute.getIntent().getStringExtra("storeCode");
    substitute.selectedCode = substitute.getIntent().getStringExtra("selectedCode");
  }
}
