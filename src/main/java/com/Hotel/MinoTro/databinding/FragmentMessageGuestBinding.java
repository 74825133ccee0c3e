/*
 * Binds the ten required children of the fragment_message_guest layout to typed fields so callers
 * avoid repeated ID lookups. Both inflate overloads end in bind, which looks up each child in a
 * fixed order, casts it, and passes all of them plus the root to the private constructor. A
 * missing child stops binding with an exception naming the ID it was searching for. Several fields
 * carry names that differ from their IDs, so the mapping is recorded on the fields. Each public
 * static method and getRoot first calls PatchProxy.proxy with the shared changeQuickRedirect field
 * and returns the proxy's result whenever it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.xrecyclerview.XRecyclerView;

public final class FragmentMessageGuestBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class. This class never assigns it, so it
     * remains null unless set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout imChatNotifySetting;
    @NonNull
    public final EbkI18nTextView imChatOpenIm;
    @NonNull
    public final XRecyclerView messageRv;
    /**
     * Bound from R.id.open_im_tips_v4.
     */
    @NonNull
    public final RelativeLayout openImTipsV4;
    /**
     * Bound from R.id.srlInformationLayout even though the field drops the srl prefix.
     */
    @NonNull
    public final SmartRefreshLayout informationLayout;
    /**
     * Bound from R.id.tv_notify_setting. The next three fields come from tv_notify_setting_close,
     * tv_notify_setting_head and tv_notify_setting_hint, and notifySettingTitle comes from
     * tv_notify_setting_title.
     */
    @NonNull
    public final EbkI18nTextView notifySettingTv;
    @NonNull
    public final ImageView notifySettingClose;
    @NonNull
    public final ImageView notifySettingHead;
    @NonNull
    public final EbkI18nTextView notifySettingHint;
    @NonNull
    public final EbkI18nTextView notifySettingTitle;
    /**
     * The view passed to bind, cast to LinearLayout. It is private and read through getRootLayout
     * or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bind calls this, after checking each child for null. The two ImageView parameters and
     * the four EbkI18nTextView parameters share types, so swapping any pair still compiles and
     * silently binds the wrong view.
     */
    private FragmentMessageGuestBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout imChatNotifySetting, @NonNull EbkI18nTextView imChatOpenIm, @NonNull XRecyclerView messageRv, @NonNull RelativeLayout openImTipsV4, @NonNull SmartRefreshLayout informationLayout, @NonNull EbkI18nTextView notifySettingTv, @NonNull ImageView notifySettingClose, @NonNull ImageView notifySettingHead, @NonNull EbkI18nTextView notifySettingHint, @NonNull EbkI18nTextView notifySettingTitle) {
        this.rootLayout = rootLayout;
        this.imChatNotifySetting = imChatNotifySetting;
        this.imChatOpenIm = imChatOpenIm;
        this.messageRv = messageRv;
        this.openImTipsV4 = openImTipsV4;
        this.informationLayout = informationLayout;
        this.notifySettingTv = notifySettingTv;
        this.notifySettingClose = notifySettingClose;
        this.notifySettingHead = notifySettingHead;
        this.notifySettingHint = notifySettingHint;
        this.notifySettingTitle = notifySettingTitle;
    }

    @NonNull
    public static FragmentMessageGuestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 905, new Class[]{LayoutInflater.class}, FragmentMessageGuestBinding.class);
        // Without a supported proxy result, this overload inflates with no parent and no
        // attaching, so the root has no container layout params.
        return proxy.isSupported ? (FragmentMessageGuestBinding) proxy.result : inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMessageGuestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean argument is boxed as a Byte of 1 or 0, and its slot in the type array is
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 906, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageGuestBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageGuestBinding) proxy.result;
        }
        // Inflates with attachToRoot false so the returned view is the layout's own root, which
        // bind needs for its LinearLayout cast. A non-null parent still provides layout params.
        View root = layoutInflater.inflate(R.layout.fragment_message_guest, viewGroup, false);
        // Attaching is done by hand after inflating. Passing true with a null parent throws at
        // addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageGuestBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 907, new Class[]{View.class}, FragmentMessageGuestBinding.class);
        if (proxy.isSupported) {
            return (FragmentMessageGuestBinding) proxy.result;
        }
        // id tracks the ID searched most recently, so the exception at the end can name whichever
        // view was missing.
        int id = R.id.im_chat_notify_setting;
        // findViewById searches the root and its descendants. A cast fails with ClassCastException
        // when a view under that ID has another type.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.im_chat_notify_setting);
        if (relativeLayout != null) {
            id = R.id.im_chat_open_im;
            EbkI18nTextView ebkI18nTextView = (EbkI18nTextView) view.findViewById(R.id.im_chat_open_im);
            if (ebkI18nTextView != null) {
                id = R.id.message_rv;
                XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.message_rv);
                if (xRecyclerView != null) {
                    id = R.id.open_im_tips_v4;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.open_im_tips_v4);
                    if (relativeLayout2 != null) {
                        // The SmartRefreshLayout is looked up by the ID srlInformationLayout and
                        // later stored in informationLayout.
                        id = R.id.srlInformationLayout;
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srlInformationLayout);
                        if (smartRefreshLayout != null) {
                            id = R.id.tv_notify_setting;
                            EbkI18nTextView ebkI18nTextView2 = (EbkI18nTextView) view.findViewById(R.id.tv_notify_setting);
                            if (ebkI18nTextView2 != null) {
                                id = R.id.tv_notify_setting_close;
                                ImageView imageView = (ImageView) view.findViewById(R.id.tv_notify_setting_close);
                                if (imageView != null) {
                                    id = R.id.tv_notify_setting_head;
                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.tv_notify_setting_head);
                                    if (imageView2 != null) {
                                        id = R.id.tv_notify_setting_hint;
                                        EbkI18nTextView ebkI18nTextView3 = (EbkI18nTextView) view.findViewById(R.id.tv_notify_setting_hint);
                                        if (ebkI18nTextView3 != null) {
                                            id = R.id.tv_notify_setting_title;
                                            EbkI18nTextView ebkI18nTextView4 = (EbkI18nTextView) view.findViewById(R.id.tv_notify_setting_title);
                                            if (ebkI18nTextView4 != null) {
                                                // All ten children were found. The root must itself
                                                // be a LinearLayout or this cast throws.
                                                return new FragmentMessageGuestBinding((LinearLayout) view, relativeLayout, ebkI18nTextView, xRecyclerView, relativeLayout2, smartRefreshLayout, ebkI18nTextView2, imageView, imageView2, ebkI18nTextView3, ebkI18nTextView4);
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
        // Reached only after a null lookup. For example, if everything through
        // tv_notify_setting_head is present but tv_notify_setting_hint is not, id is
        // R.id.tv_notify_setting_hint and the message ends with its full resource name, ending in
        // id/tv_notify_setting_hint.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 908, new Class[0], View.class);
        // Unless the proxy supplies a result, this returns the LinearLayout held by getRootLayout.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
