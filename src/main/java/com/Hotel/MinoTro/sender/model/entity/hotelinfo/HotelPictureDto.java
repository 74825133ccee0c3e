/*
 * Holds one photo record with its uploader, timestamps, URLs, room type and status codes. The
 * instance methods classify auditStatus: "E", "X" or "F" counts as failed and "N" as waiting for
 * audit, so at most one of the two checks is true for a given value. Any other code, including
 * "Y", satisfies neither check. The static isToBeAudit applies the same "N" test to a bare status
 * string when no object is at hand.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * "展示酒店信息"照片信息单个项目
 */
public class HotelPictureDto implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -230135257062914554L;
    /**
     * Boxed like every numeric field here, so it stays null when absent. By contrast,
     * enableSetHomePicture is a primitive that defaults to false.
     */
    public Integer pictureId;
    /// <summary>
    /// 上传人ID
    /// </summary>
    public String eid;
    /// <summary>
    /// 上传人名字
    /// </summary>
    public String empName;
    /// <summary>
    /// 创建时间
    /// </summary>
    public String createDateTime;
    /// <summary>
    /// 修改时间
    /// </summary>
    public String changeDateTime;
    /// <summary>
    /// 照片尺寸
    /// </summary>
    public String pictureSize;
    /// <summary>
    /// 照片文件大小
    /// </summary>
    public Double pictureRate;
    /// <summary>
    /// 图片类型ID
    /// </summary>
    public Integer pictureTypeId;
    /// <summary>
    /// 图片类型名称
    /// </summary>
    public String pictureTypeName;
    /// <summary>
    /// 图片URL
    /// </summary>
    public String pictureUrl;
    /// <summary>
    /// 图片缩略图
    /// </summary>
    public String thumbUrl;
    /// <summary>
    /// 图片描述
    /// </summary>
    public String pictureDesc;
    /// <summary>
    /// 审核状态：
    /// 		未审核：N
    /// 		审核通过：Y
    /// </summary>
    public String auditStatus;
    public String auditReasons;
    /// <summary>
    /// 图片状态：
    /// 		正常：N
    /// 		删除：D
    /// </summary>
    public String pictrueStatus;
    public String pictureTitle;
    public String source;
    /// <summary>
    /// 是否为首图
    /// </summary>
    public Boolean isHomePicture;
    /// <summary>
    /// 支持图片设置为首图
    /// </summary>
    public boolean enableSetHomePicture;
    public Integer unique;
    /// <summary>
    /// 房型ID
    /// </summary>
    public Integer basicRoomTypeid;
    /// <summary>
    /// 房型名称
    /// </summary>
    public String basicRoomName;
    public Integer hotelId;
    /// <summary>
    /// 图片名称
    /// </summary>
    public String pictureName;
    /// <summary>
    /// 供应商图片ID
    /// </summary>
    public String supplierPictureId;
    public String isDownline;
    public String pictureCatalog;
    public String displayStatus;
    /**
     * Like pictureId, rank may be null, so unboxing it in a comparison needs a null check.
     */
    public Integer rank;

    public boolean isAuditFailed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1447, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2192);
        // Only these three codes count as failed; "N", "Y" and any other value give false.
        boolean auditFailed = StringUtils.equals(auditStatus, "E") || StringUtils.equals(auditStatus, "X") || StringUtils.equals(auditStatus, "F");
        AppMethodBeat.o(2192);
        return auditFailed;
    }

    public boolean isToBeAudit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1448, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2195);
        // Uses the same "N" test as the static overload, so changing the pending code means
        // changing both methods.
        boolean isToBeAudit = StringUtils.equals(auditStatus, "N");
        AppMethodBeat.o(2195);
        return isToBeAudit;
    }

    public static boolean isToBeAudit(String auditStatus) {
        // No instance is passed to the proxy here, and the status travels in the argument array
        // instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{auditStatus}, null, changeQuickRedirect, true, 1449,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2199);
        boolean equals = StringUtils.equals(auditStatus, "N");
        AppMethodBeat.o(2199);
        return equals;
    }
}
