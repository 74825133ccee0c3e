/*
 * Fragment base that inflates a subclass-supplied view binding in onCreateView and returns its
 * root. The binding is released in onDestroyView.
 */
package com.android.common.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class EbkVBKtBaseFragment<VB : ViewBinding> : EbkBaseFragmentKtFinal() {

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB

    private var _binding: VB? = null

    val binding: VB
        get() {
            // Valid only between onCreateView and onDestroyView; outside that span it throws.
            return _binding!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false because the fragment manager attaches the returned root to the container
        // itself.
        _binding = inflateBinding(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here rather than in
        // onDestroy.
        _binding = null
    }
}
