package ctrip.business.filedownloader;

/**
 * When a failed request is sent again: network failures and server errors (5xx) up to three times,
 * waiting 1 s, 2 s, 4 s; anything else at once stops the download.
 */
public class RetryPolicy {

    private static final int MAX_RETRY = 3;
    private static final long BASE_DELAY_MS = 1000;

    /**
     * Retries done so far. It is never reset, so each policy counts across all the retries it
     * handles.
     */
    private int retried;

    /** Returns to send the request again, or rethrows to stop. */
    public void retry(HttpException e) throws HttpException {
        // Only network failures and codes 500 to 599 are retried; 4xx and CODE_WIFI_NOT_CONNECT
        // stop at once.
        boolean retryable = e.getCode() == HttpException.CODE_NETWORK || (e.getCode() >= 500 && e.getCode() < 600);
        if (!retryable || retried >= MAX_RETRY) {
            throw e;
        }
        try {
            // The delay doubles: retried 0, 1 and 2 give 1000, 2000 and 4000 ms.
            Thread.sleep(BASE_DELAY_MS << retried);
        } catch (InterruptedException interrupted) {
            // The interrupt stays visible to the caller, and the original failure stops the
            // download.
            Thread.currentThread().interrupt();
            throw e;
        }
        retried++;
    }
}
