/*
 * Carries the result of one SSE exchange: the OkHttp EventSource and Response, one event's id,
 * type and data strings, any error, how it was loaded, and a status code. A Builder fills these
 * fields, and build() copies them once into a new instance. The instance has no setters, so it is
 * read only through its getters. The Builder starts with loadType network and statusCode -1. It
 * can also be seeded from an existing response, so a caller can change a few fields and build a
 * modified copy.
 */
package ctrip.android.httpv2.sse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.Response;
import okhttp3.sse.EventSource;

public class CtripHTTPSSEResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    private EventSource eventSource;

    private Response response;

    private String responseId;

    private String responseType;

    private String responseData;

    private Throwable throwable;

    private CtripHTTPSSELoadType loadType;

    /**
     * Stays -1 when the builder never set a status code.
     */
    private int statusCode;

    /**
     * Copies each builder field as it stands. Later setter calls on the same builder don't reach
     * this instance, so one builder can produce several responses.
     */
    public CtripHTTPSSEResponse(Builder builder) {
        this.eventSource = builder.eventSource;
        this.response = builder.response;
        this.responseId = builder.responseId;
        this.responseType = builder.responseType;
        this.responseData = builder.responseData;
        this.throwable = builder.throwable;
        this.loadType = builder.loadType;
        this.statusCode = builder.statusCode;
    }

    public EventSource getEventSource() {
        return eventSource;
    }

    public CtripHTTPSSELoadType getLoadType() {
        return loadType;
    }

    public Response getResponse() {
        return response;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getResponseType() {
        return responseType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }


    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private EventSource eventSource;

        private Response response;

        private String responseId;

        private String responseType;

        private String responseData;

        private Throwable throwable;

        /**
         * Defaults to network, so a response built without calling loadType reports a network
         * load.
         */
        private CtripHTTPSSELoadType loadType = CtripHTTPSSELoadType.network;

        /**
         * -1 marks that no status code was supplied.
         */
        private int statusCode = -1;


        public Builder() {
        }

        /**
         * A null copy returns early and leaves the defaults, network and -1, in place, giving the
         * same state as the no-argument constructor.
         */
        public Builder(CtripHTTPSSEResponse copy) {
            if (copy == null) {
                return;
            }
            this.eventSource = copy.eventSource;
            this.response = copy.response;
            this.responseId = copy.responseId;
            this.responseType = copy.responseType;
            this.responseData = copy.responseData;
            this.throwable = copy.throwable;
            this.loadType = copy.loadType;
            this.statusCode = copy.statusCode;
        }

        /**
         * Each setter stores its argument without checks, null included, and returns this so calls
         * can be chained. Calling the same setter again overwrites the earlier value.
         */
        public Builder eventSource(EventSource eventSource) {
            this.eventSource = eventSource;
            return this;
        }

        public Builder loadType(CtripHTTPSSELoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder response(Response response) {
            this.response = response;
            return this;
        }

        public Builder responseData(String responseData) {
            this.responseData = responseData;
            return this;
        }

        public Builder responseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        public Builder responseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }


        public CtripHTTPSSEResponse build() {
            // When PatchProxy reports the call as supported, its result is returned instead.
            // Otherwise a new response is made from the builder's current fields.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    17989, new Class[0]);
            if (result.isSupported) {
                return (CtripHTTPSSEResponse) result.result;
            }
            return new CtripHTTPSSEResponse(this);
        }
    }

}
