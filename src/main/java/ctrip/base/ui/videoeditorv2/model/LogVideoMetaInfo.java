package ctrip.base.ui.videoeditorv2.model;

import ctrip.foundation.ProguardKeep;

/**
 * A video's metadata as logged: path, length (s), size in pixels, bitrate, fps, file size (bytes)
 * and size (KB).
 */
@ProguardKeep
public class LogVideoMetaInfo {
    public String path;
    /**
     * Seconds, unlike the editor's other times, which are milliseconds.
     */
    public float length;
    public int width;
    public int height;
    public int bitrate;
    public float fps;
    public long fileSize;
    public float size;
}
