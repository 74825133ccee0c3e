package ctrip.android.view.scan;

import android.app.Activity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One scan request: it registers itself under an id, has the scan screen opened (through the card
 * scan handler the app set in ScanConfig) and hands the screen's outcome to the caller's callback.
 * The scan screen finds it again by the id ("ScanManagerID").
 */
public class CTScanner {
	/**
	 * Holds each scanner from scan start until its first finish, so the scan screen can find it by
	 * id.
	 */
	private static final Map<String, CTScanner> instances = new ConcurrentHashMap<>();

	private final Activity activity;
	private final String scannerId;
	private CTScanResultCallback callback;

	public CTScanner(Activity activity) {
		this.activity = activity;
		// Random id per scanner, so concurrent requests get separate entries.
		this.scannerId = UUID.randomUUID().toString();
	}

	public static CTScanner findInstance(String scannerId) {
		return scannerId == null ? null : instances.get(scannerId);
	}

	public void scanFromCamera(CTScanParamsModel paramsModel, CTScanResultCallback callback) {
		this.callback = callback;
		ScanConfig.CardScanHandler handler = ScanConfig.getCardScanHandler();
		// Without an activity or a handler the error callback runs at once and nothing is
		// registered.
		if (activity == null || handler == null) {
			finishError();
			return;
		}
		// Registered before the screen opens, so the screen can find it.
		instances.put(scannerId, this);
		handler.startCardScan(activity, scannerId, paramsModel);
	}

	public void finishComplete(CTScanResultModel resultModel) {
		// The entry goes before the callback, so findInstance returns null from then on. A later
		// finish still calls the callback.
		instances.remove(scannerId);
		if (callback != null) {
			callback.onComplete(resultModel);
		}
	}

	public void finishCancel() {
		instances.remove(scannerId);
		if (callback != null) {
			callback.onCancel();
		}
	}

	public void finishError() {
		instances.remove(scannerId);
		if (callback != null) {
			callback.onError();
		}
	}
}
