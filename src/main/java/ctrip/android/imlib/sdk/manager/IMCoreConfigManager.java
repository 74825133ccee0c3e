/*
 * Singleton that looks up IM mobile configuration by category name. Each public getter maps a
 * fixed category string to the private lookup, which asks CTIMHelperHolder's mobile config helper
 * for the matching ConfigModel. Nothing is cached here, so every call queries the helper again.
 * The start and reset hooks required by IMManager do nothing because the class holds no state.
 */
package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

public class IMCoreConfigManager extends IMManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so instance() never returns null and needs no locking.
     */
    private static IMCoreConfigManager inst = new IMCoreConfigManager();

    public static IMCoreConfigManager instance() {
        return inst;
    }

    public void doOnStart() {
    }

    public void reset() {
    }

    /**
     * A null or empty category returns null without calling the helper. The public getters pass
     * fixed non-empty names, so they always reach the helper.
     */
    private ConfigModel configModelWithCategory(String category) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 20845, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (ConfigModel) proxyResult.result;
        }
        AppMethodBeat.i(14322);
        if (TextUtils.isEmpty(category)) {
            AppMethodBeat.o(14322);
            return null;
        }
        ConfigModel mobileConfigModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(category);
        AppMethodBeat.o(14322);
        return mobileConfigModel;
    }

    /**
     * Reads the "IMReconnectConfig" category, whose name differs from the method's.
     */
    public ConfigModel getIMXmppConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20846, new Class[0]);
        if (proxyResult.isSupported) {
            return (ConfigModel) proxyResult.result;
        }
        AppMethodBeat.i(14323);
        ConfigModel configModelWithCategory = configModelWithCategory("IMReconnectConfig");
        AppMethodBeat.o(14323);
        return configModelWithCategory;
    }

    /**
     * Reads the "IMCoreConfig" category; the result is whatever the helper returns, including
     * null.
     */
    public ConfigModel getIMCoreConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20847, new Class[0]);
        if (proxyResult.isSupported) {
            return (ConfigModel) proxyResult.result;
        }
        AppMethodBeat.i(14324);
        ConfigModel configModelWithCategory = configModelWithCategory("IMCoreConfig");
        AppMethodBeat.o(14324);
        return configModelWithCategory;
    }

    public ConfigModel getCommonConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20848, new Class[0]);
        if (proxyResult.isSupported) {
            return (ConfigModel) proxyResult.result;
        }
        AppMethodBeat.i(14327);
        ConfigModel configModelWithCategory = configModelWithCategory("IMCommonConfig");
        AppMethodBeat.o(14327);
        return configModelWithCategory;
    }
}
