/*
 * Turns the bill_detail_header_expense layout into a holder of typed view references. inflate
 * creates the layout and passes it to bind. A caller with an existing view can call bind directly.
 * bind looks up eleven child views by id and keeps them in final fields. Each static factory and
 * getRoot first asks PatchProxy whether a patch answers the call, and if so returns that result
 * unchanged. Otherwise AppMethodBeat.i and AppMethodBeat.o bracket the work with matching numbers
 * on every exit, including the throw in bind.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class BillDetailHeaderExpenseBinding implements ViewBinding {
    /**
     * Every PatchProxy.proxy call below receives this field. Nothing in this class assigns it, so
     * its value can only come from outside the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView lineImg;
    @NonNull
    public final LinearLayout llCommission;
    @NonNull
    public final TextView payTxt;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvAdjustCommission;
    @NonNull
    public final TextView tvCommissionConfirm;
    @NonNull
    public final TextView tvCommissionReward;
    @NonNull
    public final TextView tvCommissionTitle;
    @NonNull
    public final TextView tvConfirmCommission;
    @NonNull
    public final TextView tvDeductRate;
    @NonNull
    public final TextView tvPaidamount;
    @NonNull
    public final TextView tvRoomcount;

    private BillDetailHeaderExpenseBinding(@NonNull LinearLayout rootView, @NonNull ImageView lineImg, @NonNull LinearLayout llCommission, @NonNull TextView payTxt, @NonNull TextView tvAdjustCommission, @NonNull TextView tvCommissionConfirm, @NonNull TextView tvCommissionReward, @NonNull TextView tvCommissionTitle, @NonNull TextView tvConfirmCommission, @NonNull TextView tvDeductRate, @NonNull TextView tvPaidamount, @NonNull TextView tvRoomcount) {
        this.rootLayout = rootView;
        this.lineImg = lineImg;
        this.llCommission = llCommission;
        this.payTxt = payTxt;
        this.tvAdjustCommission = tvAdjustCommission;
        this.tvCommissionConfirm = tvCommissionConfirm;
        this.tvCommissionReward = tvCommissionReward;
        this.tvCommissionTitle = tvCommissionTitle;
        this.tvConfirmCommission = tvConfirmCommission;
        this.tvDeductRate = tvDeductRate;
        this.tvPaidamount = tvPaidamount;
        this.tvRoomcount = tvRoomcount;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static BillDetailHeaderExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        // The method is static, so the instance argument is null and the static flag is true. If
        // the patch reports isSupported, its result is cast and returned, and nothing below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 121, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderExpenseBinding) proxyResult.result;
        }
        AppMethodBeat.i(2546);
        // This overload delegates with no parent and no attach. The inflated root therefore gets
        // no layout params from a parent.
        BillDetailHeaderExpenseBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2546);
        return inflate;
    }

    @NonNull
    public static BillDetailHeaderExpenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = new Object[3];
        objArr[0] = inflater;
        objArr[1] = parent;
        // The boolean reaches the patch argument array as a Byte, 1 for true and 0 for false.
        objArr[2] = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 122, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderExpenseBinding) proxyResult.result;
        }
        AppMethodBeat.i(2553);
        // The layout is inflated with attachToRoot false, so a non-null parent only supplies
        // layout params. This keeps root as the inflated view itself and not the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.bill_detail_header_expense, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        BillDetailHeaderExpenseBinding bind = bind(root);
        AppMethodBeat.o(2553);
        return bind;
    }

    @NonNull
    public static BillDetailHeaderExpenseBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 123, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (BillDetailHeaderExpenseBinding) proxyResult.result;
        }
        AppMethodBeat.i(2567);
        View view = rootView;
        // i is set to each id just before that id is looked up. When a lookup returns null,
        // control skips to the throw with i naming the view that was missing.
        int i = R.id.line_img;
        // ViewBindings.findChildViewById searches only below rootView. If the id is absent or the
        // layout differs, the result is null.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.line_img);
        if (imageView != null) {
            i = R.id.ll_commission;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_commission);
            if (linearLayout != null) {
                i = R.id.pay_txt;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.pay_txt);
                if (textView != null) {
                    i = R.id.tv_adjust_commission;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_adjust_commission);
                    if (textView2 != null) {
                        i = R.id.tv_commission_confirm;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission_confirm);
                        if (textView3 != null) {
                            i = R.id.tv_commission_reward;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission_reward);
                            if (textView4 != null) {
                                i = R.id.tv_commission_title;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commission_title);
                                if (textView5 != null) {
                                    i = R.id.tv_confirm_commission;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm_commission);
                                    if (textView6 != null) {
                                        i = R.id.tv_deduct_rate;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_deduct_rate);
                                        if (textView7 != null) {
                                            i = R.id.tv_paidamount;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_paidamount);
                                            if (textView8 != null) {
                                                i = R.id.tv_roomcount;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_roomcount);
                                                if (textView9 != null) {
                                                    // The root is cast to LinearLayout. A root of any
                                                    // other type makes this cast throw
                                                    // ClassCastException instead of returning a holder.
                                                    BillDetailHeaderExpenseBinding billDetailHeaderExpenseBinding = new BillDetailHeaderExpenseBinding((LinearLayout) view, imageView, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                    AppMethodBeat.o(2567);
                                                    return billDetailHeaderExpenseBinding;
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
        // Example: line_img and ll_commission are found but pay_txt is not. Then i is
        // R.id.pay_txt, and getResourceName returns a name of the form package:id/pay_txt for the
        // message.
        String missingId = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // AppMethodBeat.o runs before the throw, so the i call made on entry is still paired with
        // an o call when bind fails.
        AppMethodBeat.o(2567);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // This is an instance call, so this is passed with the static flag false and an empty
        // argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
