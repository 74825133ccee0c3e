/*
 * Describes one media item as a serializable bean whose identity is its id. equals and hashCode
 * both depend on id, so two instances with the same non-null id count as one item in sets and
 * maps, while an item whose id is null equals only itself.
 */
package ctrip.base.ui.mediatools.selector.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CTMediaSelectorMediaInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long creationDate;
    private long modificationDate;
    private String currentAlbum;
    private String originalFilePath;
    private String originalFileName;
    private String id;
    private String mimeType;
    private int index;

    private int width;
    private int height;

    @Override
    public boolean equals(Object obj) {
        // When a patch is installed through changeQuickRedirect and PatchProxy reports the call as
        // supported, the patch's answer is returned and the comparison below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33865, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // A null id never matches another object, even one whose id is also null; for example, two
        // items with id "12" are equal whatever their paths, sizes or dates.
        if (obj instanceof CTMediaSelectorMediaInfo && this.id != null) {
            return id.equals(((CTMediaSelectorMediaInfo) obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the id's hash when an id is set, otherwise the identity hash.
        // Changing id after the item has been put in a HashSet leaves it filed under its old hash.
        return id != null ? id.hashCode() : super.hashCode();
    }

    /**
     * The cover path is simply the original file path; this class stores no separate thumbnail.
     */
    public String displayCoverPath() {
        return originalFilePath;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getCurrentAlbum() {
        return currentAlbum;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public int getWidth() {
        return width;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrentAlbum(String currentAlbum) {
        this.currentAlbum = currentAlbum;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModificationDate(long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
