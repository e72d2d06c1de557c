/*
 * Copies the launching intent's extras into ResidenceStateActivity's fields. state and isFromMine
 * keep their current values when their extra is absent, while reason, applyData and store become
 * null.
 */
package com.rennofen.mall.mrb.ui.login.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;

public class ResidenceStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResidenceStateActivity substitute = (ResidenceStateActivity)target;
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
    substitute.strSettleFail = substitute.getIntent().getStringExtra("reason");
    // The cast throws ClassCastException if applyData holds a Serializable of another type.
    substitute.applyInfoEntity = (LoginUserEntity.ApplyInfoEntity) substitute.getIntent().getSerializableExtra("applyData");
    substitute.isFromMine = substitute.getIntent().getBooleanExtra("isFromMine", substitute.isFromMine);
    substitute.storeName = substitute.getIntent().getStringExtra("store");
  }
}
