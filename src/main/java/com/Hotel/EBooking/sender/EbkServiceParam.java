/*
 * Holds the request URL and fixed headers that a service interface method declares through
 * Retrofit annotations. Builder is created from a Method and snapshots its annotations. build()
 * walks them: GET and POST supply the URL through parseHttpMethodAndPath, Headers entries are
 * split into the header map by parseHeaders, and any other annotation is ignored. The finished
 * EbkServiceParam takes the builder's url and map reference as they stand when build runs.
 */
package com.Hotel.EBooking.sender;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EbkServiceParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String url;

    private Map<String, String> headerMaps;


    /**
     * Keeps the builder's map instance itself rather than a copy.
     */
    public EbkServiceParam(Builder builder) {

        url=builder.url;
        headerMaps=builder.headerMaps;
    }
    public Map<String, String> getHeaderMaps() {
        return headerMaps;
    }


    public String getUrl() {
        return url;
    }



    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Method method;
        final Annotation[] methodAnnotations;
        /**
         * Stays null when no GET or POST annotation carries a non-empty value.
         */
        String url;
        /**
         * Starts empty, so a method without a Headers annotation yields an empty map, not null.
         */
        Map<String, String> headerMaps = new HashMap<>();

        public Builder(Method method) {
            super();
            AppMethodBeat.i(2392);
            this.method = method;
            this.methodAnnotations = method.getAnnotations();
            AppMethodBeat.o(2392);
        }

        private void parseHeaders(String[] headers) {
            if (PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 1138, new Class[]{String[].class}).isSupported) {
                return;
            }
            AppMethodBeat.i(2424);
            int count = headers.length;
            int index = 0;
            // Stops at the first malformed entry: headers parsed before it stay in the map, and
            // the ones after it are dropped.
            while (index < count) {
                String header = headers[index];
                int colon = header.indexOf(58);
                // An entry with no separator, or with the separator first, ends all parsing. One
                // whose separator is the last character also ends it, so a header with an empty
                // value is never stored.
                if (colon != -1 && colon != 0) {
                    if (colon == header.length() - 1) {
                        AppMethodBeat.o(2424);
                        return;
                    }
                    String headerName = header.substring(0, colon);
                    String headerValue = header.substring(colon + 1).trim();
                    // The value is trimmed once above and again here, along with the name. A
                    // repeated header name overwrites the earlier value in the HashMap.
                    headerMaps.put(StringUtils.trim(headerName), StringUtils.trim(headerValue));
                    index++;
                } else {
                    AppMethodBeat.o(2424);
                    return;
                }
            }
            AppMethodBeat.o(2424);
        }

        private void parseHttpMethodAndPath(String httpMethod, String value, boolean hasBody) {
            if (PatchProxy.proxy(new Object[]{httpMethod, value, new Byte(hasBody ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1137, new Class[]{String.class, String.class, Boolean.TYPE}).isSupported) {
                return;
            }
            AppMethodBeat.i(2414);
            // An empty annotation value leaves url unchanged, so it keeps any URL set earlier, or
            // null.
            if (value.isEmpty()) {
                AppMethodBeat.o(2414);
                return;
            }
            // Only the path string is kept; httpMethod and hasBody are not stored. If a method
            // carries both GET and POST, whichever comes later in the annotation array wins.
            this.url=value;
            AppMethodBeat.o(2414);
        }

        private void parseMethodAnnotation(Annotation annotation) {
            if (PatchProxy.proxy(new Object[]{annotation}, this, changeQuickRedirect, false, 1136, new Class[]{Annotation.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(2408);
            if (annotation instanceof GET) {
                parseHttpMethodAndPath("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof POST) {
                parseHttpMethodAndPath("POST", ((POST) annotation).value(), true);
            } else if (annotation instanceof Headers) {
                parseHeaders(((Headers) annotation).value());
            }
            AppMethodBeat.o(2408);
        }

        public EbkServiceParam build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1135, new Class[0]);
            if (proxy.isSupported) {
                return (EbkServiceParam) proxy.result;
            }
            AppMethodBeat.i(2397);
            // Annotations are processed in the order getAnnotations returned them when the builder
            // was created.
            for (Annotation annotation : this.methodAnnotations) {
                parseMethodAnnotation(annotation);
            }
            EbkServiceParam ebkServiceParam = new EbkServiceParam(this);
            AppMethodBeat.o(2397);
            return ebkServiceParam;
        }
    }
}
