/*
 * Wraps the room_type_check_group layout, a RelativeLayout root with six child views. Both inflate
 * overloads end in bind, which finds the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. getRoot, the inflate overloads and bind
 * first offer their call to PatchProxy.proxy and return its result when it reports isSupported.
 * This layout reuses the checkImg, checkView and nameTv ids also looked up by
 * RoomTypeCheckBinding; each lookup only searches the root passed to bind, so the two bindings do
 * not pick up each other's views.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*房型勾选分组的layout绑定*/
public final class RoomTypeCheckGroupBinding implements ViewBinding {
    /**
     * Static and shared by every instance and factory method. It is passed to each
     * PatchProxy.proxy call here, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from R.id.arrowImg. checkImage and nameText likewise come from R.id.checkImg and
     * R.id.nameTv rather than ids that match their field names.
     */
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final RelativeLayout checkView;

    @NonNull
    public final LinearLayout leftView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout rightView;

    /**
     * Private, so only bind creates instances, and only after all six lookups found their views.
     */
    private RoomTypeCheckGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrowImage, @NonNull ImageView checkImage,
            @NonNull RelativeLayout checkView, @NonNull LinearLayout leftView,
            @NonNull TextView nameText, @NonNull LinearLayout rightView) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.checkImage = checkImage;
        this.checkView = checkView;
        this.leftView = leftView;
        this.nameText = nameText;
        this.rightView = rightView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to getRootLayout when the proxy does not take the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1708, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static RoomTypeCheckGroupBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1705, new Class[]{LayoutInflater.class}, RoomTypeCheckGroupBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckGroupBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTypeCheckGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1706, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomTypeCheckGroupBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckGroupBinding) result.result;
        }
        // The parent only supplies layout params here. Attaching is separate, and a null parent
        // with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_type_check_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTypeCheckGroupBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1707, new Class[]{View.class}, RoomTypeCheckGroupBinding.class);
        if (result.isSupported) {
            return (RoomTypeCheckGroupBinding) result.result;
        }
        int id;
        // Lookups run in the order arrowImg, checkImg, checkView, leftView, nameTv, rightView. For
        // example, if leftView and rightView were both absent, the message names leftView, because
        // it is checked fourth.
        missingId: {
            id = R.id.arrowImg;
            ImageView arrowImage = rootView.findViewById(R.id.arrowImg);
            if (arrowImage == null) {
                break missingId;
            }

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

            id = R.id.leftView;
            LinearLayout leftView = rootView.findViewById(R.id.leftView);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameText = rootView.findViewById(R.id.nameTv);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.rightView;
            LinearLayout rightView = rootView.findViewById(R.id.rightView);
            if (rightView == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; a different root type throws
            // ClassCastException.
            return new RoomTypeCheckGroupBinding((RelativeLayout) rootView, arrowImage, checkImage,
                    checkView, leftView, nameText, rightView);
        }
        // Throws rather than returning null, so a returned binding always holds all six views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
