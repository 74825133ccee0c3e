/*
 * Helpers that shape how image-editor views appear to accessibility services: announcements, focus
 * events, extra node actions, the Button role and content descriptions. Each method taking a
 * nullable view has no effect when the view is null. Every method and inner callback first checks
 * PatchProxy and returns if the call is redirected. The action and Button helpers each install a
 * new AccessibilityDelegateCompat, so using both on one view keeps only the delegate set last.
 */
package ctrip.base.ui.imageeditor.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.foundation.util.threadUtils.ThreadUtils

object CTImageEditorAccessibilityUtil {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	@JvmStatic
	fun announceForAccessibility(view: View?, text: String?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view, text),
				null,
				changeQuickRedirect,
				true,
				33424,
				arrayOf<Class<*>?>(
					View::class.java, String::class.java
				)
			).isSupported
		) {
			return
		}
		view?.announceForAccessibility(text)
	}

	@JvmStatic
	fun requestViewAccessibilityFocus(view: View?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view),
				null,
				changeQuickRedirect,
				true,
				33423,
				arrayOf<Class<*>?>(
					View::class.java
				)
			).isSupported
		) {
			return
		}
		view?.let {
			// A height above zero is taken as a laid-out view; with height 0 the focus event is
			// posted to the view's message queue and sent later without checking height again.
			if (view.height > 0) {//显示有效
				view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
			} else {
				view.post(object : Runnable{
					override fun run() {
						if (PatchProxy.proxy(
								arrayOfNulls(0),
								this,
								changeQuickRedirect,
								false,
								33425,
								arrayOfNulls<Class<*>?>(
									0
								)
							).isSupported
						) {
							return
						}
						view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
					}
				})
			}
		}
	}

	@JvmStatic
	fun setViewAccessibilityAction(view: View?, action: AccessibilityNodeInfoCompat.AccessibilityActionCompat) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view, action),
				null,
				changeQuickRedirect,
				true,
				33421,
				arrayOf<Class<*>?>(
					View::class.java, AccessibilityNodeInfoCompat.AccessibilityActionCompat::class.java
				)
			).isSupported
		) {
			return
		}
		if (view != null) {
			// The delegate captures action and adds it to the node each time node info is built,
			// after super has filled in the default info.
			ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
				override fun onInitializeAccessibilityNodeInfo(
					host: View,
					info: AccessibilityNodeInfoCompat
				) {
					if (PatchProxy.proxy(
							arrayOf<Any?>(host, info),
							this,
							changeQuickRedirect,
							false,
							33426,
							arrayOf<Class<*>?>(
								View::class.java,
								AccessibilityNodeInfoCompat::class.java
							)
						).isSupported
					) {
						return
					}
					super.onInitializeAccessibilityNodeInfo(host, info)
					info.addAction(action)
				}
			})
		}
	}

	@JvmStatic
	fun setViewAccessibilityButton(view: View?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view),
				null,
				changeQuickRedirect,
				true,
				33420,
				arrayOf<Class<*>?>(
					View::class.java
				)
			).isSupported
		) {
			return
		}
		if (view != null) {
			ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
				override fun onInitializeAccessibilityNodeInfo(
					host: View,
					info: AccessibilityNodeInfoCompat
				) {
					if (PatchProxy.proxy(
							arrayOf<Any?>(host, info),
							this,
							changeQuickRedirect,
							false,
							33427,
							arrayOf<Class<*>?>(
								View::class.java,
								AccessibilityNodeInfoCompat::class.java
							)
						).isSupported
					) {
						return
					}
					super.onInitializeAccessibilityNodeInfo(host, info)
					// Reporting Button's class name makes services describe the view as a button
					// without changing its behaviour.
					info.className = Button::class.java.name
				}
			})
		}
	}

	@JvmStatic
	fun setViewContentDescription(view: View?, text: String?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view, text),
				null,
				changeQuickRedirect,
				true,
				33418,
				arrayOf<Class<*>?>(
					View::class.java, String::class.java
				)
			).isSupported
		) {
			return
		}
		if (view != null) {
			view.contentDescription = text
		}
	}

	@JvmStatic
	public fun setViewContentDescriptionAsync(view: View?, text: String?) {
		if (PatchProxy.proxy(
				arrayOf<Any?>(view, text),
				null,
				changeQuickRedirect,
				true,
				33419,
				arrayOf<Class<*>?>(
					View::class.java, String::class.java
				)
			).isSupported
		) {
			return
		}
		//先置空，200ms后再设置新的描述
		setViewContentDescription(view, "")
		// The runnable captures view and text, so if this method runs twice within the delay, the
		// later call's runnable runs last and its text stays.
		ThreadUtils.runOnUiThread(object : Runnable {
			override fun run() {
				if (PatchProxy.proxy(
						arrayOfNulls(0),
						this,
						changeQuickRedirect,
						false,
						33428,
						arrayOfNulls<Class<*>?>(
							0
						)
					).isSupported
				) {
					return
				}
				setViewContentDescription(view, text)
			}
		}, 200)
	}

	@JvmStatic
	fun setViewsAccessibilityButton(vararg views: View) {
		// The whole vararg array is passed as one argument, matching the Array<View> parameter
		// type.
		if (PatchProxy.proxy(
				arrayOf<Any>(views),
				null,
				changeQuickRedirect,
				true,
				33422,
				arrayOf<Class<*>?>(
					Array<View>::class.java
				)
			).isSupported
		) {
			return
		}
		// Each view gets its own delegate through setViewAccessibilityButton, replacing any
		// delegate it had.
		for (view in views) {
			setViewAccessibilityButton(view)
		}
	}
}
