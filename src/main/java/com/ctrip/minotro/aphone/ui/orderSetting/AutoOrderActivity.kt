/*
 * Lets the user view and edit the hotel's automatic order-confirmation settings: weekdays, a time
 * window, two order filters and the room types they apply to. On start it fetches the basic room
 * types and then the saved settings, merges them in renderUi, and draws each section from the
 * shared settings field. Dialogs, the room manager screen and the filter toggles change that field
 * and redraw only the section they touch. Submitting checks the edited values, asks for
 * confirmation and sends only the checked rooms, closing the screen when the save reports success.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetBasicRoomTypeRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.SaveAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmRoomSetting
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmSettings
import com.Hotel.MinoTro.sender.model.response.orderSetting.BasicRoomType
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetAutoConfirmSettingsResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetBasicRoomTypeResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.SaveAutoConfirmSettingsResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.EbkAlertDialog
import com.android.common.dialog.EbkAlertDialogModel
import com.android.common.utils.getStringArrayEx
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.EbkActivityFactory

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_order_setting_auto)
class AutoOrderActivity : EbkBaseActivityKtFinal() {

    /**
     * Request code used both when opening the room manager screen and to recognise its result in
     * onActivityResult, so the two uses must keep the same value.
     */
    private val autoOrderRequestCode = 0xff

    /**
     * Shared state read by every render method and click handler. It stays null until both loads
     * succeed, and because all access goes through ?., edits made before that are dropped.
     */
    private var settings: AutoConfirmSettings? = null

    //处理自动筛选设置
    private fun renderFilterUi() {
        // A null flag counts as false, so an unset setting draws the same icon as an explicit
        // false.
        val isAcceptUrgency = settings?.hotelSettings?.accepturgencyorder == true
        val isAcceptRemarkNeedConfirm = settings?.hotelSettings?.acceptremarkorder == true
        findViewById<ImageView>(R.id.autoFilterUrgent_iv).setImageResource(if (isAcceptUrgency) R.drawable.disagree_imag else R.drawable.agree_imag)
        findViewById<ImageView>(R.id.autoFilterRemark_iv).setImageResource(if (isAcceptRemarkNeedConfirm) R.drawable.disagree_imag else R.drawable.agree_imag)
    }

    //处理已选房型列表
    private fun renderRoomsUi() {
        // The layout manager and adapter are created on the first call only; later calls reuse the
        // adapter and just swap in the new checked rooms.
        val oldAdapter = findViewById<RecyclerView>(R.id.rooms_rv).adapter
        if (oldAdapter is RoomListAdapter) {
            (findViewById<RecyclerView>(R.id.rooms_rv).adapter as RoomListAdapter).setData(settings?.roomSettings?.filter { it.checked } as ArrayList<AutoConfirmRoomSetting>?)
        } else {
            findViewById<RecyclerView>(R.id.rooms_rv).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rooms_rv).adapter = RoomListAdapter(this, settings?.roomSettings?.filter { it.checked } as ArrayList<AutoConfirmRoomSetting>?)
        }
        findViewById<RecyclerView>(R.id.rooms_rv).adapter?.notifyDataSetChanged()
    }

    //处理时间设置
    private fun renderTimeUi() {
        val startTime = settings?.hotelSettings?.strStartTime ?: ""
        val endTime = settings?.hotelSettings?.strEndTime ?: ""
        // Both ends must be present; if either is empty, the hint string is shown instead of a
        // half-filled range.
        val timeStr = if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            // An end time starting with N gets the next-day label and loses that prefix. For
            // example, start "22:00" and end "N06:00" give today label + "22:00 - " + next-day
            // label + "06:00". Any other end time gets the today label.
            getString(R.string.order_setting_auto_today) + startTime + " - " + if (endTime.startsWith("N")) getString(R.string.order_setting_auto_next_day) + endTime.substring(1) else getString(R.string.order_setting_auto_today) + endTime
        } else getString(R.string.order_setting_auto_hint)
        findViewById<TextView>(R.id.autoTime_tv).text = timeStr
    }

    //处理UI页面
    private fun renderUi(list: List<BasicRoomType>?, settings: AutoConfirmSettings?) {
        // The field is set first so that the apply below can replace its roomSettings with the
        // merged list.
        this.settings = settings
        //设置房型列表
        var roomList: ArrayList<AutoConfirmRoomSetting?> = ArrayList()
        // Builds one entry per returned room type, unchecked and with maxconfirmcount 1, so the
        // list covers every room type and not only the saved ones.
        list?.forEach {
            // A room type with a null ID or name is skipped; the remaining rooms are still listed
            // and the render calls below still run.
            val roomTypeID = it.basicRoomTypeID?.toInt() ?: return@forEach
            val roomTypeName = it.roomTypeName ?: return@forEach
            val newRoomSetting: AutoConfirmRoomSetting? = AutoConfirmRoomSetting().apply {
                this.basicroomID = it.basicRoomTypeID
                this.basicroomName = roomTypeName
                this.maxconfirmcount = 1
            }
            roomList.add(newRoomSetting)
            // Saved entries are matched by ID. A match marks the entry checked and keeps its
            // count, raised to at least 1: saved 0 becomes 1, and saved 3 stays 3. If several
            // saved entries share an ID, the last one's count wins.
            settings?.roomSettings?.forEach {
                if (it.basicroomID?.toInt() == roomTypeID) {
                    newRoomSetting?.apply {
                        this.checked = true
                        this.maxconfirmcount = Math.max(1, it.maxconfirmcount.toInt())
                    }
                }
            }
        }
        // When the loaded settings are null, nothing holds the merged list, so it is dropped and
        // the room list renders empty.
        this.settings?.apply {
            roomSettings = roomList
        }
        renderWeekUi()
        renderTimeUi()
        renderFilterUi()
        renderRoomsUi()
    }

    //处理星期设置
    private fun renderWeekUi() {
        val days = settings?.hotelSettings?.weekDays ?: ""
        var dayString = ""
        val weekArray = getStringArrayEx(R.array.room_week_array) ?: arrayOf()
        // Each character of weekDays is read as one digit. For example, "135" picks the first,
        // third and fifth array entries. Digits outside 1..array size and non-digit characters are
        // skipped.
        for (i in 0..days.lastIndex) {
            //星期一表示为1,以此类推
            val day = days[i] - '0'
            if (day in (1..weekArray.size)) {
                //如果是有效数据，我们将周几转换成中文字符
                dayString += "${weekArray[day - 1]},"
            }
        }
        if (dayString.endsWith(",")) {
            dayString = dayString.dropLast(1)
        }
        // Every 周 inside the joined names is removed and a single one is put in front, giving one
        // prefix followed by comma-separated day names. With no valid day, the hint is shown.
        dayString = if (dayString.isEmpty()) {
            getString(R.string.order_setting_auto_hint)
        } else {
            "周${dayString.replace("周","")}"
        }
        findViewById<TextView>(R.id.autoWeek_tv).text = dayString
    }

    //获取房型列表及自动接单设置
    private fun loadRoomTypes() {
        // The settings request is sent only from inside the room-type success callback, so both
        // responses are ready together when renderUi runs. If the first call does not succeed, the
        // second is never made.
        EbkSender.getBasicRoomType(this, GetBasicRoomTypeRequestType(), object : EbkSenderCallback<GetBasicRoomTypeResponseType>() {
            override fun onSuccess(context: Context?, roomsRspObj: GetBasicRoomTypeResponseType): Boolean {
                EbkSender.getAutoConfirmSettings(this@AutoOrderActivity, GetAutoConfirmSettingsRequestType(), object : EbkSenderCallback<GetAutoConfirmSettingsResponseType>() {
                    override fun onSuccess(context: Context?, rspObj: GetAutoConfirmSettingsResponseType): Boolean {
                        renderUi(GetBasicRoomTypeResponseType.pre(roomsRspObj).basicRoomTypeList, GetAutoConfirmSettingsResponseType.pre(rspObj).settings)
                        return false
                    }
                })
                return false
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // Loading starts only after the base class has set up the views that the render methods
        // look up.
        loadRoomTypes()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == autoOrderRequestCode) && (resultCode == RESULT_OK)) {
            // The room manager returns a whole AutoConfirmSettings under the same key it was
            // given. It replaces the field outright, and only the room list is redrawn.
            val newSettings = data?.extras?.getSerializable("Extra_Key")
            if (newSettings is AutoConfirmSettings) {
                settings = newSettings
                renderRoomsUi()
            }
        }
    }

    override fun registerListener() {
        super.registerListener()
        titleBar?.setMenuText(R.string.order_setting_auto_desc)
        titleBar?.titleBarMenuView?.setOnClickListener {
            AutoOrderDescDialog(this@AutoOrderActivity).show()
        }
        findViewById<TextView>(R.id.roomManager_tv).setOnClickListener {
            // Hands over the current settings under Extra_Key and expects the edited copy back
            // under autoOrderRequestCode.
            EbkActivityFactory.openActivity(this@AutoOrderActivity, Intent(this@AutoOrderActivity, AutoOrderRoomManagerActivity::class.java).putExtra("Extra_Key", settings), autoOrderRequestCode)
        }
        findViewById<LinearLayout>(R.id.autoWeek_layout).setOnClickListener {
            // The dialog opens on the current weekDays and writes the chosen string back before
            // the week label is redrawn.
            AutoOrderWeekDialog(this@AutoOrderActivity, { days ->
                settings?.hotelSettings?.weekDays = days
                renderWeekUi()
            }).setDays(settings?.hotelSettings?.weekDays)
                    .show()
        }
        findViewById<LinearLayout>(R.id.autoTime_layout).setOnClickListener {
            AutoOrderTimeDialog(this@AutoOrderActivity, { startTime, endTime ->
                settings?.hotelSettings?.strStartTime = startTime
                settings?.hotelSettings?.strEndTime = endTime
                renderTimeUi()
            }).setTime(settings?.hotelSettings?.strStartTime ?: "00:00", settings?.hotelSettings?.strEndTime ?: "N00:00").showDialog()
        }
        findViewById<LinearLayout>(R.id.autoFilterUrgent_layout).setOnClickListener {
            // Flips the flag, treating null as false, so the first tap on an unset flag sets it to
            // true.
            settings?.hotelSettings?.apply { accepturgencyorder = settings?.hotelSettings?.accepturgencyorder != true }
            renderFilterUi()
        }
        findViewById<LinearLayout>(R.id.autoFilterRemark_layout).setOnClickListener {
            settings?.hotelSettings?.apply { acceptremarkorder = settings?.hotelSettings?.acceptremarkorder != true }
            renderFilterUi()
        }
        findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // The request gets its own settings object. It shares the hotelSettings reference,
            // keeps only the checked rooms and sets autoconfirm to true.
            val saveData = SaveAutoConfirmSettingsRequestType()
            saveData.settings = AutoConfirmSettings().apply {
                hotelSettings = this@AutoOrderActivity.settings?.hotelSettings
                roomSettings = this@AutoOrderActivity.settings?.roomSettings?.filter { it.checked } as ArrayList<AutoConfirmRoomSetting>?
                autoconfirm = true
                companyid = saveData.companyid
            }
            // Checks run in this order: weekdays, start time, room count. The first failure shows
            // its toast and stops the submit. The end time is not checked here.
            if (saveData.settings?.hotelSettings?.weekDays.isNullOrEmpty()) {
                ToastUtils.show(this@AutoOrderActivity, getString(R.string.order_setting_auto_week_error))
                return@setOnClickListener
            }
            if (saveData.settings?.hotelSettings?.strStartTime.isNullOrEmpty()) {
                ToastUtils.show(this@AutoOrderActivity, getString(R.string.order_setting_auto_time_error))
                return@setOnClickListener
            }
            if ((saveData.settings?.roomSettings?.size ?: 0) == 0) {
                ToastUtils.show(this@AutoOrderActivity, getString(R.string.order_setting_auto_error))
                return@setOnClickListener
            }
            // Nothing is sent until the user taps the positive button in this dialog.
            EbkAlertDialog.show(activity, EbkAlertDialogModel.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setDialogContent("确认开启自动接单？")
                    .setPositiveText("立即开启")
                    .setNegativeText("取消")
                    .setPositiveClickListener(View.OnClickListener {
                        EbkSender.saveAutoConfirmSettings(this@AutoOrderActivity, saveData, object : EbkSenderCallback<SaveAutoConfirmSettingsResponseType>() {
                            override fun onSuccess(context: Context?, rspObj: SaveAutoConfirmSettingsResponseType): Boolean {
                                // The screen closes only when the response reports success;
                                // otherwise it stays open with the edits kept.
                                if (rspObj.isSuccessful()) {
                                    this@AutoOrderActivity.finish()
                                }
                                return false
                            }
                        })
                    })
                    .create())
        }
    }

}
