/*
 * Request and response types for looking up an agent by id. Unlike the request types in AIChatAPI,
 * ViewAgentRequest builds a full URL chosen by the SDK's configured environment, while path()
 * still returns a relative endpoint name.
 */
package ctrip.android.imlib.sdk.implus.ai;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.constant.EnvType;

public class ExclusiveAgentAPI {

    /**
     * 查看顾问信息
     */
    public static class ViewAgentResponse extends IMHttpResponse {
        public Status status;
        public Agent agent;
    }

    public static class ViewAgentRequest extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String agentId;

        public ViewAgentRequest(String agentId) {
            this.agentId = agentId;
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String url() {
            // A PatchProxy result marked isSupported replaces the URL chosen below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22910, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // FAT and UAT each get their own gateway over plain http. Every other envType value,
            // including null, falls through to the https address.
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway.fat.example/restapi/soa2/13500/json/viewAgent";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway.uat.example/restapi/soa2/13500/json/viewAgent";
            } else {
                return "https://m.app.example/restapi/soa2/13500/json/viewAgent";
            }
        }

        @Override
        public String path() {
            return "13500/viewAgent.json";
        }

    }

}
