/*
 * ARouter injector that copies the launching intent's "URL" string extra into WebViewActivity1.URL
 * when inject runs.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity1$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // WebViewActivity1; a missing extra leaves URL null.
    WebViewActivity1 substitute = (WebViewActivity1)target;
    substitute.URL = substitute.getIntent().getStringExtra("URL");
  }
}
