package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.helper.CTIMAPPInfoHelper;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * Small rules shared by the IM SDK.
 */
public class IMLibUtil {

    /** Mobile config category whose "newSyncMsg" flag turns on the read-state sync of pulled messages. */
    private static final String CONFIG_CATEGORY = "IMSyncConfig";

    /** A usable id: not empty and not the "-1" of a message without one. */
    public static boolean effectiveID(String id) {
        // The text "null" in any case is also rejected, so "NULL" counts as no id, like "" and
        // "-1".
        return !TextUtils.isEmpty(id) && !"-1".equals(id) && !"null".equalsIgnoreCase(id);
    }

    /** Whether a SOA response body reports "Success" in ResponseStatus.Ack. */
    public static boolean isSoaAckSuccess(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return false;
        }
        try {
            // A body that is not JSON, or one with no ResponseStatus object, reads as not
            // successful.
            JSONObject status = new JSONObject(responseBody).optJSONObject("ResponseStatus");
            return status != null && "Success".equalsIgnoreCase(status.optString("Ack"));
        } catch (Exception e) {
            return false;
        }
    }

    /** The time of a message: when it was sent, else when it was received. */
    public static long messageTimeStamp(IMMessage message) {
        if (message == null) {
            return 0;
        }
        // A sent time of 0 or less falls back to the received time, which may itself be 0.
        return message.getSentTime() > 0 ? message.getSentTime() : message.getReceivedTime();
    }

    /** Whether pulled messages carry the flag to sync their read state back (mobile config). */
    public static boolean newSyncMsg() {
        try {
            ConfigModel model = CTIMHelperHolder.getMobileConfigHelper() != null
                    ? CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(CONFIG_CATEGORY) : null;
            // No config helper, no config for the category, content that is not JSON, or no flag
            // all mean false.
            return model != null && !TextUtils.isEmpty(model.configContent)
                    && new JSONObject(model.configContent).optBoolean("newSyncMsg", false);
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether conversations of this business type are not to be stored (the app decides). */
    public static boolean noNeedInsertCov(String bizType) {
        CTIMAPPInfoHelper helper = CTIMHelperHolder.getAppInfoHelper();
        // With no app info helper, every business type is stored.
        return helper != null && helper.noNeedInsertCov(bizType);
    }
}
