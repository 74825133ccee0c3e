package ctrip.android.imbridge.callback;

import java.util.List;

import ctrip.android.imbridge.model.file.UploadResult;

/**
 * Results of uploading files: one per file as it ends, then all of them.
 */
public interface CTIMFileUploadCallback {

    /**
     * Called per file as it ends; uploadResult false marks that file as failed.
     */
    void process(UploadResult uploadResult);

    void complete(List<UploadResult> list);
}
