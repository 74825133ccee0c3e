/*
 * Gives typed access to the nineteen child views of the audit_card_item layout, whose root is a
 * LinearLayout. inflate(LayoutInflater) passes a null parent to the three-argument inflate. That
 * method inflates the layout detached, adds it to the given parent if asked, and then calls bind.
 * bind finds each child by id in a fixed order and stops at the first one missing with a
 * NullPointerException that names its resource; only when all are found does the private
 * constructor store them. Before running its body, each public method asks PatchProxy whether a
 * patch takes the call and, if so, returns the patch's result instead. AppMethodBeat.i and o
 * bracket each body that passes that check, on both the return and throw paths.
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
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AuditCardItemBinding implements ViewBinding {
    /**
     * Public and static so a patch can be installed from outside; each PatchProxy.proxy call below
     * passes it in to decide whether to divert that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView audit_iv;

    @NonNull
    public final TextView client_name;

    @NonNull
    public final TextView day_num;

    @NonNull
    public final TextView day_num_tx;

    @NonNull
    public final TextView in_day;

    @NonNull
    public final TextView in_day_week;

    @NonNull
    public final TextView order_id;

    @NonNull
    public final TextView out_day;

    @NonNull
    public final TextView out_day_week;

    /**
     * Typed only as View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View oval;

    @NonNull
    public final View oval_head;

    @NonNull
    public final ImageView postmark;

    @NonNull
    public final TextView room_name;

    @NonNull
    public final TextView room_num;

    @NonNull
    public final TextView room_num_tx;

    /**
     * The lookup result is cast to EbkNewButton where it is assigned in bind, so a view of another
     * class under R.id.submit fails there with ClassCastException.
     */
    @NonNull
    public final EbkNewButton submit;

    @NonNull
    public final TextView tag_credit;

    @NonNull
    public final TextView tag_prepay;

    /**
     * Layout root. bind casts the view it is given to LinearLayout, so binding a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView time;

    /**
     * Private; bind is the only caller, and it passes views already checked to be non-null, in
     * this parameter order.
     */
    private AuditCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView audit_iv,
            @NonNull TextView client_name, @NonNull TextView day_num, @NonNull TextView day_num_tx,
            @NonNull TextView in_day, @NonNull TextView in_day_week, @NonNull TextView order_id,
            @NonNull TextView out_day, @NonNull TextView out_day_week, @NonNull View oval,
            @NonNull View oval_head, @NonNull ImageView postmark, @NonNull TextView room_name,
            @NonNull TextView room_num, @NonNull TextView room_num_tx, @NonNull EbkNewButton submit,
            @NonNull TextView tag_credit, @NonNull TextView tag_prepay, @NonNull TextView time) {
        this.rootView = rootView;
        this.audit_iv = audit_iv;
        this.client_name = client_name;
        this.day_num = day_num;
        this.day_num_tx = day_num_tx;
        this.in_day = in_day;
        this.in_day_week = in_day_week;
        this.order_id = order_id;
        this.out_day = out_day;
        this.out_day_week = out_day_week;
        this.oval = oval;
        this.oval_head = oval_head;
        this.postmark = postmark;
        this.room_name = room_name;
        this.room_num = room_num;
        this.room_num_tx = room_num_tx;
        this.submit = submit;
        this.tag_credit = tag_credit;
        this.tag_prepay = tag_prepay;
        this.time = time;
    }

    @NonNull
    public static AuditCardItemBinding bind(@NonNull View rootView) {
        // The static flag is true and the receiver null; the argument and type arrays must match
        // the parameter list for a patch to receive the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 91, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AuditCardItemBinding) proxy.result;
        }
        // Each path past this point calls AppMethodBeat.o(2556) before leaving, whether it returns
        // or throws.
        AppMethodBeat.i(2556);
        // id is set before every lookup to the view being sought, so the error message names the
        // exact view that was missing. If order_id is absent, the six lookups before it succeed
        // and id still holds R.id.order_id when control leaves the nested ifs.
        int id = R.id.audit_iv;
        // findChildViewById searches the children of rootView rather than rootView itself. Its
        // result is cast to the declared local type, so a view of the wrong class throws
        // ClassCastException instead of returning null.
        ImageView auditIv = ViewBindings.findChildViewById(rootView, R.id.audit_iv);
        if (auditIv != null) {
            id = R.id.client_name;
            TextView clientName = ViewBindings.findChildViewById(rootView, R.id.client_name);
            if (clientName != null) {
                id = R.id.day_num;
                TextView dayNum = ViewBindings.findChildViewById(rootView, R.id.day_num);
                if (dayNum != null) {
                    id = R.id.day_num_tx;
                    TextView dayNumTx = ViewBindings.findChildViewById(rootView, R.id.day_num_tx);
                    if (dayNumTx != null) {
                        id = R.id.in_day;
                        TextView inDay = ViewBindings.findChildViewById(rootView, R.id.in_day);
                        if (inDay != null) {
                            id = R.id.in_day_week;
                            TextView inDayWeek = ViewBindings.findChildViewById(rootView, R.id.in_day_week);
                            if (inDayWeek != null) {
                                id = R.id.order_id;
                                TextView orderId = ViewBindings.findChildViewById(rootView, R.id.order_id);
                                if (orderId != null) {
                                    id = R.id.out_day;
                                    TextView outDay = ViewBindings.findChildViewById(rootView, R.id.out_day);
                                    if (outDay != null) {
                                        id = R.id.out_day_week;
                                        TextView outDayWeek = ViewBindings.findChildViewById(rootView, R.id.out_day_week);
                                        if (outDayWeek != null) {
                                            id = R.id.oval;
                                            // The local names differ from the field names, such as
                                            // ovalView for oval; only the argument position
                                            // decides which field each view lands in.
                                            View ovalView = ViewBindings.findChildViewById(rootView, R.id.oval);
                                            if (ovalView != null) {
                                                id = R.id.oval_head;
                                                View ovalHead = ViewBindings.findChildViewById(rootView, R.id.oval_head);
                                                if (ovalHead != null) {
                                                    id = R.id.postmark;
                                                    ImageView postmark = ViewBindings.findChildViewById(rootView, R.id.postmark);
                                                    if (postmark != null) {
                                                        id = R.id.room_name;
                                                        TextView roomName = ViewBindings.findChildViewById(rootView, R.id.room_name);
                                                        if (roomName != null) {
                                                            id = R.id.room_num;
                                                            TextView roomNum = ViewBindings.findChildViewById(rootView, R.id.room_num);
                                                            if (roomNum != null) {
                                                                id = R.id.room_num_tx;
                                                                TextView roomNumTx = ViewBindings.findChildViewById(rootView, R.id.room_num_tx);
                                                                if (roomNumTx != null) {
                                                                    id = R.id.submit;
                                                                    // Like every lookup here, a null result skips the
                                                                    // remaining lookups and goes straight to the
                                                                    // exception below.
                                                                    EbkNewButton submit = ViewBindings.findChildViewById(rootView, R.id.submit);
                                                                    if (submit != null) {
                                                                        id = R.id.tag_credit;
                                                                        TextView tagCredit = ViewBindings.findChildViewById(rootView, R.id.tag_credit);
                                                                        if (tagCredit != null) {
                                                                            id = R.id.tag_prepay;
                                                                            TextView tagPrepay = ViewBindings.findChildViewById(rootView, R.id.tag_prepay);
                                                                            if (tagPrepay != null) {
                                                                                id = R.id.time;
                                                                                TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
                                                                                if (time != null) {
                                                                                    // Arguments are positional, and most are TextViews,
                                                                                    // so swapping two of them still compiles but binds
                                                                                    // the wrong view to a field. This order must match
                                                                                    // the constructor's parameter list.
                                                                                    AuditCardItemBinding auditCardItemBinding = new AuditCardItemBinding((LinearLayout) rootView,
                                                                                            auditIv, clientName,
                                                                                            dayNum, dayNumTx,
                                                                                            inDay, inDayWeek,
                                                                                            orderId, outDay,
                                                                                            outDayWeek, ovalView,
                                                                                            ovalHead, postmark,
                                                                                            roomName, roomNum,
                                                                                            roomNumTx, submit,
                                                                                            tagCredit, tagPrepay,
                                                                                            time);
                                                                                    // Closes the trace before the successful return.
                                                                                    AppMethodBeat.o(2556);
                                                                                    return auditCardItemBinding;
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
        // Reached only when some lookup returned null. For example, if only time is missing, the
        // 18 lookups before it succeed, id was last set to R.id.time, and getResourceName turns it
        // into the resource name shown in the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2556);
        throw nullPointerException;
    }

    @NonNull
    public static AuditCardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 89, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AuditCardItemBinding) proxy.result;
        }
        AppMethodBeat.i(2521);
        // A null parent with false means the returned root is not attached to anything.
        AuditCardItemBinding auditCardItemBinding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2521);
        return auditCardItemBinding;
    }

    @NonNull
    public static AuditCardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte holding 1 or 0 for the argument array, while the type
        // array still lists boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 90, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxy.isSupported) {
            return (AuditCardItemBinding) proxy.result;
        }
        AppMethodBeat.i(2530);
        // Inflates with attachToRoot false so the call returns the layout's own root, not the
        // parent, while a non-null parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.audit_card_item, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the attach, so if a view is missing the exception is thrown with the
        // root already added to the parent.
        AuditCardItemBinding bind = bind(inflate);
        AppMethodBeat.o(2530);
        return bind;
    }

	@NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

	@NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // An instance method, so this is passed as the receiver and the static flag is false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns the stored root unless a patch supplied a result.
        return getRootView();
    }
}
