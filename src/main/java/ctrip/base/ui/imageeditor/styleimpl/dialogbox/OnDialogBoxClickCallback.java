package ctrip.base.ui.imageeditor.styleimpl.dialogbox;

/**
 * The buttons of a dialog box: negative (give up, cancel) and positive (go on, confirm).
 */
public interface OnDialogBoxClickCallback {
    /**
     * Each button reports through its own method, and neither passes any data.
     */
    void onClickNegativeBtn();

    void onClickPositiveBtn();
}
