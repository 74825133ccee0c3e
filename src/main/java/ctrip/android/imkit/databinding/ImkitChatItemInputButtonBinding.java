/*
 * Binds the imkit_chat_item_input_button layout, a LinearLayout root holding an ImageButton and a
 * TextView, to typed final fields. inflate builds the tree and passes it to bind. bind looks up
 * the image button, then the text, and throws on the first one missing. Callers fill the button
 * through buttonImg and buttonText and place it via getRoot.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemInputButtonBinding implements ViewBinding {
    @NonNull
    public final ImageButton buttonImg;
    @NonNull
    public final TextView buttonText;
    @NonNull
    private final LinearLayout rootView;

    private ImkitChatItemInputButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonImg, @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.buttonImg = buttonImg;
        this.buttonText = buttonText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImkitChatItemInputButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitChatItemInputButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. Attaching is a separate addView step, so
        // true with a null parent fails there.
        View root = inflater.inflate(R.layout.imkit_chat_item_input_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitChatItemInputButtonBinding bind(@NonNull View rootView) {
        String missingId;
        // Checked before the text view, so a layout missing both reports buttonImg.
        ImageButton imageButton = (ImageButton) rootView.findViewById(R.id.button_img);
        if (imageButton == null) {
            missingId = "buttonImg";
        } else {
            TextView textView = (TextView) rootView.findViewById(R.id.button_text);
            if (textView == null) {
                missingId = "buttonText";
            } else {
                // Built only once both views exist. The root must be a LinearLayout, or the
                // unchecked cast throws ClassCastException.
                return new ImkitChatItemInputButtonBinding((LinearLayout) rootView, imageButton, textView);
            }
        }
        // The message ends with the recorded field name, e.g. "Missing required view with ID:
        // buttonText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
