/*
 * Copies four intent extras into a NewProjectActivity passed as target, each keyed by its field
 * name; inject casts target to that activity type.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewProjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewProjectActivity substitute = (NewProjectActivity)target;
    substitute.templateCode = substitute.getIntent().getStringExtra("templateCode");
    // When an int or boolean extra is absent, the field keeps its current value, while a missing
    // templateCode extra sets that field to null.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.isDisable = substitute.getIntent().getBooleanExtra("isDisable", substitute.isDisable);
    substitute.isOnlyCheckDetail = substitute.getIntent().getBooleanExtra("isOnlyCheckDetail", substitute.isOnlyCheckDetail);
  }
}
