package com.ctrip.ebooking.common.model;

/**
 * Permission flags held on the client side.
 */
public class EbkPermission implements com.ctrip.minotro.common.model.IEBKData {
    // 是否有订单权限
    public boolean hasOrderPermission;
    // 是否有房态权限
    public boolean hasRoomPermission;
    // 是否有点评权限
    public boolean hasFeedbackPermission;
    // 是否有财务权限
    public boolean hasFinancePermission;
    // 是否有团队房权限
    public boolean hasGroupPermission;
    // 是否有审核权限
    public boolean hasAuditPermission;
    // 是否有信息管理权限
    public boolean hasInfoManagementPermission;

    /**
     * True when at least one permission is granted; false only when every flag is false.
     */
    public boolean hasPermission() {
        return hasOrderPermission ||hasRoomPermission || hasFeedbackPermission || hasFinancePermission || hasGroupPermission || hasAuditPermission || hasInfoManagementPermission;
    }
}
