package ctrip.android.basebusiness.ui.ibudialog;

/**
 * What an IBU dialog shows: its layout type, title, message, button texts and the edit box's hint,
 * parsed from a page's JSON by the field names; the listeners are set with the builder methods.
 * Types: TEXT_BOTTOM_HORIZONTAL_TYPE / TEXT_BOTTOM_VERTICAL_TYPE (buttons side by side / stacked),
 * the same with _SCROLL (the message scrolls), and EDIT_BOTTOM_HORIZONTAL_TYPE (an edit box).
 */
public class IBUDialogConfig {
    /**
     * Matched by the prefix EDIT, the suffix _SCROLL and the substring VERTICAL. Null counts as a
     * plain horizontal text dialog.
     */
    public String type;
    public String title;
    public String message;
    /**
     * Empty or null falls back to the system OK text.
     */
    public String textPositive;
    /**
     * Empty or null leaves out the negative button.
     */
    public String textNegative;
    /**
     * Only used by the EDIT types.
     */
    public String editHint;
    /** A long message may get the scrolling layout (CRNDialogPlugin picks it over 300 characters). */
    public boolean autoEnableMessageScroll;

    /**
     * Text listeners serve the non-EDIT types and edit listeners serve the EDIT types; a listener
     * of the other kind is never called.
     */
    private IBUDialogInterface.TextOnClickListener textPositiveListener;
    private IBUDialogInterface.TextOnClickListener textNegativeListener;
    private IBUDialogInterface.EditPositiveOnClickListener editPositiveOnClickListener;
    private IBUDialogInterface.EditNegativeOnClickListener editNegativeOnClickListener;

    public IBUDialogConfig type(String type) {
        this.type = type;
        return this;
    }

    public IBUDialogConfig textPositiveListener(IBUDialogInterface.TextOnClickListener listener) {
        this.textPositiveListener = listener;
        return this;
    }

    public IBUDialogConfig textNegativeListener(IBUDialogInterface.TextOnClickListener listener) {
        this.textNegativeListener = listener;
        return this;
    }

    public IBUDialogConfig editPositiveOnClickListener(IBUDialogInterface.EditPositiveOnClickListener listener) {
        this.editPositiveOnClickListener = listener;
        return this;
    }

    public IBUDialogConfig editNegativeOnClickListener(IBUDialogInterface.EditNegativeOnClickListener listener) {
        this.editNegativeOnClickListener = listener;
        return this;
    }

    /**
     * Package-private: only the helper reads the listeners back.
     */
    IBUDialogInterface.TextOnClickListener getTextPositiveListener() {
        return textPositiveListener;
    }

    IBUDialogInterface.TextOnClickListener getTextNegativeListener() {
        return textNegativeListener;
    }

    IBUDialogInterface.EditPositiveOnClickListener getEditPositiveOnClickListener() {
        return editPositiveOnClickListener;
    }

    IBUDialogInterface.EditNegativeOnClickListener getEditNegativeOnClickListener() {
        return editNegativeOnClickListener;
    }
}
