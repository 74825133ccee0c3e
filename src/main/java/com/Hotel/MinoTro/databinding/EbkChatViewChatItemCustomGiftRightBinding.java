/*
 * Gives typed access to the views of the ebk_chat_view_chat_item_custom_gift_right layout, whose
 * root is a RelativeLayout. Besides the gift image and message text, it holds a status row with a
 * progress bar, a read-status text and a status icon. bind looks up six child views in a fixed
 * order, starting with gift_image, and throws naming the first missing ID. Four of these IDs also
 * appear in the audio self item layout's binding. Every public method defers to PatchProxy when
 * that reports the call as supported. Otherwise it runs its body between AppMethodBeat.i and
 * AppMethodBeat.o calls sharing one number.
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

public final class EbkChatViewChatItemCustomGiftRightBinding implements ViewBinding {
    /**
     * Static hook given to every PatchProxy.proxy call here; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageTv;
    /**
     * Filled from the view with ID statusLayout_layout.
     */
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, so bind is the only creator here. The argument order must match the call in bind,
     * because four of the six child views share the types ImageView or TextView in pairs, and a
     * swap would still compile.
     */
    private EbkChatViewChatItemCustomGiftRightBinding(@NonNull RelativeLayout root, @NonNull ImageView gift, @NonNull ProgressBar loading, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatus, @NonNull TextView message, @NonNull LinearLayout status) {
        this.rootView = root;
        this.giftImage = gift;
        this.loadingBar = loading;
        this.messageReadStatusTv = messageReadStatus;
        this.messageStatusIcon = messageStatus;
        this.messageTv = message;
        this.statusLayout = status;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The instance call passes this and false; the static factory methods pass null and true.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 428, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Without a patch, this returns the RelativeLayout root typed as View.
        return getRootView();
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftRightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 425, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftRightBinding) proxy.result;
        }
        AppMethodBeat.i(2792);
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // parent.
        EbkChatViewChatItemCustomGiftRightBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2792);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftRightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, with Boolean.TYPE in the
        // type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 426, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftRightBinding) proxy.result;
        }
        AppMethodBeat.i(2801);
        // Inflated detached first; attachToParent only controls the explicit addView that follows.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_custom_gift_right, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, otherwise addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // With attachToParent true, the view is already added to viewGroup by the time bind could
        // throw.
        EbkChatViewChatItemCustomGiftRightBinding bind = bind(inflate);
        AppMethodBeat.o(2801);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemCustomGiftRightBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 427, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemCustomGiftRightBinding) proxy.result;
        }
        AppMethodBeat.i(2812);
        // i always holds the ID of the lookup in progress. For example, if gift_image, loading_bar
        // and messageReadStatus_tv are found but messageStatus_icon is not, the error names
        // messageStatus_icon.
        int i = R.id.gift_image;
        ImageView gift = (ImageView) ViewBindings.findChildViewById(view, R.id.gift_image);
        if (gift != null) {
            i = R.id.loading_bar;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (loading != null) {
                i = R.id.messageReadStatus_tv;
                TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                if (messageReadStatus != null) {
                    i = R.id.messageStatus_icon;
                    ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                    if (messageStatus != null) {
                        i = R.id.message_tv;
                        TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                        if (message != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                            if (status != null) {
                                // The cast to RelativeLayout runs only once all six lookups have
                                // succeeded; a root of another type fails here with
                                // ClassCastException.
                                EbkChatViewChatItemCustomGiftRightBinding ebkChatViewChatItemCustomGiftRightBinding = new EbkChatViewChatItemCustomGiftRightBinding((RelativeLayout) view, gift, loading, messageReadStatus, messageStatus, message, status);
                                AppMethodBeat.o(2812);
                                return ebkChatViewChatItemCustomGiftRightBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the ID left in i is turned into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call runs before the throw, so the failure path records its trace exit like the
        // success path.
        AppMethodBeat.o(2812);
        throw nullPointerException;
    }
}
