package ctrip.android.service.mobileconfig;

import java.util.List;
import java.util.Map;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;

/**
 * The request and answer of the prioritised mobile-config service: configs are fetched by
 * priority level, as a delta since maxAppConfigTime/lastCver (an empty lastCver in the answer
 * means the full list).
 */
public class CtripMobileConfigManagerV2 {

    /**
     * The field names are the wire names, so the class is kept from renaming.
     */
    @ProguardKeep
    public static class GetMobileConfigRequest {
        public String appId;
        public int platform = 2;
        public boolean includingPublic;
        public String prioritLevel;
        public String maxAppConfigTime = "";
        public String lastCver = "";
        public Map<String, String> extData;

        public GetMobileConfigRequest() {
            // Read when the request is built; a later change to the app id doesn't reach requests
            // already made.
            appId = AppInfoConfig.getAppId();
        }

        public String getPath() {
            // A service path relative to the gateway host.
            return "18088/GetAppConfigV2.json";
        }

        public void setPrioritLevel(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }
    }

    @ProguardKeep
    public static class GetMobileConfigRespone {
        public int resultCode;
        public String maxAppConfigTime;
        public String lastCver;
        /** How many configs the client should have after applying this answer. */
        public int actualSize;
        public List<CtripMobileConfigManager.CtripMobileConfigModel> configList;
        public List<String> delCategoryList;
    }
}
