/*
 * Copies the "employeeCode" and "storeDetailCode" string extras from the launching Intent into the
 * matching public fields of the AddStaffEditActivity passed as target; an absent extra yields
 * null, replacing the field's empty-string default.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddStaffEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject call, before the cast, so the lookup runs even if the cast then
    // fails.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddStaffEditActivity substitute = (AddStaffEditActivity)target;
    substitute.employeeCode = substitute.getIntent().getStringExtra("employeeCode");
    substitute.storeDetailCode = substitute.getIntent().getStringExtra("storeDetailCode");
  }
}
