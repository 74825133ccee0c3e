/*
 * Identifies one sub-account by its type, status, balance and display key, and defines identity by
 * subAccountId alone. equals and hashCode both read only that id, so two instances with id 5 but
 * different balances count as the same entry in sets and maps.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.android.common.utils.HashCodeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubAccountDto implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*** 子账号id*/
    public long subAccountId;
    /*** 子账号对应的账户类型*/
    public AccountTypeDtoEnum accountType;
    /*** 子账号对应的子账号类型*/
    public SubAccountTypeDtoEnum subAccountType;
    /*** 账户余额*/
    public BigDecimal accountBalance;
    /*** 子账号的展示名称*/
    public String accountKey;
    /*** 子账户的状态*/
    public AccountStatusDtoEnum accountStatus;

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1418, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2331);
        if (o == null) {
            AppMethodBeat.o(2331);
            return false;
        }

        try {
            // Objects of another class, subclasses included, fall back to Object.equals, which is
            // reference identity; the catch applies the same fallback.
            if (getClass() != o.getClass()) {
                boolean equals = super.equals(o);
                AppMethodBeat.o(2331);
                return equals;
            }
            SubAccountDto dto = (SubAccountDto) o;
            boolean isEqual = subAccountId == dto.subAccountId;
            AppMethodBeat.o(2331);
            return isEqual;
        } catch (ClassCastException ex) {
            boolean equals = super.equals(o);
            AppMethodBeat.o(2331);
            return equals;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1419, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(2335);
        // The hash is built only from subAccountId, matching equals; changing the id of an
        // instance already stored in a HashSet or HashMap makes it unreachable there.
        int value = HashCodeHelper.getInstance().appendLong(subAccountId).hashCode();
        AppMethodBeat.o(2335);
        return value;
    }
}
