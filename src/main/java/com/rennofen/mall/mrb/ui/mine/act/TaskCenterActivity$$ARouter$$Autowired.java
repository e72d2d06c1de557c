/*
 * Injects the int intent extra "type" into TaskCenterActivity.mType for ARouter's Autowired
 * support. When the extra is absent, the field keeps its current value, which is 1 by default.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskCenterActivity substitute = (TaskCenterActivity)target;
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
  }
}
