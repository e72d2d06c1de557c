/*
 * Copies the "beauticianCode" and "storeCode" string extras of the launching Intent into the
 * matching public fields of an EmployeesDetailsActivity target, and a missing extra leaves its
 * field null.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EmployeesDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up through the router on every inject call, before any
    // field is filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    EmployeesDetailsActivity substitute = (EmployeesDetailsActivity)target;
    substitute.beauticianCode = substitute.getIntent().getStringExtra("beauticianCode");
    substitute.storeCode = substitute.getIntent().getStringExtra("storeCode");
  }
}
