/*
 * Keeps the list of business-type configs parsed from the stored config value "configBiztypeV2".
 * setConfigs converts each element of that JSON array into an EbkChatMobileConfig and replaces the
 * list only when every element parses. getConfigs returns the current list, which starts empty,
 * and the shared copy comes from getInstance.
 */
package com.chat;

import com.android.common.utils.JSONUtils;
import com.chat.model.EbkChatMobileConfig;
import com.chat.util.EbkChatStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 获取业务类型配置信息
 *
 */

public class EbkChatMobileConfigHelper {

    private static EbkChatMobileConfigHelper instance;

    /**
     * Never null: it starts as an empty list and is only ever replaced by a fully parsed one.
     */
    private List<EbkChatMobileConfig> configs;

    public EbkChatMobileConfigHelper() {
        configs = new ArrayList<>();
    }

    public static EbkChatMobileConfigHelper getInstance() {
        if (instance == null) {
            instance = new EbkChatMobileConfigHelper();
        }
        return instance;
    }

    public void setConfigs() {
        if (EbkChatStorage.getEbkConfig("configBiztypeV2") != null) {
            // The stored value is expected to be a JSONArray; this cast sits outside the try
            // block.
            JSONArray configJsons = (JSONArray) EbkChatStorage.getEbkConfig("configBiztypeV2");
            // An empty array leaves the previous configs unchanged.
            if (configJsons != null && configJsons.length() > 0) {
                try {
                    // Built in a local list and assigned only after the loop ends; for example, if
                    // the second of three elements fails to parse, the earlier list is kept.
                    List<EbkChatMobileConfig> configs = new ArrayList<>();
                    for (int i = 0; i < configJsons.length(); i++) {
                        String text = configJsons.getJSONObject(i).toString();
                        configs.add(JSONUtils.fromJson(text, EbkChatMobileConfig.class));
                    }
                    this.configs = configs;
                } catch (Exception e) {
                    // 解析失败时保留原有配置
                }
            }
        }
    }

    public List<EbkChatMobileConfig> getConfigs() {
        // Returns the held list itself, not a copy.
        return configs;
    }
}
