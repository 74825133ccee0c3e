/*
 * Shows one room's status for a day picked from a tab strip and lets the user change its sale
 * status (limit, full, not full), bed types, quantity and associate-room flag, then submits the
 * change. onCreate builds the tabs and calls loadData, whose Loader fetches the day's
 * RoomStatusInfo; showRoomStatus fills the widgets and attaches the radio-group listeners.
 * onStatusChanged and onBedChanged keep the status and bed groups consistent, and updateRoomLimits
 * re-applies the enable and disable rules after each change. Save runs saveRoomStatus and
 * SaveLoader, and a successful submit reloads the same day. roomStatusInfo is null while a load is
 * pending, and roomStatus holds the last status code the listeners acted on.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.DatePickerActivityKt;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.DateUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.InitialRoomStatusResult;
import com.ctrip.minotro.common.model.RoomStatusInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

@EbkTitle(R.string.room_status_list_title)
public class RoomStatusActivity extends EbkBaseActivity
    implements TabIndicator.OnTabSelectedListener, View.OnClickListener {

  /**
   * Request code for the date picker; onActivityResult only acts on results carrying this code.
   */
  public static final int
          REQUEST_SELECT_DATE = 4376;

  /**
   * EXTRA_DATE carries a tab index both ways: it is read in onCreate to pick the first tab and
   * written back through setResult after a tab change or a save.
   */
  public static final String
          EXTRA_ROOM           = "Room",
          EXTRA_DATE           = "date",
          EXTRA_HOTELID        = "HotelID";

    private View rootView;
    private View buttonsView;
    private TabIndicator tabIndicator;
    private TextView roomNameView;
    private TextView roomNumView;
    private RadioGroup statusGroup;
    private RadioButton limitButton;
    private RadioButton fullButton;
    private RadioButton notFullButton;
    private TextView disableTextView;
    private View kingsizeView;
    private RadioGroup kingsizeGroup;
    private View kingsizeFRadio;
    private View twinbedView;
    private RadioGroup twinbedGroup;
    private View twinbedFRadio;
    private View associateRoomView;
    private CheckBox classCheckBox;
    private RoomNumberPicker numberPicker;
    private TextView numberDisableTextView;

    /**
     * Sent to both the initial-status and the submit API calls.
     */
    private String roomId;
    /**
     * Last status code ("L", "N" or "G", or null when no button is checked) that onStatusChanged
     * compared against; a move into or out of "N" rewrites the bed groups.
     */
    private String roomStatus;

    /**
     * Null from loadData until showRoomStatus runs; saveRoomStatus does nothing while it is null.
     */
    private RoomStatusInfo roomStatusInfo;
    private RoomIndicatorAdapter indicatorAdapter;
    private Loader loader;
    private SaveLoader saveLoader;
    private String hotelId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.room_status_activity);

    roomId = getIntent().getStringExtra(EXTRA_ROOM);
    hotelId = getIntent().getStringExtra(EXTRA_HOTELID);
    // With no extra the index defaults to 0, the first tab.
    int selectedDay = getIntent().getIntExtra(EXTRA_DATE, 0);

    rootView = findViewById(R.id.room_status_root);
    buttonsView = findViewById(R.id.room_status_buttons);
    tabIndicator = (TabIndicator) findViewById(R.id.indicator);
    Calendar calendarStart = Calendar.getInstance();
    // For example, opening the screen at 02:30 on the 10th makes the 9th the first tab.
    if (calendarStart.get(Calendar.HOUR_OF_DAY) < 6) // Buffer: 00:00 - 06:00
    {
      calendarStart.set(Calendar.DATE, calendarStart.get(Calendar.DATE) - 1);
    }
    // The strip is built from calendarStart with a length argument of 91.
    indicatorAdapter = new RoomIndicatorAdapter(this, calendarStart, 91);
    tabIndicator.setAdapter(indicatorAdapter);
    tabIndicator.setCurrentItem(selectedDay);
    tabIndicator.setOnTabSelectedListener(this);

    roomNameView = (TextView) findViewById(R.id.room_name);
    roomNumView = (TextView) findViewById(R.id.room_num);
    statusGroup = (RadioGroup) findViewById(R.id.room_status_radiogroup);
    limitButton = (RadioButton) findViewById(R.id.room_status_limit);
    fullButton = (RadioButton) findViewById(R.id.room_status_full);
    notFullButton = (RadioButton) findViewById(R.id.room_status_notfull);
    disableTextView = (TextView) findViewById(R.id.room_status_disable);
    kingsizeView = findViewById(R.id.room_status_kingsize);
    kingsizeGroup = (RadioGroup) findViewById(R.id.room_kingsize_radiogroup);
    kingsizeFRadio = kingsizeGroup.findViewById(R.id.room_kingsize_f);
    twinbedView = findViewById(R.id.room_status_twinbed);
    twinbedGroup = (RadioGroup) findViewById(R.id.room_twinbed_radiogroup);
    twinbedFRadio = twinbedGroup.findViewById(R.id.room_twinbed_f);
    numberPicker = (RoomNumberPicker) findViewById(R.id.room_status_number_picker);
    numberDisableTextView = (TextView) findViewById(R.id.room_status_number_disable);
    associateRoomView = findViewById(R.id.room_status_class_view);
    classCheckBox = (CheckBox) findViewById(R.id.room_status_class);

    findViewById(R.id.room_status_cancel).setOnClickListener(this);
    findViewById(R.id.room_status_save).setOnClickListener(this);

    ViewUtils.setOnClickListener(findViewById(R.id.roomStatusSelectDate_tv), v -> showDatePicker(v));

    // Runs last because showRoomStatus uses every view looked up above.
    loadData();
  }

  /**
   * Passes the strip's first date and the date at getCount() - 2 as the picker's range, and the
   * current tab's date as the preselected day; the year is -1 and the month null if the adapter is
   * missing. The picked date comes back through onActivityResult.
   */
  private void showDatePicker(View v) {
    Calendar calendarStart = null, calendarEnd = null, selectedDay = null;
    if (indicatorAdapter != null) {
      calendarStart = indicatorAdapter.getDate(0);
    }
    if (indicatorAdapter != null) {
      calendarEnd = indicatorAdapter.getDate(indicatorAdapter.getCount() - 2);
    }
    if (indicatorAdapter != null) {
      selectedDay = (Calendar) indicatorAdapter.getItem(tabIndicator.getCurrentItem());
    }
    int startY = calendarStart != null?calendarStart.get(Calendar.YEAR):-1;
    int endY = calendarEnd != null?calendarEnd.get(Calendar.YEAR):-1;
    Integer startM = calendarStart != null?Integer.valueOf(calendarStart.get(Calendar.MONTH)):null;
    Integer endM = calendarEnd != null?Integer.valueOf(calendarEnd.get(Calendar.MONTH)):null;
    DatePickerActivityKt.startDatePickerActivity(getActivity(),
            getString(R.string.roomStatus_Calendar),
            startY,endY,startM,endM,
            calendarStart,
            calendarEnd,
            selectedDay,null,true,true,false,
            REQUEST_SELECT_DATE,null,null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(resultCode == RESULT_OK && requestCode == REQUEST_SELECT_DATE && data != null){
      // The picker returns the chosen day under this key, and indexOfDate maps it to a tab index.
      Calendar calendar = (Calendar)data.getSerializableExtra("Picker_Date_Select_DateStart");
      int index = -1;
      if (indicatorAdapter != null) {
        index = indicatorAdapter.indexOfDate(calendar);
      }
      // Only a miss (-1) is ignored here. Index 0, the first day, switches tabs like any other.
      if (index >= 0) {
        tabIndicator.setCurrentItem(index);
        // onTabSelected is called directly so the result extra is set and the picked day is
        // loaded.
        onTabSelected(index);
      }
    }
  }

  /**
   * Positive button of the force dialog: saves again with force true, which skips the confirmation
   * branch in saveRoomStatus.
   */
  private void onForceConfirm(View v) {
    saveRoomStatus(true);
  }

  /**
   * Clears the loaded info and hides the form and buttons until the new result arrives. Any loader
   * still running is cancelled before a new one starts for the current tab's date.
   */
  private void loadData() {
    roomStatusInfo = null;
    rootView.setVisibility(View.INVISIBLE);
    buttonsView.setVisibility(View.INVISIBLE);

    if (loader != null) loader.cancel();
    Logger.d("loadData");
    loader = new Loader(this);
    loader.execute(new String[]{getSelectedDateText()});
  }

    /**
     * Fetches the initial status for one room and day. A failed call is logged and yields null,
     * and the result is handled in handleInitialStatus.
     */
    public class Loader extends MinoTroLoader<Object, InitialRoomStatusResult> {

        public Loader(Activity act) {
            super(act, R.string.log_room_initial_status);
        }

        @Override
        public InitialRoomStatusResult doInBackground(Object... params) {
            return fetchInitialStatus((String[])params);
        }

        public InitialRoomStatusResult fetchInitialStatus(String... params) {
            try {
                String date = params[0];
                return MinoTroApi.initialRoomStatus(RoomStatusActivity.this, roomId, date ,hotelId);
            } catch (Exception ex) {
                Logger.d(ex);
            }

            return null;
        }

        public boolean handleInitialStatus(InitialRoomStatusResult result) {
            // When the base class returns true, handling stops here and result.data is not read.
            if (super.onPostExecute(result)) {
                return true;
            }

            RoomStatusInfo info = result.data;
            if (info != null) {
                showRoomStatus(info);
            } else {
                // A result with no data leaves the form hidden and shows a toast.
                ToastUtils.show(RoomStatusActivity.this, RoomStatusActivity.this.getString(R.string.room_status_price_empty));
            }
            return true;
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleInitialStatus((InitialRoomStatusResult) result);
        }
    }

  /**
   * 展示房态data
   * @param v
   */
  private void showRoomStatus(RoomStatusInfo v) {
    // Listeners are detached first so the check calls below do not run onStatusChanged or
    // onBedChanged while the form is being filled.
    statusGroup.setOnCheckedChangeListener(null);
    kingsizeGroup.setOnCheckedChangeListener(null);
    twinbedGroup.setOnCheckedChangeListener(null);

    roomStatusInfo = v;

    rootView.setVisibility(View.VISIBLE);
    buttonsView.setVisibility(View.VISIBLE);

    if (v != null) {
      roomNameView.setText(StringUtils.changeNull(v.RoomName));
      // Shown as available over contract rooms, for example "3/5".
      roomNumView.setText(v.getAbleRooms() + "/" + v.getContractRooms());
    }

    // Limit takes precedence over full. Any other case, including null info, selects not full.
    if (v !=null && v.isLimit()) {
      statusGroup.check(R.id.room_status_limit);
    } else if (v !=null && v.isFull()) {
      statusGroup.check(R.id.room_status_full);
    } else {
      statusGroup.check(R.id.room_status_notfull);
    }
    statusGroup.setOnCheckedChangeListener(statusListener);

    // Resets every status option to enabled; updateRoomLimits further down may disable some again.
    disableTextView.setText(null);
    limitButton.setEnabled(true);
    notFullButton.setEnabled(true);
    fullButton.setEnabled(true);

    kingsizeView.setVisibility(View.GONE);
    twinbedView.setVisibility(View.GONE);

    // The bed sections are shown only when the room has both king and twin beds, and only in this
    // case is roomStatus refreshed from the server value.
    if (v !=null && v.hasKingBed() && v.hasTwinBed()) {
      roomStatus = v.RoomStatus;

      kingsizeView.setVisibility(View.VISIBLE);
      if (v.isKingSizeF()) {
        kingsizeGroup.check(R.id.room_kingsize_f);
      } else {
        kingsizeGroup.check(R.id.room_kingsize_t);
      }

      twinbedView.setVisibility(View.VISIBLE);
      if (v.isTwinBedF()) {
        twinbedGroup.check(R.id.room_twinbed_f);
      } else {
        twinbedGroup.check(R.id.room_twinbed_t);
      }

      // Runs before the listeners are attached so the enabled state matches the server's bed
      // values.
      updateBedEnabled();

      kingsizeGroup.setOnCheckedChangeListener(bedListener);
      twinbedGroup.setOnCheckedChangeListener(bedListener);
    }

    // The picker starts at the available rooms (0 with no info), and each value change reruns the
    // same limit rules.
    updateRoomLimits( v !=null?v.getAbleRooms():0);
    numberPicker.setOnValueChangeListener(new RoomNumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(int value) {
        updateRoomLimits(value);
      }
    });

    // The checkbox is shown and checked only for an associate room that is not a buyout; its state
    // is submitted as relatedOnly.
    if (v !=null && v.IsAssociateRoom && !isBuyout()) {
      associateRoomView.setVisibility(View.VISIBLE);
      classCheckBox.setChecked(true);
    } else {
      associateRoomView.setVisibility(View.GONE);
      classCheckBox.setChecked(false);
    }

    updateRequestButton(roomStatusInfo);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Bed type
  ///////////////////////////////////////////////////////////////////////////

  private RadioGroup.OnCheckedChangeListener statusListener = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      onStatusChanged();
    }
  };

  private RadioGroup.OnCheckedChangeListener bedListener = new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      onBedChanged();
    }
  };

  /**
   * Setting both bed types to F forces the status to full ("N"). Setting either one back to T
   * moves a full status to not full ("G"). The status group's listener is detached during these
   * checks, so onStatusChanged does not run and roomStatus is set here instead.
   */
  private void onBedChanged() {
    if (kingsizeGroup.getCheckedRadioButtonId() == R.id.room_kingsize_f &&
            twinbedGroup.getCheckedRadioButtonId() == R.id.room_twinbed_f) {
      if (statusGroup.getCheckedRadioButtonId() != R.id.room_status_full) {
        roomStatus = "N";
        statusGroup.setOnCheckedChangeListener(null);
        statusGroup.check(R.id.room_status_full);
        statusGroup.setOnCheckedChangeListener(statusListener);

        // Limits are recomputed because the checked status changed without going through
        // onStatusChanged.
        updateRoomLimits(numberPicker.getValue());
      }
    } else if (kingsizeGroup.getCheckedRadioButtonId() == R.id.room_kingsize_t ||
            twinbedGroup.getCheckedRadioButtonId() == R.id.room_twinbed_t) {
      if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_full) {
        roomStatus = "G";
        statusGroup.setOnCheckedChangeListener(null);
        statusGroup.check(R.id.room_status_notfull);
        statusGroup.setOnCheckedChangeListener(statusListener);
      }
    }

    // Always runs so one F option can be greyed out while the other is selected.
    updateBedEnabled();
  }

  private void onStatusChanged() {
    // Stays null when the group has no checked button, which happens after updateRoomLimits calls
    // check(-1).
    String status = null;
    if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_limit) {
      status = "L";
    } else if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_full) {
      status = "N";
    } else if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_notfull) {
      status = "G";
    }
    Logger.d(status);
    // Runs on every change, before the comparison, so the picker and hints follow the new
    // selection.
    updateRoomLimits(numberPicker.getValue());
    // The bed groups are touched only on a real transition. For example, roomStatus "N" with not
    // full picked gives "G": both beds are set to T. Any status changing to "N" sets both to F.
    // Bed listeners are detached so onBedChanged does not respond.
    if ((status == null && roomStatus !=null) ||
            (status !=null && !status.equals(roomStatus))) {
      if ("N".equals(roomStatus) && !"N".equals(status)) {
        kingsizeGroup.setOnCheckedChangeListener(null);
        kingsizeGroup.check(R.id.room_kingsize_t);
        kingsizeGroup.setOnCheckedChangeListener(bedListener);
        twinbedGroup.setOnCheckedChangeListener(null);
        twinbedGroup.check(R.id.room_twinbed_t);
        twinbedGroup.setOnCheckedChangeListener(bedListener);
      } else if (!"N".equals(roomStatus) && "N".equals(status)) {
        kingsizeGroup.setOnCheckedChangeListener(null);
        kingsizeGroup.check(R.id.room_kingsize_f);
        kingsizeGroup.setOnCheckedChangeListener(bedListener);
        twinbedGroup.setOnCheckedChangeListener(null);
        twinbedGroup.check(R.id.room_twinbed_f);
        twinbedGroup.setOnCheckedChangeListener(bedListener);
      }
      roomStatus = status;
      updateRequestButton(roomStatusInfo);
    }
  }
  ///////////////////////////////////////////////////////////////////////////
  // Save
  ///////////////////////////////////////////////////////////////////////////

  @Override
  public void onClick(View v) {
    // Cancel re-renders the last loaded info, dropping unsaved edits without a new request.
    if (v.getId() == R.id.room_status_cancel) {
      showRoomStatus(roomStatusInfo);
    } else if (v.getId() == R.id.room_status_save) {
      saveRoomStatus(false);
    }
  }

  private void saveRoomStatus(boolean force) {
    if (isSaving() || roomStatusInfo == null)
      return;

    int quantity = 0;
    if (numberPicker !=null ) {
      quantity = numberPicker.getValue();
    }
    // The quantity sent is the change from the available rooms. For example, with 3 available, a
    // picker value of 5 sends 2, 1 sends -2, and 3 sends 0.
    if (roomStatusInfo.getAbleRooms() != quantity) {
      quantity = quantity - roomStatusInfo.getAbleRooms();
    } else {
      quantity = 0;
    }

    // Set status according to state.
    String status = "";
    if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_limit) {
      status = "L";
    }  else if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_full) {
      status = "N";
    }  else if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_notfull) {
      status = "G";
    }
    // Reached when no status is checked, for example after a rule cleared the group.
    if (StringUtils.isNullOrWhiteSpace(status)) {
      ToastUtils.show(this, getString(R.string.room_status_empty));
      return;
    }

    // A non-forced save of full while updatable contract rooms remain never submits. A
    // confirmation dialog appears only for a non-CPR room or one that can close; in every other
    // case the method still returns, with no dialog.
    if (!force) {
      int updatableRooms = roomStatusInfo.getAbleContractRooms();
      if ("N".equals(status) && updatableRooms > 0) {
        if (!roomStatusInfo.IsCPR ||
                roomStatusInfo.getIsCanClose()) {
          EbkAlertDialog.show(this, new EbkAlertDialogModel.Builder()
                  .setDialogContent(getString(R.string.room_status_force_msg))
                  .setPositiveText(getString(R.string.room_status_force_confirm))
                  .setPositiveClickListener(v -> onForceConfirm(v))
                  .setNegativeText(getString(R.string.cancel))
                  .create());
        }
        return;
      }
    }

    // Null unless the room has both bed types; otherwise index 0 holds the king value and index 1
    // the twin value.
    String[] bedTypes = null;
    if (roomStatusInfo.hasKingBed() && roomStatusInfo.hasTwinBed()) {
      bedTypes = new String[ 2 ];
      if (kingsizeGroup.getCheckedRadioButtonId() == R.id.room_kingsize_t) {
        bedTypes[0] = "KingSizeT";
      } else {
        bedTypes[0] = "KingSizeF";
      }
      if (twinbedGroup.getCheckedRadioButtonId() == R.id.room_twinbed_t) {
        bedTypes[1] = "TwinBedT";
      } else {
        bedTypes[1] = "TwinBedF";
      }
    }

    saveLoader = new SaveLoader(this);
    // The argument order must match the indices read in SaveLoader.doInBackground.
    saveLoader.execute(roomId,
            getSelectedDateText(),
            status,
            quantity,
            force,
            classCheckBox.isChecked(),
            bedTypes);
  }


  ///////////////////////////////////////////////////////////////////////////
  // Util
  ///////////////////////////////////////////////////////////////////////////

  private boolean isBuyout() {
    // Buyout rooms are split by BuyoutType: "D" is checked by isBuyoutDaily and "B" by
    // isBuyoutFixed.
    return roomStatusInfo != null && "Buyout".equals(roomStatusInfo.RoomQuantityType);
  }

  private boolean isBuyoutDaily() {
    return isBuyout() && "D".equals(roomStatusInfo.BuyoutType);
  }

  private boolean isBuyoutFixed() {
    return isBuyout() && "B".equals(roomStatusInfo.BuyoutType);
  }

  private boolean isSaving() {
    // Blocks a second submit while one is still running.
    return saveLoader !=null && saveLoader.isRunning();
  }

  private void refreshFullOption() {
    // The full option is enabled and its hint cleared only when the room can close and is not a
    // daily buyout.
    if (!canCloseFull()) {
      return;
    }

    fullButton.setEnabled(true);
    disableTextView.setText(null);
  }

  private boolean canCloseFull() {
    return roomStatusInfo.getIsCanClose() && !isBuyoutDaily();
  }

  private void updateRequestButton(RoomStatusInfo room) {
    // Does nothing below access level 1 or when the loaded room is on request.
    if (Storage.getAccessLevel(this) < 1) {
      return;
    }
    // 到预约中无需显示
    if (isOnRequest()) {
      return;
    }

    notFullButton.setVisibility( room.IsOnRequest? View.GONE : View.VISIBLE);

    // While full is selected, both bed groups are disabled.
    if (fullButton.isChecked()) {
      setGroupEnabled(kingsizeGroup, false);
      setGroupEnabled(twinbedGroup, false);
    } else {
      setGroupEnabled(kingsizeGroup, true);
      setGroupEnabled(twinbedGroup, true);
    }
  }

  private boolean isOnRequest() {
    return roomStatusInfo !=null && roomStatusInfo.IsOnRequest;
  }

  /**
   * Both F options are re-enabled first. For a CPR room with updatable contract rooms, choosing F
   * on one bed type disables F on the other, so both can't be F together, which onBedChanged would
   * turn into full.
   */
  private void updateBedEnabled() {
    kingsizeFRadio.setEnabled(true);
    twinbedFRadio.setEnabled(true);

    if (roomStatusInfo.getAbleContractRooms() <= 0) {
      return;
    }

    if (!roomStatusInfo.IsCPR) {
      return;
    }

    if (kingsizeGroup.getCheckedRadioButtonId() == R.id.room_kingsize_f) {
      twinbedFRadio.setEnabled(false);
    }

    if (twinbedGroup.getCheckedRadioButtonId() == R.id.room_twinbed_f) {
      kingsizeFRadio.setEnabled(false);
    }
  }

  /**
   * Applies the status and quantity rules for a picker value. Later blocks overwrite the hint text
   * set by earlier ones, so the last matching rule decides what disableTextView shows.
   */
  private void updateRoomLimits(int quantity) {
    if (roomStatusInfo == null) {
      return;
    }

    int contractRooms = roomStatusInfo.getAbleContractRooms();
    numberPicker.init(quantity, contractRooms, 0);


    numberDisableTextView.setText(null);
    // For example, with 4 updatable contract rooms and a quantity of 2, the number hint is shown
    // unless the room is a fixed buyout.
    if (contractRooms > 0 && quantity <= contractRooms && !isBuyoutFixed()) {
      numberDisableTextView.setText(R.string.room_status_number_disable);
    }

    disableTextView.setText(null);

    // For a CPR room that is not a fixed buyout, full is blocked while updatable contract rooms
    // remain and the room can't close; a checked full is cleared, leaving no status checked.
    if (roomStatusInfo.IsCPR && !isBuyoutFixed()) {
      if (contractRooms > 0 && !roomStatusInfo.getIsCanClose()) {
        fullButton.setEnabled(false);
        disableTextView.setText(R.string.room_status_full_disable);
        if (fullButton.isChecked()) {
          fullButton.setChecked(false);
          statusGroup.check(-1);
        }
      } else  {
        fullButton.setEnabled(true);
      }
    }

    // For a daily buyout, full is allowed only with no updatable contract rooms and when the room
    // can close; otherwise it is disabled with the room name in the hint.
    if (isBuyoutDaily()) {
      if (contractRooms <= 0 && roomStatusInfo.getIsCanClose()) {
        fullButton.setEnabled(true);
        disableTextView.setText(null);
      } else {
        fullButton.setEnabled(false);
        disableTextView.setText(String.format(getString(R.string.room_status_full_disable_buyout), roomStatusInfo.RoomName));
        if (fullButton.isChecked()) {
          fullButton.setChecked(false);
          statusGroup.check(-1);
        }
      }
    }

    // 无可关房 && 无可开房： 不可限量
    if (roomStatusInfo.getContractRooms() + quantity <= 0 && !isBuyout()) {
      limitButton.setEnabled(false);
      disableTextView.setText(R.string.room_status_limit_disable);
      if (limitButton.isChecked()) {
        limitButton.setChecked(false);
        statusGroup.check(-1);
      }
    }  else {
      limitButton.setEnabled(true);
    }

    // Limit on a room with no contract rooms needs at least one room, so the picker minimum
    // becomes 1 and a quantity of 1 or less shows the hint.
    if (statusGroup.getCheckedRadioButtonId() == R.id.room_status_limit && roomStatusInfo.getContractRooms() <= 0) {
      numberPicker.setMinValue(1);
      if (quantity <= 1) {
        numberDisableTextView.setText(R.string.room_status_number_limit_disable);
      }
    }

    if(isBuyoutDaily()){
        // For a daily buyout the picker cannot go below the contract rooms, and at that floor the
        // hint is prefixed with the current tab's date.
        numberPicker.setMinValue(roomStatusInfo.getContractRooms());
        if(quantity <= roomStatusInfo.getContractRooms()){
          String day = DateUtils.formatChinese(((Calendar) indicatorAdapter.getItem(tabIndicator.getCurrentItem())).getTime(),"yyyy-MM-dd");
          numberDisableTextView.setText(day + getString(R.string.room_status_number_limit_disable_buyout));
        }
    }

  }

  private void clearChecks(RadioGroup group) {
    // Only RadioButton children are unchecked; other child views are skipped.
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i);
      if (view instanceof RadioButton) {
        RadioButton button = (RadioButton) view;
        button.setChecked(false);
      }
    }
  }

  /**
   * Unlike clearChecks, this touches every child view, not only radio buttons.
   */
  private void setGroupEnabled(RadioGroup group, boolean enable) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i);
      view.setEnabled(enable);
    }
  }

  private String getSelectedDateText() {
    // The current tab's date in the yyyy/MM/dd form sent to both API calls.
    return DateUtils.formatChinese(((Calendar)indicatorAdapter.getItem(tabIndicator.getCurrentItem())).getTime(), "yyyy/MM/dd");
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onTabSelected(int selectedDay) {
    // Reads the tab index from the indicator rather than the parameter and returns it to the
    // caller as EXTRA_DATE, then reloads that day.
    Intent data = new Intent();
    data.putExtra(EXTRA_DATE, tabIndicator.getCurrentItem());
    setResult(RESULT_OK, data);

    loadData();
  }

    /**
     * Submits the edited status; status, quantity and bed types are kept in fields as they are
     * read from the params.
     */
    public  class SaveLoader extends MinoTroLoader<Object, ApiResult> {
      private String status;
      private Integer quantity;
      private String[] bedTypes;
    public SaveLoader(Activity act) {
      super(act, R.string.log_room_status_submit);
    }

    @Override
    public ApiResult doInBackground(Object... params) {
      try {
        // Indices follow the argument order in saveRoomStatus: room, date, status, quantity delta,
        // force, related-only flag, bed types.
        String room     = (String) params[0];
        String date     = (String) params[1];
        status = (String) params[2];
        quantity = (Integer) params[3];
        boolean force     = (Boolean) params[4];
        boolean relatedOnly = (Boolean) params[5];
        bedTypes = (String[]) params[6];

        // The quantity type is read from roomStatusInfo when this runs, not passed with the
        // params.
        return MinoTroApi.submitRoomStatus(getContext(),room, date, status, quantity, force, relatedOnly, bedTypes, roomStatusInfo.RoomQuantityType,hotelId);
      } catch (Exception ex) {
        Logger.d(ex);
      }
      return null;
    }

    @Override
    public boolean onPostExecute(ApiResult result) {
      if (super.onPostExecute(result)) {
        return true;
      }

      // On success the current tab index is returned to the caller, the server's message (or a
      // default text when empty) is shown, and the day is reloaded from the server.
      Intent data = new Intent();
      data.putExtra(EXTRA_DATE, tabIndicator.getCurrentItem());
      RoomStatusActivity.this.setResult(RESULT_OK, data);

      ToastUtils.show(RoomStatusActivity.this, TextUtils.isEmpty(result.Msg) ? RoomStatusActivity.this.getString(R.string.room_status_save_success) : result.Msg);
      loadData();
      return true;
    }
  }
}
