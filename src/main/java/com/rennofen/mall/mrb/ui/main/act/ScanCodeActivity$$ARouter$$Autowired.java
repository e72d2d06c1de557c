/*
 * Copies the "type" and "reservationNo" intent extras into the ScanCodeActivity given to inject;
 * mType keeps its current value when "type" is absent, while mReservationNo becomes null.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScanCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanCodeActivity substitute = (ScanCodeActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    substitute.mReservationNo = substitute.getIntent().getStringExtra("reservationNo");
  }
}
