/*
 * Wraps the ebk_chat_view_chat_item_im_mail_self layout: a LinearLayout root with ten required
 * children, the same nine views the mail-other binding looks up plus a read-status text. bind
 * finds them in a fixed order and raises a NullPointerException naming the first missing id; the
 * inflate overloads inflate the layout, optionally add it to a parent, then bind. Each public
 * method lets PatchProxy with the shared changeQuickRedirect return a result first, and otherwise
 * runs between matching AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class EbkChatViewChatItemImMailSelfBinding implements ViewBinding {

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final LinearLayout systemTypeLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView readStatusText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewOriginText;

    /**
     * Root typed as LinearLayout; bind casts the root view to it, and getRootLayout returns that
     * type.
     */
    @NonNull
    private final LinearLayout rootLayout;

    // Hot-patch redirect consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ten views in a fixed order after the root; several share the TextView type, so the compiler
     * cannot catch a swapped argument in bind's call.
     */
    private EbkChatViewChatItemImMailSelfBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout cardLayout, @NonNull LinearLayout systemTypeLayout, @NonNull ProgressBar loadingBar, @NonNull TextView readStatusText, @NonNull ImageView statusIcon, @NonNull TextView messageText, @NonNull LinearLayout statusLayout, @NonNull TextView contentText, @NonNull TextView titleText, @NonNull TextView viewOriginText) {
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.systemTypeLayout = systemTypeLayout;
        this.loadingBar = loadingBar;
        this.readStatusText = readStatusText;
        this.statusIcon = statusIcon;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
        this.contentText = contentText;
        this.titleText = titleText;
        this.viewOriginText = viewOriginText;
    }

    @NonNull
    public static EbkChatViewChatItemImMailSelfBinding bind(@NonNull View rootView) {
        // A supported patch result is returned directly, bypassing the lookups and the tracing
        // bracket.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null,
                changeQuickRedirect, true, 459,
                new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2849);
        // i names the id of the lookup in progress, so the error reports the first view not found.
        // The order is llCard, llSystemType, loading_bar, messageReadStatus_tv,
        // messageStatus_icon, message_tv, statusLayout_layout, tvContent, tvTitle, tvViewOrigin.
        // Example: with loading_bar missing, i stays R.id.loading_bar, the seven later ids are
        // never searched, and the message names loading_bar's resource.
        int i = R.id.llCard;
        LinearLayout card = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCard);
        if (card != null) {
            i = R.id.llSystemType;
            LinearLayout systemType = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSystemType);
            if (systemType != null) {
                i = R.id.loading_bar;
                ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                if (loading != null) {
                    // The read-status text is required here, so a layout lacking
                    // messageReadStatus_tv fails to bind even if the other nine views exist.
                    i = R.id.messageReadStatus_tv;
                    TextView readStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageReadStatus_tv);
                    if (readStatus != null) {
                        i = R.id.messageStatus_icon;
                        ImageView statusIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                        if (statusIconView != null) {
                            i = R.id.message_tv;
                            TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_tv);
                            if (message != null) {
                                i = R.id.statusLayout_layout;
                                LinearLayout statusLayoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                                if (statusLayoutView != null) {
                                    i = R.id.tvContent;
                                    TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
                                    if (content != null) {
                                        i = R.id.tvTitle;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                        if (title != null) {
                                            i = R.id.tvViewOrigin;
                                            TextView viewOrigin = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvViewOrigin);
                                            if (viewOrigin != null) {
                                                // Only reached when all ten lookups succeed; the
                                                // root cast throws ClassCastException if the
                                                // inflated root is not a LinearLayout.
                                                EbkChatViewChatItemImMailSelfBinding ebkChatViewChatItemImMailSelfBinding = new EbkChatViewChatItemImMailSelfBinding((LinearLayout) rootView, card, systemType, loading, readStatus, statusIconView, message, statusLayoutView, content, title, viewOrigin);
                                                AppMethodBeat.o(2849);
                                                return ebkChatViewChatItemImMailSelfBinding;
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
        // Shared failure exit; getResourceName turns the numeric id in i into its resource name
        // for the message, and AppMethodBeat.o comes before the throw to balance the earlier i
        // call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(2849);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemImMailSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null,
                changeQuickRedirect, true, 457,
                new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2824);
        // Null parent and false: the view is returned unattached and without parent-derived layout
        // params.
        EbkChatViewChatItemImMailSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2824);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemImMailSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 458,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemImMailSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2828);
        // Inflated without attaching; addView below attaches it only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_im_mail_self, viewGroup, false);
        // With attachToParent true, a null viewGroup throws NullPointerException on addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding follows attachment, so if a child is missing the exception is thrown after the
        // view has already joined viewGroup.
        EbkChatViewChatItemImMailSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2828);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the root with its concrete LinearLayout type and no PatchProxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance-level proxy call: this is passed and the static flag is false, since getRoot
        // belongs to an instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 460,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Without a patch result, getRoot returns the same object getRootLayout gives.
        return getRootLayout();
    }
}
