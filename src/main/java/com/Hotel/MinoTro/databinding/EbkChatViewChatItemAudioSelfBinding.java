/*
 * Gives typed access to the views of the ebk_chat_view_chat_item_audio_self layout, whose root is
 * a RelativeLayout. Both inflate overloads end in bind. bind looks up six child views by ID in a
 * fixed order and throws at the first one that is absent, so a binding that bind builds has every
 * field non-null. Each public method first offers its call to PatchProxy and returns the proxy's
 * result when it reports the call as supported. Otherwise the normal body runs between
 * AppMethodBeat.i and AppMethodBeat.o calls that share one number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemAudioSelfBinding implements ViewBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final ImageView recorderAnimImg;
    @NonNull
    public final LinearLayout recorderLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, so bind is the only way a binding is created here; the constructor stores the views
     * it receives without checking them.
     */
    private EbkChatViewChatItemAudioSelfBinding(@NonNull RelativeLayout root, @NonNull ProgressBar loading, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatus, @NonNull ImageView recorderAnim, @NonNull LinearLayout recorder, @NonNull LinearLayout status) {
        this.rootView = root;
        this.loadingBar = loading;
        this.messageReadStatusTv = messageReadStatus;
        this.messageStatusIcon = messageStatus;
        this.recorderAnimImg = recorderAnim;
        this.recorderLayout = recorder;
        this.statusLayout = status;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // An instance call passes this as the receiver and false as the flag; the static methods
        // below pass null and true instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 416, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Without a patch, this returns the same RelativeLayout as getRootView, typed as View to
        // satisfy the ViewBinding interface.
        return getRootView();
    }

    @NonNull
    public static EbkChatViewChatItemAudioSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 413, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemAudioSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2785);
        // Delegates with no parent, so the inflater has no parent to build layout params for the
        // root, and nothing is attached.
        EbkChatViewChatItemAudioSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2785);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemAudioSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while the type
        // array lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 414, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemAudioSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2793);
        // Passing viewGroup here lets the inflater create layout params for the root from the
        // parent without adding the view to it.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_audio_self, viewGroup, false);
        // When attachToParent is true the caller must supply a non-null parent, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // If attachToParent is true and a child ID is missing, the view is already added to
        // viewGroup when bind throws.
        EbkChatViewChatItemAudioSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2793);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemAudioSelfBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 415, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemAudioSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2811);
        // i always holds the ID currently being looked up. For example, if loading_bar is found
        // but messageReadStatus_tv is not, i equals R.id.messageReadStatus_tv when control falls
        // through to the error.
        int i = R.id.loading_bar;
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (loading != null) {
            i = R.id.messageReadStatus_tv;
            TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
            if (messageReadStatus != null) {
                i = R.id.messageStatus_icon;
                ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                if (messageStatus != null) {
                    i = R.id.recorder_anim_img;
                    ImageView recorderAnim = (ImageView) ViewBindings.findChildViewById(view, R.id.recorder_anim_img);
                    if (recorderAnim != null) {
                        i = R.id.recorder_layout;
                        LinearLayout recorder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.recorder_layout);
                        if (recorder != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                            if (status != null) {
                                // The cast to RelativeLayout runs only after all six lookups
                                // succeed; a root of another type fails here with
                                // ClassCastException.
                                EbkChatViewChatItemAudioSelfBinding ebkChatViewChatItemAudioSelfBinding = new EbkChatViewChatItemAudioSelfBinding((RelativeLayout) view, loading, messageReadStatus, messageStatus, recorderAnim, recorder, status);
                                AppMethodBeat.o(2811);
                                return ebkChatViewChatItemAudioSelfBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID held in i into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The matching o call runs before the throw, so every exit path pairs with the i call for
        // the same number.
        AppMethodBeat.o(2811);
        throw nullPointerException;
    }
}
