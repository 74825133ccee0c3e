/*
 * Checks the STMobile filter library's license activation, and reads a flag that says whether the
 * filter camera is enabled. The certificate string comes first from the mobile config category
 * image_filter_st_cer, where it is stored Base64-encoded in the "cer" field. If that gives
 * nothing, it comes from the bundled SenseME.lic asset. A stored activation code is checked
 * against the certificate through native calls; if the code is missing or rejected, a new one is
 * generated and saved in shared preferences. Every method first goes through PatchProxy, and a
 * supported result replaces the method body.
 */
package ctrip.business.pic.album.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensetime.stmobile.STMobileAuthentificationNative;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

public class STLicenseUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The asset read by getCerFromLocal when mobile config supplies no certificate.
     */
    private static final String LICENSE_NAME = "SenseME.lic";
    /**
     * Together with PREF_ACTIVATE_CODE_FILE, this names the preference entry that holds the last
     * generated activation code. The entry is read before checking and overwritten after a new
     * code is generated.
     */
    private static final java.lang.String PREF_ACTIVATE_CODE = "activate_code";
    private static final String PREF_ACTIVATE_CODE_FILE = "activate_code_file";
    private static final String TAG = "STLicenseUtils";

    /**
     * The config category shared by the certificate lookup and the filter-camera flag.
     */
    public static final String IMAGE_FILTER_ST_CER = "image_filter_st_cer";

     /**
      * The public entry point, which never throws. Any Throwable from the check, including errors
      * from the native library, is sent as a dev trace with its text under checkLicense_error, and
      * the method returns false.
      */
     public static boolean checkLicense(Context context) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37323, new Class[]{Context.class}, Boolean.TYPE);
         if (result.isSupported) {
             return ((Boolean) result.result).booleanValue();
         }
         try {
             return checkLicenseInner(context);
         } catch (Throwable throwable) {
             HashMap<String, String> map=new HashMap<>();
             map.put("checkLicense_error",throwable.toString());
             UBTLogUtil.logDevTrace("o_bbz_filter_error",map);
             return false;
         }
     }

    private static boolean checkLicenseInner(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37324, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // prefer the certificate from mobile config, fall back to the bundled asset
        String cer = getCerFromMCD();
        // A failed or empty config lookup returns "", so the asset is read next. If that is also
        // empty, there is no certificate to activate against and the check fails.
        if (TextUtils.isEmpty(cer)) {
            cer = getCerFromLocal();
            if (TextUtils.isEmpty(cer)) {
                return false;
            }
        }
            // Uses the application context, so the same preference file is used whichever context
            // the caller passes.
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
            String activeCode = sharedPref.getString(PREF_ACTIVATE_CODE, null);
            Integer ret = new Integer(-1);
            int checkRes = -1;
            // A null code means none has been stored yet, so the check is skipped and a new code
            // is generated.
            if (activeCode != null) {
                checkRes = STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, cer, cer.length(), activeCode, activeCode.length());
                // A result of 0 means the stored code is accepted for this certificate. Any other
                // result falls through to generating a new code.
                if (checkRes == 0) {
                    LogUtil.e(TAG, "activeCode: valid");
                    return true;
                }
            }
            LogUtil.e(TAG, "activeCode: " + (activeCode == null));
            // Generation also works from the certificate text. A null or empty result means
            // activation failed.
            activeCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, cer, cer.length());
            if (activeCode != null && activeCode.length() > 0) {
                SharedPreferences.Editor edit = sharedPref.edit();
                edit.putString(PREF_ACTIVATE_CODE, activeCode);
                // commit writes synchronously, so the new code is saved before true is returned
                // and the next check can reuse it.
                edit.commit();
                return true;
            }
            LogUtil.e(TAG, "generate license error: " + ret);
            return false;
        }


    /**
     * Reads the asset line by line and appends "\n" after each line, so a file holding "a" and "b"
     * on two lines comes back as "a\nb\n". On a read error the exception is printed and whatever
     * was read so far is returned, which may be "".
     */
    private static String getCerFromLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37325, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(FoundationContextHolder.getApplication().getResources().getAssets().open(LICENSE_NAME));
            br = new BufferedReader(isr);
            String read = null;
            while ((read = br.readLine()) != null) {
                sb.append(read);
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the decoded certificate from the config's JSON content. It returns "" when the
     * content is null, the JSON fails to parse or the cer field is missing, because optString then
     * gives "". A null model throws inside the try and is caught in the same way as a parse error.
     */
    private static String getCerFromMCD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37326, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        CtripMobileConfigManager.CtripMobileConfigModel model= CtripMobileConfigManager.getMobileConfigModelByCategory(IMAGE_FILTER_ST_CER);
        try {
            if(model.configContent!=null) {
                JSONObject jsonObject = new JSONObject(model.configContent);
                final String cer = jsonObject.optString("cer");
                return getDecodeCer(cer);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Base64-decodes the text with the default flags and builds a String from the decoded bytes
     * with the default charset. Null or empty input returns "" without decoding. A decode failure
     * is printed, sent as a dev trace under msg, and also returns "".
     */
    private static String getDecodeCer(String decodeCer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeCer}, null, changeQuickRedirect, true, 37327, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(decodeCer)) {
            return "";
        } else {
            try {
                String decodeValue = new String(Base64.decode(decodeCer.getBytes(), Base64.DEFAULT));
                return decodeValue;
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, String> map = new HashMap<>();
                map.put("msg", e.toString());
                UBTLogUtil.logDevTrace("o_filter_mcdcer_decode_erro", map);
            }
        }
        return "";
    }

    /**
     * Reads isUseFilter from the same config JSON. A missing key, null model or content, or a
     * parse failure all give false.
     */
    public static boolean getIsUseFilterCameraFromMCD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37328, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        CtripMobileConfigManager.CtripMobileConfigModel model= CtripMobileConfigManager.getMobileConfigModelByCategory(IMAGE_FILTER_ST_CER);
        try {
            if(model.configContent!=null) {
                JSONObject jsonObject = new JSONObject(model.configContent);
                final boolean isUseFilter = jsonObject.optBoolean("isUseFilter");
                return isUseFilter;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

}
