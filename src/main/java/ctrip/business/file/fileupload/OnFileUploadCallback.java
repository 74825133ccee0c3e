package ctrip.business.file.fileupload;

import ctrip.business.file.fileupload.model.CTFileUploadResultModel;

/** Told once, on the main thread, when every file of an upload call has finished. */
public interface OnFileUploadCallback {

    /**
     * Check each file's success, because the result has no flag for the call as a whole.
     */
    void onResult(CTFileUploadResultModel resultModel);
}
