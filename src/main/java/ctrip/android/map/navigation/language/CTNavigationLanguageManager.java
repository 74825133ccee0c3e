/*
 * Resolves display text from a language model: it first asks the external provider, then falls
 * back to the model's default value.
 */
package ctrip.android.map.navigation.language;

import android.text.TextUtils;

import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageModel;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;

/**
 * 文案管理
 */
public class CTNavigationLanguageManager {

    /** 获取文案 */
    public static String getLanguageText(CTNavigationLanguageModel languageModel) {
        // A null model yields an empty string rather than null.
        if (languageModel == null) {
            return "";
        }

        String languageString = CTNavigationExternalApiProvider.getSharkStringWithAppid(languageModel);

        // An empty or null lookup falls back to the built-in default value.
        if (TextUtils.isEmpty(languageString)) {
            languageString = languageModel.getDefaultValue();
        }
        return languageString;
    }
}
