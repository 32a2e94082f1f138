/*
 * Copies the launching Intent's "phone" extra into PersonDetailActivity's phone field when ARouter
 * injects it.
 */
package com.eldarix.location.ui.activity.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonDetailActivity substitute = (PersonDetailActivity)target;
    // A missing extra yields null here, which replaces the field's empty-string default.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
