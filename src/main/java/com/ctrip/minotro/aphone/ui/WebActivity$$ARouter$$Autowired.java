/*
 * ARouter injector for WebActivity: inject copies the type, ext, title and url string extras from
 * the activity's launching Intent into fields with the same names. The target must already be a
 * WebActivity with its Intent set.
 */
package com.ctrip.minotro.aphone.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 8112, new Class[]{Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4196);
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // A target that is not a WebActivity makes this cast throw ClassCastException.
        WebActivity substitute = (WebActivity) target;
        // A missing extra sets its field to null, overwriting whatever the field held before.
        substitute.type = substitute.getIntent().getStringExtra("type");
        substitute.ext = substitute.getIntent().getStringExtra("ext");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.url = substitute.getIntent().getStringExtra("url");
        AppMethodBeat.o(4196);
    }
}
