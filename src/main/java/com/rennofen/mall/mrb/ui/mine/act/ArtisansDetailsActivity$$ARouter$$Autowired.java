/*
 * Copies the "applyId" intent extra into the details activity's applyId field when the router
 * injects it.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArtisansDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but is not used for this int field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArtisansDetailsActivity substitute = (ArtisansDetailsActivity)target;
    // The field's current value is the fallback, so without the extra applyId keeps what it held,
    // 0 for a new activity.
    substitute.applyId = substitute.getIntent().getIntExtra("applyId", substitute.applyId);
  }
}
