/*
 * Fills SatelliteMapActivity's json field from the launching intent's "json" string extra when
 * inject is called with that activity, and fetches a SerializationService from ARouter into a
 * field along the way.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SatelliteMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SatelliteMapActivity substitute = (SatelliteMapActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("json");
  }
}
