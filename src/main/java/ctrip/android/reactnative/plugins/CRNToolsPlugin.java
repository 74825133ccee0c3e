/*
 * Exposes three bridge methods under the plugin name "InnerTools": connecting to a WiFi network,
 * measuring an image's pixel size from a URI, and scanning nearby WiFi. Each method answers
 * through the JS callback with CRNPluginManager.buildSuccessMap(function) plus a result map, or
 * with buildFailedMap carrying the exception message when an exception is thrown and caught. The
 * WiFi methods hand the work to the CtripWIFIManager singleton and answer from its callbacks. The
 * image method does its work on a background thread. Every callback invocation is skipped when the
 * callback is null.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.facebook.imageutils.BitmapUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import ctrip.android.basebusiness.wifi.CtripWIFIManager;
import ctrip.android.basebusiness.wifi.WiFiInfo;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * 内部用插件
 *
 */
@SuppressWarnings("unused")
public class CRNToolsPlugin implements CRNPlugin {
    @Override
    public String getPluginName() {
        return "InnerTools";
    }

    /**
     * Options are converted into a WiFiInfo through ReactNativeJson, and the outcome arrives later
     * in onConnectedResult. The failure branch only covers exceptions thrown while converting or
     * starting the connection.
     */
    @CRNPluginMethod("connectWiFi")
    public void connectWifi(final Activity activity, final String function, ReadableMap options, final Callback callback) {
        try {
            final WiFiInfo wiFiInfo = (WiFiInfo) ReactNativeJson.convertToPOJO(options, WiFiInfo.class);
            CtripWIFIManager.getInstance().connectWifi(wiFiInfo, new CtripWIFIManager.WIFIManagerCallback() {
                // A connect request ignores scan results, so nothing is sent back from here.
                @Override
                public void onScanResult(String errormessage, String wifiConfig) {

                }

                @Override
                public void onConnectedResult(int status, String message) {
                    WritableMap result = Arguments.createMap();
                    // The int status is sent as a string, so 0 arrives in JS as "0".
                    result.putString("status", String.valueOf(status));
                    result.putString("note", message);
                    if (callback != null) {
                        // A success map is sent for every connection outcome, so the JS side must
                        // read "status" and "note" to tell whether the connection worked.
                        callback.invoke(CRNPluginManager.buildSuccessMap(function), result);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                // The message of some exceptions is null, and then the failed map carries null as
                // its reason.
                callback.invoke(CRNPluginManager.buildFailedMap(function, e.getMessage()));
            }
        }
    }

    /**
     * ImageSize提供Image组件在Android上的尺寸buff
     */
    @CRNPluginMethod("getImageSize")
    public void getImageSize(Activity activity, final String function, final ReadableMap param, final Callback callback) {
        // A remote URI is fetched over the network, which Android does not allow on the main
        // thread. The callback therefore runs on this background thread.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing "uri" key or a malformed URI throws here or just below, and the
                    // outer catch reports it as a failure.
                    String uriStr = param.getString("uri");
                    Uri uri = Uri.parse(uriStr);
                    int height = 0;
                    int width = 0;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, BitmapFactory reads only the image header and
                    // fills outWidth and outHeight without allocating pixels. If the file cannot
                    // be decoded, both are -1 and are returned as such.
                    options.inJustDecodeBounds = true;
                    if (uriStr.startsWith("file://")) {
                        BitmapFactory.decodeFile(uri.getPath(), options);
                        height = options.outHeight;
                        width = options.outWidth;
                    } else {
                        // Any other scheme goes through java.net.URL. A scheme URL cannot handle
                        // throws MalformedURLException, which is reported as a failure.
                        URL url = new URL(uriStr);
                        InputStream inputStream = (InputStream) url.getContent();
                        Pair<Integer, Integer> pair = BitmapUtil.decodeDimensions(inputStream);
                        width = pair.first;
                        height = pair.second;
                    }
                    WritableMap result = Arguments.createMap();
                    result.putInt("height", height);
                    result.putInt("width", width);
                    if (callback != null) {
                        callback.invoke(CRNPluginManager.buildSuccessMap(function), result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.invoke(CRNPluginManager.buildFailedMap(function, e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * The activity is passed on to the scan, and the answer is sent only from onScanResult.
     */
    @CRNPluginMethod("getScanWifi")
    public void getScanWifi(Activity activity, final String function, ReadableMap options, final Callback callback) {
        try {
            CtripWIFIManager.getInstance().scanWifi(activity, new CtripWIFIManager.WIFIManagerCallback() {
                @Override
                public void onScanResult(String errormessage, String wifiConfig) {
                    WritableMap result = Arguments.createMap();
                    // The scan result string is passed on unchanged under "data". "error_code" is
                    // added only when the error message is non-empty. Either way a success map is
                    // sent, so callers must check for error_code.
                    result.putString("data", wifiConfig);
                    if (!TextUtils.isEmpty(errormessage)) {
                        result.putString("error_code", errormessage);
                    }
                    if (callback != null) {
                        callback.invoke(CRNPluginManager.buildSuccessMap(function), result);
                    }
                }

                // A scan request ignores connection results.
                @Override
                public void onConnectedResult(int code, String msg) {
                    // not used
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.invoke(CRNPluginManager.buildFailedMap(function, e.getMessage()));
            }
        }
    }
}
