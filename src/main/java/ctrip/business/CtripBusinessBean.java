package ctrip.business;

import java.io.Serializable;

/**
 * Base of the business request/response beans (GetCountryCode.CountryCodeInfoModel, the SOTP
 * request beans): the bean names the service code it is sent under.
 */
public class CtripBusinessBean implements Serializable, Cloneable {

    protected String realServiceCode = "";

    public String getRealServiceCode() {
        return realServiceCode;
    }
}
