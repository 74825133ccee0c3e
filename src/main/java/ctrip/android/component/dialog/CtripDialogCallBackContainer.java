package ctrip.android.component.dialog;

import android.view.View;

import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;

/**
 * single container for store callback
 */
public class CtripDialogCallBackContainer {

  /**
   * Each callback is optional and stays null until it is set, so callers check for null before
   * invoking.
   */
  public CtripDialogHandleEvent onCancelCallBack;

  public CtripDialogHandleEvent positiveClickCallBack;

  public CtripDialogHandleEvent negativeClickCallBack;

  // single button
  public CtripDialogHandleEvent singleClickCallBack;

  //callback for this callback
  public CtripSingleDialogFragmentCallBack containerSingleCallBack;

  /**
   * Runs when the dialog is dismissed, separate from the click callbacks.
   */
  public CtripDialogHandleEvent dismissCallBack;

  // callback for fragment stop
  public CtripDialogHandleEvent onStopCallBack;

  // the view will be add to dialog
  public View customView;

}
