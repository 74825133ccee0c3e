package ctrip.android.basebusiness.ui.ibudialog;

import com.facebook.react.bridge.Callback;

import ctrip.android.reactnative.manager.CRNPluginManager;

/**
 * The positive button of the edit dialog a CRN page opens (CRNDialogPlugin.showDialogWithEdit): the
 * dialog closes, and the entered text is sent back to the page under the call's function name.
 */
public class CRNDialogEditPositiveOnClickListener implements IBUDialogInterface.EditPositiveOnClickListener {
    private final Callback callback;
    private final String function;

    public CRNDialogEditPositiveOnClickListener(Callback callback, String function) {
        this.callback = callback;
        this.function = function;
    }

    @Override
    public void onClick(String text) {
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), text);
    }
}
