/*
 * Copies the "supplier_id" string extra from the launching intent straight into
 * StoreDetailActivity.supplier_id when inject receives that activity, after first looking up
 * ARouter's SerializationService.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreDetailActivity substitute = (StoreDetailActivity)target;
    substitute.supplier_id = substitute.getIntent().getStringExtra("supplier_id");
  }
}
