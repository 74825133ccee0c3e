package ctrip.business.videoupload.http.request;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.ParamsIgnore;
import ctrip.foundation.ProguardKeep;

/**
 * Asks the upload host which blocks of an upload it already has (a GET; the upload id goes in
 * the query string).
 */
@ProguardKeep
public class BlockUploadStatusListRequestV3 extends BaseHTTPRequest {

    /**
     * Left out of the request's parameters; it only holds the URL built below.
     */
    @ParamsIgnore
    private String listUrl;

    public BlockUploadStatusListRequestV3(String uploadHost, String uploadId) {
        // The host and the upload id go into the URL as given, with no URL encoding.
        this.listUrl = String.format("https://%1$s/video/v3/api/multipart/list?upload_id=%2$s", uploadHost, uploadId);
    }

    @Override
    public String getUrl() {
        return listUrl;
    }
}
