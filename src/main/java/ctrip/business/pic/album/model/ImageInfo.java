/*
 * Serializable record for one image: file paths, album, timestamps, rotation, selection flag and
 * list position. Identity rests only on the numeric id, which equals, hashCode and
 * getLocalIdentifier all read, so hash-based collections treat records with the same id as one
 * entry.
 */
package ctrip.business.pic.album.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public String album;
    public String albumId;
    public String allPath;
    public long createTime;
    public String desp;
    public long dateTakenTime;
    public String displayName;
    public String editPath;
    public int id;
    public String imageType;
    public boolean isChecked;
    public int index;
    public long modifiedTime;
    public int position;
    public String nickName;
    public String path;
    public int rotate;
    public String thumbPath;
    public String uri;

    public ImageInfo() {
        this.displayName = "";
        this.nickName = "";
        this.desp = "";
        this.isChecked = false;
        // Position starts at -1 rather than 0, so a new record is not mistaken for the first
        // entry; the text fields start empty instead of null.
        this.position = -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on id, so two records with different paths but the same id are
        // equal.
        return (obj instanceof ImageInfo) && obj != null && (obj instanceof ImageInfo) && this.id == ((ImageInfo) obj).id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals: records that are equal by id always
        // hash alike.
        return id;
    }

    /**
     * Gives the id as a decimal string, for example id 42 becomes "42", unless a Robust patch
     * supplies the result.
     */
    public String getLocalIdentifier() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40023, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.valueOf(this.id);
    }
}
