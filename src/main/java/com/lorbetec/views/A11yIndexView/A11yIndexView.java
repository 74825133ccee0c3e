package com.lorbetec.views.A11yIndexView;

import android.content.Context;
import android.view.View;

import com.lorbetec.views.A11yIndexView.Linking.LorbeTecLinking;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * Links at most one child to an order key and index in LorbeTecLinking. Later children are
 * ignored until the linked one is removed.
 */
public class A11yIndexView extends ReactViewGroup {

    private View linkedView;
    private String orderKey;
    private Integer index;

    public A11yIndexView(Context context) {
        super(context);
    }

    // Sync indexes after linking or unlinking view
    private void syncLinking(boolean isAdoption) {
        // A view was linked: register it under this order key and index
        if (linkedView != null && orderKey != null && index != null && !isAdoption) {
            // Nothing is registered unless orderKey and index are already set.
            LorbeTecLinking.getInstance().addLinkedView(linkedView, orderKey, index);
        }
        // The view was unlinked: drop this index from the order
        if (isAdoption && orderKey != null && index != null) {
            LorbeTecLinking.getInstance().removeLinkedView(orderKey, index);
        }
    }

    public void linkAddView(View child) {
        if (linkedView == null) {
            linkedView = child;
            syncLinking(false);
        }
    }

    public void linkRemoveView(View child) {
        if (child == linkedView) {
            linkedView = null;
            syncLinking(true);
        }
    }

    /**
     * Only a later change of index pushes an update. The first value is stored without touching
     * LorbeTecLinking.
     */
    public void setIndex(int tabIndex) {
        if (index == null) {
            index = tabIndex;
        } else {
            index = tabIndex;
            if (linkedView != null && orderKey != null) {
                LorbeTecLinking.getInstance().updateLinkedView(linkedView, orderKey, index);
            }
        }
    }

    /**
     * Changing the key does not move an existing registration to the new key.
     */
    public void setOrderKey(String key) {
        orderKey = key;
    }

}
