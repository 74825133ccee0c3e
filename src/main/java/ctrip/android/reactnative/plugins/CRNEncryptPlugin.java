/*
 * Offers string transforms to React Native callers under the plugin name "Encrypt": Base64
 * encoding, an EncodeUtil-based encode or decode selected by encType, and an MD5 digest. Each
 * method reads inString, computes one string and calls back. The callback carries the success map
 * for the method's own fixed name, not the passed function, plus a map from wrapOutStr holding the
 * result under outString.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;
import android.util.Base64;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class CRNEncryptPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @CRNPluginMethod("base64")
    public void base64(Activity activity, String function, ReadableMap args, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27536, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        // Without inString no callback is made at all. getBytes() uses the platform default
        // charset, and NO_WRAP keeps the Base64 output on one line.
        if (args.hasKey("inString")) {
            String inStr = args.getString("inString");
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("base64"), wrapOutStr(Base64.encodeToString(inStr.getBytes(), Base64.NO_WRAP)));
        }
    }

    @CRNPluginMethod("encrypt")
    public void encrypt(Activity activity, String function, ReadableMap args, Callback callback) {

        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27537, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        EncryptParams encryptParams = ReactNativeJson.convertToPOJO(args, EncryptParams.class);
        int encType = encryptParams.encType;
        // Any encType other than 1 or 2 leaves outStr empty, and that empty result is still
        // reported through the success map.
        String outStr = "";
        // encType 1 encodes, 2 decodes
        if (encType == 1) {
            byte[] encode = EncodeUtil.Encode(encryptParams.inString.getBytes());
            outStr = Base64.encodeToString(encode, Base64.NO_WRAP);
        } else if (encType == 2) {
            // Runs the encode branch's steps in reverse order: Base64-decode first, then
            // EncodeUtil.Decode, then read the bytes as UTF-8.
            byte[] bytes = EncodeUtil.Decode(Base64.decode(encryptParams.inString, Base64.NO_WRAP));
            try {
                outStr = new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // On this exception outStr stays empty and is still sent back as a success.
                LogUtil.e("error whene parse string to utf-8", e);
            }
        }
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("encrypt"), wrapOutStr(outStr));
    }

    @CRNPluginMethod("MD5")
    public void md5(Activity activity, String function, ReadableMap args, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, args, callback}, this, changeQuickRedirect, false, 27538, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported)
            return;
        // As in base64, a missing inString means no callback; the digest is taken over getBytes()
        // in the default charset.
        if (args.hasKey("inString")) {
            String inStr = args.getString("inString");
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("MD5"), wrapOutStr(StringUtil.getMD5(inStr.getBytes())));
        }
    }

    @Override
    public String getPluginName() {
        return "Encrypt";
    }

    /**
     * Every result map holds exactly one key, outString.
     */
    private WritableNativeMap wrapOutStr(String out) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 27539, new Class[]{String.class}, WritableNativeMap.class);
        if (proxyResult.isSupported)
            return (WritableNativeMap) proxyResult.result;
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("outString", out);
        return writableNativeMap;
    }

    @ProguardKeep
    public static class EncryptParams {
        /**
         * Defaults are empty input and encType 1, the encode branch.
         */
        public String inString = "";
        public int encType = 1;
    }
}
