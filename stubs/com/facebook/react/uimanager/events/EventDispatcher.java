/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; takes view events for JS; with no JS running they go nowhere.
 */
package com.facebook.react.uimanager.events;

public class EventDispatcher {
    public void dispatchEvent(Event event) {
        event.onDispose();
    }
}
