package ctrip.base.ui.mediatools.selector.model;

import java.io.Serializable;

/**
 * An album (folder) of the media selector: its id, name, number of media and the cover shown.
 */
public class CTMediaSelectorAlbumInfo implements Serializable {
    /**
     * Serializable, so every field added here must stay serializable as well.
     */
    private String id;
    private String name;
    private int count;
    /**
     * Null until setCoverPath is called.
     */
    private String coverPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
