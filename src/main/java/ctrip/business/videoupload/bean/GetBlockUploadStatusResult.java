package ctrip.business.videoupload.bean;

import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;

/**
 * What the server has of an upload: the total and block sizes, the numbers (from 1) of the
 * blocks it has, whether the upload is complete, and the video when it is.
 */
public class GetBlockUploadStatusResult {
    public long total_size;
    public long part_size;
    /**
     * Block numbers start at 1. VideoFileUploadData's partIndex starts at 0.
     */
    public int[] parts;
    public boolean complete;
    public VideoUploadCompleteResponse info;
}
