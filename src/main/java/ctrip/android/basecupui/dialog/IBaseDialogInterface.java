package ctrip.android.basecupui.dialog;

/**
 * Callbacks of the shared dialogs.
 */
public interface IBaseDialogInterface {

    /**
     * Told when a dialog button is clicked; the dialog closes afterwards.
     */
    interface IbuttonOnClickListener {
        /**
         * CtripUIDialog calls this before it closes the dialog.
         */
        void onClick();
    }
}
