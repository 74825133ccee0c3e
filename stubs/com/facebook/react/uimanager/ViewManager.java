/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; makes and updates the native views of one JS component; no JS drives it here.
 */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {

    public ViewManager() {
    }

    @Override
    public abstract String getName();


    protected T createViewInstance(int reactTag, ThemedReactContext reactContext, ReactStylesDiffMap initialProps,
                                   StateWrapper stateWrapper) {
        // Unlike React Native, the id is not set to reactTag, addEventEmitters is skipped and
        // stateWrapper ignored.
        T view = createViewInstance(reactContext);
        if (initialProps != null) {
            updateProperties(view, initialProps);
        }
        return view;
    }

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Hands each prop to the delegate, when the manager has one. */
    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
        ViewManagerDelegate<T> delegate = getDelegate();
        // No delegate drops all props; React Native uses @ReactProp setters then.
        if (delegate == null || props == null) {
            return;
        }
        com.facebook.react.bridge.ReadableMapKeySetIterator it = props.getBackingMap().keySetIterator();
        java.util.HashMap<String, Object> values = props.getBackingMap().toHashMap();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            Object value = values.get(key);
            if (value instanceof Map || value instanceof java.util.List) {
                value = props.getBackingMap().getType(key) == com.facebook.react.bridge.ReadableType.Map
                        ? props.getBackingMap().getMap(key) : props.getBackingMap().getArray(key);
            }
            delegate.setProperty(viewToUpdate, key, value);
        }
        onAfterUpdateTransaction(viewToUpdate);
    }

    protected ViewManagerDelegate<T> getDelegate() {
        return null;
    }

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public C createShadowNodeInstance() {
        throw new RuntimeException("ViewManager subclasses must implement createShadowNodeInstance()");
    }

    public abstract Class<? extends C> getShadowNodeClass();

    public abstract void updateExtraData(T root, Object extraData);

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
