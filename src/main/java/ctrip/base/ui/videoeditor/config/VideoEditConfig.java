/*
 * Holds the settings a caller passes into video editing: the source path, which parts to edit
 * (EditType), duration bounds for the selection, business and source tags, a routing extra string,
 * two flags and the output quality. It is a plain Serializable bean, and setters store values
 * exactly as given, with no validation and no defaults beyond Java's zero, false and null.
 */
package ctrip.base.ui.videoeditor.config;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Describe:视频编辑配置
 */
public class VideoEditConfig implements Serializable {

    /**
     * Static, so it is not part of the serialized state; it is the Robust patch hook and holds no
     * config data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 方便routerV2 传输字段
     */
    private String ext;

    /**
     * 视频路径
     */
    private String videoPath;


    /**
     * COVER仅编辑视频封面
     * EDIT仅编辑视频
     * ALL两者都需编辑
     */
    private EditType editType;

    /**
     * 是否将封面选择的图片传递过去
     */
    private boolean isCoverSelectImage;

    /**
     * 选择最长视频时长
     */
    private int editTimeMaxLenth;

    /**
     * 选择最短视频时长
     */
    private int editTimeMinLenth;

    /**
     * 业务标识
     */
    private String biztype;

    /**
     * 来源
     */
    private String source;

    /**
     * 是编辑先进来，可二次编辑
     */
    private boolean isEdit;

    /**
     *   视频质量为ORIGINAL 不会做转码处理， 其余会做转码处理
     */
    private VideoQualityType videoQualityType;

    public String getBiztype() {
        return biztype;
    }



    public int getEditTimeMaxLenth() {
        return editTimeMaxLenth;
    }

    public int getEditTimeMinLenth() {
        return editTimeMinLenth;
    }

    public EditType getEditType() {
        return editType;
    }

    public String getExt() {
        return ext;
    }

    public String getSource() {
        return source;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isCoverSelectImage() {
        return isCoverSelectImage;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public void setCoverSelectImage(boolean coverSelectImage) {
        isCoverSelectImage = coverSelectImage;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Nothing here checks this bound against editTimeMinLenth, so callers must keep the minimum no
     * larger than the maximum.
     */
    public void setEditTimeMaxLenth(int editTimeMaxLenth) {
        this.editTimeMaxLenth = editTimeMaxLenth;
    }

    public void setEditTimeMinLenth(int editTimeMinLenth) {
        this.editTimeMinLenth = editTimeMinLenth;
    }

    public void setEditType(EditType editType) {
        this.editType = editType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Only the setter is deprecated, and getVideoQualityType still returns whatever was stored. A
     * null value is not equal to ORIGINAL, so code that compares against ORIGINAL, as
     * startCutVideo does, takes the compress path.
     */
    @Deprecated
    public void setVideoQualityType(VideoQualityType videoQualityType) {
        this.videoQualityType = videoQualityType;
    }

    public VideoQualityType getVideoQualityType() {
        return videoQualityType;
    }

    /**
     * Enum constants serialize by name, so renaming ALL, EDIT or COVER breaks configs serialized
     * earlier, while reordering them does not.
     */
    public enum EditType{
        ALL, EDIT, COVER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum VideoQualityType{
        ORIGINAL, COMPRESS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
