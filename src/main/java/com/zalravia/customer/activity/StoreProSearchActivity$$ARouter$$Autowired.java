/*
 * Copies the "supplier_id" and "imgUrl" string extras from the target's launching intent into its
 * fields of the same names when ARouter injection runs. The target must be a
 * StoreProSearchActivity, or the cast throws.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreProSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreProSearchActivity substitute = (StoreProSearchActivity)target;
    substitute.supplier_id = substitute.getIntent().getStringExtra("supplier_id");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
  }
}
