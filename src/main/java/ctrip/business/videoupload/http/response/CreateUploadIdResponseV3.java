/*
 * Holds the parsed reply to an upload-id request, an upload_id and an upload_host nested in
 * Content, which getContent returns unless a patch supplies the value.
 */
package ctrip.business.videoupload.http.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CreateUploadIdResponseV3 extends UploadBaseHttpResponseV3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreateUploadIdContent Content;

    @ProguardKeep
    public static class CreateUploadIdContent {
        public String upload_id;
        public String upload_host;
    }

    @Override
    public CreateUploadIdContent getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42225, new Class[0]);
        if (result.isSupported) {
            return (CreateUploadIdContent) result.result;
        }
        // This is null unless Content has been set.
        return Content;
    }
}
