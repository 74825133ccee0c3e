/*
 * Looks up a display text for a media-tools model through
 * CTMediaToolsExternalApiProvider.getSharkStringWithAppid and falls back to the model's own
 * default value when that lookup gives back null or an empty string.
 */
package ctrip.base.ui.mediatools.language;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;

public class MediaToolsLanguageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据bu配置对应的key值、默认值获取文案
     * @return String
     */
    public static String getLanguageText(MediaToolsLanguageModel model) {
        // When a loaded Robust patch supports this call, its result is returned and the lookup
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 33626,
                new Class[]{MediaToolsLanguageModel.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null model yields an empty string, never null.
        if (model == null) {
            return "";
        }

        String value = CTMediaToolsExternalApiProvider.getSharkStringWithAppid(model);
        if (TextUtils.isEmpty(value)) {
            return model.getDefaultValue();
        }
        return value;
    }
}
