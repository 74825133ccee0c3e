/*
 * Looks up every view that RoomPriceSettingsActivity uses for room price settings in a given view
 * tree and stores each one in the matching field of the activity; unbind later clears those fields
 * again. Views are found by resource id through the ButterKnife Utils helpers, which throw if an
 * id is absent or the view has the wrong class, so a layout change that drops or retypes one of
 * these views fails at bind time rather than later. The binding keeps the activity it filled so
 * that unbind can null the same fields and refuse a second call. Both unbind and the robust hook
 * rely on the activity reference, so the constructor must run before unbind.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements Unbinder, so the activity can keep this object and call unbind when its views are no
 * longer to be used.
 */
public class RoomPriceSettingsActivity_ViewBinding implements Unbinder {

    /**
     * Static hook read by PatchProxy in unbind; while it holds no redirect, unbind runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity whose fields were filled; it is set once by the constructor and cleared in unbind,
     * and a null here marks the bindings as already cleared.
     */
    private RoomPriceSettingsActivity activity;

    /**
     * Binds against the activity's window decor view, so ids are searched in the whole window; the
     * content view must already be set, or the required lookups throw.
     */
    @UiThread
    public RoomPriceSettingsActivity_ViewBinding(RoomPriceSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the target's fields from source in the order listed; any missing id stops binding with
     * an exception, leaving the fields after it unassigned.
     */
    @UiThread
    public RoomPriceSettingsActivity_ViewBinding(RoomPriceSettingsActivity target, View source) {
        this.activity = target;

        // The quoted description names the field in the exception text when the id is not found or
        // the view cannot be cast to the given class.
        target.mBasicRoomNameTv                     = Utils.findRequiredViewAsType(source, R.id.basicRoomName_tv, "field 'mBasicRoomNameTv'", TextView.class);
        target.mRoomNameTv                          = Utils.findRequiredViewAsType(source, R.id.roomName_tv, "field 'mRoomNameTv'", TextView.class);
        target.mRemarksEdit                         = Utils.findRequiredViewAsType(source, R.id.remarks_edit, "field 'mRemarksEdit'", EditText.class);
        target.mRemarksClearImg                     = Utils.findRequiredViewAsType(source, R.id.remarks_clear_img, "field 'mRemarksClearImg'", ImageView.class);

        // Plain findRequiredView returns a View without a cast, so this field and the other fields
        // filled this way are held as View, not as a more specific type.
        target.breakfastContentView                 = Utils.findRequiredView(source, R.id.breakfastContentView, "field 'breakfastContentView'");   
        target.mBreakfastMinusBtn                   = Utils.findRequiredViewAsType(source, R.id.breakfastMinus_btn, "field 'mBreakfastMinusBtn'", ImageButton.class);
        target.mBreakfastAddBtn                     = Utils.findRequiredViewAsType(source, R.id.breakfastAdd_btn, "field 'mBreakfastAddBtn'", ImageButton.class);
        target.mBreakfastNumTv                      = Utils.findRequiredViewAsType(source, R.id.breakfastNum_tv, "field 'mBreakfastNumTv'", TextView.class);

        // Tab layout that follows is cast to the material TabLayout, so the layout must use that
        // class for mode_type_tl.
        target.modePriceLl 					        = Utils.findRequiredView(source, R.id.mode_price_ll, "field 'modePriceLl'");

        // TabLayout lookup checks the class, so a plain container under this id would throw here
        // rather than at first use.
        target.modeTypeTl                           =  Utils.findRequiredViewAsType(source, R.id.mode_type_tl,"field 'modeTypeTl'", TabLayout.class);

        // The base block repeats a row pattern for indexes 0 to 3: a container, a label, a unit
        // text and an input, with row 3 holding two inputs.
        target.baseItem0Ll 				            = Utils.findRequiredView(source,R.id.baseItem_0_ll,"field 'baseItem0Ll'");
        target.baseLabel0Tv                         = Utils.findRequiredViewAsType(source,R.id.baseLabel_0_tv,"field 'baseLabel0Tv'", TextView.class);
        target.baseUnit0Tv                          = Utils.findRequiredViewAsType(source,R.id.baseUnit_0_tv,"field 'baseUnit0Tv'", TextView.class);
        target.baseInput0Et                         = Utils.findRequiredViewAsType(source,R.id.baseInput_0_et,"field 'baseInput0Et'", EditText.class);

        target.baseItem1Ll 				            = Utils.findRequiredView(source,R.id.baseItem_1_ll,"field 'baseItem1Ll'");
        target.baseLabel1Tv                         = Utils.findRequiredViewAsType(source,R.id.baseLabel_1_tv,"field 'baseLabel1Tv'", TextView.class);
        target.baseUnit1Tv                          = Utils.findRequiredViewAsType(source,R.id.baseUnit_1_tv,"field 'baseUnit1Tv'", TextView.class);
        target.baseInput1Et                         = Utils.findRequiredViewAsType(source,R.id.baseInput_1_et,"field 'baseInput1Et'", EditText.class);

        // Row 1 of each block also has a switch box container and an ImageView for its switch
        // icon.
        target.baseSwitchBox1Ll 		            = Utils.findRequiredView(source,R.id.baseSwitchBox_1_ll,"field 'baseSwitchBox1Ll'");
        target.baseSwitch1Iv                        = Utils.findRequiredViewAsType(source,R.id.baseSwitch_1_iv,"field 'baseSwitch1Iv'", ImageView.class);

        target.baseItem2Ll 				            = Utils.findRequiredView(source,R.id.baseItem_2_ll,"field 'baseItem2Ll'");
        target.baseLabel2Tv                         = Utils.findRequiredViewAsType(source,R.id.baseLabel_2_tv,"field 'baseLabel2Tv'", TextView.class);
        target.baseUnit2Tv                          = Utils.findRequiredViewAsType(source,R.id.baseUnit_2_tv,"field 'baseUnit2Tv'", TextView.class);
        target.baseInput2Et                         = Utils.findRequiredViewAsType(source,R.id.baseInput_2_et,"field 'baseInput2Et'", EditText.class);

        target.baseItem3Ll 				            = Utils.findRequiredView(source,R.id.baseItem_3_ll,"field 'baseItem3Ll'");
        target.baseLabel3Tv                         = Utils.findRequiredViewAsType(source,R.id.baseLabel_3_tv,"field 'baseLabel3Tv'", TextView.class);
        target.baseUnit3Tv                          = Utils.findRequiredViewAsType(source,R.id.baseUnit_3_tv,"field 'baseUnit3Tv'", TextView.class);
        // Both row-3 inputs are cast as TextView, so the fields must be typed TextView or a
        // supertype; an EditText in the layout still passes, being a TextView subclass.
        target.baseInput3_0Et                       = Utils.findRequiredViewAsType(source,R.id.baseInput_3_0_et,"field 'baseInput3_0Et'", TextView.class);
        target.baseInput3_1Et                       = Utils.findRequiredViewAsType(source,R.id.baseInput_3_1_et,"field 'baseInput3_1Et'", TextView.class);
        target.swichWeekendPriceLl                  = Utils.findRequiredView(source,R.id.swichWeekendPrice_ll,"field 'swichWeekendPriceLl'");
        target.swichWeekendPriceTv                  = Utils.findRequiredViewAsType(source,R.id.swichWeekendPrice_tv,"field 'swichWeekendPriceTv'", TextView.class);
        target.weekendboxLl                         = Utils.findRequiredView(source,R.id.weekendbox_ll,"field 'weekendboxLl'");
        // Unlike the other tip and label lookups, this one is untyped, so modelTipTv holds a View.
        target.modelTipTv                           = Utils.findRequiredView(source,R.id.modelTip_tv,"field 'modelTipTv'");

        // The exp block mirrors the base block row for row, with its own ids, so each id change
        // there needs the same change here.
        target.expItem0Ll 				            = Utils.findRequiredView(source,R.id.expItem_0_ll,"field 'expItem0Ll'");
        target.expLabel0Tv                          = Utils.findRequiredViewAsType(source,R.id.expLabel_0_tv,"field 'expLabel0Tv'", TextView.class);
        target.expUnit0Tv                           = Utils.findRequiredViewAsType(source,R.id.expUnit_0_tv,"field 'expUnit0Tv'", TextView.class);
        target.expInput0Et                          = Utils.findRequiredViewAsType(source,R.id.expInput_0_et,"field 'expInput0Et'", EditText.class);

        target.expItem1Ll 				            = Utils.findRequiredView(source,R.id.expItem_1_ll,"field 'expItem1Ll'");
        target.expLabel1Tv                          = Utils.findRequiredViewAsType(source,R.id.expLabel_1_tv,"field 'expLabel1Tv'", TextView.class);
        target.expUnit1Tv                           = Utils.findRequiredViewAsType(source,R.id.expUnit_1_tv,"field 'expUnit1Tv'", TextView.class);
        target.expInput1Et                          = Utils.findRequiredViewAsType(source,R.id.expInput_1_et,"field 'expInput1Et'", EditText.class);

        // Switch container for exp row 1, matching baseSwitchBox1Ll in the base block.
        target.expSwitchBox1Ll 			            = Utils.findRequiredView(source,R.id.expSwitchBox_1_ll,"field 'expSwitchBox1Ll'");

        target.expSwitch1Iv                         = Utils.findRequiredViewAsType(source,R.id.expSwitch_1_iv,"field 'expSwitch1Iv'", ImageView.class);

        target.expItem2Ll 				            = Utils.findRequiredView(source,R.id.expItem_2_ll,"field 'expItem2Ll'");
        target.expLabel2Tv                          = Utils.findRequiredViewAsType(source,R.id.expLabel_2_tv,"field 'expLabel2Tv'", TextView.class);
        target.expUnit2Tv                           = Utils.findRequiredViewAsType(source,R.id.expUnit_2_tv,"field 'expUnit2Tv'", TextView.class);
        target.expInput2Et                          = Utils.findRequiredViewAsType(source,R.id.expInput_2_et,"field 'expInput2Et'", EditText.class);

        target.expItem3Ll 				            = Utils.findRequiredView(source,R.id.expItem_3_ll,"field 'expItem3Ll'");
        target.expLabel3Tv                          = Utils.findRequiredViewAsType(source,R.id.expLabel_3_tv,"field 'expLabel3Tv'", TextView.class);
        target.expUnit3Tv                           = Utils.findRequiredViewAsType(source,R.id.expUnit_3_tv,"field 'expUnit3Tv'", TextView.class);
        // Second row-3 input of the exp block, cast as TextView like its base counterpart.
        target.expInput3_0Et                        = Utils.findRequiredViewAsType(source,R.id.expInput_3_0_et,"field 'expInput3_0Et'", TextView.class);
        target.expInput3_1Et                        = Utils.findRequiredViewAsType(source,R.id.expInput_3_1_et,"field 'expInput3_1Et'", TextView.class);

        // A second breakfast group follows, separate from the earlier breakfast minus and add
        // buttons; its reduce and increase controls are ImageView, not ImageButton.
        target.breakSwitchIv                        = Utils.findRequiredViewAsType(source, R.id.breakSwitch_iv, "field 'breakSwitchIv'", ImageView.class);
        target.breakfastTitleLabelTv                = Utils.findRequiredViewAsType(source, R.id.breakfastTitleLabel_tv, "field 'breakfastTitleLabelTv'", TextView.class);
        // Container for the breakfast number controls, bound untyped as a View.
        target.breakfastNumModifyll                 = Utils.findRequiredView(source,R.id.breakfastNumModify_ll,"field 'breakfastNumModifyll'");
        target.breakSwitchDesTv                     = Utils.findRequiredViewAsType(source, R.id.breakSwitchDes_Tv, "field 'breakSwitchDesTv'", TextView.class);
        target.breakfastReducebtn                   = Utils.findRequiredViewAsType(source, R.id.breakfastReduce_btn, "field 'breakfastReducebtn'", ImageView.class);
        target.breakfastIncreasebtn                 = Utils.findRequiredViewAsType(source, R.id.breakfastIncrease_btn, "field 'breakfastIncreasebtn'", ImageView.class);
        target.breakfastNumbertv                    = Utils.findRequiredViewAsType(source, R.id.breakfastNumber_tv, "field 'breakfastNumbertv'", TextView.class);
        target.breakfastSameViewll                  = Utils.findRequiredView(source,R.id.breakfastSameView_ll,"field 'breakfastSameViewll'");
        target.breakfastNotSameViewll               = Utils.findRequiredView(source,R.id.breakfastNotSameView_ll,"field 'breakfastNotSameViewll'");
        // Last lookup; if every id before it was found, all fields listed in unbind are now set.
        target.breakfastSettingViewrl               = Utils.findRequiredView(source,R.id.breakfastSettingView_rl,"field 'breakfastSettingViewrl'");
    }

    /**
     * Clears each field the constructor set, so the activity stops holding these views; after this
     * call the activity's view fields are null and must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        // PatchProxy.proxy runs first; if it reports the call as supported, a patch has handled
        // unbind and none of the clearing below happens.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13323, new Class[0], Void.TYPE).isSupported) return;
        // Copied to a local so the fields can still be reached after the activity field is
        // cleared.
        RoomPriceSettingsActivity target = this.activity;
        // A null activity means unbind has already run, so a second call throws
        // IllegalStateException instead of passing silently.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else {
            // Cleared before the fields, so any later unbind call hits the check above.
            this.activity = null;

            // Fields are nulled in the same groups and order as they were bound, one for each
            // lookup in the constructor.
            target.mBasicRoomNameTv                     = null;
            target.mRoomNameTv                          = null;
            target.mRemarksEdit                         = null;
            target.mRemarksClearImg                     = null;

            target.breakfastContentView                 = null;
            target.mBreakfastMinusBtn                   = null;
            target.mBreakfastAddBtn                     = null;
            target.mBreakfastNumTv                      = null;

            target.modePriceLl                          = null;
            target.modeTypeTl                           = null;

            target.baseItem0Ll                          = null;
            target.baseLabel0Tv                         = null;
            target.baseUnit0Tv                          = null;
            target.baseInput0Et                         = null;

            target.baseItem1Ll                          = null;
            target.baseLabel1Tv                         = null;
            target.baseUnit1Tv                          = null;
            target.baseInput1Et                         = null;

            target.baseSwitchBox1Ll                     = null;
            target.baseSwitch1Iv                        = null;

            target.baseItem2Ll                          = null;
            target.baseLabel2Tv                         = null;
            target.baseUnit2Tv                          = null;
            target.baseInput2Et                         = null;

            target.baseItem3Ll                          = null;
            target.baseLabel3Tv                         = null;
            target.baseUnit3Tv                          = null;
            target.baseInput3_0Et                       = null;
            target.baseInput3_1Et                       = null;
            target.swichWeekendPriceLl                  = null;
            target.swichWeekendPriceTv                  = null;
            target.weekendboxLl                         = null;
            target.modelTipTv                           = null;

            // The exp block is cleared row by row like the base block, keeping the two lists in
            // step with the constructor.
            target.expItem0Ll                           = null;
            target.expLabel0Tv                          = null;
            target.expUnit0Tv                           = null;
            target.expInput0Et                          = null;

            target.expItem1Ll                           = null;
            target.expLabel1Tv                          = null;
            target.expUnit1Tv                           = null;
            target.expInput1Et                          = null;

            target.expSwitchBox1Ll                      = null;

            target.expSwitch1Iv                         = null;

            target.expItem2Ll                           = null;
            target.expLabel2Tv                          = null;
            target.expUnit2Tv                           = null;
            target.expInput2Et                          = null;

            target.expItem3Ll                           = null;
            target.expLabel3Tv                          = null;
            target.expUnit3Tv                           = null;
            target.expInput3_0Et                        = null;
            target.expInput3_1Et                        = null;

            // The second breakfast group is cleared last, matching its place at the end of the
            // constructor.
            target.breakSwitchIv = null;
            target.breakfastTitleLabelTv = null;
            target.breakfastNumModifyll = null;
            target.breakSwitchDesTv = null;
            target.breakfastReducebtn = null;
            target.breakfastIncreasebtn = null;
            target.breakfastNumbertv = null;
            target.breakfastSameViewll = null;
            target.breakfastNotSameViewll = null;
            // Final field; with it, every field assigned in the constructor has been reset to
            // null.
            target.breakfastSettingViewrl = null;
        }
    }
}
