package ctrip.android.imkit.contract;

/**
 * A presenter of the chat pages (each contract adds its own methods).
 */
public interface BasePresenter {
}
