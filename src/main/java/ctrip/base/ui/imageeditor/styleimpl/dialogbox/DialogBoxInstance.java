package ctrip.base.ui.imageeditor.styleimpl.dialogbox;

/**
 * The dialog box the media pages show their questions in.
 */
public class DialogBoxInstance {

    /**
     * Returns a new CDialogBox on every call, so no state is shared between boxes.
     */
    public static IDialogBox create() {
        return new CDialogBox();
    }
}
