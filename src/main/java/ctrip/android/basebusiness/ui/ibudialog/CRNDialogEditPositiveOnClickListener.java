package ctrip.android.basebusiness.ui.ibudialog;

/**
 * The positive button of the edit dialog a CRN page opens (CRNDialogPlugin.showDialogWithEdit): the
 * dialog closes, and the entered text is not sent back to the page (only the negative button reports
 * to it).
 */
public class CRNDialogEditPositiveOnClickListener implements IBUDialogInterface.EditPositiveOnClickListener {

    /**
     * Empty: IBUDialogHelper has already dismissed the dialog before this runs.
     */
    @Override
    public void onClick(String text) {
    }
}
