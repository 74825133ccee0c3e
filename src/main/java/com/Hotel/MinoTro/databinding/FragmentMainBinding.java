/*
 * Binds the views of the fragment_main layout: inflate builds the layout, may add it to a parent,
 * and hands the root to bind, which looks up nine required children by ID and stores them in
 * public final fields beside a FrameLayout root. Each method first calls PatchProxy.proxy with the
 * shared changeQuickRedirect field and returns the proxy's result when it reports isSupported.
 * Otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls that carry the same
 * number on every exit path. A child that cannot be found makes bind throw a NullPointerException
 * naming its ID, so no partly filled binding is ever built.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * Static and shared by every method of the class; each PatchProxy.proxy call receives it, and
     * the isSupported answer decides whether the method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout hotelNameLayout;

    @NonNull
    public final TextView hotelNameTv;

    @NonNull
    public final LinearLayout llNoscrollContainer;

    @NonNull
    public final LinearLayout llScrollContainer;

    @NonNull
    public final ImageView selectRoleTips;

    @NonNull
    public final ClassicsHeader srlHeader;

    @NonNull
    public final SmartRefreshLayout srlLayout;

    @NonNull
    public final LinearLayout topTitleLayout;

    @NonNull
    public final ViewPager2 vpHomeBottom;

    /**
     * Kept private and exposed two ways: typed as FrameLayout by getRootView and as a plain View
     * by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument
     * after its lookups succeed.
     */
    private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hotelNameLayout,
            @NonNull TextView hotelNameTv, @NonNull LinearLayout llNoscrollContainer,
            @NonNull LinearLayout llScrollContainer, @NonNull ImageView selectRoleTips,
            @NonNull ClassicsHeader srlHeader, @NonNull SmartRefreshLayout srlLayout,
            @NonNull LinearLayout topTitleLayout, @NonNull ViewPager2 vpHomeBottom) {
        this.rootView = rootView;
        this.hotelNameLayout = hotelNameLayout;
        this.hotelNameTv = hotelNameTv;
        this.llNoscrollContainer = llNoscrollContainer;
        this.llScrollContainer = llScrollContainer;
        this.selectRoleTips = selectRoleTips;
        this.srlHeader = srlHeader;
        this.srlLayout = srlLayout;
        this.topTitleLayout = topTitleLayout;
        this.vpHomeBottom = vpHomeBottom;
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // For this static method the proxy target is null and the flag is true; the Class array
        // lists the parameter types in the same order as the Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 629, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (FragmentMainBinding) proxyResult.result;
        }
        AppMethodBeat.i(2989);
        // Lookups run in the fixed order below and stop at the first missing child, so only that
        // one is reported. For example, with hotel_name_layout present but hotel_name_tv absent,
        // the block is left at the second check with id equal to R.id.hotel_name_tv.
        int id = R.id.hotel_name_layout;
        // A missing child view leaves this block with its ID in "id".
        missingView:
        {
            // findChildViewById returns null when no view under rootView has this ID, which is the
            // case each null check below tests; the result is typed by the variable it is assigned
            // to.
            LinearLayout hotelNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotelNameLayout == null) {
                break missingView;
            }

            id = R.id.hotel_name_tv;
            TextView hotelNameTv = ViewBindings.findChildViewById(rootView, id);
            if (hotelNameTv == null) {
                break missingView;
            }

            id = R.id.llNoscrollContainer;
            LinearLayout llNoscrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoscrollContainer == null) {
                break missingView;
            }

            id = R.id.llScrollContainer;
            LinearLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (llScrollContainer == null) {
                break missingView;
            }

            id = R.id.select_role_tips;
            ImageView selectRoleTips = ViewBindings.findChildViewById(rootView, id);
            if (selectRoleTips == null) {
                break missingView;
            }

            id = R.id.srlHeader;
            ClassicsHeader srlHeader = ViewBindings.findChildViewById(rootView, id);
            if (srlHeader == null) {
                break missingView;
            }

            id = R.id.srlLayout;
            SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
            if (srlLayout == null) {
                break missingView;
            }

            id = R.id.top_title_layout;
            LinearLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleLayout == null) {
                break missingView;
            }

            id = R.id.vpHomeBottom;
            ViewPager2 vpHomeBottom = ViewBindings.findChildViewById(rootView, id);
            if (vpHomeBottom == null) {
                break missingView;
            }

            // The cast requires the bound view to be a FrameLayout; any other root type throws
            // ClassCastException here, after all nine lookups have succeeded.
            FragmentMainBinding fragmentMainBinding = new FragmentMainBinding((FrameLayout) rootView, hotelNameLayout, hotelNameTv, llNoscrollContainer, llScrollContainer, selectRoleTips, srlHeader, srlLayout, topTitleLayout, vpHomeBottom);
            AppMethodBeat.o(2989);
            return fragmentMainBinding;
        }

        // getResourceName gives the full resource name in the form package:id/entry, so the
        // message ends with the entry of the first missing view, such as id/hotel_name_tv.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit is recorded before the throw so the failure path closes the AppMethodBeat.i
        // call just as the success path does.
        AppMethodBeat.o(2989);
        throw npe;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must add getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 627, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (FragmentMainBinding) proxyResult.result;
        }

        AppMethodBeat.i(2955);
        FragmentMainBinding fragmentMainBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2955);
        return fragmentMainBinding;

    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it; when
     * false, parent may be null.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels to the proxy boxed as a Byte of 1 or 0, while the Class array
        // declares it as Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 628, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (FragmentMainBinding) proxyResult.result;
        }

        AppMethodBeat.i(2966);
        // Passing false and adding the view afterwards lets parent supply layout parameters while
        // inflate still returns the layout's own root, which bind needs; passing true would make
        // inflate return parent instead.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentMainBinding fragmentMainBinding = bind(root);
        AppMethodBeat.o(2966);
        return fragmentMainBinding;

    }

    /**
     * Returns the root typed as FrameLayout and, unlike getRoot, does not go through the proxy.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance method, so this is the proxy target and the static flag is false; without a
        // proxy answer it returns the same object as getRootView.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 630, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
