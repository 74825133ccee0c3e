/*
 * Binds the questionnaire_card layout, a LinearLayout root holding one ImageView, and holds both
 * views for direct access. inflate delegates to inflateWithParent, which inflates the layout,
 * attaches it to parent only on request and then calls bind to look up the image view. Each public
 * method except getRootLayout first gives PatchProxy, through the static changeQuickRedirect, the
 * chance to return a patched result in place of the normal body.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class QuestionnaireCardBinding implements ViewBinding {
    /**
     * Private layout root returned by getRootLayout and, through the proxy check, by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView questionnaireImage;

    /**
     * Called only from bind, after the image view has been found, so the field is never null.
     */
    private QuestionnaireCardBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView questionnaireImage) {
        this.rootView = rootView;
        this.questionnaireImage = questionnaireImage;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Passes this with a false static flag, unlike the static methods below, which pass null
        // and true.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, QuestionnaireCardBinding.changeQuickRedirect, false, 1504, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * Single static hook consulted by all proxied methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static QuestionnaireCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, QuestionnaireCardBinding.changeQuickRedirect, true, 1501, new Class[]{LayoutInflater.class}, QuestionnaireCardBinding.class);
        if (ps.isSupported) {
            return (QuestionnaireCardBinding) ps.result;
        }
        // Inflates with no container and no attach.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static QuestionnaireCardBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is converted to a Byte, 1 for true and 0 for false, for the Object
        // argument array.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, QuestionnaireCardBinding.changeQuickRedirect, true, 1502, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, QuestionnaireCardBinding.class);
        if (ps.isSupported) {
            return (QuestionnaireCardBinding) ps.result;
        }
        // Inflated with attachToRoot false so parent can supply layout params while the returned
        // view remains the layout root.
        View root = inflater.inflate(R.layout.questionnaire_card, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, because addView is called without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionnaireCardBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, QuestionnaireCardBinding.changeQuickRedirect, true, 1503, new Class[]{View.class}, QuestionnaireCardBinding.class);
        if (ps.isSupported) {
            return (QuestionnaireCardBinding) ps.result;
        }
        // Only one child is required, so a single null check replaces the nested checks used when
        // several views are bound.
        int id = R.id.questionnaire_img;
        ImageView questionnaireImage = (ImageView) rootView.findViewById(id);
        if (questionnaireImage == null) {
            // Turns the id into its full resource name so the exception message identifies the
            // absent view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires the root to be a LinearLayout; a different root type makes this cast throw.
        return new QuestionnaireCardBinding((LinearLayout) rootView, questionnaireImage);
    }
}
