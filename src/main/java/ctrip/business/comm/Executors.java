package ctrip.business.comm;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ServerExceptionDefine;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.foundation.util.LogUtil;

/**
 * Sends business requests over the SOTP channel. The app's requests go over HTTP (the SOA2 REST
 * API); no SOTP server address is configured in this build, so a request sent here fails as
 * unreachable (90001).
 */
public class Executors {

    /** Before a request: a client id the client made itself replaces an old one. */
    public static void refreshClientIDIfNeed() {
        CommConfig.SOTPClientIDProvider provider = CommConfig.getInstance().getClientIDProvider();
        // Runs only when the current id is not the new one. Only a non-empty id made by the client
        // is saved.
        if (provider != null && !provider.isCurrentNewClientID()) {
            String clientID = provider.getClientIDCreateByClient();
            if (clientID != null && clientID.length() > 0) {
                provider.saveClientID(clientID);
            }
        }
    }

    /**
     * After an environment switch: closes the pooled connections of the app's HTTP client, so no
     * connection to the previous environment's hosts is reused (SOTP holds none here).
     */
    public static void resetConnections() {
        // Only idle connections in the pool are closed.
        CtripHTTPClientV2.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    public static BusinessResponseEntity doService(BusinessRequestEntity request, Class<?> processorClass) {
        // A null request or bean logs an empty service code.
        LogUtil.d("Executors", "no SOTP server for " + (request == null || request.getRequestBean() == null ? "" : request.getRequestBean().getRealServiceCode()));
        // Every call answers failure with code 90001 and sends nothing, whatever the request.
        BusinessResponseEntity response = BusinessResponseEntity.getInstance();
        response.setResponseState("1");
        response.setErrorCode(90001);
        response.setErrorInfo(ServerExceptionDefine.getExceptionMsg(90001));
        return response;
    }
}
