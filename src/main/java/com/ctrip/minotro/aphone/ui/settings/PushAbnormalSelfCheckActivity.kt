/*
 * A settings screen that checks the conditions push delivery depends on: notification permission,
 * a ringer value, a volume value and network status. It inflates its binding lazily and subscribes
 * to four values from its ViewModel, and each value redraws one row as it arrives. Creation,
 * onResume and the refresh button all ask the ViewModel to recompute. A volume-change broadcast
 * receiver lives from onCreate to onDestroy and refreshes only the volume row. Row taps act only
 * when that row's arrow is showing, and each tap logs a click trace with a type code.
 */
package com.ctrip.minotro.aphone.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.Hotel.MinoTro.databinding.ActivityPushAbnormalSelfCheckBinding
import com.android.app.trace.DebugTrace
import com.android.common.app.notification.EbkNotificationHelper
import com.android.common.ubtsdk.EbkUBTAgent
import com.ctrip.minotro.common.storage.Storage
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.CtripStatusBarUtil
import ctrip.android.service.clientinfo.ClientID
import org.json.JSONObject

class PushAbnormalSelfCheckActivity : AppCompatActivity() {
    /**
     * The first access is setContentView in onCreate, so every later use of binding shares that
     * one inflated view tree.
     */
    private val bindingLazy = lazy { createBinding() }
    private val binding: ActivityPushAbnormalSelfCheckBinding
        get() = bindingLazy.value

    /**
     * The ViewModel is first touched by refreshPageText inside initViews, so the first refresh
     * calls run before initViewModel attaches the observers.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private val viewModel: PushAbnormalSelfCheckViewModel
        get() = viewModelLazy.value

    /**
     * If registration failed, unregisterVolumeReceiver still creates the receiver here, and then
     * unregisterReceiver throws inside its catch.
     */
    private val volumeReceiverLazy = lazy { createVolumeReceiver() }
    private val volumeReceiver: VolumeChangeReceiver
        get() = volumeReceiverLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        /*
        初始化设置状态栏字体颜色
         */
        CtripStatusBarUtil.setStatusBarLightMode(this, true)

        // initViews must run after setContentView because it writes into the bound views.
        initViews()

        initListener()

        initViewModel()

        // Registered last, because its callback reaches the UI only through the pendingCount
        // observer set up in initViewModel.
        registerVolumeReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including when a configuration change recreates the activity.
        notifySettingStatusChanged()
        unregisterVolumeReceiver()
    }


    override fun onResume() {
        super.onResume()
        // Re-queries state so that returning from system settings shows the new values. On first
        // launch this repeats the refresh already done in initViews.
        refreshPageText()
    }

    private fun initViews() {
        refreshPageText()

        with(binding) {
            // These labels are fixed texts set once; the status columns beside them are filled by
            // the observer handlers.
            tvAbnormalCheck.text = SelfCheckHelper.getPushAbnormalSelfCheck()
            tvMessageNotification.text = SelfCheckHelper.getNewMessageNotification()
            tvPhoneMute.text = SelfCheckHelper.getPhoneMute()
            tvPhoneVolume.text = SelfCheckHelper.getPhoneVolume()
            tvTitleNetworkCheck.text = SelfCheckHelper.getNetworkCheck()
            tvRefresh.text = SelfCheckHelper.getRefresh()
            tvNewMessageSound.text = SelfCheckHelper.getNewMessageSound()
        }
    }

    private fun refreshPageText() {
        // One try covers all four steps, so an exception in refreshCount, for example, also skips
        // refreshStatus for this call.
        try {
            viewModel.apply {
                refreshFlag()

                refreshPendingCount()

                refreshCount()

                refreshStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }

            clMessageNotification.setOnClickListener {
                // When notifications are already enabled the tap does nothing and logs no trace.
                if (!SelfCheckHelper.notificationsEnabled) {
                    EbkNotificationHelper.goToSettings(this@PushAbnormalSelfCheckActivity)
                    sendUbtClick("1")
                }
            }
            clPhoneMute.setOnClickListener {
                try {
                    // Arrow visibility serves as the "needs action" state. onCountChanged sets it
                    // from ringerVisibility, so the tap is live only while that arrow is shown.
                    if (binding.ivArrowPhoneMute.visibility == View.VISIBLE) {
                        turnPhoneMuteSettingPage()
                        sendUbtClick("6")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            clPhoneVolume.setOnClickListener {
                try {
                    if (binding.ivArrowPhoneVolume.visibility == View.VISIBLE) {
                        // The volume row opens the same sound settings page as the mute row but
                        // logs type 3.
                        turnPhoneMuteSettingPage()
                        sendUbtClick("3")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            clNetworkCheck.setOnClickListener {
                try {
                    if (binding.ivArrowNetworkCheck.visibility == View.VISIBLE) {
                        // Shows the network alert through the fragment manager; the arrow is
                        // controlled by NetworkStatus.switchVisible.
                        SelfCheckHelper.showAlert(supportFragmentManager)
                        sendUbtClick("4")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvRefresh.setOnClickListener {
                // Refresh recomputes all four values; the rows change only when the observers
                // fire.
                refreshPageText()
                sendUbtClick("5")
            }
        }
    }

    private fun initViewModel() {
        val activity = this
        viewModel.apply {
            // Wiring: flag drives the notification row, count the ringer row, pendingCount the
            // volume row and status the network row.
            flag.observe(activity, Observer {
                onFlagChanged(activity, it)
            })
            count.observe(activity, Observer {
                onCountChanged(activity, it)
            })
            pendingCount.observe(activity, Observer {
                onPendingCountChanged(activity, it)
            })
            status.observe(activity, Observer {
                onNetworkStatusChanged(activity, it)
            })
        }
    }

    private fun createViewModel(): PushAbnormalSelfCheckViewModel {
        // ViewModelProviders keeps the same instance across configuration changes of this
        // activity.
        return ViewModelProviders.of(this)[PushAbnormalSelfCheckViewModel::class.java]
    }

    private fun createBinding(): ActivityPushAbnormalSelfCheckBinding {
        return ActivityPushAbnormalSelfCheckBinding.inflate(this.layoutInflater)
    }


    private fun createVolumeReceiver(): VolumeChangeReceiver {
        return VolumeChangeReceiver()
    }

    private fun notifySettingStatusChanged() {
        try {
            // The event carries only its name; the JSON payload is empty.
            CtripEventCenter.getInstance().sendMessage(
                "Setting_Status_Change",
                JSONObject()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendUbtClick(type: String) {
        try {
            // Click type codes sent from this screen: 1 notification, 6 mute, 3 volume, 4 network,
            // 5 refresh.
            val map = hashMapOf<String, Any?>()
            map["huid"] = Storage.getHuid()
            map["hotelid"] = Storage.getHotelCodeInt()
            map["masterhotelid"] = Storage.getMasterHotelId()
            map["pagecode"] = "EBK_SettingCheckPage"
            map["cid"] = ClientID.getClientID()
            map["click_type"] = type
            EbkUBTAgent.logTrace("htl_b_app_ebk_detection_click", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnPhoneMuteSettingPage() {
        try {
            // If no activity handles this action, the resulting exception is caught and printed,
            // and the tap does nothing.
            startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerVolumeReceiver() {
        try {
            val filter = IntentFilter()
            filter.addAction("android.media.VOLUME_CHANGED_ACTION")
            volumeReceiver.setListener(object : VolumeChangeListener {
                override fun onVolumeChanged() {
                    // A volume change refreshes only pendingCount; the ringer, flag and network
                    // rows are left as they were.
                    viewModel.refreshPendingCount()
                }
            })
            registerReceiver(volumeReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterVolumeReceiver() {
        try {
            // The listener is cleared before unregistering, so the receiver no longer holds a
            // callback into this activity's ViewModel.
            volumeReceiver.setListener(null)
            unregisterReceiver(volumeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFlagChanged(
        activity: PushAbnormalSelfCheckActivity,
        it: Boolean?
    ) {
        try {
            with(activity.binding) {
                tvMessageStatus.apply {
                    text = SelfCheckHelper.switchText(it!!)
                }
                ivMessageStatus.visibility = SelfCheckHelper.switchVisibility(it!!)
                // The later !! are unreachable when it is null: switchText(it!!) above
                // has already thrown, so a null flag skips all three updates and is only traced.
                tvMessageStatus.setTextColor(activity.getColor(SelfCheckHelper.colorRes(it!!)))
            }
        } catch (e: Exception) {
            DebugTrace.traceException(e)
        }
    }

    private fun onCountChanged(
        activity: PushAbnormalSelfCheckActivity,
        it: Int?
    ) {
        try {
            with(activity.binding) {
                tvSwitchPhoneMute.apply {
                    text = SelfCheckHelper.ringerText(it!!)
                }
                // As in onFlagChanged, a null count throws at the first !! and leaves the ringer
                // row unchanged.
                ivArrowPhoneMute.visibility = SelfCheckHelper.ringerVisibility(it!!)
                // The colour follows the threshold: 2 or more gives colorRes(true), while 0 or 1
                // gives colorRes(false).
                tvSwitchPhoneMute.setTextColor(activity.getColor(SelfCheckHelper.colorRes(it!! >= 2)))
            }

        } catch (e: Exception) {
            DebugTrace.traceException(e)
        }
    }

    private fun onPendingCountChanged(
        activity: PushAbnormalSelfCheckActivity,
        it: Int?
    ) {
        try {
            with(activity.binding) {
                tvSwitchPhoneVolume.apply {
                    text = SelfCheckHelper.volumePercent(it!!)
                }
                ivArrowPhoneVolume.visibility = SelfCheckHelper.volumeVisibility(it!!)
                // Any positive value gives colorRes(true), for example 5 gives true and 0 gives
                // false. A null value throws at the first !! and is traced.
                tvSwitchPhoneVolume.setTextColor(activity.getColor(SelfCheckHelper.colorRes(it!! > 0)))
            }
        } catch (e: Exception) {
            DebugTrace.traceException(e)
        }
    }

    private fun onNetworkStatusChanged(
        activity: PushAbnormalSelfCheckActivity,
        it: NetworkStatus
    ) {
        try {
            with(activity.binding) {
                // All three network fields come straight from the NetworkStatus object; nothing is
                // computed here.
                ivArrowNetworkCheck.visibility = it.switchVisible
                tvSwitchNetworkCheck.apply {
                    text = it.statusSwitchText
                }
                tvNetworkCheck.apply { text = it.statusText }
                // The colour is colorRes(true) only when the arrow is INVISIBLE. Both VISIBLE and
                // GONE give colorRes(false).
                tvSwitchNetworkCheck.setTextColor(activity.getColor(SelfCheckHelper.colorRes(it.switchVisible == View.INVISIBLE)))
            }
        } catch (e: Exception) {
            DebugTrace.traceException(e)
        }
    }

    companion object {
        /**
         * Opens the screen from any activity. A failure to start it is printed and not rethrown to
         * the caller.
         */
        fun start(from: Activity) {
            try {
                from.startActivity(Intent(from, PushAbnormalSelfCheckActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
