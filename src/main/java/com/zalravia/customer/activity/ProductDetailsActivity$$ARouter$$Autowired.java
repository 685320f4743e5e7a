/*
 * Fills ProductDetailsActivity.productId from the launching intent's "productId" string extra when
 * ARouter injects the activity. A missing extra gives null, and a target of any other type makes
 * the cast throw.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailsActivity substitute = (ProductDetailsActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("productId");
  }
}
