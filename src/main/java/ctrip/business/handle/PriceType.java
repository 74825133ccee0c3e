package ctrip.business.handle;

import java.io.Serializable;

/**
 * An amount as the business layer carries it: a long value (UserInfoViewModel starts its amounts
 * at -1 for "not loaded").
 */
public class PriceType implements Serializable {

    public long priceValue;

    /**
     * Any long is accepted, including negatives.
     */
    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }
}
