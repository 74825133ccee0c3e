/*
 * Binds the fragment_information_v4 layout with the same shape and the same child ids as
 * FragmentInformationBinding: a RelativeLayout root with a settings RelativeLayout, a status-bar
 * RelativeLayout, a ViewPager2 and a TabLayout. Only the inflated layout resource differs, so the
 * two bindings can be swapped only while both layouts keep these ids and view types. inflate loads
 * the layout and hands its root to bind, which throws on the first missing child. Each public
 * method first lets an installed Robust redirect answer through PatchProxy.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * viewBinding fragment_information_v4.xml
 */
public final class FragmentInformationV4Binding implements ViewBinding {
    /**
     * Robust redirect for this class, checked separately from the one in
     * FragmentInformationBinding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * viewPager comes before tabLayout here, the reverse of the field order; bind passes the
     * arguments in this constructor order.
     */
    private FragmentInformationV4Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout settingsLayout,
            @NonNull RelativeLayout statusBar,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.settingsLayout = settingsLayout;
        this.statusBar = statusBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 876, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a handling redirect, the typed root is returned as a View for the ViewBinding
        // interface.
        return getRootLayout();
    }

    @NonNull
    public static FragmentInformationV4Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 873, new Class[]{LayoutInflater.class}, FragmentInformationV4Binding.class);
        if (result.isSupported) {
            return (FragmentInformationV4Binding) result.result;
        }
        // Delegates with no parent and false, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationV4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 874, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentInformationV4Binding.class);
        if (result.isSupported) {
            return (FragmentInformationV4Binding) result.result;
        }
        // Uses the v4 layout resource; attachToRoot false makes inflate return that layout's root
        // rather than parent.
        View root = inflater.inflate(R.layout.fragment_information_v4, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationV4Binding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 875, new Class[]{View.class}, FragmentInformationV4Binding.class);
        if (result.isSupported) {
            return (FragmentInformationV4Binding) result.result;
        }
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Each id is set before its search, so a null result leaves the block with id naming that
        // view; with information_status_bar missing, the viewpager and tab lookups never run.
        missingId: {
            id = R.id.informationSettings_rl;
            RelativeLayout settingsLayout = rootView.findViewById(id);
            if (settingsLayout == null) {
                break missingId;
            }

            id = R.id.information_status_bar;
            RelativeLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.information_viewpager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tab_information_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast requires the v4 layout's root to be a RelativeLayout.
            return new FragmentInformationV4Binding((RelativeLayout) rootView, settingsLayout,
                    statusBar, viewPager, tabLayout);
        }
        // Converts the id to its full resource name for the message; the ids are shared with the
        // other information layout, so the name alone does not show which layout was bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
