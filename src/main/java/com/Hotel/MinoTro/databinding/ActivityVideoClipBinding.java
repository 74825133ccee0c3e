/*
 * Binds the inflated activity_video_clip layout to typed fields. inflate delegates to
 * inflateAndAttach, which inflates the layout, attaches it to a parent if asked, and passes the
 * root to bind. bind looks up 30 child views one after another. It stops at the first absent id
 * and throws a NullPointerException that names it; if every lookup succeeds, it casts the root to
 * RelativeLayout and builds the instance. Each public method except getRootLayout first routes its
 * call through PatchProxy.proxy with the shared changeQuickRedirect field, and returns that result
 * when isSupported is true. The static methods bracket their work with AppMethodBeat.i and
 * AppMethodBeat.o calls that carry matching numbers.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds typed references to one inflated activity_video_clip tree. The constructor is private, so
 * bind is the only way to create an instance, and every field it stores has already been found
 * non-null.
 */
public final class ActivityVideoClipBinding implements ViewBinding {
    /**
     * Given to the four PatchProxy.proxy calls below. It is public and static so it can be
     * assigned from outside this class; the class itself never writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView back;
    /**
     * The five cover image views each pair with the TextView declared right after them, cover0
     * with cover0Tag and so on up to cover4. bind looks them up in that same alternating order.
     */
    @NonNull
    public final ImageView cover0;
    @NonNull
    public final TextView cover0Tag;
    @NonNull
    public final ImageView cover1;
    @NonNull
    public final TextView cover1Tag;
    @NonNull
    public final ImageView cover2;
    @NonNull
    public final TextView cover2Tag;
    @NonNull
    public final ImageView cover3;
    @NonNull
    public final TextView cover3Tag;
    @NonNull
    public final ImageView cover4;
    @NonNull
    public final TextView cover4Tag;
    /**
     * Ten frame image views, frame0 through frame9, bound from ids frame_0 through frame_9 in
     * index order.
     */
    @NonNull
    public final ImageView frame0;
    @NonNull
    public final ImageView frame1;
    @NonNull
    public final ImageView frame2;
    @NonNull
    public final ImageView frame3;
    @NonNull
    public final ImageView frame4;
    @NonNull
    public final ImageView frame5;
    @NonNull
    public final ImageView frame6;
    @NonNull
    public final ImageView frame7;
    @NonNull
    public final ImageView frame8;
    @NonNull
    public final ImageView frame9;
    @NonNull
    public final LinearLayout pointerBar;
    /**
     * Declared as plain View, so bind stores whatever view carries this id without casting it.
     */
    @NonNull
    public final View pointerBlack;
    @NonNull
    public final RelativeLayout pointerLeft;
    @NonNull
    public final RelativeLayout pointerRight;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tagLeft;
    @NonNull
    public final TextView tagRight;
    /**
     * Typed as VideoView, so the view with id video must be a VideoView or the cast in bind fails.
     */
    @NonNull
    public final VideoView video;
    /**
     * Also a plain View with no cast, like pointerBlack.
     */
    @NonNull
    public final View videoPlaceholder;

    /**
     * Only assigns its 31 arguments: the root first, then the 30 looked-up views in the order bind
     * finds them.
     */
    private ActivityVideoClipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull ImageView cover0, @NonNull TextView cover0Tag, @NonNull ImageView cover1, @NonNull TextView cover1Tag, @NonNull ImageView cover2, @NonNull TextView cover2Tag, @NonNull ImageView cover3, @NonNull TextView cover3Tag, @NonNull ImageView cover4, @NonNull TextView cover4Tag, @NonNull ImageView frame0, @NonNull ImageView frame1, @NonNull ImageView frame2, @NonNull ImageView frame3, @NonNull ImageView frame4, @NonNull ImageView frame5, @NonNull ImageView frame6, @NonNull ImageView frame7, @NonNull ImageView frame8, @NonNull ImageView frame9, @NonNull LinearLayout pointerBar, @NonNull View pointerBlack, @NonNull RelativeLayout pointerLeft, @NonNull RelativeLayout pointerRight, @NonNull Button submit, @NonNull TextView tagLeft, @NonNull TextView tagRight, @NonNull VideoView video, @NonNull View videoPlaceholder) {
        this.rootView = rootView;
        this.back = back;
        this.cover0 = cover0;
        this.cover0Tag = cover0Tag;
        this.cover1 = cover1;
        this.cover1Tag = cover1Tag;
        this.cover2 = cover2;
        this.cover2Tag = cover2Tag;
        this.cover3 = cover3;
        this.cover3Tag = cover3Tag;
        this.cover4 = cover4;
        this.cover4Tag = cover4Tag;
        this.frame0 = frame0;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.frame3 = frame3;
        this.frame4 = frame4;
        this.frame5 = frame5;
        this.frame6 = frame6;
        this.frame7 = frame7;
        this.frame8 = frame8;
        this.frame9 = frame9;
        this.pointerBar = pointerBar;
        this.pointerBlack = pointerBlack;
        this.pointerLeft = pointerLeft;
        this.pointerRight = pointerRight;
        this.submit = submit;
        this.tagLeft = tagLeft;
        this.tagRight = tagRight;
        this.video = video;
        this.videoPlaceholder = videoPlaceholder;
    }

    @NonNull
    public static ActivityVideoClipBinding bind(@NonNull View view) {
        // This is a static call, so the target is null and the static flag is true, and the two
        // arrays carry the View argument and its type. When isSupported is set, the proxy's result
        // is returned and none of the lookups below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 71, new Class[]{View.class});
        if (result.isSupported) {
            return (ActivityVideoClipBinding) result.result;
        }
        // Opens the trace pair. It is closed both before the successful return and before the
        // throw at the end.
        AppMethodBeat.i(2540);
        // i tracks the id currently being looked up. It is reassigned just before each lookup, so
        // if control falls out of the nesting, i is exactly the id whose view was not found.
        int i = R.id.back;
        // Each lookup searches beneath view and casts the result before the null check. A view
        // that exists but has the wrong type throws ClassCastException instead of reaching the
        // missing-view path.
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            i = R.id.cover_0;
            // The cover lookups alternate between an image and its tag: cover_0, cover_0_tag,
            // cover_1, and so on. If cover_2 is missing, the tags from cover_2_tag onward are
            // never looked up.
            ImageView cover0 = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_0);
            if (cover0 != null) {
                i = R.id.cover_0_tag;
                TextView cover0Tag = (TextView) ViewBindings.findChildViewById(view, R.id.cover_0_tag);
                if (cover0Tag != null) {
                    i = R.id.cover_1;
                    ImageView cover1 = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_1);
                    if (cover1 != null) {
                        i = R.id.cover_1_tag;
                        TextView cover1Tag = (TextView) ViewBindings.findChildViewById(view, R.id.cover_1_tag);
                        if (cover1Tag != null) {
                            i = R.id.cover_2;
                            ImageView cover2 = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_2);
                            if (cover2 != null) {
                                i = R.id.cover_2_tag;
                                TextView cover2Tag = (TextView) ViewBindings.findChildViewById(view, R.id.cover_2_tag);
                                if (cover2Tag != null) {
                                    i = R.id.cover_3;
                                    ImageView cover3 = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_3);
                                    if (cover3 != null) {
                                        i = R.id.cover_3_tag;
                                        TextView cover3Tag = (TextView) ViewBindings.findChildViewById(view, R.id.cover_3_tag);
                                        if (cover3Tag != null) {
                                            i = R.id.cover_4;
                                            ImageView cover4 = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_4);
                                            if (cover4 != null) {
                                                i = R.id.cover_4_tag;
                                                TextView cover4Tag = (TextView) ViewBindings.findChildViewById(view, R.id.cover_4_tag);
                                                if (cover4Tag != null) {
                                                    i = R.id.frame_0;
                                                    // The frame views are looked up in index order from
                                                    // frame_0 to frame_9. The first missing index is the
                                                    // one that gets reported.
                                                    ImageView frame0 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_0);
                                                    if (frame0 != null) {
                                                        i = R.id.frame_1;
                                                        ImageView frame1 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_1);
                                                        if (frame1 != null) {
                                                            i = R.id.frame_2;
                                                            ImageView frame2 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_2);
                                                            if (frame2 != null) {
                                                                i = R.id.frame_3;
                                                                ImageView frame3 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_3);
                                                                if (frame3 != null) {
                                                                    i = R.id.frame_4;
                                                                    ImageView frame4 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_4);
                                                                    if (frame4 != null) {
                                                                        i = R.id.frame_5;
                                                                        ImageView frame5 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_5);
                                                                        if (frame5 != null) {
                                                                            i = R.id.frame_6;
                                                                            ImageView frame6 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_6);
                                                                            if (frame6 != null) {
                                                                                i = R.id.frame_7;
                                                                                ImageView frame7 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_7);
                                                                                if (frame7 != null) {
                                                                                    i = R.id.frame_8;
                                                                                    ImageView frame8 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_8);
                                                                                    if (frame8 != null) {
                                                                                        i = R.id.frame_9;
                                                                                        ImageView frame9 = (ImageView) ViewBindings.findChildViewById(view, R.id.frame_9);
                                                                                        if (frame9 != null) {
                                                                                            i = R.id.pointer_bar;
                                                                                            // The pointer group comes next: pointer_bar as a
                                                                                            // LinearLayout, pointer_black uncast, and
                                                                                            // pointer_left and pointer_right as RelativeLayout.
                                                                                            LinearLayout pointerBar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pointer_bar);
                                                                                            if (pointerBar != null) {
                                                                                                i = R.id.pointer_black;
                                                                                                // There is no cast here, so any view type with this
                                                                                                // id is accepted; only its absence fails the lookup.
                                                                                                View pointerBlack = ViewBindings.findChildViewById(view, R.id.pointer_black);
                                                                                                if (pointerBlack != null) {
                                                                                                    i = R.id.pointer_left;
                                                                                                    RelativeLayout pointerLeft = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.pointer_left);
                                                                                                    if (pointerLeft != null) {
                                                                                                        i = R.id.pointer_right;
                                                                                                        RelativeLayout pointerRight = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.pointer_right);
                                                                                                        if (pointerRight != null) {
                                                                                                            i = R.id.submit;
                                                                                                            // The view with id submit must be a Button for this
                                                                                                            // cast to pass.
                                                                                                            Button submit = (Button) ViewBindings.findChildViewById(view, R.id.submit);
                                                                                                            if (submit != null) {
                                                                                                                i = R.id.tag_left;
                                                                                                                TextView tagLeft = (TextView) ViewBindings.findChildViewById(view, R.id.tag_left);
                                                                                                                if (tagLeft != null) {
                                                                                                                    i = R.id.tag_right;
                                                                                                                    TextView tagRight = (TextView) ViewBindings.findChildViewById(view, R.id.tag_right);
                                                                                                                    if (tagRight != null) {
                                                                                                                        i = R.id.video;
                                                                                                                        // The view with id video must be a VideoView. If it
                                                                                                                        // is another type, bind stops here with
                                                                                                                        // ClassCastException, even though every earlier
                                                                                                                        // lookup succeeded.
                                                                                                                        VideoView video = (VideoView) ViewBindings.findChildViewById(view, R.id.video);
                                                                                                                        if (video != null) {
                                                                                                                            i = R.id.video_placeholder;
                                                                                                                            // This is the last of the 30 lookups and, like
                                                                                                                            // pointer_black, it is stored without a cast.
                                                                                                                            View videoPlaceholder = ViewBindings.findChildViewById(view, R.id.video_placeholder);
                                                                                                                            if (videoPlaceholder != null) {
                                                                                                                                // The root is cast to RelativeLayout only here,
                                                                                                                                // after all 30 children were found. A root of
                                                                                                                                // another type therefore fails after the full
                                                                                                                                // search, and it does so with ClassCastException
                                                                                                                                // rather than the missing-view exception.
                                                                                                                                ActivityVideoClipBinding activityVideoClipBinding = new ActivityVideoClipBinding((RelativeLayout) view, back, cover0, cover0Tag, cover1, cover1Tag, cover2, cover2Tag, cover3, cover3Tag, cover4, cover4Tag, frame0, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, pointerBar, pointerBlack, pointerLeft, pointerRight, submit, tagLeft, tagRight, video, videoPlaceholder);
                                                                                                                                AppMethodBeat.o(2540);
                                                                                                                                return activityVideoClipBinding;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if back through frame_2 are all found but frame_3 is absent, i still equals
        // R.id.frame_3. The message becomes the prefix plus the package-qualified resource name
        // ending in id/frame_3, and frame_4 through video_placeholder are never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Closes the trace pair before throwing, so the failure path matches the AppMethodBeat.i
        // call at the top.
        AppMethodBeat.o(2540);
        throw nullPointerException;
    }

    @NonNull
    public static ActivityVideoClipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This is a static call with no instance. When the proxy reports isSupported, its result
        // is returned and no inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 69, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ActivityVideoClipBinding) result.result;
        }
        AppMethodBeat.i(2505);
        // A null parent with false inflates the tree detached and without parent layout params.
        // Whoever receives the binding must add getRoot to a container.
        ActivityVideoClipBinding inflate = inflateAndAttach(layoutInflater, null, false);
        AppMethodBeat.o(2505);
        return inflate;
    }

    @NonNull
    public static ActivityVideoClipBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed to the proxy as a Byte of 1 or 0, while the type array names
        // Boolean.TYPE for that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 70, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ActivityVideoClipBinding) result.result;
        }
        AppMethodBeat.i(2514);
        // Inflating against viewGroup with attachToRoot false lets LayoutInflater build the root's
        // layout params from that parent without adding the view yet.
        View inflate = layoutInflater.inflate(R.layout.activity_video_clip, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs only after the optional addView. A missing child therefore throws after the
        // inflated root has already been placed in viewGroup.
        ActivityVideoClipBinding bind = bind(inflate);
        AppMethodBeat.o(2514);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is an instance call, so this is the target and the static flag is false. If the
        // proxy does not handle the call, getRoot delegates to getRootLayout, so both return the
        // same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
