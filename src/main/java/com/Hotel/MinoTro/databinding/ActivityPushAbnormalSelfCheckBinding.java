/*
 * Binds the inflated activity_push_abnormal_self_check layout to typed fields. inflate and
 * inflateAndAttach inflate that layout and hand its root to bind. bind looks up each required
 * child by resource id in a fixed order, casts it, and passes them all to the private constructor.
 * If any child is absent, bind throws a NullPointerException that names the first id it could not
 * find. Each public method except getRootLayout first offers its call to PatchProxy.proxy with the
 * shared changeQuickRedirect field, and returns the proxy's result instead of running its own body
 * when isSupported is true. The static methods wrap their work in AppMethodBeat.i and
 * AppMethodBeat.o calls that carry the same number, and they close that pair on both the return
 * path and the throw path.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds direct, typed references to the views of one inflated layout, so callers do not have to
 * repeat findViewById calls. Only bind creates instances, because the constructor is private. By
 * the time an instance exists, bind has found every field's view under the same root.
 */
public final class ActivityPushAbnormalSelfCheckBinding implements ViewBinding {
    /**
     * Passed to all four PatchProxy.proxy calls in this class. It is public and static so that
     * code outside can assign it; nothing in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clMessageNotification;
    @NonNull
    public final ConstraintLayout clMessageVoice;
    @NonNull
    public final ConstraintLayout clNetworkCheck;
    @NonNull
    public final ConstraintLayout clPhoneMute;
    @NonNull
    public final ConstraintLayout clPhoneVolume;
    /**
     * Holds the same object as rootView, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivArrowNetworkCheck;
    @NonNull
    public final ImageView ivArrowPhoneMute;
    @NonNull
    public final ImageView ivArrowPhoneVolume;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMessageStatus;
    @NonNull
    public final ConstraintLayout llTitleBar;
    @NonNull
    public final TextView tvAbnormalCheck;
    @NonNull
    public final TextView tvMessageNotification;
    @NonNull
    public final TextView tvMessageStatus;
    @NonNull
    public final TextView tvNetworkCheck;
    @NonNull
    public final TextView tvNewMessageSound;
    @NonNull
    public final TextView tvPhoneMute;
    @NonNull
    public final TextView tvPhoneVolume;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvSwitchNetworkCheck;
    @NonNull
    public final TextView tvSwitchPhoneMute;
    @NonNull
    public final TextView tvSwitchPhoneVolume;
    @NonNull
    public final TextView tvTitleNetworkCheck;

    private ActivityPushAbnormalSelfCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMessageNotification, @NonNull ConstraintLayout clMessageVoice, @NonNull ConstraintLayout clNetworkCheck, @NonNull ConstraintLayout clPhoneMute, @NonNull ConstraintLayout clPhoneVolume, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrowNetworkCheck, @NonNull ImageView ivArrowPhoneMute, @NonNull ImageView ivArrowPhoneVolume, @NonNull ImageView ivBack, @NonNull ImageView ivMessageStatus, @NonNull ConstraintLayout llTitleBar, @NonNull TextView tvAbnormalCheck, @NonNull TextView tvMessageNotification, @NonNull TextView tvMessageStatus, @NonNull TextView tvNetworkCheck, @NonNull TextView tvNewMessageSound, @NonNull TextView tvPhoneMute, @NonNull TextView tvPhoneVolume, @NonNull TextView tvRefresh, @NonNull TextView tvSwitchNetworkCheck, @NonNull TextView tvSwitchPhoneMute, @NonNull TextView tvSwitchPhoneVolume, @NonNull TextView tvTitleNetworkCheck) {
        this.rootView = rootView;
        this.clMessageNotification = clMessageNotification;
        this.clMessageVoice = clMessageVoice;
        this.clNetworkCheck = clNetworkCheck;
        this.clPhoneMute = clPhoneMute;
        this.clPhoneVolume = clPhoneVolume;
        this.clRoot = clRoot;
        this.ivArrowNetworkCheck = ivArrowNetworkCheck;
        this.ivArrowPhoneMute = ivArrowPhoneMute;
        this.ivArrowPhoneVolume = ivArrowPhoneVolume;
        this.ivBack = ivBack;
        this.ivMessageStatus = ivMessageStatus;
        this.llTitleBar = llTitleBar;
        this.tvAbnormalCheck = tvAbnormalCheck;
        this.tvMessageNotification = tvMessageNotification;
        this.tvMessageStatus = tvMessageStatus;
        this.tvNetworkCheck = tvNetworkCheck;
        this.tvNewMessageSound = tvNewMessageSound;
        this.tvPhoneMute = tvPhoneMute;
        this.tvPhoneVolume = tvPhoneVolume;
        this.tvRefresh = tvRefresh;
        this.tvSwitchNetworkCheck = tvSwitchNetworkCheck;
        this.tvSwitchPhoneMute = tvSwitchPhoneMute;
        this.tvSwitchPhoneVolume = tvSwitchPhoneVolume;
        this.tvTitleNetworkCheck = tvTitleNetworkCheck;
    }

    @NonNull
    public static ActivityPushAbnormalSelfCheckBinding bind(@NonNull View view) {
        // This is a static call, so the instance argument is null and the static flag is true, and
        // the two arrays describe the single View parameter. When the proxy reports isSupported,
        // its result replaces everything below, including the AppMethodBeat pair and all the
        // lookups.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 67, new Class[]{View.class});
        if (result.isSupported) {
            return (ActivityPushAbnormalSelfCheckBinding) result.result;
        }
        // Opens the trace pair. Both exits below, the successful return and the throw, close it
        // with AppMethodBeat.o and the same number.
        AppMethodBeat.i(2547);
        // id always holds the resource id that is being looked up at that moment. When a lookup
        // returns null, control falls out of the nested ifs with id still set to that lookup's id,
        // and the exception message uses it.
        int id = R.id.clMessageNotification;
        // The cast runs before the null check. If a view is found but has a different type, bind
        // throws ClassCastException here instead of the missing-view NullPointerException.
        ConstraintLayout clMessageNotification = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clMessageNotification);
        if (clMessageNotification != null) {
            id = R.id.clMessageVoice;
            ConstraintLayout clMessageVoice = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clMessageVoice);
            if (clMessageVoice != null) {
                id = R.id.clNetworkCheck;
                ConstraintLayout clNetworkCheck = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNetworkCheck);
                if (clNetworkCheck != null) {
                    id = R.id.clPhoneMute;
                    ConstraintLayout clPhoneMute = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clPhoneMute);
                    if (clPhoneMute != null) {
                        id = R.id.clPhoneVolume;
                        ConstraintLayout clPhoneVolume = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clPhoneVolume);
                        if (clPhoneVolume != null) {
                            // The root itself is cast here rather than looked up. If the inflated
                            // root is not a ConstraintLayout, bind throws ClassCastException at
                            // this point, after the first five children were already found. The
                            // same reference later fills both rootView and clRoot.
                            ConstraintLayout clRoot = (ConstraintLayout) view;
                            id = R.id.ivArrowNetworkCheck;
                            ImageView ivArrowNetworkCheck = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrowNetworkCheck);
                            if (ivArrowNetworkCheck != null) {
                                id = R.id.ivArrowPhoneMute;
                                ImageView ivArrowPhoneMute = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrowPhoneMute);
                                if (ivArrowPhoneMute != null) {
                                    id = R.id.ivArrowPhoneVolume;
                                    ImageView ivArrowPhoneVolume = (ImageView) ViewBindings.findChildViewById(view, R.id.ivArrowPhoneVolume);
                                    if (ivArrowPhoneVolume != null) {
                                        id = R.id.ivBack;
                                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
                                        if (ivBack != null) {
                                            id = R.id.ivMessageStatus;
                                            ImageView ivMessageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMessageStatus);
                                            if (ivMessageStatus != null) {
                                                id = R.id.llTitleBar;
                                                // This id must resolve to a ConstraintLayout for the
                                                // cast to pass, even though the sibling rows above
                                                // and below use other view types.
                                                ConstraintLayout llTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llTitleBar);
                                                if (llTitleBar != null) {
                                                    id = R.id.tvAbnormalCheck;
                                                    TextView tvAbnormalCheck = (TextView) ViewBindings.findChildViewById(view, R.id.tvAbnormalCheck);
                                                    if (tvAbnormalCheck != null) {
                                                        id = R.id.tvMessageNotification;
                                                        TextView tvMessageNotification = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessageNotification);
                                                        if (tvMessageNotification != null) {
                                                            id = R.id.tvMessageStatus;
                                                            TextView tvMessageStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessageStatus);
                                                            if (tvMessageStatus != null) {
                                                                id = R.id.tvNetworkCheck;
                                                                TextView tvNetworkCheck = (TextView) ViewBindings.findChildViewById(view, R.id.tvNetworkCheck);
                                                                if (tvNetworkCheck != null) {
                                                                    id = R.id.tvNewMessageSound;
                                                                    TextView tvNewMessageSound = (TextView) ViewBindings.findChildViewById(view, R.id.tvNewMessageSound);
                                                                    if (tvNewMessageSound != null) {
                                                                        id = R.id.tvPhoneMute;
                                                                        TextView tvPhoneMute = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneMute);
                                                                        if (tvPhoneMute != null) {
                                                                            id = R.id.tvPhoneVolume;
                                                                            TextView tvPhoneVolume = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneVolume);
                                                                            if (tvPhoneVolume != null) {
                                                                                id = R.id.tvRefresh;
                                                                                TextView tvRefresh = (TextView) ViewBindings.findChildViewById(view, R.id.tvRefresh);
                                                                                if (tvRefresh != null) {
                                                                                    id = R.id.tvSwitchNetworkCheck;
                                                                                    TextView tvSwitchNetworkCheck = (TextView) ViewBindings.findChildViewById(view, R.id.tvSwitchNetworkCheck);
                                                                                    if (tvSwitchNetworkCheck != null) {
                                                                                        id = R.id.tvSwitchPhoneMute;
                                                                                        TextView tvSwitchPhoneMute = (TextView) ViewBindings.findChildViewById(view, R.id.tvSwitchPhoneMute);
                                                                                        if (tvSwitchPhoneMute != null) {
                                                                                            id = R.id.tvSwitchPhoneVolume;
                                                                                            TextView tvSwitchPhoneVolume = (TextView) ViewBindings.findChildViewById(view, R.id.tvSwitchPhoneVolume);
                                                                                            if (tvSwitchPhoneVolume != null) {
                                                                                                id = R.id.tvTitleNetworkCheck;
                                                                                                // This is the last of the 23 child lookups. Reaching
                                                                                                // the constructor call means none of them returned
                                                                                                // null.
                                                                                                TextView tvTitleNetworkCheck = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleNetworkCheck);
                                                                                                if (tvTitleNetworkCheck != null) {
                                                                                                    // clRoot appears twice: first as rootView and again
                                                                                                    // as the public clRoot field. The remaining
                                                                                                    // arguments follow the constructor's parameter order
                                                                                                    // exactly.
                                                                                                    ActivityPushAbnormalSelfCheckBinding activityPushAbnormalSelfCheckBinding = new ActivityPushAbnormalSelfCheckBinding(clRoot, clMessageNotification, clMessageVoice, clNetworkCheck, clPhoneMute, clPhoneVolume, clRoot, ivArrowNetworkCheck, ivArrowPhoneMute, ivArrowPhoneVolume, ivBack, ivMessageStatus, llTitleBar, tvAbnormalCheck, tvMessageNotification, tvMessageStatus, tvNetworkCheck, tvNewMessageSound, tvPhoneMute, tvPhoneVolume, tvRefresh, tvSwitchNetworkCheck, tvSwitchPhoneMute, tvSwitchPhoneVolume, tvTitleNetworkCheck);
                                                                                                    AppMethodBeat.o(2547);
                                                                                                    return activityPushAbnormalSelfCheckBinding;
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
        // Example: if every view up to and including tvMessageNotification is found but
        // tvMessageStatus is absent, id still equals R.id.tvMessageStatus. The message is then the
        // prefix followed by the package-qualified resource name ending in id/tvMessageStatus.
        // Only the first missing id is reported, because the lookups after it never run.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Closes the trace pair before throwing, so the failure path stays balanced with the
        // AppMethodBeat.i above.
        AppMethodBeat.o(2547);
        throw nullPointerException;
    }

    @NonNull
    public static ActivityPushAbnormalSelfCheckBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This is a static call with no instance. When the proxy reports isSupported, its result
        // is returned and inflateAndAttach is never reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 65, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ActivityPushAbnormalSelfCheckBinding) result.result;
        }
        AppMethodBeat.i(2495);
        // With a null parent and false, the root is inflated without a parent's layout params and
        // is not attached anywhere. The caller must then add getRoot to a container itself.
        ActivityPushAbnormalSelfCheckBinding inflate = inflateAndAttach(layoutInflater, null, false);
        AppMethodBeat.o(2495);
        return inflate;
    }

    @NonNull
    public static ActivityPushAbnormalSelfCheckBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the Class array
        // lists Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 66, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ActivityPushAbnormalSelfCheckBinding) result.result;
        }
        AppMethodBeat.i(2502);
        // Passing viewGroup while attachToRoot is false lets LayoutInflater build layout params
        // from the parent without adding the view. Attaching is done separately below, so that it
        // follows the attachToParent flag.
        View inflate = layoutInflater.inflate(R.layout.activity_push_abnormal_self_check, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional attach. If a view is missing, the exception is thrown after
        // the root has already been added to viewGroup.
        ActivityPushAbnormalSelfCheckBinding bind = bind(inflate);
        AppMethodBeat.o(2502);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is an instance call, so this is passed as the target and the static flag is false.
        // When the proxy does not handle the call, it falls through to getRootLayout, so both
        // accessors then return the same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
