package ctrip.business;

import java.io.Serializable;

/**
 * Base of the business (SOTP) request and response beans: a bean names the service code of the
 * request it belongs to.
 */
public class CtripBusinessBean implements Serializable {
    /**
     * Empty, not null, by default. It is protected so subclass beans can set it.
     */
    protected String realServiceCode = "";

    public String getRealServiceCode() {
        return realServiceCode;
    }
}
