/*
 * Maps the activity_order_setting_auto_room_manager layout, rooted in a NestedScrollView, to two
 * labelled RecyclerView sections held in public final fields. inflate creates the tree and hands
 * it to bind. bind finds the four children by id in a fixed order and builds the binding only when
 * all of them are present; otherwise it throws with the missing id's name. Each method first lets
 * PatchProxy.proxy answer and uses its result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("all")
public final class ActivityOrderSettingAutoRoomManagerBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final RecyclerView secondList;

    /**
     * Private, so instances come only from bind, which passes it views it has already checked for
     * null.
     */
    private ActivityOrderSettingAutoRoomManagerBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView firstText, @NonNull RecyclerView firstList,
            @NonNull TextView secondText, @NonNull RecyclerView secondList) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstList = firstList;
        this.secondText = secondText;
        this.secondList = secondList;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ActivityOrderSettingAutoRoomManagerBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93, new Class[]{LayoutInflater.class}, ActivityOrderSettingAutoRoomManagerBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoRoomManagerBinding) result.result;
        }
        // A null parent and false give an unattached view without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderSettingAutoRoomManagerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 94, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityOrderSettingAutoRoomManagerBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoRoomManagerBinding) result.result;
        }
        // Inflating with attach set to false keeps the returned view the layout root; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_order_setting_auto_room_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderSettingAutoRoomManagerBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 95, new Class[]{View.class}, ActivityOrderSettingAutoRoomManagerBinding.class);
        if (result.isSupported) {
            return (ActivityOrderSettingAutoRoomManagerBinding) result.result;
        }
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any break leaves this labelled block, skipping the constructor and reaching the
        // exception below.
        missingId:
        {
            id = R.id.first_text;
            // findViewById searches rootView and all its descendants. The assignment casts to
            // TextView and throws ClassCastException if that id belongs to another view type.
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.first_list;
            RecyclerView firstList = rootView.findViewById(id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.second_list;
            RecyclerView secondList = rootView.findViewById(id);
            if (secondList == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast assumes the root is a
            // NestedScrollView.
            return new ActivityOrderSettingAutoRoomManagerBinding((NestedScrollView) rootView,
                    firstText, firstList, secondText, secondList);
        }
        // For example, if first_text and first_list are found but second_text is not, id is
        // R.id.second_text and the message ends with its full resource name; second_list is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
