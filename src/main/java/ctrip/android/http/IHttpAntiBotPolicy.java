package ctrip.android.http;

/**
 * Told when the server answers a request with an anti-bot code (header code, body code).
 */
public interface IHttpAntiBotPolicy {
    /**
     * CTHTTPClientExecutor passes the HTTP status as headCode and an empty bodyCode.
     */
    void antiBot(String headCode, String bodyCode);
}
