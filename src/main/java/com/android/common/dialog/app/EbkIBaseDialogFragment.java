/*
 * Contract for show and dismiss notices, each identified by the dialog tag.
 */
package com.android.common.dialog.app;

public interface EbkIBaseDialogFragment {

    void showCallback(String tag);

    void dismissCallback(String tag);
}
