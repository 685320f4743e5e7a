/*
 * Copies the launching intent's "jindex" string extra into MainActivity.jindex through ARouter's
 * ISyringe hook, after first fetching a SerializationService from ARouter; target must be a
 * MainActivity or the cast throws.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.jindex = substitute.getIntent().getStringExtra("jindex");
  }
}
