/*
 * Binds the nine required children of a message layout to typed fields. In this layout, refreshing
 * is handled by a SmartRefreshLayout with a ClassicsHeader rather than a pull-to-extend header.
 * Both inflate overloads end in bind, which looks up each child in a fixed order, casts it, and
 * passes all of them with the root to the private constructor. A missing child ends binding with
 * an exception naming its ID. Each public static method and getRoot first asks PatchProxy.proxy,
 * using the shared changeQuickRedirect field, and returns the proxy's result whenever it reports
 * isSupported.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.xrecyclerview.XRecyclerView;

public final class FragmentMessageCtripBinding implements ViewBinding {
    /**
     * Static and shared by all methods here for their PatchProxy.proxy calls. No code in this
     * class writes it, so it stays null unless assigned elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout autoQaSetting;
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
    /**
     * The root view that was passed to bind. It is kept private and exposed through getRootLayout
     * and, for the ViewBinding interface, getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bound from R.id.srlInformationHeader. The cast in bind requires that view to be a
     * ClassicsHeader.
     */
    @NonNull
    public final ClassicsHeader srlInformationHeader;
    @NonNull
    public final SmartRefreshLayout srlInformationLayout;

    /**
     * Reachable only through bind, so every field is known to be non-null. Argument order must
     * match the order bind passes its lookups in.
     */
    private FragmentMessageCtripBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout autoQaSetting, @NonNull XRecyclerView messageRv, @NonNull ImageView messageSettingsTv, @NonNull RelativeLayout messageTitleRl, @NonNull TextView messageTitleTv, @NonNull LinearLayout notifySetting, @NonNull LinearLayout openImTips, @NonNull ClassicsHeader srlInformationHeader, @NonNull SmartRefreshLayout srlInformationLayout) {
        this.rootLayout = rootLayout;
        this.autoQaSetting = autoQaSetting;
        this.messageRv = messageRv;
        this.messageSettingsTv = messageSettingsTv;
        this.messageTitleRl = messageTitleRl;
        this.messageTitleTv = messageTitleTv;
        this.notifySetting = notifySetting;
        this.openImTips = openImTips;
        this.srlInformationHeader = srlInformationHeader;
        this.srlInformationLayout = srlInformationLayout;
    }

    @NonNull
    public static FragmentMessageCtripBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 901, new Class[]{LayoutInflater.class}, FragmentMessageCtripBinding.class);
        // When the proxy has no supported result, this overload inflates without a parent, so the
        // root gets no container layout params and is not attached anywhere.
        return proxy.isSupported ? (FragmentMessageCtripBinding) proxy.result : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMessageCtripBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte holding 1 or 0 in the argument array, paired with
        // Boolean.TYPE in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 902, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageCtripBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageCtripBinding) proxy.result;
        }
        // attachToRoot is passed as false here so the returned view is the layout's root, not the
        // parent. That keeps bind's cast to LinearLayout valid even when attaching.
        View root = layoutInflater.inflate(R.layout.fragment_message_ctrip_, viewGroup, false);
        // Adding the view manually reproduces attaching. A true flag with a null parent throws at
        // addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageCtripBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 903, new Class[]{View.class}, FragmentMessageCtripBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageCtripBinding) proxy.result;
        }
        // Before each findViewById, id is updated to the ID about to be searched. After a failed
        // lookup it identifies the missing view.
        int id = R.id.autoQA_setting;
        // Each lookup covers the root and all its descendants. A view of the wrong type under an
        // expected ID throws ClassCastException at the cast, not the NullPointerException below.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.autoQA_setting);
        if (linearLayout != null) {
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
                                    id = R.id.srlInformationHeader;
                                    ClassicsHeader classicsHeader = (ClassicsHeader) view.findViewById(R.id.srlInformationHeader);
                                    if (classicsHeader != null) {
                                        id = R.id.srlInformationLayout;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srlInformationLayout);
                                        if (smartRefreshLayout != null) {
                                            // All nine children were found. Casting the root to
                                            // LinearLayout throws if the layout's top view is some
                                            // other type.
                                            return new FragmentMessageCtripBinding((LinearLayout) view, linearLayout, xRecyclerView, imageView, relativeLayout, textView, linearLayout2, linearLayout3, classicsHeader, smartRefreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this. For example, with every view present except
        // srlInformationLayout, id is R.id.srlInformationLayout, and getResourceName turns it into
        // a full name ending in id/srlInformationLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 904, new Class[0], View.class);
        // Unless the proxy supplies a result, this returns the same LinearLayout that
        // getRootLayout returns.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
