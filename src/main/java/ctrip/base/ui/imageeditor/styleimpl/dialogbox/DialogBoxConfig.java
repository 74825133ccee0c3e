package ctrip.base.ui.imageeditor.styleimpl.dialogbox;

/**
 * What a dialog box shows: its title, the texts of its two buttons and who hears the clicks.
 */
public class DialogBoxConfig {
    /**
     * The box shows this as its heading; the two button texts label the negative and positive
     * buttons.
     */
    public String title;
    public String btnNegativeText;
    public String btnPositiveText;
    public OnDialogBoxClickCallback callback;
}
