/*
 * Wraps one row of the bill_detail_item layout, a LinearLayout with four text views, in an object
 * with typed fields. inflate creates the row and passes the view to bind. Code that already holds
 * a row view can call bind directly to get the same holder. bind resolves the children in a fixed
 * order and stops at the first missing one with a NullPointerException that names its id. Each
 * static factory and getRoot can first be answered by a patch through PatchProxy; otherwise the
 * static work is timed between matching AppMethodBeat.i and AppMethodBeat.o calls.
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

public final class BillDetailItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView jianyeTxt;
    @NonNull
    public final TextView moneyTxt;
    @NonNull
    public final TextView orderIdTxt;
    /**
     * This private root is returned by both getRootLayout and getRoot. It is the exact view given
     * to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView roomTypeTxt;

    /**
     * The constructor only stores references. Null checks and view lookup all happen in bind
     * before it is called.
     */
    private BillDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView jianyeTxt, @NonNull TextView moneyTxt, @NonNull TextView orderIdTxt, @NonNull TextView roomTypeTxt) {
        this.rootLayout = rootView;
        this.jianyeTxt = jianyeTxt;
        this.moneyTxt = moneyTxt;
        this.orderIdTxt = orderIdTxt;
        this.roomTypeTxt = roomTypeTxt;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static BillDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // When a patch handles the call, its returned object is used as is and the tracing calls
        // below do not run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 129, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (BillDetailItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2554);
        // This form inflates with no parent and does not attach, so the caller must add the
        // returned root to a container itself.
        BillDetailItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2554);
        return inflate;
    }

    @NonNull
    public static BillDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = parent;
        // The patch receives the boolean boxed as a Byte, 1 or 0.
        objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 130, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (BillDetailItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2562);
        // attachToRoot is false here even when attaching is requested, so the parent is used only
        // for layout params and root stays the row view itself.
        View root = inflater.inflate(R.layout.bill_detail_item, parent, false);
        // A null parent together with true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        BillDetailItemBinding bind = bind(root);
        AppMethodBeat.o(2562);
        return bind;
    }

    @NonNull
    public static BillDetailItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 131, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (BillDetailItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2568);
        View view = rootView;
        // i is updated before each lookup. After a failed lookup it still holds the id that
        // returned null, which the message below reports.
        int i = R.id.jianye_txt;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.jianye_txt);
        if (textView != null) {
            i = R.id.money_txt;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.money_txt);
            if (textView2 != null) {
                i = R.id.order_id_txt;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.order_id_txt);
                if (textView3 != null) {
                    i = R.id.room_type_txt;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.room_type_txt);
                    if (textView4 != null) {
                        // Casting to LinearLayout requires the bound root to be that type; any
                        // other root throws ClassCastException.
                        BillDetailItemBinding billDetailItemBinding = new BillDetailItemBinding((LinearLayout) view, textView, textView2, textView3, textView4);
                        AppMethodBeat.o(2568);
                        return billDetailItemBinding;
                    }
                }
            }
        }
        // Example: if money_txt is absent, the lookup chain stops there. i is R.id.money_txt, and
        // the message reads "Missing required view with ID: " followed by that id's full resource
        // name.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call is made before throwing, so the tracing bracket opened on entry is closed on
        // the failure path too.
        AppMethodBeat.o(2568);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // An instance method, so this is passed to PatchProxy with the static flag false and no
        // arguments.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
