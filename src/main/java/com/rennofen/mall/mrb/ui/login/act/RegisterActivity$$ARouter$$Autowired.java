/*
 * Fills RegisterActivity's loginWays from the "loginWays" int extra of the intent that launched
 * it, using the field's current value as the default when the extra is absent.
 */
package com.rennofen.mall.mrb.ui.login.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.loginWays = substitute.getIntent().getIntExtra("loginWays", substitute.loginWays);
  }
}
