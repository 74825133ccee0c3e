/*
 * Wraps the views of the hotel_basic_info_activity layout in one object, so callers reach each
 * required child through a typed final field. Creation always ends in bind. The one-argument
 * inflate forwards to the three-argument inflate, which inflates the layout and hands its root to
 * bind. bind looks up every child in a fixed order, nests the toolbar's own binding, and builds
 * the instance only when all fifteen child lookups succeed. Every static method and getRoot first
 * offers the call to PatchProxy with the shared changeQuickRedirect field, and return the proxy's
 * result instead of running their own body when that result is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelBasicInfoActivityBinding implements ViewBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class; it is public and static so it can be
     * set from outside, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayoutCompat basicInfoLayout;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final LinearLayout nearByStreetCheckLayout;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView starText;

    @NonNull
    public final LinearLayout starLayout;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView hotelNameText;

    @NonNull
    public final TextView enNameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final EditText addressEdit;

    /**
     * Not a view but the binding of the included toolbar, created inside bind from the view found
     * under R.id.titleBar.
     */
    @NonNull
    public final CommonToolbarRighttextBinding titleBar;

    @NonNull
    public final LinearLayout facilityLayout;

    @NonNull
    public final LinearLayoutCompat detailLayout;

    /**
     * Private, so instances come only from bind. Arguments are positional and their order differs
     * from the field declarations, so a new view has to be added here, in the field list and in
     * the single constructor call in bind.
     */
    private HotelBasicInfoActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull EditText nameEdit, @NonNull EditText phoneEdit, @NonNull EditText addressEdit, @NonNull LinearLayout starLayout, @NonNull LinearLayout facilityLayout, @NonNull LinearLayoutCompat basicInfoLayout, @NonNull LinearLayoutCompat detailLayout, @NonNull LinearLayout nearByStreetCheckLayout, @NonNull CommonToolbarRighttextBinding titleBar, @NonNull TextView hotelNameText, @NonNull TextView addressText, @NonNull TextView enNameText, @NonNull TextView phoneText, @NonNull TextView starText) {
        this.rootView = rootView;
        this.button = button;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.starLayout = starLayout;
        this.facilityLayout = facilityLayout;
        this.basicInfoLayout = basicInfoLayout;
        this.detailLayout = detailLayout;
        this.nearByStreetCheckLayout = nearByStreetCheckLayout;
        this.titleBar = titleBar;
        this.hotelNameText = hotelNameText;
        this.addressText = addressText;
        this.enNameText = enNameText;
        this.phoneText = phoneText;
        this.starText = starText;
    }

    /**
     * Form for a root with no parent: it passes null and false, so the result is never attached
     * anywhere and the caller has to add getRoot itself.
     */
    @NonNull
    public static HotelBasicInfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1025, new Class[]{LayoutInflater.class}, HotelBasicInfoActivityBinding.class);
        return result.isSupported ? (HotelBasicInfoActivityBinding) result.result : inflate(layoutInflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, viewGroup must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static HotelBasicInfoActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1026, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HotelBasicInfoActivityBinding.class);
        if (result.isSupported) {
            return (HotelBasicInfoActivityBinding) result.result;
        }
        // The parent is passed only so the inflater can build layout params for it. False keeps
        // the inflater from attaching, and the explicit addView below does that when requested.
        View root = layoutInflater.inflate(R.layout.hotel_basic_info_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after any attach, so if a child is missing, bind throws while the root is
        // already inside viewGroup.
        return bind(root);
    }

    /**
     * Looks up each child of view in turn and throws at the first missing one. view must be the
     * root of this layout: it is cast to RelativeLayout for the constructor, and a different root
     * type fails there with a ClassCastException.
     */
    @NonNull
    public static HotelBasicInfoActivityBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1027, new Class[]{View.class}, HotelBasicInfoActivityBinding.class);
        if (result.isSupported) {
            return (HotelBasicInfoActivityBinding) result.result;
        }
        // id of the view currently looked up, reported when it is missing
        int id = 2131296599;
        // Each level of nesting below sets id before its lookup. When any findViewById returns
        // null, control falls straight out of the nest to the throw with id still naming that
        // view. For example, if nameEdit is missing, id holds the value set just before its lookup
        // and the message names that resource.
        Button button = (Button) view.findViewById(2131296599);
        if (button != null) {
            id = 2131297493;
            EditText nameEdit = (EditText) view.findViewById(2131297493);
            if (nameEdit != null) {
                id = 2131297494;
                EditText phoneEdit = (EditText) view.findViewById(2131297494);
                if (phoneEdit != null) {
                    id = 2131297495;
                    EditText addressEdit = (EditText) view.findViewById(2131297495);
                    if (addressEdit != null) {
                        id = 2131297918;
                        LinearLayout starLayout = (LinearLayout) view.findViewById(2131297918);
                        if (starLayout != null) {
                            id = 2131297921;
                            LinearLayout facilityLayout = (LinearLayout) view.findViewById(2131297921);
                            if (facilityLayout != null) {
                                id = R.id.hotelInfoBasicInfoLayout;
                                LinearLayoutCompat basicInfoLayout = (LinearLayoutCompat) view.findViewById(R.id.hotelInfoBasicInfoLayout);
                                if (basicInfoLayout != null) {
                                    id = R.id.hotelInfoDetailLayout;
                                    LinearLayoutCompat detailLayout = (LinearLayoutCompat) view.findViewById(R.id.hotelInfoDetailLayout);
                                    if (detailLayout != null) {
                                        id = R.id.nearByStreetCheckLayout;
                                        LinearLayout nearByStreetCheckLayout = (LinearLayout) view.findViewById(R.id.nearByStreetCheckLayout);
                                        if (nearByStreetCheckLayout != null) {
                                            id = R.id.titleBar;
                                            View titleBarView = view.findViewById(R.id.titleBar);
                                            if (titleBarView != null) {
                                                // The toolbar binding is built as soon as its view
                                                // is found, so anything
                                                // CommonToolbarRighttextBinding.bind does, including
                                                // failing, happens before the text views below are
                                                // looked up.
                                                CommonToolbarRighttextBinding titleBar = CommonToolbarRighttextBinding.bind(titleBarView);
                                                id = 2131300307;
                                                TextView hotelNameText = (TextView) view.findViewById(2131300307);
                                                if (hotelNameText != null) {
                                                    id = 2131300308;
                                                    TextView addressText = (TextView) view.findViewById(2131300308);
                                                    if (addressText != null) {
                                                        id = R.id.tvHotelBasicEnName;
                                                        TextView enNameText = (TextView) view.findViewById(R.id.tvHotelBasicEnName);
                                                        if (enNameText != null) {
                                                            id = 2131300310;
                                                            TextView phoneText = (TextView) view.findViewById(2131300310);
                                                            if (phoneText != null) {
                                                                id = 2131300311;
                                                                TextView starText = (TextView) view.findViewById(2131300311);
                                                                if (starText != null) {
                                                                    // Reached only when all fifteen lookups above
                                                                    // returned non-null.
                                                                    return new HotelBasicInfoActivityBinding((RelativeLayout) view, button, nameEdit, phoneEdit, addressEdit, starLayout, facilityLayout, basicInfoLayout, detailLayout, nearByStreetCheckLayout, titleBar, hotelNameText, addressText, enNameText, phoneText, starText);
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
        // The message appends the resource entry name of the first missing view to the fixed
        // prefix. For example, it gives R.id.titleBar's name when that include is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // ViewBinding entry point: a supported proxy result replaces the root; otherwise this
        // returns the same object as getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1028, new Class[0], View.class);
        return result.isSupported ? (View) result.result : getRootLayout();
    }
}
