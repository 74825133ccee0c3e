package ctrip.base.ui.gallery.operation;

/**
 * Told which item of the gallery's operation dialog (save, share, QR code) was chosen, or that
 * the dialog was cancelled.
 */
public interface OnOperationItemClickListener {
    void onOperationClick(OperationType operationType);

    /**
     * Called instead of onOperationClick when nothing is chosen.
     */
    void onCancelClick();
}
