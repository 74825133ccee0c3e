package ctrip.business;

import ctrip.business.util.CommEncodingType;

/**
 * One business (SOTP) request: its bean, the token its thread state is kept under, how it is
 * encoded on the wire, and the HTTP service code and operation it goes to over HTTP.
 */
public class BusinessRequestEntity {
    private CtripBusinessBean requestBean;
    /**
     * The token is empty, not null, by default, so ThreadStateManager keys it. Requests left with
     * the empty token share one state.
     */
    private String token = "";
    private CommEncodingType commEncodingType = CommEncodingType.Normal;
    private String httpServiceCode;
    private String httpOperation;

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public String getToken() {
        return token;
    }

    public CommEncodingType getCommEncodingType() {
        return commEncodingType;
    }

    public String getHttpServiceCode() {
        return httpServiceCode;
    }

    public String getHttpOperation() {
        return httpOperation;
    }
}
