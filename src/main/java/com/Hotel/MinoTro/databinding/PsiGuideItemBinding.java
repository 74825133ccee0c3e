/*
 * Wraps an inflated psi_guide_item layout, a LinearLayout root holding three TextViews, so callers
 * reach the views through fields instead of repeated findViewById calls. Both inflate paths build
 * the view tree and pass it to bind, which resolves each child by id and is the only caller of the
 * private constructor. Every public method except getRootLayout first offers its call to
 * PatchProxy through the shared static changeQuickRedirect; when the returned result reports
 * isSupported, that result is returned and the body below is skipped.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortatia.crn.R;

public final class PsiGuideItemBinding implements ViewBinding {
    /**
     * Root of the tree that bind received, kept private and exposed through getRootLayout and
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView titleText;

    /**
     * Reached only from bind, after every view has passed its null check, so the NonNull fields
     * hold for each instance.
     */
    private PsiGuideItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
                                @NonNull TextView scoreText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.scoreText = scoreText;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The empty argument array, this as receiver and false as the static flag describe an
        // instance call; each method passes its own distinct constant.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, PsiGuideItemBinding.changeQuickRedirect, false, 1496, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * Shared by every proxied method of this class; while no patch is set here, the ordinary
     * bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static PsiGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, PsiGuideItemBinding.changeQuickRedirect, true, 1493, new Class[]{LayoutInflater.class}, PsiGuideItemBinding.class);
        if (ps.isSupported) {
            return (PsiGuideItemBinding) ps.result;
        }
        // Passing no parent and false means the root is created without a container and is not
        // attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PsiGuideItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits in the Object argument array.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, PsiGuideItemBinding.changeQuickRedirect, true, 1494, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PsiGuideItemBinding.class);
        if (ps.isSupported) {
            return (PsiGuideItemBinding) ps.result;
        }
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(com.Hotel.MinoTro.R.layout.psi_guide_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsiGuideItemBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, PsiGuideItemBinding.changeQuickRedirect, true, 1495, new Class[]{View.class}, PsiGuideItemBinding.class);
        if (ps.isSupported) {
            return (PsiGuideItemBinding) ps.result;
        }
        // The content id comes from the com.dortatia.crn R class, while score and title come from
        // com.Hotel.MinoTro.R, so renaming either resource set breaks this lookup.
        int id = R.id.content;
        // id is reassigned before each lookup, so a failed check leaves it naming the missing
        // view; if content and score are found but title is absent, id ends as R.id.title.
        TextView contentText = (TextView) rootView.findViewById(id);
        if (contentText != null) {
            id = com.Hotel.MinoTro.R.id.score;
            TextView scoreText = (TextView) rootView.findViewById(id);
            if (scoreText != null) {
                id = com.Hotel.MinoTro.R.id.title;
                TextView titleText = (TextView) rootView.findViewById(id);
                if (titleText != null) {
                    // The cast requires the bound root to be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new PsiGuideItemBinding((LinearLayout) rootView, contentText, scoreText,
                            titleText);
                }
            }
        }
        // getResourceName returns the full package:type/name form of the id, which becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
