package ctrip.android.map.util;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Checks of the custom map style: a product asks whether the style file it registered is
 * present, and the answer is logged with the product's name.
 */
public class CTMapStyleUtil {

    private static final String KEY_STYLE_CHECK = "o_map_style_check";

    public static void checkMapStyle(String productName) {
        String styleFile = CBaiduMapView.getCustomMapStyleFilePath();
        // The style counts as present only for a non-empty path that exists on disk; a null path
        // is logged as empty.
        boolean exists = !TextUtils.isEmpty(styleFile) && new File(styleFile).exists();
        Map<String, Object> data = new HashMap<>();
        data.put("productName", productName);
        data.put("styleFile", styleFile == null ? "" : styleFile);
        data.put("styleFileName", CBaiduMapView.getCustomStyleFileName() == null ? "" : CBaiduMapView.getCustomStyleFileName());
        data.put("exists", exists ? "1" : "0");
        UBTLogUtil.logDevTrace(KEY_STYLE_CHECK, data);
    }
}
