/*
 * Adapts the host app's mobile configuration store to the IM bridge's config helper by copying the
 * host model's category and content into a new ConfigModel, or yielding null when the host has no
 * model for the category. The immediate lookup returns that copy directly, while the when-ready
 * lookup builds it inside the host's asynchronous callback and forwards it to the caller's
 * callback. Each method first offers the call to the Robust PatchProxy and returns early when a
 * patch handles it, then brackets its own work with Matrix AppMethodBeat enter and exit marks.
 */
package ctrip.android.chat.helper.mobileconfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMMobileConfigCallback;
import ctrip.android.imbridge.helper.CTIMMobileConfigHelper;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * 移动配置中心静态配置，配置管理类
 *
 */
public class ChatMobileConfigManager extends CTIMMobileConfigHelper {
    private static final String TAG = "ChatHelperMobileConfigManager";
    /**
     * Hook field that PatchProxy consults on every call to decide whether a patched body replaces
     * the method body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ConfigModel getMobileConfigModelByCategory(String category) {
        // When a patch handles this call, its result is cast to ConfigModel and returned in place
        // of the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 15993,
                new Class[]{String.class});
        if (result.isSupported) {
            return (ConfigModel) result.result;
        }
        AppMethodBeat.i(7301);
        LogUtil.d(TAG, "getMobileConfigModelByCategory, category = " + category);
        CtripMobileConfigManager.CtripMobileConfigModel mobileConfigModel = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
        ConfigModel configModel = null;
        // Only category and content are copied into the bridge model, and a missing host model
        // leaves the result null rather than an empty ConfigModel.
        if (mobileConfigModel != null) {
            configModel = new ConfigModel();
            configModel.configCategory = mobileConfigModel.configCategory;
            configModel.configContent = mobileConfigModel.configContent;
            // The exit mark is issued on both return paths so that it always pairs with the enter
            // mark above.
            AppMethodBeat.o(7301);
            return configModel;
        }
        AppMethodBeat.o(7301);
        return configModel;
    }

    @Override
    public void getMobileConfigModelByCategoryWhenReady(String category, final CTIMMobileConfigCallback callback) {
        if (PatchProxy.proxy(new Object[]{category, callback}, this, changeQuickRedirect, false, 15994,
                new Class[]{String.class, CTIMMobileConfigCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7307);
        LogUtil.d(TAG, "getMobileConfigModelByCategoryWhenReady, category = " + category);
        // The result reaches the caller only through the callback, since this method returns
        // nothing.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(category, new CtripMobileConfigManager.AsyncCtripMobileConfigCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getCtripMobileConfigModel(CtripMobileConfigManager.CtripMobileConfigModel model) {
                if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15995,
                        new Class[]{CtripMobileConfigManager.CtripMobileConfigModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7296);
                ConfigModel configModel = null;
                if (model != null) {
                    configModel =  new ConfigModel();
                    configModel.configCategory = model.configCategory;
                    configModel.configContent = model.configContent;
                }
                // A null callback is tolerated, and the converted model is then simply dropped.
                if (callback != null) {
                    callback.onResult(configModel);
                }
                AppMethodBeat.o(7296);
            }
        });
        AppMethodBeat.o(7307);
    }
}
