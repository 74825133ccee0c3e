package ctrip.foundation;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * What the app tells the foundation libraries about itself and the user. The app overrides the
 * identity getters; the switches have the defaults of a plain install.
 */
public abstract class BaseInfoProvider {

    public String getPushToken() {
        return "";
    }

    public String getFcmPushToken() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getUserAuth() {
        return "";
    }

    public String getUserSAuth() {
        return "";
    }

    public String getClientID() {
        return "";
    }

    public String getUDL() {
        return "";
    }

    public String getDUID() {
        return "";
    }

    public String getAbiType() {
        // The first entry is the preferred ABI; with none listed the result is an empty string.
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /**
     * The web tool's download address (first) and its MD5 (second); null when the app names none.
     */
    public android.util.Pair<String, String> getWebToolUrl() {
        return null;
    }

    public boolean isOverSeaApp() {
        return false;
    }

    public boolean enableFoldActivity() {
        return false;
    }

    public boolean enableDynamicFont() {
        return false;
    }

    public boolean enableEAACompile() {
        return false;
    }

    public boolean getAgingAccessibleMode() {
        return false;
    }

    public boolean getVoiceOverEnabled() {
        return false;
    }

    public boolean getPrivacyRestrictedMode() {
        return false;
    }

    public boolean getPersonRecommendConfig() {
        // Unlike the other switches, personal recommendation is on unless the app turns it off.
        return true;
    }

    public boolean getPersonADSRecommendConfig() {
        return true;
    }

    /** Whether the app runs a recorded session again (requests then carry mock ids). */
    public boolean isReplay() {
        return false;
    }

    public boolean replayCollecting() {
        return false;
    }

    public String getReplayMockId(String serviceCode, String operation) {
        return "";
    }

    /** The content of a mobile config category, or null when there is none. */
    public JSONObject getMobileConfigModelByCategory(String category) {
        // A missing category gives null, not an empty object.
        CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory(category);
        return model == null ? null : model.configJSON();
    }

    /** Opens another app: here without asking, so the positive answer is given at once. */
    public void openThirdApp(Context context, Intent intent, Map<String, String> extra, FoundationLibConfig.DialogCallback callback) {
        try {
            // Starting an activity from a non-activity context needs a new task, or Android
            // throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The positive answer comes only after startActivity returned; a failed start (e.g. no
            // app takes the intent) gives the negative one instead.
            context.startActivity(intent);
            if (callback != null) {
                callback.onPositiveClick();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onNegativeClick();
            }
        }
    }
}
