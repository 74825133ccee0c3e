/*
 * Supplies app-level information and message-insertion rules to the chat SDK as a
 * CTIMAPPInfoHelper. The insertion rules come from two mobile-config categories: each config's
 * content is cached in SharedPreferences, then parsed as a JSON string array into a static list.
 * noNeedInsertCov checks these lists together with built-in bizType lists. The constructor parses
 * any cached content through ThreadUtils.threadWork and subscribes for fresh content, so the lists
 * can change after construction. The parse methods are static synchronized and share the class
 * lock.
 */
package ctrip.android.chat.helper.appinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.ibu.localization.site.IBULocaleManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMMobileConfigCallback;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAPPInfoUtil extends CTIMAPPInfoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key for the IM_No_Insert_Msg_BizType category; its cached JSON fills
     * msgNoNeedToInsert_CF.
     */
    private static final String KEY_SAVE_NO_INSERT_BIZTYPE = "key_save_no_insert_biztype";
    private static final String IM_NO_INSERT_MSG_BIZTYPE = "IM_No_Insert_Msg_BizType";

    /**
     * Preference key for the IM_Only_Insert_Msg_BizType category; its cached JSON fills
     * msgNeedToInsert_APP.
     */
    private static final String KEY_SAVE_ONLY_INSERT_BIZTYPE = "key_save_only_insert_biztype";
    private static final String IM_ONLY_INSERT_MSG_BIZTYPE = "IM_Only_Insert_Msg_BizType";

    private static final List<String> msgNoNeedToInsert_IBU = Arrays.asList("1101", "1321", "1322", "1323", "1324", "116", "1336", "1337", "1344", "1488", "1495");
    /**
     * Numeric bizTypes that isIBUBizType matches after converting the string form to an int.
     */
    public static List<Integer> ibuBizTypes = Arrays.asList(116, 1321, 1322, 1323, 1324, 1336, 1337, 1344, 1488, 1494, 1495);

    private static final List<String> msgNoNeedToInsert_ZX = Arrays.asList("1475", "1476", "1477", "1458", "1459", "1460", "1485");
    private static final List<String> msgNoNeedToInsert_TY = Arrays.asList("1472", "1473", "1474", "1455", "1456", "1457", "1486");
    /**
     * Replaced wholesale by parseCFBizType; noNeedInsertCov checks it only in the main app.
     */
    private static List<String> msgNoNeedToInsert_CF = new ArrayList<>();

    /**
     * Replaced by parseAPPBizType; outside the main app a non-empty list acts as an allow-list for
     * insertion, and an empty list lets every bizType through.
     */
    private static List<String> msgNeedToInsert_APP = new ArrayList<>();


    public ChatAPPInfoUtil(final Context context) {
        super();
        AppMethodBeat.i(7230);
        // Parses whatever is already cached in SharedPreferences, so cached rules apply without
        // waiting for the config callbacks below.
        ThreadUtils.threadWork(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15934, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7226);
                parseNoInsertData();
                parseOnlyInsertData();
                AppMethodBeat.o(7226);
            }
        });
        // With no context there is nothing to cache config content through, so the subscriptions
        // are skipped and only the cached values parsed above are used.
        if (context == null) {
            AppMethodBeat.o(7230);
            return;
        }
        CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategoryWhenReady(IM_NO_INSERT_MSG_BIZTYPE, new CTIMMobileConfigCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ConfigModel configModel) {
                if (PatchProxy.proxy(new Object[]{configModel}, this, changeQuickRedirect, false, 15935, new Class[]{ConfigModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7224);
                // A null model is stored as an empty string; parseNoInsertData then returns early
                // on empty data, so the in-memory list keeps its previous contents rather than
                // being cleared.
                SharedPreferencesUtil.put(context, KEY_SAVE_NO_INSERT_BIZTYPE, configModel == null ? "" : configModel.configContent);

                //解析数据
                parseNoInsertData();
                AppMethodBeat.o(7224);
            }
        });
        CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategoryWhenReady(IM_ONLY_INSERT_MSG_BIZTYPE, new CTIMMobileConfigCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ConfigModel configModel) {
                if (PatchProxy.proxy(new Object[]{configModel}, this, changeQuickRedirect, false, 15936, new Class[]{ConfigModel.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7228);
                // Same flow as the no-insert callback: cache the content (empty for a null model),
                // then reparse into msgNeedToInsert_APP.
                SharedPreferencesUtil.put(context, KEY_SAVE_ONLY_INSERT_BIZTYPE, configModel == null ? "" : configModel.configContent);

                //解析数据
                parseOnlyInsertData();
                AppMethodBeat.o(7228);
            }
        });
        AppMethodBeat.o(7230);
    }

    @Override
    public Context getApplicationContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15921, new Class[0]);
        if (result.isSupported) {
            return (Context) result.result;
        }
        AppMethodBeat.i(7263);
        Context context = EbkApplicationImpl.getContext();
        AppMethodBeat.o(7263);
        return context;
    }

    @Override
    public String getClientID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15920, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7254);
        String clientID = ClientID.getClientID();
        AppMethodBeat.o(7254);
        return clientID;
    }

    @Override
    public List<Integer> getIbuBizTypes() {
        return null;
    }

    @Override
    public String getLocaleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15923, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7282);
        // In the international app the name comes from the current IBU locale; every other build
        // reports a fixed Chinese name.
        if (APPUtil.isIBUAPP()) {
            String localeName = IBULocaleManager.getInstance().getCurrentLocale().getLocaleName();
            AppMethodBeat.o(7282);
            return localeName;
        } else {
            AppMethodBeat.o(7282);
            return "中文";
        }
    }

    @Override
    public String getVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15922, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(7269);
        String versionName = APPUtil.getVersionName(context);
        AppMethodBeat.o(7269);
        return versionName;
    }

    @Override
    public boolean inIMPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15926, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(7305);
        boolean inIMPage = super.inIMPage();
        AppMethodBeat.o(7305);
        return inIMPage;
    }

    @Override
    public boolean isAPPForeground(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15924, new Class[]{Context.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(7290);
        boolean isAppOnForeground = FoundationContextHolder.isAppOnForeground();
        AppMethodBeat.o(7290);
        return isAppOnForeground;
    }

    @Override
    public boolean isAPPNotifyEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15925, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(7298);
        // If the notification check throws, notifications are reported as enabled.
        try {
            boolean areNotificationsEnabled = NotificationManagerCompat.from(FoundationContextHolder.getContext()).areNotificationsEnabled();
            AppMethodBeat.o(7298);
            return areNotificationsEnabled;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(7298);
            return true;
        }
    }

    @Override
    public void jumpToAPPDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15927, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7315);
        Context context = FoundationContextHolder.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The context comes from FoundationContextHolder and need not be an Activity; Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppMethodBeat.o(7315);
    }

    /**
     * Returns true for a bizType that should not be inserted; which rule applies depends on
     * whether this is the main app.
     */
    @Override
    public boolean noNeedInsertCov(String bizType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 15928, new Class[]{String.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(7322);
        // Outside the main app only msgNeedToInsert_APP decides: with entries ["1","2"], bizType
        // "3" returns true and "1" returns false; with no entries every bizType returns false.
        if (!APPUtil.isMainAPP()) {
            if (msgNeedToInsert_APP != null && msgNeedToInsert_APP.size() > 0) {
                boolean contains = !msgNeedToInsert_APP.contains(bizType);
                AppMethodBeat.o(7322);
                return contains;
            }
            AppMethodBeat.o(7322);
            return false;
        }

        boolean need = false;

        // In the main app a bizType is excluded when it is empty, an IBU type, in either built-in
        // list or in the config-driven CF list; for example "1475" is in msgNoNeedToInsert_ZX and
        // returns true, while "9999", absent from the CF list, returns false.
        if (TextUtils.isEmpty(bizType) || isIBUBizType(bizType) || msgNoNeedToInsert_ZX.contains(bizType) || msgNoNeedToInsert_TY.contains(bizType) || (msgNoNeedToInsert_CF != null && msgNoNeedToInsert_CF.contains(bizType))) {
            need = true;
        }
        AppMethodBeat.o(7322);
        return need;
    }

    /**
     * Returns the same fixed version string whatever childBizType is passed; currentSourceID below
     * does the same for its source id.
     */
    @Override
    public String currentHttpVersion(String childBizType) {
        return "845.004";
    }

    @Override
    public String currentSourceID(String childBizType) {
        return "8892";
    }

    private boolean isIBUBizType(String bizType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 15929, new Class[]{String.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(7327);
        // Non-numeric input converts to the default 0, which is absent from ibuBizTypes, so "abc"
        // returns false while "116" becomes 116 and returns true.
        int bizTypeNum = StringUtil.toInt(bizType, 0);
        boolean contains = ibuBizTypes.contains(bizTypeNum);
        AppMethodBeat.o(7327);
        return contains;
    }

    /**
     * Replaces msgNeedToInsert_APP with the array parsed from jsonData; empty input returns early
     * and leaves the list unchanged. The old list is cleared before parsing, so if JSON.parseArray
     * throws, the previous entries are gone and the list stays empty until the next successful
     * parse.
     */
    public synchronized static void parseAPPBizType(String jsonData) {
        if (PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 15933, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7348);
        if (TextUtils.isEmpty(jsonData)) {
            AppMethodBeat.o(7348);
            return;
        }
        if (msgNeedToInsert_APP != null) {
            msgNeedToInsert_APP.clear();
        }
        msgNeedToInsert_APP = JSON.parseArray(jsonData, String.class);
        AppMethodBeat.o(7348);
    }

    @Override
    public boolean useNewIMList() {
        return true;
    }

    /**
     * Same replace-on-parse rules as parseAPPBizType, applied to msgNoNeedToInsert_CF; exceptions
     * from parsing propagate to the caller.
     */
    public static synchronized void parseCFBizType(String jsonData) {
        if (PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 15932, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7343);
        if (TextUtils.isEmpty(jsonData)) {
            AppMethodBeat.o(7343);
            return;
        }
        if (msgNoNeedToInsert_CF != null) {
            msgNoNeedToInsert_CF.clear();
        }
        msgNoNeedToInsert_CF = JSON.parseArray(jsonData, String.class);
        AppMethodBeat.o(7343);
    }

    /**
     * Reads the cached no-insert JSON from SharedPreferences and hands it to parseCFBizType; a
     * parse exception is caught here and reported as a dev trace carrying the raw JSON. Calling
     * parseCFBizType while holding the class lock works because both methods use the same
     * reentrant monitor.
     */
    public synchronized static void parseNoInsertData() {
        String jsonData;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15930, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7333);
        jsonData = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), KEY_SAVE_NO_INSERT_BIZTYPE, "");
        LogUtil.d("NoInsertMsgBizType", "parseData is null");
        if (TextUtils.isEmpty(jsonData)) {
            AppMethodBeat.o(7333);
            return;
        }
        try {
            parseCFBizType(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> map = new HashMap<>();
            map.put("source", "NoInsertMsgBizType");
            map.put("JsonData", jsonData);
            IMActionLogUtil.logDevTrace("dev_im_config_parse_error", map);
        }
        AppMethodBeat.o(7333);
    }

    /**
     * Mirrors parseNoInsertData for the only-insert category, filling msgNeedToInsert_APP through
     * parseAPPBizType under the same class lock.
     */
    public synchronized static void parseOnlyInsertData() {
        String jsonData;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15931, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7338);
        jsonData = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), KEY_SAVE_ONLY_INSERT_BIZTYPE, "");
        LogUtil.d("NoInsertMsgBizType", "parseData is null");
        if (TextUtils.isEmpty(jsonData)) {
            AppMethodBeat.o(7338);
            return;
        }
        try {
            parseAPPBizType(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> map = new HashMap<>();
            map.put("source", "NoInsertMsgBizType");
            map.put("JsonData", jsonData);
            IMActionLogUtil.logDevTrace("dev_im_config_parse_error", map);
        }
        AppMethodBeat.o(7338);
    }
}
