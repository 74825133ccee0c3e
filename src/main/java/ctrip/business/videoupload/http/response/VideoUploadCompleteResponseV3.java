/*
 * Holds the parsed completion reply for an uploaded video: video and audio details typed by
 * VideoUploadCompleteResponse, the file name, a preview URL and an int size.
 */
package ctrip.business.videoupload.http.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class VideoUploadCompleteResponseV3 extends UploadBaseHttpResponseV3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoUploadCompleteContent Content;

    /**
     * This type is also reused as the info field of the block-status content, so changing it
     * changes both replies.
     */
    @ProguardKeep
    public static class VideoUploadCompleteContent {
        public VideoUploadCompleteResponse.Video video;
        public VideoUploadCompleteResponse.Audio audio;
        public String file_name;
        public String preview_url;
        public int size;
    }

    @Override
    public VideoUploadCompleteContent getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42227, new Class[0]);
        if (result.isSupported) {
            return (VideoUploadCompleteContent) result.result;
        }
        return Content;
    }
}
