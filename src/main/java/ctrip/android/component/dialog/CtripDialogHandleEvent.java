package ctrip.android.component.dialog;

/**
 * interface for clickEvent of dialog
 */
public interface CtripDialogHandleEvent {

    /**
     * call back
     */
    public void callBack();
}
