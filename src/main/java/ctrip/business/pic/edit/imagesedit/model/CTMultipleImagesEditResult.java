/*
 * Wraps the list of edited image models handed back when editing finishes; the list is held and
 * returned by reference and stays null until setImages is called.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片编辑结果Model
 * <p>
 * 这个类主要用于接收图片编辑结果的返回数据，包含编辑后的图片列表。
 */
@ProguardKeep
public class CTMultipleImagesEditResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<CTMultipleImagesEditImageModel> images;

    public ArrayList<CTMultipleImagesEditImageModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<CTMultipleImagesEditImageModel> images) {
        this.images = images;
    }
}
