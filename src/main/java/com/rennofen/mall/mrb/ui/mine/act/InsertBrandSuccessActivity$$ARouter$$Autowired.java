/*
 * Copies the "type" and "jumpType" int extras from the launching intent into the activity's
 * fields. When an extra is absent, the field's current value is passed as the default, so the
 * field stays unchanged.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsertBrandSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsertBrandSuccessActivity substitute = (InsertBrandSuccessActivity)target;
    // The field initializer supplies the default, so a missing "type" extra leaves it at 1.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.mJumpType = substitute.getIntent().getIntExtra("jumpType", substitute.mJumpType);
  }
}
