/*
 * Copies the int extras "serverId" and "type" into EmployeeSelectStoreActivity, and keeps each
 * field's current value when the intent lacks that key.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EmployeeSelectStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EmployeeSelectStoreActivity; any other object fails this cast with a
    // ClassCastException.
    EmployeeSelectStoreActivity substitute = (EmployeeSelectStoreActivity)target;
    substitute.serverId = substitute.getIntent().getIntExtra("serverId", substitute.serverId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
