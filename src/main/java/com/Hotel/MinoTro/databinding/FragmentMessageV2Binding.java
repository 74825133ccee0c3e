/*
 * Binds the nine required children of the fragment_message_v2 layout, including a PullExtendLayout
 * and its ExtendListHeader, to typed fields. Both inflate overloads end in bind, which looks up
 * each child in a fixed order, casts it, and hands them and the root to the private constructor. A
 * missing child ends binding with an exception naming the ID being searched. Each public static
 * method and getRoot first calls PatchProxy.proxy with the shared changeQuickRedirect field and,
 * when the result reports isSupported, returns that result in place of its own work.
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

public final class FragmentMessageV2Binding implements ViewBinding {
    /**
     * Shared across all methods of this class for their PatchProxy.proxy calls. It is not assigned
     * in this class and so is null unless set from outside.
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
     * Not a child found by lookup but the view given to bind. It is exposed through getRootLayout
     * and getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so every instance comes from bind with all arguments already checked for null.
     */
    private FragmentMessageV2Binding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout autoQaSetting, @NonNull ExtendListHeader extendHeader, @NonNull XRecyclerView messageRv, @NonNull ImageView messageSettingsTv, @NonNull RelativeLayout messageTitleRl, @NonNull TextView messageTitleTv, @NonNull LinearLayout notifySetting, @NonNull LinearLayout openImTips, @NonNull PullExtendLayout pullExtend) {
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
    public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 909, new Class[]{LayoutInflater.class}, FragmentMessageV2Binding.class);
        // Without a supported proxy result, this overload inflates with a null parent and does not
        // attach, so the root gets no container layout params.
        return proxy.isSupported ? (FragmentMessageV2Binding) proxy.result : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, and its type slot holds
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 910, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageV2Binding.class);
        if (proxy.isSupported) {
            return (FragmentMessageV2Binding) proxy.result;
        }
        // attachToRoot stays false so the returned view is the layout root rather than the parent.
        // A non-null parent still supplies layout params.
        View root = layoutInflater.inflate(R.layout.fragment_message_v2, viewGroup, false);
        // Manual attaching keeps bind working on the layout root. A true flag with a null parent
        // throws at addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 911, new Class[]{View.class}, FragmentMessageV2Binding.class);
        if (proxy.isSupported) {
            return (FragmentMessageV2Binding) proxy.result;
        }
        // id is reassigned before every lookup so that a failed lookup leaves it pointing at the
        // missing view.
        int id = R.id.autoQA_setting;
        // findViewById searches the root and its descendants. A type mismatch under an expected ID
        // throws ClassCastException at the cast instead of reaching the exception below.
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
                                            // With all nine children present, the root is cast to
                                            // LinearLayout, which throws if the layout's top view
                                            // is another type.
                                            return new FragmentMessageV2Binding((LinearLayout) view, linearLayout, extendListHeader, xRecyclerView, imageView, relativeLayout, textView, linearLayout2, linearLayout3, pullExtendLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup gets here. For example, if every lookup through open_im_tips succeeds
        // but pull_extend fails, id is R.id.pull_extend and the message ends with its full
        // resource name, ending in id/pull_extend.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 912, new Class[0], View.class);
        // Unless the proxy supplies a result, this returns the LinearLayout from getRootLayout.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
