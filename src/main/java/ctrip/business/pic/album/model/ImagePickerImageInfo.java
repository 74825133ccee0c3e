package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * A picture chosen in the album or taken with the camera, as handed back to the caller: the
 * picture to use (imagePath, compressed or edited) and its original, a thumbnail, the sizes of
 * both, the dates, name, type and place of the original, the filter applied, and whether the
 * user asked for the original picture.
 */
public class ImagePickerImageInfo implements Serializable {
    public String localIdentifier;
    /** The picture's index in the album it was picked from. */
    public int index;
    /**
     * The picture to use; originImagePath keeps the original.
     */
    public String imagePath;
    public String originImagePath;
    /** The picture before it was edited, when it was edited. */
    public String beforeEditImagePath;
    public String thumbnailPath;
    public String originalFileName;
    public String mimeType;
    public boolean isFromCamera;
    /**
     * True when the user asked for the original picture rather than a compressed one.
     */
    public boolean selectOriginImage;
    /**
     * Size of the picture at imagePath; originalWidth and originalHeight give the original's.
     */
    public int width;
    public int height;
    public int originalWidth;
    public int originalHeight;
    public long creationDate;
    public long modificationDate;
    public CoordinateInfo coordinate;
    /**
     * Null until set. The strength below is text here but an int in TakePhotoResultInfo.
     */
    public String filterName;
    public String filterCategory;
    public String filterModelName;
    /** Strength of the filter, 0 to 100, as text. */
    public String filterStrength;
}
