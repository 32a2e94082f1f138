/*
 * Copies lat, lng, panoId and name from the launching intent into GoogleStreetShowActivity's
 * fields; inject has to run before those fields are read.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoogleStreetShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoogleStreetShowActivity substitute = (GoogleStreetShowActivity)target;
    // A missing "lat" or "lng" leaves the field unchanged, which for these uninitialised double
    // fields is 0.0.
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
    // Missing string extras leave null; initData checks panoId and name with TextUtils.isEmpty.
    substitute.panoId = substitute.getIntent().getStringExtra("panoId");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
