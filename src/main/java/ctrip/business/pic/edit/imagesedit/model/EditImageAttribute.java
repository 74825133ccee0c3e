/*
 * Holds three runtime status flags for an image being edited: async load failure, blank image, and
 * complete edit data. All are false until set. CTMultipleImagesEditImageModel creates an instance
 * lazily in innerGetImageAttribute and keeps it out of serialization.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * @Description:编辑图片属性
 * <p>
 */
@ProguardKeep
public class EditImageAttribute implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isErrorLoad;    // 异步加载数据失败
    private boolean isBlank;        // 是否是空白图片
    private boolean isDataComplete; // 编辑数据是否完整

    public boolean isBlank() {
        return isBlank;
    }

    public boolean isDataComplete() {
        return isDataComplete;
    }

    public boolean isErrorLoad() {
        return isErrorLoad;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public void setDataComplete(boolean dataComplete) {
        isDataComplete = dataComplete;
    }

    public void setErrorLoad(boolean errorLoad) {
        isErrorLoad = errorLoad;
    }
}
