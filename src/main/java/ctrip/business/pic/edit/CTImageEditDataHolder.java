/*
 * A process-wide static map hands a built config from the code that opens the editor to the editor
 * screen under a string key; the manager uses "tag" plus the current time in milliseconds as that
 * key.
 */
package ctrip.business.pic.edit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CTImageEditDataHolder {
    /**
     * Reading does not remove an entry; only clear() empties the map, so every stored config stays
     * referenced until then.
     */
    private static Map<String, CTImageEditConfig> sDataHolder = new HashMap<>();
    static final String TAG = "tag";

    /**
     * This is synchronized on the class, like get and clear, so calls from different threads do
     * not interleave on the HashMap.
     */
    public static synchronized void put(String key, CTImageEditConfig crnImageEditConfig) {
        if (PatchProxy.proxy(new Object[]{key, crnImageEditConfig}, null, changeQuickRedirect, true, 40866, new Class[]{String.class, CTImageEditConfig.class}).isSupported) {
            return;
        }
        sDataHolder.put(key, crnImageEditConfig);
    }

    public static synchronized CTImageEditConfig get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 40867, new Class[]{String.class});
        if (result.isSupported) {
            return (CTImageEditConfig) result.result;
        }
        return sDataHolder.get(key);
    }

    public static synchronized void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40868, new Class[0]).isSupported) {
            return;
        }
        sDataHolder.clear();
    }

    CTImageEditDataHolder() {

    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
