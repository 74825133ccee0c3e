/*
 * Gives typed access to the views of the audit_check_fg_dialog layout, whose root is a
 * LinearLayout: a close image, three text inputs, a submit button and a title.
 * inflate(LayoutInflater) passes a null parent to the three-argument inflate, which inflates
 * detached, attaches if asked and calls bind. bind finds the six children in a fixed order and
 * throws naming the first missing one. Before running its body, each public method gives
 * PatchProxy the chance to return a patched result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class AuditCheckFgDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView close;

    /**
     * Typed as EditText; the lookup result is cast to that class in bind, so a plain view under
     * this id throws ClassCastException.
     */
    @NonNull
    public final EditText confirm_no;

    @NonNull
    public final EditText name;

    @NonNull
    public final EditText room_no;

    /**
     * bind casts the view it receives to LinearLayout, so a root of another type is rejected
     * there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EbkNewButton submit;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, with every view already checked to be non-null.
     */
    private AuditCheckFgDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull EditText confirm_no, @NonNull EditText name, @NonNull EditText room_no,
            @NonNull EbkNewButton submit, @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.confirm_no = confirm_no;
        this.name = name;
        this.room_no = room_no;
        this.submit = submit;
        this.title = title;
    }

    @NonNull
    public static AuditCheckFgDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 95, new Class[]{View.class});
        if (proxy.isSupported) {
            return (AuditCheckFgDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2533);
        // id is updated before each lookup so the exception names the view that was missing. If
        // room_no is absent, close, confirm_no and name are found first and id holds R.id.room_no
        // when the error is raised.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close != null) {
            id = R.id.confirm_no;
            // The local etNo feeds the confirm_no field; its position in the constructor call, not
            // its name, decides that.
            EditText etNo = ViewBindings.findChildViewById(rootView, R.id.confirm_no);
            if (etNo != null) {
                id = R.id.name;
                EditText name = ViewBindings.findChildViewById(rootView, R.id.name);
                if (name != null) {
                    id = R.id.room_no;
                    EditText room_no = ViewBindings.findChildViewById(rootView, R.id.room_no);
                    if (room_no != null) {
                        id = R.id.submit;
                        EbkNewButton submit = ViewBindings.findChildViewById(rootView, R.id.submit);
                        if (submit != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                // Several arguments are EditTexts, so swapping two compiles but
                                // mixes up the fields; keep this order aligned with the
                                // constructor.
                                AuditCheckFgDialogBinding auditCheckFgDialogBinding = new AuditCheckFgDialogBinding((LinearLayout) rootView,
                                        close, etNo,
                                        name, room_no,
                                        submit, title);
                                AppMethodBeat.o(2533);
                                return auditCheckFgDialogBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. AppMethodBeat.o(2533) runs before the throw, so the
        // trace stays balanced.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2533);
        throw nullPointerException;
    }

    @NonNull
    public static AuditCheckFgDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 93, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (AuditCheckFgDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2511);
        // The returned root has no parent, because the parent is null and attach is false.
        AuditCheckFgDialogBinding auditCheckFgDialogBinding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2511);
        return auditCheckFgDialogBinding;
    }

    @NonNull
    public static AuditCheckFgDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 94, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxy.isSupported) {
            return (AuditCheckFgDialogBinding) proxy.result;
        }
        AppMethodBeat.i(2524);
        // attachToRoot is false so the call returns the layout root itself; any parent only
        // supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.audit_check_fg_dialog, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        AuditCheckFgDialogBinding bind = bind(inflate);
        AppMethodBeat.o(2524);
        return bind;
    }

	@NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

	@NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
