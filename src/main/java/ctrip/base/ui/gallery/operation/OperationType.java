/*
 * Lists the gallery operations offered in the bottom sheets, each tied to a language model that
 * supplies its label.
 */
package ctrip.base.ui.gallery.operation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageModel;

/**
 *
 * 按钮类型
 *
 */
public enum OperationType {
    QR(MediaToolsLanguageData.getQRTextData()),
    SAVEIMAGE(MediaToolsLanguageData.getSavePhotoTextData()),
    SHARE(MediaToolsLanguageData.getShareTextData());


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once when the enum is initialized; only the model is stored, not resolved text.
     */
    private final MediaToolsLanguageModel textModel;

    OperationType(MediaToolsLanguageModel textModel) {
        this.textModel = textModel;
    }

    /**
     * Resolves the label through the language manager on every call, so the text follows the
     * language in effect when a dialog is built.
     */
    public String getDisplayName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31933, new Class[]{});
        if (proxyResult.isSupported) {
            return (java.lang.String) proxyResult.result;
        }
        return MediaToolsLanguageManager.getLanguageText(textModel);
    }
}
