package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description: CPC推广状态枚举
 */

public enum  CpcPromotionStatusDtoEnum {
    /// <summary>
    /// 未推广
    /// </summary>
    Pending,
    /// <summary>
    /// 推广中
    /// </summary>
    Promoting,
    /// <summary>
    /// 暂停
    /// </summary>
    Pause,
    /// <summary>
    /// 完成
    /// </summary>
    Finished,
    /// <summary>
    /// 删除
    /// </summary>
    Removed,
    /// <summary>
    /// 超标暂停
    /// </summary>
    OverLimit,
    /**
     * 余额不足
     */
    Insufficient;

    /**
     * Hook field for the Robust patch library.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
