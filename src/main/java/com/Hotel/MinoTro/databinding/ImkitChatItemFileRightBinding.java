/*
 * Binds the chat-row layout imkit_chat_item_file_right to typed fields for its nine child views
 * and its LinearLayout root. inflate forwards to inflateWithParent, which inflates the layout and
 * hands the root to bind. bind looks up each required child in a fixed order and builds the object
 * only when all of them are found. Every entry point first asks the Robust PatchProxy hook,
 * through the shared static changeQuickRedirect, whether a patch replaces it. Each unpatched body
 * is bracketed by Matrix AppMethodBeat.i/o calls that share one number. A missing child makes bind
 * throw a NullPointerException naming that view's resource ID.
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

public final class ImkitChatItemFileRightBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; the hook consults it to decide whether
     * a patch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout fileLayout;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final TextView fileSize;
    @NonNull
    public final ImageView fileTypeImage;
    @NonNull
    public final ProgressBar fileUploadingBar;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    private ImkitChatItemFileRightBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout fileLayout2, @NonNull TextView fileName2, @NonNull TextView fileSize2, @NonNull ImageView fileTypeImage2, @NonNull ProgressBar fileUploadingBar2, @NonNull ProgressBar loadingBar2, @NonNull TextView messageReadStatus2, @NonNull ImageView messageStatusIcon2, @NonNull LinearLayout statusLayout2) {
        this.rootLayout = rootView;
        this.fileLayout = fileLayout2;
        this.fileName = fileName2;
        this.fileSize = fileSize2;
        this.fileTypeImage = fileTypeImage2;
        this.fileUploadingBar = fileUploadingBar2;
        this.loadingBar = loadingBar2;
        this.messageReadStatus = messageReadStatus2;
        this.messageStatusIcon = messageStatusIcon2;
        this.statusLayout = statusLayout2;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns the same LinearLayout as getRootLayout, typed as View for the ViewBinding contract,
     * unless a patch supplies the result.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 686, new Class[0]);
        return result.isSupported ? (View) result.result : getRootLayout();
    }

    @NonNull
    public static ImkitChatItemFileRightBinding inflate(@NonNull LayoutInflater inflater) {
        // When the hook reports isSupported, the patched result is returned and the body below,
        // tracing calls included, is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 683, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ImkitChatItemFileRightBinding) result.result;
        }
        AppMethodBeat.i(2987);
        // With a null parent and false, the inflated root is left detached and gets no layout
        // params derived from a parent.
        ImkitChatItemFileRightBinding bind = inflateWithParent(inflater, null, false);
        AppMethodBeat.o(2987);
        return bind;
    }

    @NonNull
    public static ImkitChatItemFileRightBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 684, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ImkitChatItemFileRightBinding) result.result;
        }
        AppMethodBeat.i(2996);
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout params for the root, and attaching is done separately below. This way the
        // returned root is the inflated layout and not the parent.
        View root = inflater.inflate(R.layout.imkit_chat_item_file_right, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        ImkitChatItemFileRightBinding bind = bind(root);
        AppMethodBeat.o(2996);
        return bind;
    }

    @NonNull
    public static ImkitChatItemFileRightBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 685, new Class[]{View.class});
        if (result.isSupported) {
            return (ImkitChatItemFileRightBinding) result.result;
        }
        AppMethodBeat.i(3019);
        // id always holds the ID currently being looked up, so the code after the nested ifs
        // reports exactly the first missing view. For example, if file_layout and file_name are
        // found but file_size is not, id is R.id.file_size when control falls through.
        int id = R.id.file_layout;
        // If a view is found under the right ID but has another type, the cast throws
        // ClassCastException instead of the NullPointerException below.
        RelativeLayout fileLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.file_layout);
        if (fileLayout2 != null) {
            id = R.id.file_name;
            TextView fileName2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.file_name);
            if (fileName2 != null) {
                id = R.id.file_size;
                TextView fileSize2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.file_size);
                if (fileSize2 != null) {
                    id = R.id.file_type_img;
                    ImageView fileTypeImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.file_type_img);
                    if (fileTypeImage2 != null) {
                        id = R.id.file_uploading;
                        ProgressBar fileUploadingBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.file_uploading);
                        if (fileUploadingBar2 != null) {
                            id = R.id.loading_bar;
                            ProgressBar loadingBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
                            if (loadingBar2 != null) {
                                id = R.id.messageReadStatus_tv;
                                TextView messageReadStatus2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageReadStatus_tv);
                                if (messageReadStatus2 != null) {
                                    id = R.id.messageStatus_icon;
                                    ImageView messageStatusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                                    if (messageStatusIcon2 != null) {
                                        id = R.id.statusLayout_layout;
                                        LinearLayout statusLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                                        if (statusLayout2 != null) {
                                            // The root itself is cast to LinearLayout, so binding
                                            // a view whose root is another type throws
                                            // ClassCastException.
                                            ImkitChatItemFileRightBinding imkitChatItemFileRightBinding = new ImkitChatItemFileRightBinding((LinearLayout) rootView, fileLayout2, fileName2, fileSize2, fileTypeImage2, fileUploadingBar2, loadingBar2, messageReadStatus2, messageStatusIcon2, statusLayout2);
                                            AppMethodBeat.o(3019);
                                            return imkitChatItemFileRightBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/entry" form, so a missing file_size yields a
        // message ending in ":id/file_size".
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // Closes the trace bracket before throwing, mirroring the o call on the success path.
        AppMethodBeat.o(3019);
        throw nullPointerException;
    }
}
