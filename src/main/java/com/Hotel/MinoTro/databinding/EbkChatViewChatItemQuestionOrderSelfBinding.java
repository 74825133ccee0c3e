/*
 * Binds the layout for a self-sent question card that carries order details. It holds typed
 * references to its fourteen views so callers do not repeat lookups. Both inflate overloads lead
 * into bind, which looks up thirteen required children by id in a fixed order. It builds the
 * instance only when every one is found, and otherwise throws, naming the first id that is
 * missing. Each public static method and getRoot first call PatchProxy.proxy with the shared
 * changeQuickRedirect field, and return its result instead of running the body whenever
 * isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * 提问卡片(自身发送)布局
 */
public final class EbkChatViewChatItemQuestionOrderSelfBinding implements ViewBinding {
    /**
     * Static redirect object passed into every PatchProxy.proxy call in this class. Nothing here
     * assigns it, so whatever sets it from outside decides whether those calls report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Top view of the card. bind fills it by casting the view it receives, so the layout's top
     * element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout chatItemTextLayout;

    /**
     * loadingBar, messageReadStatusTv, messageStatusIcon and statusLayout are looked up with the
     * same ids that EbkChatViewChatItemRemindRightBinding uses for its fields of the same names.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView messageReadStatusTv;

    @NonNull
    public final ImageView messageStatusIcon;

    /**
     * Typed as IMTextView, so the element with id message_tv must be that class or a subclass, or
     * the cast in bind fails.
     */
    @NonNull
    public final IMTextView messageTv;

    @NonNull
    public final LinearLayout orderLayout;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView customerNameTv;

    @NonNull
    public final TextView orderIdTv;

    @NonNull
    public final TextView orderInfoTv;

    @NonNull
    public final TextView orderRoomTypeTv;

    @NonNull
    public final TextView statusTv;

    /**
     * Private, so bind is the only way to get an instance. It stores the views it is given without
     * checking them, and bind passes only non-null lookups.
     */
    private EbkChatViewChatItemQuestionOrderSelfBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout chatItemTextLayout, @NonNull ProgressBar loadingBar,
            @NonNull TextView messageReadStatusTv, @NonNull ImageView messageStatusIcon,
            @NonNull IMTextView messageTv, @NonNull LinearLayout orderLayout, @NonNull LinearLayout questionLayout,
            @NonNull LinearLayout statusLayout, @NonNull TextView customerNameTv, @NonNull TextView orderIdTv,
            @NonNull TextView orderInfoTv, @NonNull TextView orderRoomTypeTv, @NonNull TextView statusTv) {
        this.rootLayout = rootLayout;
        this.chatItemTextLayout = chatItemTextLayout;
        this.loadingBar = loadingBar;
        this.messageReadStatusTv = messageReadStatusTv;
        this.messageStatusIcon = messageStatusIcon;
        this.messageTv = messageTv;
        this.orderLayout = orderLayout;
        this.questionLayout = questionLayout;
        this.statusLayout = statusLayout;
        this.customerNameTv = customerNameTv;
        this.orderIdTv = orderIdTv;
        this.orderInfoTv = orderInfoTv;
        this.orderRoomTypeTv = orderRoomTypeTv;
        this.statusTv = statusTv;
    }

    /**
     * Passes a null root and false, so the returned root view has no parent and no layout params
     * from a container.
     */
    @NonNull
    public static EbkChatViewChatItemQuestionOrderSelfBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy reports isSupported, its result is returned as is and nothing below runs,
        // including the AppMethodBeat bracket.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 529, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderSelfBinding) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o wrap the body with one matching id, and each exit
        // path reaches the o call.
        AppMethodBeat.i(2864);
        EbkChatViewChatItemQuestionOrderSelfBinding from = inflate(inflater, null, false);
        AppMethodBeat.o(2864);
        return from;
    }

    /**
     * flag decides whether the new view is added to root. Whatever flag is, the result comes from
     * bind, so a missing child throws here too.
     */
    @NonNull
    public static EbkChatViewChatItemQuestionOrderSelfBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup root, boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, root, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 530, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderSelfBinding) result.result;
        }
        AppMethodBeat.i(2877);
        // attachToRoot is false, so the inflater only uses root to build layout params and does
        // not add the view. Adding is left to the flag check below.
        View view = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_question_order_self, root, false);
        // When flag is true, addView is called on root directly, so a true flag requires a
        // non-null root.
        if (flag) {
            root.addView(view);
        }
        EbkChatViewChatItemQuestionOrderSelfBinding bind = bind(view);
        AppMethodBeat.o(2877);
        return bind;
    }

    /**
     * Checks the children in this order: ll_ebk_chat_item_text, loading_bar, messageReadStatus_tv,
     * messageStatus_icon, message_tv, order_ll, question_ll, statusLayout_layout, tvCustomerName,
     * tvOrderId, tvOrderInfo, tvOrderRoomType, tvStatus. It stops at the first one that is
     * missing.
     */
    @NonNull
    public static EbkChatViewChatItemQuestionOrderSelfBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 531, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatViewChatItemQuestionOrderSelfBinding) result.result;
        }
        // i always holds the id currently being looked up, so the exception at the end can name
        // the view that failed.
        AppMethodBeat.i(2896);
        // 'id' resource ID: ll_ebk_chat_item_text
        int i = R.id.ll_ebk_chat_item_text;

        // 'chatItemTextLayout' field.
        LinearLayout chatItemTextLayout = (LinearLayout) ViewBindings
                .findChildViewById(view, R.id.ll_ebk_chat_item_text);
        // On a miss, i keeps the failing id and control falls out of every enclosing else to the
        // throw. For example, if question_ll is absent, the six earlier lookups succeed, i stays
        // R.id.question_ll, and the message names that resource.
        if (chatItemTextLayout == null) {
            i = R.id.ll_ebk_chat_item_text;
        } else {
            // 'id' resource ID: loading_bar
            i = R.id.loading_bar;

            // 'loadingBar' field.
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (loadingBar == null) {
                i = R.id.loading_bar;
            } else {
                // 'id' resource ID: messageReadStatus_tv
                i = R.id.messageReadStatus_tv;

                // 'messageReadStatusTv' field.
                TextView messageReadStatusTv = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                if (messageReadStatusTv == null) {
                    i = R.id.messageReadStatus_tv;
                } else {
                    // 'id' resource ID: messageStatus_icon
                    i = R.id.messageStatus_icon;

                    // 'messageStatusIcon' field.
                    ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                    if (messageStatusIcon == null) {
                        i = R.id.messageStatus_icon;
                    } else {
                        // 'id' resource ID: message_tv
                        i = R.id.message_tv;

                        // 'messageTv' field.
                        IMTextView messageTv = (IMTextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                        if (messageTv == null) {
                            i = R.id.message_tv;
                        } else {
                            // 'id' resource ID: order_ll
                            i = R.id.order_ll;

                            // 'orderLayout' field.
                            LinearLayout orderLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.order_ll);
                            if (orderLayout == null) {
                                i = R.id.order_ll;
                            } else {
                                // 'id' resource ID: question_ll
                                i = R.id.question_ll;

                                // 'questionLayout' field.
                                LinearLayout questionLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.question_ll);
                                if (questionLayout == null) {
                                    i = R.id.question_ll;
                                } else {
                                    // 'id' resource ID: statusLayout_layout
                                    i = R.id.statusLayout_layout;

                                    // 'statusLayout' field.
                                    LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                                    if (statusLayout == null) {
                                        i = R.id.statusLayout_layout;
                                    } else {
                                        // 'id' resource ID: tvCustomerName
                                        i = R.id.tvCustomerName;

                                        // 'customerNameTv' field.
                                        TextView customerNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerName);
                                        if (customerNameTv == null) {
                                            i = R.id.tvCustomerName;
                                        } else {
                                            // 'id' resource ID: tvOrderId
                                            i = R.id.tvOrderId;

                                            // 'orderIdTv' field.
                                            TextView orderIdTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderId);
                                            if (orderIdTv == null) {
                                                i = R.id.tvOrderId;
                                            } else {
                                                // 'id' resource ID: tvOrderInfo
                                                i = R.id.tvOrderInfo;

                                                // 'orderInfoTv' field.
                                                TextView orderInfoTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderInfo);
                                                if (orderInfoTv == null) {
                                                    i = R.id.tvOrderInfo;
                                                } else {
                                                    // 'id' resource ID: tvOrderRoomType
                                                    i = R.id.tvOrderRoomType;

                                                    // 'orderRoomTypeTv' field.
                                                    TextView orderRoomTypeTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderRoomType);
                                                    if (orderRoomTypeTv == null) {
                                                        i = R.id.tvOrderRoomType;
                                                    } else {
                                                        // 'id' resource ID: tvStatus
                                                        i = R.id.tvStatus;

                                                        // 'statusTv' field.
                                                        TextView statusTv = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                                                        if (statusTv == null) {
                                                            i = R.id.tvStatus;
                                                        } else {
                                                            // Reached only when all thirteen lookups are
                                                            // non-null. The cast of view to LinearLayout throws
                                                            // ClassCastException if the root is another type.
                                                            EbkChatViewChatItemQuestionOrderSelfBinding bind = new EbkChatViewChatItemQuestionOrderSelfBinding((LinearLayout) view, chatItemTextLayout, loadingBar, messageReadStatusTv, messageStatusIcon, messageTv, orderLayout, questionLayout, statusLayout, customerNameTv, orderIdTv, orderInfoTv, orderRoomTypeTv, statusTv);
                                                            // Closes the trace bracket before the normal return,
                                                            // just as the throw path does below.
                                                            AppMethodBeat.o(2896);
                                                            return bind;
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
        // getResourceName turns the failing id into its full resource name for the message. The
        // failure is thrown as a NullPointerException, not returned as null.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // The trace bracket is closed before throwing, so the failure path still pairs with the
        // earlier i call.
        AppMethodBeat.o(2896);
        throw nullPointerException;
    }

    /**
     * Returns the stored root with no proxy check, so patching getRoot does not change what this
     * returns.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Instance call, so it passes this and false where the static methods pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 532, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Same object as getRootLayout, returned through the ViewBinding type View.
        return getRootLayout();
    }
}
