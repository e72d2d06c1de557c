/*
 * Copies the launching intent's "orderNo" string extra into OrderDetailActivity's mOrderNo when
 * ARouter injection runs for that activity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // getStringExtra leaves mOrderNo null when the intent carries no such extra.
    substitute.mOrderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
