/*
 * Describes one HTTP call that closes a work sheet on the customer side, named by agent uid,
 * customer uid and a group id string. The request sets its header in the constructor and picks its
 * URL from the SDK environment type each time getUrl runs. The response holds only a
 * ResponseStatus with an Ack string.
 */
package ctrip.android.imkit.implus;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.EnvType;

public class CloseWorkingSheetAPI {
    public static class CloseWorkSheetByCustomerRequestType extends BaseHTTPRequest {

        public String agentUid;

        public String customerUid;

        /**
         * Unlike the long groupId in AIChatAPI, the group id is a String here.
         */
        public String gid;

        public CloseWorkSheetByCustomerRequestType(String agentUid, String customerUid, String gid) {
            this.agentUid = agentUid;
            this.customerUid = customerUid;
            this.gid = gid;
            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String getUrl() {
            // FAT and UAT use plain http gateways, and every other environment type gets the https
            // host.
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway.fat.example/restapi/soa2/12721/json/closeWorkSheetByCustomer";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway.uat.example/restapi/soa2/12721/json/closeWorkSheetByCustomer";
            } else {
                return "https://m.app.example/restapi/soa2/12721/json/closeWorkSheetByCustomer";
            }
        }

        @Override
        public String getPath() {
            return "12721/closeWorkSheetByCustomer.json";
        }

    }

    public static class CloseWorkSheetByCustomerResponseType extends BaseHTTPResponse{

        /**
         * The field is package-private and has the same name as its type, so code outside this
         * package cannot read it directly.
         */
        ResponseStatus ResponseStatus;

    }

    public static class ResponseStatus {
        /**
         * Kept as a raw capitalized string; no values are checked here.
         */
        public String Ack;
    }

}
