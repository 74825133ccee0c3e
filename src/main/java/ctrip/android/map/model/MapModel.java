package ctrip.android.map.model;

/** One navigation app offered in the map chooser: the name shown and the tag it is remembered by. */
public class MapModel {
    private String name;
    /**
     * The tag is what a choice is remembered by. The name is only shown.
     */
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
