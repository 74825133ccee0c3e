package ctrip.business.pic.album.task;

import java.util.LinkedList;

import ctrip.business.pic.album.model.VideoInfo;

/**
 * One page of an album's videos and the album's video count (called on the UI thread).
 */
public interface IVideoTaskCallback {
    /**
     * size is the album's video count, not the size of videos.
     */
    void postVideoList(LinkedList<VideoInfo> videos, int size);
}
