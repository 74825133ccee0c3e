/*
 * Defines the request and response used to ask a navigation endpoint which IM servers to use. The
 * request fills its location and sharding fields as it is constructed. noEmptyUrl picks the
 * configured navigation URL, or the fixed path when that URL is empty, and the response carries
 * the returned server list.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;

import java.util.List;

import org.jivesoftware.smack.util.MD5;

public class IMNavApi {
    private static IMLogger logger = IMLogger.getLogger(IMNavApi.class);

    public static class IMNaviRequest extends IMHttpRequest {

        public double lat;
        public double lng;
        public String shardingId;

        public IMNaviRequest() {
            AppMethodBeat.i(11642);

            // Reads only the cached coordinate, not a fresh fix; when none is cached, lat and lng
            // stay 0.
            CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
            lat = 0;
            lng = 0;
            if (null != coordinate2D) {
                lat = coordinate2D.getLatitude();
                lng = coordinate2D.getLongitude();
            }
            shardingId = "";
            String acountString = IMLoginManager.instance().currentAccount();
            if (!TextUtils.isEmpty(acountString)) {
                // The account is lowercased before hashing and the hex digest is lowercased again,
                // so "ABC" and "abc" give the same id; with no account the id stays empty.
                shardingId = MD5.hex(acountString.toLowerCase()).toLowerCase();
            }
            logger.e("shardingId is %s", shardingId);

            // Hands the client manager's header to setHead; IMNaviRequest does not override the
            // base no-op.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));

            AppMethodBeat.o(11642);
        }

        @Override
        public String path() {
            // Used by noEmptyUrl only when url() returns null or empty.
            return "18088/json/getImServer";
        }

        @Override
        public String url() {
            AppMethodBeat.i(11644);

            String url = IMUrlConfig.getNaviUrl();

            AppMethodBeat.o(11644);

            return url;
        }
    }

    public static class IMNaviResponse extends IMHttpResponse {

        /**
         * Server configs returned by the navigation call.
         */
        public List<IMNaviConfigMdel> serverList;

    }
}
