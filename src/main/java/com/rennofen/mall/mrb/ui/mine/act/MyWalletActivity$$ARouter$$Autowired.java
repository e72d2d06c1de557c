/*
 * Copies the launching intent's "type" int extra into MyWalletActivity.type. If the extra is
 * absent, the field keeps its current value, which for an unset int is 0.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyWalletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyWalletActivity substitute = (MyWalletActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
