/*
 * Binds the loading-progress layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up the cancel image, progress bar and message text by ID and fails fast if any
 * is absent. Callers either inflate fresh or pass an existing root to bind. The fields are final,
 * so one binding object serves one view tree.
 */
package common.android.sender.retrofit2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.android.sender.retrofit2.R;

/**
 * 加载提示
 *
 */
public final class SendLoadingProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cancelView;

    @NonNull
    public final ProgressBar loadProgress;

    @NonNull
    public final TextView messageTxt;

    private SendLoadingProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelView,
                                      @NonNull ProgressBar loadProgress, @NonNull TextView messageTxt) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.loadProgress = loadProgress;
        this.messageTxt = messageTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendLoadingProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout parameters for the root, and
        // attaching is left to the next step so it happens once; a null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.send_loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendLoadingProgressBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // Lookups run in field order and each assigns missingId before searching, so a break
        // leaves the name of the first absent view; with load_progress absent the message ends in
        // "loadProgress".
        missingId: {
            missingId = "cancelView";
            ImageView cancelView = rootView.findViewById(R.id.cancel_view);
            if (cancelView == null) {
                break missingId;
            }

            missingId = "loadProgress";
            ProgressBar loadProgress = rootView.findViewById(R.id.load_progress);
            if (loadProgress == null) {
                break missingId;
            }

            missingId = "messageTxt";
            TextView messageTxt = rootView.findViewById(R.id.message_txt);
            if (messageTxt == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout, and bind on any other root
            // throws ClassCastException.
            return new SendLoadingProgressBinding((FrameLayout) rootView, cancelView, loadProgress,
                    messageTxt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
