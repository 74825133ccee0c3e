/*
 * Binds the views of the bill_list_expense_header layout: a LinearLayout root holding two
 * LinearLayouts and three TextViews. bind looks up each child by id and passes them to the private
 * constructor. The one-argument inflate calls the three-argument one, which inflates the layout
 * and then calls bind, so every instance comes out of bind. getRoot, both inflate methods and bind
 * first ask the Robust patch proxy, and return its result instead of running their own body
 * whenever it reports one.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 账单列表头部。
 */
public final class BillListExpenseHeaderBinding implements ViewBinding {
    // Robust hot-patch redirect, set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout. bind casts whatever view it is given to LinearLayout, so a
     * layout with a different root type fails there with ClassCastException, not with the
     * missing-view error.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This and the four views below are all required: bind throws before construction if any of
     * them is absent, so none of them is null on a built binding.
     */
    @NonNull
    public final LinearLayout buttomSpaceLlayout;

    @NonNull
    public final TextView moneyTitleTxt;

    @NonNull
    public final TextView moneyTxt;

    @NonNull
    public final LinearLayout needpayDetailLlyout;

    @NonNull
    public final TextView payTxt;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private BillListExpenseHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout buttomSpaceLlayout, @NonNull TextView moneyTitleTxt, @NonNull TextView moneyTxt, @NonNull LinearLayout needpayDetailLlyout, @NonNull TextView payTxt) {
        this.rootLayout = rootLayout;
        this.buttomSpaceLlayout = buttomSpaceLlayout;
        this.moneyTitleTxt = moneyTitleTxt;
        this.moneyTxt = moneyTxt;
        this.needpayDetailLlyout = needpayDetailLlyout;
        this.payTxt = payTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance form of the proxy call: it passes this as the receiver and false for the static
        // flag, while the static methods below pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // getRootLayout does not go through the proxy, so a patch that replaces getRoot does not
        // change what getRootLayout returns.
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static BillListExpenseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 137,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (BillListExpenseHeaderBinding) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o take the same number and bracket the method body.
        // Every exit calls o first, including the throw in bind, so each i stays paired with an o.
        AppMethodBeat.i(2566);
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere.
        BillListExpenseHeaderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2566);
        return binding;
    }

    @NonNull
    public static BillListExpenseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 138, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (BillListExpenseHeaderBinding) result.result;
        }
        AppMethodBeat.i(2577);
        // The layout is always inflated with attachToRoot false, so the inflater returns the
        // layout's own root and not the parent. A non-null parent still supplies layout params.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.bill_list_expense_header, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListExpenseHeaderBinding binding = bind(root);
        AppMethodBeat.o(2577);
        return binding;
    }

    @NonNull
    public static BillListExpenseHeaderBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 139,
                new Class[]{View.class});
        if (result.isSupported) {
            return (BillListExpenseHeaderBinding) result.result;
        }
        AppMethodBeat.i(2596);
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error code after it. Only a
        // complete set reaches the constructor and the return. The lookups run in order, so when
        // several views are missing only the first is reported. For example, if money_txt and
        // pay_txt are both absent, the break happens with id set to money_txt and pay_txt is never
        // looked up.
        missingId: {
            id = R.id.buttom_space_llayout;
            LinearLayout buttomSpaceLlayout = ViewBindings.findChildViewById(rootView, id);
            if (buttomSpaceLlayout == null) {
                break missingId;
            }

            id = R.id.money_title_txt;
            TextView moneyTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (moneyTitleTxt == null) {
                break missingId;
            }

            id = R.id.money_txt;
            TextView moneyTxt = ViewBindings.findChildViewById(rootView, id);
            if (moneyTxt == null) {
                break missingId;
            }

            id = R.id.needpay_detail_llyout;
            LinearLayout needpayDetailLlyout = ViewBindings.findChildViewById(rootView, id);
            if (needpayDetailLlyout == null) {
                break missingId;
            }

            id = R.id.pay_txt;
            TextView payTxt = ViewBindings.findChildViewById(rootView, id);
            if (payTxt == null) {
                break missingId;
            }

            BillListExpenseHeaderBinding binding = new BillListExpenseHeaderBinding((LinearLayout) rootView, buttomSpaceLlayout,
                    moneyTitleTxt, moneyTxt, needpayDetailLlyout, payTxt);
            AppMethodBeat.o(2596);
            return binding;
        }
        // getResourceName turns the remembered int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so that is the type a caller has to
        // catch.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2596);
        throw e;
    }
}
