/*
 * Keeps one shared cache that maps a service method's name to the URL and headers read from its
 * Retrofit annotations. A caller asks getParamsByMethod for a name. On a miss it calls
 * loadService, which reflects over every declared method of EbkApiService and passes each one to
 * loadServiceMethod. That method builds an EbkServiceParam with its Builder and stores it unless
 * the name is already cached. Every read and write of the map locks on the map itself, so
 * concurrent callers can share the instance returned by getInstance.
 */
package com.Hotel.EBooking.sender;

import com.Hotel.MinoTro.sender.EbkApiService;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class EbkServiceMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by Java method name only, so overloads that share a name keep whichever entry was
     * loaded first.
     */
    private final Map<String, EbkServiceParam> serviceMethodCache;

    public EbkServiceMethod() {
        AppMethodBeat.i(2391);
        serviceMethodCache = new LinkedHashMap<>();
        AppMethodBeat.o(2391);
    }

    public static EbkServiceMethod getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization runs that only once.
     */
    public static class InstanceHolder {
        public static final EbkServiceMethod instance;

        static {
            AppMethodBeat.i(2394);
            instance = new EbkServiceMethod();
            AppMethodBeat.o(2394);
        }

        private InstanceHolder() {
        }
    }


    private void loadServiceMethod(Method method) {
        // When a Robust patch is installed for this method, the proxy reports it as supported and
        // the patch replaces the body below.
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 1133, new Class[]{Method.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2417);
        try {
            synchronized (this.serviceMethodCache) {
                // Skips names already cached, so reloading the whole interface on each miss does
                // not rebuild existing entries.
                if (this.serviceMethodCache.get(method.getName())==null) {
                    EbkServiceParam serviceParam = new EbkServiceParam.Builder(method).build();
                    this.serviceMethodCache.put(method.getName(), serviceParam);
                }
            }

        } catch (Exception exception) {
            // A failing build leaves that name out of the cache, and getParamsByMethod then
            // returns null for it.
            exception.printStackTrace();
        }
        AppMethodBeat.o(2417);
    }

    public EbkServiceParam getParamsByMethod(String mth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mth}, this, changeQuickRedirect, false, 1134, new Class[]{String.class});
        if (proxy.isSupported) {
            return (EbkServiceParam) proxy.result;
        }
        AppMethodBeat.i(2428);
        // A null or empty name returns null without touching the cache.
        if (StringUtils.isEmptyOrNull(mth)) {
            AppMethodBeat.o(2428);
            return null;
        }
        EbkServiceParam param = null;

        try {
            // Reads take the cache lock that loadServiceMethod writes under.
            synchronized (serviceMethodCache) {
                param = serviceMethodCache.get(mth);
            }
            // If the name is not a method of EbkApiService, the second lookup is still null and
            // null is returned; the full reload then runs again on every such call.
            if (param == null) {
                // Cache miss: parse all EbkApiService methods, then look up again
                EbkServiceMethod.getInstance().loadService(EbkApiService.class);
                synchronized (serviceMethodCache) {
                    param = serviceMethodCache.get(mth);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(2428);
        return param;
    }

    public void loadService(Class<?> service) {
        if (PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 1132, new Class[]{Class.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2405);
        try {
            // getDeclaredMethods covers only methods declared on the given type itself, not
            // inherited ones.
            for (Method method : service.getDeclaredMethods()) {
                loadServiceMethod(method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(2405);
    }
}
