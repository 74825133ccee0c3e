package ctrip.android.imkit.contract;

import android.content.Context;

/**
 * A view of the chat pages, driven by its presenter (each contract adds its own methods).
 */
public interface BaseView {

    /** The context the view runs in (the fragment's host), for the presenter's work. */
    Context getContext();
}
