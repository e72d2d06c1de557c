/*
 * ARouter injector for UpdateScheduleActivity: inject looks up the SerializationService, casts the
 * target to the activity, and copies the "scheduleCode" string extra of the activity's launching
 * intent into its scheduleCode field.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateScheduleActivity substitute = (UpdateScheduleActivity)target;
    // getStringExtra returns null when the intent carries no "scheduleCode" extra, so the field
    // can be null afterwards.
    substitute.scheduleCode = substitute.getIntent().getStringExtra("scheduleCode");
  }
}
