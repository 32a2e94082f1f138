/*
 * ARouter injector that copies the "poiId" and "name" string extras from the launching intent into
 * the street-view activity's package-visible fields.
 */
package com.eldarix.location.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaiduPoiStreetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaiduPoiStreetActivity substitute = (BaiduPoiStreetActivity)target;
    // A missing extra leaves the field null, and the activity then builds its URL with the text
    // "null".
    substitute.poiId = substitute.getIntent().getStringExtra("poiId");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
