/*
 * Fills the settlement screen's three routed fields from the launching intent's serializable
 * extras, each keyed by its field name. inject expects a BillSettlementActivity and must run
 * before that activity reads projectList, vipUserEntity or activateCardEntity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.response.ActivateCardEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;

import java.util.ArrayList;

public class BillSettlementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillSettlementActivity substitute = (BillSettlementActivity)target;
    // A missing extra leaves the field null, and initView then takes the project path or shows the
    // member search. The list cast is unchecked.
    substitute.projectList = (ArrayList<ProjectContentEntity>) substitute.getIntent().getSerializableExtra("projectList");
    substitute.vipUserEntity = (VipUserEntity)substitute.getIntent().getSerializableExtra("vipUserEntity");
    substitute.activateCardEntity = (ActivateCardEntity)substitute.getIntent().getSerializableExtra("activateCardEntity");
  }
}
