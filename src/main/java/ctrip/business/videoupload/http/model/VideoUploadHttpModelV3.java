/*
 * Performs the network side of a block-based video upload: it creates an upload session, uploads
 * single blocks, asks which blocks the server already holds, and finalizes the upload. The three
 * session calls go asynchronously through the shared CTHTTPClient, each with a bad-network config
 * that lets it be sent while the app is in the background. They map the server's JSON Code onto
 * VideoUploadRequestResult values for the caller's listener. Block uploads instead run
 * synchronously on this object's own OkHttpClient and report each block's outcome through
 * VideoUploadStatusManager's status listener. Calls made after createUploadId look up their host
 * in VideoUploadStatusManager by uploadId.
 */
package ctrip.business.videoupload.http.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.business.videoupload.bean.CreateUploadIdResult;
import ctrip.business.videoupload.bean.GetBlockUploadStatusResult;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.http.request.BlockUploadStatusListRequestV3;
import ctrip.business.videoupload.http.request.CreateUploadIdRequestV3;
import ctrip.business.videoupload.http.request.UploadCompleteRequestV3;
import ctrip.business.videoupload.http.request.VideoProgressRequestBodyV3;
import ctrip.business.videoupload.http.response.CreateUploadIdResponseV3;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponseV3;
import ctrip.business.videoupload.http.response.UploadBaseHttpResponseV3;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponseV3;
import ctrip.business.videoupload.listener.ISingleVideoBlockUploadProgressListener;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.util.VideoUploadCommonUtil;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadUrlUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * V3接口版本的Model。新规范的接口，鉴权是在请求headers中传递
 */

public class VideoUploadHttpModelV3 implements IVideoUploadHttpModel {
    /**
     * Timeout in milliseconds (120 s) used for connect, read and write on the block-upload client.
     * A stalled block ends in an exception that is neither SSLException nor UnknownHostException,
     * so uploadVideoBlock reports it as FAILED, not NETWORK_ERROR.
     */
    public static final int kMaxTimeout = 120 * 1000;//ms
    /**
     * Sent as the Authorization header, and only by createUploadId; the block, status and complete
     * requests go out without it.
     */
    private final String auth;
    /**
     * Used only by uploadVideoBlock; the session requests go through the CTHTTPClient singleton
     * instead.
     */
    private OkHttpClient okHttpClient;

    public VideoUploadHttpModelV3(String auth) {
        this.auth = auth;
        // Built once per model, so every block uploaded through this instance shares one
        // connection pool.
        initOkHttpClient();
    }


    /**
     * 初始化OkhttpClient
     */
    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(kMaxTimeout, TimeUnit.MILLISECONDS);

        // Keeps up to 15 idle connections alive for 60 seconds, so consecutive block uploads to
        // the same host can reuse sockets instead of reconnecting.
        ConnectionPool connectionPool = new ConnectionPool(15, 60, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);

        // Restricts the client to HTTP/1.1, so HTTP/2 is never negotiated for block uploads.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        okHttpClient = builder.build();
    }

    /**
     * 初始化视频上传使用的弱网策略
     */
    private BadNetworkConfig initVideoUploadBadNetworkConfig() {
        // A fresh config is made for each request. sendWhenAppIsBackground lets the request go out
        // while the app is backgrounded.
        BadNetworkConfig config = new BadNetworkConfig(true);
        config.sendWhenAppIsBackground = true;
        return config;
    }

    /**
     * 根据响应判断分片是否上传成功
     */
    private boolean isBlockItemUploadSuccess(Response response) {
        // Only an HTTP 200 with a body is inspected; any other status counts as failure even if
        // its body carries a success code.
        if (response != null && response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            try {
                BufferedSource source = response.body().source();
                // The whole body is buffered and then read from a clone, which leaves the bytes in
                // the source. That lets uploadVideoBlock still call response.body().string()
                // afterwards to pass the body text to the listener.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
                String responseBodyStr = buffer.clone().readString(charset);
                if (TextUtils.isEmpty(responseBodyStr)) {
                    return false;
                }
                // A body that is not a JSON object makes parsing throw, and a Code that is present
                // but null fails on unboxing; both are caught below and end as false. Example:
                // {"Code":2000} gives true, {"Code":4005} gives false.
                JSONObject jsonObject = JSON.parseObject(responseBodyStr);
                if (jsonObject.containsKey("Code")) {
                    int code = jsonObject.getInteger("Code");
                    if (2000 == code) {
                        return true;
                    }
                }
            } catch (Exception exception) {
                // The exception is only printed; the method then falls through to false.
                exception.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 获取已上传分片列表
     */
    @Override
    public void getBlockUploadStatus(final String uploadId, final IVideoUploadHttpResultListener resultListener) {
        // With no listener there is nowhere to deliver a result, so no request is sent.
        if (resultListener == null) {
            return;
        }

        if(TextUtils.isEmpty(uploadId)){
            resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            return;
        }

        // The host comes from VideoUploadStatusManager by uploadId. No Authorization header is
        // added to this request.
        BaseHTTPRequest request = new BlockUploadStatusListRequestV3(VideoUploadStatusManager.getUploadHostByUploadId(uploadId), uploadId);
        CTHTTPRequest ctrequest = CTHTTPRequest.buildHTTPRequest(request.getUrl(), request, GetBlockUploadStatusResponseV3.class);
        ctrequest.setBadNetworkConfig(initVideoUploadBadNetworkConfig());
        // Only this request sets GET explicitly; createUploadId and uploadComplete keep
        // CTHTTPRequest's default method.
        ctrequest.method(CTHTTPRequest.HTTPMethod.GET);
        CTHTTPClient.getInstance().sendRequest(ctrequest, new CTHTTPCallback<GetBlockUploadStatusResponseV3>() {

            @Override
            public void onError(CTHTTPError error) {
                // HTTP statuses from 400 to 600 inclusive mean the server answered and are
                // reported as FAILED; a null error or any other status becomes NETWORK_ERROR.
                // Example: 503 gives FAILED, 302 gives NETWORK_ERROR.
                if (error != null && error.statusCode >= 400 && error.statusCode <= 600) {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, error);
                    return;
                }
                resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, error);
            }

            @Override
            public void onResponse(CTHTTPResponse<GetBlockUploadStatusResponseV3> response) {
                GetBlockUploadStatusResponseV3 statusResponseV3 = response.responseBean;
                // Success needs a non-null bean, non-null content and Code 2000. On success the
                // content is converted to the caller-facing bean; otherwise the whole
                // CTHTTPResponse is handed to the listener.
                if (ifRequestSuccess(statusResponseV3)) {
                    GetBlockUploadStatusResult result = convertGetBlockUploadStatusResult(statusResponseV3.content);
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, result);
                } else {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, response);
                }
            }
        });
    }

    /**
     * 创建UploadId，上传视频时首先需要创建UploadId
     */
    @Override
    public void createUploadId(final String traceId, final long videoSize, final long blockSize, final IVideoUploadHttpResultListener resultListener) {
        if (resultListener == null) {
            return;
        }

        // Only an empty trace id or negative sizes are rejected locally; zero sizes are still sent
        // to the server.
        if (TextUtils.isEmpty(traceId) || videoSize < 0 || blockSize < 0) {
            resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            return;
        }

        BaseHTTPRequest request = new CreateUploadIdRequestV3(traceId, videoSize, blockSize);
        CTHTTPRequest ctrequest = CTHTTPRequest.buildHTTPRequest(request.getUrl(), request, CreateUploadIdResponseV3.class);
        ctrequest.setBadNetworkConfig(initVideoUploadBadNetworkConfig());
        // The only request in this class that carries the Authorization header; if auth is empty,
        // addAuthHeader adds nothing.
        addAuthHeader(ctrequest, auth);
        CTHTTPClient.getInstance().sendRequest(ctrequest, new CTHTTPCallback<CreateUploadIdResponseV3>() {

            @Override
            public void onError(CTHTTPError error) {
                if (error != null && error.statusCode >= 400 && error.statusCode <= 600) {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, error);
                    return;
                }
                resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, error);
            }

            @Override
            public void onResponse(CTHTTPResponse<CreateUploadIdResponseV3> response) {
                CreateUploadIdResponseV3 uploadIdResponseV3 = response.responseBean;
                if (ifRequestSuccess(uploadIdResponseV3)) {
                    // ifRequestSuccess has already checked the content for null. The returned
                    // upload_id and upload_host are passed to the listener together.
                    CreateUploadIdResult result = new CreateUploadIdResult(uploadIdResponseV3.Content.upload_id, uploadIdResponseV3.Content.upload_host);
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, result);
                } else if (ifAuthCheckFailed(uploadIdResponseV3)) {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL, response);
                } else {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, response);
                }
            }
        });
    }

    /**
     * 上传视频完成
     */
    @Override
    public void uploadComplete(final String uploadId, boolean needForceComplete, final String base64CheckSum, final IVideoUploadHttpResultListener resultListener) {
        if (resultListener == null) {
            return;
        }

        if(TextUtils.isEmpty(uploadId)){
            resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            return;
        }


        // The checksum is passed through to the request unchanged; it is not checked here.
        BaseHTTPRequest request = new UploadCompleteRequestV3(VideoUploadStatusManager.getUploadHostByUploadId(uploadId), uploadId, base64CheckSum);
        CTHTTPRequest ctrequest = CTHTTPRequest.buildHTTPRequest(request.getUrl(), request, VideoUploadCompleteResponseV3.class);
        ctrequest.setBadNetworkConfig(initVideoUploadBadNetworkConfig());
        CTHTTPClient.getInstance().sendRequest(ctrequest, new CTHTTPCallback<VideoUploadCompleteResponseV3>() {

            @Override
            public void onError(CTHTTPError error) {
                if (error != null && error.statusCode >= 400 && error.statusCode <= 600) {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, error);
                    return;
                }
                resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, error);
            }

            @Override
            public void onResponse(CTHTTPResponse<VideoUploadCompleteResponseV3> response) {
                VideoUploadCompleteResponseV3 completeResponseV3 = response.responseBean;
                if (ifRequestSuccess(completeResponseV3)) {
                    // Converts the content, renaming preview_url to url in the caller's bean.
                    VideoUploadCompleteResponse completeResponse = covertVideoUploadCompleteResponse(completeResponseV3.Content);
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, completeResponse);
                } else {
                    resultListener.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, response);
                }
            }
        });
    }

    /**
     * 上传视频分片，只负责单个分片的网络传输，并调用VideoUploadStatusManager提供的回调更新状态即可。
     * 状态更新的处理，由VideoUploadStatusManager统一处理。
     */
    @Override
    public void uploadVideoBlock(final String uploadId, final File videoFile, final int blockIndex, final VideoUploadStatusManager.IVideoBlockUploadStatusChangeListener resultListener) {
        if (resultListener == null) {
            return;
        }
        // Bad arguments are reported to the listener as a FAILED status with the parameter-error
        // detail rather than thrown, so the caller sees them the same way as upload failures.
        if (videoFile == null || !videoFile.exists() || TextUtils.isEmpty(uploadId) || blockIndex < 0) {
            resultListener.onStatusChange(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, "uploadVideoBlock param error");
            return;
        }
        // Example: blockIndex 0 is sent in the URL as part 1. Reading the data and reporting
        // progress still use the zero-based blockIndex.
        int fileBlockIndex = blockIndex + 1; //blockIndex从0开始，分片索引从1开始，需要对索引做+1处理
        try {
            byte[] blockData = VideoUploadFileUtil.getBlockData(videoFile, blockIndex);
            VideoProgressRequestBodyV3 body = new VideoProgressRequestBodyV3(MediaType.parse("application/json"), blockData, new ISingleVideoBlockUploadProgressListener() {

                @Override
                public void onProgress(long uploadedOctetsNum, long curBlockIndex, long octetSize, boolean done) {
                    // Both the zero-based blockIndex and the curBlockIndex supplied by the request
                    // body are forwarded, so the manager can attribute the progress to this block.
                    VideoUploadStatusManager.updateUploadProgress(uploadId, uploadedOctetsNum, blockIndex, curBlockIndex, octetSize, done);
                }
            });
            String uploadUrl = VideoUploadUrlUtil.getUploadFileBlockUrlV3(VideoUploadStatusManager.getUploadHostByUploadId(uploadId), uploadId, fileBlockIndex);
            Request request = new okhttp3.Request.Builder()
                    .url(uploadUrl)
                    .post(body)
                    .addHeader("Content-MD5", VideoUploadFileUtil.getBlockMD5(blockData))
                    .build();
            // execute() blocks the calling thread until a response arrives or a timeout fires;
            // Android forbids this on the main thread.
            Response response = okHttpClient.newCall(request).execute();
            if (isBlockItemUploadSuccess(response)) {
                // The body text is still readable here because isBlockItemUploadSuccess read only
                // a clone of the buffered bytes.
                resultListener.onStatusChange(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS, new String(response.body().string()), "");
            } else {
                resultListener.onStatusChange(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
                        response.body() == null ? null : response.body().string(), "isBlockItemUploadSuccess false");
            }
        } catch (Exception exception) {
            // Only SSL and unknown-host failures count as network errors. Timeouts, file read
            // errors and other IO failures are reported as FAILED.
            if (exception instanceof SSLException || exception instanceof UnknownHostException) {
                //根据异常类型区分网络异常和其他异常
                resultListener.onStatusChange(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR, exception.getMessage(), VideoUploadCommonUtil.getErrorDetailFromThrowable(exception));
            } else {
                resultListener.onStatusChange(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED, exception.getMessage(), VideoUploadCommonUtil.getErrorDetailFromThrowable(exception));
            }
        }
    }


    /**
     * Code 2000 is the success value, the same one isBlockItemUploadSuccess accepts for block
     * uploads; a null content also counts as failure.
     */
    private boolean ifRequestSuccess(UploadBaseHttpResponseV3 response) {
        if (response == null || response.getContent() == null || response.Code != 2000) {
            return false;
        }
        return true;
    }

    /**
     * A null response gives false, so createUploadId then reports a plain FAILED.
     */
    private boolean ifAuthCheckFailed(UploadBaseHttpResponseV3 response) {
        if (response != null &&
                (response.Code == 4004
                        || response.Code == 4005
                        || response.Code == 4006)) {
            return true;
        }
        return false;
    }

    /**
     * Copies the fields one by one into the caller-facing type. The nested info goes through
     * covertVideoUploadCompleteResponse and stays null when absent.
     */
    private GetBlockUploadStatusResult convertGetBlockUploadStatusResult(GetBlockUploadStatusResponseV3.GetBlockUploadStatusContent content) {
        if (content == null) {
            return null;
        }
        GetBlockUploadStatusResult result = new GetBlockUploadStatusResult();
        result.total_size = content.total_size;
        result.part_size = content.part_size;
        result.parts = content.parts;
        result.complete = content.complete;
        result.info = covertVideoUploadCompleteResponse(content.info);
        return result;
    }

    private VideoUploadCompleteResponse covertVideoUploadCompleteResponse(VideoUploadCompleteResponseV3.VideoUploadCompleteContent content) {
        if (content == null) {
            return null;
        }
        VideoUploadCompleteResponse response = new VideoUploadCompleteResponse();
        response.file_name = content.file_name;
        // The server's preview_url is exposed to callers as url.
        response.url = content.preview_url;
        response.size = content.size;
        response.video = content.video;
        response.audio = content.audio;
        return response;
    }

    private void addAuthHeader(CTHTTPRequest ctrequest, String auth) {
        if (ctrequest == null || TextUtils.isEmpty(auth)) {
            return;
        }
        // Any headers the request already has are kept, Authorization is added or overwritten, and
        // the map is set back on the request so a new map also takes effect.
        Map<String, String> headers = ctrequest.getHttpHeaders();
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Authorization", auth);
        ctrequest.httpHeaders(headers);
    }

}
