/*
 * Handles the app's network settings and request errors. It chooses the API environment and host
 * strings, reads and writes the tokens and the language setting, resolves the test sub-environment
 * names, and turns request failures into toasts and localized strings. Every method except
 * changeAjaxSubEnv and redirectSendRequest first hands its arguments to PatchProxy and returns the
 * patched result when one applies. Environment state lives in static fields of
 * EbkSendConstantValues and ApiConstantValues: updateEnv writes them, and isTestEnv, the sub-env
 * getters and the IM URL getters read them. Error text flows from showRetApiException through
 * createErrorMessage and appendErrorCode.
 */
package com.Hotel.MinoTro.sender;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.LanguageType;
import com.Hotel.MinoTro.sender.model.request.CTEbkBaseRequest;
import com.Hotel.MinoTro.sender.model.request.EbkRetMetaParams;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.model.EbkEnvironment;
import com.android.common.utils.HttpUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.api.ApiConstantValues;
import com.ctrip.minotro.common.api.MinoTroPaymentApi;
import com.ctrip.minotro.common.storage.CrnStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.utils.RetUtils;

import ctrip.android.basebusiness.env.Env;

public class EbkSenderHandler {
    /**
     * Storage key holding an environment name; saveCustomEnvironment writes it and
     * getCustomEnvironment reads it.
     */
    public static final String KEY_CUSTOM_API = "EbkApp_CustomAPI";
    /**
     * Storage key for a sub-environment override, read by getSubEnv(String) only in a test
     * environment; a stored value beats every default sub-env name.
     */
    public static final String KEY_CUSTOM_SUB_ENV = "EbkApp_CustomSubEnv";
    /**
     * Storage key for an order-specific sub-environment, checked by getSubEnvOfOrder before the
     * general override in KEY_CUSTOM_SUB_ENV.
     */
    public static final String KEY_CUSTOM_SUB_ENV_ORDER = "EbkApp_CustomSubEnv_Order";
    /**
     * Key for the IM sub-environment; unlike the other keys it is read from the
     * "EbkChat_minoTroChat" preferences file through StorageUtils, not from Storage.
     */
    public static final String KEY_CUSTOM_SUB_ENV_IM = "EbkApp_CustomSubEnv_IM";
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class, so an installed patch
     * can take over a method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordinal into LanguageType.values(); volatile so getLanguageType sees writes from any thread,
     * and getLanguageType resets an out-of-range value to English.
     */
    public static volatile int langTypeOrdinal = LanguageType.English.ordinal();

    /**
     * Clears the stored session through Storage.logout with the global app context, then opens the
     * login screen from the given activity.
     */
    public static void goToLogin(Activity activity) {
        // When a patch supports this method it runs instead, and the original body is skipped;
        // each guarded method in this class starts with the same check.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1110, new Class[]{Activity.class}).isSupported) {
            return;
        }
        // Each AppMethodBeat.i has a matching AppMethodBeat.o with the same id on every return
        // path, so any new early return must call o first.
        AppMethodBeat.i(2480);
        Storage.logout(EbkAppGlobal.getContext());
        EbkActivityFactory.openLoginActivity(activity);

        AppMethodBeat.o(2480);
    }

    /**
     * Picks a message and decides whether to append codes, then toasts only when Env.isTestEnv()
     * is true; outside that environment nothing is shown. Example: code "8194" gives the network
     * error string plus codes, and a blank message with no default gives the server error string
     * plus codes.
     */
    public static void showRetApiException(Context context, String defErrorMsg, RetApiException exception, boolean lengthLong) {
        if (PatchProxy.proxy(new Object[]{context, defErrorMsg, exception, lengthLong ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 1109, new Class[]{Context.class, String.class, RetApiException.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(2472);
        // A null exception becomes one with code "8192" and an empty message, so the branches
        // below never dereference null.
        if (exception == null) {
            exception = new RetApiException("8192", "");
        }
        String errorDesc = exception.getMessage();
        String showMsg;
        boolean showCode = false;
        if (exception.codeEquals("8194")) {
            showMsg = RetUtils.getString(R.string.error_network);
            showCode = true;
        } else if (exception.codeEquals("100")) {
            showMsg = errorDesc;
            // Codes are appended only when isRspCode is false.
            showCode = !exception.isRspCode;
        } else if (defErrorMsg != null) {
            showMsg = defErrorMsg;
        } else if (StringUtils.isNullOrWhiteSpace(errorDesc)) {
            showMsg = RetUtils.getString(R.string.error_server);
            showCode = true;
        } else {
            showMsg = errorDesc;
            showCode = !exception.isRspCode;
        }

        // Skips the toast when the activity is finishing or destroyed; a context that is not an
        // Activity always passes this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                AppMethodBeat.o(2472);
                return;
            }
            if (activity.isDestroyed()) {
                AppMethodBeat.o(2472);
                return;
            }
        }

        if (Env.isTestEnv()) {
            if (!showCode) {
                ToastUtils.showDuration(context, showMsg, lengthLong ? 1 : 0);
            } else {
                // With a response code both codes appear: send code "12" and code "500" give the
                // suffix "12(500)" through appendErrorCode. Otherwise only the send code is used.
                if (exception.isRspCode) {
                    ToastUtils.showDuration(context, createErrorMessage(showMsg, exception.sendMethodCode, exception.code), lengthLong ? 1 : 0);
                } else {
                    ToastUtils.showDuration(context, createErrorMessage(showMsg, exception.sendMethodCode, null), lengthLong ? 1 : 0);
                }
            }
        }

        AppMethodBeat.o(2472);
    }

    /**
     * Adds a "\ncode: X" line to the message, where X comes from appendErrorCode. Example: message
     * "Timeout", send code "12" and no response code give "Timeout\ncode: 12".
     */
    public static String createErrorMessage(String errorMsg, String sendCode, String rspCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorMsg, sendCode, rspCode}, null, changeQuickRedirect, true, 1108, new Class[]{String.class, String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2448);
        String errorCode = appendErrorCode(sendCode, rspCode);
        // Returns the message unchanged when there is nothing useful to append: a blank message, a
        // blank combined code, or "0000" as either the combined code or the send code.
        if (StringUtils.isNullOrWhiteSpace(errorMsg)
                || StringUtils.isNullOrWhiteSpace(errorCode)
                || "0000".equals(errorCode)
                || "0000".equals(sendCode)) {
            AppMethodBeat.o(2448);
            return errorMsg;
        }

        // Keeps an already formatted message from getting a second code line, for example when a
        // message built here is passed back in.
        if (errorMsg.contains("code: ")) {
            AppMethodBeat.o(2448);
            return errorMsg;
        }

        String ret = errorMsg + "\ncode: " + errorCode;
        AppMethodBeat.o(2448);
        return ret;
    }

    /**
     * Both codes pass through StringUtils.changeNullOrWhiteSpace; a blank response code yields the
     * send code alone, otherwise the result has the shape send(rsp).
     */
    public static String appendErrorCode(String sendCode, String rspCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sendCode, rspCode}, null, changeQuickRedirect, true, 1107, new Class[]{String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2439);
        if (StringUtils.isNullOrWhiteSpace(rspCode)) {
            String ret = StringUtils.changeNullOrWhiteSpace(sendCode);
            AppMethodBeat.o(2439);
            return ret;
        }
        String ret = StringUtils.changeNullOrWhiteSpace(sendCode) + "(" + StringUtils.changeNullOrWhiteSpace(rspCode) + ")";
        AppMethodBeat.o(2439);
        return ret;
    }

    /**
     * Sets the shared environment to production and points ApiConstantValues.API_HOST at the
     * production partner host; unlike updateEnv it leaves SEND_API_HOST, the payment login URL and
     * the saved network env untouched.
     */
    public static void changeAjaxSubEnv(String subEnvNew) {
        EbkEnvironment envTypeOld = EbkSendConstantValues.ENV;
        EbkEnvironment envTypeNew = EbkEnvironment.FAT;

        EbkSendConstantValues.ENV = EbkEnvironment.PRD;
        ApiConstantValues.API_HOST = "https://partner.travel.example/Hotel-Supplier-MinoTroAPP/";
    }

    /**
     * Applies the HttpUtils certificate setting only when isTestEnv is true; initApiHost calls it
     * right after installing the default SSL socket factory, so in a test environment it acts on
     * top of that default.
     */
    private static void setTrustAllCertificates4HttpsURLConnection() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1121, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2564);
        if (isTestEnv()) {
            HttpUtils.setTrustAllCertificates4HttpsURLConnection();
        }
        AppMethodBeat.o(2564);
    }

    /**
     * Returns the uu token held in CrnStorage, the same slot that both setToken overloads write.
     */
    public static String getToken(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1104, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2415);
        String token = CrnStorage.getUuToken();
        AppMethodBeat.o(2415);
        return token;
    }

    public static void setToken(String uuToken) {
        if (PatchProxy.proxy(new Object[]{uuToken}, null, changeQuickRedirect, true, 1103, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2411);
        CrnStorage.saveUuToken(uuToken);
        AppMethodBeat.o(2411);
    }

    public static void setToken(@NonNull Context paramContext, String uuToken) {
        if (PatchProxy.proxy(new Object[]{paramContext, uuToken}, null, changeQuickRedirect, true, 1102, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2406);
        CrnStorage.saveUuToken(uuToken);
        AppMethodBeat.o(2406);
    }

    /**
     * Stores the separate "s" token in CrnStorage's token slot, distinct from the uu token;
     * getSToken reads it back.
     */
    public static void setSToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 1105, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2422);
        CrnStorage.saveToken(token);
        AppMethodBeat.o(2422);
    }

    public static String getSToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1106, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2430);
        String sToken = CrnStorage.getToken();
        AppMethodBeat.o(2430);
        return sToken;
    }

    /**
     * Resolves the current language from langTypeOrdinal and, on every call, copies its name into
     * EbkChatStorage so the chat side sees the same language.
     */
    public static LanguageType getLanguageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1101, new Class[0]);
        if (result.isSupported) {
            return (LanguageType) result.result;
        }
        AppMethodBeat.i(2398);
        final LanguageType[] value = LanguageType.values();
        LanguageType type;
        try {
            // Example: an ordinal of -1 or one at or past values().length is written back as
            // English, so later calls also see English.
            if (langTypeOrdinal < 0 || langTypeOrdinal >= value.length) {
                langTypeOrdinal = LanguageType.English.ordinal();
            }
            EbkChatStorage.setLanguageType(value[langTypeOrdinal].toString());
            type = value[langTypeOrdinal];
        } catch (Exception e) {
            e.printStackTrace();
            type = LanguageType.English;
            EbkChatStorage.setLanguageType(value[type.ordinal()].toString());
            type = value[type.ordinal()];
            AppMethodBeat.o(2398);
            return type;
        }
        AppMethodBeat.o(2398);
        return type;
    }

    /**
     * Resets HTTPS to the default SSL factory, applies the test-only certificate step, and assigns
     * the version name and build fields before RetSenderFoundation.init runs with the application
     * context.
     */
    public static void initApiHost(boolean envHasChanged) {
        if (PatchProxy.proxy(new Object[]{envHasChanged ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 1120, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(2561);
        HttpUtils.setDefaultSSLSocketFactory();
        setTrustAllCertificates4HttpsURLConnection();
        RetSenderFoundation.appVersionName = "5.40.0";
        RetSenderFoundation.appVersionBuild = 54000;
        RetSenderFoundation.init(EbkAppGlobal.getApplicationContext());
        AppMethodBeat.o(2561);
    }

    /**
     * Writes every host constant the other getters depend on: the API host, the send host that
     * isTestEnv and the IM URL getters read, the main site host and the non-user login URL. It
     * also saves PRD as the Env network type.
     */
    public static void updateEnv(EbkEnvironment envTypeNew) {
        if (PatchProxy.proxy(new Object[]{envTypeNew}, null, changeQuickRedirect, true, 1119, new Class[]{EbkEnvironment.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2549);
        EbkSendConstantValues.ENV = envTypeNew;
        // the production environment is always forced
        EbkSendConstantValues.ENV = EbkEnvironment.PRD;
        ApiConstantValues.API_HOST = "https://partner.travel.example/Hotel-Supplier-MinoTroAPP/";

        EbkSendConstantValues.SEND_API_HOST = "https://m.travel.example/restapi/soa2/";
        EbkSendConstantValues.SEND_API_HOST_CTRIP = "https://m.travel.example/";
        MinoTroPaymentApi.accountNonuserLoginUrl = "https://accounts.travel.example/H5Login/Account/NonUserLogin";

        Env.saveNetworkEnv(Env.eNetworkEnvType.PRD);
        AppMethodBeat.o(2549);
    }

    /**
     * PRD always means not a test environment; any other ENV counts as test only when
     * SEND_API_HOST lacks the production soa2 path. Example: ENV FAT with the production send host
     * still set returns false.
     */
    public static boolean isTestEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1122, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2571);
        if (EbkSendConstantValues.ENV == EbkEnvironment.PRD) {
            AppMethodBeat.o(2571);
            return false;
        }
        boolean ret = !EbkSendConstantValues.SEND_API_HOST.contains("m.travel.example/restapi/soa2/");
        AppMethodBeat.o(2571);
        return ret;
    }

    /**
     * Returns null outside a test environment. Otherwise the order-specific stored value wins,
     * even if blank, then the general override, then "fat2".
     */
    public static String getSubEnvOfOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1130, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2620);
        if (!isTestEnv()) {
            AppMethodBeat.o(2620);
            return null;
        } else {
            if (Storage.contains(KEY_CUSTOM_SUB_ENV_ORDER)) {
                String env = Storage.getAppString(KEY_CUSTOM_SUB_ENV_ORDER);
                AppMethodBeat.o(2620);
                return env;
            } else {
                String ret = getSubEnv("fat2");
                AppMethodBeat.o(2620);
                return ret;
            }
        }
    }

    /**
     * Returns "fat9" only when no general override is stored, because getSubEnv(String) lets
     * KEY_CUSTOM_SUB_ENV win.
     */
    public static String getSubEnvFat9() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1127, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2604);
        if (!isTestEnv()) {
            AppMethodBeat.o(2604);
            return null;
        }
        String ret = getSubEnv("fat9");
        AppMethodBeat.o(2604);
        return ret;
    }

    /**
     * Same precedence as getSubEnvFat9: a stored general override replaces "fat38".
     */
    public static String getSubEnvFat38() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1128, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2611);
        if (!isTestEnv()) {
            AppMethodBeat.o(2611);
            return null;
        }
        String ret = getSubEnv("fat38");
        AppMethodBeat.o(2611);
        return ret;
    }

    /**
     * A stored general override replaces the "fat2" default; outside a test environment the result
     * is null.
     */
    public static String getSubEnvFat2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1126, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2597);
        if (!isTestEnv()) {
            AppMethodBeat.o(2597);
            return null;
        }
        String ret = getSubEnv("fat2");
        AppMethodBeat.o(2597);
        return ret;
    }

    /**
     * Delegates to getSubEnvFat2, so it shares that method's "fat2" default and override rules.
     */
    public static String getSubEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1125, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2588);
        if (!isTestEnv()) {
            AppMethodBeat.o(2588);
            return null;
        } else {
            String ret = getSubEnvFat2();
            AppMethodBeat.o(2588);
            return ret;
        }
    }

    /**
     * Returns null outside a test environment; otherwise it returns the IM key from the chat
     * preferences file, with "" as the read default, and falls back to the general sub-env rules
     * with "fat2".
     */
    public static String getSubEnvOfIM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1131, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2626);
        if (!isTestEnv()) {
            AppMethodBeat.o(2626);
            return null;
        } else {
            if (StorageUtils.contains(EbkAppGlobal.getApplicationContext(), "EbkChat_minoTroChat", KEY_CUSTOM_SUB_ENV_IM)) {
                String env = StorageUtils.getString(EbkAppGlobal.getApplicationContext(), "EbkChat_minoTroChat", KEY_CUSTOM_SUB_ENV_IM, "");
                AppMethodBeat.o(2626);
                return env;
            } else {
                String ret = getSubEnv("fat2");
                AppMethodBeat.o(2626);
                return ret;
            }
        }
    }

    /**
     * Returns null outside a test environment. A stored KEY_CUSTOM_SUB_ENV value is returned as
     * is, even if blank, and a blank default also becomes null.
     */
    public static String getSubEnv(String default_subEnv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{default_subEnv}, null, changeQuickRedirect, true, 1129, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2614);
        String sub_env = null;
        if (isTestEnv()) {
            if (Storage.contains(KEY_CUSTOM_SUB_ENV)) {
                sub_env = Storage.getAppString(KEY_CUSTOM_SUB_ENV);
            } else {
                sub_env = StringUtils.isNullOrWhiteSpace(default_subEnv) ? null : default_subEnv;
            }
        }
        AppMethodBeat.o(2614);
        return sub_env;
    }

    /**
     * Stores the raw environment name; getCustomEnvironment maps it back through
     * EbkEnvironment.findByName.
     */
    public static void saveCustomEnvironment(String storageValue) {
        if (PatchProxy.proxy(new Object[]{storageValue}, null, changeQuickRedirect, true, 1117, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2536);
        Storage.putAppString(KEY_CUSTOM_API, storageValue);
        AppMethodBeat.o(2536);
    }

    public static EbkEnvironment getCustomEnvironment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1118, new Class[0]);
        if (result.isSupported) {
            return (EbkEnvironment) result.result;
        }
        AppMethodBeat.i(2539);
        String tmp = Storage.getAppString(KEY_CUSTOM_API);
        EbkEnvironment type = EbkEnvironment.findByName(tmp);
        AppMethodBeat.o(2539);
        return type;
    }

    /**
     * Outside a test environment it returns the SEND_API_HOST written by updateEnv; in a test
     * environment it returns a fixed internal service address.
     */
    public static String getIMBaseUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1123, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2578);
        if (!isTestEnv()) {
            String ret = EbkSendConstantValues.SEND_API_HOST;
            AppMethodBeat.o(2578);
            return ret;
        } else {
            AppMethodBeat.o(2578);
            return "http://10.5.53.41:8080/opred-service/api/";
        }
    }

    /**
     * Same switch as getIMBaseUrl, but in a test environment it returns a fixed test soa2 host.
     */
    public static String getIMBaseUrl2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1124, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2585);
        if (!isTestEnv()) {
            String ret = EbkSendConstantValues.SEND_API_HOST;
            AppMethodBeat.o(2585);
            return ret;
        } else {
            AppMethodBeat.o(2585);
            return "http://m.test.travel.example/restapi/soa2/";
        }
    }

    /**
     * Attaches the meta parameters to the request and returns the same instance so the call can be
     * chained; null passes through unchanged.
     */
    public static <Req extends CTEbkBaseRequest> Req redirectSendRequest(Req request, EbkRetMetaParams ebkRetMetaParams){
        if (request != null) {
            request.sendMetaParams = ebkRetMetaParams;
        }
        return request;
    }

    /**
     * Extracts the method name from a request URL. Example: ".../bjjson/Order/Get?x=1" gives
     * "Order/Get", and ".../soa2/123/getList?x" gives "getList". Null, blank or slash-free input
     * gives null.
     */
    public static String getSendMethod(String methodUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{methodUrl}, null, changeQuickRedirect, true, 1116, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2531);
        String sendMethod = null;
        if (StringUtils.isNullOrWhiteSpace(methodUrl)) {
            // nothing to parse
        } else if (methodUrl.contains("bjjson/")) {
            int start = methodUrl.indexOf("bjjson/");
            if (start >= 0) {
                sendMethod = methodUrl.substring(start + "bjjson/".length());
            }
        } else if (methodUrl.contains("/")) {
            sendMethod = methodUrl.substring(methodUrl.lastIndexOf("/") + 1);
        }

        // Cuts any query string so the name can serve as a resource key.
        if (!StringUtils.isNullOrWhiteSpace(sendMethod) && sendMethod.contains("?") && sendMethod.indexOf("?") <= sendMethod.length()) {
            sendMethod = sendMethod.substring(0, sendMethod.indexOf("?"));
        }
        AppMethodBeat.o(2531);
        return sendMethod;
    }

    /**
     * Looks up the string resource named "sendCode_" plus the method, such as "sendCode_getList";
     * a null method yields the key "sendCode_null". A blank result or "0000" becomes "".
     */
    public static String getSendCodeForUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 1114, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2510);
        String sendMethod = getSendMethod(url);
        String ret = ResourceUtils.getStringByKey(FEbkBaseApplicationImpl.mContext, R.string.class, "sendCode_" + sendMethod);
        if (StringUtils.isNullOrWhiteSpace(ret) || "0000".equals(ret)) {
            ret = "";
        }
        AppMethodBeat.o(2510);
        return ret;
    }

    /**
     * Resolves a string resource id through the application context held in
     * FEbkBaseApplicationImpl.mContext.
     */
    public static String getSendCode(@StringRes int sendCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sendCode}, null, changeQuickRedirect, true, 1115, new Class[]{int.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2518);
        String ret = ResourceUtils.getString(FEbkBaseApplicationImpl.mContext, sendCode);
        AppMethodBeat.o(2518);
        return ret;
    }

    /**
     * Builds a resource key from the code, passing null as the last lookup argument. Example: "-3"
     * gives "setUserInfo_Failed_minus3", with no underscore after "minus", while "5" gives
     * "setUserInfo_Failed_5" from the raw string.
     */
    public static String getSetUserInfoFailedCodeStr(@NonNull Context mContext, String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, code}, null, changeQuickRedirect, true, 1112, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2492);
        int codeInt = NumberUtils.parseInt(code);
        String ret;
        if (codeInt < 0) {
            ret = ResourceUtils.getStringByKey(mContext, R.string.class, "setUserInfo_Failed_minus" + Math.abs(codeInt), null);
            AppMethodBeat.o(2492);
            return ret;
        }
        ret = ResourceUtils.getStringByKey(mContext, R.string.class, "setUserInfo_Failed_" + code, null);
        AppMethodBeat.o(2492);
        return ret;
    }

    /**
     * Looks up "room_price_changeFailed_" plus the raw code, with null as the last lookup argument
     * and no fallback text.
     */
    public static String getChangeRoomPriceFailed(@NonNull Context mContext, String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, code}, null, changeQuickRedirect, true, 1111, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2485);

        String ret = ResourceUtils.getStringByKey(mContext, R.string.class, "room_price_changeFailed_" + code, null);

        AppMethodBeat.o(2485);
        return ret;
    }

    /**
     * Example: "-2" gives "ask_reply_failed_minus_2", with an underscore unlike the user-info
     * keys; a blank lookup falls back to the generic ask_reply_failed string.
     */
    public static String getAskReplyFailedCodeStr(@NonNull Context mContext, String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, code}, null, changeQuickRedirect, true, 1113, new Class[]{Context.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2498);
        int codeInt = NumberUtils.parseInt(code);
        String ret;
        if (codeInt < 0) {
            ret = ResourceUtils.getStringByKey(mContext, R.string.class, "ask_reply_failed_minus_" + Math.abs(codeInt), null);
        } else {
            ret = ResourceUtils.getStringByKey(mContext, R.string.class, "ask_reply_failed_" + code, null);
        }
        if (StringUtils.isNullOrWhiteSpace(ret)) {
            ret = mContext.getString(R.string.ask_reply_failed);
        }

        AppMethodBeat.o(2498);
        return ret;
    }

}
