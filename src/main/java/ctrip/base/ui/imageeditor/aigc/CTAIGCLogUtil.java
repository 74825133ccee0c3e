/*
 * Reports AIGC user-comment activity as metrics. logRead records a comment read from an image's
 * EXIF data, and logWrite records one written to an output image; each sends the text under the
 * key userComment with value 0 through ImageEditorLogApiProvider.logMetric.
 */
package ctrip.base.ui.imageeditor.aigc;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.imageeditor.externalapi.ImageEditorLogApiProvider;

import java.util.HashMap;
import java.util.Map;

public class CTAIGCLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    CTAIGCLogUtil() {
    }

    static void logRead(String userComment){
        // If a Robust patch in changeQuickRedirect handles this call, the patch runs instead and
        // the body below is skipped; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{userComment}, null, changeQuickRedirect, true, 32141, new Class[]{String.class}).isSupported) {
            return;
        }
        // A null or empty comment sends no read metric.
        if(!TextUtils.isEmpty(userComment)){
            Map<String,String> map = new HashMap<>();
            map.put("userComment", userComment);
            ImageEditorLogApiProvider.logMetric("o_bbz_aigc_read", 0, map);
        }

    }
    static void logWrite(String userComment){
        if (PatchProxy.proxy(new Object[]{userComment}, null, changeQuickRedirect, true, 32140, new Class[]{String.class}).isSupported) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("userComment", userComment);
        ImageEditorLogApiProvider.logMetric("o_bbz_aigc_write", 0, map);
    }
}
