/*
 * Binds the activity_novice_guide layout, whose root is a FrameLayout, exposing that root as
 * guideContainer and one AppCompatImageView found by the id image. inflate(LayoutInflater)
 * forwards to the three-argument inflate, which inflates the layout and calls bind. getRoot, both
 * inflate overloads and bind first ask PatchProxy.proxy with the static changeQuickRedirect and
 * return its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityNoviceGuideBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final FrameLayout rootView;

    /**
     * Same object as rootView: bind passes the cast root for both, so guideContainer and
     * getRootLayout return one FrameLayout.
     */
    public final FrameLayout guideContainer;

    /**
     * Looked up by the id named image, not by a name matching this field.
     */
    public final AppCompatImageView guideImage;

    private ActivityNoviceGuideBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout guideContainer,
                                       @NonNull AppCompatImageView guideImage) {
        this.rootView = rootView;
        this.guideContainer = guideContainer;
        this.guideImage = guideImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result is returned instead of the root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84, new Class[]{}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityNoviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 81, new Class[]{LayoutInflater.class}, ActivityNoviceGuideBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoviceGuideBinding)proxyResult.result;
        }
        // With a null parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoviceGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:0)}, null, changeQuickRedirect, true, 82, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityNoviceGuideBinding.class);
        if(proxyResult.isSupported){
            return (ActivityNoviceGuideBinding)proxyResult.result;
        }
        // attachToRoot is false so the call returns the layout root itself, which bind expects;
        // parent only shapes layout params.
        View root = inflater.inflate(R.layout.activity_novice_guide, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoviceGuideBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 83, new Class[]{View.class}, ActivityNoviceGuideBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityNoviceGuideBinding)proxyResult.result;
        }

        // The cast comes before the id lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before a missing image is reported.
        FrameLayout guideContainer = (FrameLayout) rootView;

        int id = R.id.image;
        AppCompatImageView guideImage = rootView.findViewById(id);
        // With a single required view there is no labeled block; a missing image throws at once,
        // with its full resource name in the message.
        if (guideImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityNoviceGuideBinding((FrameLayout) rootView, guideContainer, guideImage);
    }
}
