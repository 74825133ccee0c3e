/*
 * Binds a chat-item layout that holds a text field, two radio buttons and their radio group, a
 * submit view and a title into typed fields. The two inflate overloads chain into bind, which
 * searches the tree for each child in a fixed order. bind either builds the binding from all six
 * children or throws for the first one missing. Each method that calls PatchProxy returns the
 * proxy's result instead of its own whenever the proxy reports it supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatViewChatItemPreControlBinding implements ViewBinding {
    /**
     * Handed to every PatchProxy.proxy call below; assigning it from outside switches all of them
     * at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText confirmNo;
    @NonNull
    public final RadioButton radioBt1;
    @NonNull
    public final RadioButton radioBt2;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView submitBt;
    @NonNull
    public final TextView titleTv;

    private EbkChatViewChatItemPreControlBinding(@NonNull RelativeLayout rootView, @NonNull EditText confirmNo, @NonNull RadioButton radioBt1, @NonNull RadioButton radioBt2, @NonNull RadioGroup radioGroup, @NonNull TextView submitBt, @NonNull TextView titleTv) {
        this.rootLayout = rootView;
        this.confirmNo = confirmNo;
        this.radioBt1 = radioBt1;
        this.radioBt2 = radioBt2;
        this.radioGroup = radioGroup;
        this.submitBt = submitBt;
        this.titleTv = titleTv;
    }

    @NonNull
    public static EbkChatViewChatItemPreControlBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces the whole call, including the delegation to the
        // three-argument overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 705, new Class[]{LayoutInflater.class}, EbkChatViewChatItemPreControlBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemPreControlBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EbkChatViewChatItemPreControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 706, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, EbkChatViewChatItemPreControlBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemPreControlBinding) proxy.result;
        }
        // The layout is always inflated detached, and only added to parent afterwards when
        // attachToParent asks for it.
        View inflate = inflater.inflate(R.layout.ebk_chat_view_chat_item_pre_control, parent, false);
        // A true attachToParent with a null parent throws at addView, so callers that pass no
        // parent must pass false.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static EbkChatViewChatItemPreControlBinding bind(@NonNull View rootView) {
        View rootView2 = rootView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView2}, (Object) null, changeQuickRedirect, true, 707, new Class[]{View.class}, EbkChatViewChatItemPreControlBinding.class);
        if (proxy.isSupported) {
            return (EbkChatViewChatItemPreControlBinding) proxy.result;
        }
        // Views are checked in the order confirm_no, radio_bt1, radio_bt2, radio_group, submit_bt,
        // title_tv, and i is updated before each lookup so the exception names exactly the first
        // absent one.
        int i = R.id.confirm_no;
        EditText confirm_no = (EditText) rootView2.findViewById(R.id.confirm_no);
        if (confirm_no != null) {
            i = R.id.radio_bt1;
            RadioButton radio_bt1 = (RadioButton) rootView2.findViewById(R.id.radio_bt1);
            if (radio_bt1 != null) {
                i = R.id.radio_bt2;
                RadioButton radio_bt2 = (RadioButton) rootView2.findViewById(R.id.radio_bt2);
                if (radio_bt2 != null) {
                    i = R.id.radio_group;
                    // bind checks only that each id exists somewhere under the root, not that
                    // radio_bt1 and radio_bt2 sit inside radio_group.
                    RadioGroup radio_group2 = (RadioGroup) rootView2.findViewById(R.id.radio_group);
                    if (radio_group2 != null) {
                        i = R.id.submit_bt;
                        TextView submit_bt = (TextView) rootView2.findViewById(R.id.submit_bt);
                        if (submit_bt != null) {
                            // This id comes from a different package's R class rather than this
                            // app's R, so the lookup relies on that id being defined in those
                            // resources.
                            i = ctrip.android.tools.R.id.title_tv;
                            TextView title_tv = (TextView) rootView2.findViewById(ctrip.android.tools.R.id.title_tv);
                            if (title_tv != null) {
                                // The root is cast to RelativeLayout here; any other root type
                                // fails with a ClassCastException after all six lookups succeed.
                                return new EbkChatViewChatItemPreControlBinding((RelativeLayout) rootView2, confirm_no, radio_bt1, radio_bt2, radio_group2, submit_bt, title_tv);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name text, which is appended to
        // the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Same instance as rootLayout, exposed through the ViewBinding interface.
        return getRootLayout();
    }
}
