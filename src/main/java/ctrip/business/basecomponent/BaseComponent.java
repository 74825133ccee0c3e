package ctrip.business.basecomponent;

/**
 * Entry of the base components: keeps the config they were started with (BaseInit starts them once
 * at launch).
 */
public class BaseComponent {
    private static BaseComponentConfig config;

    /**
     * A later init replaces the kept config.
     */
    public static void init(BaseComponentConfig baseComponentConfig) {
        config = baseComponentConfig;
    }
}
