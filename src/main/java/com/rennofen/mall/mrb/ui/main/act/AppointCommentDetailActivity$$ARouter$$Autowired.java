/*
 * Copies the launching intent's int extra "id" into AppointCommentDetailActivity's id field. The
 * field's current value is the fallback, so a missing extra leaves it unchanged. Each inject call
 * also fetches ARouter's SerializationService.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointCommentDetailActivity substitute = (AppointCommentDetailActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
