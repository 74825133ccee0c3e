package ctrip.business.pic.album.task;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImageInfo;

/**
 * One page of an album's pictures and the album's picture count (called on the UI thread); pictures whose
 * path the caller filters out are left out.
 */
public interface IImageTaskCallback {
    boolean needFilter(String filterPath);

    /**
     * count is the album's total, not the size of this page.
     */
    void postMedia(ArrayList<ImageInfo> list, int count);
}
