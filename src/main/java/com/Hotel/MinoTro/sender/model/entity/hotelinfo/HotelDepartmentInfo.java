/*
 * Describes one staff department with its contact numbers and working hours, and offers index
 * lookups into both lists. Each lookup returns null instead of throwing when the list is null or
 * empty or the index is out of range, so callers check for null rather than bounds.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店员工部门信息
 */
public class HotelDepartmentInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 3215565897871805640L;

    /**
     * 部门ID
     */
    public Integer departmentID;

    /**
     * 部门名称
     */
    public String departmentName;

    /**
     * 部门联系人信息
     */
    public List<HotelDepartmentContactInfo> contactInfos;

    /**
     * 部门工作时间
     */
    public List<HotelDepartmentWorkTimeInfo> workTimeInfos;

    /**
     * 获取部门联系人信息
     *
     * @param index 下标
     * @return HotelDepartmentContactInfo 联系人信息
     */
    public HotelDepartmentContactInfo getHotelDepartmentContactInfo(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1434, new Class[]{int.class});
        if (result.isSupported) {
            return (HotelDepartmentContactInfo) result.result;
        }

        AppMethodBeat.i(2178);
        // The null check must come before size(), since contactInfos stays null when it was never
        // set.
        if (contactInfos == null || contactInfos.isEmpty()) {
            AppMethodBeat.o(2178);
            return null;
        }

        int size = contactInfos.size();
        // Valid indexes run from 0 to size - 1; with three contacts, index 2 returns the third
        // one, and index 3 or -1 returns null. A null element stored in the list is returned as
        // is.
        if (index >= 0 && index < size) {
            HotelDepartmentContactInfo contactInfo = contactInfos.get(index);
            AppMethodBeat.o(2178);
            return contactInfo;
        } else {
            AppMethodBeat.o(2178);
            return null;
        }
    }

    /**
     * 获取部门工作时间信息
     *
     * @param index 下标
     * @return HotelDepartmentWorkTimeInfo 工作信息
     */
    public HotelDepartmentWorkTimeInfo getHotelDepartmentWorkTimeInfo(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1433, new Class[]{int.class});
        if (result.isSupported) {
            return (HotelDepartmentWorkTimeInfo) result.result;
        }

        AppMethodBeat.i(2172);
        // Same guards for the work-time list; a null result here covers both a missing list and a
        // bad index.
        if (workTimeInfos == null || workTimeInfos.isEmpty()) {
            AppMethodBeat.o(2172);
            return null;
        }

        int size = workTimeInfos.size();
        if (index >= 0 && index < size) {
            HotelDepartmentWorkTimeInfo workTImeInfo = workTimeInfos.get(index);
            AppMethodBeat.o(2172);
            return workTImeInfo;
        } else {
            AppMethodBeat.o(2172);
            return null;
        }
    }
}
