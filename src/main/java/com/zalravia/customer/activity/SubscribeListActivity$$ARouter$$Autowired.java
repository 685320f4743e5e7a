/*
 * Copies the TYPE intent extra into SubscribeListActivity.mType when ARouter injects the
 * activity's fields.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscribeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubscribeListActivity substitute = (SubscribeListActivity)target;
    // getIntExtra falls back to mType's current value, so without the extra mType keeps its field
    // default of 0.
    substitute.mType = substitute.getIntent().getIntExtra("TYPE", substitute.mType);
  }
}
