/*
 * Resolves a CTImageEditorLanguageModel to display text. A null model gives an empty string;
 * otherwise the key is looked up through ImageEditorExternalApiProvider, and the model's default
 * is used when that lookup yields nothing.
 */
package ctrip.base.ui.imageeditor.language;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider;

public class CTImageEditorLanguageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLanguageText(CTImageEditorLanguageModel languageModel){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{languageModel}, null, changeQuickRedirect, true, 32234, new Class[]{CTImageEditorLanguageModel.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (languageModel == null) return "";
        String stringWithAppid = ImageEditorExternalApiProvider.getSharkStringWithAppid(languageModel);

        // TextUtils.isEmpty treats both null and "" as missing, so either result falls back to the
        // built-in default.
        if (TextUtils.isEmpty(stringWithAppid)) {
            return languageModel.getDefaultValue();
        }
        return stringWithAppid;
    }
}
