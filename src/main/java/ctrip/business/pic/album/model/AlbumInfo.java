/*
 * Serializable model of one album bucket: the images in it, an optional video list, bucket id and
 * name, a path, a selection count and an item count. The constructor leaves everything empty, and
 * createDefaultAlbum builds the catch-all entry whose name is the text that
 * MediaToolsLanguageManager returns for getAllPicData.
 */
package ctrip.business.pic.album.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class AlbumInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public ArrayList<ImageInfo> images;
    public String mBucketId;
    public String mBucketName;
    public String path;
    public int selectNumber;
    /**
     * The constructor sets videos to null while images starts as an empty list, so code that reads
     * videos must check for null first.
     */
    public LinkedList<VideoInfo> videos;
    public int id = 0;
    public String displayName = "";
    public String uri = null;
    public long mCount = 0;

    public AlbumInfo() {
        this.images = new ArrayList<>();
        this.selectNumber = 0;
        this.path = null;
        this.mBucketId = null;
        this.mBucketName = null;
        this.videos = null;
    }

    /**
     * Unlike the constructor's null, mBucketId becomes an empty string here, with id 0 and a
     * localized display name; when a Robust patch is installed, the patched result is returned
     * instead.
     */
    public static AlbumInfo createDefaultAlbum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40022, new Class[0]);
        if (proxy.isSupported) {
            return (AlbumInfo) proxy.result;
        }
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.mBucketId = "";
        albumInfo.id = 0;
        albumInfo.displayName = MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getAllPicData());
        return albumInfo;
    }
}
