/*
 * Holds the parsed upload-status reply for a multipart upload: total and part sizes, an int array
 * named parts, a complete flag and, in info, the same content type that the completion reply uses.
 */
package ctrip.business.videoupload.http.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class GetBlockUploadStatusResponseV3 extends UploadBaseHttpResponseV3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GetBlockUploadStatusContent content;

    @ProguardKeep
    public static class GetBlockUploadStatusContent {
        public long total_size;
        public long part_size;
        public int[] parts;
        public boolean complete;
        public VideoUploadCompleteResponseV3.VideoUploadCompleteContent info;
    }

    @Override
    public GetBlockUploadStatusContent getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42226, new Class[0]);
        if (result.isSupported) {
            return (GetBlockUploadStatusContent) result.result;
        }
        // Unlike the sibling responses, the field here is the lowercase content, returned as
        // stored and null if never set.
        return content;
    }
}
