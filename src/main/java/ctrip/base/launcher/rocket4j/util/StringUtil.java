/*
 * Tests whether a string is null or has zero length.
 */
package ctrip.base.launcher.rocket4j.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only null and "" count as empty. A string such as " " is not empty.
     */
    public static boolean isEmpty(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 29709, new Class[]{String.class});
        return result.isSupported ? ((Boolean) result.result).booleanValue() : text == null || text.length() == 0;
    }
}
