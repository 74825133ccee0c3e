/*
 * Wraps a view inflated from the ebk_chat_emotion layout, keeping its LinearLayout root and the
 * ImageView found under id img. Both inflate overloads end in bind, which looks the image view up
 * and throws a NullPointerException naming the id when it is absent.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;

public final class EbkChatEmotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView img;

    private EbkChatEmotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbkChatEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so the parent only supplies layout params, then adds the
        // view by hand; with attachToParent true a null parent throws.
        View root = inflater.inflate(R.layout.ebk_chat_emotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatEmotionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw below.
        missingId: {
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new EbkChatEmotionBinding((LinearLayout) rootView, img);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("img"));
    }
}
