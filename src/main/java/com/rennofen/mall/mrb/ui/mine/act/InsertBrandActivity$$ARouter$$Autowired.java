/*
 * Fills InsertBrandActivity's routed fields from its launch Intent: the int extra "jumpType" falls
 * back to the field's current value, and the serializable extra "dataBean" is cast to
 * BrandListEntity and stays null when absent.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.entity.mine.BrandListEntity;

public class InsertBrandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsertBrandActivity substitute = (InsertBrandActivity)target;
    substitute.mJumpType = substitute.getIntent().getIntExtra("jumpType", substitute.mJumpType);
    substitute.dataBean = (BrandListEntity)substitute.getIntent().getSerializableExtra("dataBean");
  }
}
