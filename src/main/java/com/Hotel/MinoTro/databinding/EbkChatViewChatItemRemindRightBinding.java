/*
 * Binds the layout for a reminder shown on the right side, with a message text plus loading,
 * status-icon and read-status views. Its LinearLayout root must hold all five required children.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. Every public static method and
 * getRoot first consult PatchProxy.proxy and return its result when isSupported is set.
 * AppMethodBeat.i and AppMethodBeat.o calls with one matching id wrap each of those bodies.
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

/**
 * Unlike the left-side reminder, this root is a LinearLayout, and it carries the same loading,
 * status and read-status views the question-order card uses.
 */
public final class EbkChatViewChatItemRemindRightBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView messageReadStatusTv;

    @NonNull
    public final ImageView messageStatusIcon;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, and only bind calls it, after every lookup has returned non-null.
     */
    private EbkChatViewChatItemRemindRightBinding(@NonNull LinearLayout rootLayout,
            @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatusTv,
            @NonNull ImageView messageStatusIcon, @NonNull TextView messageTv,
            @NonNull LinearLayout statusLayout) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatusTv = messageReadStatusTv;
        this.messageStatusIcon = messageStatusIcon;
        this.messageTv = messageTv;
        this.statusLayout = statusLayout;
    }

    /**
     * Passes a null root and false, so the view is returned unattached and without container
     * layout params.
     */
    @NonNull
    public static EbkChatViewChatItemRemindRightBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 537, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindRightBinding) result.result;
        }
        AppMethodBeat.i(2863);
        EbkChatViewChatItemRemindRightBinding from = inflate(inflater, null, false);
        AppMethodBeat.o(2863);
        return from;
    }

    @NonNull
    public static EbkChatViewChatItemRemindRightBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, root, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 538, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindRightBinding) result.result;
        }
        AppMethodBeat.i(2876);
        // root is used only for layout params here, since attachToRoot is false.
        View view = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_remind_right, root, false);
        // Adding is done by hand when flag is true, so callers passing true must supply a non-null
        // root.
        if (flag) {
            root.addView(view);
        }
        EbkChatViewChatItemRemindRightBinding bind = bind(view);
        AppMethodBeat.o(2876);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemRemindRightBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 539, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemRemindRightBinding) result.result;
        }
        // The lookup order is loading_bar, messageReadStatus_tv, messageStatus_icon, message_tv,
        // statusLayout_layout. i tracks the current id so the failure message can name it.
        AppMethodBeat.i(2891);
        // 'id' resource ID: loading_bar
        int i = R.id.loading_bar;

        // 'loadingBar' field.
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        // A null lookup leaves i on that id and falls through to the throw. For example, if
        // messageStatus_icon is absent, the first two lookups succeed and the message names
        // messageStatus_icon.
        if (loadingBar == null) {
            i = R.id.loading_bar;
        } else {
            // 'id' resource ID: messageReadStatus_tv
            i = R.id.messageReadStatus_tv;

            // 'messageReadStatusTv' field.
            TextView messageReadStatusTv = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
            if (messageReadStatusTv == null) {
                i = R.id.messageReadStatus_tv;
            } else {
                // 'id' resource ID: messageStatus_icon
                i = R.id.messageStatus_icon;

                // 'messageStatusIcon' field.
                ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                if (messageStatusIcon == null) {
                    i = R.id.messageStatus_icon;
                } else {
                    // 'id' resource ID: message_tv
                    i = R.id.message_tv;

                    // 'messageTv' field.
                    TextView messageTv = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                    if (messageTv == null) {
                        i = R.id.message_tv;
                    } else {
                        // 'id' resource ID: statusLayout_layout
                        i = R.id.statusLayout_layout;

                        // 'statusLayout' field.
                        LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                        if (statusLayout == null) {
                            i = R.id.statusLayout_layout;
                        } else {
                            // Reached only when all five children exist. The root must be a
                            // LinearLayout, or the cast throws ClassCastException.
                            EbkChatViewChatItemRemindRightBinding bind = new EbkChatViewChatItemRemindRightBinding((LinearLayout) view, loadingBar, messageReadStatusTv, messageStatusIcon, messageTv, statusLayout);
                            AppMethodBeat.o(2891);
                            return bind;
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the failing id, and closes the trace
        // bracket before throwing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(2891);
        throw nullPointerException;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Instance proxy call with this and false. Without a supported result it returns the
        // stored root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 540, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
