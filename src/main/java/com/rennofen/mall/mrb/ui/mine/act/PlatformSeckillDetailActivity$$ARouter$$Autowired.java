/*
 * Copies the "actCode" string extra from the target's launch Intent into the mActCode field of
 * PlatformSeckillDetailActivity, which passes it to its detail and project-list requests; any
 * other target type fails the cast.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlatformSeckillDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlatformSeckillDetailActivity substitute = (PlatformSeckillDetailActivity)target;
    substitute.mActCode = substitute.getIntent().getStringExtra("actCode");
  }
}
