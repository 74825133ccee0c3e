package ctrip.business.videoupload.http.response;

import java.io.Serializable;

import ctrip.foundation.ProguardKeep;

/**
 * The uploaded video as handed to callers: its name, URL, size and the video and audio details
 * the server found.
 */
@ProguardKeep
public class VideoUploadCompleteResponse implements Serializable {
    public String file_name;
    public String url;
    public int size;
    public Video video;
    public Audio audio;

    /**
     * Serializable like its parent, so the whole result can be written out as one.
     */
    @ProguardKeep
    public static class Video implements Serializable {
        public int width;
        public int height;
        /** Seconds; may have a fraction. */
        public float duration;
    }

    /**
     * Has no fields, so none of the audio details are read into it.
     */
    @ProguardKeep
    public static class Audio implements Serializable {
    }
}
