/*
 * Copies routing arguments from the launching intent into an AllGridActivity. inject reads the
 * "items" string extra into itemsArouter, and initViews later parses that field as a JSON array of
 * IndexTabItem.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AllGridActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
      if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 8341, new Class[]{Object.class}).isSupported) {
          return;
      }
      AppMethodBeat.i(3177);
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other type, so inject must only be given an
    // AllGridActivity.
    AllGridActivity substitute = (AllGridActivity)target;
    // A missing extra leaves itemsArouter null.
    substitute.itemsArouter = substitute.getIntent().getStringExtra("items");
      AppMethodBeat.o(3177);
  }
}
