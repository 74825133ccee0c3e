package ctrip.base.ui.gallery.gallerylist.model;

import ctrip.base.ui.gallery.ImageItem;

/**
 * An item of the gallery list page: an image (with its copyright and kind) or one of the list's cells
 * (header, tag title with its class names and count, "more", tips), told apart by the cell style.
 */
public class GalleryV2ImageItem extends ImageItem {

    /** What kind of media an image item is. */
    public enum GalleryImageType {
        TYPE_VIDEO,
        TYPE_360,
        TYPE_VR
    }

    /**
     * This tells an image apart from the list's other cells (header, tag title, "more", tips).
     */
    private String cellStyleType;
    private String classA;
    private String classB;
    /**
     * The image count of a tag, shown by its tag-title cell.
     */
    private int allCount;
    private int leftCount;
    private String copyright;
    private GalleryImageType imageType;

    public String getCellStyleType() {
        return cellStyleType;
    }

    public void setCellStyleType(String cellStyleType) {
        this.cellStyleType = cellStyleType;
    }

    public String getClassA() {
        return classA;
    }

    public void setClassA(String classA) {
        this.classA = classA;
    }

    public String getClassB() {
        return classB;
    }

    public void setClassB(String classB) {
        this.classB = classB;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public GalleryImageType getImageType() {
        return imageType;
    }

    public void setImageType(GalleryImageType imageType) {
        this.imageType = imageType;
    }

    /** How many images of its tag a "more" cell stands for. */
    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
}
