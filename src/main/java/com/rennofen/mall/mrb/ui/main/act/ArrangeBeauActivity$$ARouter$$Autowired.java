/*
 * Copies the launching Intent's extras into the ArrangeBeauActivity passed as target. It reads
 * "type" as an int and "reservationNo" and "storeCode" as strings.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArrangeBeauActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArrangeBeauActivity substitute = (ArrangeBeauActivity)target;
    // Passing the field as the default means a missing "type" extra leaves it unchanged, which is
    // 0 unless something set it earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.reservationNo = substitute.getIntent().getStringExtra("reservationNo");
    substitute.storeCode = substitute.getIntent().getStringExtra("storeCode");
  }
}
