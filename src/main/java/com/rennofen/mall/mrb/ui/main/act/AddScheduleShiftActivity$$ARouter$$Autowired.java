/*
 * Copies the "shiftCode" string extra from the launching intent into
 * AddScheduleShiftActivity.mShiftCode. When the extra is absent the field is null, which the
 * activity treats as creating a new shift.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddScheduleShiftActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddScheduleShiftActivity substitute = (AddScheduleShiftActivity)target;
    substitute.mShiftCode = substitute.getIntent().getStringExtra("shiftCode");
  }
}
