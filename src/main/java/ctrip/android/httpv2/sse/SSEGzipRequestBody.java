/*
 * Wraps a RequestBody so its bytes are gzip-compressed as they are written, keeping the original
 * media type. contentLength returns -1 because the compressed size isn't known before writing, so
 * OkHttp sends the body without a fixed Content-Length.
 */
package ctrip.android.httpv2.sse;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class SSEGzipRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RequestBody originalBody;
    private final MediaType mediaType;

    public SSEGzipRequestBody(RequestBody body) {
        this.originalBody = body;
        // The media type is read once here, so body must not be null.
        this.mediaType = body.contentType();
    }

    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false,
                18001, new Class[]{BufferedSink.class}).isSupported) {
            return;
        }
        GzipSink gzipSink = new GzipSink(sink);
        BufferedSink gzipBufferedSink = Okio.buffer(gzipSink);
        try {
            originalBody.writeTo(gzipBufferedSink);
        } finally {
            // Closing the gzip sink writes the gzip trailer and also closes the sink passed in. It
            // runs even when the original body throws partway through.
            gzipBufferedSink.close();
        }
    }
}
