/*
 * Copies the route argument into StaffInformDetailActivity. inject fetches the
 * SerializationService from ARouter, casts the target and assigns the "employeeCode" string extra
 * from its launching intent. An intent without that extra therefore leaves the field null, not "".
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StaffInformDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StaffInformDetailActivity substitute = (StaffInformDetailActivity)target;
    substitute.employeeCode = substitute.getIntent().getStringExtra("employeeCode");
  }
}
