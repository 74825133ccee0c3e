package ctrip.base.ui.base.viewmodel

/**
 * Base of the ViewModels a component context keeps (created by CtripViewModelProvider through a public no-argument
 * constructor); onClear runs when the context is destroyed.
 */
open class BaseViewModel {

    /**
     * Empty by default; subclasses release what they hold here.
     */
    open fun onClear() {
    }
}
