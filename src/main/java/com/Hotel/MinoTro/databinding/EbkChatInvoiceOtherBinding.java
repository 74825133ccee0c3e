/*
 * Binds a layout whose root is a LinearLayout holding four TextViews and a NoScrollListView nested
 * in EbkChatInvoiceMessageViewHolder, and exposes each as a final public field. The inflate
 * overloads lead to bind, which looks the five children up in a fixed order and builds the binding
 * only when every one is found. The first child not found is named in a NullPointerException. Each
 * public method first lets PatchProxy, through the static changeQuickRedirect, supply a substitute
 * result. AppMethodBeat.i and o wrap the remaining bodies with matching numbers.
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
import com.chat.viewholder.EbkChatInvoiceMessageViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatInvoiceOtherBinding implements ViewBinding {
    /**
     * Static patch hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gotItText;
    /**
     * The layout's lv_invoice element must be of this type, or the generic lookup in bind fails
     * with ClassCastException on assignment.
     */
    @NonNull
    public final EbkChatInvoiceMessageViewHolder.NoScrollListView invoiceList;
    @NonNull
    public final TextView titleConfirmText;
    @NonNull
    public final TextView titleModificationText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Parameter order differs from field declaration order; bind passes the views in the order it
     * looks them up.
     */
    private EbkChatInvoiceOtherBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull TextView gotItText,
                                       @NonNull TextView titleText,
                                       @NonNull TextView titleConfirmText,
                                       @NonNull TextView titleModificationText,
                                       @NonNull EbkChatInvoiceMessageViewHolder.NoScrollListView invoiceList) {
        this.rootLayout = rootLayout;
        this.gotItText = gotItText;
        this.titleText = titleText;
        this.titleConfirmText = titleConfirmText;
        this.titleModificationText = titleModificationText;
        this.invoiceList = invoiceList;
    }

    @NonNull
    public static EbkChatInvoiceOtherBinding bind(@NonNull View rootView) {
        Object[] objects = new Object[]{rootView};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 339, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatInvoiceOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2739);
        // id advances only after each successful lookup, so it always names the first child not
        // found. For example, if got_it and title resolve but title_confirm is null, id stays
        // im_invoice_title_confirm and later children are never searched.
        int id = R.id.im_invoice_got_it;
        TextView gotItText = ViewBindings.findChildViewById(rootView, R.id.im_invoice_got_it);
        if (gotItText != null) {
            id = R.id.im_invoice_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.im_invoice_title);
            if (titleText != null) {
                id = R.id.im_invoice_title_confirm;
                TextView titleConfirmText = ViewBindings.findChildViewById(rootView, R.id.im_invoice_title_confirm);
                if (titleConfirmText != null) {
                    id = R.id.im_invoice_title_modification;
                    TextView titleModificationText = ViewBindings.findChildViewById(rootView, R.id.im_invoice_title_modification);
                    if (titleModificationText != null) {
                        id = R.id.lv_invoice;
                        EbkChatInvoiceMessageViewHolder.NoScrollListView invoiceList = ViewBindings.findChildViewById(rootView, R.id.lv_invoice);
                        if (invoiceList != null) {
                            // Reached only with all five children non-null; the root cast throws
                            // ClassCastException if the root is not a LinearLayout.
                            EbkChatInvoiceOtherBinding ebkChatInvoiceOtherBinding = new EbkChatInvoiceOtherBinding((LinearLayout) rootView, gotItText, titleText, titleConfirmText, titleModificationText, invoiceList);
                            AppMethodBeat.o(2739);
                            return ebkChatInvoiceOtherBinding;
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup; o is called before throw so the trace entry from i
        // is closed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2739);
        throw e;
    }

    @NonNull
    public static EbkChatInvoiceOtherBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 337, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatInvoiceOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2719);
        // Short form: a null parent and false, so the view is detached and gets no parent
        // LayoutParams.
        EbkChatInvoiceOtherBinding binding = EbkChatInvoiceOtherBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2719);
        return binding;
    }

    @NonNull
    public static EbkChatInvoiceOtherBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The boolean travels as a Byte 1 or 0, while the Class array names Boolean.TYPE for
        // matching.
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 338, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatInvoiceOtherBinding) proxyResult.result;
        }
        AppMethodBeat.i(2729);
        // attachToRoot is always false here so inflate returns this layout's root; attaching is
        // done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ebk_chat_invoice_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatInvoiceOtherBinding binding = EbkChatInvoiceOtherBinding.bind(root);
        AppMethodBeat.o(2729);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objects = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 340, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns the same LinearLayout as getRootLayout, which skips PatchProxy.
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
