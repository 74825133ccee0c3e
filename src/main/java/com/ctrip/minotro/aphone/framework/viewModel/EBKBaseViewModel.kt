/*
 * Empty base type that bounds the view model parameter of models and presenters.
 */
package com.ctrip.minotro.aphone.framework.viewModel

abstract class EBKBaseViewModel {
}
