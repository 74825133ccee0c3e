/*
 * Installs a plug-in bundle by package name, downloading it only when BundleCore does not already
 * have a bundle under that name. installPlugIn starts an asynchronous GET with a timeout of 60000.
 * On a response, the body stream goes to BundleCore.installBundle, the new bundle's optDexFile
 * runs, the delegate resources are rebuilt, and then callBack.successed is called. A network
 * failure or any exception during installation is reported through callBack.failed. If the bundle
 * is already present, success is reported at once on the calling thread and the url is not used.
 */
package ctrip.android.bundle.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bundle.framework.BundleCore;
import ctrip.android.bundle.framework.BundleImpl;
import ctrip.android.bundle.runtime.DelegateResources;
import ctrip.android.bundle.runtime.RuntimeArgs;
import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;

import java.io.IOException;
import java.io.InputStream;

public class PlugInManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static PlugInManager instance;

    public static PlugInManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15223, new Class[]{}, PlugInManager.class);
        if (proxy.isSupported) {
            return (PlugInManager) proxy.result;
        }
        AppMethodBeat.i(20765);
        if (instance == null) {
            synchronized (PlugInManager.class) {
                // Checked again under the class lock, so racing callers share a single instance.
                if (instance == null) {
                    instance = new PlugInManager();
                }
            }
        }
        AppMethodBeat.o(20765);
        return instance;
    }

    /**
     * callBack may run on the calling thread when the bundle already exists, or later from the
     * HTTP client's callback.
     */
    public void installPlugIn(final String packageName, String url, final PlugInCompletedCallBack callBack) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packageName, url, callBack}, this, changeQuickRedirect, false, 15224, new Class[]{String.class, String.class, PlugInCompletedCallBack.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        AppMethodBeat.i(20768);
        // A null bundle means nothing is installed under packageName, so the plug-in has to be
        // fetched.
        if (BundleCore.getInstance().getBundle(packageName) == null) {
            CtripHTTPClientV2.getInstance().asyncGetWithTimeout(url, null, new CtripHTTPCallbackV2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(CtripHttpFailure httpFailure) {

                    if (PatchProxy.proxy(new Object[]{httpFailure}, this, changeQuickRedirect, false, 15225, new Class[]{CtripHttpFailure.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(20758);
                    // Passes along the exception carried by the HTTP failure.
                    callBack.failed(httpFailure.getException());
                    AppMethodBeat.o(20758);
                }

                @Override
                public void onResponse(CtripHttpResponse httpResponse) throws IOException {

                    if (PatchProxy.proxy(new Object[]{httpResponse}, this, changeQuickRedirect, false, 15226, new Class[]{CtripHttpResponse.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(20759);
                    InputStream inputStream;
                    try {
                        inputStream = httpResponse.getResponse().body().byteStream();
                        // The cast requires installBundle to return a BundleImpl; a mismatch
                        // throws inside the try block and is reported through failed.
                        final BundleImpl bundle = (BundleImpl) BundleCore.getInstance().installBundle(packageName, inputStream);
                        // The dex step and the resource rebuild both finish before successed is
                        // called, so the caller hears of success only after both are done.
                        bundle.optDexFile();
                        DelegateResources.newDelegateResources(RuntimeArgs.androidApplication, RuntimeArgs.delegateResources);
                        callBack.successed();
                    } catch (Exception e) {
                        // The exception goes to the caller and is also printed; no partial install
                        // is undone here.
                        callBack.failed(e);
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(20759);
                }
            }, 60000);
        } else {
            // The bundle is already installed, so success is reported without any download.
            callBack.successed();
        }
        AppMethodBeat.o(20768);
    }
}
