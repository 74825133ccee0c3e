/*
 * Connects a RoomPriceActivity to the views of its layout through ButterKnife, then releases them
 * on unbind. The constructor looks up each view by resource id under a root view and writes it
 * into a field of the activity. The binding keeps the activity as its target. unbind may run once:
 * it nulls every bound field and drops the target. A second call throws. Before clearing anything,
 * unbind first gives a loaded Robust patch the chance to replace its body.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomPriceActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy. If a patch installed here reports it handles unbind, the
     * method returns at once and none of the clearing below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
     * cleared.
     */
    private RoomPriceActivity target;

    @UiThread
    public RoomPriceActivity_ViewBinding(RoomPriceActivity roomPriceActivity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below will throw.
        this(roomPriceActivity, roomPriceActivity.getWindow().getDecorView());
    }

    @UiThread
    public RoomPriceActivity_ViewBinding(RoomPriceActivity roomPriceActivity, View view) {
        this.target = roomPriceActivity;
        // findRequiredViewAsType throws IllegalStateException when the id is missing under the
        // root or the view is not of the given class, and the quoted field name is used in that
        // message.
        roomPriceActivity.mListView = Utils.findRequiredViewAsType(view, R.id.elist_view, "field 'mListView'", EbkExpandableListView.class);
        roomPriceActivity.tips = Utils.findRequiredViewAsType(view, R.id.room_price_tips, "field 'tips'", TextView.class);
        // These lookups only require the view to exist and assign it as a plain View with no type
        // check.
        roomPriceActivity.roomPriceAutoChangePriceTips = Utils.findRequiredView(view, R.id.room_price_auto_change_price_tips, "field 'roomPriceAutoChangePriceTips'");
        roomPriceActivity.roomPriceAutoChangePriceTipsBtn = Utils.findRequiredView(view, R.id.room_price_auto_change_price_tips_btn, "field 'roomPriceAutoChangePriceTipsBtn'");
        roomPriceActivity.roomPriceAutoChangePriceTipsClose = Utils.findRequiredView(view, R.id.room_price_auto_change_price_tips_close, "field 'roomPriceAutoChangePriceTipsClose'");
        roomPriceActivity.titleBarSubtitle = Utils.findRequiredView(view, R.id.titleBarSubtitle, "field 'titleBarSubtitle'");
        roomPriceActivity.titleBarSubtitleTv = Utils.findRequiredView(view, R.id.titleBarSubtitleTv, "field 'titleBarSubtitleTv'");
        roomPriceActivity.titleBarTitleView = Utils.findRequiredView(view, R.id.titleBarTitleView, "field 'titleBarTitleView'");
        roomPriceActivity.titleBarTitleTv = Utils.findRequiredView(view, R.id.titleBarTitleTv, "field 'titleBarTitleTv'");
        roomPriceActivity.mContainer = Utils.findRequiredView(view, R.id.mContainer, "field 'mContainer'");
        roomPriceActivity.titleBarMenuView = Utils.findRequiredView(view, R.id.titleBarMenuView, "field 'titleBarMenuView'");
        roomPriceActivity.titleBarBackView = Utils.findRequiredView(view, R.id.titleBarBackView, "field 'titleBarBackView'");
        roomPriceActivity.hideCross = Utils.findRequiredView(view, R.id.hideCross, "field 'hideCross'");
        roomPriceActivity.ebkTitleBarRoot = Utils.findRequiredView(view, R.id.ebk_titlebar_root, "field 'ebkTitleBarRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The patch check must come first, because a handled call skips both the clearing and the
        // already-cleared exception.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomPriceActivity roomPriceActivity = this.target;
        if (roomPriceActivity != null) {
            // The target is dropped before its fields, so after this point any further unbind call
            // reaches the exception below.
            this.target = null;
            // Nulling each field leaves the activity holding no references to the bound views
            // after unbind.
            roomPriceActivity.mListView = null;
            roomPriceActivity.tips = null;
            roomPriceActivity.roomPriceAutoChangePriceTips = null;
            roomPriceActivity.roomPriceAutoChangePriceTipsBtn = null;
            roomPriceActivity.roomPriceAutoChangePriceTipsClose = null;
            roomPriceActivity.titleBarSubtitle = null;
            roomPriceActivity.titleBarSubtitleTv = null;
            roomPriceActivity.titleBarTitleView = null;
            roomPriceActivity.titleBarTitleTv = null;
            roomPriceActivity.mContainer = null;
            roomPriceActivity.titleBarMenuView = null;
            roomPriceActivity.titleBarBackView = null;
            roomPriceActivity.hideCross = null;
            roomPriceActivity.ebkTitleBarRoot = null;
            return;
        }
        // Reached only when target is already null, that is when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
