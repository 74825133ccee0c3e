/*
 * Binds a contact item layout whose LinearLayout root holds six TextViews for mail, mobile, name,
 * telephone, a separator and a type. inflate calls inflateWithParent with no parent, and
 * inflateWithParent inflates and passes the root to bind. Each public method can be
 * short-circuited by PatchProxy.proxy through the static changeQuickRedirect, returning the
 * proxy's result when isSupported is true. bind looks the six IDs up one after another and throws
 * NullPointerException naming the first one it cannot find, so a constructed binding always has
 * every field set.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContactCtripItemBinding implements ViewBinding {
    @NonNull
    public final TextView contactMailTv;
    @NonNull
    public final TextView contactMobileTv;
    @NonNull
    public final TextView contactNameTv;
    @NonNull
    public final TextView contactTelTv;
    @NonNull
    public final TextView separatorTv;
    @NonNull
    public final TextView typeTv;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Public and static, so it is shared by all instances and read by every PatchProxy.proxy call
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The parameter order matches the lookup order in bind, from mail through type; because all
     * six are TextViews, swapping two arguments would still compile but bind the wrong views.
     */
    private ContactCtripItemBinding(@NonNull LinearLayout root, @NonNull TextView contactMail, @NonNull TextView contactMobile, @NonNull TextView contactName, @NonNull TextView contactTel, @NonNull TextView separator, @NonNull TextView type) {
        this.rootLayout = root;
        this.contactMailTv = contactMail;
        this.contactMobileTv = contactMobile;
        this.contactNameTv = contactName;
        this.contactTelTv = contactTel;
        this.separatorTv = separator;
        this.typeTv = type;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // No arguments and an instance call: an empty Object array, this as receiver and false,
        // unlike the static factories, which pass null and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 360, new Class[]{}, View.class);
        // Without a proxy result, getRoot and getRootLayout return the same LinearLayout.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ContactCtripItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 357, new Class[]{LayoutInflater.class}, ContactCtripItemBinding.class);
        // Passing a null parent and false leaves the item root unattached and without parent
        // layout parameters.
        return proxyResult.isSupported ? (ContactCtripItemBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ContactCtripItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels to the proxy as a Byte of 1 or 0, with Boolean.TYPE as its declared
        // type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 358, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ContactCtripItemBinding.class);
        if (proxyResult.isSupported) {
            return (ContactCtripItemBinding) proxyResult.result;
        }
        // attachToRoot is always false so inflate returns the item root itself; adding to
        // viewGroup happens only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.contact_ctrip_item, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, otherwise this call throws.
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated root in both cases, attached or not.
        return bind(inflate);
    }

    @NonNull
    public static ContactCtripItemBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 359, new Class[]{View.class}, ContactCtripItemBinding.class);
        if (proxyResult.isSupported) {
            return (ContactCtripItemBinding) proxyResult.result;
        }
        // Assigned in exactly one branch, by the first failed lookup, before the shared throw.
        String message;
        // Lookups nest in a fixed order of mail, mobile, name, tel, separator, type; each one runs
        // only if every earlier one succeeded.
        TextView contactMail = (TextView) view.findViewById(R.id.contactMail_tv);
        if (contactMail != null) {
            TextView contactMobile = (TextView) view.findViewById(R.id.contactMobile_tv);
            if (contactMobile != null) {
                TextView contactName = (TextView) view.findViewById(R.id.contactName_tv);
                if (contactName != null) {
                    TextView contactTel = (TextView) view.findViewById(R.id.contactTel_tv);
                    if (contactTel != null) {
                        TextView separator = (TextView) view.findViewById(R.id.separator_tv);
                        if (separator != null) {
                            TextView type = (TextView) view.findViewById(R.id.type_tv);
                            if (type != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found; a root of another type throws ClassCastException here.
                                return new ContactCtripItemBinding((LinearLayout) view, contactMail, contactMobile, contactName, contactTel, separator, type);
                            }
                            // Example: if the first five lookups succeed and type_tv fails, the
                            // message is the fixed prefix followed by the full resource name of
                            // type_tv.
                            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.type_tv));
                        } else {
                            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.separator_tv));
                        }
                    } else {
                        // A missing contactTel_tv is reported even if separator_tv and type_tv are
                        // missing too, because the later lookups never run.
                        message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contactTel_tv));
                    }
                } else {
                    message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contactName_tv));
                }
            } else {
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contactMobile_tv));
            }
        } else {
            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contactMail_tv));
        }
        // Only the first missing ID is reported; after fixing it, the next call may fail on a
        // later one.
        throw new NullPointerException(message);
    }
}
