/*
 * Binds the file preview layout, whose RelativeLayout root holds a file icon, a loading bar, a
 * name, a size, a title view and an open button. inflate delegates to inflateWithGroup with no
 * parent; inflateWithGroup inflates the layout without attaching it, adds it to the parent if
 * asked, and calls bind. bind resolves the six children through nested null checks and throws a
 * NullPointerException naming the first ID it could not find. Each public method except
 * getRootView tries PatchProxy first and returns the patched result when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatActivityFilePreviewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView fileImage;
    @NonNull
    public final ProgressBar fileLoading;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final EbkNewButton fileOpen;
    /**
     * This holds the same object as rootView, because bind passes the bound view for both
     * arguments.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The field is typed as a plain View, so any view class carrying R.id.file_preview_title is
     * accepted.
     */
    @NonNull
    public final View filePreviewTitle;
    @NonNull
    public final TextView fileSize;

    /**
     * The constructor is only called from bind, once every lookup has returned non-null.
     */
    private EbkChatActivityFilePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fileImage, @NonNull ProgressBar fileLoading, @NonNull TextView fileName, @NonNull EbkNewButton fileOpen, @NonNull RelativeLayout rootLayout, @NonNull View filePreviewTitle, @NonNull TextView fileSize) {
        this.rootView = rootView;
        this.fileImage = fileImage;
        this.fileLoading = fileLoading;
        this.fileName = fileName;
        this.fileOpen = fileOpen;
        this.rootLayout = rootLayout;
        this.filePreviewTitle = filePreviewTitle;
        this.fileSize = fileSize;
    }

    @NonNull
    public static EbkChatActivityFilePreviewBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 287, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatActivityFilePreviewBinding) proxy.result;
        }
        AppMethodBeat.i(2703);
        // i is updated before each lookup, so when a null falls through to the throw it still
        // names the failing ID. For example, if file_name is absent, i is R.id.file_name at that
        // point.
        int i = R.id.file_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.file_img);
        if (imageView != null) {
            i = R.id.file_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.file_loading);
            if (progressBar != null) {
                i = R.id.file_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.file_name);
                if (textView != null) {
                    i = R.id.file_open;
                    EbkNewButton ebkNewButton = (EbkNewButton) ViewBindings.findChildViewById(view, R.id.file_open);
                    if (ebkNewButton != null) {
                        // The root is cast here, after the first four children are found and
                        // before the title lookup, so a root that is not a RelativeLayout fails
                        // with a ClassCastException at this step.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        i = R.id.file_preview_title;
                        View titleView = ViewBindings.findChildViewById(view, R.id.file_preview_title);
                        if (titleView != null) {
                            i = R.id.file_size;
                            TextView sizeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.file_size);
                            if (sizeTextView != null) {
                                // view is passed twice, once as the root and once as rootLayout.
                                EbkChatActivityFilePreviewBinding ebkChatActivityFilePreviewBinding = new EbkChatActivityFilePreviewBinding((RelativeLayout) view, imageView, progressBar, textView, ebkNewButton, relativeLayout, titleView, sizeTextView);
                                AppMethodBeat.o(2703);
                                return ebkChatActivityFilePreviewBinding;
                            }
                        }
                    }
                }
            }
        }
        // The message is built from getResourceName of the last ID tried, and the exit trace is
        // recorded before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(2703);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatActivityFilePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 285, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatActivityFilePreviewBinding) proxy.result;
        }
        AppMethodBeat.i(2679);
        // With no parent and attachToParent false, the result is detached, and the caller must add
        // its root to the hierarchy.
        EbkChatActivityFilePreviewBinding inflateWithGroup = inflateWithGroup(layoutInflater, null, false);
        AppMethodBeat.o(2679);
        return inflateWithGroup;
    }

    /**
     * Passing attachToParent true with a null viewGroup throws at addView.
     */
    @NonNull
    public static EbkChatActivityFilePreviewBinding inflateWithGroup(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 286, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatActivityFilePreviewBinding) proxy.result;
        }
        AppMethodBeat.i(2688);
        // attachToRoot is always false; attaching, if requested, happens on the next line under
        // this method's control.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_activity_file_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatActivityFilePreviewBinding bind = bind(inflate);
        AppMethodBeat.o(2688);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 288, new Class[0]);
        // A supported patch result takes precedence; otherwise this returns the RelativeLayout
        // root as a View.
        return proxy.isSupported ? (View) proxy.result : getRootView();
    }
}
