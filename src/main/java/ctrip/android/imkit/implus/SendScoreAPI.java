/*
 * Describes the request that submits a satisfaction score for a work sheet, carrying the work
 * sheet id, score, suggestion text and tags, together with an empty response type. The request
 * chooses its endpoint from the SDK's environment setting and takes its header from the IM HTTP
 * client.
 */
package ctrip.android.imkit.implus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.EnvType;

public class SendScoreAPI {

    public static class AddScoreRequestType extends BaseHTTPRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 添加满意度评价

        public long workSheetId;
        public int score;
        public String suggestion;
        public String tags;

        /**
         * The header is fetched once, at construction, so it reflects the client's state at that
         * moment rather than when the request is sent.
         */
        public AddScoreRequestType(long workSheetId, int score, String suggestion, String tags) {
            AppMethodBeat.i(14177);
            this.workSheetId = workSheetId;
            this.score = score;
            this.suggestion = suggestion;
            this.tags = tags;
            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
            AppMethodBeat.o(14177);
        }

        @Override
        public String getUrl() {
            String url = "";
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18580,
                    new Class[0]);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            AppMethodBeat.i(14178);
            // FAT and UAT each map to their own test gateway over plain http. Every other
            // environment type falls through to the https production endpoint.
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                url = "http://gateway.fat.example/restapi/soa2/12721/json/addScore";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                url = "http://gateway.uat.example/restapi/soa2/12721/json/addScore";
            } else {
                url = "https://m.api.example/restapi/soa2/12721/json/addScore";
            }
            AppMethodBeat.o(14178);
            return url;
        }

        @Override
        public String getPath() {
            // A fixed relative path that does not depend on the environment branch in getUrl.
            return "12721/addScore.json";
        }

    }

    /**
     * Declares no fields of its own, so only the members inherited from BaseHTTPResponse are
     * available.
     */
    public static class AddScoreResponseType extends BaseHTTPResponse {

    }

}
