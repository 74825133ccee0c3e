package common.android.sender.retrofit2;

import io.reactivex.Observer;

/**
 * Observer of one request: the Rx callbacks plus cancelling it and showing/hiding its progress
 * dialog.
 */
public interface IRetBaseObserver<T> extends Observer<T> {

    /**
     * Cancels the request when its options allow it.
     */
    void dispose();

    /**
     * Whether a dialog really shows, and on which thread, is left to the implementation.
     */
    void showProgressDialog();

    void dismissProgressDialog();
}
