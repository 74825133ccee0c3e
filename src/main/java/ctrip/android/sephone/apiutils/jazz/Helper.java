/*
 * Helpers for reflective object creation through the running application's class loader. When
 * Robust's patch hook reports it handles a call, its result is returned in place of the method
 * body. newInstance depends on getClassLoader, so both resolve classes against the same
 * application loader.
 */
package ctrip.android.sephone.apiutils.jazz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.sephone.api.Instance;

public class Helper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float lf = -1.0f;

    public static ClassLoader getClassLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26835, new Class[0]);
        if (result.isSupported) {
            return (ClassLoader) result.result;
        }
        return Instance.getCurrentApplication().getClassLoader();
    }

    /**
     * Returns null rather than throwing when the class can't be loaded or instantiated, e.g. it is
     * missing, abstract, or has no accessible no-argument constructor. Any such exception is
     * swallowed.
     */
    public static Object newInstance(String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 26836,
                new Class[]{String.class});
        if (result.isSupported) {
            return result.result;
        }
        Object instance = null;
        try {
            instance = getClassLoader().loadClass(className).newInstance();
        } catch (Exception unused) {
        }
        return instance;
    }

}
