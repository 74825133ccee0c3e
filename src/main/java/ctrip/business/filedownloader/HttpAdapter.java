package ctrip.business.filedownloader;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.http.HttpResponse;

/** Sends a download's requests. */
public interface HttpAdapter {

    /** Sends the request; the response's body is read by the caller, who closes it. */
    HttpResponse performRequest(HttpRequest request) throws HttpException;
}
