/*
 * Keeps one process-wide CTNavigationExternalApiConfig and stores the INavigationExternalApi the
 * host registers on it through setNavigationExternalApi. Readers such as
 * CTNavigationExternalApiProvider fetch it via getInstance().getNavigationExternalApi(), and get
 * null until it has been set.
 */
package com.ctrip.minotro.crn.plugin.navigation.externalapi;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CTNavigationExternalApiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setNavigationExternalApi runs; each later call replaces it.
     */
    private INavigationExternalApi mApi;

    /**
     * Holder idiom: the JVM builds the single instance when this class is first initialized, which
     * happens on the first getInstance call, and class initialization makes that creation happen
     * once.
     */
    public static class ImageEditorExternalApiConfigHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CTNavigationExternalApiConfig instance;

        static {
            AppMethodBeat.i(5770);
            instance = new CTNavigationExternalApiConfig();
            AppMethodBeat.o(5770);
        }

        private ImageEditorExternalApiConfigHolder() {
        }
    }

    public interface INavigationExternalApi {
        String getSharkStringWithAppid(String appid, String sharkKey, Object... args);

        boolean isDarkMode();

        boolean isInternationalSDK();

        /**
         * Optional hook; an implementation that does not override it leaves the TextView
         * untouched.
         */
        default void setTextAppearance(TextView view, String key) {
        }
    }

    public static CTNavigationExternalApiConfig getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 11933, new Class[0]);
        if (proxyResult.isSupported) {
            return (CTNavigationExternalApiConfig) proxyResult.result;
        }
        AppMethodBeat.i(5778);
        CTNavigationExternalApiConfig config = ImageEditorExternalApiConfigHolder.instance;
        AppMethodBeat.o(5778);
        return config;
    }

    public void setNavigationExternalApi(INavigationExternalApi api) {
        this.mApi = api;
    }

    public INavigationExternalApi getNavigationExternalApi() {
        return this.mApi;
    }
}
