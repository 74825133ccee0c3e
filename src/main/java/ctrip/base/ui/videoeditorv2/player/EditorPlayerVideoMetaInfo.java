package ctrip.base.ui.videoeditorv2.player;

import java.io.Serializable;

/**
 * A video's metadata as read from the file: path, duration (ms), size shown (rotation applied),
 * bitrate (bit/s) and frame rate.
 */
public class EditorPlayerVideoMetaInfo implements Serializable {
    public String videoPath;
    public long videoDuration;
    public int width;
    public int height;
    public int bitrate;
    public float fps;
}
