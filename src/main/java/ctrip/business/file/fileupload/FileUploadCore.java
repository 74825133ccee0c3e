/*
 * Performs one file upload as an HTTP request whose body is the raw file bytes. doUpload assembles
 * the endpoint from the channel, visibility and scene, picks a MIME type, and adds length, MD5
 * checksum and authorization headers before sending with a 90-second timeout. Success and every
 * failure path converge on doCallback. doCallback merges a fail-reason entry into the log map that
 * already holds the request URL and headers, then passes the map, the uploaded URL and the file
 * name to the caller. The remaining helpers are string builders used while preparing the request.
 */
package ctrip.business.file.fileupload;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.SOAIOExceptionV2;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.business.OverSeaSupportManager;
import ctrip.business.file.fileupload.model.FileModel;
import ctrip.foundation.config.AppInfoConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FileUploadCore {
    // 请求超时时间(毫秒)
    private static final int REQUEST_TIME_OUT = 90 * 1000;

    FileUploadCore() {}

    /**
     * url and fileName reach the callback non-null only on a 200 response whose body contains
     * them; every other outcome passes nulls plus a message.
     */
    static void doUpload(final byte[] fileDatas, final FileModel fileModel, final OnUploadCompleteCallback callback) {
        final Map<String, Object> logMap = new HashMap<>();
        String requestUrL = createRequestUr(fileModel.channel, fileModel.isPublic, fileModel.scene);
        String contentType = getFileContentType(fileModel.contentType, fileModel.filePath);// 如果传空，则根据上传文件名进行识别
        HashMap<String, String> headers = createRequestHeaders(fileDatas, contentType, fileModel.channel, fileModel.authorization);
        logMap.put("requestUrL", requestUrL);
        HashMap<String, String> logHeaders = new HashMap<>(headers);
        // The credential is removed from the logged copy only, so the real request keeps it while
        // the log map never carries it.
        logHeaders.remove("Authorization");
        logMap.put("requestHeader", logHeaders.toString());
        CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequest(requestUrL, fileDatas, JSONObject.class);
        request.httpHeaders(headers);
        // 忽略请求时的网络状态监控
        BadNetworkConfig badNetworkConfig = new BadNetworkConfig(true);
        badNetworkConfig.sendWhenAppIsBackground = true;
        request.setBadNetworkConfig(badNetworkConfig);
        request.timeout(REQUEST_TIME_OUT);// 初始化请求参数
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onError(CTHTTPError error) {
                // These -1 defaults survive when the error has no status or the exception's cause
                // is not SOAIOExceptionV2.
                int httpCode = -1;
                String msg = null;
                int errorCode = -1;
                try {// 请求失败
                    httpCode = error.statusCode;// 异常捕获
                    if (error.exception != null) {
                        msg = error.exception.toString();
                        if (error.exception.getCause() instanceof SOAIOExceptionV2) {
                            SOAIOExceptionV2 v2 = (SOAIOExceptionV2) error.exception.getCause();
                            // That cause's response supplies a second code, and its message is
                            // appended after the exception text.
                            errorCode = v2.response.code();
                            msg += "," + v2.response.message();
                        }
                    }
                } catch (Exception e) {
                    msg += ", catch Exception" + e.toString();
                }
                // The HTTP status goes into the fail-reason model as its first value and the
                // wrapped response code as its second.
                doCallback(null, null, httpCode, errorCode, msg, logMap, callback);
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                int code = response.statusCode;
                if (code == 200) {
                    try {// 上传成功
                        // The bean is turned back into text and reparsed; a missing key gives a
                        // null url or file name, while a null bean throws and is reported below.
                        String json = response.responseBean.toJSONString();// 返回对象转换
                        JSONObject jsonObject = JSON.parseObject(json);
                        String url = jsonObject.getString("url");
                        String fileName = jsonObject.getString("file_name");
                        doCallback(url, fileName, code, code, null, logMap, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is reported as a failed upload even though the server
                        // answered 200.
                        doCallback(null, null, code, code, e.toString(), logMap, callback);
                    }
                } else {// 上传失败
                    // For example, a 500 reply gives the message "response.statusCode=500" with
                    // 500 as both codes.
                    doCallback(null, null, code, code, "response.statusCode=" + code, logMap, callback);
                }
            }
        });
    }

    public interface OnUploadCompleteCallback {
        void onUploadCompleted(String url, String fileName, Map<String, Object> resultMap);
    }

    /**
     * The fail-reason entry is added on success too, with a null message; with no callback nothing
     * is merged and the outcome is dropped.
     */
    private static void doCallback(String url, String fileName, int httpCode, int errorCode, String msg, Map<String, Object> logMap, OnUploadCompleteCallback callback) {
        if (callback != null) {
            logMap.putAll(FileUploadLogUtil.createFailReasonMap(httpCode, errorCode, msg));
            callback.onUploadCompleted(url, fileName, logMap);
        }
    }

    /**
     * Content-Type is always present, with a null value when no type was found; length, MD5
     * checksum and authorization are added only when there is data to send.
     */
    private static HashMap<String, String> createRequestHeaders(byte[] fileDatas, String contentType, String channel, String authorization) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", contentType);
        if(fileDatas!=null) {
            map.put("Content-Length", String.valueOf(fileDatas.length));
            map.put("Crc", getFileMD5(fileDatas));
            map.put("Authorization", getAuthorization(authorization, channel));
        }
        return map;
    }

    // 拼接上传接口地址
    private static String createRequestUr(String channel, String isPublic, String scene) {
        boolean mUseOverseaHost = OverSeaSupportManager.getInstance().isUsingOverSeaUrl();
        String requestUrL = mUseOverseaHost ?
                "https://upload-overseas.example" : "https://upload.example";
        // A test environment overrides the overseas choice, selecting the FAT or UAT host instead.
        if(Env.isTestEnv()){
            if(Env.isFAT()){
                requestUrL = "http://upload-fat.example";
            }else {
                requestUrL = "http://upload-uat.example";
            }
        }
        StringBuilder requestUrLBuilder = new StringBuilder(requestUrL);
        // channel is always appended, and a null channel is written as the text null; for channel
        // "img", isPublic "true" and no scene, the query becomes
        // channel=img&public=true&internet_host=true.
        requestUrLBuilder.append("/file/v2/api/upload?");
        requestUrLBuilder.append("channel=");
        requestUrLBuilder.append(channel);
        if (!TextUtils.isEmpty(isPublic)) {
            requestUrLBuilder.append("&public=");
            requestUrLBuilder.append(isPublic);
            // The same isPublic value is sent under two parameter names.
            requestUrLBuilder.append("&internet_host=");
            requestUrLBuilder.append(isPublic);
        }
        if (!TextUtils.isEmpty(scene)) {
            requestUrLBuilder.append("&scene=");
            requestUrLBuilder.append(scene);
        }
        return requestUrLBuilder.toString();
    }

    /**
     * 生成请求鉴权串，已传入鉴权串时直接使用
     * 格式：Nephele 随机字段/时间戳(精确到分钟)/渠道/base64编码的用户鉴权
     */
    private static String getAuthorization(String authorization, String channel) {
        // A caller-supplied string is used verbatim, so the generated form below is only a
        // fallback.
        if (!TextUtils.isEmpty(authorization)) {
            return authorization;
        }
        String suffix = AppInfoConfig.getUserAuth();
        String _format = "yyyyMMddHHmm";// SimpleDateFormat
        // Joins a scheme word, 32 hex characters from a random UUID without dashes, a 12-digit
        // minute timestamp in the device's default time zone, the channel, and Base64 of a fixed
        // prefix plus the user auth; a null user auth becomes the text null, so stringToBase64
        // never sees null from here.
        String auth = "Nephele " + UUID.randomUUID().toString().replace("-", "") + '/' + new SimpleDateFormat(_format, Locale.CHINA)
                .format(Calendar.getInstance().getTime()) + '/' + channel + '/' + stringToBase64("auth-ctrip:" + suffix);
        return auth;
    }

    private static String stringToBase64(String s) {
        if (s == null) {
            return "";
        }
        // NO_WRAP keeps the encoded value on one line, as a header value needs.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // 获取文件 MIME 类型，未指定时根据文件后缀识别
    private static String getFileContentType(String contentType, String filePath) {
        String type = null;
        try {
            // With no explicit type, the text after the last dot is the lookup key, e.g.
            // "dir/photo.jpg" gives "jpg"; a path without a dot looks up the empty string.
            if (TextUtils.isEmpty(contentType)) {
                String suffixName = "";
                final int pos = filePath.lastIndexOf('.'); // 提取后缀名
                if (pos != -1) {
                    suffixName = filePath.substring(pos + 1);
                }
                type = ContentType.getContentTypeBySuffix(suffixName);
            } else {
                // An explicit value is first tried as a suffix key and kept verbatim only when
                // that lookup finds nothing, so both "png" and a full MIME string are accepted.
                type = ContentType.getContentTypeBySuffix(contentType);
                if (TextUtils.isEmpty(type)) {
                    type = contentType;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null path when no type was given, leaves the result null.
            e.printStackTrace();
        }
        return type;
    }

    // 获取文件的md5
    private static String getFileMD5(byte[] fileByte) {
        try {
            // 获取文件MD5校验值
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md = messageDigest.digest(fileByte);
            return byte2str(md);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty checksum is sent rather than failing the upload.
            return "";
        }
    }

    // 字节数组转十六进制字符串
    private static String byte2str(byte[] b) {
        char[] m_char16 = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int leng = b.length;
        StringBuilder bt = new StringBuilder("");
        for (int n = 0; n < leng; n++) {
            byte t = b[n];
            // The byte is sign-extended when promoted to int, so the mask after the shift is
            // needed: 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 with & 0xf gives 0xA, the low nibble
            // gives 0xB, producing "ab"; a 16-byte MD5 yields 32 lowercase characters.
            bt.append(m_char16[t >>> 4 & 0xf]).append(m_char16[t & 0xf]);
        }
        return bt.toString();
    }
}
