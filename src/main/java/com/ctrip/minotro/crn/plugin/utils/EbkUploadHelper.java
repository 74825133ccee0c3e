/*
 * Uploads one local file as a multipart POST to the file store and parses the JSON reply into an
 * UploadFileResponse. The stored name comes from the master hotel id and the current time, so each
 * call uses a new name. The call blocks until the server answers or a 30-second timeout fires, and
 * both non-200 replies and exceptions give null.
 */
package com.ctrip.minotro.crn.plugin.utils;

import com.Hotel.MinoTro.sender.EbkSendConstantValues;
import com.Hotel.MinoTro.sender.model.entity.upload.UploadFileResponse;
import com.android.common.model.EbkEnvironment;
import com.android.common.utils.encryption.MyMd5;
import com.ctrip.minotro.common.storage.CrnStorage;

import ctrip.android.imlib.sdk.utils.Base64Util;
import ctrip.foundation.util.JsonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EbkUploadHelper {
    private static int RESPONSE_CODE_SUCCESS = 200;

    /**
     * OkHttp 文件上传
     * @param fileChannel 文件类型
     * @param filePathStr 本地地址
     * @param fileFormat 文件后缀
     * @param filePublic 上传公有还是私有
     */
    public static UploadFileResponse uploadFile(String fileChannel, String filePathStr, String fileFormat, String filePublic) {
        UploadFileResponse uploadFileResponse = null;
        try {
            // The MD5 of the master hotel id, "_" and the current millis, followed by "." and
            // fileFormat such as "pdf", is Base64-encoded; that one value serves as both the query
            // filename and the form-part filename.
            String filePath = MyMd5.MD5(CrnStorage.getMasterHotelId() + "_" + System.currentTimeMillis()) + "." + fileFormat;
            String filename =  Base64Util.encodeStr(filePath);

            // Every environment other than PRD uploads to the QA host.
            final String realUrl = "https://" + (EbkSendConstantValues.ENV != EbkEnvironment.PRD ?
                    "qa-store.example" : "store.example/")
                    + "/file/v1/api/upload?channel=" + fileChannel + "&filename=" + filename + "&public=" + filePublic;

            // A new client is built on each call, with 30-second connect, read and write timeouts.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            File file = new File(filePathStr);
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", filename, fileBody)
                    .build();
            Request request = new Request.Builder().addHeader("Content-Type", "application/" + fileFormat).url(realUrl).post(multipartBody).build();
            // execute() is synchronous, so this method must run off the Android main thread.
            Response response = okHttpClient.newCall(request).execute();
            // The body is read before the status check, so a non-200 reply is consumed and then
            // dropped, leaving the result null.
            String responseStr = response.body().string();

            if (response.code() == RESPONSE_CODE_SUCCESS) {
                uploadFileResponse = JsonUtils.parse(responseStr, UploadFileResponse.class);
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadFileResponse;
    }
}
