/*
 * Builds the request that completes a multipart upload, fixing its whole URL at construction from
 * the upload host, the upload id and an encoded extend_meta value derived from the business
 * source.
 */
package ctrip.business.videoupload.http.request;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.ParamsIgnore;
import ctrip.foundation.ProguardKeep;

import java.net.URLEncoder;

@ProguardKeep
public class UploadCompleteRequestV3 extends BaseHTTPRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @ParamsIgnore
    private String completeUrl;
    @ParamsIgnore
    private String uploadid;

    public UploadCompleteRequestV3(String uploadHost, String uploadId, String bizSource) {
        // Host and id are inserted as given; only the third value is URL-encoded.
        this.completeUrl = String.format("https://%1$s/video/v3/api/multipart/complete?upload_id=%2$s&extend_meta=%3$s", uploadHost, uploadId, getUrlExtendMeta(bizSource));
    }

    /**
     * Prefixes bizSource with "originalFilename" and URL-encodes the result, so "a b" becomes
     * "originalFilenamea+b". A null or empty bizSource, or an encoding failure, yields an empty
     * string and leaves extend_meta empty in the URL.
     */
    private String getUrlExtendMeta(String bizSource) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{bizSource}, this, changeQuickRedirect, false, 42222, new Class[]{String.class});
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String result = null;
        if (!TextUtils.isEmpty(bizSource)) {
            result = "originalFilename" + bizSource;
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                return URLEncoder.encode(result, "UTF-8");
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    @Override
    public String getUrl() {
        return completeUrl;
    }
}
