package ctrip.foundation.pagemeta;

/**
 * The kind of container a page runs in, as the page meta records it.
 */
public enum PageType {
    /**
     * The only kind; the reported name equals the constant's name.
     */
    CRN("CRN");

    /** The name the kind is reported under. */
    public final String type;

    /**
     * The reported name is fixed per constant.
     */
    PageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
