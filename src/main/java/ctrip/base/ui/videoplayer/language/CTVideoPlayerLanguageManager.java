/*
 * Turns a CTVideoPlayerLanguageModel into display text by asking the media-tools external provider
 * for the string matching its appid, default value and key, falling back to the model's default
 * value.
 */
package ctrip.base.ui.videoplayer.language;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageModel;

public class CTVideoPlayerLanguageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLanguageText(CTVideoPlayerLanguageModel model) {
        // Id 36165 continues the sequence of the data getters; a supported redirect returns its
        // string and skips the lookup entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 36165, new Class[]{CTVideoPlayerLanguageModel.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (model == null) {
            return "";
        }
        String languageLibData = CTMediaToolsExternalApiProvider.getSharkStringWithAppid(new MediaToolsLanguageModel(model.getAppid(), model.getDefaultValue(), model.getSharkKey()));
        // TextUtils.isEmpty catches both null and an empty result, so any missing translation
        // yields the default value.
        if (TextUtils.isEmpty(languageLibData)) {
            return model.getDefaultValue();
        }
        return languageLibData;
    }
}
