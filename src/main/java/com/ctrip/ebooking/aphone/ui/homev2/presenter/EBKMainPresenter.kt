package com.ctrip.ebooking.aphone.ui.homev2.presenter

import android.content.Intent
import android.os.Bundle
import com.ctrip.minotro.aphone.framework.presenter.EBKBasePresenter
import com.ctrip.minotro.aphone.ui.homev2.model.EBKMainModel
import com.ctrip.minotro.aphone.ui.homev2.viewModel.EBKMainViewModel
import com.ctrip.minotro.common.constant.EMainTab
import com.ctrip.minotro.common.utils.EBKRefactorUtil

/**
 * Presenter of the main screen: turns the tab requests that reach the activity into model calls.
 */
class EBKMainPresenter : EBKBasePresenter<EBKMainViewModel, EBKMainModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        selectTabFromIntent(view.intent)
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
