package ctrip.android.imkit.contract;

/**
 * A view of the chat pages, driven by its presenter (each contract adds its own methods).
 */
public interface BaseView {
}
