/*
 * Copies the "type" and "curSelectedCode" extras from the launching intent into the activity.
 * "type" keeps the field's current value when absent. getStringExtra yields null for a missing
 * extra, so curSelectedCode then becomes null.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineSwitchOrganizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineSwitchOrganizationActivity substitute = (MineSwitchOrganizationActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.curSelectedCode = substitute.getIntent().getStringExtra("curSelectedCode");
  }
}
