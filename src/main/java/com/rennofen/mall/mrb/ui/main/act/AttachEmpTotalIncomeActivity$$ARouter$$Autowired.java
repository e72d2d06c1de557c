/*
 * Copies the float extra "totalIncome" from the launching Intent into the
 * AttachEmpTotalIncomeActivity passed as target. When the extra is missing, the field keeps its
 * current value.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AttachEmpTotalIncomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    AttachEmpTotalIncomeActivity substitute = (AttachEmpTotalIncomeActivity)target;
    substitute.totalIncome = substitute.getIntent().getFloatExtra("totalIncome", substitute.totalIncome);
  }
}
