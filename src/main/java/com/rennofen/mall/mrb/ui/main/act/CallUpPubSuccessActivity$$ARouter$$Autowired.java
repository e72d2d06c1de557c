/*
 * Copies the from and reservationNo extras of the launching intent into a
 * CallUpPubSuccessActivity's fields, so inject must run after the activity has its intent.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CallUpPubSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CallUpPubSuccessActivity substitute = (CallUpPubSuccessActivity)target;
    // A missing from extra keeps the field's current value, which is 0 unless it was set earlier.
    substitute.mFrom = substitute.getIntent().getIntExtra("from", substitute.mFrom);
    substitute.mReservationNo = substitute.getIntent().getStringExtra("reservationNo");
  }
}
