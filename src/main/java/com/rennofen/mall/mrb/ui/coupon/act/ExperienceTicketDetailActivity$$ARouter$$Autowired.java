/*
 * Sets the id field of ExperienceTicketDetailActivity from the launching intent's "id" int extra.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExperienceTicketDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExperienceTicketDetailActivity substitute = (ExperienceTicketDetailActivity)target;
        // The field's current value is the default, so a missing extra leaves id unchanged.
        substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);

    }
}
