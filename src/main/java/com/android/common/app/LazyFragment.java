package com.android.common.app;

import com.ctrip.minotro.common.model.view.EbkViewModel;

/**
 * The lazy-loading fragment base under its older name: an {@link EbkLazyFragment}. Subclasses load
 * their content in {@link #lazyLoad()}, which runs when the view is created and each time the
 * fragment becomes visible.
 */
public abstract class LazyFragment<ViewModelData extends EbkViewModel> extends EbkLazyFragment<ViewModelData> {
}
