package ctrip.base.component.dialog;

import ctrip.android.component.dialog.CtripHandleDialogFragmentEvent;

/**
 * A page that handles the button clicks of the dialogs it shows (positive and negative, by the
 * dialog's tag), as CtripHandleDialogFragmentEvent.
 */
public interface CtripHandleDialogFragmentEventBase extends CtripHandleDialogFragmentEvent {
}
