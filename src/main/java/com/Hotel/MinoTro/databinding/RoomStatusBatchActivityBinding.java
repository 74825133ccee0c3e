/*
 * Builds a typed holder for the views of the room_status_batch_activity layout, either by
 * inflating that layout or by looking the views up in a tree that already exists. Both inflate
 * overloads end in bind, which finds each of the twenty-three child views by id and passes them
 * with the root to the private constructor. A missing view stops the lookups and raises an
 * exception naming that id. getRoot, both inflate overloads and bind first offer their call to
 * PatchProxy.proxy with the shared changeQuickRedirect field, and return the proxy's result
 * instead of running their own body when that result reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.room.MultiLineRadioGroup;
import com.ctrip.minotro.aphone.ui.room.RoomNumberPicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*批量修改房态房量页面的layout绑定*/
public final class RoomStatusBatchActivityBinding implements ViewBinding {
    /**
     * Static, so one value is shared by every instance and by the static factory methods. It is
     * passed to every PatchProxy.proxy call below, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the bound layout. It is kept private and exposed either with its concrete type
     * through getRootLayout or as a plain View through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat bedStatusView;

    /**
     * Filled from R.id.check_iv, so the field name and the layout id differ. Most fields below
     * follow the same pattern, so search bind for the R.id constant rather than the field name
     * when changing the layout.
     */
    @NonNull
    public final AppCompatImageView checkImage;

    @NonNull
    public final LinearLayoutCompat checkView;

    @NonNull
    public final AppCompatTextView choiceRoomTypeText;

    @NonNull
    public final LinearLayoutCompat datePickerView;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final ImageView moreRoomTypeImage;

    @NonNull
    public final AppCompatTextView moreRoomTypeText;

    @NonNull
    public final LinearLayoutCompat moreRoomTypeView;

    /**
     * This field and the two MultiLineRadioGroup fields use app-specific widget classes. If the
     * layout declares a different class under their ids, the typed assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final RoomNumberPicker roomNumberPicker;

    @NonNull
    public final RadioButton roomStatusGRadio;

    @NonNull
    public final RadioButton roomStatusNRadio;

    @NonNull
    public final MultiLineRadioGroup roomStatusGroup;

    @NonNull
    public final RadioButton roomStatusUndoRadio;

    @NonNull
    public final RadioButton roomTypeBothRadio;

    @NonNull
    public final RadioButton roomTypeKingSizeRadio;

    @NonNull
    public final RadioButton roomTypeNullRadio;

    @NonNull
    public final MultiLineRadioGroup roomTypeGroup;

    @NonNull
    public final RadioButton roomTypeTwinBedRadio;

    @NonNull
    public final AppCompatTextView roomTypesText;

    @NonNull
    public final AppCompatTextView sellNumberText;

    @NonNull
    public final LinearLayoutCompat sellNumberView;

    /**
     * Filled from R.id.save, not from an id named after the field. Renaming either side means
     * changing the matching lookup in bind.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. All fields are final, so the bound views cannot be swapped after construction.
     */
    private RoomStatusBatchActivityBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat bedStatusView, @NonNull AppCompatImageView checkImage,
            @NonNull LinearLayoutCompat checkView, @NonNull AppCompatTextView choiceRoomTypeText,
            @NonNull LinearLayoutCompat datePickerView, @NonNull AppCompatTextView dateText,
            @NonNull ImageView moreRoomTypeImage, @NonNull AppCompatTextView moreRoomTypeText,
            @NonNull LinearLayoutCompat moreRoomTypeView,
            @NonNull RoomNumberPicker roomNumberPicker,
            @NonNull RadioButton roomStatusGRadio, @NonNull RadioButton roomStatusNRadio,
            @NonNull MultiLineRadioGroup roomStatusGroup,
            @NonNull RadioButton roomStatusUndoRadio, @NonNull RadioButton roomTypeBothRadio,
            @NonNull RadioButton roomTypeKingSizeRadio, @NonNull RadioButton roomTypeNullRadio,
            @NonNull MultiLineRadioGroup roomTypeGroup,
            @NonNull RadioButton roomTypeTwinBedRadio, @NonNull AppCompatTextView roomTypesText,
            @NonNull AppCompatTextView sellNumberText, @NonNull LinearLayoutCompat sellNumberView,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.bedStatusView = bedStatusView;
        this.checkImage = checkImage;
        this.checkView = checkView;
        this.choiceRoomTypeText = choiceRoomTypeText;
        this.datePickerView = datePickerView;
        this.dateText = dateText;
        this.moreRoomTypeImage = moreRoomTypeImage;
        this.moreRoomTypeText = moreRoomTypeText;
        this.moreRoomTypeView = moreRoomTypeView;
        this.roomNumberPicker = roomNumberPicker;
        this.roomStatusGRadio = roomStatusGRadio;
        this.roomStatusNRadio = roomStatusNRadio;
        this.roomStatusGroup = roomStatusGroup;
        this.roomStatusUndoRadio = roomStatusUndoRadio;
        this.roomTypeBothRadio = roomTypeBothRadio;
        this.roomTypeKingSizeRadio = roomTypeKingSizeRadio;
        this.roomTypeNullRadio = roomTypeNullRadio;
        this.roomTypeGroup = roomTypeGroup;
        this.roomTypeTwinBedRadio = roomTypeTwinBedRadio;
        this.roomTypesText = roomTypesText;
        this.sellNumberText = sellNumberText;
        this.sellNumberView = sellNumberView;
        this.actionButton = actionButton;
    }

    /**
     * Returns the same root as getRoot, but with its layout type and without going through
     * PatchProxy.
     */
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When the proxy reports isSupported, its result replaces the normal return. Otherwise
        // this falls back to getRootLayout, so unless the proxy takes the call both getters return
        // the same object.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1696, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static RoomStatusBatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as getRoot, but this passes null where getRoot passes this and true
        // where getRoot passes false, like the other static methods here. The normal path inflates
        // with no parent and without attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1693, new Class[]{LayoutInflater.class}, RoomStatusBatchActivityBinding.class);
        if (result.isSupported) {
            return (RoomStatusBatchActivityBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomStatusBatchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the class array still
        // declares Boolean.TYPE for that position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1694, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomStatusBatchActivityBinding.class);
        if (result.isSupported) {
            return (RoomStatusBatchActivityBinding) result.result;
        }
        // Inflating with attachToRoot false lets a non-null parent supply layout params to the new
        // root without adding it. Attaching is done separately below so that the method still
        // returns a binding for the layout root; inflating with attachToRoot true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.room_status_batch_activity, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the freshly inflated tree at once, so a layout that lacks any required id
        // fails here rather than at the first field access.
        return bind(root);
    }

    @NonNull
    public static RoomStatusBatchActivityBinding bind(@NonNull View rootView) {
        // Static path identical in shape to the inflate overloads. Only when the proxy does not
        // take the call are the lookups below performed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1695, new Class[]{View.class}, RoomStatusBatchActivityBinding.class);
        if (result.isSupported) {
            return (RoomStatusBatchActivityBinding) result.result;
        }
        // id is set before each lookup, so when a lookup returns null and control leaves the
        // labeled block, it still holds the id of the view that was missing.
        int id;
        // Lookups run in this fixed order and stop at the first null. For example, if both date_tv
        // and save were absent, the message would name only date_tv, because it is checked sixth
        // and save is checked last.
        missingId: {
            id = R.id.bedStatus_v;
            // findViewById searches rootView and its descendants. Each result goes into a typed
            // local, so a view of the wrong class under this id throws ClassCastException here
            // rather than being reported as missing.
            LinearLayoutCompat bedStatusView = rootView.findViewById(R.id.bedStatus_v);
            if (bedStatusView == null) {
                break missingId;
            }

            id = R.id.check_iv;
            AppCompatImageView checkImage = rootView.findViewById(R.id.check_iv);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.check_v;
            LinearLayoutCompat checkView = rootView.findViewById(R.id.check_v);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.choiceRoomType_tv;
            AppCompatTextView choiceRoomTypeText = rootView.findViewById(R.id.choiceRoomType_tv);
            if (choiceRoomTypeText == null) {
                break missingId;
            }

            id = R.id.datePicker_v;
            LinearLayoutCompat datePickerView = rootView.findViewById(R.id.datePicker_v);
            if (datePickerView == null) {
                break missingId;
            }

            id = R.id.date_tv;
            AppCompatTextView dateText = rootView.findViewById(R.id.date_tv);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.moreRoomType_iv;
            ImageView moreRoomTypeImage = rootView.findViewById(R.id.moreRoomType_iv);
            if (moreRoomTypeImage == null) {
                break missingId;
            }

            id = R.id.moreRoomType_tv;
            AppCompatTextView moreRoomTypeText = rootView.findViewById(R.id.moreRoomType_tv);
            if (moreRoomTypeText == null) {
                break missingId;
            }

            id = R.id.moreRoomType_v;
            LinearLayoutCompat moreRoomTypeView = rootView.findViewById(R.id.moreRoomType_v);
            if (moreRoomTypeView == null) {
                break missingId;
            }

            id = R.id.roomNumberPicker;
            RoomNumberPicker roomNumberPicker = rootView.findViewById(R.id.roomNumberPicker);
            if (roomNumberPicker == null) {
                break missingId;
            }

            id = R.id.roomStatus_G_rb;
            RadioButton roomStatusGRadio = rootView.findViewById(R.id.roomStatus_G_rb);
            if (roomStatusGRadio == null) {
                break missingId;
            }

            id = R.id.roomStatus_N_rb;
            RadioButton roomStatusNRadio = rootView.findViewById(R.id.roomStatus_N_rb);
            if (roomStatusNRadio == null) {
                break missingId;
            }

            id = R.id.roomStatus_rg;
            MultiLineRadioGroup roomStatusGroup = rootView.findViewById(R.id.roomStatus_rg);
            if (roomStatusGroup == null) {
                break missingId;
            }

            id = R.id.roomStatus_UNDO_rb;
            RadioButton roomStatusUndoRadio = rootView.findViewById(R.id.roomStatus_UNDO_rb);
            if (roomStatusUndoRadio == null) {
                break missingId;
            }

            id = R.id.roomType_BothT_rb;
            RadioButton roomTypeBothRadio = rootView.findViewById(R.id.roomType_BothT_rb);
            if (roomTypeBothRadio == null) {
                break missingId;
            }

            id = R.id.roomType_KingSizeF_rb;
            RadioButton roomTypeKingSizeRadio = rootView.findViewById(R.id.roomType_KingSizeF_rb);
            if (roomTypeKingSizeRadio == null) {
                break missingId;
            }

            id = R.id.roomType_NULL_rb;
            RadioButton roomTypeNullRadio = rootView.findViewById(R.id.roomType_NULL_rb);
            if (roomTypeNullRadio == null) {
                break missingId;
            }

            id = R.id.roomType_rg;
            MultiLineRadioGroup roomTypeGroup = rootView.findViewById(R.id.roomType_rg);
            if (roomTypeGroup == null) {
                break missingId;
            }

            id = R.id.roomType_TwinBedF_rb;
            RadioButton roomTypeTwinBedRadio = rootView.findViewById(R.id.roomType_TwinBedF_rb);
            if (roomTypeTwinBedRadio == null) {
                break missingId;
            }

            id = R.id.roomTypes_tv;
            AppCompatTextView roomTypesText = rootView.findViewById(R.id.roomTypes_tv);
            if (roomTypesText == null) {
                break missingId;
            }

            id = R.id.sellNumber_tv;
            AppCompatTextView sellNumberText = rootView.findViewById(R.id.sellNumber_tv);
            if (sellNumberText == null) {
                break missingId;
            }

            id = R.id.sellNumber_v;
            LinearLayoutCompat sellNumberView = rootView.findViewById(R.id.sellNumber_v);
            if (sellNumberView == null) {
                break missingId;
            }

            id = R.id.save;
            Button actionButton = rootView.findViewById(R.id.save);
            if (actionButton == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded. The cast requires the root
            // itself to be a LinearLayoutCompat; any other root type throws ClassCastException.
            return new RoomStatusBatchActivityBinding((LinearLayoutCompat) rootView, bedStatusView,
                    checkImage, checkView, choiceRoomTypeText, datePickerView, dateText,
                    moreRoomTypeImage, moreRoomTypeText, moreRoomTypeView, roomNumberPicker,
                    roomStatusGRadio, roomStatusNRadio, roomStatusGroup, roomStatusUndoRadio,
                    roomTypeBothRadio, roomTypeKingSizeRadio, roomTypeNullRadio, roomTypeGroup,
                    roomTypeTwinBedRadio, roomTypesText, sellNumberText, sellNumberView,
                    actionButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and of both inflate overloads never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
