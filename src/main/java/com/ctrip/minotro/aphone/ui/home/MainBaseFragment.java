/*
 * Base for home-tab fragments. getHomeActvity casts the host activity to HomeActivity, and each
 * subclass supplies a title and refreshes its views when its tab is selected.
 */
package com.ctrip.minotro.aphone.ui.home;

import androidx.annotation.NonNull;

import com.android.common.app.LazyFragment;
import com.ctrip.minotro.common.model.view.ViewModel;

public abstract class MainBaseFragment<ViewModelData extends ViewModel> extends LazyFragment<ViewModelData> {
    public HomeActivity getHomeActvity() {
        return (HomeActivity) getBaseActivity();
    }
    public abstract String getTitle();
    public abstract void updateViews(@NonNull HomeActivity activity);
}
