/*
 * Empty open Fragment base that both console tab fragments extend.
 */
package ctrip.android.devtools.console.fragment

import androidx.fragment.app.Fragment

open class ConsoleBaseFragment : Fragment()
