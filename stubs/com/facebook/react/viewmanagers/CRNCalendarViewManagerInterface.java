/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNCalendarView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNCalendarViewManagerInterface<T extends View> {
    void channelData(T view, String commandId);

    void refreshSomeConfigs(T view, String commandId);

    void setCrnParamData(T view, String paramString);

    void setCrnSomeConfigs(T view, String paramString);
}
