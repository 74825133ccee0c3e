package ctrip.business.plugin.model;

import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a plugin uploadImages call: the pictures, each with the upload service's settings for it
 * (the uploader's option fields: filePath, channel, maxSize, isPublic, needExif, isAuthorization, scene,
 * auth), and whether they go up together.
 */
@ProguardKeep
public class UploadImageParams {
    public List<CtripFileUploader.ImageUploadOption> images;
    public boolean isConcurrent;

    public List<CtripFileUploader.ImageUploadOption> parseOptions() {
        // Returns a new list with null entries dropped. It is empty, never null, when images is
        // null.
        List<CtripFileUploader.ImageUploadOption> options = new ArrayList<>();
        if (images != null) {
            for (CtripFileUploader.ImageUploadOption option : images) {
                if (option != null) {
                    options.add(option);
                }
            }
        }
        return options;
    }

    public CtripFileUploader.ExtraConfig parseExtraConfig() {
        CtripFileUploader.ExtraConfig config = new CtripFileUploader.ExtraConfig();
        // Only concurrency is carried over. Every other ExtraConfig field keeps the value its
        // constructor gives.
        config.isConcurrent = isConcurrent;
        return config;
    }
}
