/*
 * Plain holder of the parameters for a data request, with public fields and no behaviour.
 */
package ctrip.android.imbridge.model.selfmenu;

public class DataRequestModel {

    public String soaUrl;
    public String bu;
    public String vtoken;
    public int bizType;
    public String userValue;
    public String orderId;
    public String sessionId;
}
