package ctrip.base.ui.imageeditor.styleimpl.dialogbox;

import android.app.Activity;

/**
 * A dialog box of the media pages; the host app may supply its own style.
 */
public interface IDialogBox {
    /**
     * The activity hosts the box; config supplies its texts and click callback.
     */
    void show(Activity activity, DialogBoxConfig config);
}
