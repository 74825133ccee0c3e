/*
 * Wraps the platform WebView CookieManager in a lazily created singleton for setting, persisting
 * and clearing cookies. The only way to get the object is instance(), whose constructor sets up
 * CookieSyncManager with the application before any cookie call. Each method first offers the call
 * to the Robust patch proxy and skips its body when the proxy handles it. The AppMethodBeat i/o
 * pairs bracket each body for Matrix method tracing.
 */
package ctrip.android.login;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.app.trace.DebugTrace;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.FoundationContextHolder;

public class CtripCookieManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CtripCookieManager instance;

    private CtripCookieManager() {
        AppMethodBeat.i(10494);
        // This depends on FoundationContextHolder already holding the application when instance()
        // first runs.
        CookieSyncManager.createInstance(FoundationContextHolder.getApplication());
        AppMethodBeat.o(10494);
    }

    /**
     * The method is synchronized so that concurrent first calls build only one instance, and the
     * constructor's setup runs only once.
     */
    public static synchronized CtripCookieManager instance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21823, new Class[0]);
        if (result.isSupported) {
            return (CtripCookieManager) result.result;
        }
        AppMethodBeat.i(10495);
        if (CtripCookieManager.instance == null) {
            CtripCookieManager.instance = new CtripCookieManager();
        }
        CtripCookieManager ctripCookieManager = CtripCookieManager.instance;
        AppMethodBeat.o(10495);
        return ctripCookieManager;
    }

    public void setCookie(String url, String value) {
        if (PatchProxy.proxy(new Object[]{url, value}, this, changeQuickRedirect, false, 21824,
                new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10496);
        // The cookie is only stored in memory here. syncCookie flushes it to persistent storage.
        CookieManager.getInstance().setCookie(url, value);
        AppMethodBeat.o(10496);
    }

    public void syncCookie() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21825, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10497);
        CookieManager.getInstance().flush();
        AppMethodBeat.o(10497);
    }

    public void clearCookie() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21826, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10498);
        // This is the older removal call. It is followed by a flush through the singleton so the
        // empty cookie store is persisted.
        CookieManager.getInstance().removeAllCookie();
        instance().syncCookie();
        AppMethodBeat.o(10498);
    }

    public void clearCtripCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21827, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10499);
        // The removal runs asynchronously with no completion callback, and flush is requested
        // right after it.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        AppMethodBeat.o(10499);
    }

    public void traceClearCtripCookie(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 21828, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10500);
        // Tracing errors are caught so that logging can never throw into the caller.
        try {
            DebugTrace.traceCustomLog("clearCtripCookies", StringUtils.changeNullOrWhiteSpace(message));
        } catch (Exception e) {
            // tracing failures are ignored
        }
        AppMethodBeat.o(10500);
    }
}
