/*
 * Reads payType, payPrice and orderNo from the launching Intent into the matching fields of
 * BillPaySuccessActivity when ARouter injects it.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * $$Route Autowired
 */
public class BillPaySuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillPaySuccessActivity substitute = (BillPaySuccessActivity) target;
    // The int and double reads fall back to the field's current value, which is 0 before
    // injection. orderNo becomes null when the extra is absent.
    substitute.payType = substitute.getIntent().getIntExtra("payType", substitute.payType);
    substitute.payPrice = substitute.getIntent().getDoubleExtra("payPrice", substitute.payPrice);
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
