/*
 * Single-method callback that the picture authorisation dialog calls when one of its buttons is
 * pressed.
 */
package com.minotro.common.widget.dialog;

public interface BaseRunnableInterface {
    void click();
}
