/*
 * Binds the bill_detail_header_income layout, a LinearLayout with three text views, to typed
 * fields. inflate builds the view tree and passes it to bind, which finds each child by id in a
 * fixed order and builds the holder, or throws on the first child it cannot find. Every entry
 * point except getRootLayout can first be answered by a patch through PatchProxy. The static
 * factories bracket their own work with AppMethodBeat.i and AppMethodBeat.o under matching
 * numbers.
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

public final class BillDetailHeaderIncomeBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView jianyeTxt;
    /**
     * Only getRootLayout and getRoot expose the root; it is the same view that was handed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView roomPriceTxt;
    @NonNull
    public final TextView totalMoneyTxt;

    /**
     * The constructor is private, so bind is the only way to build a holder, and bind builds one
     * only after all three lookups succeed.
     */
    private BillDetailHeaderIncomeBinding(@NonNull LinearLayout rootView, @NonNull TextView jianyeTxt, @NonNull TextView roomPriceTxt, @NonNull TextView totalMoneyTxt) {
        this.rootLayout = rootView;
        this.jianyeTxt = jianyeTxt;
        this.roomPriceTxt = roomPriceTxt;
        this.totalMoneyTxt = totalMoneyTxt;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static BillDetailHeaderIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // If a patch reports isSupported, its result is returned and the normal inflate path is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 125, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderIncomeBinding) proxyResult.result;
        }
        AppMethodBeat.i(2551);
        // Passing a null parent and false means the root is neither attached nor given parent
        // layout params.
        BillDetailHeaderIncomeBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2551);
        return inflate;
    }

    @NonNull
    public static BillDetailHeaderIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = parent;
        // The attach flag travels to the patch as a Byte holding 1 or 0.
        objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 126, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderIncomeBinding) proxyResult.result;
        }
        AppMethodBeat.i(2555);
        // The parent is passed for layout params, but attaching is left to the next step. That way
        // root is always the inflated layout and can be handed to bind.
        View root = inflater.inflate(R.layout.bill_detail_header_income, parent, false);
        // A true flag with a null parent fails here with a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        BillDetailHeaderIncomeBinding bind = bind(root);
        AppMethodBeat.o(2555);
        return bind;
    }

    @NonNull
    public static BillDetailHeaderIncomeBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 127, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderIncomeBinding) proxyResult.result;
        }
        AppMethodBeat.i(2565);
        View view = rootView;
        // i follows the id being searched. If the first lookup fails, i is still R.id.jianye_txt,
        // and the message names that id.
        int i = R.id.jianye_txt;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.jianye_txt);
        if (textView != null) {
            i = R.id.room_price_txt;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.room_price_txt);
            if (textView2 != null) {
                i = R.id.total_money_txt;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.total_money_txt);
                if (textView3 != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    BillDetailHeaderIncomeBinding billDetailHeaderIncomeBinding = new BillDetailHeaderIncomeBinding((LinearLayout) view, textView, textView2, textView3);
                    AppMethodBeat.o(2565);
                    return billDetailHeaderIncomeBinding;
                }
            }
        }
        // Example: if jianye_txt and room_price_txt resolve but total_money_txt does not, the
        // message ends with the resource name for R.id.total_money_txt.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2565);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // The call goes through PatchProxy with this and the non-static flag, so a patch can
        // return a different root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
