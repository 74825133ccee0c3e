/*
 * Holds one crop aspect-ratio key for an image as a plain serializable bean. The constants list
 * the known keys, written as width_height such as "3_4", plus "origin". setScaleType stores any
 * string, including null, and nothing here checks it against those constants.
 */
package ctrip.business.pic.edit.imagesedit.model;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * 图片剪切Model
 * <p>
 * 这个类主要用于描述图片裁切的比例信息，即图片在剪切后的宽高比。
 * 提供了几种默认的比例选项。
 * <p>
 * @ProguardKeep 注解表示这个类需要被 ProGuard 保留，以防止代码混淆后导致的问题。
 * <p>
 */
@ProguardKeep
public class CTImageClipModel implements Serializable {
    public static final String CLIP_SCALE_ORIGIN = "origin";
    public static final String CLIP_SCALE_11 = "1_1";
    public static final String CLIP_SCALE_34 = "3_4";
    public static final String CLIP_SCALE_43 = "4_3";
    public static final String CLIP_SCALE_169 = "16_9";
    public static final String CLIP_SCALE_916 = "9_16";
    public static ChangeQuickRedirect changeQuickRedirect;

   private String scaleType;

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }
}
