package ctrip.android.basebusiness.login;

/**
 * Who is logged in, as the base business code asks the app (BaseBusinessConfig sets the app's provider).
 */
public class CTUserInfoProvider {

    /** The app's answers about the logged-in user. */
    public interface ICTUserInfoProvider {
        String getDUID();

        String getUdl();

        String getUserAuth();

        String getUserID();

        String getUserName();

        boolean isMemberLogin();

        boolean isNonMemberLogin();
    }

    /**
     * This is null until the app sets a provider, so getIctUserInfoProvider can return null.
     */
    private static ICTUserInfoProvider sIctUserInfoProvider;

    /**
     * This replaces any earlier provider. Passing null clears it.
     */
    public static void setIctUserInfoProvider(ICTUserInfoProvider provider) {
        sIctUserInfoProvider = provider;
    }

    public static ICTUserInfoProvider getIctUserInfoProvider() {
        return sIctUserInfoProvider;
    }
}
