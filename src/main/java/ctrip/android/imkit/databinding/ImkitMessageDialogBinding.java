/*
 * Builds a typed holder for the imkit_message_dialog layout: an inflate overload creates the view
 * tree, and bind finds two buttons and two text views under the root and keeps them as final
 * fields. Both inflate paths end in bind, so every instance has all four views set, and getRoot
 * returns the same LinearLayout that was bound.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

/**
 * @noinspection all
 */
public final class ImkitMessageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancle;

    @NonNull
    public final Button confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views it has already
     * found.
     */
    private ImkitMessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancle,
            @NonNull Button confirm, @NonNull TextView content, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancle = cancle;
        this.confirm = confirm;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImkitMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout params and bind
        // always receives the inflated root. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.imkit_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitMessageDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.cancle;
            missingId = "cancle";
            // findViewById searches the root and all its descendants. A view under this id that is
            // not a Button throws ClassCastException at this assignment instead of reaching the
            // missing-view throw.
            Button cancle = rootView.findViewById(id);
            if (cancle == null) {
                break missingId;
            }

            id = R.id.confirm;
            missingId = "confirm";
            Button confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content;
            missingId = "content";
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            missingId = "title";
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws after all four lookups
            // pass.
            return new ImkitMessageDialogBinding((LinearLayout) rootView, cancle, confirm, content,
                    title);
        }
        // Reached only through a break. For example, with cancle found and confirm absent, the
        // message ends in "confirm".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
