package ctrip.business.pic.edit.imagesedit.persistence;

/**
 * A saved edit of the multiple-images editor, stored as JSON under its id: the source picture kept for
 * it and the picture made from the edit. Both files belong to the record and are removed with it.
 */
public class EditSaveImageInfo {
    /**
     * Public, unchecked fields. Any may be null, and nothing here ties the two paths to the id.
     */
    public String id;
    public String imagePath;
    public String syntheticImagePath;
}
