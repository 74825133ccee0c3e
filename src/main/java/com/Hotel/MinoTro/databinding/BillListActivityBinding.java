/*
 * Binds the bill_list_activity layout to typed fields. That layout has a CoordinatorLayout root
 * holding a container LinearLayout, two text views, a material TabLayout and an appcompat Toolbar.
 * inflate creates the tree and passes it to bind, which looks up the five children in order and
 * builds the holder only when all are present. Each static factory and getRoot can first be
 * answered by a patch through PatchProxy. Otherwise the static work sits between AppMethodBeat.i
 * and AppMethodBeat.o calls that share a number, including on the throw path.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillListActivityBinding implements ViewBinding {
    /**
     * Handed to every PatchProxy.proxy call here. This class never assigns it, so whatever it
     * holds is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout fragLayout;
    /**
     * The root is a CoordinatorLayout, unlike the LinearLayout roots of the other bindings.
     * getRootLayout returns it with that type, and getRoot returns it as a plain View.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final TextView switchHotelTxt;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvHotelName;

    /**
     * Only bind reaches this private constructor, after all five lookups have succeeded, so every
     * field is non-null.
     */
    private BillListActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout fragLayout, @NonNull TextView switchHotelTxt, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvHotelName) {
        this.rootLayout = rootView;
        this.fragLayout = fragLayout;
        this.switchHotelTxt = switchHotelTxt;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvHotelName = tvHotelName;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static BillListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A static call, so the instance argument is null and the static flag is true. A supported
        // patch result is returned directly.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 133, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (BillListActivityBinding) proxyResult.result;
        }
        AppMethodBeat.i(2559);
        // With a null parent and no attach, the root gets no parent layout params and is not added
        // anywhere.
        BillListActivityBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2559);
        return inflate;
    }

    @NonNull
    public static BillListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = parent;
        // The attach flag is sent to the patch as a Byte of 1 or 0.
        objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 134, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (BillListActivityBinding) proxyResult.result;
        }
        AppMethodBeat.i(2563);
        // The inflate is done without attaching, so the returned root is the CoordinatorLayout
        // itself and not the parent, and bind can cast it.
        View root = inflater.inflate(R.layout.bill_list_activity, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListActivityBinding bind = bind(root);
        AppMethodBeat.o(2563);
        return bind;
    }

    @NonNull
    public static BillListActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 135, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (BillListActivityBinding) proxyResult.result;
        }
        AppMethodBeat.i(2573);
        View view = rootView;
        // i is assigned just before each lookup, so when one returns null, i identifies that
        // missing child for the message below.
        int i = R.id.frag_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.frag_layout);
        if (linearLayout != null) {
            i = R.id.switch_hotel_txt;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.switch_hotel_txt);
            if (textView != null) {
                i = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                if (tabLayout != null) {
                    i = R.id.toolbar;
                    // The toolbar is found through its own id, not through any action-bar setup.
                    // Attaching it to an activity is left to the caller.
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.tv_hotel_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hotel_name);
                        if (textView2 != null) {
                            // A root that is not a CoordinatorLayout fails this cast with
                            // ClassCastException.
                            BillListActivityBinding billListActivityBinding = new BillListActivityBinding((CoordinatorLayout) view, linearLayout, textView, tabLayout, toolbar, textView2);
                            AppMethodBeat.o(2573);
                            return billListActivityBinding;
                        }
                    }
                }
            }
        }
        // Example: frag_layout and switch_hotel_txt resolve, but tab_layout does not. i is
        // R.id.tab_layout, so the message names that id's resource.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Calling o before the throw keeps it paired with the i call from entry when bind fails.
        AppMethodBeat.o(2573);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Instance call: this is passed with the static flag false and an empty argument array, so
        // a patch may supply a different root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
