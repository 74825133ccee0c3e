package ctrip.base.component.dialog;

/**
 * Told when the single button of a one-button dialog is clicked; the tag names the dialog.
 */
public interface CtripSingleDialogFragmentCallBack {
    /**
     * tag is the dialog's tag, so one callback can tell several dialogs apart.
     */
    void onSingleBtnClick(String tag);
}
