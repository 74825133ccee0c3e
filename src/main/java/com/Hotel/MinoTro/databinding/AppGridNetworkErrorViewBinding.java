/*
 * Gives typed access to the views of the app_grid_network_error_view layout, so callers reach them
 * without their own id lookups. The one-argument inflate passes a null parent to the
 * three-argument inflate. That method inflates the layout detached, adds it to the parent if
 * asked, and hands the root to bind. bind looks up each required child in a fixed order and throws
 * on the first one missing; the private constructor only stores what bind found. Each public
 * method first asks PatchProxy whether a patch takes the call, and if so returns the patch's
 * result without running its own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class AppGridNetworkErrorViewBinding implements ViewBinding {
    /**
     * Public and static so a patch can be installed from outside; every PatchProxy.proxy call in
     * this class passes it in to decide whether a patch handles that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clRightContainer;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivLeft;
    /**
     * Root of the inflated layout. bind casts the given view to FrameLayout, so a root of another
     * type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvBtnRefresh;

    @NonNull
    public final TextView tvBtnSetting;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every view passed in has been found
     * non-null.
     */
    private AppGridNetworkErrorViewBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRightContainer, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivLeft, @NonNull TextView tvBtnRefresh,
            @NonNull TextView tvBtnSetting, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRightContainer = clRightContainer;
        this.clRoot = clRoot;
        this.ivLeft = ivLeft;
        this.tvBtnRefresh = tvBtnRefresh;
        this.tvBtnSetting = tvBtnSetting;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AppGridNetworkErrorViewBinding bind(@NonNull View rootView) {
        // A static method, so the receiver is null and the static flag is true; the argument array
        // and the type array must line up with the parameters for a patch to receive them.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 87, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AppGridNetworkErrorViewBinding) proxy.result;
        }
        // Paired with AppMethodBeat.o(2526) on both the return path and the throw path, so each
        // enter is matched by an exit.
        AppMethodBeat.i(2526);
        // id is set before each lookup to the view being sought, so when a lookup returns null it
        // still names that view. For example, if clRoot is missing, id holds R.id.clRoot when
        // control falls out of the nested ifs.
        int id = R.id.clRightContainer;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when nothing matches, which drops control to the exception below.
        ConstraintLayout clRightContainer = ViewBindings.findChildViewById(rootView, R.id.clRightContainer);
        if (clRightContainer != null) {
            id = R.id.clRoot;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.clRoot);
            if (clRoot != null) {
                id = R.id.ivLeft;
                ImageView ivLeft = ViewBindings.findChildViewById(rootView, R.id.ivLeft);
                if (ivLeft != null) {
                    id = R.id.tvBtnRefresh;
                    TextView tvBtnRefresh = ViewBindings.findChildViewById(rootView, R.id.tvBtnRefresh);
                    if (tvBtnRefresh != null) {
                        id = R.id.tvBtnSetting;
                        TextView tvBtnSetting = ViewBindings.findChildViewById(rootView, R.id.tvBtnSetting);
                        if (tvBtnSetting != null) {
                            id = R.id.tvContent;
                            TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
                            if (tvContent != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // Argument order must match the constructor's parameters:
                                    // several share a type, so a swap compiles but binds the wrong
                                    // view.
                                    AppGridNetworkErrorViewBinding appGridNetworkErrorViewBinding = new AppGridNetworkErrorViewBinding((FrameLayout) rootView,
                                            clRightContainer, clRoot,
                                            ivLeft, tvBtnRefresh,
                                            tvBtnSetting, tvContent,
                                            tvTitle);
                                    AppMethodBeat.o(2526);
                                    return appGridNetworkErrorViewBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2526);
        throw nullPointerException;
    }

    @NonNull
    public static AppGridNetworkErrorViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 85, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AppGridNetworkErrorViewBinding) proxy.result;
        }
        AppMethodBeat.i(2503);
        // Passes a null parent and false, so the returned root has no parent.
        AppGridNetworkErrorViewBinding appGridNetworkErrorViewBinding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2503);
        return appGridNetworkErrorViewBinding;
    }

    @NonNull
    public static AppGridNetworkErrorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still declares boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 86, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxy.isSupported) {
            return (AppGridNetworkErrorViewBinding) proxy.result;
        }
        AppMethodBeat.i(2509);
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // the parent, if given, still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.app_grid_network_error_view, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs after any attach, so a missing view throws even though the root may already be in
        // the parent.
        AppGridNetworkErrorViewBinding bind = bind(inflate);
        AppMethodBeat.o(2509);
        return bind;
    }

	@NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

	@NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the same object as getRootView, typed as View for the ViewBinding interface.
        return getRootView();
    }
}
