/*
 * Holds typed references to the twenty-six named views of the room_status_activity layout, whose
 * root must be a CoordinatorLayout, so the room status screen's tab indicator, radio groups,
 * number picker, labels and save and cancel buttons are reached without repeated lookups. Creation
 * goes through inflate and then bind, which resolves each child by id and builds the holder only
 * once all are present; otherwise it throws naming the first id it could not find. The factories
 * and getRoot first offer their call to the Robust PatchProxy through the static
 * changeQuickRedirect, running their own body only when no patch supports that call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.room.RoomNumberPicker;
import com.ctrip.minotro.aphone.ui.room.TabIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 房态房量
 */
public final class RoomStatusActivityBinding implements ViewBinding {
    /**
     * Static, so one redirect serves every instance and the static factories alike; when none is
     * installed, each proxied method falls through to its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private and typed as CoordinatorLayout; getRootView exposes it with that type, and getRoot
     * returns the same object as a plain View.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * TabIndicator and RoomNumberPicker are app widgets; bind assigns the generic findViewById
     * result straight to these types, so the layout must use these exact classes at their ids or
     * the assignment fails with ClassCastException.
     */
    @NonNull
    public final TabIndicator indicator;

    @NonNull
    public final RadioButton roomKingsizeF;

    @NonNull
    public final RadioGroup roomKingsizeRadiogroup;

    @NonNull
    public final RadioButton roomKingsizeT;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final TextView roomNum;

    @NonNull
    public final LinearLayout roomStatusButtons;

    @NonNull
    public final Button roomStatusCancel;

    @NonNull
    public final CheckBox roomStatusClass;

    @NonNull
    public final LinearLayout roomStatusClassView;

    @NonNull
    public final TextView roomStatusDisable;

    @NonNull
    public final RadioButton roomStatusFull;

    @NonNull
    public final TableRow roomStatusKingsize;

    @NonNull
    public final RadioButton roomStatusLimit;

    @NonNull
    public final RadioButton roomStatusNotfull;

    @NonNull
    public final TextView roomStatusNumberDisable;

    @NonNull
    public final RoomNumberPicker roomStatusNumberPicker;

    @NonNull
    public final RadioGroup roomStatusRadiogroup;

    /**
     * Found inside the root's tree by its own id and typed as ScrollView, so it is a different
     * view from rootView, which bind casts to CoordinatorLayout.
     */
    @NonNull
    public final ScrollView roomStatusRoot;

    @NonNull
    public final Button roomStatusSave;

    @NonNull
    public final TextView roomStatusSelectDateTv;

    @NonNull
    public final TableRow roomStatusTwinbed;

    @NonNull
    public final RadioButton roomTwinbedF;

    @NonNull
    public final RadioGroup roomTwinbedRadiogroup;

    @NonNull
    public final RadioButton roomTwinbedT;

    @NonNull
    public final TextView tvRoomStatusAble;

    /**
     * Only bind calls this, after each of the twenty-six lookups has returned non-null, so every
     * public final field is set and non-null for the life of the object.
     */
    private RoomStatusActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TabIndicator indicator, @NonNull RadioButton roomKingsizeF,
            @NonNull RadioGroup roomKingsizeRadiogroup, @NonNull RadioButton roomKingsizeT,
            @NonNull TextView roomName, @NonNull TextView roomNum,
            @NonNull LinearLayout roomStatusButtons, @NonNull Button roomStatusCancel,
            @NonNull CheckBox roomStatusClass, @NonNull LinearLayout roomStatusClassView,
            @NonNull TextView roomStatusDisable, @NonNull RadioButton roomStatusFull,
            @NonNull TableRow roomStatusKingsize, @NonNull RadioButton roomStatusLimit,
            @NonNull RadioButton roomStatusNotfull, @NonNull TextView roomStatusNumberDisable,
            @NonNull RoomNumberPicker roomStatusNumberPicker,
            @NonNull RadioGroup roomStatusRadiogroup, @NonNull ScrollView roomStatusRoot,
            @NonNull Button roomStatusSave, @NonNull TextView roomStatusSelectDateTv,
            @NonNull TableRow roomStatusTwinbed, @NonNull RadioButton roomTwinbedF,
            @NonNull RadioGroup roomTwinbedRadiogroup, @NonNull RadioButton roomTwinbedT,
            @NonNull TextView tvRoomStatusAble) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.roomKingsizeF = roomKingsizeF;
        this.roomKingsizeRadiogroup = roomKingsizeRadiogroup;
        this.roomKingsizeT = roomKingsizeT;
        this.roomName = roomName;
        this.roomNum = roomNum;
        this.roomStatusButtons = roomStatusButtons;
        this.roomStatusCancel = roomStatusCancel;
        this.roomStatusClass = roomStatusClass;
        this.roomStatusClassView = roomStatusClassView;
        this.roomStatusDisable = roomStatusDisable;
        this.roomStatusFull = roomStatusFull;
        this.roomStatusKingsize = roomStatusKingsize;
        this.roomStatusLimit = roomStatusLimit;
        this.roomStatusNotfull = roomStatusNotfull;
        this.roomStatusNumberDisable = roomStatusNumberDisable;
        this.roomStatusNumberPicker = roomStatusNumberPicker;
        this.roomStatusRadiogroup = roomStatusRadiogroup;
        this.roomStatusRoot = roomStatusRoot;
        this.roomStatusSave = roomStatusSave;
        this.roomStatusSelectDateTv = roomStatusSelectDateTv;
        this.roomStatusTwinbed = roomStatusTwinbed;
        this.roomTwinbedF = roomTwinbedF;
        this.roomTwinbedRadiogroup = roomTwinbedRadiogroup;
        this.roomTwinbedT = roomTwinbedT;
        this.tvRoomStatusAble = tvRoomStatusAble;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unlike the static factories, which pass a null target and true, this instance method
        // passes itself and false to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1692, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }

    @NonNull
    public static RoomStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1689, new Class[]{LayoutInflater.class}, RoomStatusActivityBinding.class);
        if (proxyResult.isSupported) {
            return (RoomStatusActivityBinding) proxyResult.result;
        }
        // Delegates with no parent and attachment off, so the returned root has no layout params
        // from a parent until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent reaches the proxy boxed as a Byte, 1 for true and 0 for false, matched by
        // boolean.class in the type list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1690, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomStatusActivityBinding.class);
        if (proxyResult.isSupported) {
            return (RoomStatusActivityBinding) proxyResult.result;
        }
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than
        // parent, so bind receives the CoordinatorLayout it expects; parent, when given, still
        // supplies layout params.
        View root = inflater.inflate(R.layout.room_status_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown while the
        // root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static RoomStatusActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1691, new Class[]{View.class}, RoomStatusActivityBinding.class);
        if (proxyResult.isSupported) {
            return (RoomStatusActivityBinding) proxyResult.result;
        }
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first miss. For example, if
            // indicator through room_num (six views) are found but room_status_buttons is absent,
            // the block exits with id equal to R.id.room_status_buttons and the remaining nineteen
            // lookups are never tried.
            id = R.id.indicator;
            TabIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.room_kingsize_f;
            RadioButton roomKingsizeF = rootView.findViewById(id);
            if (roomKingsizeF == null) {
                break missingId;
            }

            id = R.id.room_kingsize_radiogroup;
            RadioGroup roomKingsizeRadiogroup = rootView.findViewById(id);
            if (roomKingsizeRadiogroup == null) {
                break missingId;
            }

            id = R.id.room_kingsize_t;
            RadioButton roomKingsizeT = rootView.findViewById(id);
            if (roomKingsizeT == null) {
                break missingId;
            }

            id = R.id.room_name;
            TextView roomName = rootView.findViewById(id);
            if (roomName == null) {
                break missingId;
            }

            id = R.id.room_num;
            TextView roomNum = rootView.findViewById(id);
            if (roomNum == null) {
                break missingId;
            }

            id = R.id.room_status_buttons;
            LinearLayout roomStatusButtons = rootView.findViewById(id);
            if (roomStatusButtons == null) {
                break missingId;
            }

            id = R.id.room_status_cancel;
            Button roomStatusCancel = rootView.findViewById(id);
            if (roomStatusCancel == null) {
                break missingId;
            }

            id = R.id.room_status_class;
            CheckBox roomStatusClass = rootView.findViewById(id);
            if (roomStatusClass == null) {
                break missingId;
            }

            id = R.id.room_status_class_view;
            LinearLayout roomStatusClassView = rootView.findViewById(id);
            if (roomStatusClassView == null) {
                break missingId;
            }

            id = R.id.room_status_disable;
            TextView roomStatusDisable = rootView.findViewById(id);
            if (roomStatusDisable == null) {
                break missingId;
            }

            id = R.id.room_status_full;
            RadioButton roomStatusFull = rootView.findViewById(id);
            if (roomStatusFull == null) {
                break missingId;
            }

            id = R.id.room_status_kingsize;
            TableRow roomStatusKingsize = rootView.findViewById(id);
            if (roomStatusKingsize == null) {
                break missingId;
            }

            id = R.id.room_status_limit;
            RadioButton roomStatusLimit = rootView.findViewById(id);
            if (roomStatusLimit == null) {
                break missingId;
            }

            id = R.id.room_status_notfull;
            RadioButton roomStatusNotfull = rootView.findViewById(id);
            if (roomStatusNotfull == null) {
                break missingId;
            }

            id = R.id.room_status_number_disable;
            TextView roomStatusNumberDisable = rootView.findViewById(id);
            if (roomStatusNumberDisable == null) {
                break missingId;
            }

            id = R.id.room_status_number_picker;
            RoomNumberPicker roomStatusNumberPicker = rootView.findViewById(id);
            if (roomStatusNumberPicker == null) {
                break missingId;
            }

            id = R.id.room_status_radiogroup;
            RadioGroup roomStatusRadiogroup = rootView.findViewById(id);
            if (roomStatusRadiogroup == null) {
                break missingId;
            }

            id = R.id.room_status_root;
            ScrollView roomStatusRoot = rootView.findViewById(id);
            if (roomStatusRoot == null) {
                break missingId;
            }

            id = R.id.room_status_save;
            Button roomStatusSave = rootView.findViewById(id);
            if (roomStatusSave == null) {
                break missingId;
            }

            id = R.id.roomStatusSelectDate_tv;
            TextView roomStatusSelectDateTv = rootView.findViewById(id);
            if (roomStatusSelectDateTv == null) {
                break missingId;
            }

            id = R.id.room_status_twinbed;
            TableRow roomStatusTwinbed = rootView.findViewById(id);
            if (roomStatusTwinbed == null) {
                break missingId;
            }

            id = R.id.room_twinbed_f;
            RadioButton roomTwinbedF = rootView.findViewById(id);
            if (roomTwinbedF == null) {
                break missingId;
            }

            id = R.id.room_twinbed_radiogroup;
            RadioGroup roomTwinbedRadiogroup = rootView.findViewById(id);
            if (roomTwinbedRadiogroup == null) {
                break missingId;
            }

            id = R.id.room_twinbed_t;
            RadioButton roomTwinbedT = rootView.findViewById(id);
            if (roomTwinbedT == null) {
                break missingId;
            }

            id = R.id.tv_room_status_able;
            TextView tvRoomStatusAble = rootView.findViewById(id);
            if (tvRoomStatusAble == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // CoordinatorLayout, even when all twenty-six children were found.
            return new RoomStatusActivityBinding((CoordinatorLayout) rootView, indicator,
                    roomKingsizeF, roomKingsizeRadiogroup, roomKingsizeT, roomName, roomNum,
                    roomStatusButtons, roomStatusCancel, roomStatusClass, roomStatusClassView,
                    roomStatusDisable, roomStatusFull, roomStatusKingsize, roomStatusLimit,
                    roomStatusNotfull, roomStatusNumberDisable, roomStatusNumberPicker,
                    roomStatusRadiogroup, roomStatusRoot, roomStatusSave, roomStatusSelectDateTv,
                    roomStatusTwinbed, roomTwinbedF, roomTwinbedRadiogroup, roomTwinbedT,
                    tvRoomStatusAble);
        }
        // Reached only through a break, so id names the first failed lookup; getResourceName
        // yields a full name such as one ending in id/room_status_buttons for the earlier example.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than a null field, so a
        // holder never exists with an unset child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
