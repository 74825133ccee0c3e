/*
 * Forwards every request unchanged through an OkHttp chain after reading its URL, its
 * NothingPrintLog header and its body text. When the public client field is set, it also reads the
 * call, the exchange and the connection from OkHttp's internal chain. Both return paths proceed
 * with the same request, so the response is always whatever the rest of the chain returns.
 */
package ctrip.android.minotro.chat.sender;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;

public class EbkLoggingInterceptor implements Interceptor {
    /**
     * Default charset for reading bodies here, and also used by EbkTokenInterceptor.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Only its null-ness is read here. While it is null, the internal call, exchange and
     * connection are never looked up.
     */
    public OkHttpClient client;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Assumes the chain is OkHttp's own RealInterceptorChain. Any other Chain implementation
        // makes this cast throw ClassCastException.
        RealInterceptorChain chainTemp = (RealInterceptorChain) chain;
        Request request = chainTemp.request();
        Headers headers = request.headers();
        RequestBody requestBody = request.body();
        String url = request.url().toString();
        String nothingPrintLog = headers.get("NothingPrintLog");

        RealConnection connection = null;
        Exchange httpCodec = null;
        RealCall streamAllocation = null;
        // The chain's stream is read here only when a client was assigned; otherwise the normal proceed
        // path is used.
        if (client != null) {
            streamAllocation = chainTemp.getCall$okhttp();
            if (streamAllocation != null) {
                boolean doExtensiveHealthChecks = !request.method().equals("GET");
                // The exchange is null until the chain's connection step has run.
                httpCodec = chainTemp.getExchange$okhttp();
                connection = streamAllocation.getConnection();
            }
        }

        Charset charset = UTF8;
        Buffer buffer = new Buffer();
        // The body is copied into a local buffer. Its content type's charset is used when one is
        // declared; otherwise UTF-8 is used. For example, application/json; charset=utf-8 decodes
        // as UTF-8.
        if (requestBody != null) {
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
        }
        String postString = buffer.readString(charset);

        // Both branches call proceed with the original request, so no branch changes the request
        // or the response.
        if (client == null || streamAllocation == null || httpCodec == null || connection == null) {
            return chainTemp.proceed(request);
        } else {
            return chainTemp.proceed(request); // 4.x: the exchange read above is held by the call (RealCall), not passed here
        }
    }
}
