package ctrip.business.sotp;

/**
 * The SOTP channel's executor. This build has no SOTP server (see
 * {@link ctrip.business.comm.Executors}: a request sent there fails as unreachable), so no SOTP
 * connection is ever opened and there is none to reset; the block switch that the server-IP
 * config sets is kept for the channel.
 */
public class SOTPExecutor {

    /**
     * volatile for the double-checked lock in getInstance. Without it, another thread could see an
     * instance that is only partly built.
     */
    private static volatile SOTPExecutor instance;

    /** While on, requests to hosts other than the app's own may not be sent. */
    private volatile boolean blockAllRequest;

    private SOTPExecutor() {
    }

    public static SOTPExecutor getInstance() {
        if (instance == null) {
            synchronized (SOTPExecutor.class) {
                if (instance == null) {
                    instance = new SOTPExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * The field is volatile, so a value set here is seen at once by other threads.
     */
    public void setBlockAllRequest(boolean block) {
        this.blockAllRequest = block;
    }

    /** Drops the open SOTP connections (after an environment switch); none are open in this build. */
    public void resetConnections() {
    }
}
