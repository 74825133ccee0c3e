/*
 * Static helpers that turn audit order data into a JSON chat business payload and map status codes
 * to color and string resources. For the status mappings, the combined F condition is checked
 * first, then room status "N" or "I", and anything else falls back to the N resource.
 * getAuditStatusColor resolves the chosen color resource to an int through ContextCompat, so its
 * text and color stay in step with getAuditStatusDes.
 */
package com.Hotel.MinoTro.sender.model;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.audit.AuditOrderEntity;
import com.android.common.utils.JSONUtils;
import com.chat.model.EbkChatAuditBuParamModel;

public class OrderAuditFactory {
    /**
     * Copies currency, room type, dates, order ID, room count and client name from the entity. The
     * order ID also ends the jump URL; the other fields keep fixed values or empty strings.
     */
    public static String getAuditIMBuParam(AuditOrderEntity entity) {
        EbkChatAuditBuParamModel buParamModel = new EbkChatAuditBuParamModel();
        buParamModel.buType = 2;
        buParamModel.buData = new EbkChatAuditBuParamModel.Data();
        buParamModel.buData.ext = new EbkChatAuditBuParamModel.Data.Ext();
        // 自定义消息之必要属性，IM系统使用
        buParamModel.buData.action = "CBZ03";
        buParamModel.buData.btype = 7;
        buParamModel.buData.title = "[订单]";

        // 业务类型
        buParamModel.buData.ext.bizType = "1364";
        // 业务类型名称
        buParamModel.buData.ext.bizTypeCN = "1364";

        // 币种
        buParamModel.buData.ext.currency = entity.currency;
        // 描述
        buParamModel.buData.ext.discription = entity.roomTypeName;
        // 离店时间
        buParamModel.buData.ext.expireDate = entity.checkOutDateStr;
        // 跳转地址
        buParamModel.buData.ext.jumpUrl = "http://hotel-orders.example/OrderOperate/Order/OrderDetail/" + entity.orderId;
        // 订单Id
        buParamModel.buData.ext.orderId = String.valueOf(entity.orderId);
        // 订单金额
        buParamModel.buData.ext.price = "";
        // 房间数量
        buParamModel.buData.ext.productNum = entity.roomNum + "间";
        // productUrl, status and total, like price above, are always sent as empty strings.
        buParamModel.buData.ext.productUrl = "";
        buParamModel.buData.ext.status = "";
        // 客人名字
        buParamModel.buData.ext.title = entity.clientName;
        buParamModel.buData.ext.total = "";
        // 入住时间
        buParamModel.buData.ext.useDate = entity.checkInDateStr;

        // The returned string is the whole model, with its nested data and ext objects, serialized
        // by JSONUtils.
        return JSONUtils.toJson(buParamModel);
    }

    @ColorInt
    public static int getAuditStatusColor(Context context, String roomStatus, String auditStatus) {
        return ContextCompat.getColor(context, getAuditStatusColorRes(roomStatus, auditStatus));
    }

    @ColorRes
    public static int getAuditStatusColorRes(String roomStatus, String auditStatus) {
        // F takes precedence over the room status. For example, room status "I" with audit status
        // "T" still yields the F color.
        if (isAuditStatusF(roomStatus, auditStatus)) {
            return R.color.audit_status_F;
        } else if ("N".equals(roomStatus)) {
            return R.color.audit_status_N;
        } else if ("I".equals(roomStatus)) {
            return R.color.audit_status_I;
        }
        // Null or unrecognized room statuses share the N color.
        return R.color.audit_status_N;
    }

    @StringRes
    public static int getAuditStatusDes(String roomStatus, String auditStatus) {
        // Uses the same branch order as getAuditStatusColorRes, so the text matches the color for
        // every input.
        if (isAuditStatusF(roomStatus, auditStatus)) {
            return R.string.audit_status_F;
        } else if ("N".equals(roomStatus)) {
            return R.string.audit_status_N;
        } else if ("I".equals(roomStatus)) {
            return R.string.audit_status_I;
        }
        return R.string.audit_status_N;
    }

    @StringRes
    public static int getAuditedStatusDes(String auditStatus) {
        // Null or any code other than U, O or A yields the same text as "O".
        if ("U".equals(auditStatus))
            return R.string.audited_unArrived;
        else if ("O".equals(auditStatus))
            return R.string.audited_leaved;
        else if ("A".equals(auditStatus))
            return R.string.audited_leaved_early;
        return R.string.audited_leaved;
    }

    public static boolean isAuditStatusF(String roomStatus, String auditStatus) {
        // The literals sit on the left, so either argument may be null and simply fails to match.
        return "T".equals(auditStatus) || "F".equals(roomStatus);
    }
}
