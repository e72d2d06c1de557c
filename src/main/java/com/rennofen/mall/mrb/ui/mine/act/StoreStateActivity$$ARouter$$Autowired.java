/*
 * Fills StoreStateActivity's mState from the launching intent's "state" int extra when ARouter
 * injects into that activity.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreStateActivity substitute = (StoreStateActivity)target;
    // When the intent has no "state" extra, the field keeps its current value, which for a fresh
    // int field is 0.
    substitute.mState = substitute.getIntent().getIntExtra("state", substitute.mState);
  }
}
