/*
 * Copies the string extras named getId and keyWord from a ClassifyDetailsActivity's launching
 * intent into its fields of the same names, after looking up the router's SerializationService.
 * inject casts its target, so it must be given that activity.
 */
package com.zalravia.customer.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifyDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ClassifyDetailsActivity substitute = (ClassifyDetailsActivity)target;
        substitute.getId = substitute.getIntent().getStringExtra("getId");
        substitute.keyWord = substitute.getIntent().getStringExtra("keyWord");
    }
}
