package com.ctrip.minotro.aphone.ui.home.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.common.app.EbkLazyFragment;
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity;
import com.ctrip.minotro.common.model.view.EbkViewModel;

/**
 * Base of the home screen's tab fragments. HomeActivity keeps one of each in tab order and calls
 * {@link #onHomeActivityAttached(HomeActivity)} when a tab is selected.
 */
public abstract class MainBaseFragment<ViewModelData extends EbkViewModel> extends EbkLazyFragment<ViewModelData> {

    /** the tab's title */
    public String getTitle() {
        // Empty by default; tabs override it with their own title.
        return "";
    }

    /** the hosting home screen, or null when the fragment is not attached to one */
    public HomeActivity getHomeActivity() {
        FragmentActivity activity = getActivity();
        // Null when detached or hosted by another activity.
        return activity instanceof HomeActivity ? (HomeActivity) activity : null;
    }

    /** the home screen's selected tab, or null when the fragment is not on a home screen */
    public MainBaseFragment getCurrentFragment() {
        HomeActivity activity = getHomeActivity();
        // This may be another tab than this fragment.
        return activity != null ? activity.getCurrTabFragment() : null;
    }

    /** hands the home screen to the tab; nothing to do by default */
    public void setHomeActivity(@NonNull HomeActivity activity) {
    }

    /** called when the tab becomes the selected one */
    public void onHomeActivityAttached(@NonNull HomeActivity activity) {
        // Runs on every selection of the tab, so an override of setHomeActivity sees the activity
        // each time, not only the first.
        setHomeActivity(activity);
    }
}
