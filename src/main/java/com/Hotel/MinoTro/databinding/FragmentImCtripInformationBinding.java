/*
 * Wraps fragment_im_ctrip_information, a RelativeLayout root holding two nested RelativeLayouts, a
 * ViewPager and a TabLayout, in a typed holder. inflate forwards to inflateAttach with a null
 * parent. inflateAttach inflates the layout, optionally adds it to the parent, and passes the root
 * to bind. bind resolves the four children in a fixed order and either builds the holder or throws
 * for the first one it cannot find. Each of these entry points and getRoot first lets PatchProxy
 * answer from a patch set in changeQuickRedirect, and skips the body when the result is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentImCtripInformationBinding implements ViewBinding {
    /**
     * Static and shared by all instances; PatchProxy consults it on every proxied call in this
     * class.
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
    public final ViewPager viewPager;

    /**
     * Takes viewPager before tabLayout, the reverse of the field order, so arguments must follow
     * this parameter list.
     */
    private FragmentImCtripInformationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout settingsLayout, @NonNull RelativeLayout statusBar, @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.settingsLayout = settingsLayout;
        this.statusBar = statusBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FragmentImCtripInformationBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 845, new Class[]{LayoutInflater.class}, FragmentImCtripInformationBinding.class);
        if (proxy.isSupported) {
            return (FragmentImCtripInformationBinding) proxy.result;
        }
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentImCtripInformationBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag reaches the patch lookup as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 846, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentImCtripInformationBinding.class);
        if (proxy.isSupported) {
            return (FragmentImCtripInformationBinding) proxy.result;
        }
        // The parent only supplies layout params here, because attach is false. The manual addView
        // below therefore needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_im_ctrip_information, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImCtripInformationBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 847, new Class[]{View.class}, FragmentImCtripInformationBinding.class);
        if (proxy.isSupported) {
            return (FragmentImCtripInformationBinding) proxy.result;
        }
        // i always holds the id being looked up at that moment, so when a lookup returns null the
        // exception at the end names that id, and no later lookups run. For example, if
        // informationSettings_rl is found but information_status_bar is not, i is still
        // information_status_bar when control falls through to the throw.
        int i = R.id.informationSettings_rl;
        RelativeLayout settingsLayout = rootView.findViewById(R.id.informationSettings_rl);
        if (settingsLayout != null) {
            i = R.id.information_status_bar;
            RelativeLayout statusBar = rootView.findViewById(R.id.information_status_bar);
            if (statusBar != null) {
                i = R.id.information_viewpager;
                ViewPager viewPager = rootView.findViewById(R.id.information_viewpager);
                if (viewPager != null) {
                    i = R.id.tab_information_layout;
                    TabLayout tabLayout = rootView.findViewById(R.id.tab_information_layout);
                    if (tabLayout != null) {
                        // The cast requires the layout root to be a RelativeLayout; otherwise
                        // ClassCastException is thrown.
                        return new FragmentImCtripInformationBinding((RelativeLayout) rootView, settingsLayout, statusBar, viewPager, tabLayout);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the root as a plain View for the ViewBinding interface.
        return getRootView();
    }
}
