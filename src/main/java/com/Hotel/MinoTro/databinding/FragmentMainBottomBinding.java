/*
 * Binds the fragment_main_bottom layout, whose FrameLayout root must contain one RecyclerView with
 * ID rvHomeBottom. inflate builds the view and passes it to bind, which finds the list and stores
 * it with the root, or throws a NullPointerException naming the ID when it is absent. Every method
 * first consults PatchProxy.proxy through the static changeQuickRedirect and returns the proxy's
 * result when isSupported is set. Otherwise its body runs between AppMethodBeat.i and
 * AppMethodBeat.o calls that share one number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FragmentMainBottomBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Found under the layout ID rvHomeBottom, not an ID matching the field's name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final FrameLayout rootView;

    private FragmentMainBottomBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentMainBottomBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 633, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (FragmentMainBottomBinding) proxyResult.result;
        }

        AppMethodBeat.i(2971);
        // With a single child there is no labelled block: the failure is handled inline, and
        // AppMethodBeat.o runs before the throw so both exits are recorded.
        int id = R.id.rvHomeBottom;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // Produces the full resource name, in the form package:id/rvHomeBottom, for the
            // exception message.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2971);
            throw npe;
        }

        // The cast requires the bound view to be a FrameLayout, or ClassCastException is thrown.
        FragmentMainBottomBinding fragmentMainBottomBinding = new FragmentMainBottomBinding((FrameLayout) rootView, recyclerView);
        AppMethodBeat.o(2971);
        return fragmentMainBottomBinding;
    }

    /**
     * Delegates with a null parent and no attaching; the caller adds getRoot() to a view tree.
     */
    @NonNull
    public static FragmentMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 631, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (FragmentMainBottomBinding) proxyResult.result;
        }

        AppMethodBeat.i(2950);
        FragmentMainBottomBinding fragmentMainBottomBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2950);
        return fragmentMainBottomBinding;

    }

    @NonNull
    public static FragmentMainBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent reaches the proxy boxed as a Byte of 1 or 0 and is declared as
        // Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 632, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (FragmentMainBottomBinding) proxyResult.result;
        }

        AppMethodBeat.i(2960);
        // Inflating with false and calling addView afterwards keeps the returned view as the
        // layout's root, which bind requires; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_main_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentMainBottomBinding fragmentMainBottomBinding = bind(root);
        AppMethodBeat.o(2960);
        return fragmentMainBottomBinding;

    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a proxy answer this returns the same object as getRootView, seen as a plain
        // View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 634, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
