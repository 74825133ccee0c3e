/*
 * Lists the editor tools, each carrying an icon resource, localized title data and a log code.
 * getTitleRes resolves the title through the language manager, and fromOrdinal maps a stored index
 * back to a constant.
 */
package ctrip.business.pic.edit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageModel;

public enum CTImageEditMode {
    /**
     * Declaration order fixes each ordinal, which fromOrdinal depends on, so inserting or
     * reordering constants changes what a stored index maps to.
     */
    NONE(0, null, null),
    DOODLE(R.drawable.common_icon_image_edit_doodle, MediaToolsLanguageData.getDoodleTextData(), "doodling"),
    MOSAIC(R.drawable.common_icon_image_edit_mosaic, MediaToolsLanguageData.getMosaicTextData(), "mosaic"),
    TEXT(R.drawable.common_icon_image_edit_text, MediaToolsLanguageData.getTextTextData(), "word"),
    CLIP(R.drawable.common_icon_image_edit_clip, MediaToolsLanguageData.getClipTextData(), "trim"),
    /**
     * ROTATE has an icon and a log code but no title data, unlike the four tools above it.
     */
    ROTATE(R.drawable.common_icon_image_edit_rotate, null, "rotate"),
    /**
     * Modes of the multiple-images editor; they have no icon of their own, and only FILTER has title
     * data.
     */
    TAG(0, null, "location"),
    FILTER(0, MediaToolsLanguageData.getFilterTextData(), "filter"),
    STICKER(0, null, "sticker"),
    ;
    private MediaToolsLanguageModel mLanguageData;
    private int mIconRes;
    private String mLogCode;

    CTImageEditMode(int iconRes, MediaToolsLanguageModel languageData, String logCode) {
        mIconRes = iconRes;
        mLanguageData = languageData;
        mLogCode = logCode;
    }

    public String getTitleRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40926, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MediaToolsLanguageManager.getLanguageText(mLanguageData);
    }

    public int getIconRes() {
        return mIconRes;
    }

    /**
     * There is no bounds check: an ordinal outside 0..8 throws ArrayIndexOutOfBoundsException.
     */
    public static CTImageEditMode fromOrdinal(int ordinal) {
        return allTypes[ordinal];
    }


    public String getLogCode() {
        return mLogCode;
    }

    /**
     * values() builds a new array on each call, so it is cached once; because it is declared after
     * the constants, it is initialized after they exist.
     */
    private static CTImageEditMode[] allTypes = CTImageEditMode.values();

    public static ChangeQuickRedirect changeQuickRedirect;
}
