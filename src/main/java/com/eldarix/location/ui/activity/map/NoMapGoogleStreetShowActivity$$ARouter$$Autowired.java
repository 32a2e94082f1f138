/*
 * Copies the launching intent's "json" string extra into NoMapGoogleStreetShowActivity's json
 * field when ARouter injects it; a missing extra yields null, which makes that activity close in
 * initData.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoMapGoogleStreetShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoMapGoogleStreetShowActivity substitute = (NoMapGoogleStreetShowActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("json");
  }
}
