/*
 * Receives the end of a scan: a result model on success, or a signal for error or cancel.
 */
package ctrip.android.view.scan;

public interface CTScanResultCallback {
	void onComplete(CTScanResultModel resultModel);

	void onError();

	void onCancel();
}
