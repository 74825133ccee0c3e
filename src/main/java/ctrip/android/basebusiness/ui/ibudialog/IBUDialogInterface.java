package ctrip.android.basebusiness.ui.ibudialog;

/**
 * The button listeners of an IBU dialog: text dialogs' buttons, and the edit dialog's buttons (the
 * positive one is handed the text that was entered).
 */
public interface IBUDialogInterface {

    interface TextOnClickListener {
        void onClick();
    }

    interface EditNegativeOnClickListener {
        void onClick();
    }

    /**
     * Gets the entered text, or an empty string when nothing was typed; IBUDialogHelper never
     * passes null.
     */
    interface EditPositiveOnClickListener {
        void onClick(String text);
    }
}
