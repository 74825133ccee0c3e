/*
 * Settings model for a sales promotion. It holds the selected discount and promotion type indexes,
 * commission, price and cost amounts, the chosen rooms, and two label lists read from app
 * resources at construction. The currency getter falls back to "RMB" when no currency is set.
 */
package com.ctrip.minotro.common.model.view.promotion;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.model.SalesPromotionRoom;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalesPromotionSettingsViewModel extends EbkViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -1362224470144589009L;

    /**
     * Both indexes start at 0.
     */
    public int discountTypeIndex;
    public int promotionTypeIndex;

    public BigDecimal commissionRate, commissionValue, price, cost;

    public String currency;

    public final List<SalesPromotionRoom> chooseData = new ArrayList<>();

    /**
     * Resource arrays are read in field initializers, so an application context must be available
     * whenever an instance is created.
     */
    public final List<String> discountTypeArr = Stream.of(EbkAppGlobal.getApplicationContext().getResources().getStringArray(R.array.spSettings_DisTypeArr)).toList();

    public final List<String> promotionTypeArr = Stream.of(EbkAppGlobal.getApplicationContext().getResources().getStringArray(R.array.spSettings_PromotionTypeArr)).toList();

    public SalesPromotionSettingsViewModel() {
        super();
    }

    public String getCurrency() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14724, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // A null, empty or whitespace currency is replaced by "RMB" and stored, so direct
            // reads of the field also see "RMB" after this call.
            if (StringUtils.isNullOrWhiteSpace(currency)) currency = "RMB";
            return currency;
        }
    }
}
