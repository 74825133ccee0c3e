package ctrip.business.pic.picupload;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.business.file.fileupload.CTFileUploadManager;
import ctrip.business.file.fileupload.OnFileUploadCallback;
import ctrip.business.file.fileupload.model.CTFileUploadParams;
import ctrip.business.file.fileupload.model.CTFileUploadResultModel;
import ctrip.business.file.fileupload.model.FileModel;
import ctrip.business.file.fileupload.model.ResultFileModel;
import ctrip.business.pic.album.utils.AIbumImageUtils;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Uploads pictures to the file service (through CTFileUploadManager): each picture larger than its
 * option's maxSize is first re-encoded to fit (unless its EXIF must be kept), then sent with the option's
 * channel, visibility, scene and authorization. The pictures go one after another, or all together when
 * the config is concurrent; every result is reported to process, and all of them, in order, to complete
 * (on the UI thread).
 */
public class CtripFileUploader {

    /** Whether the current upload was started by native code (logged with it); plugin calls clear it. */
    public static boolean isCallFromNativeFroLog = true;

    /**
     * Logs the start of a plugin uploadImages call: its parameters and the platform that called it.
     */
    public static void logUploadImagesInit(String inputParam, InvokFromPlatform callerType) {
        // isCallFromNativeFroLog is logged as it stands when this is called.
        Map<String, Object> map = new HashMap<>();
        map.put("params", inputParam);
        // A null caller is logged as an empty name.
        map.put("callerType", callerType == null ? "" : callerType.getName());
        map.put("isCallFromNative", isCallFromNativeFroLog);
        UBTLogUtil.logDevTrace("o_upload_images_init", map);
    }

    /**
     * One picture to upload and the service's settings for it.
     */
    public static class ImageUploadOption {
        public String filePath;
        public String channel;
        /** Largest size (bytes) the uploaded picture may have; 0 or less: as it is. */
        public long maxSize;
        public boolean isPublic;
        /** Whether the picture's EXIF must be kept (it is then uploaded as it is). */
        public boolean needExif;
        /** Whether auth is sent as the authorization. */
        public boolean isAuthorization;
        public String scene;
        public String auth;
    }

    /**
     * How a list is uploaded: concurrently or one after another.
     */
    public static class ExtraConfig {
        public boolean isConcurrent;
    }

    /**
     * Result of one picture: whether it was uploaded, its local path, and its name and URL on the service.
     */
    public static class UploadResultInfo {
        public boolean uploadResult;
        public String localFilePath;
        public String remoteFileName;
        public String remoteFilePath;
        /** Whether a re-encoded copy was sent instead of the picture itself. */
        public boolean isCompressed;
    }

    public interface UploadFileListCallBack {
        void process(UploadResultInfo uploadResultInfo);

        void complete(ArrayList<UploadResultInfo> list);
    }

    public void uploadImageFileList(final List<ImageUploadOption> options, final ExtraConfig config, final UploadFileListCallBack callBack) {
        // A null or empty list completes at once on the calling thread, with an empty list and no
        // thread started.
        if (options == null || options.isEmpty()) {
            if (callBack != null) {
                callBack.complete(new ArrayList<UploadResultInfo>());
            }
            return;
        }
        // prepareFile may re-encode pictures, so the file work runs off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every picture is prepared before the first upload starts.
                final List<FileModel> files = new ArrayList<>();
                for (ImageUploadOption option : options) {
                    files.add(toFileModel(option));
                }
                if (config != null && config.isConcurrent) {
                    // Concurrent: a single batch holding every file.
                    upload(files, options, 0, files.size(), new ArrayList<UploadResultInfo>(), callBack);
                } else {
                    // Batches of one: the next picture starts only after the previous result has
                    // arrived.
                    upload(files, options, 0, 1, new ArrayList<UploadResultInfo>(), callBack);
                }
            }
        }).start();
    }

    /**
     * Uploads files[from, from + count) and then the next ones in steps of count, collecting the results.
     */
    private void upload(final List<FileModel> files, final List<ImageUploadOption> options, final int from, final int count,
                        final ArrayList<UploadResultInfo> results, final UploadFileListCallBack callBack) {
        // Ends the chain. complete gets the results in the options' order, one per option.
        if (from >= files.size()) {
            if (callBack != null) {
                callBack.complete(results);
            }
            return;
        }
        // The last batch may be shorter: 5 files in steps of 2 go as [0,2), [2,4), [4,5).
        final int to = Math.min(files.size(), from + count);
        CTFileUploadParams params = new CTFileUploadParams();
        // The batch is copied into a list of its own rather than a view of files.
        params.files = new ArrayList<>(files.subList(from, to));
        CTFileUploadManager.uploadFiles(params, new OnFileUploadCallback() {
            @Override
            public void onResult(CTFileUploadResultModel resultModel) {
                // A null result or file list counts as nothing returned; each picture in the batch
                // is still reported, with uploadResult false.
                List<ResultFileModel> uploaded = resultModel == null || resultModel.files == null ? Collections.<ResultFileModel>emptyList() : resultModel.files;
                for (int i = from; i < to; i++) {
                    UploadResultInfo info = new UploadResultInfo();
                    info.localFilePath = options.get(i).filePath;
                    // True whenever the sent path differs from the picture's own path, that is,
                    // when a copy was sent.
                    info.isCompressed = !TextUtils.equals(files.get(i).filePath, info.localFilePath);
                    // Results are matched by the sent path, not by position. Two options with the
                    // same path both get the first match.
                    ResultFileModel result = find(uploaded, files.get(i).filePath);
                    if (result != null) {
                        // Only a success value of exactly 1 counts as uploaded.
                        info.uploadResult = result.success == 1;
                        info.remoteFileName = result.uploadedFileName;
                        info.remoteFilePath = result.uploadedURL;
                    }
                    results.add(info);
                    if (callBack != null) {
                        callBack.process(info);
                    }
                }
                // The next batch starts from inside this callback, on whichever thread the manager
                // calls it.
                upload(files, options, to, count, results, callBack);
            }
        });
    }

    /**
     * Null entries are skipped; null is returned when no entry has this path.
     */
    private static ResultFileModel find(List<ResultFileModel> uploaded, String filePath) {
        for (ResultFileModel result : uploaded) {
            if (result != null && TextUtils.equals(result.filePath, filePath)) {
                return result;
            }
        }
        return null;
    }

    private static FileModel toFileModel(ImageUploadOption option) {
        FileModel fileModel = new FileModel();
        fileModel.filePath = prepareFile(option);
        fileModel.channel = option.channel;
        // The service takes visibility as the strings "1" and "0".
        fileModel.isPublic = option.isPublic ? "1" : "0";
        fileModel.scene = option.scene;
        // auth is sent only when isAuthorization is set; otherwise no authorization goes out.
        fileModel.authorization = option.isAuthorization ? option.auth : null;
        return fileModel;
    }

    /**
     * The file to send: a re-encoded copy that fits maxSize when the picture is larger (and its EXIF need
     * not be kept), else the picture itself.
     */
    private static String prepareFile(ImageUploadOption option) {
        String path = option.filePath;
        // No path, no size limit, or EXIF to keep: the picture is sent as it is.
        if (TextUtils.isEmpty(path) || option.maxSize <= 0 || option.needExif) {
            return path;
        }
        File file = new File(path);
        // A missing file is passed on unchanged, and its upload result reports the failure.
        if (!file.exists() || file.length() <= option.maxSize) {
            return path;
        }
        File dir = new File(FoundationContextHolder.getContext().getCacheDir(), "upload_images");
        // The time prefix keeps copies of same-named pictures apart. ".jpg" is added to the whole
        // name, so "a.png" becomes "123_a.png.jpg".
        String outPath = new File(dir, System.currentTimeMillis() + "_" + file.getName() + ".jpg").getAbsolutePath();
        return AIbumImageUtils.compressImageIfFailReturnOriginImage(path, outPath, option.maxSize);
    }
}
