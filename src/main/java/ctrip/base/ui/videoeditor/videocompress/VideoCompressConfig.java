package ctrip.base.ui.videoeditor.videocompress;

/**
 * Target of a compression: the width to height ratio of the picture and the video bitrate (bits per second).
 */
public class VideoCompressConfig {
    /**
     * Neither field is read by VideoCompressController.convertVideo.
     */
    public float width_height_ratio;
    public int video_bitrate;
}
