/*
 * Serializable record for one video, held in private fields behind getters and setters, except
 * creationDate and modificationDate, which are also public. getLocalIdentifier picks the string
 * identity: an explicitly set localIdentifier wins, otherwise the numeric videoId is used. Time
 * data is kept in two forms, as strings (createTime, dateTakenTime, modifiedTime) and as long
 * dates, and setting one form never updates the other.
 */
package ctrip.business.pic.album.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String album;
    private String authorName;
    private String createTime;
    public long creationDate;
    private String dateTakenTime;
    private String description;
    private long duration;
    private int height;
    private int index;
    private String lat;
    private String localIdentifier;
    private String lon;
    private String mimeType;
    public long modificationDate;
    private String modifiedTime;
    private String originalFileName;
    private int rotate;
    private String thumbPath;
    private String videoCoverPath;
    private String videoFolderPath;
    private long videoId;
    private String videoName;
    private String videoPath;
    private int width;

    /**
     * Name, author and description start as empty strings, so their getters return non-null values
     * until a caller sets null; duration starts at 0. All other fields keep Java defaults: null
     * strings and zero numbers.
     */
    public VideoInfo() {
        this.videoName = "";
        this.authorName = "";
        this.description = "";
        this.duration = 0;
    }

    /**
     * Returns the patched result when a Robust patch is installed; otherwise resolves the
     * identifier from localIdentifier or, failing that, from videoId.
     */
    public String getLocalIdentifier() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40024, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so setting an empty identifier still falls
        // back to the id.
        if (!TextUtils.isEmpty(this.localIdentifier)) {
            return this.localIdentifier;
        }
        // Example: with localIdentifier unset and videoId 1234 the result is "1234"; videoId 0
        // gives "0", never an empty string.
        return String.valueOf(this.videoId);
    }

    public String getAlbum() {
        return this.album;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * creationDate is also a public field, so direct writes bypass setCreationDate; both routes
     * touch the same value.
     */
    public long getCreationDate() {
        return this.creationDate;
    }

    public String getDateTakenTime() {
        return this.dateTakenTime;
    }

    public String getDescription() {
        return this.description;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getHeight() {
        return this.height;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public long getModificationDate() {
        return this.modificationDate;
    }

    public String getModifiedTime() {
        return this.modifiedTime;
    }

    public String getOriginalFileName() {
        return this.videoName;
    }

    public int getRotate() {
        return this.rotate;
    }

    public String getThumbPath() {
        return this.thumbPath;
    }

    public String getVideoCoverPath() {
        return this.videoCoverPath;
    }

    public String getVideoFolderPath() {
        return this.videoFolderPath;
    }

    public long getVideoId() {
        return this.videoId;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public int getWidth() {
        return this.width;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setDateTakenTime(String dateTakenTime) {
        this.dateTakenTime = dateTakenTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The duration is stored as given, with no unit conversion or range check.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A non-empty value here overrides the videoId fallback in getLocalIdentifier; setting null or
     * "" restores the fallback.
     */
    public void setLocalIdentifier(String localIdentifier) {
        this.localIdentifier = localIdentifier;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModificationDate(long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public void setVideoFolderPath(String videoFolderPath) {
        this.videoFolderPath = videoFolderPath;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
