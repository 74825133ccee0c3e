/*
 * Maps the quickpay_activity_order_modify layout onto a set of final, typed view fields under a
 * LinearLayout root. Callers can inflate the layout: the one-argument inflate delegates to the
 * three-argument one, which inflates without attaching, optionally adds the result to the parent
 * and hands the root to bind. Callers can also call bind directly on a root that is already
 * inflated. bind resolves every required child ID in a fixed sequence, then either builds the
 * object through the private constructor or throws, naming the first ID it could not find. Each
 * public method except getRootLayout first offers its call to the Robust PatchProxy with the
 * shared static changeQuickRedirect, and returns the proxy's result in place of its own whenever
 * isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.android.common.widget.NoScrollListView;
import com.android.common.widget.segmentcontrol.SegmentControl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayActivityOrderModifyBinding implements ViewBinding {
    /**
     * Static and never assigned in this class, so one value is shared by every instance and every
     * static method. It is passed as the redirect argument to each PatchProxy.proxy call, and the
     * three-argument inflate copies it into a local just before its call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppCompatTextView checkInDateTv;
    @NonNull
    public final LinearLayout checkInStatusLayout;
    /**
     * Bound from R.id.quickPayDetailsCheckInStatusSC, an ID whose name does not match the field.
     * The lookup in bind casts to SegmentControl, so the element at that ID must be that class or
     * a subclass, or binding fails with a ClassCastException.
     */
    @NonNull
    public final SegmentControl checkInStatusControl;
    @NonNull
    public final ImageView checkOutDateImg;
    /**
     * Declared as ImageView, while dailyPriceImg is AppCompatImageView, and the casts in bind
     * differ to match. An AppCompatImageView in the layout satisfies this field, but a plain
     * ImageView would fail the cast for dailyPriceImg.
     */
    @NonNull
    public final LinearLayout checkOutDateLayout;
    @NonNull
    public final AppCompatTextView checkOutDateLabelTv;
    @NonNull
    public final AppCompatTextView checkOutDateTv;
    /**
     * Cast to ClearAppCompatEditText in bind, so the layout must use that widget class, or a
     * subclass, at quickPayDetailsClientNameEdit.
     */
    @NonNull
    public final ClearAppCompatEditText clientNameEdit;
    @NonNull
    public final AppCompatTextView clientNameLabelTv;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final RelativeLayout confirmLayout;
    @NonNull
    public final AppCompatTextView costSumLabelTv;
    @NonNull
    public final AppCompatTextView costSumTv;
    /**
     * Bound from quickPayDetailsDailyPriceContentView, while dailyPriceLayout below comes from
     * quickPayDetailsDailyPriceView. Both are LinearLayouts, so swapping their positions in the
     * constructor call would still compile and attach each field to the other view.
     */
    @NonNull
    public final LinearLayout dailyPriceContentLayout;
    @NonNull
    public final AppCompatImageView dailyPriceImg;
    /**
     * Cast to NoScrollListView in bind, so a view of any other class at
     * quickPayDetailsDailyPriceLv fails the cast rather than binding.
     */
    @NonNull
    public final NoScrollListView dailyPriceListView;
    @NonNull
    public final LinearLayout dailyPriceLayout;
    @NonNull
    public final AppCompatTextView orderIdTv;
    @NonNull
    public final AppCompatTextView orderTopTipsTv;
    @NonNull
    public final AppCompatTextView otherSumCurrencyTv;
    @NonNull
    public final ClearAppCompatEditText otherSumEdit;
    @NonNull
    public final LinearLayout otherSumLayout;
    @NonNull
    public final AppCompatTextView otherSumLabelTv;
    @NonNull
    public final AppCompatTextView priceSumTv;
    @NonNull
    public final AppCompatTextView roomTypeTv;
    @NonNull
    public final AppCompatTextView serverSumAdjustCurrencyTv;
    @NonNull
    public final ImageView serverSumAdjustImg;
    /**
     * The serverSumAdjust fields are bound from IDs spelled ServerSumForAdjust, so a search of the
     * layout for the field name will not reach them.
     */
    @NonNull
    public final LinearLayout serverSumAdjustLayout;
    @NonNull
    public final AppCompatTextView serverSumAdjustLabelTv;
    @NonNull
    public final AppCompatTextView serverSumAdjustTv;
    @NonNull
    public final AppCompatTextView serverSumLabelTv;
    @NonNull
    public final AppCompatTextView serverSumTv;
    /**
     * Typed as plain TextView, like the other three tag icon fields, unlike most text fields here.
     * The cast in bind therefore accepts any TextView subclass at that ID, including an
     * AppCompatTextView.
     */
    @NonNull
    public final TextView tagIconCreditTv;
    @NonNull
    public final TextView tagIconGuaranteedTv;
    @NonNull
    public final TextView tagIconPPTv;
    @NonNull
    public final TextView tagIconReparationsTv;
    /**
     * Typed LinearLayout because bind casts the bound view to LinearLayout. getRootLayout exposes
     * it with that type, and getRoot returns the same object as a View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Takes the root, then the 36 child views, as positional arguments in field declaration order.
     * Many parameters share the type AppCompatTextView or LinearLayout, so a reordering at the
     * single call site in bind would compile while binding fields to the wrong views. It only
     * stores references; every null check happens in bind before this runs.
     */
    private QuickpayActivityOrderModifyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView checkInDateTv, @NonNull LinearLayout checkInStatusLayout, @NonNull SegmentControl checkInStatusControl, @NonNull ImageView checkOutDateImg, @NonNull LinearLayout checkOutDateLayout, @NonNull AppCompatTextView checkOutDateLabelTv, @NonNull AppCompatTextView checkOutDateTv, @NonNull ClearAppCompatEditText clientNameEdit, @NonNull AppCompatTextView clientNameLabelTv, @NonNull Button confirmBtn, @NonNull RelativeLayout confirmLayout, @NonNull AppCompatTextView costSumLabelTv, @NonNull AppCompatTextView costSumTv, @NonNull LinearLayout dailyPriceContentLayout, @NonNull AppCompatImageView dailyPriceImg, @NonNull NoScrollListView dailyPriceListView, @NonNull LinearLayout dailyPriceLayout, @NonNull AppCompatTextView orderIdTv, @NonNull AppCompatTextView orderTopTipsTv, @NonNull AppCompatTextView otherSumCurrencyTv, @NonNull ClearAppCompatEditText otherSumEdit, @NonNull LinearLayout otherSumLayout, @NonNull AppCompatTextView otherSumLabelTv, @NonNull AppCompatTextView priceSumTv, @NonNull AppCompatTextView roomTypeTv, @NonNull AppCompatTextView serverSumAdjustCurrencyTv, @NonNull ImageView serverSumAdjustImg, @NonNull LinearLayout serverSumAdjustLayout, @NonNull AppCompatTextView serverSumAdjustLabelTv, @NonNull AppCompatTextView serverSumAdjustTv, @NonNull AppCompatTextView serverSumLabelTv, @NonNull AppCompatTextView serverSumTv, @NonNull TextView tagIconCreditTv, @NonNull TextView tagIconGuaranteedTv, @NonNull TextView tagIconPPTv, @NonNull TextView tagIconReparationsTv) {
        this.rootLayout = rootView;
        this.checkInDateTv = checkInDateTv;
        this.checkInStatusLayout = checkInStatusLayout;
        this.checkInStatusControl = checkInStatusControl;
        this.checkOutDateImg = checkOutDateImg;
        this.checkOutDateLayout = checkOutDateLayout;
        this.checkOutDateLabelTv = checkOutDateLabelTv;
        this.checkOutDateTv = checkOutDateTv;
        this.clientNameEdit = clientNameEdit;
        this.clientNameLabelTv = clientNameLabelTv;
        this.confirmBtn = confirmBtn;
        this.confirmLayout = confirmLayout;
        this.costSumLabelTv = costSumLabelTv;
        this.costSumTv = costSumTv;
        this.dailyPriceContentLayout = dailyPriceContentLayout;
        this.dailyPriceImg = dailyPriceImg;
        this.dailyPriceListView = dailyPriceListView;
        this.dailyPriceLayout = dailyPriceLayout;
        this.orderIdTv = orderIdTv;
        this.orderTopTipsTv = orderTopTipsTv;
        this.otherSumCurrencyTv = otherSumCurrencyTv;
        this.otherSumEdit = otherSumEdit;
        this.otherSumLayout = otherSumLayout;
        this.otherSumLabelTv = otherSumLabelTv;
        this.priceSumTv = priceSumTv;
        this.roomTypeTv = roomTypeTv;
        this.serverSumAdjustCurrencyTv = serverSumAdjustCurrencyTv;
        this.serverSumAdjustImg = serverSumAdjustImg;
        this.serverSumAdjustLayout = serverSumAdjustLayout;
        this.serverSumAdjustLabelTv = serverSumAdjustLabelTv;
        this.serverSumAdjustTv = serverSumAdjustTv;
        this.serverSumLabelTv = serverSumLabelTv;
        this.serverSumTv = serverSumTv;
        this.tagIconCreditTv = tagIconCreditTv;
        this.tagIconGuaranteedTv = tagIconGuaranteedTv;
        this.tagIconPPTv = tagIconPPTv;
        this.tagIconReparationsTv = tagIconReparationsTv;
    }

    /**
     * Unlike getRoot, this is not routed through PatchProxy, so a patch supplying a result for
     * getRoot does not change what this returns.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Satisfies ViewBinding.getRoot by delegating to getRootLayout, after first letting PatchProxy
     * supply the result.
     */
    @Override
    @NonNull
    public View getRoot() {
        // As an instance method it passes this as the receiver together with false, whereas the
        // static methods below pass null with true. A supported patched result is cast to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 838, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    /**
     * Convenience entry that inflates with no parent and no attachment. With a null parent,
     * LayoutInflater builds no LayoutParams for the root, so the root's layout_ attributes from
     * the XML are not applied to it.
     */
    @NonNull
    public static QuickpayActivityOrderModifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A supported proxy result is cast to the binding type and returned, skipping the
        // delegation to the three-argument overload entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 835, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (QuickpayActivityOrderModifyBinding) proxy.result;
        }
        AppMethodBeat.i(3105);
        // Passing a null parent with attachToParent false skips the addView branch, so no parent
        // is ever needed on this path.
        QuickpayActivityOrderModifyBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(3105);
        return inflate;
    }

    /**
     * When attachToParent is true, the inflated view is added to viewGroup, so viewGroup must not be null in
     * that case or addView throws a NullPointerException. When attachToParent is false, viewGroup may be null.
     * If it is given, it only supplies layout parameters for the root.
     */
    @NonNull
    public static QuickpayActivityOrderModifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels in the argument array as a Byte holding 1 or 0, while the type
        // array passed alongside it lists Boolean.TYPE; for example, true becomes Byte 1.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The arguments, a null receiver, true for a static call and the parameter types go to
        // PatchProxy. When it reports isSupported, the patched object is returned and nothing
        // below runs, so no layout is inflated.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 836, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (QuickpayActivityOrderModifyBinding) proxy.result;
        }
        AppMethodBeat.i(3111);
        // Inflation always passes false for attaching, even when attachToParent is true. With attach set to
        // true, LayoutInflater would return the parent instead of the inflated root, and bind
        // needs the root itself. Attaching is done separately through addView.
        View inflate = layoutInflater.inflate(R.layout.quickpay_activity_order_modify, viewGroup, false);
        // Attaching happens before bind runs, so if bind throws for a missing view, the inflated
        // view is already a child of viewGroup when the exception propagates.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The same root object is bound whether or not it was attached. When attachToParent was
        // true, getRoot on the result therefore returns a view that is now a child of viewGroup.
        QuickpayActivityOrderModifyBinding bind = bind(inflate);
        AppMethodBeat.o(3111);
        return bind;
    }

    /**
     * Resolves each required child of view by ID, one after another, and each step runs only when
     * every earlier lookup found its view. When all are present, it builds the binding with view
     * as the root; otherwise it throws. The root is cast only at construction, so a hierarchy that
     * holds every ID under a root that is not a LinearLayout passes all the lookups, then fails
     * with a ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public static QuickpayActivityOrderModifyBinding bind(@NonNull View view) {
        // As in the other static methods, a supported proxy result replaces the whole lookup, so
        // none of the checks below run and the returned binding comes solely from the patch.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 837, new Class[]{View.class});
        if (proxy.isSupported) {
            return (QuickpayActivityOrderModifyBinding) proxy.result;
        }
        AppMethodBeat.i(3142);
        // i is reassigned to the ID of each lookup just before that lookup runs. Whenever a lookup
        // returns null and control falls out of the nested ifs, i still holds exactly the missing
        // ID, and the error at the end can name it.
        int i = R.id.quickPayDetailsCheckInDateTv;
        // findChildViewById searches beneath view and returns null when no view carries the ID.
        // The cast then requires the found view to be an AppCompatTextView or a subclass, and
        // throws ClassCastException otherwise.
        AppCompatTextView checkInDateTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (checkInDateTv != null) {
            // For example, if quickPayDetailsCheckInDateTv was found but this ID is absent, i now
            // equals R.id.quickPayDetailsCheckInStatusLL. Every remaining nested if is skipped,
            // and the exception message ends with that ID's resource name.
            i = R.id.quickPayDetailsCheckInStatusLL;
            LinearLayout checkInStatusLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (checkInStatusLayout != null) {
                i = R.id.quickPayDetailsCheckInStatusSC;
                SegmentControl checkInStatusControl = (SegmentControl) ViewBindings.findChildViewById(view, i);
                if (checkInStatusControl != null) {
                    i = R.id.quickPayDetailsCheckOutDateImg;
                    ImageView checkOutDateImg = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (checkOutDateImg != null) {
                        i = R.id.quickPayDetailsCheckOutDateLL;
                        LinearLayout checkOutDateLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (checkOutDateLayout != null) {
                            i = R.id.quickPayDetailsCheckOutDateLabelTv;
                            AppCompatTextView checkOutDateLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (checkOutDateLabelTv != null) {
                                i = R.id.quickPayDetailsCheckOutDateTv;
                                AppCompatTextView checkOutDateTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (checkOutDateTv != null) {
                                    i = R.id.quickPayDetailsClientNameEdit;
                                    ClearAppCompatEditText clientNameEdit = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, i);
                                    if (clientNameEdit != null) {
                                        i = R.id.quickPayDetailsClientNameLabelTv;
                                        AppCompatTextView clientNameLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (clientNameLabelTv != null) {
                                            i = R.id.quickPayDetailsConfirmBtn;
                                            // The locals button, relativeLayout and
                                            // noScrollListView are named after their types. Their
                                            // constructor positions place them in confirmBtn,
                                            // confirmLayout and dailyPriceListView.
                                            Button button = (Button) ViewBindings.findChildViewById(view, i);
                                            if (button != null) {
                                                i = R.id.quickPayDetailsConfirmRL;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                if (relativeLayout != null) {
                                                    i = R.id.quickPayDetailsCostSumLabelTv;
                                                    AppCompatTextView costSumLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (costSumLabelTv != null) {
                                                        i = R.id.quickPayDetailsCostSumTv;
                                                        AppCompatTextView costSumTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (costSumTv != null) {
                                                            // This ID ends in View, yet the lookup casts to
                                                            // LinearLayout, so the layout must declare it as a
                                                            // LinearLayout or a subclass.
                                                            i = R.id.quickPayDetailsDailyPriceContentView;
                                                            LinearLayout dailyPriceContentLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (dailyPriceContentLayout != null) {
                                                                i = R.id.quickPayDetailsDailyPriceImg;
                                                                AppCompatImageView dailyPriceImg = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                if (dailyPriceImg != null) {
                                                                    i = R.id.quickPayDetailsDailyPriceLv;
                                                                    NoScrollListView noScrollListView = (NoScrollListView) ViewBindings.findChildViewById(view, i);
                                                                    if (noScrollListView != null) {
                                                                        i = R.id.quickPayDetailsDailyPriceView;
                                                                        LinearLayout dailyPriceLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (dailyPriceLayout != null) {
                                                                            i = R.id.quickPayDetailsOrderIdTv;
                                                                            AppCompatTextView orderIdTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (orderIdTv != null) {
                                                                                i = R.id.quickPayDetailsOrderTopTipsTv;
                                                                                AppCompatTextView orderTopTipsTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (orderTopTipsTv != null) {
                                                                                    i = R.id.quickPayDetailsOtherSumCurrencyTv;
                                                                                    AppCompatTextView otherSumCurrencyTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (otherSumCurrencyTv != null) {
                                                                                        i = R.id.quickPayDetailsOtherSumEdit;
                                                                                        ClearAppCompatEditText otherSumEdit = (ClearAppCompatEditText) ViewBindings.findChildViewById(view, i);
                                                                                        if (otherSumEdit != null) {
                                                                                            i = R.id.quickPayDetailsOtherSumLL;
                                                                                            LinearLayout otherSumLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (otherSumLayout != null) {
                                                                                                i = R.id.quickPayDetailsOtherSumLabelTv;
                                                                                                AppCompatTextView otherSumLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (otherSumLabelTv != null) {
                                                                                                    i = R.id.quickPayDetailsPriceSumTv;
                                                                                                    AppCompatTextView priceSumTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (priceSumTv != null) {
                                                                                                        i = R.id.quickPayDetailsRoomTypeTv;
                                                                                                        AppCompatTextView roomTypeTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (roomTypeTv != null) {
                                                                                                            // The five ServerSumForAdjust lookups use different
                                                                                                            // casts: ImageView for the image, LinearLayout for
                                                                                                            // its container and AppCompatTextView for the three
                                                                                                            // text views.
                                                                                                            i = R.id.quickPayDetailsServerSumForAdjustCurrencyTv;
                                                                                                            AppCompatTextView serverSumAdjustCurrencyTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (serverSumAdjustCurrencyTv != null) {
                                                                                                                i = R.id.quickPayDetailsServerSumForAdjustImg;
                                                                                                                ImageView serverSumAdjustImg = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (serverSumAdjustImg != null) {
                                                                                                                    i = R.id.quickPayDetailsServerSumForAdjustLL;
                                                                                                                    LinearLayout serverSumAdjustLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (serverSumAdjustLayout != null) {
                                                                                                                        i = R.id.quickPayDetailsServerSumForAdjustLabelTv;
                                                                                                                        AppCompatTextView serverSumAdjustLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (serverSumAdjustLabelTv != null) {
                                                                                                                            i = R.id.quickPayDetailsServerSumForAdjustTv;
                                                                                                                            AppCompatTextView serverSumAdjustTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (serverSumAdjustTv != null) {
                                                                                                                                i = R.id.quickPayDetailsServerSumLabelTv;
                                                                                                                                AppCompatTextView serverSumLabelTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (serverSumLabelTv != null) {
                                                                                                                                    i = R.id.quickPayDetailsServerSumTv;
                                                                                                                                    AppCompatTextView serverSumTv = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (serverSumTv != null) {
                                                                                                                                        // The last four lookups cast to plain TextView, so
                                                                                                                                        // any TextView subclass at these IDs is accepted.
                                                                                                                                        i = R.id.quickPayDetailsTagIconCreditTv;
                                                                                                                                        TextView tagIconCreditTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (tagIconCreditTv != null) {
                                                                                                                                            i = R.id.quickPayDetailsTagIconGuaranteedTv;
                                                                                                                                            TextView tagIconGuaranteedTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (tagIconGuaranteedTv != null) {
                                                                                                                                                i = R.id.quickPayDetailsTagIconPPTv;
                                                                                                                                                TextView tagIconPPTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (tagIconPPTv != null) {
                                                                                                                                                    i = R.id.quickPayDetailsTagIconReparationsTv;
                                                                                                                                                    TextView tagIconReparationsTv = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    // The only point where construction can happen;
                                                                                                                                                    // reaching it means every one of the 36 child
                                                                                                                                                    // lookups returned a non-null view.
                                                                                                                                                    if (tagIconReparationsTv != null) {
                                                                                                                                                        // The arguments appear in the same order as the
                                                                                                                                                        // lookups and as the constructor's parameters, so a
                                                                                                                                                        // view added to the layout needs a lookup, a
                                                                                                                                                        // parameter and an argument at matching positions.
                                                                                                                                                        // (LinearLayout) view is cast here, after every
                                                                                                                                                        // child lookup, which is why a wrong root type only
                                                                                                                                                        // surfaces at this step.
                                                                                                                                                        QuickpayActivityOrderModifyBinding quickpayActivityOrderModifyBinding = new QuickpayActivityOrderModifyBinding((LinearLayout) view, checkInDateTv, checkInStatusLayout, checkInStatusControl, checkOutDateImg, checkOutDateLayout, checkOutDateLabelTv, checkOutDateTv, clientNameEdit, clientNameLabelTv, button, relativeLayout, costSumLabelTv, costSumTv, dailyPriceContentLayout, dailyPriceImg, noScrollListView, dailyPriceLayout, orderIdTv, orderTopTipsTv, otherSumCurrencyTv, otherSumEdit, otherSumLayout, otherSumLabelTv, priceSumTv, roomTypeTv, serverSumAdjustCurrencyTv, serverSumAdjustImg, serverSumAdjustLayout, serverSumAdjustLabelTv, serverSumAdjustTv, serverSumLabelTv, serverSumTv, tagIconCreditTv, tagIconGuaranteedTv, tagIconPPTv, tagIconReparationsTv);
                                                                                                                                                        AppMethodBeat.o(3142);
                                                                                                                                                        return quickpayActivityOrderModifyBinding;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the success path returns from
        // inside the innermost if. getResourceName turns i into a full name of the form
        // package:id/entry; for instance, it ends in id/quickPayDetailsConfirmBtn when the button
        // is missing.
        String resourceName = view.getResources().getResourceName(i);
        // The missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by the resource name. Nothing is returned on this path, so callers of inflate
        // and bind never receive a partly filled binding.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // The failure path makes the same AppMethodBeat.o(3142) call as the successful return
        // before it throws. Any new exit path added to bind would need the same call to keep the
        // calls paired.
        AppMethodBeat.o(3142);
        throw nullPointerException;
    }
}
