/*
 * Binds the hotel_contact_info_item layout: a LinearLayout root with a header and five contact
 * text views. bind checks the header first, then fax, mail, mobile, name and phone in that order.
 * It builds the instance when all six exist and otherwise throws a NullPointerException naming the
 * first one missing. The inflate methods end in bind, and every static method and getRoot first
 * ask PatchProxy, returning its result whenever it is marked supported.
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

public final class HotelContactInfoItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHotelContactName;

    @NonNull
    public final TextView tvHotelContactFax;

    @NonNull
    public final TextView tvHotelContactMail;

    @NonNull
    public final TextView tvHotelContactHeader;

    @NonNull
    public final TextView tvHotelContactPhone;

    @NonNull
    public final TextView tvHotelContactMobile;

    /**
     * Parameter order is header, fax, mail, mobile, name, phone, which differs from the field
     * declaration order above. Since all six are TextViews, a reordered call in bind would compile
     * and silently swap fields.
     */
    private HotelContactInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHotelContactHeader, @NonNull TextView tvHotelContactFax, @NonNull TextView tvHotelContactMail, @NonNull TextView tvHotelContactMobile, @NonNull TextView tvHotelContactName, @NonNull TextView tvHotelContactPhone) {
        this.rootView = rootView;
        this.tvHotelContactHeader = tvHotelContactHeader;
        this.tvHotelContactFax = tvHotelContactFax;
        this.tvHotelContactMail = tvHotelContactMail;
        this.tvHotelContactMobile = tvHotelContactMobile;
        this.tvHotelContactName = tvHotelContactName;
        this.tvHotelContactPhone = tvHotelContactPhone;
    }

    @NonNull
    public static HotelContactInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1041, new Class[]{LayoutInflater.class}, HotelContactInfoItemBinding.class);
        return result.isSupported ? (HotelContactInfoItemBinding) result.result : inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: viewGroup is non-null whenever attachToParent is true, since addView is called
     * on it.
     */
    @NonNull
    public static HotelContactInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1042, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HotelContactInfoItemBinding.class);
        if (result.isSupported) {
            return (HotelContactInfoItemBinding) result.result;
        }
        // Attachment is left to the explicit addView below; the parent here only supplies layout
        // params.
        View root = layoutInflater.inflate(R.layout.hotel_contact_info_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelContactInfoItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1043, new Class[]{View.class}, HotelContactInfoItemBinding.class);
        if (result.isSupported) {
            return (HotelContactInfoItemBinding) result.result;
        }
        // Stays as the header's id if the header is missing, since that branch falls straight
        // through to the throw.
        int id = 2131300315;
        TextView tvHotelContactHeader = (TextView) view.findViewById(2131300315);
        if (tvHotelContactHeader != null) {
            // Preset to the phone view's id because the phone check is the only one without an
            // else branch. If name is found but phone is null, control skips every else, reaches
            // id = missingId below and reports tvHotelContactPhone.
            int missingId = R.id.tvHotelContactPhone;
            // Unlike the header lookup, these calls use R.id constants directly and record an id
            // only on failure.
            TextView tvHotelContactFax = (TextView) view.findViewById(R.id.tvHotelContactFax);
            if (tvHotelContactFax != null) {
                TextView tvHotelContactMail = (TextView) view.findViewById(R.id.tvHotelContactMail);
                if (tvHotelContactMail != null) {
                    TextView tvHotelContactMobile = (TextView) view.findViewById(R.id.tvHotelContactMobile);
                    if (tvHotelContactMobile != null) {
                        TextView tvHotelContactName = (TextView) view.findViewById(R.id.tvHotelContactName);
                        if (tvHotelContactName != null) {
                            TextView tvHotelContactPhone = (TextView) view.findViewById(R.id.tvHotelContactPhone);
                            if (tvHotelContactPhone != null) {
                                return new HotelContactInfoItemBinding((LinearLayout) view, tvHotelContactHeader, tvHotelContactFax, tvHotelContactMail, tvHotelContactMobile, tvHotelContactName, tvHotelContactPhone);
                            }
                        } else {
                            // Each else overwrites the preset with the id of the view that failed;
                            // for example, a missing mobile view sets R.id.tvHotelContactMobile.
                            missingId = R.id.tvHotelContactName;
                        }
                    } else {
                        missingId = R.id.tvHotelContactMobile;
                    }
                } else {
                    missingId = R.id.tvHotelContactMail;
                }
            } else {
                missingId = R.id.tvHotelContactFax;
            }
            // Runs for every failure after the header was found, carrying either the preset phone
            // id or the id set by an else branch.
            id = missingId;
        }
        // The message ends with the entry name of the first missing view among the six lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns a supported proxy result, else the stored LinearLayout root from getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1044, new Class[0], View.class);
        return result.isSupported ? (View) result.result : getRootLayout();
    }
}
