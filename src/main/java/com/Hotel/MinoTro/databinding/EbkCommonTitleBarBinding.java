/*
 * Binds the common title bar layout: a LinearLayoutCompat root holding back, title and menu groups
 * and a toolbar content area, each exposed as a public final field. inflate(inflater) delegates to
 * the three-argument inflate with no parent. That overload inflates the layout, optionally
 * attaches it, and passes the root to bind. bind looks up eleven child views by id in a fixed
 * order and builds the binding only when all of them are found. The first missing view ends the
 * search, and its resource name goes into a NullPointerException.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 通用TitleBar
 *
 */
public final class EbkCommonTitleBarBinding implements ViewBinding {
    /**
     * PatchProxy reads this redirect on every proxied call below. Each method runs its own body
     * unless a patch for it is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * This is the same view object as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final AppCompatTextView backTv;

    @NonNull
    public final LinearLayoutCompat backView;

    @NonNull
    public final AppCompatTextView leftTv;

    @NonNull
    public final AppCompatImageView menuBtn;

    @NonNull
    public final AppCompatTextView menuTv;

    @NonNull
    public final LinearLayoutCompat menuView;

    @NonNull
    public final AppCompatTextView subtitleTv;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final LinearLayoutCompat titleView;

    @NonNull
    public final RelativeLayout toolbarContent;

    /**
     * Receives views that bind has already checked for null. The constructor itself performs no
     * checks.
     */
    private EbkCommonTitleBarBinding(@NonNull LinearLayoutCompat rootLayout,
                                     @NonNull LinearLayoutCompat container,
                                     @NonNull AppCompatImageView backBtn,
                                     @NonNull AppCompatTextView backTv,
                                     @NonNull LinearLayoutCompat backView,
                                     @NonNull AppCompatTextView leftTv,
                                     @NonNull AppCompatImageView menuBtn,
                                     @NonNull AppCompatTextView menuTv,
                                     @NonNull LinearLayoutCompat menuView,
                                     @NonNull AppCompatTextView subtitleTv,
                                     @NonNull AppCompatTextView titleTv,
                                     @NonNull LinearLayoutCompat titleView,
                                     @NonNull RelativeLayout toolbarContent) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.backBtn = backBtn;
        this.backTv = backTv;
        this.backView = backView;
        this.leftTv = leftTv;
        this.menuBtn = menuBtn;
        this.menuTv = menuTv;
        this.menuView = menuView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.titleView = titleView;
        this.toolbarContent = toolbarContent;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // An installed patch may supply the root view. Otherwise the root comes from
        // getRootLayout, which is not proxied.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 604, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static EbkCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 601,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkCommonTitleBarBinding) result.result;
        }
        AppMethodBeat.i(2923);
        // Inflates with no parent and no attach, so the returned root is detached.
        EbkCommonTitleBarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2923);
        return binding;
    }

    @NonNull
    public static EbkCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 602, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (EbkCommonTitleBarBinding) result.result;
        }
        AppMethodBeat.i(2933);
        // Inflates without attaching, so the parent only supplies layout params. Attaching is done
        // by hand next, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.ebk_common_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkCommonTitleBarBinding binding = bind(root);
        AppMethodBeat.o(2933);
        return binding;
    }

    @NonNull
    public static EbkCommonTitleBarBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 603,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkCommonTitleBarBinding) result.result;
        }
        AppMethodBeat.i(2944);
        // id always holds the id looked up last. After a break, it therefore names the view that
        // was not found.
        int id;
        // Any break out of this labeled block skips building the binding and falls through to the
        // error path below.
        missingId: {
            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException before
            // any lookup runs.
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            id = R.id.titleBarBackBtn;
            // findChildViewById searches through the root's children, so the root's own id is
            // never matched. A null result means no descendant carries this id.
            AppCompatImageView backBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.titleBarBackTv;
            AppCompatTextView backTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (backTv == null) {
                break missingId;
            }

            id = R.id.titleBarBackView;
            LinearLayoutCompat backView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.titleBarLeftTv;
            AppCompatTextView leftTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.titleBarMenuBtn;
            AppCompatImageView menuBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.titleBarMenuTv;
            AppCompatTextView menuTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (menuTv == null) {
                break missingId;
            }

            id = R.id.titleBarMenuView;
            LinearLayoutCompat menuView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.titleBarSubtitleTv;
            AppCompatTextView subtitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.titleBarTitleTv;
            AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.titleBarTitleView;
            LinearLayoutCompat titleView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // This is the last lookup. If every earlier lookup succeeded and this one fails, the
            // error message names R.id.toolbarContent.
            id = R.id.toolbarContent;
            RelativeLayout toolbarContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }

            // container is passed twice because the single root view fills both the rootLayout and
            // container fields.
            EbkCommonTitleBarBinding binding = new EbkCommonTitleBarBinding(container, container, backBtn,
                    backTv, backView, leftTv, menuBtn, menuTv, menuView, subtitleTv, titleTv,
                    titleView, toolbarContent);
            AppMethodBeat.o(2944);
            return binding;
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a missing title text view yields the name of R.id.titleBarTitleTv. It throws
        // Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before the throw, so tracing stays balanced when binding
        // fails.
        AppMethodBeat.o(2944);
        throw e;
    }
}
