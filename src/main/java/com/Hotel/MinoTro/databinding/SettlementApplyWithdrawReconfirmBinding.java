/*
 * Binds the six text views of the settlement_apply_withdraw_reconfirm layout to final fields, so
 * callers can set the account, amount, bank and deduction texts without repeated lookups. Either
 * static inflate overload inflates the layout and hands the root to bind, or a caller passes an
 * existing root to bind directly. bind finds each child by ID and returns a binding or throws.
 * Every public method first asks Robust's PatchProxy whether an installed patch replaces it, and
 * the unpatched paths bracket their work with matching AppMethodBeat i and o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SettlementApplyWithdrawReconfirmBinding implements ViewBinding {

    /**
     * Robust patch hook shared by every instance; when proxy reports no patch for a method, that
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as LinearLayoutCompat because bind casts the inflated root to that type; a root of any
     * other type makes bind throw ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView accountTv;

    @NonNull
    public final AppCompatTextView amountTv;

    @NonNull
    public final AppCompatTextView bankCardIdTv;

    @NonNull
    public final AppCompatTextView bankNameTv;

    @NonNull
    public final AppCompatTextView collectionSumTv;

    @NonNull
    public final AppCompatTextView deductedAmountTv;

    private SettlementApplyWithdrawReconfirmBinding(@NonNull LinearLayoutCompat rootView,
                                                    @NonNull AppCompatTextView accountTv, @NonNull AppCompatTextView amountTv,
                                                    @NonNull AppCompatTextView bankCardIdTv,
                                                    @NonNull AppCompatTextView bankNameTv,
                                                    @NonNull AppCompatTextView collectionSumTv,
                                                    @NonNull AppCompatTextView deductedAmountTv) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.amountTv = amountTv;
        this.bankCardIdTv = bankCardIdTv;
        this.bankNameTv = bankNameTv;
        this.collectionSumTv = collectionSumTv;
        this.deductedAmountTv = deductedAmountTv;
    }

    /**
     * Typed form of the root; getRoot hands back the same object widened to View for the
     * ViewBinding interface.
     */
    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A patch that supports this method supplies the return value, and getRootView is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }

    @NonNull
    public static SettlementApplyWithdrawReconfirmBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                867, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (SettlementApplyWithdrawReconfirmBinding) proxyResult.result;
        }
        AppMethodBeat.i(3131);
        // Delegates with a null parent and no attach, so the root gets no parent layout params and
        // stays detached until the caller adds it.
        SettlementApplyWithdrawReconfirmBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3131);
        return binding;
    }

    @NonNull
    public static SettlementApplyWithdrawReconfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels in the Object[] as a Byte of 1 or 0, while the Class[] still names
        // boolean.class so the patch matches this signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 868, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (SettlementApplyWithdrawReconfirmBinding) proxyResult.result;
        }
        AppMethodBeat.i(3136);
        // attachToRoot is always false here: a non-null parent still lets LayoutInflater build
        // layout params for the root, and the addView below does any attaching.
        View root = inflater.inflate(R.layout.settlement_apply_withdraw_reconfirm, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        SettlementApplyWithdrawReconfirmBinding binding = bind(root);
        AppMethodBeat.o(3136);
        return binding;
    }

    @NonNull
    public static SettlementApplyWithdrawReconfirmBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
                869, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (SettlementApplyWithdrawReconfirmBinding) proxyResult.result;
        }
        AppMethodBeat.i(3149);
        // Look up each child in turn; the first one missing leaves its ID in id for the error.
        int id;
        // Any failed lookup breaks out of this labelled block to the error code after it; only the
        // path where all six are found returns from inside.
        missingId:
        {
            id = R.id.settlementApplyWithdrawInfoAccount_tv;
            // findChildViewById searches below the root, not the root itself, and gives null when
            // no view has the ID.
            AppCompatTextView accountTv = ViewBindings.findChildViewById(rootView, id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.settlementApplyWithdrawInfoAmount_tv;
            AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.settlementApplyWithdrawInfoBankCardId_tv;
            AppCompatTextView bankCardIdTv = ViewBindings.findChildViewById(rootView, id);
            if (bankCardIdTv == null) {
                break missingId;
            }

            id = R.id.settlementApplyWithdrawInfoBankName_tv;
            AppCompatTextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
            if (bankNameTv == null) {
                break missingId;
            }

            id = R.id.settlementApplyWithdrawInfoCollectionSum_tv;
            AppCompatTextView collectionSumTv = ViewBindings.findChildViewById(rootView, id);
            if (collectionSumTv == null) {
                break missingId;
            }

            id = R.id.settlementApplyWithdrawInfoDeductedAmount_tv;
            AppCompatTextView deductedAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (deductedAmountTv == null) {
                break missingId;
            }

            // The root is cast only after all six children are found, so a missing child is
            // reported ahead of a wrong root type.
            SettlementApplyWithdrawReconfirmBinding binding = new SettlementApplyWithdrawReconfirmBinding(
                    (LinearLayoutCompat) rootView, accountTv,
                    amountTv, bankCardIdTv, bankNameTv, collectionSumTv, deductedAmountTv);
            AppMethodBeat.o(3149);
            return binding;
        }
        // Example: if only the amount view is absent, id still holds
        // R.id.settlementApplyWithdrawInfoAmount_tv, and getResourceName returns a
        // package:type/entry name ending in id/settlementApplyWithdrawInfoAmount_tv, which the
        // message carries.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace is written before the throw so the i/o pair also closes on failure.
        AppMethodBeat.o(3149);
        throw exception;
    }
}
