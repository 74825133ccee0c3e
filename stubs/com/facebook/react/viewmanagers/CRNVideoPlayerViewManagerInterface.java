/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; the codegen interface of the CRNVideoPlayerView component: its props and commands.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface CRNVideoPlayerViewManagerInterface<T extends View> {
    void play(T view, String args);

    void replay(T view, String args);

    void pause(T view, String args);

    void release(T view, String args);

    void changeMute(T view, String args);

    void rate(T view, String args);

    void reset(T view);

    void seekto(T view, String args);

    void switchToForegroundPlay(T view, String args);

    void switchToBackgroundPause(T view, String args);

    void onBackPressed(T view, String args);

    void enterFullScreen(T view, String args);

    void exitFullScreen(T view, String args);

    void hideLockMenuInEmbed(T view, String args);

    void showProgressInEmbed(T view, String args);

    void setCrnParamData(T view, String jsonString);

    void channelMethod(T view, String param);
}
