package ctrip.android.location;

/**
 * The parameters of one location request.
 */
public class CTLocationParams {

    /**
     * Defaults when unset: bizType and message null, timeout 0, every flag false.
     */
    private String bizType;
    private int timeout;
    private boolean canUseCache;
    private boolean needCtripCity;
    private boolean needSequenceLocating;
    private String customerAlertMessage;
    /**
     * Never null: the builder turns null into Unsetted.
     */
    private CTLocationType locationType = CTLocationType.Unsetted;

    public String getBizType() {
        return bizType;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getCanUseCache() {
        return canUseCache;
    }

    public boolean getNeedCtripCity() {
        return needCtripCity;
    }

    public boolean getNeedSequenceLocating() {
        return needSequenceLocating;
    }

    public String getCustomerAlertMessage() {
        return customerAlertMessage;
    }

    public CTLocationType getLocationType() {
        return locationType;
    }

    public static class Builder {
        /**
         * build() hands out this same instance each time, so builder calls after build() still
         * change the params already returned.
         */
        private final CTLocationParams params = new CTLocationParams();

        public Builder bizType(String bizType) {
            params.bizType = bizType;
            return this;
        }

        public Builder timeout(int timeout) {
            params.timeout = timeout;
            return this;
        }

        public Builder canUseCache(boolean canUseCache) {
            params.canUseCache = canUseCache;
            return this;
        }

        public Builder needCtripCity(boolean needCtripCity) {
            params.needCtripCity = needCtripCity;
            return this;
        }

        public Builder needSequenceLocating(boolean needSequenceLocating) {
            params.needSequenceLocating = needSequenceLocating;
            return this;
        }

        public Builder customerAlertMessage(String message) {
            params.customerAlertMessage = message;
            return this;
        }

        public Builder locationType(CTLocationType locationType) {
            // Null is stored as Unsetted, so getLocationType() never returns null.
            params.locationType = locationType == null ? CTLocationType.Unsetted : locationType;
            return this;
        }

        public CTLocationParams build() {
            return params;
        }
    }
}
