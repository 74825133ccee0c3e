/*
 * Reads the mobile config category EmoticonKeyboard_android and parses its JSON into Config.
 * getConfig never returns null: it falls back to a default Config when the model is missing, its
 * content is empty or parsing throws.
 */
package ctrip.base.ui.emoticonkeyboard;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.ProguardKeep;

public class EmoticonMcdConfig {

    public static Config getConfig() {
        Config config = parseConfig();
        return config != null ? config : new Config();
    }

    private static Config parseConfig() {
        CtripMobileConfigManager.CtripMobileConfigModel model =
                CtripMobileConfigManager.getMobileConfigModelByCategory("EmoticonKeyboard_android");
        if (model == null) {
            return null;
        }
        String config = model.configContent;
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            return JSON.parseObject(config, Config.class);
        } catch (Throwable e) {
            return null;
        }
    }

    @ProguardKeep
    public static class Config {
        /**
         * Stays false when the JSON lacks this key or no config is found.
         */
        public boolean enableInputAutoHide = false;
    }
}
