/*
 * Looks up sixteen views by id in a root view, stores them in fields of a RoomStatusBatchActivity,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as the root and hands off to the two-argument one. Every lookup is required, so
 * construction throws if an id is missing or, for typed fields, if the view is of another class;
 * the quoted field name is used in that error message. Unbind drops the target reference first, so
 * a second call fails fast with IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomStatusBatchActivity_ViewBinding implements Unbinder {
    /**
     * Static hook that PatchProxy.proxy consults in unbind; when it offers a replacement, the body
     * after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private RoomStatusBatchActivity target;

    @UiThread
    public RoomStatusBatchActivity_ViewBinding(RoomStatusBatchActivity roomStatusBatchActivity) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found; the content must already be set, or the required lookups throw.
        this(roomStatusBatchActivity, roomStatusBatchActivity.getWindow().getDecorView());
    }

    @UiThread
    public RoomStatusBatchActivity_ViewBinding(RoomStatusBatchActivity roomStatusBatchActivity, View view) {
        this.target = roomStatusBatchActivity;
        // Untyped lookups return a plain View with no class check; the quoted string only labels
        // the error if the id is absent.
        roomStatusBatchActivity.mSellNumberV = Utils.findRequiredView(view, R.id.sellNumber_v, "field 'mSellNumberV'");
        roomStatusBatchActivity.mBedStatusV = Utils.findRequiredView(view, R.id.bedStatus_v, "field 'mBedStatusV'");
        roomStatusBatchActivity.mSellNumberTv = (TextView) Utils.findRequiredViewAsType(view, R.id.sellNumber_tv, "field 'mSellNumberTv'", TextView.class);
        roomStatusBatchActivity.mRoomTypesTv = (TextView) Utils.findRequiredViewAsType(view, R.id.roomTypes_tv, "field 'mRoomTypesTv'", TextView.class);
        roomStatusBatchActivity.mDateTv = (TextView) Utils.findRequiredViewAsType(view, R.id.date_tv, "field 'mDateTv'", TextView.class);
        roomStatusBatchActivity.mChoiceRoomTypeTv = (TextView) Utils.findRequiredViewAsType(view, R.id.choiceRoomType_tv, "field 'mChoiceRoomTypeTv'", TextView.class);
        roomStatusBatchActivity.mMoreRoomTypeTv = (TextView) Utils.findRequiredViewAsType(view, R.id.moreRoomType_tv, "field 'mMoreRoomTypeTv'", TextView.class);
        // The view at this id must be a RoomNumberPicker or a subclass, otherwise the typed lookup
        // throws during construction.
        roomStatusBatchActivity.mRoomNumberPicker = (RoomNumberPicker) Utils.findRequiredViewAsType(view, R.id.roomNumberPicker, "field 'mRoomNumberPicker'", RoomNumberPicker.class);
        roomStatusBatchActivity.mDatePickerV = Utils.findRequiredView(view, R.id.datePicker_v, "field 'mDatePickerV'");
        roomStatusBatchActivity.mCheckV = Utils.findRequiredView(view, R.id.check_v, "field 'mCheckV'");
        roomStatusBatchActivity.mMoreRoomTypeV = Utils.findRequiredView(view, R.id.moreRoomType_v, "field 'mMoreRoomTypeV'");
        roomStatusBatchActivity.mMoreRoomTypeIV = (ImageView) Utils.findRequiredViewAsType(view, R.id.moreRoomType_iv, "field 'mMoreRoomTypeIV'", ImageView.class);
        roomStatusBatchActivity.mCheckIv = (ImageView) Utils.findRequiredViewAsType(view, R.id.check_iv, "field 'mCheckIv'", ImageView.class);
        roomStatusBatchActivity.mSubmitBtn = (Button) Utils.findRequiredViewAsType(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        roomStatusBatchActivity.mRoomStatusRg = (RadioGroup) Utils.findRequiredViewAsType(view, R.id.roomStatus_rg, "field 'mRoomStatusRg'", RadioGroup.class);
        roomStatusBatchActivity.mRoomTypeRg = (RadioGroup) Utils.findRequiredViewAsType(view, R.id.roomType_rg, "field 'mRoomTypeRg'", RadioGroup.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // If an installed patch handles unbind, it returns here, and none of the fields below are
        // cleared by this code.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomStatusBatchActivity roomStatusBatchActivity = this.target;
        // A null target means unbind has already run on this binding.
        if (roomStatusBatchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind hit the check above instead
        // of clearing the fields a second time.
        this.target = null;
        // Each view reference is released, so the activity no longer holds its views; reading
        // these fields after unbind yields null.
        roomStatusBatchActivity.mSellNumberV = null;
        roomStatusBatchActivity.mBedStatusV = null;
        roomStatusBatchActivity.mSellNumberTv = null;
        roomStatusBatchActivity.mRoomTypesTv = null;
        roomStatusBatchActivity.mDateTv = null;
        roomStatusBatchActivity.mChoiceRoomTypeTv = null;
        roomStatusBatchActivity.mMoreRoomTypeTv = null;
        roomStatusBatchActivity.mRoomNumberPicker = null;
        roomStatusBatchActivity.mDatePickerV = null;
        roomStatusBatchActivity.mCheckV = null;
        roomStatusBatchActivity.mMoreRoomTypeV = null;
        roomStatusBatchActivity.mMoreRoomTypeIV = null;
        roomStatusBatchActivity.mCheckIv = null;
        roomStatusBatchActivity.mSubmitBtn = null;
        roomStatusBatchActivity.mRoomStatusRg = null;
        roomStatusBatchActivity.mRoomTypeRg = null;
    }
}
