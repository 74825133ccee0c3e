/*
 * Shows a bottom-anchored dialog that holds five console pages, one per tab, with swiping turned
 * off. The lists fragments, tabs and tabsLogType are parallel and indexed by tab position.
 * onCreate sets a frameless style and onCreateView inflates the layout. initView then wires the
 * close button, the pager adapter, the tab mediator and click logging. onStart sizes the window
 * once the dialog exists.
 */
package ctrip.android.devtools.console

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ctrip.android.basebusiness.iconfont.IconFontView
import ctrip.android.devtools.R
import ctrip.android.devtools.console.fragment.ConsoleBaseFragment
import ctrip.android.devtools.console.fragment.ConsoleBaseInfoFragment
import ctrip.android.devtools.console.fragment.ConsoleCustomerFragment
import ctrip.android.devtools.console.fragment.ConsoleLogFragment
import ctrip.android.devtools.console.fragment.ConsoleMoreFragment
import ctrip.android.devtools.console.fragment.ConsoleNetworkFragment
import ctrip.foundation.util.DeviceUtil

class ConsolePanel: DialogFragment(){
    private var closeView: IconFontView? = null
    private var tabLayout: TabLayout? = null
    private var viewPage: ViewPager2? = null
    /**
     * Page order sets tab order, so tabs and tabsLogType must keep matching indices: position 1
     * shows this network page, labeled by tabs[1] and logged as "network".
     */
    private var fragments: List<ConsoleBaseFragment> = arrayListOf(
        ConsoleBaseInfoFragment(),
        ConsoleNetworkFragment(),
        ConsoleLogFragment(),
        ConsoleCustomerFragment(),
        ConsoleMoreFragment()
    )
    private val tabs = arrayListOf<String>(
        "基础信息",
        "网络",
        "UBT",
        "自定义",
        "更多"
    )

    /**
     * Keys reported on tab selection, looked up by tab position.
     */
    private val tabsLogType = arrayListOf<String>(
        "basicInfo",
        "network",
        "log",
        "custom",
        "more"
    )
    companion object{
        const val TAG = "ConsolePanel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(
            STYLE_NO_FRAME,
            R.style.DialogFragmentNoPaddingStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var rootView = inflater.inflate(R.layout.devtools_console_panel_dialog, container, false);
        initView(rootView)
        return rootView

    }

    override fun onStart()  {
        super.onStart()
        // Window attributes exist only once the dialog is created, hence here; on a
        // 2000-pixel-tall screen the height becomes 1200.
        var params = dialog?.window?.attributes
        if(params != null){
            params.gravity = Gravity.BOTTOM
        }
        if(params != null){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if(params != null){
            params.height = (DeviceUtil.getScreenHeight() * 0.6).toInt()
        }
        // Assigning the attributes back pushes the gravity and size changes to the window.
        dialog?.window?.attributes = params;
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initView(rootView: View?){
        closeView = rootView?.findViewById(R.id.console_close)
        closeView?.setOnClickListener {
            dismiss()
        }
        tabLayout = rootView?.findViewById(R.id.console_tab_layout)
        tabLayout?.tabMode = TabLayout.MODE_FIXED
        viewPage = rootView?.findViewById(R.id.console_viewpage)
        viewPage?.adapter = ViewPageAdapter(this, fragments)
        // Pages change only through tab taps.
        viewPage?.isUserInputEnabled = false
        // The non-null assertions require the layout to contain both views; attach binds tab count
        // and selection to the pager and labels each tab from tabs.
        TabLayoutMediator(tabLayout!!, viewPage!!) { tab: TabLayout.Tab, i: Int ->
            tab.text = tabs[i]
        }.attach()
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any failure, such as an index beyond tabsLogType, is printed rather than thrown.
                try {
                    val index = tab!!.position
                    //日志上报点击事件
                    val data = tabsLogType[index]
                    AppConsoleUtils.logTabClick(data, null)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun initData(){

    }

}
