/*
 * Shows a setup guide in one of two modes, chosen by the boolean extra read in onCreate: a single
 * image view when isWeChatRemind is true, or a step-by-step push-notification tutorial otherwise.
 * onCreate stores the mode, sets the title and swaps the two views' visibility, then fills the
 * tutorial texts and images by the integer that AutoStartUtils.getDeviceType() returns.
 * registerListener wires two buttons to the auto-start and notification settings screens.
 * getPageCode reports a different page code for each mode. Every view is looked up lazily, on its
 * first use.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.notification.EbkNotificationHelper
import com.android.common.imageloader.universalimageloader.core.ImageLoader
import com.android.common.utils.AutoStartUtils
import com.ctrip.minotro.common.utils.EBKTrace

import ebk.wireless.android.ui.tag.EBKButton

import kotlin.jvm.JvmField

/**
 * The annotations attach a title bar, name the content layout and register the route path other
 * screens use to open this activity; every lazy view below expects its id in that layout.
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_order_setting_course)
@Route(path = "/setting/notifycourse")
class NotifySettingCourseActivity : EbkBaseActivityKtFinal() {
    /**
     * A public JVM field holding the mode. It stays null until onCreate reads the extra, and
     * getPageCode treats null the same as false.
     */
    @JvmField
    var isWeChatRemind: Boolean? = null
    /**
     * Each lazy property runs findViewById on first access. Each one is first touched only after
     * super.onCreate has returned.
     */
    private val pushCourseLayout by lazy { findViewById<LinearLayout>(R.id.push_course_layout) }
    /**
     * Despite its name this is an ImageView. It is the only content made visible in the
     * isWeChatRemind mode.
     */
    private val wechatRemindLayout by lazy { findViewById<ImageView>(R.id.wechat_remind_layout) }
    private val autoRunButton: EBKButton by lazy { findViewById(R.id.auto_run_bt) }
    private val notifyButton: EBKButton by lazy { findViewById(R.id.notify_bt) }
    private val pushCourseTitle: TextView by lazy { findViewById(R.id.push_course_title) }
    private val firstTipsContent: TextView by lazy { findViewById(R.id.first_tips_content) }
    private val secondTipsContent: TextView by lazy { findViewById(R.id.second_tips_content) }
    private val thirdTipsContent: TextView by lazy { findViewById(R.id.third_tips_content) }
    /**
     * The optional fourth step, made visible only in device cases 2, 3 and 4.
     */
    private val extTipsLayout: LinearLayout by lazy { findViewById(R.id.ext_tips_layout) }
    private val extTipsTitle: TextView by lazy { findViewById(R.id.ext_tips_title) }
    private val extTipsContent: TextView by lazy { findViewById(R.id.ext_tips_content) }
    private val firstTipsImage: ImageView by lazy { findViewById(R.id.first_tips_image) }
    private val secondTipsImage: ImageView by lazy { findViewById(R.id.second_tips_image) }
    private val thirdTipsImage: ImageView by lazy { findViewById(R.id.third_tips_image) }
    private val extTipsImage: ImageView by lazy { findViewById(R.id.ext_tips_image) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the default is false, isWeChatRemind is never null after this line, so the when
        // below always takes one of its first two branches.
        isWeChatRemind = intent.getBooleanExtra("isWeChatRemind", false)
        when (isWeChatRemind) {
            true -> {
                title = getString(R.string.order_wechat_remind)
                pushCourseLayout.visibility = View.GONE
                wechatRemindLayout.visibility = View.VISIBLE
            }

            false -> {
                title = getString(R.string.order_push_course_title)
                pushCourseLayout.visibility = View.VISIBLE
                wechatRemindLayout.visibility = View.GONE
            }

            else -> {}
        }

        // Runs in both modes, so the tutorial views are filled even when pushCourseLayout is
        // hidden.
        applyDeviceSpecificContent()

        // Records the page load once the mode and content are set.
        EBKTrace.tracePageLoad(NotifySettingCourseActivity::class.java)
    }

    /**
     * Picks the tutorial content by device type. Cases 0, 1 and 5 set three texts and three images
     * and hide the extra step. Cases 2, 3 and 4 also show the extra step with its own title, text
     * and fourth image. Any other value matches no branch, so the views keep whatever the layout
     * defines.
     */
    private fun applyDeviceSpecificContent() {
        when (AutoStartUtils.getDeviceType()) {
            // Case 0 uses its own text resources but loads the same three images as case 1.
            0 -> { // Default
                pushCourseTitle.text = getString(R.string.order_push_course_content1)
                firstTipsContent.text = getString(R.string.order_push_course_content1_default)
                secondTipsContent.text = getString(R.string.order_push_course_content2_default)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_default)
                extTipsLayout.visibility = View.GONE

                // displayImage loads each image asynchronously into its view, so the images may
                // appear in any order after onCreate returns.
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_huawei.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_huawei.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_huawei.png", thirdTipsImage)
            }

            1 -> { // Huawei
                pushCourseTitle.text = getString(R.string.order_push_course_content1)
                firstTipsContent.text = getString(R.string.order_push_course_content1_huawei)
                secondTipsContent.text = getString(R.string.order_push_course_content2_huawei)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_huawei)
                extTipsLayout.visibility = View.GONE

                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_huawei.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_huawei.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_huawei.png", thirdTipsImage)
            }

            2 -> { // Xiaomi
                // Cases 2, 3 and 4 use title content9 instead of content1. Case 2 titles the extra
                // step with content8, while cases 3 and 4 use content7.
                pushCourseTitle.text = getString(R.string.order_push_course_content9)
                firstTipsContent.text = getString(R.string.order_push_course_content1_xiaomi)
                secondTipsContent.text = getString(R.string.order_push_course_content2_xiaomi)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_xiaomi)
                // Visibility is set explicitly in every branch, so the extra step never depends on
                // the layout's default state.
                extTipsLayout.visibility = View.VISIBLE
                extTipsTitle.text = getString(R.string.order_push_course_content8)
                extTipsContent.text = getString(R.string.order_push_course_content4_xiaomi)

                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_xiaomi.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_xiaomi.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_xiaomi.png", thirdTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img4_xiaomi.png", extTipsImage)
            }

            3 -> { // Vivo
                pushCourseTitle.text = getString(R.string.order_push_course_content9)
                firstTipsContent.text = getString(R.string.order_push_course_content1_vivo)
                secondTipsContent.text = getString(R.string.order_push_course_content2_vivo)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_vivo)
                extTipsLayout.visibility = View.VISIBLE
                extTipsTitle.text = getString(R.string.order_push_course_content7)
                extTipsContent.text = getString(R.string.order_push_course_content4_vivo)

                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_vivo.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_vivo.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_vivo.png", thirdTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img4_vivo.png", extTipsImage)
            }

            4 -> { // Oppo
                pushCourseTitle.text = getString(R.string.order_push_course_content9)
                firstTipsContent.text = getString(R.string.order_push_course_content1_oppo)
                secondTipsContent.text = getString(R.string.order_push_course_content2_oppo)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_oppo)
                extTipsLayout.visibility = View.VISIBLE
                extTipsTitle.text = getString(R.string.order_push_course_content7)
                extTipsContent.text = getString(R.string.order_push_course_content4_oppo)

                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_oppo.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_oppo.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_oppo.png", thirdTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img4_oppo.png", extTipsImage)
            }

            // Case 5 follows the three-step pattern of cases 0 and 1, with its own texts and
            // images.
            5 -> { // Samsung
                pushCourseTitle.text = getString(R.string.order_push_course_content1)
                firstTipsContent.text = getString(R.string.order_push_course_content1_samsung)
                secondTipsContent.text = getString(R.string.order_push_course_content2_samsung)
                thirdTipsContent.text = getString(R.string.order_push_course_content3_samsung)
                extTipsLayout.visibility = View.GONE

                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img1_samsung.png", firstTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img2_samsung.png", secondTipsImage)
                ImageLoader.getInstance().displayImage("https://pages.hotelapp.example/ebk/order-setting/order_push_course_img3_samsung.png", thirdTipsImage)
            }
        }
    }

    /**
     * This only defers to the base class. Nothing on the screen is refreshed when the user returns
     * from the settings pages.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * The base class calls this hook. Each listener captures this activity as the context for its
     * settings call.
     */
    override fun registerListener() {
        super.registerListener()
        autoRunButton.setOnClickListener {
            // The device type is read again at click time rather than cached. The auto-start
            // screen therefore follows the same case as the tutorial only while getDeviceType
            // keeps returning the same value.
            AutoStartUtils.openAutoRunActivity(this@NotifySettingCourseActivity, AutoStartUtils.getDeviceType())
        }

        notifyButton.setOnClickListener {
            // Opens the system notification settings through the helper, independent of device
            // type.
            EbkNotificationHelper.goToSettings(this@NotifySettingCourseActivity)
        }
    }

    /**
     * The == true test makes a null mode, as before onCreate, yield the ordinary page code. The
     * formatter markers keep the expression on one line.
     */
    override fun getPageCode(): String { // @formatter:off
        return if (isWeChatRemind == true) resources.getString(R.string.page_NotifySettingCourseActivity_WeChat) else resources.getString(R.string.page_NotifySettingCourseActivity) // @formatter:on
    }
}
