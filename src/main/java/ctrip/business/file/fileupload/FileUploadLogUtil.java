/*
 * Sends upload metrics through the media tools log provider: one event per call with its
 * parameters, per-file success or fail events, a fail-reason map for merging into each upload's
 * log map, and one batch event once all tasks finish. The call and batch loggers swallow their own
 * exceptions.
 */
package ctrip.business.file.fileupload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.business.file.fileupload.model.CTFileUploadParams;
import ctrip.business.file.fileupload.model.FailReasonModel;
import ctrip.business.file.fileupload.model.ResultFileModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadLogUtil {

    FileUploadLogUtil() {}

    static void logCall(CTFileUploadParams params) {
        Map<String, Object> metric = new HashMap<>();
        try {
            Map<String, String> ext = params.ext;
            // Both puts are inside the try, so null params or a serialization error still send the
            // call event with whatever keys were set before the failure.
            metric.put("ext", ext != null ? JSON.toJSONString(ext) : "");
            metric.put("files", JSON.toJSONString(params.files));
        } catch (Exception e) {

        }
        CTMediaToolsLogApiProvider.logMetric("o_bbz_file_upload_call", 0, metric);
    }

    static void logSingleFileResult(boolean result, Map<String, Object> metric) {
        CTMediaToolsLogApiProvider.logMetric(result ? "o_bbz_file_upload_single_success" : "o_bbz_file_upload_single_fail", 0, metric);
    }

    /**
     * Returns a fresh map whose single key failReason holds the model as JSON, ready to merge into
     * an upload's log map.
     */
    static Map<String, Object> createFailReasonMap(int srcCode, int httpCode, String httpMsg) {
        Map<String, Object> logMap = new HashMap<>();
        FailReasonModel failReasonModel = new FailReasonModel(srcCode, httpCode, httpMsg);
        logMap.put("failReason", JSON.toJSONString(failReasonModel));
        return logMap;
    }

    static void logAllCompletedResult(List<FileUploadTask> fileUploadTasks) {
        try {
            boolean logResult = true;
            JSONArray array = new JSONArray();
            for(FileUploadTask mFileTask: fileUploadTasks) {
                // A task without a bound result is logged as a blank entry.
                ResultFileModel mResultFileModel = mFileTask.bindResultFileModel != null ? mFileTask.bindResultFileModel : new ResultFileModel();
                JSONObject object = JSON.parseObject(JSON.toJSONString(mResultFileModel));
                // A single entry whose success is not 1 turns the whole batch into the fail event.
                if (mResultFileModel.success != 1) {
                    logResult = false;
                }
                for(String mKey: mFileTask.getCommonLogMap().keySet()) {
                    // Each common log entry is copied as a string, with null values kept null; a
                    // key that matches a result field overwrites that field.
                    object.put(mKey, mFileTask.getCommonLogMap().get(mKey) != null ? String.valueOf(mFileTask.getCommonLogMap().get(mKey)) : null);
                }
                array.add(object);
            }
            Map<String, Object> logMap = new HashMap<>();
            logMap.put("files", array.toJSONString());
            // Any exception while building the array drops the batch event entirely.
            CTMediaToolsLogApiProvider.logMetric(logResult ? "o_bbz_file_upload_success" : "o_bbz_file_upload_fail", 0, logMap);
        } catch (Exception e) {
        }
    }
}
