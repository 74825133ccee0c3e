package ctrip.android.view.scan;

import android.app.Activity;

/**
 * The scanner's app-wide setting: the app tells it how a card scan is opened (BaseInit opens the
 * scan activity for the scanner registered under the given id, with the request's params).
 */
public class ScanConfig {
    private static CardScanHandler cardScanHandler;

    public interface CardScanHandler {
        void startCardScan(Activity activity, String scanManagerID, CTScanParamsModel paramsModel);
    }

    public static void config(CardScanHandler handler) {
        // A later call replaces the handler; while it is null, scanFromCamera reports an error.
        cardScanHandler = handler;
    }

    public static CardScanHandler getCardScanHandler() {
        return cardScanHandler;
    }
}
