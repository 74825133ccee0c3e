/*
 * Wraps the room_type_check layout, a RelativeLayout root with seven child views, including an
 * HWTextTagLayout. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order and passes them to the private constructor. The first id that cannot be found raises a
 * NullPointerException naming it. getRoot, the inflate overloads and bind first offer their call
 * to PatchProxy.proxy with the shared changeQuickRedirect field, and return the proxy's result
 * when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.HWTextTagLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*房型勾选项的layout绑定*/
public final class RoomTypeCheckBinding implements ViewBinding {
    /**
     * Static and shared by every instance and factory method. It is passed to each
     * PatchProxy.proxy call in this class, and nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from R.id.checkImg. Likewise nameText comes from R.id.nameTv and tagIconPpText from
     * R.id.tagIconPPTv, so renames must follow the R.id constants in bind, not the field names.
     */
    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final RelativeLayout checkView;

    /**
     * bind stores whatever view sits under nameContentView in an HWTextTagLayout local, so any
     * other class under that id throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final HWTextTagLayout nameContentView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tagIconPpText;

    @NonNull
    public final TextView tagIconVendorText;

    @NonNull
    public final LinearLayout tagIconView;

    /**
     * Private, so only bind creates instances, and only after all seven lookups returned non-null
     * views.
     */
    private RoomTypeCheckBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImage,
            @NonNull RelativeLayout checkView, @NonNull HWTextTagLayout nameContentView,
            @NonNull TextView nameText, @NonNull TextView tagIconPpText,
            @NonNull TextView tagIconVendorText, @NonNull LinearLayout tagIconView) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.checkView = checkView;
        this.nameContentView = nameContentView;
        this.nameText = nameText;
        this.tagIconPpText = tagIconPpText;
        this.tagIconVendorText = tagIconVendorText;
        this.tagIconView = tagIconView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to getRootLayout when the proxy does not take the call, so both getters then
        // return the same RelativeLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1704, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static RoomTypeCheckBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1701, new Class[]{LayoutInflater.class}, RoomTypeCheckBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1702, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomTypeCheckBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckBinding) result.result;
        }
        // The parent is used only for layout params. Attaching is done separately so the binding
        // is built from the layout root, and a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_type_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeCheckBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1703, new Class[]{View.class}, RoomTypeCheckBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckBinding) result.result;
        }
        int id;
        // Lookups run in the order checkImg, checkView, nameContentView, nameTv, tagIconPPTv,
        // tagIconVendorTv, tagIconView and stop at the first null. For example, with both nameTv
        // and tagIconView absent, only nameTv is reported.
        missingId: {
            id = R.id.checkImg;
            ImageView checkImage = rootView.findViewById(R.id.checkImg);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.checkView;
            RelativeLayout checkView = rootView.findViewById(R.id.checkView);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.nameContentView;
            HWTextTagLayout nameContentView = rootView.findViewById(R.id.nameContentView);
            if (nameContentView == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameText = rootView.findViewById(R.id.nameTv);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tagIconPPTv;
            TextView tagIconPpText = rootView.findViewById(R.id.tagIconPPTv);
            if (tagIconPpText == null) {
                break missingId;
            }

            id = R.id.tagIconVendorTv;
            TextView tagIconVendorText = rootView.findViewById(R.id.tagIconVendorTv);
            if (tagIconVendorText == null) {
                break missingId;
            }

            id = R.id.tagIconView;
            LinearLayout tagIconView = rootView.findViewById(R.id.tagIconView);
            if (tagIconView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new RoomTypeCheckBinding((RelativeLayout) rootView, checkImage, checkView,
                    nameContentView, nameText, tagIconPpText, tagIconVendorText, tagIconView);
        }
        // getResourceName turns the id left in id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
