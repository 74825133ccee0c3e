/*
 * A main-screen fragment that so far holds only a layout. Its layout is named by annotation. Each
 * lifecycle override first runs the PatchProxy guard and then only calls the MainBaseFragment
 * version. lazyLoad and onHomeActivityAttached are empty, and getTitle returns null, so whatever
 * the base class does with these hooks gets no data or title from here. Instances are meant to
 * come from newInstance.
 */
package com.ctrip.minotro.aphone.ui.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.android.common.app.annotation.EbkContentViewRes;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.aphone.ui.home.fragment.MainBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The content layout comes from this annotation; onCreateView below only defers to the base class.
 */
@EbkContentViewRes(R.layout.circle_fragment_main)
public class CircleFragment extends MainBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Empty, so no data is loaded when this hook runs.
     */
    @Override
    public void lazyLoad() {

    }


    /**
     * Empty, so the fragment keeps no reference to the attached HomeActivity.
     */
    @Override
    public void onHomeActivityAttached(@NonNull HomeActivity activity) {

    }

    /**
     * Attaches an empty Bundle, so getArguments is non-null even though no argument is set yet.
     */
    public static CircleFragment newInstance() {
        // newInstance is static, so the guard passes null as the instance and true as the static
        // flag.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9847, new Class[0], CircleFragment.class)) {
            return (CircleFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9847, new Class[0], CircleFragment.class);
        }
        Bundle args = new Bundle();

        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * After the guard, only the base initViews runs; no view is found or wired here.
     */
    @Override
    public void initViews(@NonNull View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 9848, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{rootView}, this, changeQuickRedirect, false, 9848, new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.initViews(rootView);
    }


    /**
     * Returns whatever view the base class builds, which may be null as the annotation allows.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9849, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9849, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adds no behaviour on resume beyond the base class.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9850, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9850, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();

    }

    /**
     * Adds no behaviour beyond the base class once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9851, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9851, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is passed to the dispatcher boxed as a Byte, 1 for hidden and 0 for shown,
        // while the declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9852, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9852, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);

    }

    /**
     * Gives no title for this tab.
     */
    @Override
    public String getTitle() {
        return null;
    }
}
