package ctrip.business.sotp;

import android.os.Bundle;

/**
 * What one business page hands to the next when it moves on (BaseUIConfig's goNext/getTargetNow):
 * the extra data the next page reads.
 */
public class CtripBussinessExchangeModel {
    private Bundle extraBundle;

    public Bundle getExtraBundle() {
        return extraBundle;
    }
}
