package ctrip.business.pic.edit.imagesedit.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * <p>
 * 用于元图片编辑的相关属性
 */
@ProguardKeep
public class CTImageMetadata implements Serializable {
    /**
     * Both values are raw long timestamps. Zero means the value was never set.
     */
    public long creationDate;     // 图片创建时间 时间戳
    public long modificationDate; // 最近修改时间 时间戳
}
