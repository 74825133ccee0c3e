package ctrip.business.filedownloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;

/**
 * Downloads one byte range of a file into its place in the temporary file. A retried request asks
 * only for the bytes still missing. An end of -1 means "to the end of the file".
 */
class DownloadTask extends BaseHttpTask {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final String mId;
    private final long mStart;
    private volatile long mEnd;
    private volatile long mDownloadSize;

    DownloadTask(DefaultDownloadCall call, String id, long start, long end, long downloaded) {
        super(call);
        mId = id;
        mStart = start;
        mEnd = end;
        mDownloadSize = downloaded;
    }

    long getStart() {
        return mStart;
    }

    long getEnd() {
        return mEnd;
    }

    long getDownloadSize() {
        return mDownloadSize;
    }

    boolean isFinished() {
        // With start 0 and end 99, the task is finished once 100 bytes are in. An unknown end (-1)
        // is never finished.
        return mEnd >= 0 && mStart + mDownloadSize > mEnd;
    }

    @Override
    HttpRequest generateRequest() {
        HttpRequest request = new HttpRequest(mUrl);
        // Resumes after the bytes already written: start 0 with 4096 bytes done asks for
        // "bytes=4096-".
        long from = mStart + mDownloadSize;
        request.addHeader("Range", "bytes=" + from + "-" + (mEnd >= 0 ? String.valueOf(mEnd) : ""));
        return request;
    }

    @Override
    void decodeResponse(HttpResponse response) throws HttpException {
        try (HttpResponse closing = response;
             RandomAccessFile file = new RandomAccessFile(mDownloadCall.getTempFilePath(), "rw")) {
            long from = mStart + mDownloadSize;
            // Only 206 Partial Content honours the range.
            if (response.getCode() != 206) {
                // The server ignored the range and sends the whole file.
                from = mStart;
                mDownloadSize = 0;
            }
            if (mEnd < 0 && response.getContentLength() >= 0) {
                // A content length of 1000 from byte 0 gives end 999 and a remote size of 1000.
                mEnd = from + response.getContentLength() - 1;
                mDownloadCall.onRemoteSizeKnown(mEnd + 1);
            }
            file.seek(from);
            InputStream in = response.getBody();
            if (in == null) {
                throw new HttpException(HttpException.CODE_NETWORK, "empty body");
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // On cancel the bytes written so far stay in the temp file, and the call deletes
                // the file.
                if (mDownloadCall.isCanceled()) {
                    return;
                }
                file.write(buffer, 0, read);
                mDownloadSize += read;
                mDownloadCall.onProgress();
            }
            if (mEnd < 0) {
                // Without a content length, the end is only known once the whole body is read.
                mEnd = mStart + mDownloadSize - 1;
                mDownloadCall.onRemoteSizeKnown(mEnd + 1);
            }
        } catch (IOException e) {
            // Every IO failure, local or remote, is reported as a network error.
            throw new HttpException(HttpException.CODE_NETWORK, e.toString(), e);
        }
    }

    @Override
    String name() {
        return "download-" + mId;
    }
}
