/*
 * Fills MoreStreetActivity's type field from the launching intent's "type" string extra when
 * ARouter injects it; if that extra is missing, getStringExtra leaves type null.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoreStreetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreStreetActivity substitute = (MoreStreetActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
