package ctrip.android.view.h5.view;

/**
 * A screen that shows a loading view while its hybrid package or page loads, and a failure view
 * with the error code when it fails.
 */
public interface LoadingViewInterface {
    void showLoadingView();

    void hideLoadingView();

    void showLoadFailViewWithCode(int errorCode);
}
