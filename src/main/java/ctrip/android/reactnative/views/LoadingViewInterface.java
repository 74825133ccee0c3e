package ctrip.android.reactnative.views;

/**
 * A page host (activity) with a loading view over its content: the container shows it while the page
 * loads and hides it once the page shows, and shows the failure with its code.
 */
public interface LoadingViewInterface {
    void hideLoadingView();

    /**
     * getLoadFailedCode() reports the code shown last where the host keeps it.
     */
    void showLoadFailViewWithCode(int errorCode);

    /** Shows the loading view of the kind (first load, retry, ...) with the text given ("" for the default). */
    default void showLoadingView(String text, CtripLoadingLayout.Type type) {
    }

    /** The code of the last failure shown, 0 when none. */
    default int getLoadFailedCode() {
        // A host that does not override this always reports 0.
        return 0;
    }

    /** The business bundle is loaded: the host times the page's first render from now. */
    default void startLoadingTimerForJSRender() {
    }
}
