/*
 * Sets PublishVideoActivity.mType from the launch Intent's "type" extra when ARouter injects it,
 * keeping the field's current value (0 unless changed) when the extra is absent.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishVideoActivity substitute = (PublishVideoActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
  }
}
