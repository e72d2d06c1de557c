/*
 * Sets RecruitingDetailsActivity.dataBean from the launch Intent's Serializable extra "dataBean"
 * when ARouter injects the activity.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;

public class RecruitingDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecruitingDetailsActivity substitute = (RecruitingDetailsActivity)target;
    // No default is kept: a missing extra leaves dataBean null, and an extra of another class
    // makes the cast throw ClassCastException.
    substitute.dataBean = (com.rennofen.mall.mrb.entity.mine.RecruitingEntity) substitute.getIntent().getSerializableExtra("dataBean");
  }
}
