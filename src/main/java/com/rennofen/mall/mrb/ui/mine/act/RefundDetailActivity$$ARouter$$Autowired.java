/*
 * Copies the "REFUND_NO" string extra from a RefundDetailActivity's launching intent into its
 * mRefundNo field, which loadData sends to the presenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any other target type throws ClassCastException.
    RefundDetailActivity substitute = (RefundDetailActivity)target;
    substitute.mRefundNo = substitute.getIntent().getStringExtra("REFUND_NO");
  }
}
