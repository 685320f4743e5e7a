/*
 * Copies the zc_id string extra from the launch intent into ZcVedioActivity.mZcId when ARouter
 * injects the activity during BABaseActivity.onCreate; a missing extra sets it to null.
 */
package com.zalravia.customer.activity.zcvedio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZcVedioActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZcVedioActivity substitute = (ZcVedioActivity)target;
    substitute.mZcId = substitute.getIntent().getStringExtra("zc_id");
  }
}
