package ctrip.android.imlib.sdk.support;

import java.util.ArrayList;

/**
 * Results of uploading a list of files.
 */
public class CtripFileUploader {

    /** One file's result: whether it was uploaded, the local file, and its name and path on the server. */
    public static class UploadResultInfo {

        /**
         * False for a file that failed; it still appears in the complete list.
         */
        public boolean uploadResult;
        public String localFilePath;
        public String remoteFileName;
        public String remoteFilePath;
    }

    /** Told of each file as it ends, then of all of them. */
    public interface UploadFileListCallBack {

        void process(UploadResultInfo info);

        /**
         * Holds every file's result, failed ones included.
         */
        void complete(ArrayList<UploadResultInfo> infoList);
    }
}
