package com.ctrip.ebooking.aphone.ui.video;

import android.webkit.MimeTypeMap;

import com.Hotel.MinoTro.sender.model.entity.upload.UploadFileResponse;
import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult;
import com.ctrip.minotro.crn.plugin.utils.EbkUploadHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads picked or shared media to the file store and hands back the URLs.
 */
public class MediaUploader {
    /** The store channel the gallery's images go to. */
    private static final String GALLERY_CHANNEL = "gallery";
    /** Gallery files are public: their URLs are shown in pages. */
    private static final String GALLERY_PUBLIC = "1";

    /**
     * Uploads one file (blocking) and returns its URL, or null when the upload failed.
     */
    public static String uploadFileToGallery(String path, String mimeType) {
        UploadFileResponse response = EbkUploadHelper.uploadFile(GALLERY_CHANNEL, path, fileFormat(path, mimeType), GALLERY_PUBLIC);
        return response == null ? null : response.getUrl();
    }

    /**
     * Uploads the files one after another on a worker thread (callers have checked the login),
     * reporting each result to process and all of them, in order, to complete.
     */
    public static void uploadImagesAfterLoginCheck(final List<String> paths, final EBKFileUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EBKUploadResult> results = new ArrayList<>();
                for (String path : paths) {
                    EBKUploadResult result = new EBKUploadResult(path, uploadFileToGallery(path, null));
                    results.add(result);
                    if (callback != null) {
                        callback.process(result);
                    }
                }
                if (callback != null) {
                    callback.complete(results);
                }
            }
        }).start();
    }

    /**
     * {"images": [url, ...]} of the uploads that succeeded, the form the pages read.
     */
    public static JSONObject toImagesJson(List<EBKUploadResult> results) {
        JSONObject json = new JSONObject();
        JSONArray images = new JSONArray();
        if (results != null) {
            for (EBKUploadResult result : results) {
                if (result != null && result.url != null) {
                    images.put(result.url);
                }
            }
        }
        try {
            json.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static String fileFormat(String path, String mimeType) {
        String format = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (format == null && path != null) {
            format = MimeTypeMap.getFileExtensionFromUrl(path);
            if (format.isEmpty()) {
                int dot = path.lastIndexOf('.');
                format = dot >= 0 ? path.substring(dot + 1) : "jpg";
            }
        }
        return format;
    }
}
