/*
 * Copies the society_id and comment_total string extras from the target's launch intent into its
 * fields. ARouter runs it from BABaseActivity.onCreate before initGui; a missing extra leaves the
 * field null.
 */
package com.zalravia.customer.activity.zcvedio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentActivity substitute = (CommentActivity)target;
    substitute.society_id = substitute.getIntent().getStringExtra("society_id");
    substitute.comment_total = substitute.getIntent().getStringExtra("comment_total");
  }
}
