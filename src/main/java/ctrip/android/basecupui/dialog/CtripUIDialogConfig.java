package ctrip.android.basecupui.dialog;

/**
 * What a CtripUIDialog shows: its type, title, the primary (confirm) button and the first minor (cancel) button
 * with their click listeners, and whether back/outside taps close it.
 */
public class CtripUIDialogConfig {

    /**
     * The dialog's layouts. TITLE_TEXT_TWOCHOICE_HORIZONTAL: a title and two buttons side by side, the minor one on
     * the left.
     */
    public enum CtripUIDialogType {
        TITLE_TEXT_TWOCHOICE_HORIZONTAL
    }

    /**
     * Fixed when the config is made.
     */
    private final CtripUIDialogType type;
    private CharSequence title;
    private CharSequence primaryBtnText;
    private CharSequence minorBtn0Text;
    /**
     * May stay null; the primary button then only closes the dialog.
     */
    private IBaseDialogInterface.IbuttonOnClickListener primaryBtnClickListener;
    /**
     * False by default, so the dialog stays up until a button is tapped.
     */
    private boolean cancelAble;

    /**
     * Title, texts and listener stay null until set.
     */
    public CtripUIDialogConfig(CtripUIDialogType type) {
        this.type = type;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getPrimaryBtnText() {
        return primaryBtnText;
    }

    public void setPrimaryBtnText(CharSequence primaryBtnText) {
        this.primaryBtnText = primaryBtnText;
    }

    public CharSequence getMinorBtn0Text() {
        return minorBtn0Text;
    }

    public void setMinorBtn0Text(CharSequence minorBtn0Text) {
        this.minorBtn0Text = minorBtn0Text;
    }

    public IBaseDialogInterface.IbuttonOnClickListener getPrimaryBtnClickListener() {
        return primaryBtnClickListener;
    }

    public void setPrimaryBtnClickListener(IBaseDialogInterface.IbuttonOnClickListener listener) {
        this.primaryBtnClickListener = listener;
    }

    public boolean isCancelAble() {
        return cancelAble;
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }
}
