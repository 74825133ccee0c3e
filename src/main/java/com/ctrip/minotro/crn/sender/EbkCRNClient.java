/*
 * Holds the inputs for one CRN page launch in final fields: a base script URL, an EbkCRNConfig, a
 * page name, a request object and a map of extra parameters. Callers fill a Builder and call
 * build, and EbkCRNHelper reads the getters to assemble and open the URL. newBuilder goes the
 * other way and seeds a Builder from an existing client so that a variant can be derived. Every
 * field is copied by reference, so both clients share the same config, request and map objects.
 */
package com.ctrip.minotro.crn.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class EbkCRNClient {
    /**
     * Read by PatchProxy.proxy in newBuilder; when proxy reports the call as supported, its result
     * is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, Object> appendParams;
    private final String crnBaseUrl;
    private final EbkCRNConfig ebkCrnConfig;
    private final String pagUrl;
    private final Object req;

    /**
     * Takes the Builder's references as they are at this moment, so reassigning Builder fields
     * later does not reach this client, but changes made inside the shared objects do.
     */
    public EbkCRNClient(Builder builder) {
        this.crnBaseUrl = builder.crnBaseUrl;
        this.ebkCrnConfig = builder.ebkCrnConfig;
        this.pagUrl = builder.pagUrl;
        this.req = builder.req;
        this.appendParams = builder.appendParams;
    }

    public Builder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12043, new Class[0]);
        if (proxy.isSupported) {
            return (Builder) proxy.result;
        }
        AppMethodBeat.i(5857);
        Builder builder = new Builder(this);
        AppMethodBeat.o(5857);
        return builder;
    }

    public Map<String, Object> appendParams() {
        return this.appendParams;
    }

    public String crnBaseUrl() {
        return this.crnBaseUrl;
    }

    public EbkCRNConfig ebkCrnConfig() {
        return this.ebkCrnConfig;
    }

    public String pagUrl() {
        return this.pagUrl;
    }

    public Object req() {
        return this.req;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> appendParams;
        public String crnBaseUrl;
        public EbkCRNConfig ebkCrnConfig;
        public String pagUrl;
        public Object req;
        /**
         * Starts from EBK_CRN_EVENT_URL and a fresh default config; pagUrl, req and appendParams
         * stay null until set. The static URL is read here, so reassigning it affects only
         * builders created afterwards.
         */
        public Builder() {
            AppMethodBeat.i(5839);
            this.crnBaseUrl = EbkCRNContactValues.EBK_CRN_EVENT_URL;
            this.ebkCrnConfig = new EbkCRNConfig();
            AppMethodBeat.o(5839);
        }

        /**
         * The defaults are assigned first and then overwritten, so a null field in the source
         * client stays null in the copy.
         */
        public Builder(EbkCRNClient ebkCRNClient) {
            AppMethodBeat.i(5849);
            this.crnBaseUrl = EbkCRNContactValues.EBK_CRN_EVENT_URL;
            this.ebkCrnConfig = new EbkCRNConfig();
            this.crnBaseUrl = ebkCRNClient.crnBaseUrl;
            this.ebkCrnConfig = ebkCRNClient.ebkCrnConfig;
            this.pagUrl = ebkCRNClient.pagUrl;
            // appendParams is carried over by reference, like the other fields.
            this.appendParams = ebkCRNClient.appendParams;
            this.req = ebkCRNClient.req;
            AppMethodBeat.o(5849);
        }

        public Builder appendParams(Map<String, Object> map) {
            this.appendParams = map;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a new client holding the Builder's current
         * references.
         */
        public EbkCRNClient build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12044, new Class[0]);
            if (proxy.isSupported) {
                return (EbkCRNClient) proxy.result;
            }
            AppMethodBeat.i(5883);
            EbkCRNClient ebkCRNClient = new EbkCRNClient(this);
            AppMethodBeat.o(5883);
            return ebkCRNClient;
        }

        public Builder crnBaseUrl(String crnBaseUrl) {
            this.crnBaseUrl = crnBaseUrl;
            return this;
        }

        public Builder ebkCrnConfig(EbkCRNConfig ebkCRNConfig) {
            this.ebkCrnConfig = ebkCRNConfig;
            return this;
        }

        public Builder pagUrl(String pagUrl) {
            this.pagUrl = pagUrl;
            return this;
        }

        public Builder req(Object req) {
            this.req = req;
            return this;
        }
    }
}
