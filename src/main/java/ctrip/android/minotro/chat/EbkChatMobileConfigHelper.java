/*
 * Holds the EbkChatMobileConfig entries parsed from the configBiztypeV2 value in EbkChatStorage.
 * The list starts empty and changes only when setConfigs runs.
 */
package ctrip.android.minotro.chat;

import com.android.common.utils.JSONUtils;

import ctrip.android.minotro.chat.model.EbkChatMobileConfig;
import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EbkChatMobileConfigHelper {

    private static EbkChatMobileConfigHelper instance;

    private List<EbkChatMobileConfig> configs;

    public static EbkChatMobileConfigHelper getInstance() {
        if (instance == null) {
            instance = new EbkChatMobileConfigHelper();
        }
        return instance;
    }

    /**
     * The constructor is public, so instances other than the shared one can exist, each with its
     * own list.
     */
    public EbkChatMobileConfigHelper() {
        configs = new ArrayList<>();
    }

    public List<EbkChatMobileConfig> getConfigs() {
        // Returns the held list itself, not a copy.
        return configs;
    }

    public void setConfigs() {
        if (EbkChatStorage.getEbkConfig("configBiztypeV2") != null) {
            JSONArray data = (JSONArray) EbkChatStorage.getEbkConfig("configBiztypeV2");
            // The list is replaced only when the value is a non-empty array and every entry
            // parses. An exception in the loop keeps the previous list, so a partial result is
            // never stored.
            if (data != null && data.length() > 0) {
                try {
                    List<EbkChatMobileConfig> ebkChatMobileConfigs = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        String configStr = data.getJSONObject(i).toString();
                        EbkChatMobileConfig config = JSONUtils.fromJson(configStr, EbkChatMobileConfig.class);
                        ebkChatMobileConfigs.add(config);
                    }
                    configs = ebkChatMobileConfigs;
                } catch (Exception e) {
                }
            }
        }
    }
}
