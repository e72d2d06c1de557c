/*
 * Fills AppointmentDetailActivity's mReservationNo from the "reservationNo" string extra of the
 * intent that launched it, when ARouter runs injection on that activity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointmentDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AppointmentDetailActivity substitute = (AppointmentDetailActivity)target;
        // If the extra is absent, getStringExtra returns null, so mReservationNo is null.
        substitute.mReservationNo = substitute.getIntent().getStringExtra("reservationNo");
    }
}
