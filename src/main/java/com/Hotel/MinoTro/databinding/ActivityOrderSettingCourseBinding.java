/*
 * Wraps the activity_order_setting_course layout, a ScrollView root with fifteen named children,
 * in a binding whose fields hold those children already typed. Callers either inflate the layout,
 * where both overloads converge on bind, or pass an existing root to bind. bind looks the children
 * up one by one in a fixed order, and creates the binding only when every lookup succeeds. The
 * first missing id stops the chain and is reported in a NullPointerException. Before doing any of
 * this, each method asks PatchProxy.proxy, using the static changeQuickRedirect, whether to return
 * a supplied result instead. Each method body is also wrapped in AppMethodBeat.i and o calls with
 * matching arguments.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import ebk.wireless.android.ui.tag.EBKButton;

public final class ActivityOrderSettingCourseBinding implements ViewBinding {
    /**
     * Read by every method of this class on every call. Its proxy result's isSupported flag alone
     * decides whether the method's own code is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EBKButton autoRunBt;

    @NonNull
    public final TextView extTipsContent;

    @NonNull
    public final ImageView extTipsImage;

    @NonNull
    public final LinearLayout extTipsLayout;

    @NonNull
    public final TextView extTipsTitle;

    @NonNull
    public final TextView firstTipsContent;

    @NonNull
    public final ImageView firstTipsImage;

    @NonNull
    public final EBKButton notifyBt;

    @NonNull
    public final LinearLayout pushCourseLayout;

    @NonNull
    public final TextView pushCourseTitle;

    @NonNull
    public final TextView secondTipsContent;

    @NonNull
    public final ImageView secondTipsImage;

    @NonNull
    public final TextView thirdTipsContent;

    @NonNull
    public final ImageView thirdTipsImage;

    @NonNull
    public final ImageView wechatRemindLayout;

    /**
     * Private. The only caller is bind, which passes the root and the fifteen views it found, in
     * the same order as the fields are declared.
     */
    private ActivityOrderSettingCourseBinding(@NonNull ScrollView rootView, @NonNull EBKButton autoRunBt,
            @NonNull TextView extTipsContent, @NonNull ImageView extTipsImage,
            @NonNull LinearLayout extTipsLayout, @NonNull TextView extTipsTitle,
            @NonNull TextView firstTipsContent, @NonNull ImageView firstTipsImage,
            @NonNull EBKButton notifyBt, @NonNull LinearLayout pushCourseLayout,
            @NonNull TextView pushCourseTitle, @NonNull TextView secondTipsContent,
            @NonNull ImageView secondTipsImage, @NonNull TextView thirdTipsContent,
            @NonNull ImageView thirdTipsImage, @NonNull ImageView wechatRemindLayout) {
        this.rootView = rootView;
        this.autoRunBt = autoRunBt;
        this.extTipsContent = extTipsContent;
        this.extTipsImage = extTipsImage;
        this.extTipsLayout = extTipsLayout;
        this.extTipsTitle = extTipsTitle;
        this.firstTipsContent = firstTipsContent;
        this.firstTipsImage = firstTipsImage;
        this.notifyBt = notifyBt;
        this.pushCourseLayout = pushCourseLayout;
        this.pushCourseTitle = pushCourseTitle;
        this.secondTipsContent = secondTipsContent;
        this.secondTipsImage = secondTipsImage;
        this.thirdTipsContent = thirdTipsContent;
        this.thirdTipsImage = thirdTipsImage;
        this.wechatRemindLayout = wechatRemindLayout;
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, widened to View as ViewBinding requires, unless
        // the proxy supplies the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityOrderSettingCourseBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 57, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ActivityOrderSettingCourseBinding) proxy.result;
        }
        AppMethodBeat.i(2488);
        // Uses no parent and no attaching. The inflated root therefore has no layout params from a
        // container until someone adds it.
        ActivityOrderSettingCourseBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2488);
        return inflate;
    }

    @NonNull
    public static ActivityOrderSettingCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 58, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ActivityOrderSettingCourseBinding) proxy.result;
        }
        AppMethodBeat.i(2496);
        // attachToRoot stays false here so the inflater only borrows the parent's layout params.
        // The addView below attaches the root only when asked, and attaching with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_order_setting_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any id missing from the inflated layout makes bind throw. That exception propagates out
        // of inflate.
        ActivityOrderSettingCourseBinding bind = bind(root);
        AppMethodBeat.o(2496);
        return bind;
    }

    @NonNull
    public static ActivityOrderSettingCourseBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 59, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ActivityOrderSettingCourseBinding) proxy.result;
        }
        AppMethodBeat.i(2517);
        // The chain checks auto_run_bt first and wechat_remind_layout last, and stops at the first
        // null. id always holds the id of the view just searched, so the thrown message names the
        // first missing one. For example, if all views up to notify_bt are found but
        // push_course_layout is not, id is R.id.push_course_layout when control reaches the throw.
        int id = R.id.auto_run_bt;
        // findChildViewById searches below the given root rather than matching the root itself.
        // The cast then fixes each field's type.
        EBKButton autoRunBt = (EBKButton) ViewBindings.findChildViewById(rootView, id);
        if (autoRunBt != null) {
            id = R.id.ext_tips_content;
            TextView extTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extTipsContent != null) {
                id = R.id.ext_tips_image;
                ImageView extTipsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (extTipsImage != null) {
                    id = R.id.ext_tips_layout;
                    LinearLayout extTipsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (extTipsLayout != null) {
                        id = R.id.ext_tips_title;
                        TextView extTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (extTipsTitle != null) {
                            id = R.id.first_tips_content;
                            TextView firstTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (firstTipsContent != null) {
                                id = R.id.first_tips_image;
                                ImageView firstTipsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (firstTipsImage != null) {
                                    id = R.id.notify_bt;
                                    EBKButton notifyBt = (EBKButton) ViewBindings.findChildViewById(rootView, id);
                                    if (notifyBt != null) {
                                        id = R.id.push_course_layout;
                                        LinearLayout pushCourseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (pushCourseLayout != null) {
                                            id = R.id.push_course_title;
                                            TextView pushCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (pushCourseTitle != null) {
                                                id = R.id.second_tips_content;
                                                TextView secondTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (secondTipsContent != null) {
                                                    id = R.id.second_tips_image;
                                                    ImageView secondTipsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (secondTipsImage != null) {
                                                        id = R.id.third_tips_content;
                                                        TextView thirdTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (thirdTipsContent != null) {
                                                            id = R.id.third_tips_image;
                                                            ImageView thirdTipsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (thirdTipsImage != null) {
                                                                id = R.id.wechat_remind_layout;
                                                                ImageView wechatRemindLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (wechatRemindLayout != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The ScrollView cast is applied to the
                                                                    // root here and fails with ClassCastException for a
                                                                    // root of another class.
                                                                    ActivityOrderSettingCourseBinding activityOrderSettingCourseBinding = new ActivityOrderSettingCourseBinding((ScrollView) rootView, autoRunBt, extTipsContent, extTipsImage, extTipsLayout, extTipsTitle, firstTipsContent, firstTipsImage, notifyBt, pushCourseLayout, pushCourseTitle, secondTipsContent, secondTipsImage, thirdTipsContent, thirdTipsImage, wechatRemindLayout);
                                                                    AppMethodBeat.o(2517);
                                                                    return activityOrderSettingCourseBinding;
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored integer id into its resource name for the message.
        // AppMethodBeat.o runs before the throw so this exit, like the return above, closes the i
        // call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2517);
        throw nullPointerException;
    }
}
