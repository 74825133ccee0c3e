package ctrip.business;

import ctrip.business.util.CommEncodingType;

/**
 * One business (SOTP) request: its bean, the token its thread state is kept under, and how it is
 * encoded on the wire.
 */
public class BusinessRequestEntity {
    private CtripBusinessBean requestBean;
    private String token = "";
    private CommEncodingType commEncodingType = CommEncodingType.Normal;

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public String getToken() {
        return token;
    }

    public CommEncodingType getCommEncodingType() {
        return commEncodingType;
    }
}
