package ctrip.business.videoupload.util;

/**
 * URLs of the V3 multipart upload that are not requests of their own class.
 */
public class VideoUploadUrlUtil {

    /**
     * Where one block is sent; partNumber counts from 1.
     */
    public static String getUploadFileBlockUrlV3(String uploadHost, String uploadId, int partNumber) {
        return String.format("https://%1$s/video/v3/api/multipart/upload?upload_id=%2$s&part_number=%3$d", uploadHost, uploadId, partNumber);
    }
}
