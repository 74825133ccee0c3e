/*
 * Extension for an outgoing IM message that carries a supplier id and a supplier role.
 * SendIMMessageInfo holds one in its ext field, and both values stay null until set.
 */
package com.Hotel.MinoTro.sender.model.request.imbff.common;

import com.meituan.robust.ChangeQuickRedirect;

public class SendIMMessageExt {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String supplierId;
    private String supplierRole;

    public String getSupplierId() {
        return this.supplierId;
    }

    public String getSupplierRole() {
        return this.supplierRole;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierRole(String supplierRole) {
        this.supplierRole = supplierRole;
    }
}
