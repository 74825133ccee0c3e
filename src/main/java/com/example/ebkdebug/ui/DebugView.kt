/*
 * Floating debug view type that adds nothing to FloatBaseView.
 */
package com.example.ebkdebug.ui

import com.example.ebkdebug.base.FloatBaseView

class DebugView : FloatBaseView()
