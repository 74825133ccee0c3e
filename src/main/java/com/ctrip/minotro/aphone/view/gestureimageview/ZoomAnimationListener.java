/*
 * Callback interface for zoom animations, reporting each scale step and completion.
 */
package com.ctrip.minotro.aphone.view.gestureimageview;

public interface ZoomAnimationListener {

    void onZoom(float scaleFactor, float focusX, float focusY);

    void onComplete();
}
