package ctrip.android.bus;

/**
 * Holds the provider that the Bus asks for its objects.
 */
public class BusManager {

    public interface AsyncBusObjectCallback {
        void onFindBusObject(BusObject busObject);
    }

    /**
     * This is null until init is called, and calling init again replaces it.
     */
    private static BusObjectProvider provider;

    public static void init(BusObjectProvider busObjectProvider) {
        provider = busObjectProvider;
    }

    public static BusObjectProvider getProvider() {
        return provider;
    }
}
