/*
 * Defines request/response pairs for listing, adding and checking favorite agents through the IM
 * HTTP client. Each request sets its head from getFastJsonHead(null) in its constructor, returns a
 * fixed service path and returns a null url. Each response declares a Status next to the payload
 * of its call: the list of Favorite objects, a message, or an int flag.
 */
package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

import java.util.List;

public class FavoriteAPI {

    public static class GetFavoritesRequest extends IMHttpRequest {
        public GetFavoritesRequest() {
            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String path() {
            return "13500/getFavorites.json";
        }

        @Override
        public String url() {
            // A null url leaves the fixed path as the only address this request provides.
            return null;
        }
    }

    public static class GetFavoriteResponse extends IMHttpResponse {
        public Status status;
        public List<Favorite> favorites;
    }

    public static class AddFavoriteRequest extends IMHttpRequest {
        public String agentId;
        public int favorite;

        /**
         * agentId and favorite are stored exactly as given; no check is made on either value.
         */
        public AddFavoriteRequest(String agentId, int favorite) {
            this.agentId = agentId;
            this.favorite = favorite;

            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String path() {
            return "13500/addFavorite.json";
        }

        @Override
        public String url() {
            return null;
        }
    }

    public static class AddFavoriteResponse extends IMHttpResponse {
        public Status status;
        public String msg;
    }


    public static class CheckFavoriteRequest extends IMHttpRequest {
        public String agentUid;

        public CheckFavoriteRequest(String agentUid) {
            this.agentUid = agentUid;

            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }


        @Override
        public String path() {
            return "13500/isFavorite.json";
        }

        @Override
        public String url() {
            return null;
        }
    }

    /**
     * isFavorite arrives here as an int, while AgentExt keeps its own isFavorite as a string.
     */
    public static class CheckFavoriteResponse extends IMHttpResponse {
        public int isFavorite;
        public Status status;
    }
}
