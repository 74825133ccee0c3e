/*
 * Wraps the room_tab layout, a LinearLayout root holding three TextViews found under the ids day,
 * month and week. Both inflate overloads end in bind, which looks those ids up in that order and
 * throws an exception naming the first one it cannot find. getRoot, the inflate overloads and bind
 * each first hand their call to PatchProxy.proxy and return its result when it reports
 * isSupported.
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

/*日、月、周三个文本的tab布局的layout绑定*/
public final class RoomTabBinding implements ViewBinding {
    /**
     * Static and shared by every instance and factory method. It is passed to each
     * PatchProxy.proxy call here, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView weekText;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private RoomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText,
            @NonNull TextView monthText, @NonNull TextView weekText) {
        this.rootView = rootView;
        this.dayText = dayText;
        this.monthText = monthText;
        this.weekText = weekText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to getRootLayout when the proxy does not take the call, so both getters then
        // return the same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1700, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static RoomTabBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1697, new Class[]{LayoutInflater.class}, RoomTabBinding.class);
        if (result.isSupported) {
            return (RoomTabBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1698, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomTabBinding.class);
        if (result.isSupported) {
            return (RoomTabBinding) result.result;
        }
        // The parent only supplies layout params here. Attaching happens separately, and a null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomTabBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1699, new Class[]{View.class}, RoomTabBinding.class);
        if (result.isSupported) {
            return (RoomTabBinding) result.result;
        }
        int id;
        // id holds the id being looked up, so the message below names the first missing view. For
        // example, if month and week were both absent, only month is reported, because it is
        // checked second.
        missingId: {
            id = R.id.day;
            TextView dayText = rootView.findViewById(R.id.day);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.month;
            TextView monthText = rootView.findViewById(R.id.month);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.week;
            TextView weekText = rootView.findViewById(R.id.week);
            if (weekText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new RoomTabBinding((LinearLayout) rootView, dayText, monthText, weekText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a returned binding always has all three text
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
