package com.ctrip.ibu.localization.shark.util;

import android.content.Context;
import android.widget.TextView;

import com.ctrip.ibu.localization.shark.sharkeditor.EditKeyStore;
import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditPopView;
import com.ctrip.ibu.localization.shark.sharkeditor.SharkFindAllPopView;

import java.util.List;

/**
 * Opens the Shark editor's dialogs: one translation (of a tapped text view), or all translations
 * found on the page.
 */
public class I18nViewUtil {

    /**
     * Built eagerly. It holds no state, so one instance serves every caller.
     */
    private static final I18nViewUtil INSTANCE = new I18nViewUtil();

    private I18nViewUtil() {
    }

    public static I18nViewUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The view's tag must be the EditKeyStore of its translation.
     */
    public void showTranslateDialog(Context context, TextView textView) {
        // A new dialog view on every call. Nothing is kept between calls.
        SharkEditPopView popView = new SharkEditPopView(context);
        popView.setData(textView);
        popView.show();
    }

    /**
     * One dialog shows the whole list, not one dialog per key.
     */
    public void showAllTranslateDialog(Context context, List<EditKeyStore> editKeyStores) {
        SharkFindAllPopView popView = new SharkFindAllPopView(context);
        popView.setData(editKeyStores);
        popView.show();
    }
}
