/*
 * Wires replay collection into the app. Loading the class requests the ReplayDataCollect mobile
 * config category; when it is delivered, it is parsed into a ReplayConfig.SwitchConfig, stored,
 * and its enable flag switches ReplayCollectTrace on or off. init registers a listener with
 * UbtCollectManager that forwards collect events to ReplayCollectTrace.traceEvent, dropping null
 * events, CRN-sourced events and PRE_CLICK events. Because the static block runs on first use of
 * the class, calling init also starts the config request if nothing has touched the class before.
 */
package ctrip.foundation.collect.app.replay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.collect.UbtCollectEvent;
import ctrip.foundation.collect.UbtCollectEventListener;
import ctrip.foundation.collect.UbtCollectManager;
import ctrip.foundation.collect.UbtCollectUtils;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

public class ReplayTraceInit {
    public static ChangeQuickRedirect changeQuickRedirect;


    static {
        // Runs once per class load and before init can execute, so the switch request is made once
        // however often init is called.
        AppMethodBeat.i(35169);
        initSwitch();
        AppMethodBeat.o(35169);
    }

    /**
     * Keeps any supplier already stored, since init(null) skips the assignment.
     */
    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39755, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35164);
        init(null);
        AppMethodBeat.o(35164);
    }

    private static void initSwitch() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39754, new Class[0], void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35163);
        // ReplayConfig stays empty, and every filter check answers false, until this callback has
        // run with usable content.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("ReplayDataCollect", new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {

            @Override // ctrip.android.service.mobileconfig.CtripMobileConfigManager.AsyncCtripMobileConfigCallBack
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel ctripMobileConfigModel) {
                if (PatchProxy.proxy(new Object[]{ctripMobileConfigModel}, null, changeQuickRedirect, true, 39757, new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}, void.class).isSupported) {
                    return;
                } else if (ctripMobileConfigModel != null && ctripMobileConfigModel.configContent != null) {
                    // A null model or null content leaves the current config and the enable state
                    // untouched.
                    try {
                        // If parsing throws, the exception is logged and the earlier config stays
                        // in place; a null result is ignored too. The config is stored before the
                        // enable flag is applied, so when tracing turns on through this path its
                        // filters are already set.
                        ReplayConfig.SwitchConfig parse = (ReplayConfig.SwitchConfig) JsonUtils.parse(ctripMobileConfigModel.configContent, ReplayConfig.SwitchConfig.class);
                        if (parse != null) {
                            ReplayConfig.setSwitchConfig(parse);
                            ReplayCollectTrace.setEnable(parse.isEnable());
                            UbtCollectUtils.log("ReplayTraceInit switchConfig:" + parse);
                        }
                    } catch (Exception e) {
                        LogUtil.e("ReplayTraceInit", e);
                    }
                }
            }
        });
        AppMethodBeat.o(35163);
    }

    /**
     * Supplies country, currency and locale on demand; the instance passed to init is kept in
     * ReplayConfig.sGlobalConfigSupplier.
     */
    public interface GlobalConfigSupplier {
        String getCountry();

        String getCurrency();

        String getLocale();
    }

    public static void init(GlobalConfigSupplier globalConfigSupplier) {
        if (PatchProxy.proxy(new Object[]{globalConfigSupplier}, null, changeQuickRedirect, true, 39756, new Class[]{GlobalConfigSupplier.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(35166);
        // A null supplier does not clear one stored earlier.
        if (globalConfigSupplier != null) {
            ReplayConfig.sGlobalConfigSupplier = globalConfigSupplier;
        }
        // Each call builds and registers a new listener instance.
        UbtCollectManager.getInstance().registerEventListener(new UbtCollectEventListener() {

            @Override // ctrip.foundation.collect.UbtCollectEventListener
            public void onEvent(UbtCollectEvent ubtCollectEvent) {
                if (PatchProxy.proxy(new Object[]{ubtCollectEvent}, this, changeQuickRedirect, false, 39758, new Class[]{UbtCollectEvent.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(35160);
                // The null check comes first so the source and type getters are never called on a
                // null event; each branch closes the trace bracket before leaving.
                if (ubtCollectEvent == null) {
                    AppMethodBeat.o(35160);
                } else if (ubtCollectEvent.getEventSource() == UbtCollectEvent.EventSource.CRN) {
                    AppMethodBeat.o(35160);
                } else if (ubtCollectEvent.getCollectEventType() == UbtCollectEvent.CollectEventType.PRE_CLICK) {
                    AppMethodBeat.o(35160);
                } else {
                    ReplayCollectTrace.traceEvent(ubtCollectEvent);
                    AppMethodBeat.o(35160);
                }
            }
        });
        AppMethodBeat.o(35166);
    }
}
