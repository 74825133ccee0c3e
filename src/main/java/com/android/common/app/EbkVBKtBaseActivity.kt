/*
 * Activity base that inflates a subclass-supplied view binding after super.onCreate and installs
 * its root as the content view. The binding is dropped again in onDestroy.
 */
package com.android.common.app

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class EbkVBKtBaseActivity<VB : ViewBinding> : EbkBaseActivityKtFinal() {

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    private var _binding: VB? = null

    val binding: VB
        get() {
            // Throws if it is read before onCreate inflates the binding or after onDestroy clears
            // it.
            return _binding!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
