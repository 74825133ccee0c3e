/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNCameraView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNCameraViewManagerInterface<T extends View> {
    void setCrnParamData(T view, String crnParamData);

    void switchCamera(T view, String cameraJson);

    void switchFlash(T view, String flashStateJson);

    void takePhoto(T view, String takePhotoJson);

    void viewAppear(T view, String viewAppearJson);

    void viewDisappear(T view, String viewDisappearJson);
}
