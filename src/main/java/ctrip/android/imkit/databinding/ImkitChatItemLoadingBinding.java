/*
 * Binds the imkit_chat_item_loading layout, whose only exposed view is its LinearLayout root.
 * inflate builds the tree and hands it to bind, which does no child lookups and just wraps the
 * root, so getRoot is the sole access point.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ImkitChatItemLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView after inflation, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemLoadingBinding bind(@NonNull View rootView) {
        // With no children to look up, the root's own null check is the only validation. A null
        // root gives a NullPointerException whose message is "rootView".
        if (rootView != null) {
            // The cast is unchecked, so a root of any type other than LinearLayout throws
            // ClassCastException.
            return new ImkitChatItemLoadingBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
