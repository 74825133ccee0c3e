/*
 * Wraps the imkit_nick_guide_toast layout, a LinearLayout root holding one text view. inflate or
 * bind first checks that the view exists, then callers get it as a typed field.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

/**
 * @noinspection all
 */
public final class ImkitNickGuideToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toastMessage;

    private ImkitNickGuideToastBinding(@NonNull LinearLayout rootView, @NonNull TextView toastMessage) {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImkitNickGuideToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitNickGuideToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.imkit_nick_guide_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitNickGuideToastBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.toast_message;
            missingId = "toastMessage";
            // Found anywhere under the root. A view under this id that is not a TextView throws
            // ClassCastException instead of reaching the throw below.
            TextView toastMessage = rootView.findViewById(id);
            if (toastMessage == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ImkitNickGuideToastBinding((LinearLayout) rootView, toastMessage);
        }
        // With a single lookup, the message can only end in "toastMessage".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
