/*
 * Copies this activity's intent extras into its @Autowired fields when ARouter injects it. The int
 * fields keep their current value when an extra is missing, and the string fields become null.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDetailAndPublishActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoDetailAndPublishActivity substitute = (VideoDetailAndPublishActivity)target;
        // Extras come from the target's own intent and use the @Autowired names as keys, so
        // "duration" fills videoDuration and "type" fills mType.
        substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
        substitute.coverPath = substitute.getIntent().getStringExtra("coverPath");
        substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
        substitute.videoDuration = substitute.getIntent().getIntExtra("duration", substitute.videoDuration);
        substitute.videoId = substitute.getIntent().getIntExtra("videoId", substitute.videoId);
    }
}
