/*
 * Resolves bus hosts to BusObject instances for the bus framework. Registered objects are kept in
 * a static map keyed by the lower-cased host. A lookup that misses this map falls back to a fixed
 * table from host name to class name: the class is created by reflection with the host as its only
 * argument and passed to Bus.register, and it is returned only if registration succeeds. The same
 * lookup runs synchronously in findBusObject and, through a callback, in asyncFindBusObject.
 */
package ctrip.android.minotro.crn.bus;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusManager;
import ctrip.android.bus.BusObject;
import ctrip.android.bus.BusObjectProvider;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

// CHECKSTYLE:SKIP
public class BusInit implements BusObjectProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds registered objects under lower-cased host names and is read by both lookup methods. It
     * is a plain HashMap with no locking.
     */
    private static final Map<String, BusObject> hostMap = new HashMap<>();
    /**
     * Keys are matched case-sensitively, so "ebkTester" finds its entry but "ebktester" does not.
     */
    private static final Map<String, BundleItem> bundleMap = new HashMap<>();

    static {
        AppMethodBeat.i(10340);
        bundleMap.put("reactnative", new BundleItem("reactnative", "ctrip.android.reactnative.bus.CRNBusObject"));
        bundleMap.put("feedbackInfo", new BundleItem("feedbackInfo", "com.ctrip.minotro.ctfeedback.CTFeedbackLoginBus"));
        bundleMap.put("tripTools", new BundleItem("tripTools", "ctrip.android.triptools.bus.CTTripToolsBusObject"));
        bundleMap.put("tester", new BundleItem("tester", "ctrip.android.tester.bus.TesterBusObject"));
        bundleMap.put("ebkTester", new BundleItem("ebkTester", "com.example.ebkdebug.cttest.bus.EBKTestBusObject"));
        bundleMap.put("ebkAutoTest", new BundleItem("ebkAutoTest", "com.ctrip.minotro.aphone.cttest.bus.EBKAutoTestBusObject"));
        AppMethodBeat.o(10340);
    }

    @Override
    public boolean register(BusObject object) {
        // Returns true even for a duplicate host, but false for a null object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 16953, new Class[]{BusObject.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10332);
        if (object == null) {
            LogUtil.d("Bus", "register BusObject error:" + object);
            AppMethodBeat.o(10332);
            return false;
        }
        // Hosts are stored in lower case, and both find methods look them up in lower case too.
        String host = object.getHost().toLowerCase();
        // For a duplicate host, the new object replaces the old one in the map, but
        // troogleBundleCreated is called only for the first object registered under that host.
        if (hostMap.containsKey(host)) {
            LogUtil.d("Bus", "" + host + " :已注册，不可重复注册");
        } else {
            object.troogleBundleCreated();
            LogUtil.d("Bus", "troogleBundleCreated on register:" + object.getHost() + ", pid:" + android.os.Process.myPid());
        }
        hostMap.put(host, object);
        AppMethodBeat.o(10332);
        return true;
    }

    @Override
    public BusObject findBusObject(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 16954, new Class[]{String.class});
        if (result.isSupported) {
            return (BusObject) result.result;
        }
        AppMethodBeat.i(10334);
        // A null host gives a null key. register never stores a null key, so the lookup misses,
        // and bundleMap.get(null) also gives null, so the method returns null.
        String key = host == null ? null : host.toLowerCase();
        if (hostMap.containsKey(key)) {
            BusObject object = hostMap.get(key);
            AppMethodBeat.o(10334);
            return object;
        }
        // The fallback table is looked up with the host as given, not lower-cased, unlike the
        // hostMap lookup above.
        BundleItem item = bundleMap.get(host);
        if (item == null) {
            AppMethodBeat.o(10334);
            return null;
        } else {
            BusObject object;
            Class<?> busCls;
            try {
                busCls = Class.forName(item.bundleClassName);
                // getConstructor requires a public constructor taking a single String, and the
                // host is passed to it in its original case.
                object = (BusObject) busCls.getConstructor(String.class).newInstance(host);
                // A created object is returned only when Bus.register accepts it; otherwise, or
                // after any exception, the method returns null.
                if (Bus.register(object)) {
                    AppMethodBeat.o(10334);
                    return object;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(10334);
            return null;
        }

    }

    @Override
    public void asyncFindBusObject(Context context, String host, BusManager.AsyncBusObjectCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, host, callback}, this, changeQuickRedirect, false, 16955, new Class[]{Context.class, String.class, BusManager.AsyncBusObjectCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(10337);
        String key = host == null ? null : host.toLowerCase();
        // Mirrors findBusObject, but the callback runs on the calling thread before this method
        // returns.
        if (hostMap.containsKey(key)) {
            callback.onFindBusObject(hostMap.get(key));
        } else {
            BundleItem item = bundleMap.get(host);
            if (item == null) {
                callback.onFindBusObject(null);
            } else {
                Class<?> busCls;
                BusObject found = null;
                try {
                    busCls = Class.forName(item.bundleClassName);
                    BusObject object = (BusObject) busCls.getConstructor(String.class).newInstance(host);
                    // If registration fails or an exception is thrown, the callback receives null.
                    if (Bus.register(object)) {
                        found = object;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFindBusObject(found);
            }
        }
        AppMethodBeat.o(10337);
    }

    @Override
    public void asyncFindBusObject(Context context, String host, boolean b, BusManager.AsyncBusObjectCallback callback) {
        //do nothing
    }

    public static class BundleItem {
        /**
         * Only bundleClassName is read by the lookups; bundleName repeats the map key.
         */
        public String bundleName;
        public String bundleClassName;

        public BundleItem(String bundleName, String bundleClassName) {
            this.bundleName = bundleName;
            this.bundleClassName = bundleClassName;
        }
    }
}
