/*
 * Binds the nine required children of the fragment_message layout to typed fields so callers reach
 * them without looking them up by ID. Both inflate overloads end in bind, which finds each child
 * under the root, casts it, and passes them all to the private constructor together with the root
 * cast to LinearLayout. If any child is missing, binding stops with an exception naming that
 * child's ID. Every public static method and getRoot first calls PatchProxy.proxy with the shared
 * changeQuickRedirect field. When the result reports isSupported, that result is returned instead
 * of running the method's own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.chat.widget.pullextend.ExtendListHeader;
import com.chat.widget.pullextend.PullExtendLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
    /**
     * Shared by every method of the class and passed to each PatchProxy.proxy call. Nothing in
     * this class assigns it, so it keeps its default of null unless it is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout autoQaSetting;
    @NonNull
    public final ExtendListHeader extendHeader;
    @NonNull
    public final XRecyclerView messageRv;
    @NonNull
    public final ImageView messageSettingsTv;
    @NonNull
    public final RelativeLayout messageTitleRl;
    @NonNull
    public final TextView messageTitleTv;
    @NonNull
    public final LinearLayout notifySetting;
    @NonNull
    public final LinearLayout openImTips;
    @NonNull
    public final PullExtendLayout pullExtend;
    /**
     * The view handed to bind itself, not a child found beneath it. It is private and reached
     * through getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private FragmentMessageBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout autoQaSetting, @NonNull ExtendListHeader extendHeader, @NonNull XRecyclerView messageRv, @NonNull ImageView messageSettingsTv, @NonNull RelativeLayout messageTitleRl, @NonNull TextView messageTitleTv, @NonNull LinearLayout notifySetting, @NonNull LinearLayout openImTips, @NonNull PullExtendLayout pullExtend) {
        this.rootLayout = rootLayout;
        this.autoQaSetting = autoQaSetting;
        this.extendHeader = extendHeader;
        this.messageRv = messageRv;
        this.messageSettingsTv = messageSettingsTv;
        this.messageTitleRl = messageTitleRl;
        this.messageTitleTv = messageTitleTv;
        this.notifySetting = notifySetting;
        this.openImTips = openImTips;
        this.pullExtend = pullExtend;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 897, new Class[]{LayoutInflater.class}, FragmentMessageBinding.class);
        // With no supported proxy result, this overload inflates with a null parent and no
        // attaching. The new root therefore gets no layout params from any container.
        return proxy.isSupported ? (FragmentMessageBinding) proxy.result : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed in the argument array as a Byte, 1 for true and 0 for false, while
        // the type array lists Boolean.TYPE for that slot.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 898, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageBinding) proxy.result;
        }
        // Inflates with attachToRoot false even when the caller wants attaching, so the call
        // returns the layout's own root rather than the parent. A non-null parent still supplies
        // layout params.
        View root = layoutInflater.inflate(R.layout.fragment_message, viewGroup, false);
        // Attaching by hand keeps bind working on the inflated root. Passing true with a null
        // parent throws at addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 899, new Class[]{View.class}, FragmentMessageBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageBinding) proxy.result;
        }
        // id is set just before each lookup, so when a lookup returns null, the exception below
        // names exactly the view that was missing.
        int id = R.id.autoQA_setting;
        // findViewById searches the view and its descendants. Each cast throws ClassCastException
        // if the view with that ID has another type.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.autoQA_setting);
        if (linearLayout != null) {
            id = R.id.extend_header;
            ExtendListHeader extendListHeader = (ExtendListHeader) view.findViewById(R.id.extend_header);
            if (extendListHeader != null) {
                id = R.id.message_rv;
                XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.message_rv);
                if (xRecyclerView != null) {
                    id = R.id.messageSettings_tv;
                    ImageView imageView = (ImageView) view.findViewById(R.id.messageSettings_tv);
                    if (imageView != null) {
                        id = R.id.messageTitle_rl;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.messageTitle_rl);
                        if (relativeLayout != null) {
                            id = R.id.messageTitle_tv;
                            TextView textView = (TextView) view.findViewById(R.id.messageTitle_tv);
                            if (textView != null) {
                                id = R.id.notify_setting;
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.notify_setting);
                                if (linearLayout2 != null) {
                                    id = R.id.open_im_tips;
                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.open_im_tips);
                                    if (linearLayout3 != null) {
                                        id = R.id.pull_extend;
                                        PullExtendLayout pullExtendLayout = (PullExtendLayout) view.findViewById(R.id.pull_extend);
                                        if (pullExtendLayout != null) {
                                            // The root itself is cast to LinearLayout, so binding
                                            // any other kind of view fails here even when all nine
                                            // children were found.
                                            return new FragmentMessageBinding((LinearLayout) view, linearLayout, extendListHeader, xRecyclerView, imageView, relativeLayout, textView, linearLayout2, linearLayout3, pullExtendLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if autoQA_setting is found but
        // extend_header is not, id is R.id.extend_header and the message ends with its full
        // resource name, which ends in id/extend_header.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 900, new Class[0], View.class);
        // Implements the ViewBinding contract. Unless the proxy supplies a result, it returns the
        // same LinearLayout as getRootLayout.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
