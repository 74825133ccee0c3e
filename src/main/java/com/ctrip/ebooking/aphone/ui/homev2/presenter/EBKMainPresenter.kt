package com.ctrip.ebooking.aphone.ui.homev2.presenter

import android.content.Intent
import android.os.Bundle
import com.ctrip.minotro.aphone.framework.presenter.EBKBasePresenter
import com.ctrip.minotro.aphone.ui.homev2.model.EBKMainModel
import com.ctrip.minotro.aphone.ui.homev2.viewModel.EBKMainViewModel
import com.ctrip.minotro.common.constant.EMainTab
import com.ctrip.minotro.common.constant.EventKey
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject

/**
 * Presenter of the main screen: turns the tab requests that reach the activity, and those of the
 * CRN pages (changeMainPageTabIndex's change_tab_bar event), into model calls.
 */
class EBKMainPresenter : EBKBasePresenter<EBKMainViewModel, EBKMainModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        selectTabFromIntent(view.intent)
        CtripEventCenter.getInstance().register(this, EventKey.CHANGE_TAB_BAR_EVENT, object :
            CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(s: String, jsonObject: JSONObject) {
                model.selectTab(jsonObject.getInt("tab_index"))
            }
        })
    }

    override fun onDestroy() {
        CtripEventCenter.getInstance().unregister(this, EventKey.CHANGE_TAB_BAR_EVENT)
    }

    override fun onNewIntent(intent: Intent?) {
        selectTabFromIntent(intent)
    }

    /**
     * SchemeFilter's tabswitch URL opens the main screen with the tab name in "selectTab"
     * (roomstatus, order, home, message, mine); no name leaves the current tab.
     */
    private fun selectTabFromIntent(intent: Intent?) {
        val tabName = intent?.getStringExtra("selectTab")
        if (!tabName.isNullOrEmpty()) {
            model.selectTabByName(tabName)
        }
    }

    fun notifyTabSelected(tab: EMainTab) {
        EBKRefactorUtil.recordTabClick(tab.name)
    }
}
