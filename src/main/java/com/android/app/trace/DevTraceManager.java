/*
 * Sends debug trace events for video and image uploads through UBTMobileAgent, with one public
 * method per event. Each method copies its arguments into a new map of string values under fixed
 * keys. It hands that map, with one of the constant event names, to debugTrace, then writes the
 * same map as JSON to the debug log. The class holds no mutable state, so calls need no particular
 * order. Any Exception from building, sending or logging is caught and printed, so a tracing
 * failure does not reach the caller.
 */
package com.android.app.trace;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;

public class DevTraceManager {

    /**
     * Event names passed to debugTrace. The two V2 names belong to the methods that take a shorter
     * set of fields.
     */
    private static final String videoUploadStartEvent = "htl_b_ebk_app_debug_upload_video_start";
    private static final String videoUploadResultEvent = "htl_b_ebk_app_debug_upload_video_result";
    private static final String videoUploadStartV2Event = "htl_b_ebk_app_debug_upload_video_startv2";
    private static final String videoUploadResultV2Event = "htl_b_ebk_app_debug_upload_video_resultv2";
    private static final String imageUploadStartEvent = "htl_b_ebk_app_debug_upload_image_start";
    private static final String imageUploadResultEvent = "htl_b_ebk_app_debug_upload_image_result";

    /**
     * 上传视频开始
     */
    public static void traceVideoUploadStart(String fileName,
                                             String uploadRequestUrl, int fileSize) {
        // The outer try covers the send and the log; any Exception there is printed and the method
        // returns normally.
        try {
            HashMap<String, String> useData = new HashMap<>();
            // The inner catch guards only the map filling. If it fires, the map is still sent with
            // whatever keys were already put.
            try {
                useData.put("fileName", fileName);
                useData.put("uploadRequestUrl", uploadRequestUrl);
                // The int size becomes its decimal text, e.g. 2048 becomes "2048", because the map
                // holds only strings.
                useData.put("fileSize", fileSize + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(videoUploadStartEvent, useData, null);
            // Logging comes after debugTrace, so it is skipped when debugTrace throws.
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传视频结果
     */
    public static void traceVideoUploadResult(String fileName,
                                              String urlPath, String successResponse, String reason,
                                              String uploadUrl,
                                              boolean success) {
        try {
            HashMap<String, String> useData = new HashMap<>();
            try {
                // Null arguments are stored as null values, which HashMap accepts, so absent
                // fields still appear as keys.
                useData.put("fileName", fileName);
                useData.put("urlPath", urlPath);
                useData.put("uploadUrl", uploadUrl);
                useData.put("successResponse", successResponse);
                useData.put("reason", reason);
                // The flag is sent as the text "true" or "false".
                useData.put("success", success + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(videoUploadResultEvent, useData, null);
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传视频开始
     */
    public static void traceVideoUploadStartV2(String fileName, String fileSize) {
        try {
            HashMap<String, String> useData = new HashMap<>();
            try {
                useData.put("fileName", fileName);
                // fileSize is already text here and is stored as given, unlike the int parameter
                // of the first start method.
                useData.put("fileSize", fileSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(videoUploadStartV2Event, useData, null);
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传视频结果
     */
    public static void traceVideoUploadResultV2(String fileName, String urlPath, String reason, boolean success) {
        try {
            HashMap<String, String> useData = new HashMap<>();
            try {
                // Same fields as the first result method, but without uploadUrl and
                // successResponse.
                useData.put("fileName", fileName);
                useData.put("urlPath", urlPath);
                useData.put("reason", reason);
                useData.put("success", success + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(videoUploadResultV2Event, useData, null);
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片开始
     */
    public static void traceImageUploadStart(String fileName, String uploadRequestUrl) {
        try {
            HashMap<String, String> useData = new HashMap<>();
            try {
                // Carries no size, only the name and the request URL.
                useData.put("fileName", fileName);
                useData.put("uploadRequestUrl", uploadRequestUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(imageUploadStartEvent, useData, null);
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片结果
     */
    public static void traceImageUploadResult(String fileName,
                                              String urlPath, String successResponse, String reason,
                                              String uploadUrl,
                                              boolean success) {
        try {
            HashMap<String, String> useData = new HashMap<>();
            try {
                // Same keys as the video result method; only the event name differs.
                useData.put("fileName", fileName);
                useData.put("urlPath", urlPath);
                useData.put("uploadUrl", uploadUrl);
                useData.put("successResponse", successResponse);
                useData.put("reason", reason);
                useData.put("success", success + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UBTMobileAgent.getInstance().debugTrace(imageUploadResultEvent, useData, null);
            logUseData(useData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after debugTrace has returned, so each log line matches an event that was handed
     * off. The whole map is serialized each time.
     */
    private static void logUseData(HashMap<String, String> useData) {
        LogUtil.d("useData = " + JsonUtils.toJson(useData));
    }


}
