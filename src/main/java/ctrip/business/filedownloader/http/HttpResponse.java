package ctrip.business.filedownloader.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The answer to one download request: status, body length (-1 when unknown), headers and body stream. */
public class HttpResponse implements Closeable {

    /**
     * Reads one header on demand, such as OkHttp's response::header.
     */
    public interface HeaderSource {
        String header(String name);
    }

    private final int code;
    private final long contentLength;
    private final InputStream body;
    private final HeaderSource headers;
    /**
     * What close releases (for OkHttp, the response and its connection). It may be null, and close
     * then does nothing.
     */
    private final Closeable closeable;

    /**
     * contentLength is -1 when unknown, and body is null when there is none.
     */
    public HttpResponse(int code, long contentLength, InputStream body, HeaderSource headers, Closeable closeable) {
        this.code = code;
        this.contentLength = contentLength;
        this.body = body;
        this.headers = headers;
        this.closeable = closeable;
    }

    public int getCode() {
        return code;
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getBody() {
        return body;
    }

    public String getHeader(String name) {
        // Without a header source, every header reads as missing.
        return headers != null ? headers.header(name) : null;
    }

    @Override
    public void close() throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
