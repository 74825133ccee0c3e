package ctrip.android.imlib.sdk.cos;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMFileUploadCallback;
import ctrip.android.imbridge.helper.CTIMImagePickHelper;
import ctrip.android.imbridge.model.file.UploadResult;
import ctrip.android.imlib.sdk.support.CtripFileUploader;

/**
 * Uploads documents (office files) sent in chat, through the app's file uploader.
 */
public class CosManager {

    /** Upload channel of chat documents. */
    private static final String CHANNEL = "im";

    /**
     * Created eagerly when the class loads. It holds no state beyond the channel constant.
     */
    private static final CosManager instance = new CosManager();

    public static CosManager instance() {
        return instance;
    }

    /**
     * callBack may be null, and every path checks for that before calling it.
     */
    public void uploadOfficeFileList(List<String> filePaths, final CtripFileUploader.UploadFileListCallBack callBack) {
        CTIMImagePickHelper uploader = CTIMHelperHolder.getImagePickHelper();
        // With no helper registered, complete is called at once with an empty list, so a waiting
        // caller still gets its completion.
        if (uploader == null) {
            if (callBack != null) {
                callBack.complete(new ArrayList<CtripFileUploader.UploadResultInfo>());
            }
            return;
        }
        // Documents go through the image pick helper's upload call, tagged with the chat channel.
        uploader.uploadImage(filePaths, CHANNEL, new CTIMFileUploadCallback() {
            @Override
            public void process(UploadResult uploadResult) {
                if (callBack != null) {
                    callBack.process(convert(uploadResult));
                }
            }

            @Override
            public void complete(List<UploadResult> list) {
                // A null list from the uploader also yields an empty list, never null.
                ArrayList<CtripFileUploader.UploadResultInfo> infos = new ArrayList<>();
                if (list != null) {
                    for (UploadResult result : list) {
                        infos.add(convert(result));
                    }
                }
                if (callBack != null) {
                    callBack.complete(infos);
                }
            }
        });
    }

    /**
     * A null result gives an info with default fields rather than null, so the output list keeps
     * one entry per input.
     */
    private static CtripFileUploader.UploadResultInfo convert(UploadResult result) {
        CtripFileUploader.UploadResultInfo info = new CtripFileUploader.UploadResultInfo();
        if (result != null) {
            info.uploadResult = result.uploadResult;
            info.localFilePath = result.localFilePath;
            info.remoteFileName = result.remoteFileName;
            info.remoteFilePath = result.remoteFilePath;
        }
        return info;
    }
}
