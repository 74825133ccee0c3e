/*
 * Base for models that hold a view model, with optional hooks for reading intent data and
 * signalling readiness.
 */
package com.ctrip.minotro.aphone.framework.model

import android.content.Intent
import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel

abstract class EBKBaseModel<VM : EBKBaseViewModel>{

    lateinit var viewModel:VM

    open fun getDataFromIntent(intent: Intent?) { }

    open fun ready() {}
}
