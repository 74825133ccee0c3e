package ctrip.business.pic.edit.clip;

import ctrip.business.pic.edit.imagesedit.model.CTImageClipModel;

/**
 * The aspect ratios a picture of the multiple images editor can be cut to; getScaleType() is the name the
 * picture's clip model keeps (CTImageClipModel.CLIP_SCALE_*).
 */
public enum CTImageClipScaleType {
    /**
     * Each constant carries the matching CLIP_SCALE_* name of CTImageClipModel. Renaming a
     * constant does not change the string the model keeps.
     */
    ORIGIN(CTImageClipModel.CLIP_SCALE_ORIGIN),
    SCALE_1_1(CTImageClipModel.CLIP_SCALE_11),
    SCALE_3_4(CTImageClipModel.CLIP_SCALE_34),
    SCALE_4_3(CTImageClipModel.CLIP_SCALE_43),
    SCALE_16_9(CTImageClipModel.CLIP_SCALE_169),
    SCALE_9_16(CTImageClipModel.CLIP_SCALE_916);

    private final String scaleType;

    CTImageClipScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleType() {
        return scaleType;
    }
}
