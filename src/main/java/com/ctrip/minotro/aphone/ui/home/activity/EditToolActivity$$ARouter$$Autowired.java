/*
 * Copies the "items" string extra of the launching intent into EditToolActivity's itemsArouter
 * field when inject is called with that activity. Before that, it looks up ARouter's
 * SerializationService and stores it in a field.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EditToolActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 10149, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditToolActivity substitute = (EditToolActivity)target;
        // The cast throws if target is not an EditToolActivity, and an absent extra leaves
        // itemsArouter null.
        substitute.itemsArouter = substitute.getIntent().getStringExtra("items");
    }
}
