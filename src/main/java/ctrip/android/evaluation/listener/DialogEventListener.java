/*
 * Callback with a single method that takes a View to start evaluation.
 */
package ctrip.android.evaluation.listener;

import android.view.View;

public interface DialogEventListener {
    void startEvaluate(View view);
}
