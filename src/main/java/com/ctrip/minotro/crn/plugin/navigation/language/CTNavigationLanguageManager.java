/*
 * Turns a language model into display text by asking the external API provider for the text under
 * the model's appid and key, falling back to the model's default text when that lookup yields
 * nothing.
 */
package com.ctrip.minotro.crn.plugin.navigation.language;

import android.text.TextUtils;

import com.ctrip.minotro.crn.plugin.navigation.externalapi.CTNavigationExternalApiProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 本地地图使用的语言管理中心
 */
public class CTNavigationLanguageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLanguageText(CTNavigationLanguageModel languageModel){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{languageModel}, null, changeQuickRedirect, true, 11963,
                new Class[]{CTNavigationLanguageModel.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(5751);
        // A null model yields an empty string rather than an exception.
        if (languageModel == null){
            AppMethodBeat.o(5751);
            return "";
        }
        String resultValue = CTNavigationExternalApiProvider.getSharkStringWithAppid(languageModel);
        // Both null and "" trigger the fallback, so callers get the default text whenever the
        // lookup finds nothing.
        if (TextUtils.isEmpty(resultValue)){
            resultValue = languageModel.getDefaultValue();
        }
        AppMethodBeat.o(5751);
        return resultValue;
    }
}
