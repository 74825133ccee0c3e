package com.ctrip.ebooking.common.model;

import com.ctrip.minotro.common.model.IEBKData;
import com.ctrip.minotro.common.model.ObjectCloneable;
import com.ctrip.minotro.common.model.Permission;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EbkInformation extends ObjectCloneable implements IEBKData, Serializable, Cloneable {

    private static final long serialVersionUID = -8926896590537227396L;

    @Expose
    @SerializedName("UserName")
    public String userName;

    @Expose
    @SerializedName("HotelName")
    public String hotelName;

    @Expose
    @SerializedName("UnDealOrdersCount")
    public int unDealOrdersCount;

    @Expose
    @SerializedName("UnDealGroupOrdersCount")
    public int unDealGroupOrdersCount;

    @Expose
    @SerializedName("TodayCommentCount")
    public int todayCommentCount;

    /**
     * Units are not given by this code.
     */
    @Expose
    @SerializedName("RemainingTime")
    public long remainingTime;

    @Expose
    @SerializedName("PermissionList")
    public ArrayList<Permission> permissionList;

    @Expose
    @SerializedName("GrabbingIsEnable")
    public boolean grabbingIsEnable;

    @Expose
    @SerializedName("GrabbingOrdersCount")
    public int grabbingOrdersCount;

    @Expose
    @SerializedName("IsHasRoomQueryPermission")
    public boolean isHasRoomQueryPermission;

    @Expose
    @SerializedName("IsHasFinancePermission")
    public boolean isHasFinancePermission;

    @Expose
    @SerializedName("IsHasOrderProcessPermission")
    public boolean isHasOrderProcessPermission;

    @Expose
    @SerializedName("IsHasAuditPermission")
    public boolean isHasAuditPermission;

    @Expose
    @SerializedName("UnAuditOrdersCount")
    public int unAuditOrdersCount;


    /**
     * Never returns null: a missing list is replaced by an empty one and stored, so callers can
     * add to it.
     */
    public ArrayList<Permission> getPermissionList() {
        if (permissionList == null) {
            permissionList = new ArrayList<Permission>();
        }
        return permissionList;
    }

    @Override
    public EbkInformation clone()  {
        EbkInformation copy = null;
        try {
            copy = (EbkInformation)super.clone();
            if (permissionList != null) {
                // A null list stays null in the copy.
                copy.permissionList = ObjectCloneable.cloneList(permissionList);
            }
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
