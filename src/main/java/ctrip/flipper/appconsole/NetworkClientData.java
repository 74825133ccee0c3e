/*
 * Holds one dev-console network record: the request and its later response, each kept as the raw
 * info object, header JSON and body text.
 */
package ctrip.flipper.appconsole;

import ctrip.flipper.format.CTNetworkReporter;
import ctrip.foundation.ProguardKeep;

import org.json.JSONArray;

@ProguardKeep
public class NetworkClientData extends BaseDevClientData {
  public String requestID;

  public CTNetworkReporter.RequestInfo requestClientData;
  public JSONArray requestHeaders;
  public String requestBody;

  public CTNetworkReporter.ResponseInfo responseClientData;
  public JSONArray responseHeaders;
  public String responseBody;

  public NetworkClientData() {
    super();
    // This is the creation time in milliseconds, not a value from nextSeqId.
    baseSeqID = System.currentTimeMillis();
    devClientType = DevClientType.network;
  }
}
