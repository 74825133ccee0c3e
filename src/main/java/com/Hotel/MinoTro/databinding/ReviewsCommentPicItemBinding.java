/*
 * Wraps reviews_comment_pic_item, a LinearLayout row with a divider and four AsyncImageView slots,
 * in a typed holder. inflate forwards to inflateAttach with no parent. inflateAttach inflates the
 * layout, optionally adds it to the parent, and calls bind. bind resolves the five children in a
 * fixed order and either builds the holder or throws for the first one missing, so a row always
 * carries all four image slots. Each of these methods and getRoot first lets PatchProxy supply a
 * result from a patch set in changeQuickRedirect, skipping the body when supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentPicItemBinding implements ViewBinding {
    /**
     * Static and shared by all instances; PatchProxy consults it on each proxied call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so any view type carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;
    /**
     * The four image slots map one to one onto the ids pic1 through pic4; bind rejects the layout
     * if any one is absent.
     */
    @NonNull
    public final AsyncImageView pic1;
    @NonNull
    public final AsyncImageView pic2;
    @NonNull
    public final AsyncImageView pic3;
    @NonNull
    public final AsyncImageView pic4;

    /**
     * Parameter order matches the field order: divider, then pic1 through pic4.
     */
    private ReviewsCommentPicItemBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull AsyncImageView pic1, @NonNull AsyncImageView pic2, @NonNull AsyncImageView pic3, @NonNull AsyncImageView pic4) {
        this.rootView = rootView;
        this.divider = divider;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.pic4 = pic4;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ReviewsCommentPicItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1597, new Class[]{LayoutInflater.class}, ReviewsCommentPicItemBinding.class);
        if (proxy.isSupported) {
            return (ReviewsCommentPicItemBinding) proxy.result;
        }
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ReviewsCommentPicItemBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag reaches the patch lookup as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1598, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ReviewsCommentPicItemBinding.class);
        if (proxy.isSupported) {
            return (ReviewsCommentPicItemBinding) proxy.result;
        }
        // The parent supplies layout params only, because attach is false. The addView below then
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.reviews_comment_pic_item, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewsCommentPicItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1599, new Class[]{View.class}, ReviewsCommentPicItemBinding.class);
        if (proxy.isSupported) {
            return (ReviewsCommentPicItemBinding) proxy.result;
        }
        // i holds the id being looked up, in the order divider, pic1, pic2, pic3, pic4, and the
        // chain stops at the first null. For example, if divider, pic1 and pic2 are found but pic3
        // is not, i is pic3 when control falls to the throw, and pic4 is never looked up.
        int i = R.id.divider;
        View divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            i = R.id.pic1;
            AsyncImageView pic1 = rootView.findViewById(R.id.pic1);
            if (pic1 != null) {
                i = R.id.pic2;
                AsyncImageView pic2 = rootView.findViewById(R.id.pic2);
                if (pic2 != null) {
                    i = R.id.pic3;
                    AsyncImageView pic3 = rootView.findViewById(R.id.pic3);
                    if (pic3 != null) {
                        i = R.id.pic4;
                        AsyncImageView pic4 = rootView.findViewById(R.id.pic4);
                        if (pic4 != null) {
                            // The cast requires the layout root to be a LinearLayout; otherwise
                            // ClassCastException is thrown.
                            return new ReviewsCommentPicItemBinding((LinearLayout) rootView, divider, pic1, pic2, pic3, pic4);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; the message carries that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1600, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the root as a plain View, the same object getRootView returns.
        return getRootView();
    }
}
