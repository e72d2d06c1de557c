/*
 * Fills a PublishSecKillActivity's routed fields from its launch Intent when ARouter injects it.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishSecKillActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishSecKillActivity substitute = (PublishSecKillActivity)target;
    // The field's current value is the default, so a missing "type" extra leaves mType at 0, which
    // the activity treats as publish mode.
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    // Unlike type, a missing "actCode" extra sets mActCode to null rather than keeping its prior
    // value.
    substitute.mActCode = substitute.getIntent().getStringExtra("actCode");
  }
}
