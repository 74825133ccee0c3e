package ctrip.business.basecomponent;

/**
 * The settings the base components are started with. The app starts them with the defaults of an
 * empty builder.
 */
public class BaseComponentConfig {

    /**
     * Private, so instances come only from Builder.build().
     */
    private BaseComponentConfig() {
    }

    public static class Builder {

        public BaseComponentConfig build() {
            return new BaseComponentConfig();
        }
    }
}
