package ctrip.business.comm;

/**
 * Settings of the SOTP socket channel: timeouts, mobile-data use, and the app's providers.
 */
public class CommConfig {

    /** Client id handling of the SOTP channel. */
    public interface SOTPClientIDProvider {
        boolean isCurrentNewClientID();

        void saveClientID(String clientID);

        String getClientIDCreateByClient();
    }

    /** What the app does for server codes of SOTP answers. */
    public interface SOTPServerCodeActionPolcy {
        void forceUpdate(String serviceCode);

        void antiBot(int errCode, String bodyCode);

        void limit();

        void authFailed(String serviceCode);
    }

    /** UI the SOTP channel may show. */
    public interface SOTPUIProvider {
        void showCommonToast(String message);
    }

    /**
     * The providers are kept on this single instance, while the timeouts and mobile-data flags are
     * static.
     */
    private static final CommConfig instance = new CommConfig();

    /**
     * In milliseconds: 10 s to connect and 15 s to wait on a read.
     */
    private static int connectTimeOut = 10 * 1000;
    private static int readTimeoutInterval = 15 * 1000;
    /**
     * Both start false, so sockets may use the mobile network until this changes.
     */
    private static boolean disableUsingMobileData = false;
    private static boolean userSetDisableUsingMobileData = false;

    /**
     * These are null until set, so callers check them before use, as refreshClientIDIfNeed does.
     */
    private SOTPClientIDProvider clientIDProvider;
    private SOTPServerCodeActionPolcy serverCodeActionPolcy;
    private SOTPUIProvider sotpUIProvider;

    public static CommConfig getInstance() {
        return instance;
    }

    public static int getConnectTimeOut() {
        return connectTimeOut;
    }

    public static int getReadTimeoutInterval() {
        return readTimeoutInterval;
    }

    /** Whether sockets may not be bound to the mobile network (e.g. to help a weak Wi-Fi). */
    public static boolean isDisableUsingMobileData() {
        return disableUsingMobileData;
    }

    /** Whether the user switched the mobile-network help off. */
    public static boolean isUserSetDisableUsingMobileData() {
        return userSetDisableUsingMobileData;
    }

    public SOTPClientIDProvider getClientIDProvider() {
        return clientIDProvider;
    }

    public void setClientIDProvider(SOTPClientIDProvider provider) {
        this.clientIDProvider = provider;
    }

    public SOTPServerCodeActionPolcy getServerCodeActionPolcy() {
        return serverCodeActionPolcy;
    }

    public void setServerCodeActionPolcy(SOTPServerCodeActionPolcy policy) {
        this.serverCodeActionPolcy = policy;
    }

    public SOTPUIProvider getSOTPUIProvider() {
        return sotpUIProvider;
    }
}
