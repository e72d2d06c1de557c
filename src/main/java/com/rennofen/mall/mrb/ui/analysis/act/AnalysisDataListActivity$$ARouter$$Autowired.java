/*
 * Injects the routed "type" int extra from the launching intent into AnalysisDataListActivity's
 * type field. If the extra is absent, the field keeps its current value. The injector also looks
 * up ARouter's SerializationService.
 */
package com.rennofen.mall.mrb.ui.analysis.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnalysisDataListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnalysisDataListActivity substitute = (AnalysisDataListActivity)target;
    // With no extra present, the default argument is the field itself, so an unset field stays 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
