/*
 * Binds a chat item layout holding views with ids for customer name, order id, order info, room
 * type and status, plus a message text and order and question containers. The one-argument inflate
 * calls the three-argument inflate, which inflates the layout and hands the result to bind. bind
 * resolves eight children in sequence and aborts with a NullPointerException naming the first
 * absent id. Every public static method and getRoot checks the Robust PatchProxy first and runs
 * its own body, framed by AppMethodBeat marks, only when no patch answers.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.IMTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewChatItemQuestionOrderOtherBinding implements ViewBinding {
    /**
     * Robust patch hook shared across instances and passed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView customerNameTv;
    /**
     * bind casts the message_tv view to the project's IMTextView, so the layout must declare that
     * type at this id or the cast fails.
     */
    @NonNull
    public final IMTextView messageText;
    @NonNull
    public final LinearLayout orderLl;
    @NonNull
    public final TextView orderIdTv;
    @NonNull
    public final TextView orderInfoTv;
    @NonNull
    public final TextView orderRoomTypeTv;
    @NonNull
    public final LinearLayout questionLl;
    /**
     * Private root view, reached through getRootLayout or getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusTv;

    @NonNull
    public static EbkChatViewChatItemQuestionOrderOtherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // When a patch supports this call, its result is returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 525,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderOtherBinding) result.result;
        }
        AppMethodBeat.i(2874);
        // Inflates with no parent and no attaching; adding the root to a container is left to the
        // caller.
        EbkChatViewChatItemQuestionOrderOtherBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2874);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemQuestionOrderOtherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 526, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderOtherBinding) result.result;
        }
        AppMethodBeat.i(2879);
        // Giving viewGroup as the root with attaching off lets the inflater supply LayoutParams
        // suited to that parent.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_question_order_other, viewGroup, false);
        // The view is added by hand so bind still receives the item root; a true flag with a null
        // viewGroup throws NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        EbkChatViewChatItemQuestionOrderOtherBinding bind = bind(inflate);
        AppMethodBeat.o(2879);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemQuestionOrderOtherBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 527,
                new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderOtherBinding) result.result;
        }
        AppMethodBeat.i(2895);
        // missingId always names the id being tried. Example: message_tv and order_ll found but
        // question_ll absent leaves missingId at question_ll, which the exception message then
        // reports.
        int missingId = R.id.message_tv;
        // Each lookup returns null when no view beneath the root has the id, and any null skips
        // straight to the throw.
        IMTextView messageText = (IMTextView) ViewBindings.findChildViewById(view, R.id.message_tv);
        if (messageText != null) {
            missingId = R.id.order_ll;
            LinearLayout orderLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.order_ll);
            if (orderLl != null) {
                missingId = R.id.question_ll;
                LinearLayout questionLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.question_ll);
                if (questionLl != null) {
                    missingId = R.id.tvCustomerName;
                    TextView customerNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerName);
                    if (customerNameTv != null) {
                        missingId = R.id.tvOrderId;
                        TextView orderIdTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderId);
                        if (orderIdTv != null) {
                            missingId = R.id.tvOrderInfo;
                            TextView orderInfoTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderInfo);
                            if (orderInfoTv != null) {
                                missingId = R.id.tvOrderRoomType;
                                TextView orderRoomTypeTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderRoomType);
                                if (orderRoomTypeTv != null) {
                                    missingId = R.id.tvStatus;
                                    TextView statusTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                    if (statusTv != null) {
                                        // Arguments follow lookup order rather than field
                                        // declaration order, and the root is cast to LinearLayout
                                        // only at this point.
                                        EbkChatViewChatItemQuestionOrderOtherBinding binding = new EbkChatViewChatItemQuestionOrderOtherBinding((LinearLayout) view, messageText, orderLl, questionLl, customerNameTv, orderIdTv, orderInfoTv, orderRoomTypeTv, statusTv);
                                        AppMethodBeat.o(2895);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Built only after a failed lookup; the exit mark is recorded before the throw so tracing
        // stays paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(2895);
        throw nullPointerException;
    }

    /**
     * Private, so instances come only from bind after all eight lookups succeed.
     */
    private EbkChatViewChatItemQuestionOrderOtherBinding(@NonNull LinearLayout rootLayout, @NonNull IMTextView messageText, @NonNull LinearLayout orderLl, @NonNull LinearLayout questionLl, @NonNull TextView customerNameTv, @NonNull TextView orderIdTv, @NonNull TextView orderInfoTv, @NonNull TextView orderRoomTypeTv, @NonNull TextView statusTv) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.orderLl = orderLl;
        this.questionLl = questionLl;
        this.customerNameTv = customerNameTv;
        this.orderIdTv = orderIdTv;
        this.orderInfoTv = orderInfoTv;
        this.orderRoomTypeTv = orderRoomTypeTv;
        this.statusTv = statusTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 528, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Uses getRootLayout, which is not patch-guarded itself.
        return getRootLayout();
    }
}
