/*
 * Copies the "serverId" and "type" int extras from the launching Intent into a SelectStoreActivity
 * when the router injects it.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectStoreActivity substitute = (SelectStoreActivity)target;
    // Passing the field's current value as the default leaves it unchanged when the extra is
    // absent.
    substitute.serverId = substitute.getIntent().getIntExtra("serverId", substitute.serverId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
