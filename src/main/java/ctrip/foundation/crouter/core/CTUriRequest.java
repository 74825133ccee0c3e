package ctrip.foundation.crouter.core;

import android.content.Context;

/**
 * A request to open a URL: the context to open it from, the URL and how to show the page.
 */
public class CTUriRequest {

    private Context context;
    private String url;
    private CTUriRequestParams params;
    /**
     * On by default. Builder has no setter for it, so only copy can turn it off.
     */
    private boolean urlMappingEnable = true;

    /**
     * Requests are made only through Builder, whose build never leaves params null.
     */
    private CTUriRequest() {
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A handler can change the URL of the request it was given; the next handler sees the new one.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public CTUriRequestParams getParams() {
        return params;
    }

    /** Whether the URL may be replaced by its configured mapping before it is handled. */
    public boolean isUrlMappingEnable() {
        return urlMappingEnable;
    }

    public static class Builder {
        private Context context;
        private String url;
        private CTUriRequestParams params;
        private boolean urlMappingEnable = true;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(CTUriRequestParams params) {
            this.params = params;
            return this;
        }

        /** Starts from the values of another request. */
        public Builder copy(CTUriRequest request) {
            if (request != null) {
                this.context = request.context;
                this.url = request.url;
                // Params are shared, not copied, so a change to them shows in both requests.
                this.params = request.params;
                this.urlMappingEnable = request.urlMappingEnable;
            }
            return this;
        }

        public CTUriRequest build() {
            CTUriRequest request = new CTUriRequest();
            request.context = context;
            request.url = url;
            // A missing params object becomes the defaults, so getParams() is never null for a
            // built request.
            request.params = params != null ? params : new CTUriRequestParams();
            request.urlMappingEnable = urlMappingEnable;
            return request;
        }
    }
}
