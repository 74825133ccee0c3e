/*
 * Declares one callback that is told when its page is destroyed.
 */
package com.ctrip.minotro.aphone.ui.home.view;

public interface OnPageLifecycle {

    void onPageDestroy();
}
