/*
 * When ARouter injects into a ServiceCodeAuthActivity, this fills its reservationNo from the
 * launching Intent's "reservationNo" string extra, leaving it null when that extra is absent.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ServiceCodeAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceCodeAuthActivity substitute = (ServiceCodeAuthActivity)target;
    substitute.reservationNo = substitute.getIntent().getStringExtra("reservationNo");
  }
}
