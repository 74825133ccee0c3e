/*
 * Describes an optional add-on service on an order and builds its one-line description. getDesc
 * joins three parts: the unit type label taken from a string array indexed by unitType, the
 * localized name with quantity and unit, and a formatted total price. A space follows the first
 * two parts only when that part is not blank, and the price part is never skipped. Each part
 * helper can also be called on its own; only getUnitTypeDesc touches resources when no array is
 * passed and swallows its failures.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 功能：可选服务
 */
public class OptionalItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -7637644424233004809L;
    /**
     * 可选服务名称 (中文)
     */
    @Expose
    public String optionalName;

    /**
     * 可选服务说明 (中文)
     */
    @Expose
    public String optionalDesc;

    /**
     * 可选服务名称 (英文)
     */
    @Expose
    public String optionalNameEN;

    /**
     * 可选服务说明 (英文)
     */
    @Expose
    public String optionalDescEN;

    /**
     * 参考人数
     */
    @Expose
    public int refereceBY;
    /**
     * 可选服务单位: 1-份 2-次 3-人 4-件 5-天 6-只 7-张 8-晚 9-单 10-辆
     */
    @Expose
    public int unitType;

    /**
     * 可选服务单位名称
     */
    @Expose
    public String unitName;

    @Expose
    public String unitNameEN;

    /**
     * 可选服务数量
     */
    @Expose
    public int quantity;

    /**
     * 可选服务币种
     */
    @Expose
    public String currency;

    /**
     * 可选服务基于单位的原始总价格
     */
    @Expose
    public String totalOriPrice;

    /**
     * 可选服务基于单位的原始总销售价格
     */
    @Expose
    public String totalOriCost;

    /**
     * 总体原始销售价格
     */
    @Expose
    public String totalPrice;

    /**
     * 用户自定义备注
     */
    @Expose
    public String customerRemark;

    /**
     * Example: a unit label "Set", English name "Breakfast", quantity 2, unitNameEN "sets" and
     * price text P give "Set Breakfast2sets P"; with a blank unit label the result starts at
     * "Breakfast".
     */
    public String getDesc(@NonNull Context context, boolean isChinese, String[] UnitTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(isChinese ? (byte) 1 : (byte) 0), UnitTypes}, this, changeQuickRedirect, false, 1473, new Class[]{Context.class, Boolean.TYPE, String[].class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2238);
            String unitType = this.getUnitTypeDesc(context, UnitTypes);
            String optionalName = this.getOptionalNameDesc(isChinese);
            String totalPrice = this.getTotalPriceDesc(context);
            // Each part's blank test decides its trailing space, so empty parts leave no stray
            // spaces before the price.
            String desc = unitType + (StringUtils.isNullOrWhiteSpace(unitType) ? "" : " ") + optionalName + (StringUtils.isNullOrWhiteSpace(optionalName) ? "" : " ") + totalPrice;
            AppMethodBeat.o(2238);
            return desc;
        }
    }

    public String getOptionalNameDesc(boolean isChinese) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isChinese ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1471, new Class[]{Boolean.TYPE});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2221);
            // Zero or negative quantity hides the name in either language.
            if (this.quantity <= 0) {
                AppMethodBeat.o(2221);
                return "";
            } else {
                String string;
                if (isChinese) {
                    // Chinese form runs name, quantity and unit together with no spaces; a blank
                    // name yields "" even when a unit is set.
                    string = !StringUtils.isNullOrWhiteSpace(this.optionalName) ? this.optionalName + this.quantity + this.unitName : "";
                    AppMethodBeat.o(2221);
                    return string;
                } else {
                    // English form uses the EN fields the same way; the Chinese name is not used
                    // as a fallback when the English one is blank.
                    string = !StringUtils.isNullOrWhiteSpace(this.optionalNameEN) ? this.optionalNameEN + this.quantity + this.unitNameEN : "";
                    AppMethodBeat.o(2221);
                    return string;

                }
            }
        }
    }

    public String getTotalPriceDesc(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1472, new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2229);
            // The currency code passes through EbkOrderFactory.getCurrency and totalPrice through
            // StringUtils.changeNull, and their concatenation fills the total amount format
            // string.
            String string = context.getString(R.string.orderDetail_TotalAmount_arg, EbkOrderFactory.getCurrency(this.currency) + StringUtils.changeNull(this.totalPrice));
            AppMethodBeat.o(2229);
            return string;
        }
    }

    public String getUnitTypeDesc(@NonNull Context context, String[] UnitTypes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, UnitTypes}, this, changeQuickRedirect, false, 1470, new Class[]{Context.class, String[].class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2213);
            String fallback;
            try {
                // A null or empty array makes the method load the unit labels from resources;
                // callers can pass their own array to skip that lookup.
                if (UnitTypes == null || UnitTypes.length <= 0) {
                    UnitTypes = context.getResources().getStringArray(R.array.OrderDetail_AddOptionals_UnitType);
                }

                // unitType is used directly as the array index, so the array's order must match
                // the unit codes; an index outside the array gives "" instead of throwing.
                if (this.unitType >= 0 && this.unitType < UnitTypes.length) {
                    String unitTypeName = UnitTypes[this.unitType];
                    AppMethodBeat.o(2213);
                    return unitTypeName;
                }

                AppMethodBeat.o(2213);
                return "";
            } catch (Exception e) {
                Logger.d(e);
                fallback = "";
                AppMethodBeat.o(2213);
            }

            return fallback;
        }
    }
}
