/*
 * Injects AddVipActivity's route parameter. inject casts the target and copies the launching
 * Intent's "mobile" string extra into its public mobile field, after first fetching the
 * serialization service through ARouter.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddVipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddVipActivity substitute = (AddVipActivity)target;
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
  }
}
