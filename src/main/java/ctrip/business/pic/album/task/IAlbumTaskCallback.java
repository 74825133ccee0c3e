package ctrip.business.pic.album.task;

import java.util.LinkedList;

import ctrip.business.pic.album.model.AlbumInfo;

/**
 * The albums found on the device (called on the UI thread).
 */
public interface IAlbumTaskCallback {
    /**
     * Called on the UI thread with every album found.
     */
    void postAlbumList(LinkedList<AlbumInfo> list);
}
