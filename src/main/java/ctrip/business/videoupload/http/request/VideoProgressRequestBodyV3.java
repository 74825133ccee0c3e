/*
 * Streams one in-memory video block as an OkHttp request body and reports upload progress as bytes
 * are written. writeTo wraps the destination sink in a CountingSink, whose writes add each chunk
 * to a running total and pass it to the progress listener along with the block size. A config
 * flag, read once when the body is built, picks between two write paths that differ only in how
 * null or empty data is handled.
 */
package ctrip.business.videoupload.http.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.videoupload.listener.ISingleVideoBlockUploadProgressListener;
import ctrip.business.videoupload.manager.VideoUploadMobileConfigManager;
import ctrip.foundation.ProguardKeep;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

@ProguardKeep
public class VideoProgressRequestBodyV3 extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    private byte[] data;                    // 视频数据的字节数组
    private ISingleVideoBlockUploadProgressListener progressListener;    // 进度监听器
    private MediaType contentType;
    private final boolean useNewWriteToLogic;

    public VideoProgressRequestBodyV3(MediaType contentType, byte[] data, ISingleVideoBlockUploadProgressListener progressListener) {
        this.contentType = contentType;
        this.data = data;
        this.progressListener = progressListener;
        // The flag is captured here, so a config change after construction does not affect this
        // body.
        this.useNewWriteToLogic = VideoUploadMobileConfigManager.isUseNewWriteToLogic();
    }

    @Override
    public long contentLength() throws IOException {
        // Null data reports a length of zero, which matches the early return in the new write
        // path.
        long total = 0;
        if (data == null) {
            return total;
        }
        total = data.length;
        return total;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        if (PatchProxy.proxy(new Object[]{bufferedSink}, this, changeQuickRedirect, false, 42223, new Class[]{BufferedSink.class}).isSupported) {
            return;
        }
        if (useNewWriteToLogic) {
            // Returning before wrapping means no progress callback fires for an empty block.
            if (this.data == null || this.data.length == 0) {
                //data为空，直接返回，不调用CountingSink
                return;
            }
            BufferedSink countingSink = Okio.buffer(new CountingSink(bufferedSink));
            Source source = Okio.source(new ByteArrayInputStream(this.data));
            countingSink.writeAll(source);
            // Without this flush, bytes still held in the wrapping buffer would not reach the
            // CountingSink or the real sink.
            countingSink.flush();
        } else {
            // Old path: like the new one, every call wraps the given sink in a fresh CountingSink,
            // so a second writeTo counts from zero again and writes to the current sink. A null
            // data array fails here instead of returning early.
            BufferedSink localSink = Okio.buffer(new CountingSink(bufferedSink));
            Source source = Okio.source(new ByteArrayInputStream(this.data));
            localSink.writeAll(source);
            localSink.flush();
        }


    }

    @Override
    public MediaType contentType() {
        return contentType;
    }


    /**
     * Counts the bytes passed to the wrapped sink; as an inner class it reads the outer body's
     * listener and length.
     */
    public final class CountingSink extends ForwardingSink {

        private long mCurrentLength;
        private long contentLength;

        CountingSink(Sink delegate) {
            super(delegate);

            try {
                // The expected total is fixed here, and it would stay zero if the call threw.
                contentLength = contentLength();
                mCurrentLength = 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            if (PatchProxy.proxy(new Object[]{source, byteCount}, this, changeQuickRedirect, false, 42224, new Class[]{Buffer.class, long.class}).isSupported) {
                return;
            }
            super.write(source, byteCount);
            // Bytes are counted only after the delegate write returns. For example, a 10000-byte
            // block written as 6000 then 4000 gives onProgress(6000, 6000, 10000, false) and then
            // onProgress(4000, 10000, 10000, true).
            mCurrentLength += byteCount;
            if (progressListener != null) {
                progressListener.onProgress(byteCount, mCurrentLength, contentLength, contentLength == mCurrentLength);
            }
        }
    }
}
