/*
 * Response to a withdrawal application. It carries withdraw eligibility, bank account status and
 * info, and deduction records. It also has flags for prepay statement, forced deduction, buyout
 * and non-rejectable submission. It overrides getErrorMessage so that a blank server message is
 * replaced with a localized withdrawal-failure string.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.EbkBookDeductionRecord;
import com.Hotel.MinoTro.sender.model.entity.settlement.HotelBankAccountInfo;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class ApplyWithdrawForAppResponse extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2142540409185840866L;

    public boolean enabledWithdraw;// 是否可以申请提现

    public int bankAccountStatus;// 银行账户状态

    public int isPrepayStatement;// 是否为月结预付款订单，1为是，0为不是

    public boolean isForceDeduct;// 是否为强制清算
    public HotelBankAccountInfo hotelBankAccountInfo;
    public List<EbkBookDeductionRecord> deductList;
    public boolean isBuyout;// 是否为买断
    public boolean isNonrejectSubmit;// 是否为不可驳回提现
    public String closeReason;

    /**
     * Keeps the base message when it has any non-whitespace text. A null, empty or whitespace-only
     * message is replaced by R.string.settlement_ApplyWithdrawInfo_Failure, loaded through the
     * application context from EbkAppGlobal. An isSupported PatchProxy result short-circuits both
     * paths.
     */
    @Override
    public String getErrorMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(2107);
        String errorMessage = super.getErrorMessage();
        if (StringUtils.isNullOrWhiteSpace(errorMessage))
            errorMessage = ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.settlement_ApplyWithdrawInfo_Failure);
        AppMethodBeat.o(2107);
        return errorMessage;
    }
}
