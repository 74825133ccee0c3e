package ctrip.android.component.dialog;

/**
 * interface for clickEvent
 */
public interface CtripHandleDialogFragmentEvent {

    /**
     * callback for positive button click
     * @param tag
     */
    void onPositiveBtnClick(final String tag);


    /**
     * callback for negative button click
     * @param tag
     */
    void onNegtiveBtnClick(final String tag);
}
