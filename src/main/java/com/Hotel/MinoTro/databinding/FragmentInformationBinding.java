/*
 * Binds the fragment_information layout: a RelativeLayout root with a settings RelativeLayout, a
 * status-bar RelativeLayout, a ViewPager2 and a TabLayout. inflate loads the layout and bind finds
 * the four children by id, building an instance only when all are present. Each public method
 * first offers the call to a Robust patch redirect through PatchProxy. The constructor takes
 * viewPager before tabLayout, the reverse of the field order, so bind must pass the arguments in
 * constructor order.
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
 * viewBinding fragment_information.xml
 */
public final class FragmentInformationBinding implements ViewBinding {
    /**
     * Consulted by every PatchProxy.proxy call in this class before the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with id R.id.informationSettings_rl.
     */
    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final RelativeLayout statusBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameter order is settingsLayout, statusBar, viewPager, tabLayout; swapping the last two
     * arguments in bind would be a compile error, since their types differ.
     */
    private FragmentInformationBinding(@NonNull RelativeLayout rootView,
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a handling redirect, the typed root is returned as a plain View.
        return getRootLayout();
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 869, new Class[]{LayoutInflater.class}, FragmentInformationBinding.class);
        if (result.isSupported) {
            return (FragmentInformationBinding) result.result;
        }
        // No parent and no attach: the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 870, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentInformationBinding.class);
        if (result.isSupported) {
            return (FragmentInformationBinding) result.result;
        }
        // attachToRoot false keeps the returned view as the fragment root while letting a non-null
        // parent supply layout params.
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        // Attaching calls addView on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 871, new Class[]{View.class}, FragmentInformationBinding.class);
        if (result.isSupported) {
            return (FragmentInformationBinding) result.result;
        }
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // The lookups run in the order below; the first null leaves the block with id on that
        // view, so if information_viewpager is absent, id holds R.id.information_viewpager and
        // tab_information_layout is never searched.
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

            // The cast needs the root to be a RelativeLayout.
            return new FragmentInformationBinding((RelativeLayout) rootView, settingsLayout,
                    statusBar, viewPager, tabLayout);
        }
        // The full resource name of the first missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
