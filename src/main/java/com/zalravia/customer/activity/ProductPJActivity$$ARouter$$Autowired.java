/*
 * Copies two intent extras into the target activity's annotated fields: the string "productId" and
 * the serializable "comment_data", cast to the comment summary type. The target passed to inject
 * must be a ProductPJActivity.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.customer.entity.ProductDetailsCommentDataVo;

public class ProductPJActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductPJActivity substitute = (ProductPJActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    // A missing extra leaves the field null; an extra of another type makes the cast throw.
    substitute.comment_data = (ProductDetailsCommentDataVo) substitute.getIntent().getSerializableExtra("comment_data");
  }
}
