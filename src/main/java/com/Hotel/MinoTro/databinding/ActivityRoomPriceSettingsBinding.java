/*
 * Binds the widgets of the activity_room_price_settings layout to typed final fields, so callers
 * reach each widget without doing their own lookups. inflate delegates to inflateWithAttach, which
 * inflates the layout and hands its root to bind. bind looks up each required id in a fixed order
 * and stops at the first one that is absent; only when every id is found does it pass all the
 * views to the private constructor. A missing id ends in a NullPointerException that names that
 * id's resource. Each public static entry point, and getRoot, first offers the call to PatchProxy
 * through the shared changeQuickRedirect field, and a supported result replaces the whole body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds one reference per bound view plus the root. All of them are final and set once by the
 * constructor, so an instance reflects the views that were present when bind ran, and nothing in
 * this class queries the hierarchy again afterwards.
 */
public final class ActivityRoomPriceSettingsBinding implements ViewBinding {
   /**
    * Public, static and not final, and never assigned in this class. Each proxied method passes it
    * to PatchProxy.proxy, so its value at call time is shared by every instance and by all four
    * proxied methods at once.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Rows 0 to 2 of the base group hold ClearAppCompatEditText inputs found under baseInput_0_et,
    * baseInput_1_et and baseInput_2_et. Like every field here, it is non-null once bind returns,
    * because bind never reaches the constructor while any lookup has failed.
    */
   @NonNull
   public final ClearAppCompatEditText baseInput0Et;
   @NonNull
   public final ClearAppCompatEditText baseInput1Et;
   @NonNull
   public final ClearAppCompatEditText baseInput2Et;
   /**
    * Row 3 of the base group differs from rows 0 to 2: it holds two TextView references, under
    * baseInput_3_0_et and baseInput_3_1_et, instead of one ClearAppCompatEditText, although both
    * ids end in _et. bind casts them only to TextView, so code using these fields can rely on no
    * more than the TextView API.
    */
   @NonNull
   public final TextView baseInput30Et;
   @NonNull
   public final TextView baseInput31Et;
   /**
    * Four row containers, baseItem_0_ll to baseItem_3_ll. Each one shares its digit with the
    * label, unit and input ids of the same row, which is the only link between them that this
    * class shows.
    */
   @NonNull
   public final LinearLayout baseItem0Ll;
   @NonNull
   public final LinearLayout baseItem1Ll;
   @NonNull
   public final LinearLayout baseItem2Ll;
   @NonNull
   public final LinearLayout baseItem3Ll;
   /**
    * Label text views for rows 0 to 3, looked up under baseLabel_N_tv in bind right after the four
    * row containers have been found.
    */
   @NonNull
   public final TextView baseLabel0Tv;
   @NonNull
   public final TextView baseLabel1Tv;
   @NonNull
   public final TextView baseLabel2Tv;
   @NonNull
   public final TextView baseLabel3Tv;
   /**
    * Only row 1 of the base group has a switch icon and a switch box, tied to that row by the
    * digit in baseSwitch_1_iv and baseSwitchBox_1_ll. The exp group carries the same pair on its
    * row 1.
    */
   @NonNull
   public final ImageView baseSwitch1Iv;
   @NonNull
   public final LinearLayout baseSwitchBox1Ll;
   /**
    * Unit text views for rows 0 to 3, the last base-group views that bind checks before it moves
    * on to the room name and breakfast views.
    */
   @NonNull
   public final TextView baseUnit0Tv;
   @NonNull
   public final TextView baseUnit1Tv;
   @NonNull
   public final TextView baseUnit2Tv;
   @NonNull
   public final TextView baseUnit3Tv;
   /**
    * Bound from basicRoomName_tv. It is a separate widget from roomNameTv, which comes from
    * roomName_tv, and the layout must contain both, since bind requires each one.
    */
   @NonNull
   public final TextView basicRoomNameTv;
   /**
    * Bound from breakSwitchDes_Tv, the only id here with an upper-case Tv suffix. Renaming the id
    * in the layout requires the same change in bind's lookup, or bind throws for that id.
    */
   @NonNull
   public final TextView breakSwitchDesTv;
   @NonNull
   public final ImageView breakSwitchIv;
   /**
    * The breakfast block carries two pairs of step controls: the ImageButton fields
    * breakfastAddBtn and breakfastMinusBtn, and the ImageView fields breakfastIncreaseBtn and
    * breakfastReduceBtn. The casts in bind fix these types, so changing a widget class in the
    * layout means changing the matching field, constructor parameter and cast together.
    */
   @NonNull
   public final ImageButton breakfastAddBtn;
   /**
    * A RelativeLayout, like breakfastSettingViewRl below. bind's casts require exactly this class
    * or a subclass for both ids.
    */
   @NonNull
   public final RelativeLayout breakfastContentView;
   @NonNull
   public final ImageView breakfastIncreaseBtn;
   @NonNull
   public final TextView breakfastLabelTv;
   @NonNull
   public final ImageButton breakfastMinusBtn;
   /**
    * breakfastNotSameView_ll and breakfastSameView_ll are kept as separate LinearLayouts. Nothing
    * in this class changes their visibility; which one is shown is left to the code that uses the
    * binding.
    */
   @NonNull
   public final LinearLayout breakfastNotSameViewLl;
   @NonNull
   public final LinearLayout breakfastNumModifyLl;
   /**
    * breakfastNumTv and breakfastNumberTv are two different TextViews, from breakfastNum_tv and
    * breakfastNumber_tv. Their names differ only in the suffix, and both share a type, so using
    * the wrong one still compiles.
    */
   @NonNull
   public final TextView breakfastNumTv;
   @NonNull
   public final TextView breakfastNumberTv;
   @NonNull
   public final ImageView breakfastReduceBtn;
   @NonNull
   public final LinearLayout breakfastSameViewLl;
   @NonNull
   public final RelativeLayout breakfastSettingViewRl;
   @NonNull
   public final TextView breakfastTitleLabelTv;
   /**
    * Named breakfastTitleIcon, but bind looks it up under breakfastTitle_iv. The field name does
    * not follow the id pattern, so searching for the field by its id name will not find it.
    */
   @NonNull
   public final ImageView breakfastTitleIcon;
   /**
    * Bound from date_tv, one of the single views that sit outside the base, breakfast and exp
    * groups but are required just the same.
    */
   @NonNull
   public final TextView dateTv;
   /**
    * Start of the exp group, which repeats the base group's shape: three ClearAppCompatEditText
    * inputs, a TextView pair for row 3, four row containers, four labels, one switch pair on row 1
    * and four units. bind checks them in the same relative order as the base ones.
    */
   @NonNull
   public final ClearAppCompatEditText expInput0Et;
   @NonNull
   public final ClearAppCompatEditText expInput1Et;
   @NonNull
   public final ClearAppCompatEditText expInput2Et;
   /**
    * As in the base group, the row 3 pair is typed TextView despite the _et ending of
    * expInput_3_0_et and expInput_3_1_et.
    */
   @NonNull
   public final TextView expInput30Et;
   @NonNull
   public final TextView expInput31Et;
   @NonNull
   public final LinearLayout expItem0Ll;
   @NonNull
   public final LinearLayout expItem1Ll;
   @NonNull
   public final LinearLayout expItem2Ll;
   @NonNull
   public final LinearLayout expItem3Ll;
   @NonNull
   public final TextView expLabel0Tv;
   @NonNull
   public final TextView expLabel1Tv;
   @NonNull
   public final TextView expLabel2Tv;
   @NonNull
   public final TextView expLabel3Tv;
   /**
    * The exp switch icon and box, expSwitch_1_iv and expSwitchBox_1_ll, mirror baseSwitchIv and
    * baseSwitchBoxLl on row 1 of the base group.
    */
   @NonNull
   public final ImageView expSwitch1Iv;
   @NonNull
   public final LinearLayout expSwitchBox1Ll;
   @NonNull
   public final TextView expUnit0Tv;
   @NonNull
   public final TextView expUnit1Tv;
   @NonNull
   public final TextView expUnit2Tv;
   @NonNull
   public final TextView expUnit3Tv;
   /**
    * A plain LinearLayout bound from labelWeek_layout, distinct from the LinearLayoutCompat fields
    * modePriceLl and weekendboxLl.
    */
   @NonNull
   public final LinearLayout labelWeekLayout;
   /**
    * Typed as LinearLayoutCompat, the same class as the root. bind's cast for mode_price_ll throws
    * ClassCastException if the layout declares a plain LinearLayout there, because
    * LinearLayoutCompat does not extend LinearLayout.
    */
   @NonNull
   public final LinearLayoutCompat modePriceLl;
   /**
    * A Material Components TabLayout from mode_type_tl. Tabs and their listeners are not set up
    * here; the binding only holds the reference.
    */
   @NonNull
   public final TabLayout modeTypeTl;
   /**
    * Bound from modelTip_tv, a TextView checked in bind between the tab layout and the remarks
    * input.
    */
   @NonNull
   public final TextView modelTipTv;
   /**
    * A plain EditText, unlike the ClearAppCompatEditText inputs of both groups. bind's cast
    * accepts any EditText subclass under remarks_edit, but this field exposes only the EditText
    * API.
    */
   @NonNull
   public final EditText remarksEdit;
   @NonNull
   public final TextView roomNameTv;
   /**
    * Bound from roomPriceSettingsSubmit_tv and typed TextView. Click handling is not attached
    * here, so whoever owns the binding must wire it.
    */
   @NonNull
   public final TextView roomPriceSettingsSubmitTv;
   /**
    * Both swichWeekendPrice fields follow the ids swichWeekendPrice_ll and swichWeekendPrice_tv
    * letter for letter. bind's lookups use those exact ids, so renaming has to happen in the
    * layout and in bind together.
    */
   @NonNull
   public final LinearLayout swichWeekendPriceLl;
   @NonNull
   public final TextView swichWeekendPriceTv;
   @NonNull
   public final TextView weekTv;
   /**
    * Bound from weekendbox_ll, the last id that bind checks. It is a LinearLayoutCompat, so the
    * same casting rule as for modePriceLl applies.
    */
   @NonNull
   public final LinearLayoutCompat weekendboxLl;
   /**
    * The very view passed to bind, not a child found under it, stored as LinearLayoutCompat. It is
    * private, so callers reach it through getRootView for the typed form or getRoot for the
    * ViewBinding form.
    */
   @NonNull
   private final LinearLayoutCompat rootView;

   /**
    * Private, so instances come only from bind. It copies each argument into its field without
    * checking any of them and relies on bind's null checks. The parameter order must match the
    * argument order in bind's final new expression, because many neighbouring parameters share a
    * type, and a swap would still compile yet bind the wrong widget.
    */
   private ActivityRoomPriceSettingsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ClearAppCompatEditText baseInput0Et, @NonNull ClearAppCompatEditText baseInput1Et, @NonNull ClearAppCompatEditText baseInput2Et, @NonNull TextView baseInput30Et, @NonNull TextView baseInput31Et, @NonNull LinearLayout baseItem0Ll, @NonNull LinearLayout baseItem1Ll, @NonNull LinearLayout baseItem2Ll, @NonNull LinearLayout baseItem3Ll, @NonNull TextView baseLabel0Tv, @NonNull TextView baseLabel1Tv, @NonNull TextView baseLabel2Tv, @NonNull TextView baseLabel3Tv, @NonNull ImageView baseSwitch1Iv, @NonNull LinearLayout baseSwitchBox1Ll, @NonNull TextView baseUnit0Tv, @NonNull TextView baseUnit1Tv, @NonNull TextView baseUnit2Tv, @NonNull TextView baseUnit3Tv, @NonNull TextView basicRoomNameTv, @NonNull TextView breakSwitchDesTv, @NonNull ImageView breakSwitchIv, @NonNull ImageButton breakfastAddBtn, @NonNull RelativeLayout breakfastContentView, @NonNull ImageView breakfastIncreaseBtn, @NonNull TextView breakfastLabelTv, @NonNull ImageButton breakfastMinusBtn, @NonNull LinearLayout breakfastNotSameViewLl, @NonNull LinearLayout breakfastNumModifyLl, @NonNull TextView breakfastNumTv, @NonNull TextView breakfastNumberTv, @NonNull ImageView breakfastReduceBtn, @NonNull LinearLayout breakfastSameViewLl, @NonNull RelativeLayout breakfastSettingViewRl, @NonNull TextView breakfastTitleLabelTv, @NonNull ImageView breakfastTitleIcon, @NonNull TextView dateTv, @NonNull ClearAppCompatEditText expInput0Et, @NonNull ClearAppCompatEditText expInput1Et, @NonNull ClearAppCompatEditText expInput2Et, @NonNull TextView expInput30Et, @NonNull TextView expInput31Et, @NonNull LinearLayout expItem0Ll, @NonNull LinearLayout expItem1Ll, @NonNull LinearLayout expItem2Ll, @NonNull LinearLayout expItem3Ll, @NonNull TextView expLabel0Tv, @NonNull TextView expLabel1Tv, @NonNull TextView expLabel2Tv, @NonNull TextView expLabel3Tv, @NonNull ImageView expSwitch1Iv, @NonNull LinearLayout expSwitchBox1Ll, @NonNull TextView expUnit0Tv, @NonNull TextView expUnit1Tv, @NonNull TextView expUnit2Tv, @NonNull TextView expUnit3Tv, @NonNull LinearLayout labelWeekLayout, @NonNull LinearLayoutCompat modePriceLl, @NonNull TabLayout modeTypeTl, @NonNull TextView modelTipTv, @NonNull EditText remarksEdit, @NonNull TextView roomNameTv, @NonNull TextView roomPriceSettingsSubmitTv, @NonNull LinearLayout swichWeekendPriceLl, @NonNull TextView swichWeekendPriceTv, @NonNull TextView weekTv, @NonNull LinearLayoutCompat weekendboxLl) {
      // The assignments only copy references, so their order has no effect. What matters is that
      // each field gets the parameter of the same name.
      this.rootView = rootView;
      this.baseInput0Et = baseInput0Et;
      this.baseInput1Et = baseInput1Et;
      this.baseInput2Et = baseInput2Et;
      this.baseInput30Et = baseInput30Et;
      this.baseInput31Et = baseInput31Et;
      this.baseItem0Ll = baseItem0Ll;
      this.baseItem1Ll = baseItem1Ll;
      this.baseItem2Ll = baseItem2Ll;
      this.baseItem3Ll = baseItem3Ll;
      this.baseLabel0Tv = baseLabel0Tv;
      this.baseLabel1Tv = baseLabel1Tv;
      this.baseLabel2Tv = baseLabel2Tv;
      this.baseLabel3Tv = baseLabel3Tv;
      this.baseSwitch1Iv = baseSwitch1Iv;
      this.baseSwitchBox1Ll = baseSwitchBox1Ll;
      this.baseUnit0Tv = baseUnit0Tv;
      this.baseUnit1Tv = baseUnit1Tv;
      this.baseUnit2Tv = baseUnit2Tv;
      this.baseUnit3Tv = baseUnit3Tv;
      this.basicRoomNameTv = basicRoomNameTv;
      this.breakSwitchDesTv = breakSwitchDesTv;
      this.breakSwitchIv = breakSwitchIv;
      this.breakfastAddBtn = breakfastAddBtn;
      this.breakfastContentView = breakfastContentView;
      this.breakfastIncreaseBtn = breakfastIncreaseBtn;
      this.breakfastLabelTv = breakfastLabelTv;
      this.breakfastMinusBtn = breakfastMinusBtn;
      this.breakfastNotSameViewLl = breakfastNotSameViewLl;
      this.breakfastNumModifyLl = breakfastNumModifyLl;
      this.breakfastNumTv = breakfastNumTv;
      this.breakfastNumberTv = breakfastNumberTv;
      this.breakfastReduceBtn = breakfastReduceBtn;
      this.breakfastSameViewLl = breakfastSameViewLl;
      this.breakfastSettingViewRl = breakfastSettingViewRl;
      this.breakfastTitleLabelTv = breakfastTitleLabelTv;
      this.breakfastTitleIcon = breakfastTitleIcon;
      this.dateTv = dateTv;
      this.expInput0Et = expInput0Et;
      this.expInput1Et = expInput1Et;
      this.expInput2Et = expInput2Et;
      this.expInput30Et = expInput30Et;
      this.expInput31Et = expInput31Et;
      this.expItem0Ll = expItem0Ll;
      this.expItem1Ll = expItem1Ll;
      this.expItem2Ll = expItem2Ll;
      this.expItem3Ll = expItem3Ll;
      this.expLabel0Tv = expLabel0Tv;
      this.expLabel1Tv = expLabel1Tv;
      this.expLabel2Tv = expLabel2Tv;
      this.expLabel3Tv = expLabel3Tv;
      this.expSwitch1Iv = expSwitch1Iv;
      this.expSwitchBox1Ll = expSwitchBox1Ll;
      this.expUnit0Tv = expUnit0Tv;
      this.expUnit1Tv = expUnit1Tv;
      this.expUnit2Tv = expUnit2Tv;
      this.expUnit3Tv = expUnit3Tv;
      this.labelWeekLayout = labelWeekLayout;
      this.modePriceLl = modePriceLl;
      this.modeTypeTl = modeTypeTl;
      this.modelTipTv = modelTipTv;
      this.remarksEdit = remarksEdit;
      this.roomNameTv = roomNameTv;
      this.roomPriceSettingsSubmitTv = roomPriceSettingsSubmitTv;
      this.swichWeekendPriceLl = swichWeekendPriceLl;
      this.swichWeekendPriceTv = swichWeekendPriceTv;
      this.weekTv = weekTv;
      this.weekendboxLl = weekendboxLl;
   }

   /**
    * Builds a binding from an already inflated view. view must be a LinearLayoutCompat, and every
    * required id must be findable under it; otherwise the method throws instead of returning.
    */
   @NonNull
   public static ActivityRoomPriceSettingsBinding bind(@NonNull View view) {
      // Offers the call to PatchProxy first. It passes the arguments, a null receiver, the static
      // redirect field, a boolean that is true in the three static methods and false in getRoot,
      // an integer constant that differs for each proxied method, the parameter types and the
      // return type.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 139, new Class[]{View.class}, ActivityRoomPriceSettingsBinding.class);
      // When isSupported is set, result.result is cast to this class and returned, and no view is
      // looked up; anything else stored there fails that cast. When it is not set, the chain of
      // lookups below runs.
      if (result.isSupported) {
         return (ActivityRoomPriceSettingsBinding)result.result;
      } else {
         // id of the view currently looked up, reported if it is missing
         int missingId = R.id.baseInput_0_et;
         // Each step looks up one id, casts the result to the field's type and goes one level
         // deeper only when the view is found. findViewById checks view itself and its
         // descendants, so ids inside nested or included layouts count, and if an id occurs twice
         // the first match of the traversal is used.
         ClearAppCompatEditText baseInput0Et = (ClearAppCompatEditText)view.findViewById(R.id.baseInput_0_et);
         // A null here skips every later lookup. Control falls out of all the nesting with
         // missingId still holding this id, and the exception below reports it.
         if (baseInput0Et != null) {
            missingId = R.id.baseInput_1_et;
            ClearAppCompatEditText baseInput1Et = (ClearAppCompatEditText)view.findViewById(R.id.baseInput_1_et);
            if (baseInput1Et != null) {
               missingId = R.id.baseInput_2_et;
               ClearAppCompatEditText baseInput2Et = (ClearAppCompatEditText)view.findViewById(R.id.baseInput_2_et);
               if (baseInput2Et != null) {
                  // missingId is updated before each lookup, so at any failure it names exactly
                  // the view that was not found, never an earlier one that was.
                  missingId = R.id.baseInput_3_0_et;
                  // A view of another class under this id makes the cast throw ClassCastException
                  // rather than the missing-view exception. Because EditText extends TextView, an
                  // edit text placed under this id still passes.
                  TextView baseInput30Et = (TextView)view.findViewById(R.id.baseInput_3_0_et);
                  if (baseInput30Et != null) {
                     missingId = R.id.baseInput_3_1_et;
                     TextView baseInput31Et = (TextView)view.findViewById(R.id.baseInput_3_1_et);
                     if (baseInput31Et != null) {
                        missingId = R.id.baseItem_0_ll;
                        LinearLayout baseItem0Ll = (LinearLayout)view.findViewById(R.id.baseItem_0_ll);
                        if (baseItem0Ll != null) {
                           missingId = R.id.baseItem_1_ll;
                           LinearLayout baseItem1Ll = (LinearLayout)view.findViewById(R.id.baseItem_1_ll);
                           if (baseItem1Ll != null) {
                              missingId = R.id.baseItem_2_ll;
                              LinearLayout baseItem2Ll = (LinearLayout)view.findViewById(R.id.baseItem_2_ll);
                              if (baseItem2Ll != null) {
                                 missingId = R.id.baseItem_3_ll;
                                 LinearLayout baseItem3Ll = (LinearLayout)view.findViewById(R.id.baseItem_3_ll);
                                 if (baseItem3Ll != null) {
                                    missingId = R.id.baseLabel_0_tv;
                                    TextView baseLabel0Tv = (TextView)view.findViewById(R.id.baseLabel_0_tv);
                                    if (baseLabel0Tv != null) {
                                       missingId = R.id.baseLabel_1_tv;
                                       TextView baseLabel1Tv = (TextView)view.findViewById(R.id.baseLabel_1_tv);
                                       if (baseLabel1Tv != null) {
                                          missingId = R.id.baseLabel_2_tv;
                                          TextView baseLabel2Tv = (TextView)view.findViewById(R.id.baseLabel_2_tv);
                                          if (baseLabel2Tv != null) {
                                             missingId = R.id.baseLabel_3_tv;
                                             TextView baseLabel3Tv = (TextView)view.findViewById(R.id.baseLabel_3_tv);
                                             if (baseLabel3Tv != null) {
                                                missingId = R.id.baseSwitch_1_iv;
                                                // ImageButton extends ImageView, so this cast
                                                // accepts either widget class under baseSwitch_1_iv.
                                                ImageView baseSwitch1Iv = (ImageView)view.findViewById(R.id.baseSwitch_1_iv);
                                                if (baseSwitch1Iv != null) {
                                                   missingId = R.id.baseSwitchBox_1_ll;
                                                   // LinearLayoutCompat does not extend LinearLayout,
                                                   // so the LinearLayout casts like this one and the
                                                   // LinearLayoutCompat casts further down cannot
                                                   // accept each other's widgets.
                                                   LinearLayout baseSwitchBox1Ll = (LinearLayout)view.findViewById(R.id.baseSwitchBox_1_ll);
                                                   if (baseSwitchBox1Ll != null) {
                                                      missingId = R.id.baseUnit_0_tv;
                                                      TextView baseUnit0Tv = (TextView)view.findViewById(R.id.baseUnit_0_tv);
                                                      if (baseUnit0Tv != null) {
                                                         missingId = R.id.baseUnit_1_tv;
                                                         TextView baseUnit1Tv = (TextView)view.findViewById(R.id.baseUnit_1_tv);
                                                         if (baseUnit1Tv != null) {
                                                            missingId = R.id.baseUnit_2_tv;
                                                            TextView baseUnit2Tv = (TextView)view.findViewById(R.id.baseUnit_2_tv);
                                                            if (baseUnit2Tv != null) {
                                                               missingId = R.id.baseUnit_3_tv;
                                                               TextView baseUnit3Tv = (TextView)view.findViewById(R.id.baseUnit_3_tv);
                                                               if (baseUnit3Tv != null) {
                                                                  missingId = R.id.basicRoomName_tv;
                                                                  TextView basicRoomNameTv = (TextView)view.findViewById(R.id.basicRoomName_tv);
                                                                  if (basicRoomNameTv != null) {
                                                                     missingId = R.id.breakSwitchDes_Tv;
                                                                     TextView breakSwitchDesTv = (TextView)view.findViewById(R.id.breakSwitchDes_Tv);
                                                                     if (breakSwitchDesTv != null) {
                                                                        missingId = R.id.breakSwitch_iv;
                                                                        ImageView breakSwitchIv = (ImageView)view.findViewById(R.id.breakSwitch_iv);
                                                                        if (breakSwitchIv != null) {
                                                                           missingId = R.id.breakfastAdd_btn;
                                                                           // This cast is stricter than the ImageView casts: a
                                                                           // plain ImageView under breakfastAdd_btn fails here
                                                                           // with ClassCastException, because ImageView is not
                                                                           // an ImageButton.
                                                                           ImageButton breakfastAddBtn = (ImageButton)view.findViewById(R.id.breakfastAdd_btn);
                                                                           if (breakfastAddBtn != null) {
                                                                              missingId = R.id.breakfastContentView;
                                                                              // The id breakfastContentView has no suffix, unlike
                                                                              // the other ids, but it is required and cast the
                                                                              // same way, here to RelativeLayout.
                                                                              RelativeLayout breakfastContentView = (RelativeLayout)view.findViewById(R.id.breakfastContentView);
                                                                              if (breakfastContentView != null) {
                                                                                 missingId = R.id.breakfastIncrease_btn;
                                                                                 ImageView breakfastIncreaseBtn = (ImageView)view.findViewById(R.id.breakfastIncrease_btn);
                                                                                 if (breakfastIncreaseBtn != null) {
                                                                                    missingId = R.id.breakfastLabel_tv;
                                                                                    TextView breakfastLabelTv = (TextView)view.findViewById(R.id.breakfastLabel_tv);
                                                                                    if (breakfastLabelTv != null) {
                                                                                       missingId = R.id.breakfastMinus_btn;
                                                                                       ImageButton breakfastMinusBtn = (ImageButton)view.findViewById(R.id.breakfastMinus_btn);
                                                                                       if (breakfastMinusBtn != null) {
                                                                                          missingId = R.id.breakfastNotSameView_ll;
                                                                                          // Both breakfast variant containers must exist even
                                                                                          // though only one may be visible at a time; bind
                                                                                          // does not look at visibility, only at presence.
                                                                                          LinearLayout breakfastNotSameViewLl = (LinearLayout)view.findViewById(R.id.breakfastNotSameView_ll);
                                                                                          if (breakfastNotSameViewLl != null) {
                                                                                             missingId = R.id.breakfastNumModify_ll;
                                                                                             LinearLayout breakfastNumModifyLl = (LinearLayout)view.findViewById(R.id.breakfastNumModify_ll);
                                                                                             if (breakfastNumModifyLl != null) {
                                                                                                missingId = R.id.breakfastNum_tv;
                                                                                                TextView breakfastNumTv = (TextView)view.findViewById(R.id.breakfastNum_tv);
                                                                                                if (breakfastNumTv != null) {
                                                                                                   missingId = R.id.breakfastNumber_tv;
                                                                                                   TextView breakfastNumberTv = (TextView)view.findViewById(R.id.breakfastNumber_tv);
                                                                                                   if (breakfastNumberTv != null) {
                                                                                                      missingId = R.id.breakfastReduce_btn;
                                                                                                      ImageView breakfastReduceBtn = (ImageView)view.findViewById(R.id.breakfastReduce_btn);
                                                                                                      if (breakfastReduceBtn != null) {
                                                                                                         missingId = R.id.breakfastSameView_ll;
                                                                                                         LinearLayout breakfastSameViewLl = (LinearLayout)view.findViewById(R.id.breakfastSameView_ll);
                                                                                                         if (breakfastSameViewLl != null) {
                                                                                                            missingId = R.id.breakfastSettingView_rl;
                                                                                                            RelativeLayout breakfastSettingViewRl = (RelativeLayout)view.findViewById(R.id.breakfastSettingView_rl);
                                                                                                            if (breakfastSettingViewRl != null) {
                                                                                                               missingId = R.id.breakfastTitleLabel_tv;
                                                                                                               TextView breakfastTitleLabelTv = (TextView)view.findViewById(R.id.breakfastTitleLabel_tv);
                                                                                                               if (breakfastTitleLabelTv != null) {
                                                                                                                  missingId = R.id.breakfastTitle_iv;
                                                                                                                  // The id ends in _iv while the local and field are
                                                                                                                  // called breakfastTitleIcon. Only the id has to
                                                                                                                  // match the layout.
                                                                                                                  ImageView breakfastTitleIcon = (ImageView)view.findViewById(R.id.breakfastTitle_iv);
                                                                                                                  if (breakfastTitleIcon != null) {
                                                                                                                     missingId = R.id.date_tv;
                                                                                                                     // date_tv is checked before any exp view, so a
                                                                                                                     // layout without it fails here and the exp lookups
                                                                                                                     // never run.
                                                                                                                     TextView dateTv = (TextView)view.findViewById(R.id.date_tv);
                                                                                                                     if (dateTv != null) {
                                                                                                                        missingId = R.id.expInput_0_et;
                                                                                                                        // Lookups for the exp group start only after every
                                                                                                                        // base, breakfast and date view has been found. When
                                                                                                                        // views from several groups are missing, the
                                                                                                                        // earliest one in this order is the one reported.
                                                                                                                        ClearAppCompatEditText expInput0Et = (ClearAppCompatEditText)view.findViewById(R.id.expInput_0_et);
                                                                                                                        if (expInput0Et != null) {
                                                                                                                           missingId = R.id.expInput_1_et;
                                                                                                                           ClearAppCompatEditText expInput1Et = (ClearAppCompatEditText)view.findViewById(R.id.expInput_1_et);
                                                                                                                           if (expInput1Et != null) {
                                                                                                                              missingId = R.id.expInput_2_et;
                                                                                                                              ClearAppCompatEditText expInput2Et = (ClearAppCompatEditText)view.findViewById(R.id.expInput_2_et);
                                                                                                                              if (expInput2Et != null) {
                                                                                                                                 missingId = R.id.expInput_3_0_et;
                                                                                                                                 // Same TextView cast as for the base group's row 3:
                                                                                                                                 // any TextView subclass under expInput_3_0_et
                                                                                                                                 // passes, and other classes throw
                                                                                                                                 // ClassCastException.
                                                                                                                                 TextView expInput30Et = (TextView)view.findViewById(R.id.expInput_3_0_et);
                                                                                                                                 if (expInput30Et != null) {
                                                                                                                                    missingId = R.id.expInput_3_1_et;
                                                                                                                                    TextView expInput31Et = (TextView)view.findViewById(R.id.expInput_3_1_et);
                                                                                                                                    if (expInput31Et != null) {
                                                                                                                                       missingId = R.id.expItem_0_ll;
                                                                                                                                       LinearLayout expItem0Ll = (LinearLayout)view.findViewById(R.id.expItem_0_ll);
                                                                                                                                       if (expItem0Ll != null) {
                                                                                                                                          missingId = R.id.expItem_1_ll;
                                                                                                                                          LinearLayout expItem1Ll = (LinearLayout)view.findViewById(R.id.expItem_1_ll);
                                                                                                                                          if (expItem1Ll != null) {
                                                                                                                                             missingId = R.id.expItem_2_ll;
                                                                                                                                             LinearLayout expItem2Ll = (LinearLayout)view.findViewById(R.id.expItem_2_ll);
                                                                                                                                             if (expItem2Ll != null) {
                                                                                                                                                missingId = R.id.expItem_3_ll;
                                                                                                                                                LinearLayout expItem3Ll = (LinearLayout)view.findViewById(R.id.expItem_3_ll);
                                                                                                                                                if (expItem3Ll != null) {
                                                                                                                                                   missingId = R.id.expLabel_0_tv;
                                                                                                                                                   TextView expLabel0Tv = (TextView)view.findViewById(R.id.expLabel_0_tv);
                                                                                                                                                   if (expLabel0Tv != null) {
                                                                                                                                                      missingId = R.id.expLabel_1_tv;
                                                                                                                                                      TextView expLabel1Tv = (TextView)view.findViewById(R.id.expLabel_1_tv);
                                                                                                                                                      if (expLabel1Tv != null) {
                                                                                                                                                         missingId = R.id.expLabel_2_tv;
                                                                                                                                                         TextView expLabel2Tv = (TextView)view.findViewById(R.id.expLabel_2_tv);
                                                                                                                                                         if (expLabel2Tv != null) {
                                                                                                                                                            missingId = R.id.expLabel_3_tv;
                                                                                                                                                            TextView expLabel3Tv = (TextView)view.findViewById(R.id.expLabel_3_tv);
                                                                                                                                                            if (expLabel3Tv != null) {
                                                                                                                                                               missingId = R.id.expSwitch_1_iv;
                                                                                                                                                               // Like its base counterpart, this ImageView cast
                                                                                                                                                               // also accepts an ImageButton under expSwitch_1_iv.
                                                                                                                                                               ImageView expSwitch1Iv = (ImageView)view.findViewById(R.id.expSwitch_1_iv);
                                                                                                                                                               if (expSwitch1Iv != null) {
                                                                                                                                                                  missingId = R.id.expSwitchBox_1_ll;
                                                                                                                                                                  LinearLayout expSwitchBox1Ll = (LinearLayout)view.findViewById(R.id.expSwitchBox_1_ll);
                                                                                                                                                                  if (expSwitchBox1Ll != null) {
                                                                                                                                                                     missingId = R.id.expUnit_0_tv;
                                                                                                                                                                     TextView expUnit0Tv = (TextView)view.findViewById(R.id.expUnit_0_tv);
                                                                                                                                                                     if (expUnit0Tv != null) {
                                                                                                                                                                        missingId = R.id.expUnit_1_tv;
                                                                                                                                                                        TextView expUnit1Tv = (TextView)view.findViewById(R.id.expUnit_1_tv);
                                                                                                                                                                        if (expUnit1Tv != null) {
                                                                                                                                                                           missingId = R.id.expUnit_2_tv;
                                                                                                                                                                           TextView expUnit2Tv = (TextView)view.findViewById(R.id.expUnit_2_tv);
                                                                                                                                                                           if (expUnit2Tv != null) {
                                                                                                                                                                              missingId = R.id.expUnit_3_tv;
                                                                                                                                                                              TextView expUnit3Tv = (TextView)view.findViewById(R.id.expUnit_3_tv);
                                                                                                                                                                              if (expUnit3Tv != null) {
                                                                                                                                                                                 missingId = R.id.labelWeek_layout;
                                                                                                                                                                                 // labelWeek_layout has to be a LinearLayout or a
                                                                                                                                                                                 // subclass of it; a LinearLayoutCompat there fails
                                                                                                                                                                                 // this cast.
                                                                                                                                                                                 LinearLayout labelWeekLayout = (LinearLayout)view.findViewById(R.id.labelWeek_layout);
                                                                                                                                                                                 if (labelWeekLayout != null) {
                                                                                                                                                                                    missingId = R.id.mode_price_ll;
                                                                                                                                                                                    // This cast and the one for weekendbox_ll require
                                                                                                                                                                                    // LinearLayoutCompat, the class the root itself must
                                                                                                                                                                                    // have.
                                                                                                                                                                                    LinearLayoutCompat modePriceLl = (LinearLayoutCompat)view.findViewById(R.id.mode_price_ll);
                                                                                                                                                                                    if (modePriceLl != null) {
                                                                                                                                                                                       missingId = R.id.mode_type_tl;
                                                                                                                                                                                       // Cast to the Material Components TabLayout, so a
                                                                                                                                                                                       // platform tab widget under mode_type_tl would not
                                                                                                                                                                                       // pass.
                                                                                                                                                                                       TabLayout modeTypeTl = (TabLayout)view.findViewById(R.id.mode_type_tl);
                                                                                                                                                                                       if (modeTypeTl != null) {
                                                                                                                                                                                          missingId = R.id.modelTip_tv;
                                                                                                                                                                                          // modelTip_tv is required like every other id, so
                                                                                                                                                                                          // leaving it out of the layout makes bind throw with
                                                                                                                                                                                          // its name.
                                                                                                                                                                                          TextView modelTipTv = (TextView)view.findViewById(R.id.modelTip_tv);
                                                                                                                                                                                          if (modelTipTv != null) {
                                                                                                                                                                                             missingId = R.id.remarks_edit;
                                                                                                                                                                                             // Any EditText or subclass under remarks_edit passes
                                                                                                                                                                                             // this cast; the field keeps only the EditText type.
                                                                                                                                                                                             EditText remarksEdit = (EditText)view.findViewById(R.id.remarks_edit);
                                                                                                                                                                                             if (remarksEdit != null) {
                                                                                                                                                                                                missingId = R.id.roomName_tv;
                                                                                                                                                                                                TextView roomNameTv = (TextView)view.findViewById(R.id.roomName_tv);
                                                                                                                                                                                                if (roomNameTv != null) {
                                                                                                                                                                                                   missingId = R.id.roomPriceSettingsSubmit_tv;
                                                                                                                                                                                                   TextView roomPriceSettingsSubmitTv = (TextView)view.findViewById(R.id.roomPriceSettingsSubmit_tv);
                                                                                                                                                                                                   if (roomPriceSettingsSubmitTv != null) {
                                                                                                                                                                                                      missingId = R.id.swichWeekendPrice_ll;
                                                                                                                                                                                                      LinearLayout swichWeekendPriceLl = (LinearLayout)view.findViewById(R.id.swichWeekendPrice_ll);
                                                                                                                                                                                                      if (swichWeekendPriceLl != null) {
                                                                                                                                                                                                         missingId = R.id.swichWeekendPrice_tv;
                                                                                                                                                                                                         TextView swichWeekendPriceTv = (TextView)view.findViewById(R.id.swichWeekendPrice_tv);
                                                                                                                                                                                                         if (swichWeekendPriceTv != null) {
                                                                                                                                                                                                            missingId = R.id.week_tv;
                                                                                                                                                                                                            TextView weekTv = (TextView)view.findViewById(R.id.week_tv);
                                                                                                                                                                                                            if (weekTv != null) {
                                                                                                                                                                                                               missingId = R.id.weekendbox_ll;
                                                                                                                                                                                                               // weekendbox_ll is the last check. Once it passes,
                                                                                                                                                                                                               // every local holds a non-null view, which is the
                                                                                                                                                                                                               // only way control reaches the constructor.
                                                                                                                                                                                                               LinearLayoutCompat weekendboxLl = (LinearLayoutCompat)view.findViewById(R.id.weekendbox_ll);
                                                                                                                                                                                                               if (weekendboxLl != null) {
                                                                                                                                                                                                                  // Casts view itself, not a found child, to
                                                                                                                                                                                                                  // LinearLayoutCompat, so a root of another class
                                                                                                                                                                                                                  // throws ClassCastException here even after every
                                                                                                                                                                                                                  // lookup has succeeded. The arguments follow the
                                                                                                                                                                                                                  // constructor's parameter order one for one.
                                                                                                                                                                                                                  return new ActivityRoomPriceSettingsBinding((LinearLayoutCompat)view, baseInput0Et, baseInput1Et, baseInput2Et, baseInput30Et, baseInput31Et, baseItem0Ll, baseItem1Ll, baseItem2Ll, baseItem3Ll, baseLabel0Tv, baseLabel1Tv, baseLabel2Tv, baseLabel3Tv, baseSwitch1Iv, baseSwitchBox1Ll, baseUnit0Tv, baseUnit1Tv, baseUnit2Tv, baseUnit3Tv, basicRoomNameTv, breakSwitchDesTv, breakSwitchIv, breakfastAddBtn, breakfastContentView, breakfastIncreaseBtn, breakfastLabelTv, breakfastMinusBtn, breakfastNotSameViewLl, breakfastNumModifyLl, breakfastNumTv, breakfastNumberTv, breakfastReduceBtn, breakfastSameViewLl, breakfastSettingViewRl, breakfastTitleLabelTv, breakfastTitleIcon, dateTv, expInput0Et, expInput1Et, expInput2Et, expInput30Et, expInput31Et, expItem0Ll, expItem1Ll, expItem2Ll, expItem3Ll, expLabel0Tv, expLabel1Tv, expLabel2Tv, expLabel3Tv, expSwitch1Iv, expSwitchBox1Ll, expUnit0Tv, expUnit1Tv, expUnit2Tv, expUnit3Tv, labelWeekLayout, modePriceLl, modeTypeTl, modelTipTv, remarksEdit, roomNameTv, roomPriceSettingsSubmitTv, swichWeekendPriceLl, swichWeekendPriceTv, weekTv, weekendboxLl);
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
                           }
                        }
                     }
                  }
               }
            }
         }

         // Reached only when some lookup returned null, with missingId holding the id of that
         // first failure. For example, if baseInput_0_et is found but baseInput_1_et is not,
         // missingId was set to R.id.baseInput_1_et just before the failed lookup, and
         // getResourceName yields a name in the package:id/baseInput_1_et form. getResourceName
         // throws Resources.NotFoundException if the id is not found in view's Resources.
         String resourceName = view.getResources().getResourceName(missingId);
         // The resource name is appended to a fixed prefix. Throwing, rather than returning null,
         // means callers never receive a binding with some fields left empty.
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * Inflates the layout with no parent and no attachment. With a null parent, LayoutInflater
    * ignores the root's layout attributes, so the root gets no parent-specific layout params until
    * something adds it to a container.
    */
   @NonNull
   public static ActivityRoomPriceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      // The same PatchProxy handshake as in bind, with only the inflater in the argument array.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 137, new Class[]{LayoutInflater.class}, ActivityRoomPriceSettingsBinding.class);
      // Without a supported result, it forwards to inflateWithAttach with a null parent and false.
      // All inflation logic therefore lives in one place, and bind still runs every check.
      return result.isSupported ? (ActivityRoomPriceSettingsBinding)result.result : inflateWithAttach(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates activity_room_price_settings and binds it. When attachToParent is true, parent must
    * be non-null, because parent.addView is then called on it; when it is false, parent may be
    * null and is used only during inflation.
    */
   @NonNull
   public static ActivityRoomPriceSettingsBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent goes into the argument array as a Byte of 1 or 0, while the type array
      // lists the primitive boolean type for that position.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 138, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityRoomPriceSettingsBinding.class);
      if (result.isSupported) {
         return (ActivityRoomPriceSettingsBinding)result.result;
      } else {
         // Always inflates with attachToRoot set to false, even when attaching. LayoutInflater
         // then returns the layout's own root rather than parent, which bind needs for its cast,
         // and a non-null parent still supplies layout params built from the root's layout
         // attributes.
         View view = inflater.inflate(R.layout.activity_room_price_settings, parent, false);
         // Attaching happens after inflation, through addView, which appends the root as parent's
         // last child. It also happens before bind, so if bind throws, the view has already been
         // added to parent.
         if (attachToParent) {
            parent.addView(view);
         }

         // bind receives the freshly inflated root, so its cast to LinearLayoutCompat holds as
         // long as the layout's root element is that class.
         return bind(view);
      }
   }

   /**
    * Returns the stored root typed as LinearLayoutCompat, without going through PatchProxy, so
    * changeQuickRedirect has no effect on it. This is a member of the binding and does not call
    * View.getRootView, which would return the top of the window's hierarchy.
    */
   @NonNull
   public LinearLayoutCompat getRootView() {
      // The field is final and set in the constructor, so every call returns the same object that
      // was passed to bind.
      return this.rootView;
   }

   /**
    * Implements ViewBinding.getRoot. It is the only proxied method here that passes the instance
    * itself to PatchProxy, and it is the only one where the boolean argument is false.
    */
   @Override
   @NonNull
   public View getRoot() {
      // The argument and parameter-type arrays are empty because getRoot takes no parameters, and
      // the return type given is View rather than this class.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140, new Class[0], View.class);
      // Without a supported result, it returns getRootView(), the same root object, widened to
      // View. With one, result.result must be a View or the cast throws.
      return (View)(result.isSupported ? (View)result.result : this.getRootView());
   }
}
