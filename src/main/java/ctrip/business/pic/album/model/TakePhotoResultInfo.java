package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * A photo just taken: the picture to use (camera image path, after compression or filter), the
 * original shot, its dates, file name and place, and the filter applied by the filter camera.
 */
public class TakePhotoResultInfo implements Serializable {
    /**
     * The picture to use after compression or filtering; originalImagePath holds the shot as
     * taken.
     */
    private String cameraImagePath;
    private String originalImagePath;
    /**
     * Both dates are 0 until set.
     */
    private long creationDate;
    private long modificationDate;
    private String originalFileName;
    /**
     * Null until set.
     */
    private CoordinateInfo coordinate;
    /**
     * The three filter name fields stay null unless set, and filterStrength stays 0.
     */
    private String filterName;
    private String filterCategory;
    private String filterModelName;
    /** Strength of the filter, 0 to 100. */
    private int filterStrength;

    public String getCameraImagePath() {
        return cameraImagePath;
    }

    public void setCameraImagePath(String cameraImagePath) {
        this.cameraImagePath = cameraImagePath;
    }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public CoordinateInfo getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(CoordinateInfo coordinate) {
        this.coordinate = coordinate;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterCategory() {
        return filterCategory;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public String getFilterModelName() {
        return filterModelName;
    }

    public void setFilterModelName(String filterModelName) {
        this.filterModelName = filterModelName;
    }

    /**
     * An int here, while ImagePickerImageInfo keeps the strength as text.
     */
    public int getFilterStrength() {
        return filterStrength;
    }

    /**
     * Not clamped; values outside 0 to 100 are stored as given.
     */
    public void setFilterStrength(int filterStrength) {
        this.filterStrength = filterStrength;
    }
}
