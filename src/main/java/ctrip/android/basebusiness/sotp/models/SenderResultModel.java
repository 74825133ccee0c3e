package ctrip.android.basebusiness.sotp.models;

/**
 * A business request that was sent: its token (by which its response is fetched) and whether it runs
 * asynchronously.
 */
public class SenderResultModel {
    /**
     * Empty until set. An empty token still goes into ThreadPool's map; only a null one is
     * skipped.
     */
    private String token = "";
    private boolean unSync;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isUnSync() {
        return unSync;
    }

    public void setUnSync(boolean unSync) {
        this.unSync = unSync;
    }
}
