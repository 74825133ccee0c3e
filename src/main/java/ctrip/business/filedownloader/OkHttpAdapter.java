package ctrip.business.filedownloader;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The downloader's requests over OkHttp. A status other than 2xx is an {@link HttpException} with that status. */
public class OkHttpAdapter implements HttpAdapter {

    /**
     * One client for every download, so connections and threads are shared. It allows 15 s to
     * connect and 30 s between reads of the body.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public HttpResponse performRequest(HttpRequest request) throws HttpException {
        Request.Builder builder = new Request.Builder().url(request.getUrl()).get();
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Response response;
        try {
            response = CLIENT.newCall(builder.build()).execute();
        } catch (IOException e) {
            // Any I/O failure becomes CODE_NETWORK, which RetryPolicy treats as retryable.
            throw new HttpException(HttpException.CODE_NETWORK, e.toString(), e);
        }
        if (!response.isSuccessful()) {
            int code = response.code();
            String message = response.message();
            // Closed here because the caller never gets a failed response and so could not release
            // its connection.
            response.close();
            throw new HttpException(code, message);
        }
        ResponseBody body = response.body();
        // The whole response is what HttpResponse.close releases, so the body stream stays open
        // until then. A missing body gives length -1 and a null stream.
        return new HttpResponse(response.code(), body != null ? body.contentLength() : -1,
                body != null ? body.byteStream() : null, response::header, response);
    }
}
