/*
 * Callback with empty run, click and value methods; subclasses override what they need, and the
 * dialogs here call only click.
 */
package com.minotro.common.widget.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public void run() {
    }

    public void click() {
    }

    public void value(Object obj) {
    }
}
