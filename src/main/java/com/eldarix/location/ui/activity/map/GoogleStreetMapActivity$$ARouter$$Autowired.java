/*
 * Copies the "json" string extra from the launching intent into GoogleStreetMapActivity's json
 * field, so inject has to run before that field is read.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoogleStreetMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoogleStreetMapActivity substitute = (GoogleStreetMapActivity)target;
    // When the extra is absent this stores null, which initData treats as an invalid place and
    // closes the screen.
    substitute.json = substitute.getIntent().getStringExtra("json");
  }
}
