/*
 * Shows and edits the order push switch with its time window, and the automatic order confirmation
 * switch, each backed by EbkSender requests. onResume loads the auto-confirm settings, a remote
 * config flag and the push state, caches them in fields and draws them through the set...SwitchUi
 * methods. The switch listeners added in registerListener send the new value and then redraw from
 * the server's reply or a reload, so the switches end up showing what the server returned. The
 * other rows open setup pages or a tutorial, or copy text.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.EbkBaseResponse
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetNotifyTimeRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.SaveAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.SetNotifyTimeRequestType
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmSettings
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetAutoConfirmSettingsResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetNotifyTimeResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.SaveAutoConfirmSettingsResponseType
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.dialog.EbkAlertDialog
import com.android.common.dialog.EbkAlertDialogModel
import com.android.common.utils.AppUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.view.SwitchButton
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper

import common.android.sender.retrofit2.RetApiException

import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import org.json.JSONObject

@Route(path = "/setting/order")
@EbkContentViewRes(R.layout.activity_order_setting)
@EbkAddTitleBar
class OrderSettingActivity : EbkBaseActivityKtFinal() {
    /**
     * Last settings loaded in onResume, or null until then; checkOrderAuto reads it, and
     * setOrderAuto changes its autoconfirm and sends the whole object back.
     */
    private var autoConfirmSettings: AutoConfirmSettings? = null
    /**
     * Lets the auto-confirm switch turn on without the confirmation dialog. It is set when the
     * loaded or cached settings already have autoconfirm on, and cleared after every change of
     * that switch, so one acknowledgement covers one change.
     */
    private var autoConfirmAcknowledged = false
    private var inBlackList = false
    /**
     * Chooses which setup page opens for auto-confirm; it stays true unless the remote config
     * holds a boolean under isFlutterAutoOrder.
     */
    private var isFlutterAutoOrder = true
    /**
     * Starts true, so the push switch listener drops changes until 500 ms after the first push
     * state is drawn; it is only ever cleared after that.
     */
    private var ignoreSwitchChange = true

    /**
     * Decides whether the auto-confirm settings are complete enough to switch on. A quick setting
     * alone is enough; otherwise at least one room setting and non-empty weekDays, strStartTime
     * and strEndTime are all needed. Example: isQuickSetting false, two rooms, weekDays and
     * strStartTime set but strEndTime empty gives false; null settings also give false.
     */
    private fun checkOrderAuto(): Boolean {
        val ob = autoConfirmSettings ?: return false
        if (ob.hotelSettings?.isQuickSetting == true) return true
        if ((ob.roomSettings?.size ?: 0) <= 0) return false
        if (ob.hotelSettings?.weekDays == null || ob.hotelSettings?.weekDays.orEmpty().length == 0)
            return false
        if (ob.hotelSettings?.strStartTime == null || ob.hotelSettings?.strStartTime.orEmpty().length == 0)
            return false
        if (ob.hotelSettings?.strEndTime == null || ob.hotelSettings?.strEndTime.orEmpty().length == 0)
            return false
        return true
    }

    //加载订单推送设置
    private fun loadOrderPush() {
        // Fetches the push switch and time window and draws both; onFail does nothing here, so the
        // previous display stays.
        EbkSender.getNotifyTime(application, GetNotifyTimeRequestType(), object : EbkSenderCallback<GetNotifyTimeResponseType>() {
            override fun onFail(ctx: Context?, ex: RetApiException?) = false
            override fun onSuccess(ctx: Context?, rspObj: GetNotifyTimeResponseType): Boolean {
                setOrderPushSwitchUi(rspObj.notifySwitch)
                // With a next-day part, the text joins today's start with the next day's end.
                // Example: today "22:00-24:00" and nextday "00:00-08:00" give "22:00-次日08:00"; if
                // nextday ends at "00:00" the text becomes "22:00-24:00" instead. Both strings are
                // expected to contain a '-'.
                if (rspObj.hasNextDay) {
                    val starts = rspObj.today.split("-")
                    val nextDay = "次日${rspObj.nextday.split("-")[1]}"
                    if ("次日00:00" == nextDay) {
                        findViewById<TextView>(R.id.push_time_tv).text = "${starts[0]}-24:00"
                    } else {
                        findViewById<TextView>(R.id.push_time_tv).text = "${starts[0]}-${nextDay}"
                    }
                } else {
                    findViewById<TextView>(R.id.push_time_tv).text = rspObj.today
                }
                return false
            }
        })
    }

    /**
     * The settings are cached before drawing because setOrderAutoSwitchUi checks completeness
     * against the cached field; a null response clears the cache and shows the switch off.
     */
    private fun renderUi(type: GetAutoConfirmSettingsResponseType?) {
        autoConfirmSettings = type?.settings
        setOrderAutoSwitchUi(type?.settings?.autoconfirm ?: false)
    }

    /**
     * Saves the cached settings with autoconfirm changed. It returns without a request or a redraw
     * when nothing is loaded or the settings are incomplete, so the switch stays where the user
     * left it.
     */
    private fun setOrderAuto(enabled: Boolean) {
        val settings = autoConfirmSettings ?: return
        if (!checkOrderAuto()) return
        val type = SaveAutoConfirmSettingsRequestType()
        type.settings = settings
        // This changes the cached settings object in place, so autoconfirm keeps the new value even
        // if the save fails.
        settings.autoconfirm = enabled
        EbkSender.saveAutoConfirmSettings(application, type, object : EbkSenderCallback<SaveAutoConfirmSettingsResponseType>() {
            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                // A failed request draws the switch off, whatever state was requested.
                setOrderAutoSwitchUi(false)
                return false
            }

            override fun onSuccess(ctx: Context?, rspObj: SaveAutoConfirmSettingsResponseType): Boolean {
                // An unsuccessful reply draws the opposite of the requested state, which is the
                // state before the change.
                setOrderAutoSwitchUi(if (rspObj.isSuccessful) enabled else !enabled)
                return false
            }
        })
    }

    /**
     * With incomplete settings, enabled is ignored and the switch is disabled and unchecked, so the
     * user has to open the settings page first.
     */
    private fun setOrderAutoSwitchUi(enabled: Boolean) {
        if (!checkOrderAuto()) { //false 为未开启
            findViewById<SwitchButton>(R.id.orderReminderAuto_sb).isEnabled = false
            findViewById<TextView>(R.id.orderReminder_tv).setText(R.string.order_setting_auto_not)
            findViewById<TextView>(R.id.orderReminderAutoValue_tv).setText(R.string.order_setting_unopened)
            findViewById<TextView>(R.id.orderReminderAutoLabel_tv).isEnabled = false
            findViewById<SwitchButton>(R.id.orderReminderAuto_sb).isChecked = false
        } else {
            findViewById<SwitchButton>(R.id.orderReminderAuto_sb).isEnabled = true
            findViewById<TextView>(R.id.orderReminderAutoValue_tv).setText(if (enabled) R.string.order_setting_opened else R.string.order_setting_unopened)
            findViewById<TextView>(R.id.orderReminder_tv).text = ""
            findViewById<TextView>(R.id.orderReminderAutoLabel_tv).isEnabled = true
            findViewById<SwitchButton>(R.id.orderReminderAuto_sb).isChecked = enabled
        }
    }

    /**
     * Sends only the on/off value; onComplete then reloads the push state, so the switch and time
     * rows show what the server holds rather than the tapped value.
     */
    private fun setOrderPush(enabled: Boolean) {
        val type = SetNotifyTimeRequestType()
        type.notifySwitch = enabled
        EbkSender.setNotifyTime(application, type, object : EbkSenderCallback<EbkBaseResponse>() {
            override fun onFail(ctx: Context?, ex: RetApiException?) = false

            override fun onComplete(ctx: Context?): Boolean {
                loadOrderPush()
                return super.onComplete(ctx)
            }

            override fun onSuccess(ctx: Context?, rspObj: EbkBaseResponse) = false
        })
    }

    /**
     * Shows the time and tutorial rows only while push is on. The delayed post clears
     * ignoreSwitchChange 500 ms after the switch state is set here.
     */
    private fun setOrderPushSwitchUi(enabled: Boolean) {
        findViewById<SwitchButton>(R.id.push_setting_sb).isEnabled = true
        findViewById<TextView>(R.id.push_setting_value_tv).text = getString(if (enabled) R.string.order_setting_opened else R.string.order_setting_unopened)
        findViewById<TextView>(R.id.push_setting_value_tv).isEnabled = true
        findViewById<SwitchButton>(R.id.push_setting_sb).isChecked = enabled
        findViewById<SwitchButton>(R.id.push_setting_sb).postDelayed({ ignoreSwitchChange = false }, 500)
        if (enabled) {
            findViewById<LinearLayout>(R.id.push_time_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.push_course_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.push_time_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.push_course_layout).visibility = View.GONE
        }
    }

    /**
     * Everything is reloaded on each resume, so changes made on the pages opened from here show up
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        EbkSender.getAutoConfirmSettings(application,
            GetAutoConfirmSettingsRequestType(), object : EbkSenderCallback<GetAutoConfirmSettingsResponseType>() {
                override fun onSuccess(ctx: Context?, rspObj: GetAutoConfirmSettingsResponseType):
                    Boolean {
                    val ot = GetAutoConfirmSettingsResponseType.pre(rspObj)
                    // A server-side on state counts as already acknowledged, so the switch
                    // listener skips its dialog for the next turn-on.
                    if (ot.settings?.autoconfirm == true) {
                        autoConfirmAcknowledged = true
                    }
                    renderUi(GetAutoConfirmSettingsResponseType.pre(rspObj))
                    // A blacklisted account sees the tip text and its divider; otherwise both are
                    // removed from the layout.
                    inBlackList = ot.settings?.isInBlackList ?: false
                    if (inBlackList) {
                        findViewById<TextView>(R.id.autoOrderTips).visibility = View.VISIBLE
                        findViewById<View>(R.id.autoOrderTipsDivider).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.autoOrderTips).visibility = View.GONE
                        findViewById<View>(R.id.autoOrderTipsDivider).visibility = View.GONE
                    }
                    return false
                }
            })
        // Reads the EbkConfig category; a missing or unparsable entry is swallowed and
        // isFlutterAutoOrder keeps its previous value.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("EbkConfig",
            object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
                override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                    try {
                        val json = JSONObject(model?.configContent)
                        isFlutterAutoOrder = json.getBoolean("isFlutterAutoOrder")
                    } catch (ex: Exception) {

                    }
                }
            })
        loadOrderPush()
        // The red dot follows Storage's flag and is re-read on every resume.
        if (Storage.isShowOrderRedPoint()) {
            findViewById<TextView>(R.id.order_red_point_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.order_red_point_tv).visibility = View.GONE
        }
    }


    override fun registerListener() {
        super.registerListener()
        // Turning push off asks first: confirming sends off, and cancelling redraws the switch as
        // on. Turning push on sends at once.
        findViewById<SwitchButton>(R.id.push_setting_sb).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                //过滤setOrderPushSwitchUi 的调用
                if (ignoreSwitchChange) {
                    return
                }
                if (!isChecked) {
                    val builder = EbkAlertDialogModel.Builder().
                        setCanceledOnTouchOutside(false).
                        setDialogTitle(getString(R.string.order_close_push_title)).
                        setDialogContent(getString(R.string.order_close_push_tips)).
                        setPositiveText("确认").
                        setNegativeText("再考虑下").
                        setContentGravity(Gravity.LEFT).
                        setPositiveClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) = setOrderPush(false)
                        }).
                        setNegativeClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) = setOrderPushSwitchUi(true)
                        })
                    EbkAlertDialog.show(getActivity(), builder.create())
                } else {
                    setOrderPush(true)
                }
            }
        })

        //自定义推送时间
        val callback = object : OrderPushTimeSchedule.ScheduleCallback {
            override fun onScheduleSet(type: SetNotifyTimeRequestType) {
                EbkSender.setNotifyTime(application, type, object : EbkSenderCallback<EbkBaseResponse>() {
                    override fun onSuccess(ctx: Context?, rspObj: EbkBaseResponse): Boolean {
                        loadOrderPush()
                        return false
                    }
                })
            }
        }
        findViewById<LinearLayout>(R.id.push_time_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The picker starts from the window currently displayed, for example
                // "22:00-次日08:00".
                val text = findViewById<TextView>(R.id.push_time_tv).text
                val schedule = OrderPushTimeSchedule(getActivity(), text.toString(), callback)
                with(schedule) {
                    pickerView.show()
                }
            }
        })

        //推送教程
        findViewById<LinearLayout>(R.id.push_course_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Adds the current red-point mark to the stored set before opening the tutorial.
                // The WeChat row opens the same route with isWeChatRemind true.
                val redPointMarks = Storage.getStringSet(applicationContext, "order_setting_redpoint") as HashSet<String>
                redPointMarks.add(Storage.getOrderRedPointMark())
                Storage.putStringSet(applicationContext, "order_setting_redpoint", redPointMarks)
                ARouter.getInstance().build("/setting/notifycourse")
                    .withBoolean("isWeChatRemind", false)
                    .navigation()
            }
        })

        //微信提醒
        findViewById<LinearLayout>(R.id.wechat_remind_layout).setOnClickListener(WeChatRemindClickListener.instance);
        findViewById<LinearLayout>(R.id.wechat_remind_layout).setOnLongClickListener(
            object :
                View.OnLongClickListener {
                // Copies a fixed text and confirms with a toast; returning true consumes the long
                // press, so the row's click listener does not also fire.
                override fun onLongClick(v: View): Boolean {
                    ToastUtils.show(this@OrderSettingActivity, "复制成功")
                    AppUtils.copyToClipboard(this@OrderSettingActivity, "携程ebooking管理系统")
                    return true
                }
            }
        )
        //自动接单
        findViewById<LinearLayout>(R.id.orderReminder_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same acknowledgement rule as in onResume, applied before leaving for the setup
                // page.
                if (autoConfirmSettings?.autoconfirm == true) {
                    autoConfirmAcknowledged = true
                }
                // The remote flag chooses between the CRN page and the native AutoOrderActivity.
                if (isFlutterAutoOrder) {
                    EbkCRNJumpHelper.jumpSettingAutoOrderPage(this@OrderSettingActivity)
                } else {
                    EbkActivityFactory.openActivity(this@OrderSettingActivity, AutoOrderActivity::class.java)
                }
            }
        })
        //电话提醒
        findViewById<LinearLayout>(R.id.phoneReminder_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same acknowledgement rule as for the auto-confirm row, applied before opening
                // the phone reminder page.
                if (autoConfirmSettings?.autoconfirm == true) {
                    autoConfirmAcknowledged = true
                }
                EbkActivityFactory.openPhoneReminderActivity(this@OrderSettingActivity)
            }
        })
        //自动接单开关
        findViewById<SwitchButton>(R.id.orderReminderAuto_sb).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
                // Turning on without an acknowledgement asks first. Confirming saves on;
                // cancelling saves off, so the switch is then redrawn from the reply.
                if (isChecked && !autoConfirmAcknowledged) {
                    val builder = EbkAlertDialogModel.Builder().
                        setCanceledOnTouchOutside(false).
                        setDialogContent("您已确认自动接单设置，立即开启").
                        setPositiveText("确认开启").
                        setNegativeText("取消").
                        setPositiveClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) = setOrderAuto(true)
                        }).
                        setNegativeClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                setOrderAuto(false)
                            }
                        })
                    EbkAlertDialog.show(getActivity(), builder.create())
                } else {
                    setOrderAuto(isChecked)
                }
                // Cleared after every change, including right after the dialog is shown; the
                // dialog's buttons do not read it.
                autoConfirmAcknowledged = false
            }
        })
        findViewById<LinearLayout>(R.id.orderReminderAuto_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //设置已完整时不跳转
                if (checkOrderAuto()) return
                // Incomplete settings send the user to the same setup page as the auto-confirm
                // row, following the same acknowledgement rule.
                if (autoConfirmSettings?.autoconfirm == true) {
                    autoConfirmAcknowledged = true
                }
                if (isFlutterAutoOrder) {
                    EbkCRNJumpHelper.jumpSettingAutoOrderPage(this@OrderSettingActivity)
                } else {
                    EbkActivityFactory.openActivity(this@OrderSettingActivity, AutoOrderActivity::class.java)
                }
            }
        })
        // The phone reminder switch gets the shared listener, which ignores every change.
        findViewById<SwitchButton>(R.id.phoneReminderAuto_sb).setOnCheckedChangeListener(PhoneReminderAutoCheckListener.instance)
    }
}
